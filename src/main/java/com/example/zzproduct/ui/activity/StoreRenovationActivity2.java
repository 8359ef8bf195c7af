/*
 * Store-page editor screen that loads the store's ordered page components (carousel, store info,
 * coupon, product, design scheme), shows them in a multi-type list, and saves every change by
 * posting the whole component list back to the server. Loading starts only after location
 * permission is granted and one location fix arrives, because the store-info card shows the
 * straight-line distance from the device. Adding or editing sets `from` to "add" or "edit" and
 * opens another screen, whose result comes back as an EventBus event; the handlers then patch
 * UpDataList at currentposition or append a new entry. Each successful save triggers a reload, and
 * processData rebuilds both the displayed entities and UpDataList in one loop over the response.
 */
package com.example.zzproduct.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.example.zzproduct.Adapter.StoreRenovationAdapter;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.drag.StartDragListener;
import com.example.zzproduct.mvp.model.bean.PassDataBean;
import com.example.zzproduct.mvp.model.bean.StoreInfoModelm;
import com.example.zzproduct.mvp.model.bean.StoreProductModelm;
import com.example.zzproduct.mvp.model.bean.StoreRenovationModel;
import com.example.zzproduct.mvp.model.bean.UpBean;
import com.example.zzproduct.mvp.model.bean.UpStoreRenovationDataBean;
import com.example.zzproduct.mvp.model.bean.Vr_Modelm;
import com.example.zzproduct.ui.activity.Me.ActivityShopMessage;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.T;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.NestRecycleview;
import com.example.zzproduct.views.Popup;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import rxhttp.wrapper.param.RxHttp;

/**
 * Implements StartDragListener because the adapter is given this activity as its drag listener in
 * initRecyclerView.
 */
public class StoreRenovationActivity2 extends BaseActivity implements StartDragListener {

    /**
     * The six package-private view fields below are assigned by
     * StoreRenovationActivity2$$ViewBinder.bind, which is why they carry no access modifier.
     */
    TextView tvTitle;
    ImageView ivLeft;
    NestRecycleview Rv_StoreRecycleview;
    NestedScrollView storeNestedScrollView;
    SwipeRefreshLayout srlStore;
    TextView addzujian;
    private StoreRenovationAdapter storeRenovationAdapter;
    private Popup mPopup;
    /**
     * Either "add" or "edit", set just before another screen is opened; the event handlers branch
     * on it to decide between appending a new entry and patching the one at currentposition.
     */
    private String from;
    private PopupWindow popup_shop_name;
    private TextView tv_label, tv_dimiss, tv_save;
    /**
     * Carousel image URLs, filled from a component's JSON before opening the image picker, and
     * replaced by the list an image event delivers.
     */
    private List<String> imagelist = new ArrayList<>();
    private String storename;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Device position from the single location fix; processData measures the store-info distance
     * from it.
     */
    private LatLng latLng;
    /**
     * Entities shown by the adapter; the same instance is handed to the adapter, and processData
     * clears and refills it in place.
     */
    private List<BaseEntity> baseMultiItemEntities = new ArrayList<>();
    /**
     * Index of the component last tapped for edit or delete; it is used as an index into both
     * baseMultiItemEntities and UpDataList.
     */
    private int currentposition = 0;
    /**
     * Save payload: one bean per server component, rebuilt on every load and always sent whole by
     * UpComponentData.
     */
    private List<UpStoreRenovationDataBean> UpDataList;
    /**
     * Cached add-component sheet, inflated on the first tap so its click listeners are attached
     * only once.
     */
    private View selecteview;
    private ItemTouchHelper itemTouchHelper;

    @Override
    public int getLayoutId() {
        return R.layout.storerenovation_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so this screen keeps receiving results
        // while the screens it opened are in front.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        tvTitle.setText("店铺装修");
        // Becomes the name of a new STORE_INFO component; it is null when the caller passed no
        // such extra.
        storename = getIntent().getStringExtra("storename");
        initRecyclerView();
        initPopup();

    }

