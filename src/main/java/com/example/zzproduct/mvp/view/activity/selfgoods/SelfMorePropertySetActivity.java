/*
 * Shows one editable row per combination of the selected property values and returns the edited
 * rows to the caller. loadData builds the combinations on a background thread into mSetBeans, then
 * messages handler. On the main thread, handler copies existing product prices and stock into
 * matching rows, stamps every row with the charge unit and way, and hands the list to the adapter.
 * The finish button checks that every row has a current price and stock, stores the rows on the
 * event, and posts a finish event followed by the event itself before closing.
 */
package com.example.zzproduct.mvp.view.activity.selfgoods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.SelfGoodsAddBean;
import com.example.zzproduct.mvp.model.bean.SelfPropValsBean;
import com.example.zzproduct.mvp.model.bean.SelfPropertySetBean;
import com.example.zzproduct.mvp.model.event.SelfGoodsFinishEvent;
import com.example.zzproduct.mvp.model.event.SelfPropertySelectEvent;
import com.example.zzproduct.mvp.presenter.manager.SelfGoodsManager;
import com.example.zzproduct.mvp.view.adapter.SelfMorePropertySetAdapter;
import com.example.zzproduct.utils.SoftKeyBoardListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.evrolix.libutil.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SelfMorePropertySetActivity extends MBaseActivity {

    /**
     * Extra key under which start passes the event and initVariables reads it back.
     */
    private static final String PROPERTY_SET_DATA = "property_set_data";

    /**
     * The only message code sent from the worker thread in loadData to handler; onDestroy removes
     * queued messages by this code.
     */
    private static final int HANDLER_WHAT = 1;
    RecyclerView mListRv;
    TextView mLastTv;
    TextView mFinishTv;
    LinearLayout buttom;

    /**
     * Event from the previous page carrying the value groups, existing products and charge units;
     * it is also the object posted back on finish.
     */
    private SelfPropertySelectEvent mPropertyEvent;
    /**
     * Rows built by the worker thread in loadData, added here by handler once the message arrives, and
     * finally attached to mPropertyEvent in onFinishClick.
     */
    private List<SelfPropertySetBean> mSetBeans;

    /**
     * The event travels as a Serializable extra and is read back with getSerializableExtra in
     * initVariables.
     */
    public static void start(Context context, SelfPropertySelectEvent event) {
        Intent intent = new Intent(context, SelfMorePropertySetActivity.class);
        intent.putExtra(PROPERTY_SET_DATA, event);
        context.startActivity(intent);
    }

    @Override
    public void initVariables(Bundle extras) {
        super.initVariables(extras);
        // Created empty up front so handler and onFinishClick never meet a null list, even when
        // loadData builds nothing.
        mSetBeans = new ArrayList<>();
        mPropertyEvent = (SelfPropertySelectEvent) getIntent().getSerializableExtra(PROPERTY_SET_DATA);
    }

    @Override
    public void initView() {
        super.initView();
        initToolbar(R.mipmap.icon_back, "规格设置", true);
        initPropertySetAdapter();
        //键盘监听
        SoftKeyBoardListener.setListener(getWindow().getDecorView(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                buttom.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                buttom.setVisibility(View.VISIBLE);
            }

        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst keeps only the first tap in each one-second window, so a double tap cannot
        // run finish or onFinishClick twice; the last button simply closes this page.
        addDisposable(RxView.clicks(mLastTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish()),
                RxView.clicks(mFinishTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onFinishClick()));
    }

    @Override
    public void loadData() {
        super.loadData();
        // With no event or no value groups nothing is built, handler is never messaged, and the
        // list stays empty.
        if (mPropertyEvent != null && mPropertyEvent.getAllGroupChild() != null && mPropertyEvent.getAllGroupChild().size() > 0) {
            // The combinations are built off the main thread; handler adds them to mSetBeans after
            // the message is delivered.
            new Thread() {
                @Override
                public void run() {
                    // Names and ids are collected into two parallel lists in the same group and
                    // value order, so the two loopList results can be paired by index.
                    List<List<String>> mSourceNameAllDatas = new ArrayList<>();
                    List<List<String>> mSourceIdAllDatas = new ArrayList<>();
                    for (List<SelfPropValsBean> sourceDatas : mPropertyEvent.getAllGroupChild()) {
                        List<String> sourceDataTemp = new ArrayList<>();
                        List<String> sourceIdTemp = new ArrayList<>();
                        for (SelfPropValsBean childBean : sourceDatas) {
                            sourceDataTemp.add(childBean.getName());
                            sourceIdTemp.add(childBean.getId());
                        }
                        mSourceNameAllDatas.add(sourceDataTemp);
                        mSourceIdAllDatas.add(sourceIdTemp);
                    }
                    // get(0) cannot fail here because the guard in loadData requires at least one
                    // group; names and ids go through the same call so their outputs line up.
                    List<String> mSourceNameAllResultDatas = SelfGoodsManager.loopList(mSourceNameAllDatas, mSourceNameAllDatas.get(0), "", new ArrayList<String>());
                    List<String> mSourceIdAllResultDatas = SelfGoodsManager.loopList(mSourceIdAllDatas, mSourceIdAllDatas.get(0), "", new ArrayList<String>());
                    // If the two result lists differ in length no rows are added, yet the message
                    // is still sent.
                    List<SelfPropertySetBean> rowBeans = new ArrayList<>();
                    if (mSourceNameAllResultDatas.size() == mSourceIdAllResultDatas.size()) {
                        for (int i = 0; i < mSourceNameAllResultDatas.size(); i++) {
                            SelfPropertySetBean selfPropertySetBean = new SelfPropertySetBean();
                            // The first character of each non-empty combined string is dropped, so
                            // a four-character result keeps its last three characters; an empty
                            // result stays empty.
                            selfPropertySetBean.setPropertyId(!TextUtils.isEmpty(mSourceIdAllResultDatas.get(i)) ? mSourceIdAllResultDatas.get(i).substring(1) : "");
                            selfPropertySetBean.setPropertyName(!TextUtils.isEmpty(mSourceNameAllResultDatas.get(i)) ? mSourceNameAllResultDatas.get(i).substring(1) : "");
                            rowBeans.add(selfPropertySetBean);
                        }
                    }
                    // Sent even when no rows were built, so handler runs once per load and does
                    // its own empty check.
                    Message message = new Message();
                    message.what = HANDLER_WHAT;
                    message.obj = rowBeans;
                    handler.sendMessage(message);
                }
            }.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null)
            handler.removeMessages(HANDLER_WHAT);
    }

    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs on the
     * main thread and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mSetBeans.addAll((List<SelfPropertySetBean>) msg.obj);
            // Skips all work when the adapter is missing or no rows were built.
            if (mListRv.getAdapter() != null && mSetBeans.size() > 0) {
                List<SelfGoodsAddBean.Products> products = mPropertyEvent.getProducts();
                if (products != null && products.size() > 0) {
                    for (SelfGoodsAddBean.Products productsBean : products) {
                        // Each existing product is reduced to a property string and compared by
                        // exact equality with every row's name. A matching row takes the product's
                        // prices and stock, and a price of "0" becomes empty. For example, a
                        // product priced "0" leaves the row's current price empty, so
                        // onFinishClick refuses to finish until a price is entered.
                        String selfPropertyString = SelfGoodsManager.getPropertyString(productsBean.getSalePropValNames());
                        Log.d("fhjfbij", selfPropertyString);
                        for (SelfPropertySetBean setBean : mSetBeans) {
                            Log.d("fhjfbij2", setBean.getPropertyName());
                            if (setBean.getPropertyName().equals(selfPropertyString)) {
                                setBean.setNowPrice(productsBean.getSalePrice().equals("0") ? "" : productsBean.getSalePrice());
                                setBean.setOriginalPrice(productsBean.getOrignPrice().equals("0") ? "" : productsBean.getOrignPrice());
                                setBean.setChargeUnitName(mPropertyEvent.getChargeUnits().getChargeUnitName());
                                setBean.setChargeWayName(mPropertyEvent.getChargeUnits().getChargeWayName());
                                setBean.setStock(productsBean.getStock());
                            } else {
                                // A row that does not match still gets the charge unit and way, so
                                // every row carries them either way.
                                setBean.setChargeUnitName(mPropertyEvent.getChargeUnits().getChargeUnitName());
                                setBean.setChargeWayName(mPropertyEvent.getChargeUnits().getChargeWayName());
                            }

                        }
                    }

                } else {
                    // With no existing products, rows only receive the charge unit and way,
                    // leaving prices and stock for the user to fill in.
                    for (SelfPropertySetBean bean : mSetBeans) {
                        bean.setChargeUnitName(mPropertyEvent.getChargeUnits().getChargeUnitName());
                        bean.setChargeWayName(mPropertyEvent.getChargeUnits().getChargeWayName());
                    }
                }
                ((SelfMorePropertySetAdapter) mListRv.getAdapter()).update(mSetBeans);
            }
        }
    };

    private void initPropertySetAdapter() {
        SelfMorePropertySetAdapter adapter = new SelfMorePropertySetAdapter(this);
        mListRv.setLayoutManager(new LinearLayoutManager(this));
        mListRv.setAdapter(adapter);
    }

    /**
     * 点击完成
     */
    private void onFinishClick() {
        // Rows are checked in list order, price before stock, and the first failing row stops with
        // a toast. An empty list skips the checks and is posted as is.
        if (mSetBeans != null && mSetBeans.size() > 0) {
            for (SelfPropertySetBean bean : mSetBeans) {
                if (TextUtils.isEmpty(bean.getNowPrice())) {
                    ToastUtil.showShort("每项当前价格都不能为空");
                    return;
                } else if (TextUtils.isEmpty(bean.getStock())) {
                    ToastUtil.showShort("每项商品库存都不能为空");
                    return;
                }
            }
        }
        // The rows are attached to the same event object that was passed in.
        mPropertyEvent.setSetBeans(mSetBeans);
        // The finish event goes out first, so SelfSizePropertyActivity, which closes on
        // SelfGoodsFinishEvent, is told to close before subscribers receive the updated event.
        EventBus.getDefault().post(new SelfGoodsFinishEvent());
        EventBus.getDefault().post(mPropertyEvent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the four view fields through SelfMorePropertySetActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_property_set;
    }
}
