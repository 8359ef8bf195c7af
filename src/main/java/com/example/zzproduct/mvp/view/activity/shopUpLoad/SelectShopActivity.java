/*
 * Lets the user pick goods from a paged, searchable list and send the picked ids to the presenter
 * in one batch. The "from" intent extra fixes the mode: "shangjia" loads through
 * getSelectGoodsList and submits through AddShop, and any other value uses getReadySelectGoodsList
 * and DeleteShop. Pages arrive in getSelectGoodsListModel, which appends them to datalist; the
 * item toggle, select-all and submit all read that same list, with each item's flag held as the
 * string "yes" or "no". The submit button only opens a confirmation popup, whose confirm button
 * gathers the ids; a successful call lands in getModelSuccess, which posts "refreshdata" on
 * EventBus and closes the screen.
 */
package com.example.zzproduct.mvp.view.activity.shopUpLoad;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.zzproduct.MBaseListActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.RecordsBean;
import com.example.zzproduct.mvp.model.bean.SelectGoodsListModel;
import com.example.zzproduct.mvp.model.bean.SelectShopModel;
import com.example.zzproduct.mvp.presenter.SelectShopListView;
import com.example.zzproduct.mvp.presenter.SelectShoptPresenter;
import com.example.zzproduct.mvp.view.adapter.SelectListAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.evrolix.appbase.view.adapter.URecyclerAdapter;
import com.evrolix.libmvp.presenter.InjectPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * The base list activity supplies mPageIndex and mRefreshLayout, which the load methods below read
 * and reset.
 */
public class SelectShopActivity extends MBaseListActivity<RecordsBean> implements SelectShopListView {
    @InjectPresenter
    SelectShoptPresenter selectShoptPresenter;
    /**
     * These view fields are filled by SelectShopActivity$$ViewBinder, which assigns them directly,
     * so they must stay non-private.
     */
    ImageView ivLeft;//返回按钮
    TextView tvTitle;//标题
    EditText findedittext;//输入框
    ImageView allselect;//全选按钮
    TextView cancel;//取消按钮
    TextView shangjia;//上架按钮
    RelativeLayout wulayout;//无货布局
    TextView tishitext;
    LinearLayout tishi;//提示布局


    private SelectListAdapter selectListAdapter;
    /**
     * Holds every page loaded so far; each reload from page 1 clears it first so that results
     * replace the list instead of being appended to it.
     */
    private List<RecordsBean> datalist = new ArrayList<>();//存放商品信息
    private PopupWindow popup_shop_name;
    private TextView tv_dimiss;
    private TextView tv_label;
    private TextView tv_save;
    /**
     * The trimmed search text, sent with every list request, including load-more, so that later
     * pages keep the same filter.
     */
    private String name = "";//输入框的数据
    /**
     * Set once in initView; every load and submit path calls from.equals on it, so the caller must
     * supply the extra.
     */
    private String from;//判断是否从待上架进入
    /**
     * Lets only the first onRefresh send a request; later pull-to-refresh gestures just stop the
     * spinner.
     */
    private String firstload = "yes";
    /**
     * Swallows the first emission of textChanges, which carries the field's current text on
     * subscribe, so it does not send a second page-1 request.
     */
    private String firstedit = "yes";
    /**
     * Only the select-all button changes this; toggling single items leaves it as it is, so the
     * next select-all tap acts on the stored state.
     */
    private String allselects = "no";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    public URecyclerAdapter<RecordsBean> bindAdapter() {
        // Kept in a field because the toggle and select-all handlers call notifyDataSetChanged on
        // it.
        selectListAdapter = new SelectListAdapter(this, "show");
        //RecyclerView控件的点击事件
        selectListAdapter.setOnItemChildClickListener(onItemChildClickListener);
        return selectListAdapter;
    }

    /**
     * RecyclerView控件的点击事件
     */
    private SelectListAdapter.OnItemChildClickListener onItemChildClickListener = new SelectListAdapter.OnItemChildClickListener() {
        @Override
        public void xiajia(RecordsBean item, int position) {

        }

        @Override
        public void share(RecordsBean item, int position) {

        }

        @Override
        public void getSelectButtonPosition(int position) {//选择按钮的点击事件
            Log.d("jvjrfbhh", datalist.get(position).getSelect());
            // Flips one item's flag: "yes" becomes "no", and any other value becomes "yes".
            if (datalist.get(position).getSelect().equals("yes")) {
                datalist.get(position).setSelect("no");
            } else {
                datalist.get(position).setSelect("yes");
            }
            selectListAdapter.notifyDataSetChanged();
            // Only the button's colour changes here; onViewClicked checks the selection again
            // before it opens the popup.
            if (whetherselect(datalist)) {//判断是否有选中的项
                shangjia.setBackground(getDrawable(R.drawable.round_red_5dp));
            } else {
                shangjia.setBackground(getDrawable(R.drawable.round_gray_5));
            }

        }
    };