    @Override
    public void initDisable() {
        // throttleFirst keeps the first tap in each one-second window and drops the rest, so a
        // double tap cannot finish twice or open the sheet twice.
        addDisposable(RxView.clicks(ivLeft).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> finish()),
                RxView.clicks(addzujian).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (UpDataList == null) {
                        return;
                    }
                    showViewBySelected(selecteview);
                }));

    }

    /**
     * Receives the outcome of the product, scheme, coupon and store-info settings screens; the
     * event's getFrom value picks the branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent2(PassDataBean event) {
        // A new component goes after the last displayed one: if the last entity has serial 4,
        // serial becomes 5; with no components it stays 1.
        int serial = 1;
        if (baseMultiItemEntities.size() != 0) {
            StoreRenovationModel.DataBean dataBean = (StoreRenovationModel.DataBean) baseMultiItemEntities.get(baseMultiItemEntities.size() - 1).getData();
            serial = serial + dataBean.getSerial();
        }
        if (event.getFrom().equals("upshop")) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < event.getList().size(); i++) {
                list.add(event.getList().get(i).getId());
            }
            // In edit mode the entry at currentposition is overwritten and keeps the id copied in
            // processData, whereas the new bean in the else branch has no id.
            if (from.equals("edit")) {
                UpDataList.get(currentposition).setName(event.getTitle());
                UpDataList.get(currentposition).setComponentData(list);
                UpDataList.get(currentposition).setDataSourceType(event.getSelectschemetype());
            } else {
                UpStoreRenovationDataBean upStoreRenovationDataBean = new UpStoreRenovationDataBean();
                upStoreRenovationDataBean.setComponentType("PRODUCT");
                upStoreRenovationDataBean.setDataSourceType(event.getSelectschemetype());
                upStoreRenovationDataBean.setComponentData(list);
                upStoreRenovationDataBean.setComponentStyle("DEFAULT");
                upStoreRenovationDataBean.setName(event.getTitle());
                upStoreRenovationDataBean.setSerial(serial);
                UpDataList.add(upStoreRenovationDataBean);
            }
            // Sends the whole list; a successful response reloads everything, so the screen is
            // refreshed from the server and not patched locally.
            UpComponentData(UpDataList);
        } else if (event.getFrom().equals("upscheme")) {
            // Same flow as the product branch, except that design ids are collected and the
            // component type differs.
            List<String> list = new ArrayList<>();
            for (int i = 0; i < event.getListscheme().size(); i++) {
                list.add(event.getListscheme().get(i).getDesignId());
            }
            if (from.equals("edit")) {
                UpDataList.get(currentposition).setName(event.getTitle());
                UpDataList.get(currentposition).setComponentData(list);
                UpDataList.get(currentposition).setDataSourceType(event.getSelectschemetype());
            } else {
                UpStoreRenovationDataBean upStoreRenovationDataBean = new UpStoreRenovationDataBean();
                upStoreRenovationDataBean.setComponentType("KUJIALE_DESIGN");
                upStoreRenovationDataBean.setDataSourceType(event.getSelectschemetype());
                upStoreRenovationDataBean.setComponentData(list);
                upStoreRenovationDataBean.setComponentStyle("DEFAULT");
                upStoreRenovationDataBean.setName(event.getTitle());
                upStoreRenovationDataBean.setSerial(serial);
                UpDataList.add(upStoreRenovationDataBean);
            }
            UpComponentData(UpDataList);
        } else if (event.getFrom().equals("upcoupon")) {
            if (from.equals("edit")) {
                UpDataList.get(currentposition).setName(event.getTitle());
            } else {
                UpStoreRenovationDataBean upStoreRenovationDataBean = new UpStoreRenovationDataBean();
                upStoreRenovationDataBean.setComponentType("COUPON");
                upStoreRenovationDataBean.setDataSourceType("STORE_ALL");
                upStoreRenovationDataBean.setComponentStyle("DEFAULT");
                upStoreRenovationDataBean.setName(event.getTitle());
                upStoreRenovationDataBean.setSerial(serial);
                UpDataList.add(upStoreRenovationDataBean);
            }
            UpComponentData(UpDataList);
        } else if (event.getFrom().equals("upstore")) {
            if (from.equals("edit")) {
                UpDataList.get(currentposition).setName(event.getStorename());
            }
            UpComponentData(UpDataList);
        }

    }

    /**
     * Receives the carousel image list as a plain List<String> event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(List<String> list) {
        // Clears the list previously held, then keeps a reference to the event's list, not a copy.
        imagelist.clear();
        imagelist = list;
        if (from.equals("edit")) {
            for (int i = 0; i < baseMultiItemEntities.size(); i++) {
                BaseEntity baseEntity = baseMultiItemEntities.get(i);
                if (i == currentposition) {
                    // Item type 1 is the carousel type assigned in processData.
                    if (baseEntity.getItemType() == 1) {
                        List<JSONArray> list_json = new ArrayList<>();
                        for (String s : list) {
                            JSONArray array = new JSONArray();
                            array.put(s);
                            list_json.add(array);
                        }
                        ((StoreRenovationModel.DataBean) baseEntity.getData()).setComponentDataInfo(joinJSONArry2(list_json));
                        storeRenovationAdapter.setNewData(baseMultiItemEntities);
                    }
                }
            }
            // Entries equal to "fiest" are dropped before saving, the same filter joinJSONArry2
            // applies for display.
            List<String> list_ = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).equals("fiest")) {
                    list_.add(list.get(i));
                }
            }
            UpDataList.get(currentposition).setComponentData(list_);
            UpComponentData(UpDataList);
        } else {
            List<String> list_ = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).equals("fiest")) {
                    list_.add(list.get(i));
                }
            }
            int serial = 1;
            if (baseMultiItemEntities.size() != 0) {
                StoreRenovationModel.DataBean dataBean = (StoreRenovationModel.DataBean) baseMultiItemEntities.get(baseMultiItemEntities.size() - 1).getData();
                serial = dataBean.getSerial() + 1;
            }
            UpStoreRenovationDataBean upStoreRenovationDataBean = new UpStoreRenovationDataBean();

            upStoreRenovationDataBean.setDataSourceType("DEFAULT");
            upStoreRenovationDataBean.setName("轮播图");
            upStoreRenovationDataBean.setComponentStyle("DEFAULT");
            upStoreRenovationDataBean.setComponentType("CAROUSEL");
            upStoreRenovationDataBean.setSerial(serial);
            upStoreRenovationDataBean.setComponentData(list_);
            UpDataList.add(upStoreRenovationDataBean);
            UpComponentData(UpDataList);
        }
    }

    /**
     * Builds a JSON array string from the first element of each one-element array, skipping
     * entries equal to "fiest": ["a"], ["fiest"], ["b"] gives ["a","b"]. A JSONException on an
     * element is printed and that element is skipped.
     */
    public String joinJSONArry2(List<JSONArray> jsonArray) {
        StringBuffer res = new StringBuffer();
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONArray fromObject = jsonArray.get(i);
            try {
                if (!fromObject.get(0).equals("fiest")) {
                    // The last index gets no trailing comma; every earlier kept entry is followed
                    // by one.
                    if (i == jsonArray.size() - 1) {
                        res.append("\"" + fromObject.get(0) + "\"");
                    } else {
                        res.append("\"" + fromObject.get(0) + "\"");
                        res.append(",");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Brackets are added after the loop, so an empty input yields "[]".
        res.insert(0, "[").append("]");
        return res.toString();
    }


    @Override
    public void initData() {
        super.initData();
        RxPermissions rxPermissions = new RxPermissions(this);
        // Both location permissions are requested together; the single Boolean is true only when
        // every one of them is granted.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Without permission no location fix is taken, so the initial load never
                        // starts and only the toast appears.
                        if (aBoolean) {
                            //请求成功
                            initLocalAddress();
                        } else {
                            TShow.showShort("请先开启定位权限");
                        }
                    }
                });
    }

    /**
     * Configures a one-shot, low-power fix; setOnceLocationLatest asks for the most recent fix
     * instead of the first one available.
     */
    public void initLocalAddress() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // The listener must be set before startLocation, or the single result would go unhandled.
        mLocationClient.setLocationListener(mLocationListener);

        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Only a fix with error code 0 stores latLng and triggers the first load; a null location or
     * any error code does nothing and is not retried.
     */
    public AMapLocationListener mLocationListener = location -> {
        if (location != null) {
            if (location.getErrorCode() == 0) {
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                latLng = new LatLng(latitude, longitude);
                // The id saved under "USER_ID" is sent as the storeId query parameter.
                getData(SPUtils.getString("USER_ID"));
            }
        }
    };

    /**
     * Fetches the store's components on an IO thread and delivers the result on the main thread,
     * bound to this activity's lifecycle by RxLife; errors and unsuccessful responses leave the
     * list unchanged.
     */
    public void getData(String id) {
        RxHttp
                .get("/zwx-marketing/storePageItem/getStoreList")
                .add("storeId", id)
                .tag(this)
                .setAssemblyEnabled(true)
                .subscribeOn(Schedulers.io())
                .asObject(StoreRenovationModel.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    if (s.isSuccess()) {
                        storeRenovationAdapter.setNewData(processData(s));
                    }
                }, throwable -> {

                });

    }

    /**
     * Posts the full list as "storePageItems" in a JSON body; the data is reloaded afterwards,
     * and a failure also shows a message, so the local list is rebuilt from the server.
     */
    public void UpComponentData(List<UpStoreRenovationDataBean> upStoreRenovationDataBeans) {
        RxHttp
                .postJson("/zwx-marketing/storePageItem/saveExt")
                .add("storePageItems", upStoreRenovationDataBeans)
                .tag(this)
                .setAssemblyEnabled(true)
                .subscribeOn(Schedulers.io())
                .asObject(UpBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    if (!s.isSuccess()) {
                        TShow.showShort("保存失败");
                    }
                    getData(SPUtils.getString("USER_ID"));
                }, throwable -> {
                    TShow.showShort("保存失败");
                    getData(SPUtils.getString("USER_ID"));
                });

    }

    /**
     * Turns the server response into adapter entities and, in the same pass, into UpDataList
     * beans, so that entity i and bean i describe the same component. Returns null for any other
     * argument type.
     */
    public List<BaseEntity> processData(Object baseEntity) {
        if (baseEntity instanceof StoreRenovationModel) {
            List<StoreRenovationModel.DataBean> data = ((StoreRenovationModel) baseEntity).getData();
            // Cleared in place because this list object is the one the adapter holds.
            baseMultiItemEntities.clear();
            UpDataList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                UpStoreRenovationDataBean upStoreRenovationDataBean = new UpStoreRenovationDataBean();
                //轮播图
                if (data.get(i).getComponentType().equals("CAROUSEL")) {
                    baseMultiItemEntities.add(new BaseEntity(1, data.get(i)));
                    List<String> list = new ArrayList<>();
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = new JSONArray(data.get(i).getComponentDataInfo());
                        for (int j = 0; j < jsonArray.length(); j++) {
                            list.add((String) jsonArray.get(j));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    upStoreRenovationDataBean.setId(data.get(i).getId());
                    upStoreRenovationDataBean.setComponentType(data.get(i).getComponentType());
                    upStoreRenovationDataBean.setDataSourceType("DEFAULT");
                    upStoreRenovationDataBean.setComponentData(list);
                    upStoreRenovationDataBean.setComponentStyle("DEFAULT");
                    upStoreRenovationDataBean.setName(data.get(i).getName());
                    upStoreRenovationDataBean.setSerial(data.get(i).getSerial());
                }
                //店铺信息
                if (data.get(i).getComponentType().equals("STORE_INFO")) {
                    // Store info is a JSON object whose lat and lng are strings parsed with
                    // Double.valueOf.
                    StoreInfoModelm models = new Gson().fromJson(data.get(i).getComponentDataInfo(), StoreInfoModelm.class);

                    LatLng latLng2 = new LatLng(Double.valueOf(models.getLat()), Double.valueOf(models.getLng()));
                    // calculateLineDistance returns metres; dividing by 1000 gives kilometres.
                    float distance = AMapUtils.calculateLineDistance(latLng, latLng2);
                    float distanceconvert = distance / 1000;
                    BigDecimal b = new BigDecimal(distanceconvert);
                    // Rounds half-up to one decimal: 1234 m gives 1.234, which becomes 1.2 and is
                    // shown as "1.2km".
                    double distance2 = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    data.get(i).setDdistance(String.valueOf(distance2) + "km");
                    baseMultiItemEntities.add(new BaseEntity(2, data.get(i)));
                    upStoreRenovationDataBean.setId(data.get(i).getId());
                    upStoreRenovationDataBean.setComponentType(data.get(i).getComponentType());
                    upStoreRenovationDataBean.setDataSourceType("DEFAULT");
                    upStoreRenovationDataBean.setComponentStyle("DEFAULT");
                    upStoreRenovationDataBean.setName(data.get(i).getName());
                    upStoreRenovationDataBean.setSerial(data.get(i).getSerial());
                }
                //优惠券
                if (data.get(i).getComponentType().equals("COUPON")) {
                    baseMultiItemEntities.add(new BaseEntity(3, data.get(i)));
                    upStoreRenovationDataBean.setId(data.get(i).getId());
                    upStoreRenovationDataBean.setComponentType(data.get(i).getComponentType());
                    upStoreRenovationDataBean.setDataSourceType("STORE_ALL");
                    upStoreRenovationDataBean.setComponentStyle("DEFAULT");
                    upStoreRenovationDataBean.setName(data.get(i).getName());
                    upStoreRenovationDataBean.setSerial(data.get(i).getSerial());
                }
                //商品
                if (data.get(i).getComponentType().equals("PRODUCT")) {
                    baseMultiItemEntities.add(new BaseEntity(4, data.get(i)));
                    upStoreRenovationDataBean.setId(data.get(i).getId());
                    upStoreRenovationDataBean.setComponentType(data.get(i).getComponentType());
                    upStoreRenovationDataBean.setDataSourceType(data.get(i).getDataSourceType());
                    List<String> list = new ArrayList<>();
                    if (data.get(i).getDataSourceType().equals("SELECT")) {
                        StoreProductModelm storeProductModelm = new Gson().fromJson(data.get(i).getComponentDataInfo(), StoreProductModelm.class);
                        for (int j = 0; j < storeProductModelm.getRecords().size(); j++) {
                            list.add(storeProductModelm.getRecords().get(j).getId());
                        }
                    }
                    upStoreRenovationDataBean.setComponentData(list);
                    upStoreRenovationDataBean.setComponentStyle("DEFAULT");
                    upStoreRenovationDataBean.setName(data.get(i).getName());
                    upStoreRenovationDataBean.setSerial(data.get(i).getSerial());
                }
                //方案
                if (data.get(i).getComponentType().equals("KUJIALE_DESIGN")) {
                    baseMultiItemEntities.add(new BaseEntity(5, data.get(i)));
                    upStoreRenovationDataBean.setId(data.get(i).getId());
                    upStoreRenovationDataBean.setComponentType(data.get(i).getComponentType());
                    upStoreRenovationDataBean.setDataSourceType(data.get(i).getDataSourceType());
                    List<String> list = new ArrayList<>();
                    if (data.get(i).getDataSourceType().equals("SELECT")) {
                        Vr_Modelm vr_modelm = new Gson().fromJson(data.get(i).getComponentDataInfo(), Vr_Modelm.class);
                        for (int j = 0; j < vr_modelm.getRecords().size(); j++) {
                            list.add(vr_modelm.getRecords().get(j).getDesignId());
                        }
                    }
                    upStoreRenovationDataBean.setComponentData(list);
                    upStoreRenovationDataBean.setComponentStyle("DEFAULT");
                    upStoreRenovationDataBean.setName(data.get(i).getName());
                    upStoreRenovationDataBean.setSerial(data.get(i).getSerial());
                }
                // Added once per server item, in server order.
                UpDataList.add(upStoreRenovationDataBean);
            }
            return baseMultiItemEntities;

        }
        return null;
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        Rv_StoreRecycleview.setLayoutManager(linearLayoutManager);
        // The adapter gets the same list instance this activity mutates, plus this activity as its
        // drag listener.
        storeRenovationAdapter = new StoreRenovationAdapter(this, baseMultiItemEntities, this);
        Rv_StoreRecycleview.setFocusable(false);
        Rv_StoreRecycleview.setNestedScrollingEnabled(false); // 禁用滑动控件的嵌套滑动
        Rv_StoreRecycleview.setAdapter(storeRenovationAdapter);
        srlStore.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once instead of when the response arrives.
                srlStore.setRefreshing(false);
                getData(SPUtils.getString("USER_ID"));
            }
        });
        storeRenovationAdapter.setOnItemChildClickListener(new StoreRenovationAdapter.OnItemChildClickListener() {
            @Override
            public void setting(int position, String type) {
                // Stored first, because the result events and the delete popup all act on
                // currentposition.
                currentposition = position;
                if (type.equals("CAROUSEL")) {
                    StoreRenovationModel.DataBean dataBean = (StoreRenovationModel.DataBean) baseMultiItemEntities.get(position).getData();

                    imagelist.clear();
                    JSONArray jsonArray = null;
                    try {
                        // The stored image JSON is copied into imagelist, so the picker opens with
                        // the current images.
                        jsonArray = new JSONArray(dataBean.getComponentDataInfo());
                        for (int j = 0; j < jsonArray.length(); j++) {
                            imagelist.add((String) jsonArray.get(j));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    from = "edit";
                    Intent intent = new Intent(StoreRenovationActivity2.this, SelectImageActivity.class);
                    intent.putExtra("from", "edit");
                    intent.putStringArrayListExtra("images", (ArrayList<String>) imagelist);
                    startActivity(intent);
                } else if (type.equals("STORE_INFO")) {
                    from = "edit";
                    // Opens the shop-details screen with `from` set to "edit".
                    ActivityShopMessage.start(StoreRenovationActivity2.this.getSupportActivity());
                } else if (type.equals("COUPON")) {
                    from = "edit";
                    StoreRenovationModel.DataBean dataBean = (StoreRenovationModel.DataBean) baseMultiItemEntities.get(position).getData();

                    Intent intent = new Intent(StoreRenovationActivity2.this, ZuJianSettingActivity.class);
                    intent.putExtra("from", "coupon");
                    intent.putExtra("settype", "editcoupponcomponent");
                    intent.putExtra("componentname", dataBean.getName());
                    startActivity(intent);

                } else if (type.equals("PRODUCT")) {
                    from = "edit";
                    StoreRenovationModel.DataBean dataBean = (StoreRenovationModel.DataBean) baseMultiItemEntities.get(position).getData();
                    // The component's JSON is parsed and passed along, so the settings screen
                    // opens with its current products, source type and name.
                    StoreProductModelm model = new Gson().fromJson(dataBean.getComponentDataInfo(), StoreProductModelm.class);
                    Intent intent = new Intent(StoreRenovationActivity2.this, ZuJianSettingActivity.class);
                    intent.putExtra("from", "PRODUCT");
                    intent.putExtra("settype", "editproductcomponent");
                    intent.putExtra("selecttype", dataBean.getDataSourceType());
                    intent.putExtra("product", model);
                    intent.putExtra("componentname", dataBean.getName());
                    startActivity(intent);

                } else {
                    from = "edit";
                    StoreRenovationModel.DataBean dataBean = (StoreRenovationModel.DataBean) baseMultiItemEntities.get(position).getData();
                    Vr_Modelm model = new Gson().fromJson(dataBean.getComponentDataInfo(), Vr_Modelm.class);
                    Intent intent = new Intent(StoreRenovationActivity2.this, ZuJianSettingActivity.class);
                    intent.putExtra("from", "scheme");
                    intent.putExtra("settype", "editschemecomponent");
                    intent.putExtra("selecttype", dataBean.getDataSourceType());
                    intent.putExtra("scheme", model);
                    intent.putExtra("componentname", dataBean.getName());
                    startActivity(intent);
                }
            }

            @Override
            public void delete(int position) {
                currentposition = position;
                tv_label.setText("是否删除组件？");
                tv_dimiss.setText("否");
                tv_save.setText("删除");
                popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }

            // Requires pos + 1 to be a valid index in both lists. Entities are swapped for
            // display, but in UpDataList only the serials are exchanged: serials 2 and 3 at pos 1
            // and 2 become 3 and 2, and the whole list is then saved.
            @Override
            public void down(int pos) {
                Collections.swap(baseMultiItemEntities, pos, pos + 1);
                storeRenovationAdapter.notifyItemMoved(pos, pos + 1);
                int temp = UpDataList.get(pos).getSerial();
                UpDataList.get(pos).setSerial(UpDataList.get(pos + 1).getSerial());
                UpDataList.get(pos + 1).setSerial(temp);
                UpComponentData(UpDataList);

            }

            @Override
            public void up(int pos) {
                Collections.swap(baseMultiItemEntities, pos, pos - 1);
                storeRenovationAdapter.notifyItemMoved(pos, pos - 1);
                int temp = UpDataList.get(pos).getSerial();
                UpDataList.get(pos).setSerial(UpDataList.get(pos - 1).getSerial());
                UpDataList.get(pos - 1).setSerial(temp);
                UpComponentData(UpDataList);

            }
        });
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Hands the touched holder to itemTouchHelper.
        itemTouchHelper.startDrag(viewHolder);

    }

    /**
     * Inflates the add-component sheet only when no cached view is passed in, stores it in
     * selecteview, and attaches its listeners once; later calls reuse that view.
     */
    private void showViewBySelected(View view) {
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.store_renovation_window, null);
            selecteview = view;
            view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopup.dismiss();
                }
            });
            view.findViewById(R.id.banner).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "add" makes the image event handler append a new carousel component.
                    from = "add";
                    Intent intent = new Intent(StoreRenovationActivity2.this, SelectImageActivity.class);
                    intent.putExtra("from", "add");
                    startActivity(intent);
                    mPopup.dismiss();
                }
            });
            view.findViewById(R.id.store).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Store info needs no settings screen: the component is built and saved
                    // directly, using the name passed in the intent.
                    mPopup.dismiss();
                    int serial = 1;
                    if (baseMultiItemEntities.size() != 0) {
                        StoreRenovationModel.DataBean dataBean = (StoreRenovationModel.DataBean) baseMultiItemEntities.get(baseMultiItemEntities.size() - 1).getData();
                        serial = dataBean.getSerial() + 1;
                    }
                    UpStoreRenovationDataBean upStoreRenovationDataBean = new UpStoreRenovationDataBean();
                    upStoreRenovationDataBean.setComponentType("STORE_INFO");
                    upStoreRenovationDataBean.setDataSourceType("DEFAULT");
                    upStoreRenovationDataBean.setComponentStyle("DEFAULT");
                    upStoreRenovationDataBean.setName(storename);
                    upStoreRenovationDataBean.setSerial(serial);
                    UpDataList.add(upStoreRenovationDataBean);
                    UpComponentData(UpDataList);
                }
            });
            view.findViewById(R.id.shopping).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    from = "add";
                    Intent intent = new Intent(StoreRenovationActivity2.this, ZuJianSettingActivity.class);
                    intent.putExtra("from", "PRODUCT");
                    intent.putExtra("settype", "addproductcomponent");
                    startActivity(intent);
                    mPopup.dismiss();
                }
            });
            view.findViewById(R.id.yun).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    from = "add";
                    Intent intent = new Intent(StoreRenovationActivity2.this, ZuJianSettingActivity.class);
                    intent.putExtra("from", "scheme");
                    intent.putExtra("settype", "addschemecomponent");
                    startActivity(intent);
                    mPopup.dismiss();
                }
            });
            view.findViewById(R.id.coupon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    from = "add";
                    Intent intent = new Intent(StoreRenovationActivity2.this, ZuJianSettingActivity.class);
                    intent.putExtra("from", "coupon");
                    intent.putExtra("settype", "addcoupponcomponent");
                    startActivity(intent);
                    mPopup.dismiss();
                }
            });

        }
        // Each call shows a new popup and stores it in mPopup, so the sheet listeners always
        // dismiss the one currently showing.
        mPopup = T.showPopuWindow(view, getWindow().getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

    }

    /**
     * 初始化弹窗
     */
    private void initPopup() {
        //弹窗布局
        View popView = LayoutInflater.from(this).inflate(R.layout.popup_shop_name2, null);
        // These three labels are kept in fields so delete() can set the confirmation text before
        // showing the popup.
        tv_label = (TextView) popView.findViewById(R.id.tv_label);
        tv_dimiss = (TextView) popView.findViewById(R.id.tv_dimiss);
        tv_save = (TextView) popView.findViewById(R.id.tv_save);
        popup_shop_name = new PopupWindow(popView);
        popup_shop_name.setFocusable(true);
        popup_shop_name.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup_shop_name.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup_shop_name.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT); // 要为popWindow设置一个宽度 否则无效
        popup_shop_name.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside do not close the popup, so the user must pick one of its two buttons.
        popup_shop_name.setOutsideTouchable(false);
        tv_dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_shop_name.dismiss();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup_shop_name.dismiss();
                // Removes the bean at currentposition and saves the rest; the displayed list
                // changes only when the reload after a successful save arrives.
                UpDataList.remove(currentposition);
                UpComponentData(UpDataList);
            }
        });

    }


}
