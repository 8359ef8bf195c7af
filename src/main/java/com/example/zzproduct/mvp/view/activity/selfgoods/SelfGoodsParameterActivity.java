/*
 * Lets the user pick values for a product's parameters, which arrive in a SelfParameterSelectEvent
 * through the intent, and sends them back on the same event through EventBus. loadData restores
 * any earlier choice from the event's parallel arrays, splits the parameters into required and
 * optional lists, and fills the adapter. Tapping a row opens a BottomCheckDialog for that
 * parameter's values, and the footer button opens one for choosing which optional parameters to
 * show. mHashMap, keyed by parameter id, and mAddHistories, holding the names of optional
 * parameters, carry the current choices between these dialogs. The finish button checks that every
 * required parameter has a value before posting.
 */
package com.example.zzproduct.mvp.view.activity.selfgoods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.SelfPropValsBean;
import com.example.zzproduct.mvp.model.bean.SelfPropertyParameterBean;
import com.example.zzproduct.mvp.model.event.SelfParameterSelectEvent;
import com.example.zzproduct.mvp.presenter.manager.SelfGoodsManager;
import com.example.zzproduct.mvp.view.adapter.SelfGoodsParameterAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.evrolix.appbase.view.dialog.bottomselect.BottomCheckDialog;
import com.evrolix.libutil.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 自选商品-商品参数页面
 */

public class SelfGoodsParameterActivity extends MBaseActivity {

    /**
     * Intent extra key shared by start() and initVariables.
     */
    private static final String PARAMETER_SELECT_DATA = "parameter_select_data";
    RecyclerView mParameterListRv;
    TextView mFinishTv;
    private SelfParameterSelectEvent mSelectParameterEvent;
    private SelfGoodsParameterAdapter mParameterAdapter;
    /**
     * Maps a parameter id to the value names chosen for it. It preselects that parameter's dialog
     * and loses the entry when an optional row is deleted.
     */
    private HashMap<String, ArrayList<String>> mHashMap;
    /**
     * Names of the optional parameters the user chose to show. They preselect the add-parameter
     * dialog, and each confirm of that dialog replaces the whole list.
     */
    private ArrayList<String> mAddHistories;
    //商品参数中的必选项--这个必须选择
    private List<SelfPropertyParameterBean> mParameterMustBeans;
    //商品参数中的非必选项--这个可以选择可以不选择
    private List<SelfPropertyParameterBean> mParameterUnMustBeans;

    /**
     * The event must be Serializable to travel as an extra. Starting the activity any other way
     * leaves mSelectParameterEvent null.
     */
    public static void start(Context context, SelfParameterSelectEvent parameterSelectEvent) {
        Intent intent = new Intent(context, SelfGoodsParameterActivity.class);
        intent.putExtra(PARAMETER_SELECT_DATA, parameterSelectEvent);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_goods_parameter;
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        mHashMap = new HashMap<>();
        mAddHistories = new ArrayList<>();
        mParameterMustBeans = new ArrayList<>();
        mParameterUnMustBeans = new ArrayList<>();
        // loadData reads all its input from this event, so the event has to be present.
        mSelectParameterEvent = (SelfParameterSelectEvent) getIntent().getSerializableExtra(PARAMETER_SELECT_DATA);
    }

    @Override
    public void initListener() {
        super.initListener();
        //通过rxjava的方式监控点击事件，可以避免多次点击
        addDisposable(RxView.clicks(mFinishTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> onFinishClick()));
    }

    @Override
    public void initView() {
        super.initView();
        initToolbar(R.mipmap.icon_back, "商品参数", true);
        // The adapter created here is used by loadData and by every listener below.
        initAdapter();

    }

