/*
 * Builds the screen where a store-page component is created or edited: a product list, a VR scheme
 * list, or a coupon block, as chosen by the "from" extra. initView reads the intent extras and
 * builds one of two reorderable RecyclerViews. Both work on the shared baseMultiItemEntities list,
 * and baseMultiItemEntitiesold holds a snapshot of its order. Clicks, drags, removals and EventBus
 * results from the picker screens update selecttype, the lists and the change flag. onViewClicked
 * and the popup's buttons read that state to post a PassDataBean with the final title and
 * selection, or to ask whether to save before leaving. The view fields are filled by the generated
 * ZuJianSettingActivity$$ViewBinder, and initView relies on them already being set.
 */
package com.example.zzproduct.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.drag.StartDragListener;
import com.example.zzproduct.drag.StoreRenovationTouchHelperCallback;
import com.example.zzproduct.mvp.model.bean.PassDataBean;
import com.example.zzproduct.mvp.model.bean.RecordsBean;
import com.example.zzproduct.mvp.model.bean.StoreProductModelm;
import com.example.zzproduct.mvp.model.bean.TagsBean;
import com.example.zzproduct.mvp.model.bean.Vr_Modelm;
import com.example.zzproduct.mvp.view.adapter.ReadySelectSchemeListAdapter;
import com.example.zzproduct.mvp.view.adapter.ReadySelectShopListAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.evrolix.libutil.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the StartDragListener handed to both list adapters; the drag itself is driven by
 * the ItemTouchHelper attached in the init methods.
 */
public class ZuJianSettingActivity extends BaseActivity implements StartDragListener {

