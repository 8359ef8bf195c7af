/*
 * Lets the user choose a product's property groups and their values before moving on to the spec
 * settings screen. The property event passed in through the arguments supplies the parameter
 * beans, which are split into required and optional lists. The adapter holds the groups currently
 * shown, prefilled either from existing products or from the required groups. Group and value
 * choices come from bottom check dialogs and custom values from an edit dialog, and each dialog
 * callback rewrites the adapter rows. On next, the selected values are gathered into the event
 * through mPropHashMap, which the validation step rebuilds, and the settings activity is started.
 */
package com.example.zzproduct.mvp.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.SelfGoodsAddBean;
import com.example.zzproduct.mvp.model.bean.SelfPropValsBean;
import com.example.zzproduct.mvp.model.bean.SelfPropertyParameterBean;
import com.example.zzproduct.mvp.model.bean.SetList;
import com.example.zzproduct.mvp.model.event.SelfPropertySelectEvent;
import com.example.zzproduct.mvp.presenter.manager.SelfGoodsManager;
import com.example.zzproduct.mvp.view.activity.selfgoods.SelfMorePropertySetActivity;
import com.example.zzproduct.mvp.view.adapter.SelfPropertyParentAdapter;
import com.example.zzproduct.mvp.view.dialog.BottomCustomEdtDialog;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.evrolix.appbase.view.dialog.bottomselect.BottomCheckDialog;
import com.evrolix.appbase.view.fragment.MBaseFragment;
import com.evrolix.libutil.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SelfMorePropertyFragment extends MBaseFragment {
    /**
     * Bundle key under which getInstance stores the event and initVariables reads it back.
     */
    private static final String PROPERTY_DATA = "property_data";
    RecyclerView mParentListRv;
    TextView mAddGroupTv;
    TextView mNextTv;
    /**
     * Event read from the arguments; it supplies the beans and products used to build the rows,
     * and later receives the chosen groups and values before being passed on.
     */
    private SelfPropertySelectEvent mPropertyEvent;
    /**
     * Parameter beans whose required flag is 1; they prefill the rows and are the value source for
     * required groups.
     */
    private List<SelfPropertyParameterBean> mPropertyMustBeans;
    /**
     * All other parameter beans; these are the only groups offered by the add-group dialog.
     */
    private List<SelfPropertyParameterBean> mPropertyNotMustBeans;
    /**
     * Maps a group name to its selected values and is rebuilt from the adapter rows on each
     * getGroupChildSelect call. propertyNext reads whatever the last rebuild left here, and
     * duplicate group names keep the last row's values.
     */
    private HashMap<String, List<SelfPropValsBean>> mPropHashMap;
    private SelfPropertyParentAdapter mAdapter;

    public SelfMorePropertyFragment() {
        //Required empty public constructor
    }

    /**
     * The event is stored as a Serializable in the arguments bundle so initVariables can read it
     * back from there.
     */
    public static SelfMorePropertyFragment getInstance(SelfPropertySelectEvent favoritesEvent){
        SelfMorePropertyFragment fragment = new SelfMorePropertyFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(PROPERTY_DATA, favoritesEvent);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        mPropertyMustBeans = new ArrayList<>();
        mPropertyNotMustBeans = new ArrayList<>();
        mPropHashMap = new HashMap<>();
        if (getArguments() != null) {
            mPropertyEvent = (SelfPropertySelectEvent) getArguments().getSerializable(PROPERTY_DATA);
        }
    }

    @Override
    public void initView() {
        super.initView();
        initSelfPropertyAdapter();
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst keeps only the first click in each one-second window, so a double tap does
        // not open two dialogs or start the next screen twice.
        addDisposable(RxView.clicks(mNextTv).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> propertyNext()));
        addDisposable(RxView.clicks(mAddGroupTv).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> addSizePropertyGroupDialog()));
    }

    /**
     * 初始化适配器
     */
    private void initSelfPropertyAdapter() {
        mAdapter = new SelfPropertyParentAdapter(mContext);
        mAdapter.setOnParentClickListener(onParentClickListener);
        mParentListRv.setLayoutManager(new LinearLayoutManager(mContext));
        mParentListRv.setAdapter(mAdapter);

        // Every parameter bean goes into exactly one of the two lists, depending on whether its
        // required flag equals 1. If the event already carries products, the rows are rebuilt from
        // their values; otherwise only the required groups are shown, and with none of those the
        // list stays empty.
        if (mPropertyEvent.getPropertyBeans() != null && !mPropertyEvent.getPropertyBeans().isEmpty()) {
            for (SelfPropertyParameterBean bean : mPropertyEvent.getPropertyBeans()) {
                if (bean.getRequired() == 1) {
                    mPropertyMustBeans.add(bean);
                } else {
                    mPropertyNotMustBeans.add(bean);
                }
            }
            if (mPropertyEvent.getProducts() != null && mPropertyEvent.getProducts().size() > 0) {
                initSelfMorePropertyView();
            } else {
                if (mPropertyMustBeans.size() > 0){
                    mAdapter.update(SelfGoodsManager.getMustGroupDataList(mPropertyMustBeans));
                }
            }
        }
    }

    private void initSelfMorePropertyView(){
        // One column per sale property key: index i of listNames and listIds collects the value
        // names and ids that the products use for key i.
        List<SetList<String>> listNames = new ArrayList<>();
        List<SetList<String>> listIds = new ArrayList<>();
        List<SelfGoodsAddBean.Products> products = mPropertyEvent.getProducts();
        String[] salePropKeyNames = mPropertyEvent.getSalePropKeyNames();
        if (salePropKeyNames != null && salePropKeyNames.length > 0){
            for (int i = 0; i < salePropKeyNames.length; i++){
                listNames.add(new SetList<>());//一级编辑数量
                listIds.add(new SetList<>());
            }
            // Each product's arrays are read by position and must follow the key order. Example:
            // keys [color, size] with products [red, S] and [red, M] add red twice to the color
            // SetList, and S and M to the size SetList.
            for (SelfGoodsAddBean.Products bean : products) {
                String[] salePropValNames = bean.getSalePropValNames();
                String[] salePropValIds = bean.getSalePropValIds();
                for (int n = 0; n < salePropValNames.length; n++){//每组数据中的二级编辑数量
                    listNames.get(n).add(salePropValNames[n]);
                    listIds.get(n).add(salePropValIds[n]);
                }
            }
            // For each key in order, every parameter bean with the same name yields one row whose
            // values are built from that key's collected column.
            List<SelfPropertyParameterBean> beans = new ArrayList<>();
            for (int i = 0; i < salePropKeyNames.length; i++){
                for (SelfPropertyParameterBean bean : mPropertyEvent.getPropertyBeans()) {
                    if (bean.getName().equals(salePropKeyNames[i])){
                        // The Gson round trip produces a separate bean, so setPropVals changes the
                        // row and leaves the bean inside the event untouched.
                        Gson g = new Gson();
                        String mBeanByJson = g.toJson(bean);
                        SelfPropertyParameterBean newBean = g.fromJson(mBeanByJson, SelfPropertyParameterBean.class);
                        newBean.setPropVals(SelfGoodsManager.getChildDataList(listNames.get(i), listIds.get(i)));
                        beans.add(newBean);
                    }
                }
            }
            if (mPropertyMustBeans.size() > 0){
                List<SelfPropertyParameterBean> newMustBeans = new ArrayList<>();//筛选目前列表中不存在的必填属性字段
                // A required bean is added only when the loop reaches the last key without a
                // match, and a match breaks out early. With keys [color, size], a required brand
                // is added at i = 1, while a required color stops at i = 0.
                for (SelfPropertyParameterBean mustBean : mPropertyMustBeans) {
                    for (int i = 0; i < salePropKeyNames.length; i++) {
                        if (!mustBean.getName().equals(salePropKeyNames[i])) {
                            if (i == salePropKeyNames.length-1) {
                                newMustBeans.add(mustBean);
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (newMustBeans.size() > 0){
                    // The missing required groups are placed in front of the rows built from the
                    // products.
                    beans.addAll(0, SelfGoodsManager.getMustGroupDataList(newMustBeans));
                }
            }
            if (beans.size() > 0){
                mAdapter.update(beans);
            }
        } else {
            // With no sale property keys, the rows fall back to the required groups, as for a new
            // product.
            if (mPropertyMustBeans.size() > 0){
                mAdapter.update(SelfGoodsManager.getMustGroupDataList(mPropertyMustBeans));
            }
        }
    }

    /**
     * 添加属性组
     */
    private void addSizePropertyGroupDialog(){
        // With no optional groups there is nothing to offer, so the click does nothing.
        if (mPropertyNotMustBeans.isEmpty()) return;
        ArrayList<String> names = new ArrayList<>();
        for (SelfPropertyParameterBean bean : mPropertyNotMustBeans) {
            names.add(bean.getName());
        }
        // The options are the optional group names, and the groups already shown in the adapter
        // are passed as the preselection.
        BottomCheckDialog.getInstance(names, getGroupSelect())
                         .setDialogTitle("请选择属性组")
                         .setOnSelectClickListener((dialog, strings) -> {
                             // The picked names become new group beans, which
                             // compareChannelParentData merges with the current rows; the merged
                             // list then replaces the adapter contents.
                             List<SelfPropertyParameterBean> oldBeans = mAdapter.getArray();
                             List<SelfPropertyParameterBean> newBeans = SelfGoodsManager.newGroupDataList(mPropertyNotMustBeans, strings);
                             List<SelfPropertyParameterBean> result = SelfGoodsManager.compareChannelParentData(oldBeans, newBeans);
                             mAdapter.update(result);
                         })
                         .setShowBottom(true)
                         .show(getChildFragmentManager());
    }

    /**
     * 添加属性值
     */
    private void addSizePropertyChildDialog(SelfPropertyParameterBean bean){
        List<SelfPropValsBean> result;
        ArrayList<String> names = new ArrayList<>();
        // The value pool comes from the required or the optional list, depending on the tapped
        // group's required flag.
        if (bean.getRequired() == 1){
            result = SelfGoodsManager.getChildDataList(mPropertyMustBeans, bean);
        } else {
            result = SelfGoodsManager.getChildDataList(mPropertyNotMustBeans, bean);
        }
        // Names are collected before any custom values are appended, so the dialog lists only the
        // pool's values.
        for (SelfPropValsBean propVal : result) {
            names.add(propVal.getName());
        }
        List<SelfPropValsBean> lists = bean.getPropVals();
        // Values without an id are custom ones. Appending them to result keeps them in the pool
        // that the callback matches against, and their names are part of the preselection returned
        // by getGroupChildSelect.
        if (lists != null && lists.size() > 0){
            for (SelfPropValsBean childBean : lists) {
                if (TextUtils.isEmpty(childBean.getId())){//保留自定义项
                    result.add(childBean);
                }
            }
        }
        BottomCheckDialog.getInstance(names, getGroupChildSelect(bean.getName()))
                         .setDialogTitle("请选择属性值")
                         .setSingleSelect(bean.getOptionType() == 1)
                         .setOnSelectClickListener((dialog, strings) -> {
                             // The chosen names are turned into value beans from the pool and
                             // compared with it. The outcome is stored on the tapped bean, and the
                             // adapter is redrawn rather than given a new list.
                             List<SelfPropValsBean> newResult = SelfGoodsManager.newChildDataList(result, strings);
                             List<SelfPropValsBean> eventResult = SelfGoodsManager.compareChannelChildData(result, newResult);
                             bean.setPropVals(eventResult);
                             mAdapter.notifyDataSetChanged();
                         })
                         .setShowBottom(true)
                         .show(getChildFragmentManager());
    }

    /**
     * 添加自定义属性值
     */
    private void addCustomChildDialog(SelfPropertyParameterBean bean){
        ArrayList<String> list = new ArrayList<>();
        BottomCustomEdtDialog.getInstance(list)
                         .setDialogTitle("自定义属性值")
                         .setOnSelectClickListener((dialog, strings) -> {
                             // Empty entries are skipped. When the group already has values, a
                             // name already present shows a toast and is dropped, and a new name
                             // is appended only once the scan reaches the last value. Example:
                             // with [A, B], entering B shows the toast, while C is appended as a
                             // third value.
                             for (String str : strings) {
                                 if (TextUtils.isEmpty(str)) continue;
                                 if (bean.getPropVals() != null && bean.getPropVals().size() > 0) {
                                     for (int i = 0; i < bean.getPropVals().size(); i++) {
                                         if (bean.getPropVals().get(i).getName().equals(str)) {
                                             ToastUtil.showShort(str + "属性值已存在");
                                             break;
                                         } else if (i == bean.getPropVals().size() - 1) {
                                            // The new value has a name but no id, which
                                            // addSizePropertyChildDialog treats as a custom value
                                            // to keep.
                                            SelfPropValsBean newBean = new SelfPropValsBean();
                                            newBean.setName(str);
                                            bean.getPropVals().add(newBean);
                                            break;
                                         }
                                     }
                                 } else {
                                     // A group without values gets a new one-item list, and later
                                     // strings from the same input then go through the duplicate
                                     // check against it.
                                     List<SelfPropValsBean> newBeans = new ArrayList<>();
                                     SelfPropValsBean newBean = new SelfPropValsBean();
                                     newBean.setName(str);
                                     newBeans.add(newBean);
                                     bean.setPropVals(newBeans);
                                 }
                             }
                             mAdapter.notifyDataSetChanged();
                         })
                         .setShowBottom(true)
                         .show(getChildFragmentManager());
    }

    /**
     * 获取已选中的属性组名
     */
    private ArrayList<String> getGroupSelect() {
        // Returns the row names in adapter order; the list is empty before the adapter exists.
        ArrayList<String> groupSelect = new ArrayList<>();
        if (mAdapter == null) return groupSelect;
        List<SelfPropertyParameterBean> beans = mAdapter.getArray();
        for (SelfPropertyParameterBean bean : beans) {
            groupSelect.add(bean.getName());
        }
        return groupSelect;
    }

    /**
     * 获取已选中的属性组的子元素
     */
    private ArrayList<String> getGroupChildSelect(String groupName) {
        ArrayList<String> groupChildSelect = new ArrayList<>();
        if (mAdapter == null) return groupChildSelect;
        // The map is cleared and refilled from the current rows on every call, so it matches the
        // adapter as of this call.
        mPropHashMap.clear();
        List<SelfPropertyParameterBean> beans = mAdapter.getArray();
        for (SelfPropertyParameterBean bean : beans) {
            mPropHashMap.put(bean.getName(), bean.getPropVals());
        }
        // The group's values are looked up by name, and their names are returned in list order.
        List<SelfPropValsBean> selfPropValsBeans = mPropHashMap.get(groupName);
        for (SelfPropValsBean childBean : selfPropValsBeans) {
            groupChildSelect.add(childBean.getName());
        }
        return groupChildSelect;
    }

    /**
     * 父RecyclerView的子控件点击监听
     */
    private SelfPropertyParentAdapter.OnParentClickListener onParentClickListener = new SelfPropertyParentAdapter.OnParentClickListener() {
        // Row taps from the adapter: selectChild opens the value picker and addCustomChild opens
        // the custom value editor, both for the tapped group bean.
        @Override
        public void selectChild(SelfPropertyParameterBean bean) {
            addSizePropertyChildDialog(bean);
        }

        @Override
        public void addCustomChild(SelfPropertyParameterBean bean) {
            addCustomChildDialog(bean);
        }
    };

    /**
     * 是否所有属性组都选择了属性值
     */
    private boolean isAllSelectChild() {
        // Returns false when no group is shown or any shown group has no values. Each
        // getGroupChildSelect call also rebuilds mPropHashMap from the rows.
        if (getGroupSelect().isEmpty()) return false;
        for (String groupName : getGroupSelect()) {
            ArrayList<String> childSelect = getGroupChildSelect(groupName);
            if (childSelect == null || childSelect.isEmpty()){
                return false;
            }
        }
        return true;
    }

    /**
     * Validation runs in order: first at least one group, then at least one value in every group.
     */
    private void propertyNext() {
        if (getGroupSelect().isEmpty()) {
            ToastUtil.showShort("至少要选择一个属性组");
        } else if (!isAllSelectChild()) {
            ToastUtil.showShort("每个属性组至少要选择一个属性值");
        } else {
            // Relies on mPropHashMap as rebuilt by isAllSelectChild just before. Values are
            // collected per row in adapter order, so result index i belongs to group bean i.
            List<List<SelfPropValsBean>> result = new ArrayList<>();
            List<SelfPropertyParameterBean> beans = mAdapter.getArray();
            for (SelfPropertyParameterBean bean : beans) {
                result.add(mPropHashMap.get(bean.getName()));
            }
            // The event now carries the groups and their values and is handed to the settings
            // activity.
            mPropertyEvent.setAllGroupChild(result);
            mPropertyEvent.setGroupBeans(beans);
            SelfMorePropertySetActivity.start(getContext(), mPropertyEvent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more_property;
    }
}