    @Override
    public void loadData() {
        super.loadData();
        String[] paramPropKeyNames = mSelectParameterEvent.getParamPropKeyNames();//记录名字
        String[] paramPropKeyIds = mSelectParameterEvent.getParamPropKeyIds();//记录id
        String[] paramVals = mSelectParameterEvent.getParamVals();//记录选择的内容
        String[] paramValIds = mSelectParameterEvent.getParamValIds();//记录选择的Id

        List<SelfPropertyParameterBean> parameterAllBeans = mSelectParameterEvent.getParameterAllBeans();
        List<SelfPropertyParameterBean> selectedParameterBeans = new ArrayList<>();
        // The four arrays are parallel, with index i describing one earlier choice. When the names
        // or ids are absent or differ in length, nothing is restored and only the required
        // parameters are listed.
        if (paramPropKeyNames == null || paramPropKeyIds == null
                || paramPropKeyNames.length != paramPropKeyIds.length) {
            setParameterType(parameterAllBeans);
            //没有传入已选参数时，只显示必选项
            if (mParameterMustBeans.size() > 0) {
                mParameterAdapter.setNewData(SelfGoodsManager.processParameterData(mParameterMustBeans));
            }
            return;
        }
        //传入了已选参数时，恢复选中状态
        for (int i = 0; i < paramPropKeyNames.length; i++) {
            for (SelfPropertyParameterBean parameterBean : parameterAllBeans) {
                if (parameterBean.getName().equals(paramPropKeyNames[i])
                        && parameterBean.getId().equals(paramPropKeyIds[i])) {
                    parameterBean.setSelectValue(paramVals[i]);
                    parameterBean.setSelectValueId(paramValIds[i]);
                    selectedParameterBeans.add(parameterBean);
                    String parameterStrs = paramVals[i];
                    if (!TextUtils.isEmpty(parameterStrs)) {
                        //按逗号拆分选中的值
                        List<String> selectList = Arrays.asList(parameterStrs.split(","));
                        //兼容单选多选，都构建成集合
                        mHashMap.put(parameterBean.getId(), new ArrayList<>(selectList));
                    }
                    // Restored optional parameters are recorded by name so that the add-parameter
                    // dialog shows them as already picked.
                    if (parameterBean.getRequired() != 1) {
                        mAddHistories.add(paramPropKeyNames[i]);
                    }
                }
            }
        }
        // The beans are classified after their select values are set, so both lists hold the same
        // updated objects the adapter shows.
        setParameterType(parameterAllBeans);
        // Only the beans matched in the loop are listed. Required beans with no matching entry
        // stay in mParameterMustBeans, but no row is shown for them.
        mParameterAdapter.setNewData(SelfGoodsManager.processParameterData(selectedParameterBeans));
    }

    /**
     * 根据参数的类型，将参数分为必选项和非必选项
     */
    private void setParameterType(List<SelfPropertyParameterBean> parameterBeans) {
        for (SelfPropertyParameterBean parameterBean : parameterBeans) {
            if (parameterBean.getRequired() == 1) {
                mParameterMustBeans.add(parameterBean);
            } else {
                mParameterUnMustBeans.add(parameterBean);
            }
        }
    }

