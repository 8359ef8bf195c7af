/*
 * Shows two paged, searchable lists of 3D design schemes on one screen: the store's own list
 * ("yc") and the platform's recommended list ("pt"). From either list the user can share, open,
 * buy, rename, copy or delete a scheme. getData and getDatapt each fetch the owner setting, pass
 * it to their adapter, then fetch one page of ten rows and either replace or append them. Come
 * records which tab is showing and decides what refresh, back-to-top and rename act on. Item
 * clicks store the chosen record and its ids in fields, and the shared confirm popup reads them
 * later, with from selecting the action.
 */
package com.example.zzproduct.mvp.view.activity.threeDdesign;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.threeD.AdapterItem3d;
import com.example.zzproduct.Adapter.threeD.AdapterThreeD;
import com.example.zzproduct.Adapter.threeD.AdapterThreeDpt;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.AppDesignListBean;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.mvp.model.bean.CopyModelm;
import com.example.zzproduct.mvp.model.bean.EditThreeDModelm;
import com.example.zzproduct.mvp.view.activity.extensionPlan.ExtensionDetailActivity;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.ImageUtil;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.ShareUtil;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.ThreeDPopupWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.rxjava.rxlife.RxLife;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.evrolix.libutil.FileUtil;
import com.evrolix.libutil.ToastUtil;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * Has no constructor logic of its own; setup happens in the initView, initListener and getLayoutId
 * overrides, and clicks on the tab headers reach onViewClicked through the view binder.
 */
public class ThreeDDesignActivity extends MBaseActivity {


    /**
     * onViewClicked makes this container visible on the own-scheme tab and editpt visible on the
     * platform tab, so only one of the two is shown at a time.
     */
    LinearLayout edit;
    LinearLayout editpt;
    ImageView iv_back;

    TextView title;

    /**
     * One swipe-refresh layout serves both tabs; its listener reloads page 1 of whichever list
     * Come names.
     */
    SwipeRefreshLayout srl_3d;
    RecyclerView rv_3d;
    /**
     * Back-to-top button shared by both lists. Each list's scroll listener shows it once that list
     * can scroll upward, and a click scrolls the list that Come selects.
     */
    LinearLayout llPurchaseIntoTop;

    /**
     * Empty-state view shared by both lists. Each loader sets it from its first-page total, and
     * onViewClicked sets it again from ychavedata or pthavedata when the tab changes.
     */
    RelativeLayout konglayout;

    EditText etSortSearch;


    TextView ycTextView;
    View ycview;
    RelativeLayout ycRelativeLayout;
    TextView ptTextView;
    View ptview;
    RelativeLayout ptRelativeLayout;

    RecyclerView ptRecyclerView;

    EditText etSortSearchpt;
    /**
     * Last record tapped in the platform list. EditName renames this record in memory when the
     * rename was started while Come is not "yc".
     */
    private AppDesignListBean.DataBean.RecordsBean recordsBeanpt;

    /**
     * Last record tapped in the own list. The share dialog, rename and delete flows of that list
     * read it after the tap handler has returned.
     */
    private AppDesignListBean.DataBean.RecordsBean recordsBean;
    private AdapterThreeD adapterThreeD = null;  //我的
    private AdapterThreeDpt adapterThreeDpt = null;  //平台
    /**
     * current and pages are the 1-based page index and the total page count of the own list.
     * Search and refresh reset current to 1; load-more increments it only while it is below pages.
     */
    private int current = 1;
    private int pages = 1;
    /**
     * Page index and page count of the platform list, kept separately so paging one tab never
     * moves the other.
     */
    private int current2 = 1;
    private int pages2 = 1;
    /**
     * A full-screen confirm popup, inflated once in initPopup and reused for rename, copy and
     * delete. The value of from at the time tv_save is tapped decides which request runs.
     */
    private PopupWindow popup_shop_name;