    TextView addscheme;
    TextView cancel;
    LinearLayout right;
    LinearLayout centerlayout;
    TextView manualscheme;
    TextView platformscheme;
    RecyclerView selectschemerecyclerView;
    TextView finishselsct;
    EditText edittitle;
    TextView selectnum;
    ImageView ivLeft;
    TextView currentnum;
    TextView allnum;
    /**
     * Selection mode: "ALL" or "RECOMMEND" when the platform button is active, "SELECT" when the
     * manual button is active; it decides whether the list is sent on save.
     */
    private String selecttype;
    private ReadySelectSchemeListAdapter selectListAdapter;
    /**
     * The working list that the adapter displays, reorders and removes from; removals and drags
     * change it in place.
     */
    private List<BaseEntity> baseMultiItemEntities = new ArrayList<>();
    /**
     * Snapshot of the selection as loaded or as last returned by a picker; isEquals compares the
     * working order against it to detect reordering.
     */
    private List<BaseEntity> baseMultiItemEntitiesold = new ArrayList<>();
    private ItemTouchHelper itemTouchHelper;
    private PopupWindow popup_shop_name;
    private TextView tv_label;
    private TextView tv_dimiss;
    private TextView tv_save;
    /**
     * Which action the shared confirm popup is currently asking about: "removescheme",
     * "removeshop" or "iv_left"; the popup's buttons branch on it.
     */
    private String whereshow;
    /**
     * Adapter position of the item waiting for delete confirmation, read by the popup's confirm
     * button.
     */
    private int currentposition;
    String from;
    private ReadySelectShopListAdapter selectShopListAdapter;
    private StoreProductModelm storeProductModelm;
    private int datalength;
    private String title;
    private String settype;
    private Vr_Modelm vr_modelm1;
    /**
     * Set to true by any edit other than the title and never reset to false, so once set the back
     * button always asks before leaving.
     */
    private boolean change = false;
    /**
     * Selection mode as it was on entry, so switching back to it does not by itself count as a
     * change.
     */
    private String oldselecttype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for PassDataBean events so the picker screens can return their selection to
        // onMessageEvent3.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here to pair with onCreate; otherwise the bus would keep delivering to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zu_jian_setting;
    }


    @Override
    public void initView() {
        // "from" and "settype" are dereferenced without null checks, so every caller must supply
        // both extras.
        from = getIntent().getStringExtra("from");
        settype = getIntent().getStringExtra("settype");
        if (from.equals("PRODUCT")) {
            manualscheme.setVisibility(View.VISIBLE);
            platformscheme.setText("平台选品");
            manualscheme.setText("手动选品");
            addscheme.setText("+添加商品");
            // The adapter must exist before setNewData below, which is why the list is built
            // before the intent data is read.
            initRecyclerView2();
            if (settype.equals("editproductcomponent")) {
                title = getIntent().getStringExtra("componentname");
                edittitle.setText(getIntent().getStringExtra("componentname"));
                selecttype = getIntent().getStringExtra("selecttype");
                oldselecttype = getIntent().getStringExtra("selecttype");
                // In manual mode the products passed in are shown; in any other mode the list
                // stays empty and hidden.
                if (selecttype.equals("SELECT")) {
                    centerlayout.setVisibility(View.VISIBLE);
                    platformscheme.setBackground(getResources().getDrawable(R.drawable.cancel_selector));
                    platformscheme.setTextColor(getResources().getColor(R.color.gray_33));
                    manualscheme.setBackground(getResources().getDrawable(R.drawable.round_red_5dp));
                    manualscheme.setTextColor(getResources().getColor(R.color.white));
                    storeProductModelm = (StoreProductModelm) getIntent().getSerializableExtra("product");
                    selectnum.setText("已选商品" + storeProductModelm.getRecords().size() + "个");
                    // Each incoming record is copied field by field into a RecordsBean; both lists
                    // get their own BaseEntity wrappers around the same bean, so reordering one
                    // list does not reorder the other.
                    for (StoreProductModelm.RecordsBean recordsBean : storeProductModelm.getRecords()) {
                        RecordsBean recordsBean1 = new RecordsBean();
                        recordsBean1.setName(recordsBean.getName());
                        recordsBean1.setMinSalePrice(recordsBean.getMinSalePrice());
                        recordsBean1.setId(recordsBean.getId());
                        recordsBean1.setImage(recordsBean.getImage());
                        baseMultiItemEntities.add(new BaseEntity(1, recordsBean1));
                        baseMultiItemEntitiesold.add(new BaseEntity(1, recordsBean1));
                    }
                    selectShopListAdapter.setNewData(baseMultiItemEntities);
                } else {
                    centerlayout.setVisibility(View.GONE);
                    platformscheme.setBackground(getResources().getDrawable(R.drawable.round_red_5dp));
                    manualscheme.setBackground(getResources().getDrawable(R.drawable.cancel_selector));
                    platformscheme.setTextColor(getResources().getColor(R.color.white));
                    manualscheme.setTextColor(getResources().getColor(R.color.gray_33));
                }
            } else {
                // A new product component starts with a default title, the platform button active
                // and mode "ALL".
                edittitle.setText("精选商品");
                centerlayout.setVisibility(View.GONE);
                platformscheme.setBackground(getResources().getDrawable(R.drawable.round_red_5dp));
                manualscheme.setBackground(getResources().getDrawable(R.drawable.cancel_selector));
                platformscheme.setTextColor(getResources().getColor(R.color.white));
                manualscheme.setTextColor(getResources().getColor(R.color.gray_33));
                selecttype = "ALL";
                oldselecttype = "ALL";
            }
        } else if (from.equals("scheme")) {
            manualscheme.setVisibility(View.VISIBLE);
            platformscheme.setText("平台推荐方案");
            manualscheme.setText("手动选方案");
            addscheme.setText("+添加方案");
            // The scheme variant uses ReadySelectSchemeListAdapter, so only selectListAdapter
            // exists in this mode and selectShopListAdapter stays null.
            initRecyclerView();
            if (settype.equals("editschemecomponent")) {
                title = getIntent().getStringExtra("componentname");
                edittitle.setText(getIntent().getStringExtra("componentname"));
                selecttype = getIntent().getStringExtra("selecttype");
                oldselecttype = getIntent().getStringExtra("selecttype");
                if (selecttype.equals("SELECT")) {
                    centerlayout.setVisibility(View.VISIBLE);
                    platformscheme.setBackground(getResources().getDrawable(R.drawable.cancel_selector));
                    platformscheme.setTextColor(getResources().getColor(R.color.gray_33));
                    manualscheme.setBackground(getResources().getDrawable(R.drawable.round_red_5dp));
                    manualscheme.setTextColor(getResources().getColor(R.color.white));

                    vr_modelm1 = (Vr_Modelm) getIntent().getSerializableExtra("scheme");
                    selectnum.setText("已选方案" + vr_modelm1.getRecords().size() + "个");
                    // Tags are copied one by one into the scheme TagsBean type, so the stored
                    // records depend only on the scheme bean classes.
                    for (Vr_Modelm.RecordsBean searchBean : vr_modelm1.getRecords()) {
                        com.example.zzproduct.mvp.model.bean.scheme.RecordsBean recordsBean1 = new com.example.zzproduct.mvp.model.bean.scheme.RecordsBean();
                        recordsBean1.setName(searchBean.getName());
                        recordsBean1.setDesignId(searchBean.getDesignId());
                        recordsBean1.setCoverPic(searchBean.getCoverPic());
                        List<TagsBean> tagsBeans = new ArrayList<>();
                        for (Vr_Modelm.RecordsBean.TagsBean tagsBean : searchBean.getTags()) {
                            TagsBean tagsBean1 = new TagsBean();
                            tagsBean1.setName(tagsBean.getName());
                            tagsBean1.setId(tagsBean.getId());
                            tagsBeans.add(tagsBean1);
                        }
                        recordsBean1.setTags(tagsBeans);
                        baseMultiItemEntities.add(new BaseEntity(1, recordsBean1));
                        baseMultiItemEntitiesold.add(new BaseEntity(1, recordsBean1));
                    }
                    selectListAdapter.setNewData(baseMultiItemEntities);
                } else {
                    centerlayout.setVisibility(View.GONE);
                    platformscheme.setBackground(getResources().getDrawable(R.drawable.round_red_5dp));
                    manualscheme.setBackground(getResources().getDrawable(R.drawable.cancel_selector));
                    platformscheme.setTextColor(getResources().getColor(R.color.white));
                    manualscheme.setTextColor(getResources().getColor(R.color.gray_33));
                }
            } else {
                edittitle.setText("精选VR方案");
                centerlayout.setVisibility(View.GONE);
                platformscheme.setBackground(getResources().getDrawable(R.drawable.round_red_5dp));
                manualscheme.setBackground(getResources().getDrawable(R.drawable.cancel_selector));
                platformscheme.setTextColor(getResources().getColor(R.color.white));
                manualscheme.setTextColor(getResources().getColor(R.color.gray_33));
                // A new scheme component starts in "RECOMMEND" mode, the platform-recommended
                // option.
                selecttype = "RECOMMEND";
                oldselecttype = "RECOMMEND";
            }
        } else {
            if (settype.equals("editcoupponcomponent")) {
                title = getIntent().getStringExtra("componentname");
                edittitle.setText(getIntent().getStringExtra("componentname"));
            } else {
                edittitle.setText("优惠券");
            }
            platformscheme.setText("店铺发布优惠券");
        }
        // Starts the counter at the length of the preset title, so an edited component shows its
        // real length before any typing.
        datalength = edittitle.getText().length();
        currentnum.setText(String.valueOf(datalength));
        allnum.setText("/15");
        // The popup must be built here because the remove listeners and the back button show it,
        // and they assume its text views already exist.
        initPopup();
        edittitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the title at 15 characters. Pasting 20 characters takes the else branch,
                // which sets the text to the first 15; that setText calls this watcher again, and
                // the second pass, at length 15, takes the first branch and stops.
                if (s.toString().length() < 16) {
                    currentnum.setText(String.valueOf(s.toString().length()));
                    allnum.setText("/15");
                } else {
                    currentnum.setText(String.valueOf(15));
                    allnum.setText("/15");
                    edittitle.setText(s.toString().substring(0, 15));
                }
            }
        });
    }

    /**
     * Builds the scheme list: a vertical layout, the adapter bound to the shared working list, and
     * drag reordering through StoreRenovationTouchHelperCallback.
     */
    private void initRecyclerView() {
        selectschemerecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        selectListAdapter = new ReadySelectSchemeListAdapter(this, baseMultiItemEntities, this);
        // Focus and nested scrolling are turned off so the list does not steal focus from the
        // title field or scroll on its own.
        selectschemerecyclerView.setFocusable(false);
        selectschemerecyclerView.setNestedScrollingEnabled(false);
        // Removal is not done at once: the position is stored and the shared popup asks for
        // confirmation, and tv_save then performs the removal.
        selectListAdapter.setOnItemRemoveListener(new ReadySelectSchemeListAdapter.OnItemRemoveListener() {
            @Override
            public void remove(int position) {
                whereshow = "removescheme";
                currentposition = position;
                tv_label.setText("是否确认删除选中方案？");
                tv_dimiss.setText("取消");
                tv_save.setText("确认");
                popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        });
        // After a drag, change is set only if the working order now differs from the snapshot;
        // dragging an item back to its place leaves it unchanged.
        selectListAdapter.setOnMoveListener(new ReadySelectSchemeListAdapter.OnMoveListener() {
            @Override
            public void move(int position) {
                if (!isEquals(baseMultiItemEntities, baseMultiItemEntitiesold)) {
                    change = true;
                }
            }
        });
        selectschemerecyclerView.setAdapter(selectListAdapter);
        // The callback gets the adapter so that drag gestures can move items in the adapter's
        // data.
        ItemTouchHelper.Callback mCallback = new StoreRenovationTouchHelperCallback(selectListAdapter);
        itemTouchHelper = new ItemTouchHelper(mCallback);
        itemTouchHelper.attachToRecyclerView(selectschemerecyclerView);
    }

    /**
     * The product version of initRecyclerView: same layout, drag and confirm flow, but with
     * ReadySelectShopListAdapter and the "removeshop" popup action.
     */
    private void initRecyclerView2() {
        selectschemerecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        selectShopListAdapter = new ReadySelectShopListAdapter(this, baseMultiItemEntities, this);
        selectschemerecyclerView.setFocusable(false);
        selectschemerecyclerView.setNestedScrollingEnabled(false);
        selectShopListAdapter.setOnItemRemoveListener(new ReadySelectShopListAdapter.OnItemRemoveListener() {
            @Override
            public void remove(int position) {
                whereshow = "removeshop";
                currentposition = position;
                tv_label.setText("是否确认删除选中商品？");
                tv_dimiss.setText("取消");
                tv_save.setText("确认");
                popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        });
        selectShopListAdapter.setOnMoveListener(new ReadySelectShopListAdapter.OnMoveListener() {
            @Override
            public void move(int position) {
                if (!isEquals(baseMultiItemEntities, baseMultiItemEntitiesold)) {
                    change = true;
                }
            }
        });
        selectschemerecyclerView.setAdapter(selectShopListAdapter);
        ItemTouchHelper.Callback mCallback = new StoreRenovationTouchHelperCallback(selectShopListAdapter);
        itemTouchHelper = new ItemTouchHelper(mCallback);
        itemTouchHelper.attachToRecyclerView(selectschemerecyclerView);
    }

    /**
     * Walks both lists by index and reports false as soon as any position holds a different id
     * (product) or designId (scheme). The loop runs over one's size and reads two at the same
     * index, so two must be at least as long. For example, working [A,B] against snapshot [B,A]
     * gives false. For the coupon variant neither branch runs, so the result is always true.
     */
    public boolean isEquals(List<BaseEntity> one, List<BaseEntity> two) {
        boolean same = true;
        for (int i = 0; i < one.size(); i++) {
            if (from.equals("PRODUCT")) {
                RecordsBean one_result = (RecordsBean) one.get(i).getData();
                RecordsBean two_result = (RecordsBean) two.get(i).getData();
                if (one_result.getId() == two_result.getId()) {

                } else {
                    same = false;
                }
            } else if (from.equals("scheme")) {
                com.example.zzproduct.mvp.model.bean.scheme.RecordsBean one_result = (com.example.zzproduct.mvp.model.bean.scheme.RecordsBean) one.get(i).getData();
                com.example.zzproduct.mvp.model.bean.scheme.RecordsBean two_result = (com.example.zzproduct.mvp.model.bean.scheme.RecordsBean) two.get(i).getData();
                if (one_result.getDesignId() == two_result.getDesignId()) {

                } else {
                    same = false;
                }
            }
        }
        return same;
    }

    /**
     * Each click stream keeps only the first click per second, and all subscriptions go to
     * addDisposable, so repeated taps do not open the picker twice.
     */
    @Override
    public void initDisable() {
        addDisposable(
                RxView.clicks(addscheme)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(i -> {
                                    // The picker receives the current selection so it can show
                                    // what is already chosen, and it later posts an "addshop" or
                                    // "addscheme" PassDataBean back to onMessageEvent3.
                                    if (from.equals("PRODUCT")) {
                                        Intent intent = new Intent(ZuJianSettingActivity.this, SelectShopShoppingActivity.class);
                                        intent.putExtra("selectshop", (Serializable) baseMultiItemEntities);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(ZuJianSettingActivity.this, SelectSchemeActivity.class);
                                        intent.putExtra("selectscheme", (Serializable) baseMultiItemEntities);
                                        startActivity(intent);
                                    }
                                }
                        ),
                RxView.clicks(platformscheme)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(i -> {
                                    // Switches to platform mode: the manual list is hidden but not
                                    // cleared, so switching back to manual shows the same items.
                                    platformscheme.setBackground(getResources().getDrawable(R.drawable.round_red_5dp));
                                    manualscheme.setBackground(getResources().getDrawable(R.drawable.cancel_selector));
                                    platformscheme.setTextColor(getResources().getColor(R.color.white));
                                    manualscheme.setTextColor(getResources().getColor(R.color.gray_33));
                                    centerlayout.setVisibility(View.GONE);
                                    if (from.equals("PRODUCT")) {
                                        selecttype = "ALL";
                                    } else if (from.equals("scheme")) {
                                        selecttype = "RECOMMEND";
                                    }

                                    // Counts as a change only when the new mode differs from the
                                    // one on entry.
                                    if (oldselecttype != null && !oldselecttype.equals(selecttype)) {
                                        change = true;
                                    }
                                }
                        ),
                RxView.clicks(manualscheme)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(i -> {
                                    platformscheme.setBackground(getResources().getDrawable(R.drawable.cancel_selector));
                                    manualscheme.setBackground(getResources().getDrawable(R.drawable.round_red_5dp));
                                    platformscheme.setTextColor(getResources().getColor(R.color.gray_33));
                                    manualscheme.setTextColor(getResources().getColor(R.color.white));
                                    centerlayout.setVisibility(View.VISIBLE);
                                    // Manual mode keeps whatever is already in the working list;
                                    // it can be empty until the picker returns items.
                                    selecttype = "SELECT";
                                    if (!oldselecttype.equals("SELECT")) {
                                        change = true;
                                    }
                                }
                        )
        );

    }

    /**
     * Called by the view binder for the cancel, finish and back buttons; cancel closes without a
     * prompt and without sending anything.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.finishselsct:
                // A title that is blank after trimming blocks saving and only shows a toast.
                if (!edittitle.getText().toString().trim().equals("")) {
                    PassDataBean passDataBean = new PassDataBean();
                    if (from.equals("PRODUCT")) {
                        List<RecordsBean> list = new ArrayList<>();
                        // The list is filled only in "SELECT" mode; in the platform modes an empty
                        // list is sent together with the mode, so the receiver goes by the mode.
                        if (selecttype.equals("SELECT")) {
                            for (BaseEntity baseEntity : baseMultiItemEntities) {
                                list.add((RecordsBean) baseEntity.getData());
                            }
                            // Manual mode with nothing selected is rejected after the loop, before
                            // anything is posted.
                            if (baseMultiItemEntities.size() == 0) {
                                ToastUtil.showShort("请选择商品");
                                return;
                            }
                        }
                        passDataBean.setSelectschemetype(selecttype);
                        passDataBean.setFrom("upshop");
                        passDataBean.setList(list);
                        passDataBean.setTitle(edittitle.getText().toString().trim());
                    } else if (from.equals("scheme")) {
                        List<com.example.zzproduct.mvp.model.bean.scheme.RecordsBean> list = new ArrayList<>();
                        if (selecttype.equals("SELECT")) {
                            for (BaseEntity baseEntity : baseMultiItemEntities) {
                                list.add((com.example.zzproduct.mvp.model.bean.scheme.RecordsBean) baseEntity.getData());
                            }
                            if (baseMultiItemEntities.size() == 0) {
                                ToastUtil.showShort("请选择方案");
                                return;
                            }
                        }
                        passDataBean.setSelectschemetype(selecttype);
                        passDataBean.setFrom("upscheme");
                        passDataBean.setListscheme(list);
                        passDataBean.setTitle(edittitle.getText().toString().trim());
                    } else if (from.equals("coupon")) {
                        passDataBean.setFrom("upcoupon");
                        passDataBean.setTitle(edittitle.getText().toString().trim());

                    }
                    // This activity is also subscribed to PassDataBean, so it receives this post
                    // too; the "up..." values match neither branch in onMessageEvent3, which then
                    // only sets change.
                    EventBus.getDefault().post(passDataBean);
                    finish();
                } else {
                    ToastUtil.showShort("组件标题不能为空");
                }
                break;
            case R.id.iv_left:
                // The back button always arms the popup for "iv_left", so its buttons mean "close
                // without saving" and "save and close".
                whereshow = "iv_left";
                if (settype.equals("editcoupponcomponent")) {
                    // title is only read from the intent for the edit modes, which is the only
                    // place this comparison runs.
                    if (!title.equals(edittitle.getText().toString().trim())) {
                        tv_label.setText("是否保存组件设置？");
                        tv_dimiss.setText("不保存");
                        tv_save.setText("保存");
                        popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    } else {
                        finish();
                    }
                } else if (settype.equals("addcoupponcomponent")) {
                    finish();
                }
                // A second if rather than else-if: coupon settype values match none of these
                // strings, so they fall through with no further effect.
                if (settype.equals("editproductcomponent") || settype.equals("editschemecomponent")) {
                    // Leaves at once only when the trimmed title equals the original and change is
                    // still false; anything else asks whether to save.
                    if (title.equals(edittitle.getText().toString().trim()) && !change) {
                        finish();
                    } else {
                        tv_label.setText("是否保存组件设置？");
                        tv_dimiss.setText("不保存");
                        tv_save.setText("保存");
                        popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    }

                } else if (settype.equals("addproductcomponent")) {
                    finish();
                } else if (settype.equals("addschemecomponent")) {
                    finish();
                }
                break;
        }
    }

    /**
     * Runs on the main thread for every PassDataBean and sets change for all of them, including
     * this screen's own "up..." posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent3(PassDataBean passDataBean) {
        change = true;
        if (passDataBean.getFrom().equals("addshop")) {
            // A picker result replaces the selection and resets the snapshot to it, so later drags
            // are compared against the picked order.
            baseMultiItemEntities.clear();
            baseMultiItemEntitiesold.clear();
            for (RecordsBean bean : passDataBean.getList()) {
                baseMultiItemEntities.add(new BaseEntity(1, bean));
                baseMultiItemEntitiesold.add(new BaseEntity(1, bean));
            }
            // selectShopListAdapter exists only in product mode, so an "addshop" event is only
            // handled correctly when this screen was opened for products.
            selectShopListAdapter.setNewData(baseMultiItemEntities);
            selectnum.setText("已选商品" + baseMultiItemEntities.size() + "个");
        } else if (passDataBean.getFrom().equals("addscheme")) {
            baseMultiItemEntities.clear();
            baseMultiItemEntitiesold.clear();
            for (com.example.zzproduct.mvp.model.bean.scheme.RecordsBean bean : passDataBean.getListscheme()) {
                baseMultiItemEntities.add(new BaseEntity(1, bean));
                baseMultiItemEntitiesold.add(new BaseEntity(1, bean));
            }
            selectListAdapter.setNewData(baseMultiItemEntities);
            selectnum.setText("已选方案" + baseMultiItemEntities.size() + "个");
        }
    }

    /**
     * Builds one popup that is reused for delete confirmation and for the save prompt; the caller
     * sets the texts and whereshow before showing it.
     */
    private void initPopup() {
        View contentview = LayoutInflater.from(this).inflate(R.layout.popup_shop_name2, null);
        tv_label = (TextView) contentview.findViewById(R.id.tv_label);
        tv_dimiss = (TextView) contentview.findViewById(R.id.tv_dimiss);
        tv_save = (TextView) contentview.findViewById(R.id.tv_save);
        popup_shop_name = new PopupWindow(contentview);
        // Focusable, with the input method allowed, so the popup takes touches and the soft
        // keyboard resizes the window beneath it.
        popup_shop_name.setFocusable(true);
        popup_shop_name.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup_shop_name.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup_shop_name.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup_shop_name.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside do not dismiss it; only its two buttons close it.
        popup_shop_name.setOutsideTouchable(false);
        tv_dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup_shop_name.dismiss();
                // For the back prompt, the dismiss button means "do not save" and leaves the
                // screen; for deletes it only closes the popup.
                if(whereshow.equals("iv_left")){
                    finish();
                }
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (whereshow.equals("removescheme")) {
                    // Removes only from the working list; the snapshot keeps the item, so isEquals
                    // then compares the shorter working list against the start of the snapshot.
                    baseMultiItemEntities.remove(currentposition);
                    selectListAdapter.notifyItemRemoved(currentposition);
                    selectnum.setText("已选方案" + baseMultiItemEntities.size() + "个");
                    change = true;
                } else if (whereshow.equals("removeshop")) {
                    baseMultiItemEntities.remove(currentposition);
                    selectShopListAdapter.notifyItemRemoved(currentposition);
                    selectnum.setText("已选商品" + baseMultiItemEntities.size() + "个");
                    change = true;
                } else if (whereshow.equals("iv_left")) {
                    if (settype.equals("editcoupponcomponent")) {
                        if (!edittitle.getText().toString().trim().equals("")) {
                            PassDataBean passDataBean = new PassDataBean();
                            passDataBean.setFrom("upcoupon");
                            passDataBean.setTitle(edittitle.getText().toString().trim());
                            EventBus.getDefault().post(passDataBean);
                        } else {
                            ToastUtil.showShort("组件标题不能为空");
                        }
                    }
                    if (settype.equals("editproductcomponent") || settype.equals("editschemecomponent")) {
                        if (!edittitle.getText().toString().trim().equals("")) {
                            PassDataBean passDataBean = new PassDataBean();
                            if (settype.equals("editproductcomponent")) {
                                List<RecordsBean> list = new ArrayList<>();
                                // Outside "SELECT" mode an empty list is sent, as in the finish
                                // button.
                                if (selecttype.equals("SELECT")) {
                                    for (BaseEntity baseEntity : baseMultiItemEntities) {
                                        list.add((RecordsBean) baseEntity.getData());
                                    }
                                }
                                passDataBean.setSelectschemetype(selecttype);
                                passDataBean.setFrom("upshop");
                                passDataBean.setList(list);
                                passDataBean.setTitle(edittitle.getText().toString().trim());
                            } else if (settype.equals("editschemecomponent")) {
                                List<com.example.zzproduct.mvp.model.bean.scheme.RecordsBean> list = new ArrayList<>();
                                if (selecttype.equals("SELECT")) {
                                    for (BaseEntity baseEntity : baseMultiItemEntities) {
                                        list.add((com.example.zzproduct.mvp.model.bean.scheme.RecordsBean) baseEntity.getData());
                                    }
                                }
                                passDataBean.setSelectschemetype(selecttype);
                                passDataBean.setFrom("upscheme");
                                passDataBean.setListscheme(list);
                                passDataBean.setTitle(edittitle.getText().toString().trim());
                            }
                            EventBus.getDefault().post(passDataBean);
                            finish();
                        } else {
                            ToastUtil.showShort("组件标题不能为空");
                        }
                    }
                    // Closes the screen only when the title is not blank, so an empty title keeps
                    // the edits on screen.
                    if (!edittitle.getText().toString().trim().equals("")) {
                        finish();
                    }
                }
                // Dismissed last, so removals and posts have already been applied when the popup
                // closes.
                popup_shop_name.dismiss();
            }
        });
    }

    /**
     * Left empty: drags start from the ItemTouchHelper attached in the init methods, not from this
     * callback.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
    }
}