    private void initAdapter() {
        mParameterAdapter = new SelfGoodsParameterAdapter(new ArrayList<>());
        // Row taps open the value dialog for that position.
        mParameterAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClickSelectEvent(view, position);
        });

        // Deleting applies only to optional rows that hold a value. It resets the row's text and
        // icon and clears the bean's value, value id and map entry, but the row stays in the
        // adapter.
        mParameterAdapter.setOnDeleteListener((item, parameterValue, parameterArrow) -> {
            if (item.getRequired() == 1) {
                return;
            }
            //避免空数据删除时的意外
            if (TextUtils.isEmpty(item.getSelectValue())) {
                return;
            }
            //非必选项的删除，parameterValue的Text和parameterArrow的图标都恢复为未选择状态
            parameterValue.setText("请选择" + item.getName());
            parameterArrow.setImageResource(R.drawable.ic_arrow_right);
            item.setSelectValue("");
            item.setSelectValueId("");
            //同时将之前选择过的数据从map中删除
            mHashMap.remove(item.getId());
        });

        mParameterAdapter.addFooterView(getFooterView());
        mParameterListRv.setLayoutManager(new LinearLayoutManager(this));
        // The footer is added before the adapter is attached, so the select-parameter button sits
        // below the list.
        mParameterListRv.setAdapter(mParameterAdapter);
    }

    /**
     * 底部的选择参数按钮
     */
    private View getFooterView() {
        // The view is inflated with no parent, so its XML layout params are not applied. It is
        // given full width and wrapping height by hand.
        @SuppressLint("InflateParams")
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_bottom_custom_footer, null);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView addChildView = (TextView) footerView.findViewById(R.id.property_tv_add_child);
        addChildView.setText("+  选择参数");
        addChildView.setOnClickListener(v -> showSelectParameterDialog());
        return footerView;
    }


    /**
     * 点击商品参数选项
     */
    private void onItemClickSelectEvent(View view, int position) {
        //通过位置找到对应的参数
        SelfPropertyParameterBean propertyParameterBean = (SelfPropertyParameterBean) mParameterAdapter.getData().get(position).getData();
        // 根据选择参数，获得子集数据
        List<SelfPropValsBean> childDataList;
        ArrayList<String> selectChildList = new ArrayList<>();
        // Child values come from the list matching the bean's required flag.
        if (propertyParameterBean.getRequired() == 1) {
            childDataList = SelfGoodsManager.getChildDataList(mParameterMustBeans, propertyParameterBean);
        } else {
            childDataList = SelfGoodsManager.getChildDataList(mParameterUnMustBeans, propertyParameterBean);
        }
        for (SelfPropValsBean item : childDataList) {
            selectChildList.add(item.getName());
        }
        // 点击的parameter，根据id拿到选中项
        BottomCheckDialog.getInstance(selectChildList, mHashMap.get(propertyParameterBean.getId()))
                .setDialogTitle(propertyParameterBean.getName())
                .setSingleSelect(propertyParameterBean.getOptionType() == 1)
                .setOnSelectClickListener((bottomCheckDialog, selectedList) -> {
                    // The value names go into the map, their display string goes into the bean,
                    // and their ids are looked up against childDataList.
                    mHashMap.put(propertyParameterBean.getId(), selectedList);
                    propertyParameterBean.setSelectValue(SelfGoodsManager.getString(selectedList));
                    propertyParameterBean.setSelectValueId(SelfGoodsManager.getSelectParameterIds(childDataList, selectedList));
                    ((TextView) view.findViewById(R.id.general_tv_value)).setText(SelfGoodsManager.getString(selectedList));
                    // Only optional rows switch to the remove icon, which marks them as deletable.
                    if (propertyParameterBean.getRequired() != 1) {
                        ((ImageView) view.findViewById(R.id.general_iv_arrow)).setImageResource(R.mipmap.icon_remove);
                    }
                })
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }


    /**
     * 显示选择参数的弹窗
     */
    private void showSelectParameterDialog() {
        // With no optional parameters the footer button does nothing.
        if (mParameterUnMustBeans.isEmpty()) {
            return;
        }
        ArrayList<String> selectParameterNames = new ArrayList<>();
        for (SelfPropertyParameterBean parameterBean : mParameterUnMustBeans) {
            selectParameterNames.add(parameterBean.getName());
        }
        // setCanAllUnSelect(true) lets the user confirm an empty choice, which removes every
        // optional parameter from the list.
        BottomCheckDialog.getInstance(selectParameterNames, mAddHistories)
                .setDialogTitle("请选择参数")
                .setSingleSelect(false)
                //必须选择 - false  |  可以不选择 - true
                .setCanAllUnSelect(true)
                .setOnSelectClickListener((bottomCheckDialog, selectedList) -> {
                    // The confirmed names replace the history before the list is rebuilt from
                    // them.
                    mAddHistories = selectedList;
                    addSelectParameterData();
                }).setShowBottom(true).show(getSupportFragmentManager());
    }

    /**
     * 新增参数数据并和选中的数据进行匹配
     */
    private void addSelectParameterData() {
        // The beans now shown, including values already chosen, are collected so that
        // compareChannelParentData can match them against the new choice.
        List<BaseEntity> newDataList = mParameterAdapter.getData();
        List<SelfPropertyParameterBean> oldDataList = new ArrayList<>();
        for (BaseEntity newData : newDataList) {
            oldDataList.add((SelfPropertyParameterBean) newData.getData());
        }
        //这次选择的可能是多条数据，此处只新增非必选项
        List<SelfPropertyParameterBean> tempList;
        // With no names chosen, the current list is compared against an empty list.
        if (!mAddHistories.isEmpty()) {
            tempList = SelfGoodsManager.newGroupDataList(mParameterUnMustBeans, mAddHistories);
            tempList = SelfGoodsManager.compareChannelParentData(oldDataList, tempList);
        } else {
            tempList = SelfGoodsManager.compareChannelParentData(oldDataList, new ArrayList<>());
        }
        // The adapter is filled with the merged result, processed the same way as in loadData.
        mParameterAdapter.setNewData(SelfGoodsManager.processParameterData(tempList));
    }

    private void onFinishClick() {
        //1.检查必选参数选中的，是否都有值
        if (!mParameterMustBeans.isEmpty()) {
            for (SelfPropertyParameterBean item : mParameterMustBeans) {
                if (TextUtils.isEmpty(item.getSelectValue())) {
                    ToastUtil.showShort("必选项一定要选择或填写");
                    return;
                }
            }
        }
        //2.没有添加任何数据
        List<BaseEntity> dataList = mParameterAdapter.getData();
        if (dataList == null || dataList.isEmpty()) {
            ToastUtil.showShort("请选择商品参数，不能为空");
            return;
        }
        // The beans are read from the adapter rows, so only parameters currently shown are
        // returned.
        List<SelfPropertyParameterBean> selectParameterList = new ArrayList<>();
        for (BaseEntity data : dataList) {
            selectParameterList.add((SelfPropertyParameterBean) data.getData());
        }
        //确定参数，发送eventBus事件并关闭页面
        mSelectParameterEvent.setSelectParameterList(selectParameterList);
        EventBus.getDefault().post(mSelectParameterEvent);
        finish();
    }


}