    private TextView tv_popu_title,tv_label,tv_dimiss,tv_save;
    private EditText ed_lable;
    private Toast mToast;
    /**
     * Adapter position of the last tapped own-list item, or of the platform item whose menu was
     * opened; DeleteThreeD removes the row at this index from that tab's adapter after the server
     * confirms.
     */
    private int position2;
    /**
     * planId is the key sent to the delete request, while designId is the key sent to the rename
     * and copy requests and put into the intents.
     */
    private String planId;
    private String designId;
    private Bitmap bmp = null;
    /**
     * from holds "edit", "copy" or "delete" and is read by the save button. Any value other than
     * "edit" or "copy" leads to a delete. name and namept are the search terms of the two lists;
     * they start as "" so the first load sends an empty name.
     */
    private String from,name = "",namept = "";
    /**
     * Holds "yc" while the own tab is showing and "pt" while the platform tab is showing. It
     * starts as "yc" because initView loads only the own list.
     */
    private String Come = "yc";
    private String editname;   //修改名称的原名称
    /**
     * Stays "yes" until the platform tab is opened for the first time. onViewClicked loads the
     * first platform page only at that moment, so the platform list is not fetched on start.
     */
    private String First = "yes"; //第一次进入不自动切换为平台方案数据
    /**
     * Each flag is "have" once its list's first page returned rows and "no" when the total was 0;
     * switching tabs restores the empty view from these flags.
     */
    private String ychavedata = "no";
    private String pthavedata = "no";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        title.setText("3D设计方案");
        // Every edit to the own search box resets to page 1 and reloads with the full current
        // text, so each keystroke sends a request.
        etSortSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s,int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                name = s.toString();
                current = 1;
                getData();
            }
        });
        etSortSearchpt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s,int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                namept = s.toString();
                current2 = 1;
                getDatapt();
            }
        });
        // The keyboard action also reloads with the trimmed term and hides the keyboard.
        // throttleFirst drops further actions within 2 seconds, and RxLife ends the subscription
        // with the activity.
        RxTextView.editorActions(etSortSearch)
                .throttleFirst(2, TimeUnit.SECONDS)
                .as(RxLife.asOnMain(this))
                .subscribe(unit -> {
                    name = etSortSearch.getText().toString().trim();
                    current = 1;
                    getData();
                    AppUtil.hideSoftInput(this);
                });
        RxTextView.editorActions(etSortSearchpt)
                .throttleFirst(2, TimeUnit.SECONDS)
                .as(RxLife.asOnMain(this))
                .subscribe(unit -> {
                    namept = etSortSearchpt.getText().toString().trim();
                    current2 = 1;
                    getDatapt();
                    AppUtil.hideSoftInput(this);
                });
        // The adapters must exist before getData runs, because its flatMap calls
        // adapterThreeD.setOwnerSetting.
        initRecycleView();
        initRecycleViewpt();
        // The popup views must be inflated before any item or menu click, because those handlers
        // write into tv_label, ed_lable and the buttons.
        initPopup();
        getData();  //我的方案

    }

    /**
     * Loads one page of own schemes using current and name. The owner-setting response is passed
     * to the adapter only when it succeeds, but the list request is chained through flatMap either
     * way; only an error in the first request skips the list and reaches OnError.
     */
    private void getData() {
        RxHttp.get("/zwx-user/info/getOwnerSetting")
                .add("configType", 2)
                .asObject(OwnerSettingBean.class)
                .flatMap(new Function<OwnerSettingBean, ObservableSource<AppDesignListBean>>() {
                    @Override
                    public ObservableSource<AppDesignListBean> apply(OwnerSettingBean data) throws Exception {
                        if (data.getCode() == 200 && data.isSuccess()) {
                            adapterThreeD.setOwnerSetting(data.getData());
                        }
                        return RxHttp.get("/zwx-kujiale/design/storeSelf")
                                .add("current", current)
                                .add("size", 10)
                                .add("name", name)
                                .asObject(AppDesignListBean.class);
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    if (data.getCode() == 200 && data.isSuccess()) {
                        // pages is refreshed from every successful response, so the load-more
                        // limit follows the server's latest count.
                        pages = data.getData().getPages();
                        // Page 1 replaces all rows, or shows the empty layout in place of the list
                        // when the total is 0; later pages are appended. For example, with
                        // current=2 the new rows are added after the first ten.
                        if (current == 1) {
                            if (data.getData().getTotal() == 0){
                                if (Come.equals("yc")) {
                                    konglayout.setVisibility(View.VISIBLE);
                                    rv_3d.setVisibility(View.GONE);
                                }
                                ychavedata = "no";
                            }else {
                                ychavedata = "have";
                                if (Come.equals("yc")) {
                                    konglayout.setVisibility(View.GONE);
                                    rv_3d.setVisibility(View.VISIBLE);
                                }
                                adapterThreeD.setNewData(processData(data.getData().getRecords(),0));
                            }
                        } else {
                            adapterThreeD.addData(processData(data.getData().getRecords(),0));
                        }
                        // Clears the adapter's loading state after each successful response so
                        // that scrolling to the bottom can trigger the next page.
                        adapterThreeD.loadMoreComplete();
                    }else {
                        // A response without code 200 and success leaves the list as it was and
                        // shows the server's message; a failed later page can be requested again.
                        TShow.showShort(data.getMsg());
                        if (current > 1) {
                            current--;
                            adapterThreeD.loadMoreFail();
                        }
                    }
                }, (OnError) info -> {
                    TShow.showShort(info.getErrorMsg());
                    if (current > 1) {
                        current--;
                        adapterThreeD.loadMoreFail();
                    }
                });
    }

    /**
     * Runs the same two-step flow as getData for the platform list, using current2, namept and the
     * platformRecommend endpoint. It fills adapterThreeDpt, ptRecyclerView and pthavedata.
     */
    private void getDatapt() {
        RxHttp.get("/zwx-user/info/getOwnerSetting")
                .add("configType", 2)
                .asObject(OwnerSettingBean.class)
                .flatMap(new Function<OwnerSettingBean, ObservableSource<AppDesignListBean>>() {
                    @Override
                    public ObservableSource<AppDesignListBean> apply(OwnerSettingBean data) throws Exception {
                        if (data.getCode() == 200 && data.isSuccess()) {
                            adapterThreeDpt.setOwnerSetting(data.getData());
                        }
                        return RxHttp.get("/zwx-kujiale/design/platformRecommend")
                                .add("current", current2)
                                .add("size", 10)
                                .add("name", namept)
                                .asObject(AppDesignListBean.class);
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    if (data.getCode() == 200 && data.isSuccess()) {
                        // pages2 is updated on each success, so the platform load-more limit
                        // follows the server.
                        pages2 = data.getData().getPages();
                        if (current2 == 1) {
                            if (data.getData().getTotal() == 0){
                                if (Come.equals("pt")) {
                                    konglayout.setVisibility(View.VISIBLE);
                                    ptRecyclerView.setVisibility(View.GONE);
                                }
                                pthavedata = "no";
                            }else {
                                pthavedata = "have";
                                if (Come.equals("pt")) {
                                    konglayout.setVisibility(View.GONE);
                                    ptRecyclerView.setVisibility(View.VISIBLE);
                                }
                                adapterThreeDpt.setNewData(processData(data.getData().getRecords(),0));
                            }
                        } else {
                            adapterThreeDpt.addData(processData(data.getData().getRecords(),0));
                        }
                        adapterThreeDpt.loadMoreComplete();
                    }else {
                        TShow.showShort(data.getMsg());
                        if (current2 > 1) {
                            current2--;
                            adapterThreeDpt.loadMoreFail();
                        }
                    }
                }, (OnError) info -> {
                    TShow.showShort(info.getErrorMsg());
                    if (current2 > 1) {
                        current2--;
                        adapterThreeDpt.loadMoreFail();
                    }
                });
    }

    /**
     * Configures the own list: a vertical layout, the back-to-top toggle, the adapter, the shared
     * refresh listener, load-more and the per-item button actions.
     */
    private void initRecycleView() {
        rv_3d.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_3d.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                // canScrollVertically(-1) is false only when the list is already at the top, which
                // is when the back-to-top button is hidden.
                if (!rv_3d.canScrollVertically(-1)) {
                    llPurchaseIntoTop.setVisibility(View.GONE);
                } else {
                    llPurchaseIntoTop.setVisibility(View.VISIBLE);
                }
            }
        });
        adapterThreeD = new AdapterThreeD(new ArrayList<>(),getSupportFragmentManager());
        rv_3d.setAdapter(adapterThreeD);
        llPurchaseIntoTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Come.equals("yc"))
                     rv_3d.scrollToPosition(0);
                else
                    ptRecyclerView.scrollToPosition(0);
            }
        });

        srl_3d.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The spinner is hidden at once; the reload resets the active tab to page 1 so its
                // rows are replaced, not appended.
                srl_3d.setRefreshing(false);
                if (Come.equals("yc")){
                    current = 1;
                    getData();
                }else {
                    current2 = 1;
                    getDatapt();
                }
            }

        });
        adapterThreeD.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // For example, with pages=2 the first request raises current to 2 and loads page
                // 2; the next request finds current equal to pages and calls loadMoreEnd, which
                // stops further requests.
                if (current < pages) {
                    current++;
                    getData();
                } else {
                    adapterThreeD.loadMoreEnd();
                }
            }
        }, rv_3d);
        adapterThreeD.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped record, its position and its ids are copied into fields because the
                // share dialog, the menu and the confirm popup act on them after this handler
                // returns.
                position2 = position;
                List<BaseEntity> data = adapterThreeD.getData();
                recordsBean = (AppDesignListBean.DataBean.RecordsBean) data.get(position).getData();
                planId = recordsBean.getPlanId();
                designId = recordsBean.getDesignId();
                switch (view.getId()) {
                    // Opens a bottom share sheet. bindView marks the card mode as selected, so the
                    // first entry shares a card unless the poster mode is chosen.
                    case R.id.tv_3d_share:
                        FragmentManager fm = getSupportFragmentManager();
                        new TDialog.Builder(fm)
                                .setLayoutRes(R.layout.dialog_share_3d)
                                .setScreenWidthAspect(ThreeDDesignActivity.this, 1.0f)
                                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                                .setDimAmount(0.3f)
                                .setCancelableOutside(true)
                                .setGravity(Gravity.BOTTOM)
                                .setOnBindViewListener(new OnBindViewListener() {
                                    @Override
                                    public void bindView(BindViewHolder viewHolder) {
                                        viewHolder.getView(R.id.tv_share_card).setSelected(true);
                                    }
                                })
                                .addOnClickListener(R.id.tv_share_card, R.id.tv_share_hb, R.id.ll_share_webchat, R.id.ll_share_pyq, R.id.ll_share_hb, R.id.tv_share_cancel)
                                .setOnViewClickListener(new OnViewClickListener() {
                                    @Override
                                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                        LinearLayout llShare3d = viewHolder.getView(R.id.ll_share_3d);
                                        TextView tvContent = viewHolder.getView(R.id.tv_content);
                                        RecyclerView rvShare = viewHolder.getView(R.id.rv_3d_share);
                                        switch (view.getId()) {
                                            // Card mode hides the poster-only entries for the
                                            // second share target and saving.
                                            case R.id.tv_share_card:
                                                viewHolder.getView(R.id.tv_share_card).setSelected(true);
                                                viewHolder.getView(R.id.tv_share_hb).setSelected(false);
                                                viewHolder.setTextColor(R.id.tv_share_card, getResources().getColor(R.color.black));
                                                viewHolder.setTextColor(R.id.tv_share_hb, getResources().getColor(R.color.gray_99));
                                                viewHolder.setVisibility(R.id.ll_share_hb, View.GONE);
                                                viewHolder.setVisibility(R.id.ll_share_pyq, View.GONE);
                                                break;
                                            case R.id.tv_share_hb:
                                                viewHolder.getView(R.id.tv_share_card).setSelected(false);
                                                viewHolder.getView(R.id.tv_share_hb).setSelected(true);
                                                viewHolder.setTextColor(R.id.tv_share_card, getResources().getColor(R.color.gray_99));
                                                viewHolder.setTextColor(R.id.tv_share_hb, getResources().getColor(R.color.black));
                                                viewHolder.setVisibility(R.id.ll_share_hb, View.VISIBLE);
                                                viewHolder.setVisibility(R.id.ll_share_pyq, View.VISIBLE);
                                                break;
                                            // In card mode this sends a card with the cover as
                                            // thumbnail; in poster mode it builds the poster with
                                            // type 0. The dialog closes in both cases.
                                            case R.id.ll_share_webchat:
                                                if (viewHolder.getView(R.id.tv_share_card).isSelected()) {
                                                    sentMiniShop(recordsBean.getCoverPic(), recordsBean.getName(), recordsBean.getDesignId());
                                                } else if (viewHolder.getView(R.id.tv_share_hb).isSelected()) {
                                                    getQT(recordsBean.getDesignId(), recordsBean.getName(), recordsBean.getTags(), recordsBean.getCoverPic(), 0);
                                                }
                                                tDialog.dismiss();
                                                break;
                                            // Builds the poster and shares it with type 1, which
                                            // is reachable only in poster mode because card mode
                                            // hides this entry.
                                            case R.id.ll_share_pyq:
                                                getQT(recordsBean.getDesignId(), recordsBean.getName(), recordsBean.getTags(), recordsBean.getCoverPic(), 1);
                                                tDialog.dismiss();
                                                break;
                                            // Saving the poster first requests storage read and
                                            // write permission. Only when both are granted does
                                            // getQT run with type 2, which saves to the gallery.
                                            case R.id.ll_share_hb:
                                            {
                                                RxPermissions rxPermissions = new RxPermissions(ThreeDDesignActivity.this);
                                                rxPermissions
                                                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                                        .subscribe(new Consumer<Boolean>() {
                                                            @Override
                                                            public void accept(Boolean aBoolean) throws Exception {
                                                                if (aBoolean) {
                                                                    getQT(recordsBean.getDesignId(), recordsBean.getName(), recordsBean.getTags(), recordsBean.getCoverPic(), 2);
                                                                    TShow.showShort("保存成功");

                                                                } else {
                                                                    TShow.showShort("请先开启权限");
                                                                }
                                                            }
                                                        });
                                                tDialog.dismiss();
                                                break;
                                            }

                                            case R.id.tv_share_cancel:
                                                tDialog.dismiss();

                                                break;
                                        }
                                    }
                                })
                                .create()
                                .show();
                        break;
                    // Tapping the item body opens the detail screen, passing the designId under
                    // the "data" extra.
                    case R.id.fl_three_d_parent:
                        Intent intent = new Intent(ThreeDDesignActivity.this, ExtensionDetailActivity.class);
                        intent.putExtra("data", recordsBean.getDesignId());
                        startActivity(intent);
                        break;
                    // Opens the purchase screen for this scheme, with the designId under the same
                    // "data" extra.
                    case R.id.tv_one_pay:
                        Intent intentPurchase = new Intent(ThreeDDesignActivity.this, ThreeDDesignShopActivity.class);
                        intentPurchase.putExtra("data", recordsBean.getDesignId());
                        startActivity(intentPurchase);
                        break;
                    case R.id.morel:

                        // The current name is kept so that the rename popup can prefill it; the
                        // menu opens anchored to the tapped view while the window is dimmed.
                        editname = recordsBean.getName();  //修改名称的原名称
                        showpop(view);
                        backgroundAlpha(0.5f);

                        break;

                }
            }
        });
    }

    /**
     * Dims the whole activity window by setting its alpha: 0.5f when a popup opens and 1f when it
     * closes. FLAG_DIM_BEHIND is added on every call and never cleared here.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Sets up the platform list in the same way as initRecycleView, except for the refresh
     * listener, because srl_3d's single listener already routes by Come.
     */
    private void initRecycleViewpt() {
        ptRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ptRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                if (!ptRecyclerView.canScrollVertically(-1)) {
                    llPurchaseIntoTop.setVisibility(View.GONE);
                } else {
                    llPurchaseIntoTop.setVisibility(View.VISIBLE);
                }
            }
        });
        adapterThreeDpt = new AdapterThreeDpt(new ArrayList<>(),getSupportFragmentManager());
        ptRecyclerView.setAdapter(adapterThreeDpt);
        adapterThreeDpt.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // Pages forward only while current2 < pages2; once the last page is reached,
                // loadMoreEnd stops further requests for this list.
                if (current2 < pages2) {
                    current2++;
                    getDatapt();
                } else {
                    adapterThreeDpt.loadMoreEnd();
                }
            }
        }, ptRecyclerView);
        adapterThreeDpt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<BaseEntity> data = adapterThreeDpt.getData();
                // The local recordsBean hides the field of the same name; it and recordsBeanpt
                // refer to the same tapped record, and the dialog and intents below read the local
                // one.
                AppDesignListBean.DataBean.RecordsBean recordsBean = (AppDesignListBean.DataBean.RecordsBean) data.get(position).getData();
                 recordsBeanpt = (AppDesignListBean.DataBean.RecordsBean) data.get(position).getData();
                designId = recordsBean.getDesignId();
                switch (view.getId()) {
                    case R.id.tv_3d_share:
                        FragmentManager fm = getSupportFragmentManager();
                        new TDialog.Builder(fm)
                                .setLayoutRes(R.layout.dialog_share_3d)
                                .setScreenWidthAspect(ThreeDDesignActivity.this, 1.0f)
                                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                                .setDimAmount(0.3f)
                                .setCancelableOutside(true)
                                .setGravity(Gravity.BOTTOM)
                                .setOnBindViewListener(new OnBindViewListener() {
                                    @Override
                                    public void bindView(BindViewHolder viewHolder) {
                                        viewHolder.getView(R.id.tv_share_card).setSelected(true);
                                    }
                                })
                                .addOnClickListener(R.id.tv_share_card, R.id.tv_share_hb, R.id.ll_share_webchat, R.id.ll_share_pyq, R.id.ll_share_hb, R.id.tv_share_cancel)
                                .setOnViewClickListener(new OnViewClickListener() {
                                    @Override
                                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                        LinearLayout llShare3d = viewHolder.getView(R.id.ll_share_3d);
                                        TextView tvContent = viewHolder.getView(R.id.tv_content);
                                        RecyclerView rvShare = viewHolder.getView(R.id.rv_3d_share);
                                        switch (view.getId()) {
                                            case R.id.tv_share_card:
                                                viewHolder.getView(R.id.tv_share_card).setSelected(true);
                                                viewHolder.getView(R.id.tv_share_hb).setSelected(false);
                                                viewHolder.setTextColor(R.id.tv_share_card, getResources().getColor(R.color.black));
                                                viewHolder.setTextColor(R.id.tv_share_hb, getResources().getColor(R.color.gray_99));
                                                viewHolder.setVisibility(R.id.ll_share_hb, View.GONE);
                                                viewHolder.setVisibility(R.id.ll_share_pyq, View.GONE);
                                                break;
                                            case R.id.tv_share_hb:
                                                viewHolder.getView(R.id.tv_share_card).setSelected(false);
                                                viewHolder.getView(R.id.tv_share_hb).setSelected(true);
                                                viewHolder.setTextColor(R.id.tv_share_card, getResources().getColor(R.color.gray_99));
                                                viewHolder.setTextColor(R.id.tv_share_hb, getResources().getColor(R.color.black));
                                                viewHolder.setVisibility(R.id.ll_share_hb, View.VISIBLE);
                                                viewHolder.setVisibility(R.id.ll_share_pyq, View.VISIBLE);
                                                break;
                                            case R.id.ll_share_webchat:
                                                if (viewHolder.getView(R.id.tv_share_card).isSelected()) {
                                                    sentMiniShop(recordsBean.getCoverPic(), recordsBean.getName(), recordsBean.getDesignId());
                                                } else if (viewHolder.getView(R.id.tv_share_hb).isSelected()) {
                                                    getQT(recordsBean.getDesignId(), recordsBean.getName(), recordsBean.getTags(), recordsBean.getCoverPic(), 0);
                                                }
                                                tDialog.dismiss();
                                                break;
                                            case R.id.ll_share_pyq:
                                                getQT(recordsBean.getDesignId(), recordsBean.getName(), recordsBean.getTags(), recordsBean.getCoverPic(), 1);
                                                tDialog.dismiss();
                                                break;
                                            case R.id.ll_share_hb:
                                            {
                                                RxPermissions rxPermissions = new RxPermissions(ThreeDDesignActivity.this);
                                                rxPermissions
                                                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                                        .subscribe(new Consumer<Boolean>() {
                                                            @Override
                                                            public void accept(Boolean aBoolean) throws Exception {
                                                                if (aBoolean) {
                                                                    getQT(recordsBean.getDesignId(), recordsBean.getName(), recordsBean.getTags(), recordsBean.getCoverPic(), 2);
                                                                    TShow.showShort("保存成功");

                                                                } else {
                                                                    TShow.showShort("请先开启权限");
                                                                }
                                                            }
                                                        });
                                                tDialog.dismiss();
                                                break;
                                            }

                                            case R.id.tv_share_cancel:
                                                tDialog.dismiss();

                                                break;
                                        }
                                    }
                                })
                                .create()
                                .show();

                        break;
                    case R.id.fl_three_d_parent:
                        Intent intent = new Intent(ThreeDDesignActivity.this, ExtensionDetailActivity.class);
                        intent.putExtra("data", recordsBean.getDesignId());
                        startActivity(intent);
                        break;
                    case R.id.tv_one_pay:
                        Intent intentPurchase = new Intent(ThreeDDesignActivity.this, ThreeDDesignShopActivity.class);
                        intentPurchase.putExtra("data", recordsBean.getDesignId());
                        startActivity(intentPurchase);
                        break;
                    // The moremore button opens the same action menu as the own list, with the
                    // window dimmed.
                    case R.id.moremore:
                        planId = recordsBean.getPlanId();
                        position2 = position;
                        editname = recordsBean.getName();
                        showpop(view);
                        backgroundAlpha(0.5f);
                        break;
                    // In this list morel skips the menu and goes straight to the copy
                    // confirmation, setting from to "copy" so the save button copies designId.
                    case R.id.morel:
                        from = "copy";
                        backgroundAlpha(0.5f);
                        tv_label.setVisibility(View.VISIBLE);
                        ed_lable.setVisibility(View.GONE);
                        tv_popu_title.setText("提示");
                        tv_label.setText("确认复制方案吗？");
                        tv_dimiss.setText("取消");
                        tv_save.setText("确认");
                        popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        break;
                }
            }
        });
    }
    /**
     * The action menu popup. showpop creates a new one on every call, so this field always holds
     * the most recently shown menu.
     */
    private ThreeDPopupWindow takePhotoPopWin;
    /**
     * Handles the three menu choices. Each choice sets from, dismisses the menu, fills the confirm
     * popup and shows it. Dismissing first matters: the menu's dismiss listener resets alpha to
     * 1f, and the backgroundAlpha(0.5f) that follows dims the window again.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Rename mode hides the label, shows the edit box and prefills it with editname.
                case R.id.editname:  //修改名称
                    from = "edit";
                    takePhotoPopWin.dismiss();
                    tv_label.setVisibility(View.GONE);
                    ed_lable.setVisibility(View.VISIBLE);
                    tv_popu_title.setText("请输入方案名称");
                    ed_lable.setText(editname);
                    tv_dimiss.setText("取消");
                    tv_save.setText("确认");
                    popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    backgroundAlpha(0.5f);
                    break;
                // Delete mode shows only the warning label; the save button will send planId to
                // the delete request.
                case R.id.deletefa: //删除方案
                    from = "delete";
                    takePhotoPopWin.dismiss();
                    tv_label.setVisibility(View.VISIBLE);
                    ed_lable.setVisibility(View.GONE);
                    tv_popu_title.setText("提示");
                    tv_label.setText("确认删除方案吗？\n删除后无法进行恢复！");
                    tv_dimiss.setText("取消");
                    tv_save.setText("确认");
                    popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    backgroundAlpha(0.5f);
                    break;
                // Copy mode uses the same label-only layout; the save button will send designId to
                // the copy request.
                case R.id.copyfa: //复制方案
                    from = "copy";
                    takePhotoPopWin.dismiss();
                    tv_label.setVisibility(View.VISIBLE);
                    ed_lable.setVisibility(View.GONE);
                    tv_popu_title.setText("提示");
                    tv_label.setText("确认复制方案吗？");
                    tv_dimiss.setText("取消");
                    tv_save.setText("确认");
                    popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    backgroundAlpha(0.5f);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds a new menu each time, anchored below the tapped view; its dismiss listener returns
     * the window alpha to 1f however the menu closes.
     */
    private void showpop(View view) {
        takePhotoPopWin = new ThreeDPopupWindow(this, onClickListener);
        takePhotoPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        takePhotoPopWin.showAsDropDown(view, -200, 6, Gravity.CENTER);

        takePhotoPopWin.update();
    }

    /**
     * Inflates the confirm popup once and stores its views in fields. Focusable plus
     * INPUT_METHOD_NEEDED lets the edit box take keyboard input, and match-parent size makes it
     * cover the screen.
     */
    private void initPopup(){
        //加载布局
        View view = LayoutInflater.from(this).inflate(R.layout.popup_shop_name4, null);
        tv_popu_title = view.findViewById(R.id.tv_popu_title);
        tv_label = view.findViewById(R.id.tv_label);
        ed_lable = view.findViewById(R.id.ed_label);
        tv_dimiss = view.findViewById(R.id.tv_dimiss);
        tv_save = view.findViewById(R.id.tv_save);
        popup_shop_name = new PopupWindow(view);

        //加载属性
        popup_shop_name.setFocusable(true);
        popup_shop_name.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup_shop_name.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup_shop_name.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup_shop_name.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popup_shop_name.setOutsideTouchable(true);
        popup_shop_name.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        //监听取消按钮
        tv_dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel restores full window alpha before closing.
                backgroundAlpha(1f);
                popup_shop_name.dismiss();
            }
        });
        //监听保存按钮
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save restores alpha, runs the action chosen by from and always closes the popup.
                // A blank rename sends no request and only shows a toast.
                backgroundAlpha(1f);
                if (from.equals("edit")) { //修改名称
                    if (!ed_lable.getText().toString().trim().equals("")) {
                        // Come is passed so that EditName updates the in-memory record of the tab
                        // that was showing when the rename started.
                        EditName(ed_lable.getText().toString().trim(),designId,Come);
                    } else {
                        ToastUtil.showShort("名称不能为空");
                    }
                }else if (from.equals("copy")) { //复制方案
                    CopyThreeD(designId);
                }else { //删除方案
                    DeleteThreeD(planId);
                }
                popup_shop_name.dismiss();
            }
        });
    }



    @Override
    public void initListener() {
        super.initListener();
        addDisposable(RxView.clicks(iv_back)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    finish();

                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_three_d_design;
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
    }

    /**
     * Wraps each record in a BaseEntity, with type 1 when i is 0 and type 2 otherwise; every call
     * in this class passes 0. For example, three records with i=0 give three type-1 entities. A
     * null o throws at data.size().
     */
    public List<BaseEntity> processData(Object o, int i) {
        List<AppDesignListBean.DataBean.RecordsBean> data = (List<AppDesignListBean.DataBean.RecordsBean>) o;
        List<BaseEntity> baseEntities = new ArrayList<>();
        for (int j = 0; j < data.size(); j++) {
            if (i == 0) {
                baseEntities.add(new BaseEntity(1, data.get(j)));
            } else {
                baseEntities.add(new BaseEntity(2, data.get(j)));
            }
        }
        return baseEntities;
    }

    /**
     * Posts the new name and designId as JSON. On success it renames the stored record of the tab
     * named by come and redraws that adapter instead of reloading the page. A failed request shows
     * its error message.
     */
    private void EditName(String name,String designId,String come){
        RxHttp.postJson("/zwx-kujiale/design/updateDesignName")
                .add("name", name)
                .add("designId",designId)
                .asObject(CopyModelm.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(
                        modelm -> {
                            if (modelm.getCode()==200&&modelm.isSuccess()){
                                if (come.equals("yc")){

                                    recordsBean.setName(name);
                                    adapterThreeD.notifyDataSetChanged();
                                }else {
                                    recordsBeanpt.setName(name);
                                    adapterThreeDpt.notifyDataSetChanged();
                                }
                                ToastUtil.showShort("修改成功");
                            }
                        },
                        (OnError) info -> {
                            TShow.showShort(info.getErrorMsg());
                        }
                );
    }
    /**
     * Posts designId as a form. On success it shows a toast, displays the refresh spinner for 2
     * seconds as feedback and reloads page 1 of the own list so the copy appears.
     */
    private void CopyThreeD(String designId){
        RxHttp.postForm("/zwx-kujiale/design/copyDesign")
                .add("designId",designId)
                .asObject(CopyModelm.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(
                        modelm -> {
                            if (modelm.getCode()==200&&modelm.isSuccess()){
                                showToast("复制成功");
                                srl_3d.setRefreshing(true);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        srl_3d.setRefreshing(false);
                                    }
                                }, 2000);
                                current = 1;
                                getData();

                            }
                        },
                        (OnError) info -> {
                            TShow.showShort(info.getErrorMsg());
                        }
                );
    }
    /**
     * Creates one custom-layout Toast on first use and reuses it, so a new message replaces the
     * text of the previous one. The layout_toast layout must contain R.id.message.
     */
    public void showToast(CharSequence message) {
        if (mToast == null) {
            mToast = new Toast(this);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            View inflate = LayoutInflater.from(this).inflate(R.layout.layout_toast, null);
            mToast.setView(inflate);
        }
        TextView msg = mToast.getView().findViewById(R.id.message);
        msg.setText(message);
        mToast.show();
    }
    /**
     * Sends planId in a delete form request. On success it removes the row at position2 from the
     * adapter of the tab showing when it was called, instead of reloading, and shows the spinner
     * for 2 seconds.
     */
    private void DeleteThreeD(String planId){
        String come = Come;
        RxHttp.deleteForm("/zwx-kujiale/design/deleteDesign")
                .add("planId", planId)
                .asObject(EditThreeDModelm.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(
                        modelm -> {
                        if (modelm.getCode()==200&&modelm.isSuccess()){
                            if (come.equals("yc")) {
                                adapterThreeD.remove(position2);
                                adapterThreeD.notifyDataSetChanged();
                            } else {
                                adapterThreeDpt.remove(position2);
                                adapterThreeDpt.notifyDataSetChanged();
                            }
                            srl_3d.setRefreshing(true);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    srl_3d.setRefreshing(false);
                                }
                            }, 2000);
                            showToast("删除成功");
                        }
                        },
                        (OnError) info -> {
                            TShow.showShort(info.getErrorMsg());
                        }
                );
    }

    /**
     * Loads the cover as a Bitmap on a background thread, blocking on Glide's FutureTarget, with a
     * suffix appended to the URL. It then hands title, thumbnail, designId and page path to
     * ShareUtil on the main thread. Any load failure is logged and a null thumbnail is passed.
     */
    public void sentMiniShop(String pic, String title, String designId) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                Bitmap sbmp = null;
                try {
                    String avatarUrl = pic + "?imageslim";
                    FutureTarget<Bitmap> futureTarget = GlideApp.with(ThreeDDesignActivity.this)
                            .asBitmap()
                            .load(avatarUrl)
                            .submit();
                    sbmp = futureTarget.get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return sbmp;
            }

            @Override
            protected void onPostExecute(Bitmap thumbBmp) {
                ShareUtil.getInstance(ThreeDDesignActivity.this).shareMiniShop(title, thumbBmp, designId, "pages/DesignScheme/Detail/index?id=");
            }
        }.execute();
    }


    /**
     * Builds a page path and requests a 430-wide QR bitmap for it. It then lays out an off-screen
     * poster with the name, tags, cover and QR code, captures it with ImageUtil.getShareBP, and
     * shares it (type 0 or 1) or saves it to the gallery (type 2).
     */
    public void getQT(String designId, String name, List<AppDesignListBean.DataBean.RecordsBean.TagBean> tags, String coverPic, int type) {
        // For example, designId "d1", USER_ID "s1" and a blank SALERMAN_ID give
        // "pages/DesignScheme/Detail/index?id=d1&storeId=s1"; a non-blank SALERMAN_ID appends it
        // as bindingDistributorId.
        String path = "pages/DesignScheme/Detail/index?id=" + designId + "&storeId=" + SPUtils.getString("USER_ID")
                + (StringUtil.isBlank(SPUtils.getString("SALERMAN_ID")) ? "" : "&bindingDistributorId=" + SPUtils.getString("SALERMAN_ID"));
        RxHttp.postJson("/zwx-product/wxQrScene/getQr")
                .add("width", 430)
                .add("path", path)
                .add("auto_color", false)
                .add("is_hyaline", false)
                .asBitmap()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    View view = getLayoutInflater().inflate(R.layout.view_share_3d, null);
                    ImageView ivShareHead = view.findViewById(R.id.iv_share_head);
                    TextView tvContentParent = view.findViewById(R.id.tv_content_parent);
                    RecyclerView rvShare = view.findViewById(R.id.rv_3d_share);
                    ImageView ivQrCode = view.findViewById(R.id.iv_qr_code);
                    tvContentParent.setText(name);
                    rvShare.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    rvShare.setAdapter(new AdapterItem3d(processTagsData(tags)));
                    // The QR image is loaded only after the cover is ready, and the capture runs
                    // only after the QR image is ready, so both images are in the view when it is
                    // drawn. If the cover fails to load, the QR step still runs with the error
                    // image in place.
                    GlideApp.with(getApplicationContext())
                            .load(coverPic)
                            .error(R.mipmap.bg_empty_img)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    onResourceReady(null, model, target, null, isFirstResource);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    GlideApp.with(getApplicationContext())
                                            .load(bitmap)
                                            .apply(RequestOptions.circleCropTransform())
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    new Thread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // The first argument to sharePic is false for type 0
                                                            // and true for type 1; type 2 saves the image
                                                            // instead. Any other type does nothing.
                                                            switch (type) {
                                                                case 0:
                                                                    ShareUtil.getInstance(ThreeDDesignActivity.this).sharePic(false,
                                                                            ImageUtil.getShareBP(view));
                                                                    break;
                                                                case 1:
                                                                    ShareUtil.getInstance(ThreeDDesignActivity.this).sharePic(true,
                                                                            ImageUtil.getShareBP(view));
                                                                    break;
                                                                case 2:
                                                                    FileUtil.saveImageToGallery(ThreeDDesignActivity.this, ImageUtil.getShareBP(view));
                                                                    break;
                                                            }
                                                        }
                                                    }).start();
                                                    return false;
                                                }
                                            }).into(ivQrCode);
                                    return false;
                                }
                            }).into(ivShareHead);
                }, (OnError) info -> {
                    TShow.showShort(info.getErrorMsg());
                });

    }


    /**
     * Maps each tag to a type-1 BaseEntity that carries only the tag's name, for the horizontal
     * tag row of the poster.
     */
    public List<BaseEntity> processTagsData(Object o) {
        List<AppDesignListBean.DataBean.RecordsBean.TagBean> data = (List<AppDesignListBean.DataBean.RecordsBean.TagBean>) o;
        List<BaseEntity> baseEntities = new ArrayList<>();
        for (int j = 0; j < data.size(); j++) {
            baseEntities.add(new BaseEntity(1, data.get(j).getName()));
        }
        return baseEntities;
    }

    /**
     * Switches tabs: it updates header colours and underline, swaps which list and which container
     * is visible, sets Come, and restores the empty view from the tab's data flag. The first
     * switch to the platform tab also loads that tab's first page.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ycRelativeLayout:
                ycTextView.setTextColor(getResources().getColor(R.color.red));
                ycview.setVisibility(View.VISIBLE);
                ptTextView.setTextColor(getResources().getColor(R.color.gray_66));
                ptview.setVisibility(View.GONE);
                Come = "yc";
                rv_3d.setVisibility(View.VISIBLE);
                ptRecyclerView.setVisibility(View.GONE);
                edit.setVisibility(View.VISIBLE);
                editpt.setVisibility(View.GONE);
                if (ychavedata.equals("have")){
                    konglayout.setVisibility(View.GONE);
                }else {
                    konglayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ptRelativeLayout:
                ycTextView.setTextColor(getResources().getColor(R.color.gray_66));
                ycview.setVisibility(View.GONE);
                ptTextView.setTextColor(getResources().getColor(R.color.red));
                ptview.setVisibility(View.VISIBLE);
                Come = "pt";
                rv_3d.setVisibility(View.GONE);
                ptRecyclerView.setVisibility(View.VISIBLE);
                edit.setVisibility(View.GONE);
                editpt.setVisibility(View.VISIBLE);
                if (pthavedata.equals("have")){
                    konglayout.setVisibility(View.GONE);
                }else {
                    konglayout.setVisibility(View.VISIBLE);
                }
                if (First.equals("yes"))
                   {
                       First = "no";
                       getDatapt();
                   }
                break;
        }
    }
}