    /**
     * 判断是否有选中的项
     */

    private boolean whetherselect(List<RecordsBean> datalist1) {
        // Returns true at the first "yes" it finds and false for an empty list; every item's
        // getSelect must be non-null.
        boolean iswhether = false;
        for (RecordsBean recordsBean : datalist1) {
            if (recordsBean.getSelect().equals("yes")) {
                iswhether = true;//代表有选择的项目
                break;
            }
        }
        return iswhether;
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        // The first refresh loads the current mode's list with the base class's page index and the
        // current search text.
        if (firstload.equals("yes")) {
            firstload = "no";
            if (from.equals("shangjia")) {
                selectShoptPresenter.getSelectGoodsList(mPageIndex, name);
            } else {
                Log.d("njowdjvn", "jfjg1");
                selectShoptPresenter.getReadySelectGoodsList(mPageIndex, name);
            }
        } else {
            // Later pulls do not reload, so the list changes only through search, load-more or a
            // successful submit.
            mRefreshLayout.finishRefresh();
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        // Requests whatever mPageIndex the base class holds, filtered by the same name as the
        // pages already shown.
        if (from.equals("shangjia")) {
            selectShoptPresenter.getSelectGoodsList(mPageIndex, name);
        } else {
            Log.d("njowdjvn", "jfjg2");
            selectShoptPresenter.getReadySelectGoodsList(mPageIndex, name);
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_shop;
    }


    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        // Must run before any load or text event, because those branches read from.
        from = getIntent().getStringExtra("from");
        if (from.equals("shangjia")) {
            tvTitle.setText("选品上架");
            shangjia.setText("上架");
        } else {
            tvTitle.setText("选品下架");
            shangjia.setText("下架");
        }

        // Debounce means quick typing of "abc" sends one query after a 500 ms pause; results are
        // observed on the main thread because the subscriber touches views and datalist.
        RxTextView.textChanges(findedittext)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(CharSequence::toString)
                .subscribe(s -> {
                    if (firstedit.equals("yes")) {
                        firstedit = "no";
                    } else {
                        name = findedittext.getText().toString().trim();
                        // A new search restarts at page 1 and empties datalist, so only matches
                        // for the new text remain.
                        mPageIndex = 1;
                        datalist.clear();
                        allselects = "no";
                        allselect.setImageDrawable(getDrawable(R.mipmap.hug));
                        shangjia.setBackground(getDrawable(R.drawable.round_gray_5));
                        if (from.equals("shangjia")) {
                            selectShoptPresenter.getSelectGoodsList(mPageIndex, name);
                        } else {
                            Log.d("njowdjvn", "jfjg3");
                            selectShoptPresenter.getReadySelectGoodsList(mPageIndex, name);
                        }
                    }
                }, e -> {
                    // Shows the error as a toast; under Rx rules the subscription ends after an
                    // error, so later typing sends no further searches.
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                });
        // The popup is built once here and reused by each tap on shangjia.
        initPopup();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.allselect://全选按钮
                // Select-all does nothing while no items are loaded.
                if (datalist.size() != 0) {
                    // Alternates between setting every item to "yes" and every item to "no": from
                    // "no", three items all become "yes" and the button turns red.
                    if (allselects.equals("no")) {
                        allselects = "yes";
                        allselect.setImageDrawable(getDrawable(R.mipmap.hg));
                        for (int i = 0; i < datalist.size(); i++) {
                            if (datalist.get(i).getSelect().equals("no")) {
                                datalist.get(i).setSelect("yes");
                            }
                        }
                    } else {
                        allselects = "no";
                        allselect.setImageDrawable(getDrawable(R.mipmap.hug));
                        for (int i = 0; i < datalist.size(); i++) {
                            if (datalist.get(i).getSelect().equals("yes")) {
                                datalist.get(i).setSelect("no");
                            }
                        }
                    }
                    selectListAdapter.notifyDataSetChanged();
                    if (allselects.equals("yes")) {
                        shangjia.setBackground(getDrawable(R.drawable.round_red_5dp));
                    } else {
                        shangjia.setBackground(getDrawable(R.drawable.round_gray_5));
                    }


                }
                break;
            case R.id.cancel://取消按钮
                finish();
                break;
            case R.id.shangjia://上架按钮
                // The popup opens only if at least one item is selected; its prompt text follows
                // the mode.
                if (whetherselect(datalist)) {//判断是否有选中的项
                    if (from.equals("shangjia")) {
                        tv_label.setText("确定上架选中的商品吗？");
                    } else {
                        tv_label.setText("确定下架选中的商品吗？");
                    }

                    tv_dimiss.setText("取消");
                    tv_save.setText("确认");
                    popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                } else {
                    Toast.makeText(this, "请先选择商品", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }


    /**
     * After a successful batch call this resets to page 1, asks again for the current mode's list,
     * notifies other EventBus subscribers with "refreshdata", shows the server message and closes
     * the screen.
     */
    @Override
    public void getModelSuccess(SelectShopModel model) {
        mPageIndex = 1;
        datalist.clear();
        if (from.equals("shangjia")) {
            selectShoptPresenter.getSelectGoodsList(mPageIndex, name);
        } else {
            allselect.setImageDrawable(getDrawable(R.mipmap.hug));
            Log.d("njowdjvn", "jfjg4");
            selectShoptPresenter.getReadySelectGoodsList(mPageIndex, name);
        }
        EventBus.getDefault().post("refreshdata");
        Toast.makeText(this, model.getMsg(), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void getModelFail(int code, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void itemClick(int position, RecordsBean item) {

    }

    @Override
    public void getSelectGoodsListModel(SelectGoodsListModel model) {
        // The hint layout appears once any page returns records; nothing here hides it again.
        if (model.getData().getRecords().size() != 0) {
            tishi.setVisibility(View.VISIBLE);//代表来数据才显示提示
        }
        if (from.equals("shangjia")) {
            // The empty state is decided only on page 1: no records shows wulayout and makes the
            // submit button non-clickable, and any records hide it again.
            if (mPageIndex == 1) {
                if (model.getData().getRecords().size() == 0) {
                    wulayout.setVisibility(View.VISIBLE);
                    shangjia.setClickable(false);
                } else {
                    wulayout.setVisibility(View.GONE);
                    shangjia.setClickable(true);
                }
            }
            // Marks only the last record of the last page: with pages 3, current 3 and 4 records,
            // index 3 gets tobuttom "yes".
            for (int i = 0; i < model.getData().getRecords().size(); i++) {//置底判断
                if (model.getData().getCurrent() == model.getData().getPages()) {
                    if (i == model.getData().getRecords().size() - 1) {
                        model.getData().getRecords().get(i).setTobuttom("yes");
                    }
                }
            }

            // The records are appended first, then setShowselect runs over the whole list,
            // including earlier pages.
            datalist.addAll(model.getData().getRecords());
            for (int i = 0; i < datalist.size(); i++) {
                datalist.get(i).setShowselect("yes");
            }
            // Passes both the full list and just the new page to the base class.
            super.listLoadSuccess2(datalist, model.getData().getRecords(), "kobe");
        } else {
            // Same steps as the branch above, for the response to the other mode's request.
            if (mPageIndex == 1) {
                if (model.getData().getRecords().size() == 0) {
                    wulayout.setVisibility(View.VISIBLE);
                    shangjia.setClickable(false);
                } else {
                    wulayout.setVisibility(View.GONE);
                    shangjia.setClickable(true);
                }
            }
            for (int i = 0; i < model.getData().getRecords().size(); i++) {//置底判断
                if (model.getData().getCurrent() == model.getData().getPages()) {
                    if (i == model.getData().getRecords().size() - 1) {
                        model.getData().getRecords().get(i).setTobuttom("yes");
                    }
                }
            }
            datalist.addAll(model.getData().getRecords());
            //显示选择按钮
            for (int i = 0; i < datalist.size(); i++) {
                datalist.get(i).setShowselect("yes");
            }
            Log.d("ienmgnm",String.valueOf(datalist.size()));
            super.listLoadSuccess2(datalist, model.getData().getRecords(), "kobe");
        }
    }

    @Override
    public void failData(int code, String msg) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void initPopup() {
        // The popup is sized with WRAP_CONTENT and cannot be closed by touching outside it, so one
        // of its two buttons has to dismiss it.
        View popwindow_share = LayoutInflater.from(this).inflate(R.layout.popup_shop_name2, null);
        tv_dimiss = popwindow_share.findViewById(R.id.tv_dimiss);
        tv_label = popwindow_share.findViewById(R.id.tv_label);
        tv_save = popwindow_share.findViewById(R.id.tv_save);
        popup_shop_name = new PopupWindow(popwindow_share);
        popup_shop_name.setFocusable(true);
        popup_shop_name.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup_shop_name.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup_shop_name.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup_shop_name.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup_shop_name.setOutsideTouchable(false);

        tv_dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_shop_name.dismiss();
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button collects the ids of items flagged "yes" in list order and
                // sends them in one call for the current mode; a success returns through
                // getModelSuccess.
                popup_shop_name.dismiss();
                List<String> selectdatalist = new ArrayList<>();
                for (int i = 0; i < datalist.size(); i++) {
                    if (datalist.get(i).getSelect().equals("yes")) {
                        selectdatalist.add(datalist.get(i).getId());
                    }
                }

                if (from.equals("shangjia")) {
                    selectShoptPresenter.AddShop(selectdatalist);
                } else {
                    selectShoptPresenter.DeleteShop(selectdatalist);
                }

            }
        });

        ButterKnife.bind(popwindow_share);
    }
}
