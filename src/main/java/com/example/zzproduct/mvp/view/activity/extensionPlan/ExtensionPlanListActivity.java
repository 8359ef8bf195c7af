/*
 * Shows a paged list of design plans that can be filtered by tags grouped into categories, and
 * lets each plan be opened, viewed in 3D or shared. Loading starts with presenter.getTags, whose
 * showTags callback sorts the comma-separated tag ids from the intent into per-category selections
 * and requests the first page; showData then fills or extends the adapter. Tapping a category
 * header records it in tags_seleted and fetches tags again, and showTags then opens that
 * category's popup. Confirming rebuilds tags_id and reloads from page 1.
 */
package com.example.zzproduct.mvp.view.activity.extensionPlan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.threeD.AdapterExtensionPlan;
import com.example.zzproduct.Adapter.threeD.AdapterItem3d;
import com.example.zzproduct.Adapter.threeD.AdapterTypeSelect;
import com.example.zzproduct.Adapter.threeD.AdapterTypeSelectMore;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.mvp.model.bean.ExtensionDetailBean;
import com.example.zzproduct.mvp.model.bean.ExtensionPlanListBean;
import com.example.zzproduct.mvp.model.bean.ExtensionPlanListBean2;
import com.example.zzproduct.mvp.model.bean.ExtensionPlanTagsBean;
import com.example.zzproduct.mvp.model.bean.TagsBean;
import com.example.zzproduct.mvp.model.bean.TagsSectionBean;
import com.example.zzproduct.mvp.presenter.ExtensionPlanListPresenter;
import com.example.zzproduct.mvp.presenter.ExtensionPlanListView;
import com.example.zzproduct.ui.activity.ShopDetail.ThreeDActivity;
import com.example.zzproduct.utils.AnimationUtil;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.AutoLineFeedLayoutManager;
import com.example.zzproduct.utils.ImageUtil;
import com.example.zzproduct.utils.ShareUtil;
import com.example.zzproduct.utils.T;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.Popup;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.evrolix.libmvp.presenter.InjectPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

/**
 * Implements the presenter's view callbacks; the view fields carry no access modifier so the
 * generated binder in this package can assign them.
 */
public class ExtensionPlanListActivity extends MBaseActivity implements ExtensionPlanListView {

    TextView title;
    ImageView iv_back;
    SwipeRefreshLayout srl_extension_plan;
    RecyclerView rv_extension_plan;
    RelativeLayout rl_empty_extension_plan;
    FrameLayout rl_tags_one;
    TextView tv_tags_one;
    FrameLayout rl_tags_two;
    TextView tv_tags_two;
    FrameLayout rl_tags_three;
    TextView tv_tags_three;
    FrameLayout rl_tags_more;
    TextView tv_tags_more;
    LinearLayout ll_extension_type;
    TextView tv_empty_coupont;
    LinearLayout ll_purchase_into_top;

    private AdapterExtensionPlan adapterExtensionPlan = null;
    /**
     * current is the page last requested, starting at 1; pages is the page count from the latest
     * response, and load-more stops once current reaches it.
     */
    private int current = 1;
    private int pages = 1;
    /**
     * Last tag response; categories 0, 1 and 2 each have their own header and popup, while
     * categories from index 3 on share the "more" header.
     */
    private ExtensionPlanTagsBean tagsBean = null;
    /**
     * The popup, its inflated view, list, buttons and arrow drawable are rebuilt by PopupTags or
     * PopupTagsMore on each opening, so they describe only the most recent popup.
     */
    private Popup popup = null;
    private Drawable drawableRight = null;
    private RecyclerView recyclerView = null;
    private TextView tv_clear_selected = null;
    private TextView tv_commit_selected = null;
    private AdapterTypeSelect adapterTypeSelect = null;
    private AdapterTypeSelectMore adapterTypeSelectMore = null;
    private View popup_view = null;
    private AnimationUtil animationUtil = null;
    /**
     * Tag ids from the intent's comma-separated extra; stays null when the extra is the text
     * "null", in which case showTags preselects nothing.
     */
    private List<String> show_id = null;
    /**
     * Tag ids sent with refresh and load-more requests; seeded from the intent and replaced by
     * commit_tags with the confirmed selection.
     */
    private List<String> tags_id = new ArrayList<>();
    /**
     * Selected ids for category 0, 1 and 2, then one list for all categories from index 3 on; the
     * popups edit them in place and commit_tags reads all four.
     */
    private List<String> tags_seleted_id_one = new ArrayList<>();
    private List<String> tags_seleted_id_two = new ArrayList<>();
    private List<String> tags_seleted_id_three = new ArrayList<>();
    private List<String> tags_seleted_id_four = new ArrayList<>();
    /**
     * Which popup is in play: 0 for none, 1 to 3 for the first three categories and 4 for the
     * "more" header; showTags branches on it.
     */
    private int tags_seleted = 0;

    @InjectPresenter
    ExtensionPlanListPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_extension_plan_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        title.setText("推荐方案");

        initRecycleView();

        // The extra must be present, since equals is called on it; for "12,34" show_id becomes
        // [12, 34] and both ids are also copied into tags_id.
        String tags = getIntent().getStringExtra("data");
        if (!tags.equals("null")) {
            show_id = Arrays.asList(tags.split(","));
            tags_id.addAll(show_id);
        }

    }

    private void initRecycleView() {
        // Items are BaseEntity wrappers built by processData, which the child click handler
        // unwraps by position.
        adapterExtensionPlan = new AdapterExtensionPlan(new ArrayList<>());
        rv_extension_plan.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_extension_plan.setAdapter(adapterExtensionPlan);

        adapterExtensionPlan.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with pages 3, calls at current 1 and 2 fetch pages 2 and 3; at current
                // 3 the adapter is told no more data remains.
                if (current < pages) {
                    // loadMoreComplete runs before the request so the adapter leaves its loading
                    // state; showData appends the next page because current is no longer 1.
                    adapterExtensionPlan.loadMoreComplete();
                    current++;
                    presenter.getData(current, tags_id);
                } else {
                    adapterExtensionPlan.loadMoreEnd();
                }
            }
        }, rv_extension_plan);

        srl_extension_plan.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once rather than when the response arrives; resetting
                // current to 1 makes showData replace the list instead of appending to it.
                srl_extension_plan.setRefreshing(false);
                current = 1;
                presenter.getData(current, tags_id);
            }
        });

        adapterExtensionPlan.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are added only through processData, so each holds a RecordsBean and this
                // cast matches any child click.
                ExtensionPlanListBean.DataBean.RecordsBean recordsBean = (ExtensionPlanListBean.DataBean.RecordsBean) ((BaseEntity) adapterExtensionPlan.getData().get(position)).getData();
                switch (view.getId()) {
                    case R.id.tv_share:
                        new TDialog.Builder(getSupportFragmentManager())
                                .setScreenWidthAspect(ExtensionPlanListActivity.this, 1.0f)
                                .setLayoutRes(R.layout.dialog_design_plan)
                                .setCancelableOutside(false)
                                .addOnClickListener(R.id.tv_cancel,R.id.iv_webchat, R.id.iv_pyq, R.id.iv_haibao)
                                .setOnViewClickListener(new OnViewClickListener() {
                                    @Override
                                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                        switch (view.getId()){
                                            case R.id.tv_cancel:
                                                tDialog.dismiss();
                                                break;
                                            case R.id.iv_webchat:
                                                // Mini-program sharing first loads the cover image
                                                // in the background; see sentMiniShop.
                                                sentMiniShop(recordsBean.getCoverPic(),recordsBean.getName(),recordsBean.getDesignId());
                                                tDialog.dismiss();
                                                break;
                                            case R.id.iv_haibao:
                                                // The loading dialog stays up until getQRCode or a
                                                // failure callback dismisses it; the record travels
                                                // with the request so the callback knows which plan
                                                // to draw.
                                                AppUtil.showLoadingDialog(ExtensionPlanListActivity.this);
                                                presenter.getQRCode(recordsBean.getDesignId(),recordsBean);
                                                tDialog.dismiss();
                                                break;

                                        }
                                    }
                                })

                                .create().show();
                        break;
                    case R.id.rl_plan_item_parent:
                        // ExtensionDetailActivity receives the design id under "data";
                        // ThreeDActivity gets the panorama URL under the same key plus the plan
                        // name as "title".
                        Intent intent = new Intent(ExtensionPlanListActivity.this, ExtensionDetailActivity.class);
                        intent.putExtra("data", recordsBean.getDesignId());
                        startActivity(intent);
                        break;
                    case R.id.iv_3d_design:

                        Intent intent1 = new Intent(ExtensionPlanListActivity.this, ThreeDActivity.class);
                        intent1.putExtra("data", recordsBean.getDesignPanoUrl());
                        intent1.putExtra("title", recordsBean.getName());
                        startActivity(intent1);

                        break;
                }
            }
        });

        rv_extension_plan.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = rv_extension_plan.getLayoutManager();
                if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                    // the back-to-top button is shown only while scrolling down the list
                    if (dy <= 0) {
                        ll_purchase_into_top.setVisibility(View.GONE);
                    }else {
                        ll_purchase_into_top.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Builds the poster dialog for one plan: cover, name, tag names as wrapped chips and the QR
     * bitmap from the presenter. Each share or save action works on the rendered rl_share_haibao
     * view, so whatever that layout shows is what gets shared or saved.
     */
    private void shareHaibao(ExtensionPlanListBean.DataBean.RecordsBean recordsBean, Bitmap bitmap) {
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_design_haibao)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView iv_coverPic = viewHolder.getView(R.id.iv_coverPic);
                        // RoundedCorners takes its radius in pixels, so the cover gets 5-pixel
                        // corners whatever the screen density.
                        GlideApp
                                .with(ExtensionPlanListActivity.this)
                                .load(recordsBean.getCoverPic())
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
                                .into(iv_coverPic);
                        viewHolder.setText(R.id.tv_haibao_title, recordsBean.getName());

                        RecyclerView rv_design_haibao = viewHolder.getView(R.id.rv_design_haibao);
                        // Nested scrolling is off and auto-measure on so the tag list sizes to its
                        // content inside the dialog instead of scrolling on its own.
                        rv_design_haibao.setNestedScrollingEnabled(false);
                        AutoLineFeedLayoutManager autoLineFeedLayoutManager = new AutoLineFeedLayoutManager();
                        autoLineFeedLayoutManager.setAutoMeasureEnabled(true);
                        rv_design_haibao.setLayoutManager(autoLineFeedLayoutManager);
                        AdapterItem3d adapterItem3d = new AdapterItem3d(processHaibaoData(recordsBean.getTags()));
                        rv_design_haibao.setAdapter(adapterItem3d);
                        //二维码
                        ImageView iv_qr_code = viewHolder.getView(R.id.iv_qr_code);
                        GlideApp.with(ExtensionPlanListActivity.this).load(bitmap).into(iv_qr_code);
                    }
                })
                .addOnClickListener(R.id.tv_cancel,R.id.iv_webchat, R.id.iv_pyq, R.id.iv_save)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        RelativeLayout rl_share_haibao = viewHolder.getView(R.id.rl_share_haibao);
                        switch (view.getId()) {
                            case R.id.iv_webchat:
                                // iv_webchat passes false and iv_pyq true to sharePic; both send a
                                // bitmap rendered from the poster view at the moment of the tap.
                                ShareUtil.getInstance(ExtensionPlanListActivity.this).sharePic(false, ImageUtil.getViewBp(rl_share_haibao));
                                tDialog.dismiss();
                                break;
                            case R.id.iv_pyq:
                                ShareUtil.getInstance(ExtensionPlanListActivity.this).sharePic(true, ImageUtil.getViewBp(rl_share_haibao));
                                tDialog.dismiss();
                                break;
                            case R.id.iv_save:
                                ImageUtil.downLoadSharePoster(ExtensionPlanListActivity.this, rl_share_haibao, null);
                                tDialog.dismiss();
                                break;
                            case R.id.tv_cancel:
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each subscription below is passed to addDisposable; the back and back-to-top buttons
        // keep only the first click in each second, while header taps are not throttled.
        addDisposable(
                RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish()),
                RxView.clicks(rl_tags_one).subscribe(o -> {
                    // Only the first category checks for empty tags before opening. This reads
                    // tagsBean, which is only set after the first showTags, so a tap before tags
                    // have loaded is ignored.
                    if (tagsBean == null || tagsBean.getData().get(0).getTags() == null || tagsBean.getData().get(0).getTags().size() == 0) {
                        return;
                    }
                    if (popup != null && popup.isShowing()) {
                        popup.dismiss();
                    }
                    setpopup(1);
                }),
                RxView.clicks(rl_tags_two).subscribe(o -> {
                    // Any open popup is dismissed before setpopup so a new one does not open on
                    // top of it; its dismiss listener restores the header arrows.
                    if (popup != null && popup.isShowing()) {
                        popup.dismiss();
                    }
                    setpopup(2);
                }),
                RxView.clicks(rl_tags_three).subscribe(o -> {
                    if (popup != null && popup.isShowing()) {
                        popup.dismiss();
                    }
                    setpopup(3);
                }),
                RxView.clicks(rl_tags_more).subscribe(o -> {
                    if (popup != null && popup.isShowing()) {
                        popup.dismiss();
                    }
                    setpopup(4);
                }),
                RxView.clicks(ll_purchase_into_top).throttleFirst(1,TimeUnit.SECONDS).subscribe(o->rv_extension_plan.scrollToPosition(0))

        );
    }

    /**
     * Toggles a category popup. Tapping the header whose popup is in play sets tags_seleted back
     * to 0 and only recolours headers. Another header stores its number and fetches tags again,
     * and showTags opens its popup when the response arrives. Example: tapping header 2 twice
     * opens popup 2, then closes it and leaves tags_seleted at 0.
     */
    public void setpopup(int tags) {
        if (tags_seleted == tags) {
            tags_seleted = 0;
            checkTagsTitle();
        } else {
            tags_seleted = tags;
            checkTagsTitle();
            presenter.getTags();
        }
    }

    /**
     * Turns a header gray when its text still equals its category name, meaning nothing is
     * selected there; headers showing selected names keep their colour. Does nothing before the
     * first tag response.
     */
    private void checkTagsTitle() {
        if (tagsBean == null) {
            return;
        }
        if (tv_tags_one.getText().toString().equals(tagsBean.getData().get(0).getTagCategoryName())) {
            tv_tags_one.setTextColor(getResources().getColor(R.color.gray_66));
        }
        if (tagsBean.getData().size() > 1 && tv_tags_two.getText().toString().equals(tagsBean.getData().get(1).getTagCategoryName())) {
            tv_tags_two.setTextColor(getResources().getColor(R.color.gray_66));
        }
        if (tagsBean.getData().size() > 2 && tv_tags_three.getText().toString().equals(tagsBean.getData().get(2).getTagCategoryName())) {
            tv_tags_three.setTextColor(getResources().getColor(R.color.gray_66));
        }
    }

    @Override
    public void initVariables(Bundle saved) {
        super.initVariables(saved);
    }

    @Override
    public void loadData() {
        super.loadData();
        // The list itself is requested only from showTags, after the intent's tag ids have been
        // matched to categories.
        presenter.getTags();
    }

    @Override
    public void showData(ExtensionPlanListBean bean) {
        // pages is refreshed on each response so load-more knows where to stop.
        pages = bean.getData().getPages();
        if (bean.getData().getTotal() == 0) {
            rl_empty_extension_plan.setVisibility(View.VISIBLE);
            rv_extension_plan.setVisibility(View.GONE);
            // setEnptyContent is rebuilt on each of its three calls here and reads tagsBean, which
            // showTags sets before it requests the first page.
            if (StringUtil.isBlank(setEnptyContent())) {
                tv_empty_coupont.setText("没有3D设计方案");
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder("没有找到“" + setEnptyContent() + "”相关结果 建议清空搜索条件后重试");
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.red_440));
                // The prefix before the names is five characters, so the red span covers exactly
                // the joined names; for names "A,B" the span runs from 5 to 8.
                builder.setSpan(foregroundColorSpan, 5, 5 + setEnptyContent().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_empty_coupont.setText(builder);
            }
        } else {
            rl_empty_extension_plan.setVisibility(View.GONE);
            rv_extension_plan.setVisibility(View.VISIBLE);
            // An empty page with a non-zero total leaves the current items as they are.
            if (bean.getData().getRecords().size() == 0) {
                return;
            }
            // Page 1, whether from a refresh, a commit or the first load, replaces the items;
            // later pages are appended.
            if (current == 1) {
                adapterExtensionPlan.setNewData(processData(bean.getData().getRecords()));
            } else {
                adapterExtensionPlan.addData(processData(bean.getData().getRecords()));
            }
        }
    }

    /**
     * Joins, with commas, the names of every selected tag across all categories. Categories from
     * index 3 on are checked against tags_seleted_id_four. Categories with a null tag list are
     * skipped.
     */
    private String setEnptyContent() {
        List<String> show_Content = new ArrayList<>();
        for (int i = 0; i < tagsBean.getData().size(); i++) {
            if (tagsBean.getData().get(i).getTags() == null) {
                continue;
            }
            // Each category index picks its own selection list, so names come out grouped by
            // category and, within one category, in that category's tag order.
            for (int j = 0; j < tagsBean.getData().get(i).getTags().size(); j++) {
                if (i == 0) {
                    for (int k = 0; k < tags_seleted_id_one.size(); k++) {
                        if (tags_seleted_id_one.get(k).equals(tagsBean.getData().get(i).getTags().get(j).getId())) {
                            show_Content.add(tagsBean.getData().get(i).getTags().get(j).getName());
                        }
                    }
                } else if (i == 1) {
                    for (int k = 0; k < tags_seleted_id_two.size(); k++) {
                        if (tags_seleted_id_two.get(k).equals(tagsBean.getData().get(i).getTags().get(j).getId())) {
                            show_Content.add(tagsBean.getData().get(i).getTags().get(j).getName());
                        }
                    }
                } else if (i == 2) {
                    for (int k = 0; k < tags_seleted_id_three.size(); k++) {
                        if (tags_seleted_id_three.get(k).equals(tagsBean.getData().get(i).getTags().get(j).getId())) {
                            show_Content.add(tagsBean.getData().get(i).getTags().get(j).getName());
                        }
                    }
                } else {
                    for (int k = 0; k < tags_seleted_id_four.size(); k++) {
                        if (tags_seleted_id_four.get(k).equals(tagsBean.getData().get(i).getTags().get(j).getId())) {
                            show_Content.add(tagsBean.getData().get(i).getTags().get(j).getName());
                        }
                    }
                }
            }
        }
        // Names are joined with commas and no spaces; no selection yields an empty string, which
        // showData treats as blank.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < show_Content.size(); i++) {
            if (i == 0) {
                buffer.append(show_Content.get(0));
            } else {
                buffer.append(",");
                buffer.append(show_Content.get(i));
            }
        }
        return buffer.toString();
    }

    @Override
    public void showTags(ExtensionPlanTagsBean data) {
        // Cached before branching so the popup code, commit_tags and the title helpers all read
        // the newest categories.
        this.tagsBean = data;
        // With no popup in play this is the initial load: intent ids are sorted into the four
        // selection lists by the category that owns them, and the first page is requested with
        // them.
        if (tags_seleted == 0) {
            List<String> tagsid = new ArrayList<>();
            if (data.getData() == null || data.getData().size() == 0) {
                //什么也不做
            } else {
                // Each header that owns an intent id shows that tag's name in red; with several
                // matches in one category, the name of the last match stays on the header.
                if (data.getData().get(0).getTags() != null && show_id!=null) {
                    for (TagsBean t : data.getData().get(0).getTags()) {
                        for (String id : show_id) {
                            if (t.getId().equals(id)) {
                                tags_seleted_id_one.add(id);
                                tv_tags_one.setText(t.getName());
                                tv_tags_one.setTextColor(getResources().getColor(R.color.red));
                            }
                        }

                    }
                }
                // Indexes 1 and 2 are read only when the tag response holds that many
                // categories.
                if (data.getData().size() > 1 && data.getData().get(1).getTags() != null && show_id!=null) {
                    for (TagsBean t : data.getData().get(1).getTags()) {
                        for (String id : show_id) {
                            if (t.getId().equals(id)) {
                                tags_seleted_id_two.add(id);
                                tv_tags_two.setText(t.getName());
                                tv_tags_two.setTextColor(getResources().getColor(R.color.red));
                            }
                        }
                    }
                }
                if (data.getData().size() > 2 && data.getData().get(2).getTags() != null && show_id!=null) {
                    for (TagsBean t : data.getData().get(2).getTags()) {
                        for (String id : show_id) {
                            if (t.getId().equals(id)) {
                                tags_seleted_id_three.add(id);
                                tv_tags_three.setText(t.getName());
                                tv_tags_three.setTextColor(getResources().getColor(R.color.red));
                            }
                        }
                    }
                }
                // Categories from index 3 on only collect ids; the "more" header turns red when
                // any of them matched, and its text is left alone.
                if (data.getData().size() > 3) {
                    for (int i = 3; i < data.getData().size(); i++) {
                        if (data.getData().get(i).getTags() != null && show_id!=null) {
                            for (TagsBean t : data.getData().get(i).getTags()) {
                                for (String id : show_id) {
                                    if (t.getId().equals(id)) {
                                        tags_seleted_id_four.add(id);
                                    }
                                }
                            }
                        }
                    }
                    if (tags_seleted_id_four.size()!=0) {
                        tv_tags_more.setTextColor(getResources().getColor(R.color.red));
                    }

                }
            }


            // The request list is built in category order, first, second, third, then the rest,
            // whatever the order in the intent.
            if (tags_seleted_id_one != null && tags_seleted_id_one.size() != 0) {
                for (String id : tags_seleted_id_one) {
                    tagsid.add(id);
                }
            }
            if (tags_seleted_id_two != null && tags_seleted_id_two.size() != 0) {
                for (String id : tags_seleted_id_two) {
                    tagsid.add(id);
                }
            }
            if (tags_seleted_id_three != null && tags_seleted_id_three.size() != 0) {
                for (String id : tags_seleted_id_three) {
                    tagsid.add(id);
                }
            }
            if (tags_seleted_id_four != null && tags_seleted_id_four.size() != 0) {
                for (String id : tags_seleted_id_four) {
                    tagsid.add(id);
                }
            }
            // Uses the freshly built tagsid rather than the tags_id field seeded from the intent
            // in initView.
            presenter.getData(current, tagsid);
        } else {

            // Otherwise a header was tapped, so the popup for that category opens, with an early
            // return when it has no tags or the response lacks that index.
            if (data.getData() == null || data.getData().size() == 0) {
                //什么也不做
            } else if (tags_seleted == 1) {
                if (tagsBean.getData().get(0).getTags() == null) {
                    return;
                } else {
                    // PopupTags picks the header colour and selection list from tags_seleted,
                    // which setpopup has already set.
                    PopupTags(tagsBean.getData().get(0).getTags());
                }
            } else if (tags_seleted == 2) {
                if (tagsBean.getData().size() < 2 || tagsBean.getData().get(1).getTags() == null) {
                    return;
                } else {
                    PopupTags(tagsBean.getData().get(1).getTags());
                }
            } else if (tags_seleted == 3) {
                if (tagsBean.getData().size() < 3 || tagsBean.getData().get(2).getTags() == null) {
                    return;
                } else {
                    PopupTags(tagsBean.getData().get(2).getTags());
                }
            } else if (tags_seleted == 4) {
                if (tagsBean.getData() == null) {
                    return;
                } else {
                    // Header 4 gathers all categories from index 3 on into one sectioned popup.
                    PopupTagsMore(tagsBean.getData());
                }

            }

        }

        // Headers with no selection fall back to their category name. Headers past the last
        // category are left as they are.
        if (data.getData() == null || data.getData().size() == 0) {
            //什么也不做
        } else {
            if (data.getData().get(0) != null) {
                if (tags_seleted_id_one.size() == 0) {
                    tv_tags_one.setText(data.getData().get(0).getTagCategoryName());
                }
            }
            if (data.getData().size() > 1 && data.getData().get(1) != null) {
                if (tags_seleted_id_two.size() == 0) {
                    tv_tags_two.setText(data.getData().get(1).getTagCategoryName());
                }
            }
            if (data.getData().size() > 2 && data.getData().get(2) != null) {
                if (tags_seleted_id_three.size() == 0) {
                    tv_tags_three.setText(data.getData().get(2).getTagCategoryName());
                }
            }
        }

        // With no categories at all the whole tag bar is hidden.
        if (tagsBean.getData() == null || tagsBean.getData().size() == 0) {
            ll_extension_type.setVisibility(View.GONE);
        }

        // A null getData hides the "more" header, as a short list does.
        if (data.getData() != null && data.getData().size() > 3) {
            rl_tags_more.setVisibility(View.VISIBLE);
        } else {
            rl_tags_more.setVisibility(View.GONE);
        }
    }


    @Override
    public void getQRCode(Bitmap bitmap, Object o) {
        AppUtil.dismissLoadingDialog();
        shareHaibao((ExtensionPlanListBean.DataBean.RecordsBean) o, bitmap);
    }


    /**
     * Popup for categories from index 3 on. Items are section headers and tags from processData2;
     * each tag knows its category index and whether that category allows several picks. All picks
     * go into tags_seleted_id_four.
     */
    private void PopupTagsMore(List<ExtensionPlanTagsBean.DataBean> tags) {
        popup_view = getLayoutInflater().inflate(R.layout.type_select_layout, null);

        drawableRight = getResources().getDrawable(R.mipmap.icon_extension_up);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());//必须设置图片大小，否则不显示

        tv_clear_selected = popup_view.findViewById(R.id.tv_clear_selected);
        tv_commit_selected = popup_view.findViewById(R.id.tv_commit_selected);
        recyclerView = popup_view.findViewById(R.id.rv_type_select);
        FrameLayout layout = popup_view.findViewById(R.id.rl_type_select);
        // The container takes full width and wrapped height as LinearLayout params; the spacing
        // decoration uses 7.5dp and 9.5dp converted to pixels.
        layout.setLayoutParams(new LinearLayout.LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.addItemDecoration(new SpacingItemDecoration(AppUtil.dp2Px(ExtensionPlanListActivity.this,7.5f), AppUtil.dp2Px(ExtensionPlanListActivity.this,9.5f)));
        ChipsLayoutManager layoutManager = ChipsLayoutManager.newBuilder(this)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        recyclerView.setLayoutManager(layoutManager);
        adapterTypeSelectMore = new AdapterTypeSelectMore(R.layout.adapter_type_select, R.layout.adapter_type_select_more, processData2(tags));
        recyclerView.setAdapter(adapterTypeSelectMore);
        adapterTypeSelectMore.setList_tags(tags_seleted_id_four);
        adapterTypeSelectMore.setOnItemChildClickListener((adapter, view, position) -> {
            TagsSectionBean t = (TagsSectionBean) adapterTypeSelectMore.getData().get(position);
            if (!t.isHeader) {
                if (view.getId() == R.id.ll_extension_plan_tag) {
                    // An empty list simply takes the tapped id.
                    if (tags_seleted_id_four == null || tags_seleted_id_four.size() == 0) {
                        tags_seleted_id_four.add(t.t.getId());
                    } else {
                        // Multiple choice: a tapped id already present is removed, otherwise it is
                        // added.
                        if (t.isMultipleSelected()) {//多选
                            boolean flag = false;
                            for (int i = 0; i < tags_seleted_id_four.size(); i++) {
                                if (tags_seleted_id_four.get(i).equals(t.t.getId())) {
                                    flag = true;
                                    tags_seleted_id_four.remove(i);
                                }
                            }
                            if (!flag) {
                                tags_seleted_id_four.add(t.t.getId());
                            }
                        } else {//单选
                            // Single choice within the tapped tag's category: a second tap removes
                            // the tag, and a tap on a sibling replaces the sibling's id. Example:
                            // category tags [a,b,c], list [x,b] with x from another category, tap
                            // c: the scan finds b and the list becomes [x,c]. With no id from that
                            // category present, the tap is appended after the loops.
                            for (int i = 0; i < tagsBean.getData().get(t.getNumHead()).getTags().size(); i++) {
                                for (int j = 0; j < tags_seleted_id_four.size(); j++) {
                                    if (tags_seleted_id_four.get(j).equals(t.t.getId())) {
                                        tags_seleted_id_four.remove(j);
                                        adapterTypeSelectMore.setList_tags(tags_seleted_id_four);
                                        return;
                                    } else if (tags_seleted_id_four.get(j).equals(tagsBean.getData().get(t.getNumHead()).getTags().get(i).getId())) {
                                        tags_seleted_id_four.remove(j);
                                        tags_seleted_id_four.add(t.t.getId());
                                        adapterTypeSelectMore.setList_tags(tags_seleted_id_four);
                                        return;
                                    }
                                }
                            }
                            tags_seleted_id_four.add(t.t.getId());
                        }


                    }
                    // The adapter gets the list after each change so highlighting follows the
                    // selection.
                    adapterTypeSelectMore.setList_tags(tags_seleted_id_four);
                }
            }

        });

        // The header turns red with an up arrow while open; onDismiss restores the down arrow but
        // leaves the colour for commit_tags to set.
        tv_tags_more.setTextColor(getResources().getColor(R.color.red));
        tv_tags_more.setCompoundDrawables(null, null, drawableRight, null);

        animationUtil = new AnimationUtil();
        popup = T.createPopupWindow(popup_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setDarkColor(getResources().getColor(R.color.transparent));
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                animationUtil.createAnimation(false, popup_view, recyclerView, null);

                drawableRight = getResources().getDrawable(R.mipmap.icon_extension_down);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());//必须设置图片大小，否则不显示
                tv_tags_more.setCompoundDrawables(null, null, drawableRight, null);
            }
        });

        tv_clear_selected.setOnClickListener(v -> clear_tags());
        tv_commit_selected.setOnClickListener(v -> {
            // tags_seleted goes back to 0 before committing so the next header tap opens a popup
            // instead of toggling one closed.
            tags_seleted = 0;
            commit_tags();
            popup.dismiss();
        });

        // The popup drops below the tag bar and its list animates in; onDismiss runs the reverse
        // animation.
        popup.showAsDropDown(ll_extension_type, 0, 0);
        animationUtil.createAnimation(true, popup_view, recyclerView, null);
    }

    /**
     * Popup for one of the first three categories, chosen by tags_seleted; the tapped header is
     * recoloured and the adapter receives that category's selection list so current picks show as
     * selected.
     */
    private void PopupTags(List<TagsBean> tags) {
        popup_view = getLayoutInflater().inflate(R.layout.type_select_layout, null);

        drawableRight = getResources().getDrawable(R.mipmap.icon_extension_up);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());//必须设置图片大小，否则不显示

        tv_clear_selected = popup_view.findViewById(R.id.tv_clear_selected);
        tv_commit_selected = popup_view.findViewById(R.id.tv_commit_selected);
        recyclerView = popup_view.findViewById(R.id.rv_type_select);
        ChipsLayoutManager layoutManager = ChipsLayoutManager.newBuilder(this)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        recyclerView.addItemDecoration(new SpacingItemDecoration(AppUtil.dp2Px(ExtensionPlanListActivity.this,7.5f), AppUtil.dp2Px(ExtensionPlanListActivity.this,9.5f)));
        recyclerView.setLayoutManager(layoutManager);
        adapterTypeSelect = new AdapterTypeSelect(processData1(tags));


        recyclerView.setAdapter(adapterTypeSelect);
        if (tags_seleted == 1) {
            tv_tags_one.setTextColor(getResources().getColor(R.color.red));
            tv_tags_one.setCompoundDrawables(null, null, drawableRight, null);
            adapterTypeSelect.setList_tags(tags_seleted_id_one);
        } else if (tags_seleted == 2) {
            tv_tags_two.setTextColor(getResources().getColor(R.color.red));
            tv_tags_two.setCompoundDrawables(null, null, drawableRight, null);
            adapterTypeSelect.setList_tags(tags_seleted_id_two);
        } else if (tags_seleted == 3) {
            tv_tags_three.setTextColor(getResources().getColor(R.color.red));
            tv_tags_three.setCompoundDrawables(null, null, drawableRight, null);
            adapterTypeSelect.setList_tags(tags_seleted_id_three);
        }
        adapterTypeSelect.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TagsBean tag = (TagsBean) ((BaseEntity) adapterTypeSelect.getData().get(position)).getData();
                switch (view.getId()) {
                    case R.id.ll_extension_plan_tag:
                        // The tapped tag is toggled in the list of the category held in
                        // tags_seleted; see checkSeleted.
                        checkSeleted(tag, adapterTypeSelect);
                        break;
                }
            }
        });

        animationUtil = new AnimationUtil();
        popup = T.createPopupWindow(popup_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setDarkColor(getResources().getColor(R.color.transparent));
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                animationUtil.createAnimation(false, popup_view, recyclerView, null);

                drawableRight = getResources().getDrawable(R.mipmap.icon_extension_down);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());//必须设置图片大小，否则不显示
                // Resetting all three headers' arrows covers whichever one opened this popup.
                tv_tags_one.setCompoundDrawables(null, null, drawableRight, null);
                tv_tags_two.setCompoundDrawables(null, null, drawableRight, null);
                tv_tags_three.setCompoundDrawables(null, null, drawableRight, null);

            }
        });

        // Clearing empties only the open category's list and waits for confirm before reloading.
        tv_clear_selected.setOnClickListener(v -> clear_tags());
        tv_commit_selected.setOnClickListener(v -> {
            tags_seleted = 0;
            commit_tags();
            popup.dismiss();
        });

        popup.showAsDropDown(ll_extension_type, 0, 0);
        animationUtil.createAnimation(true, popup_view, recyclerView, null);
    }

    /**
     * Builds a new id list from all four selections in category order, sets each header's text and
     * colour to match, then stores the list in tags_id and reloads page 1. An empty selection
     * shows its category name, read at indexes 0, 1 and 2, so this expects at least three
     * categories.
     */
    private void commit_tags() {
        List<String> tags_id = new ArrayList<>();
        if (tags_seleted_id_one == null || tags_seleted_id_one.size() == 0) {
            tv_tags_one.setText(tagsBean.getData().get(0).getTagCategoryName());
            tv_tags_one.setTextColor(getResources().getColor(R.color.gray_66));
        } else {
            for (String id : tags_seleted_id_one) {
                tags_id.add(id);
            }
            // A header with picks shows their names joined by commas; its red colour was set
            // earlier, when the popup opened or the intent ids matched.
            tv_tags_one.setText(getTagsTitle(0));
        }
        if (tags_seleted_id_two == null || tags_seleted_id_two.size() == 0) {
            tv_tags_two.setText(tagsBean.getData().get(1).getTagCategoryName());
            tv_tags_two.setTextColor(getResources().getColor(R.color.gray_66));
        } else {
            for (String id : tags_seleted_id_two) {
                tags_id.add(id);
            }
            tv_tags_two.setText(getTagsTitle(1));
        }
        if (tags_seleted_id_three == null || tags_seleted_id_three.size() == 0) {
            tv_tags_three.setText(tagsBean.getData().get(2).getTagCategoryName());
            tv_tags_three.setTextColor(getResources().getColor(R.color.gray_66));
        } else {
            for (String id : tags_seleted_id_three) {
                tags_id.add(id);
            }
            tv_tags_three.setText(getTagsTitle(2));
        }

        if (tags_seleted_id_four == null || tags_seleted_id_four.size() == 0) {
            tv_tags_more.setTextColor(getResources().getColor(R.color.gray_66));
        } else {
            for (String id : tags_seleted_id_four) {
                tags_id.add(id);
            }
            tv_tags_more.setTextColor(getResources().getColor(R.color.red));
        }
        // Replacing tags_id makes later refreshes and load-more requests use the confirmed filter.
        this.tags_id = tags_id;
        current = 1;
        presenter.getData(1, tags_id);

    }

    /**
     * Joins with commas the names of the selected tags of category i, 0 to 2, in the category's
     * own tag order rather than selection order; any other i gives an empty string. Example: tags
     * [A id 1, B id 2] with selection [2, 1] give "A,B".
     */
    private String getTagsTitle(int i) {
        List<String> title = new ArrayList<>();
        switch (i) {
            case 0:
                for (int j = 0; j < tagsBean.getData().get(0).getTags().size(); j++) {
                    for (int k = 0; k < tags_seleted_id_one.size(); k++) {
                        if (tags_seleted_id_one.get(k).equals(tagsBean.getData().get(0).getTags().get(j).getId())) {
                            title.add(tagsBean.getData().get(0).getTags().get(j).getName());
                        }
                    }
                }
                break;
            case 1:
                for (int j = 0; j < tagsBean.getData().get(1).getTags().size(); j++) {
                    for (int k = 0; k < tags_seleted_id_two.size(); k++) {
                        if (tags_seleted_id_two.get(k).equals(tagsBean.getData().get(1).getTags().get(j).getId())) {
                            title.add(tagsBean.getData().get(1).getTags().get(j).getName());
                        }
                    }
                }
                break;
            case 2:
                for (int j = 0; j < tagsBean.getData().get(2).getTags().size(); j++) {
                    for (int k = 0; k < tags_seleted_id_three.size(); k++) {
                        if (tags_seleted_id_three.get(k).equals(tagsBean.getData().get(2).getTags().get(j).getId())) {
                            title.add(tagsBean.getData().get(2).getTags().get(j).getName());
                        }
                    }
                }
                break;
        }

        StringBuffer buffer = new StringBuffer();
        for (int j = 0; j < title.size(); j++) {
            if (j == 0) {
                buffer.append(title.get(0));
            } else {
                buffer.append(",");
                buffer.append(title.get(j));
            }
        }
        return buffer.toString();

    }

    /**
     * Empties the list of the open category and clears the adapter's highlight without reloading;
     * commit_tags applies the change.
     */
    private void clear_tags() {
        if (tags_seleted == 1) {
            tags_seleted_id_one.clear();
            adapterTypeSelect.setList_tags(null);
        } else if (tags_seleted == 2) {
            tags_seleted_id_two.clear();
            adapterTypeSelect.setList_tags(null);
        } else if (tags_seleted == 3) {
            tags_seleted_id_three.clear();
            adapterTypeSelect.setList_tags(null);
        } else if (tags_seleted == 4) {
            tags_seleted_id_four.clear();
            adapterTypeSelectMore.setList_tags(null);
        }
    }

    /**
     * Applies a tap to the selection list of the open category, 1 to 3, then hands the list to the
     * adapter. An empty list takes the id; a multiple-choice category toggles it. In a
     * single-choice category a tap on the sole pick clears it, and any other tap leaves just the
     * tapped id, which also collapses several intent ids to one.
     */
    private void checkSeleted(TagsBean tag, AdapterTypeSelect adapterTypeSelect) {
        if (tags_seleted == 1) {
            if (tags_seleted_id_one == null || tags_seleted_id_one.size() == 0) {
                tags_seleted_id_one.add(tag.getId());
            } else {
                if (tagsBean.getData().get(0).isMultipleSelected()) {//多选
                    boolean flag = false;
                    for (int i = 0; i < tags_seleted_id_one.size(); i++) {
                        if (tags_seleted_id_one.get(i).equals(tag.getId())) {
                            flag = true;
                            tags_seleted_id_one.remove(i);
                        }
                    }
                    if (!flag) {
                        tags_seleted_id_one.add(tag.getId());
                    }
                } else {//单选
                    if (tags_seleted_id_one.size() == 1) {
                        if (tags_seleted_id_one.get(0).equals(tag.getId())) {
                            tags_seleted_id_one.clear();
                        } else {
                            tags_seleted_id_one.clear();
                            tags_seleted_id_one.add(tag.getId());
                        }
                    } else {
                        tags_seleted_id_one.clear();
                        tags_seleted_id_one.add(tag.getId());
                    }

                }
            }
            adapterTypeSelect.setList_tags(tags_seleted_id_one);
        } else if (tags_seleted == 2) {
            if (tags_seleted_id_two == null || tags_seleted_id_two.size() == 0) {
                tags_seleted_id_two.add(tag.getId());
            } else {
                if (tagsBean.getData().get(1).isMultipleSelected()) {//多选
                    boolean flag = false;
                    for (int i = 0; i < tags_seleted_id_two.size(); i++) {
                        if (tags_seleted_id_two.get(i).equals(tag.getId())) {
                            flag = true;
                            tags_seleted_id_two.remove(i);
                        }
                    }
                    if (!flag) {
                        tags_seleted_id_two.add(tag.getId());
                    }
                } else {//单选
                    if (tags_seleted_id_two.size() == 1) {
                        if (tags_seleted_id_two.get(0).equals(tag.getId())) {
                            tags_seleted_id_two.clear();
                        } else {
                            tags_seleted_id_two.clear();
                            tags_seleted_id_two.add(tag.getId());
                        }
                    } else {
                        tags_seleted_id_two.clear();
                        tags_seleted_id_two.add(tag.getId());
                    }

                }

            }
            adapterTypeSelect.setList_tags(tags_seleted_id_two);
        } else if (tags_seleted == 3) {
            if (tags_seleted_id_three == null || tags_seleted_id_three.size() == 0) {
                tags_seleted_id_three.add(tag.getId());
            } else {
                if (tagsBean.getData().get(2).isMultipleSelected()) {//多选
                    boolean flag = false;
                    for (int i = 0; i < tags_seleted_id_three.size(); i++) {
                        if (tags_seleted_id_three.get(i).equals(tag.getId())) {
                            flag = true;
                            tags_seleted_id_three.remove(i);
                        }
                    }
                    if (!flag) {
                        tags_seleted_id_three.add(tag.getId());
                    }
                } else {//单选
                    if (tags_seleted_id_three.size() == 1) {
                        if (tags_seleted_id_three.get(0).equals(tag.getId())) {
                            tags_seleted_id_three.clear();
                        } else {
                            tags_seleted_id_three.clear();
                            tags_seleted_id_three.add(tag.getId());
                        }
                    } else {
                        tags_seleted_id_three.clear();
                        tags_seleted_id_three.add(tag.getId());
                    }

                }
            }
            adapterTypeSelect.setList_tags(tags_seleted_id_three);
        }

    }

    /**
     * Wraps each record in a BaseEntity of type 1; the list's child click handler relies on this
     * shape.
     */
    public List<BaseEntity> processData(Object data) {
        List<BaseEntity> mData = new ArrayList<>();
        for (int i = 0; i < ((List<ExtensionPlanListBean.DataBean.RecordsBean>) data).size(); i++) {
            BaseEntity<ExtensionPlanListBean.DataBean.RecordsBean> entity = new BaseEntity<>(1, ((List<ExtensionPlanListBean.DataBean.RecordsBean>) data).get(i));
            mData.add(entity);
        }
        return mData;
    }

    /**
     * The same wrapping for the tags shown in the single-category popup.
     */
    public List<BaseEntity> processData1(Object data) {
        List<BaseEntity> mData = new ArrayList<>();
        for (int i = 0; i < ((List<TagsBean>) data).size(); i++) {
            BaseEntity<TagsBean> entity = new BaseEntity<>(1, ((List<TagsBean>) data).get(i));
            mData.add(entity);
        }
        return mData;
    }

    /**
     * Skips the first three categories, which have their own headers, and flattens the rest into a
     * header entry followed by its tags. Each tag carries its category index for the single-choice
     * scan and the category's multiple flag. Each category from index 3 on needs a non-null tag
     * list.
     */
    public List<TagsSectionBean> processData2(Object data) {
        List<TagsSectionBean> mData = new ArrayList<>();
        for (int i = 3; i < ((List<ExtensionPlanTagsBean.DataBean>) data).size(); i++) {
            TagsSectionBean tagsSectionBean1 = new TagsSectionBean(true, ((List<ExtensionPlanTagsBean.DataBean>) data).get(i).getTagCategoryName(),((List<ExtensionPlanTagsBean.DataBean>) data).get(i).isMultipleSelected());
            mData.add(tagsSectionBean1);
            for (int j = 0; j < ((List<ExtensionPlanTagsBean.DataBean>) data).get(i).getTags().size(); j++) {
                TagsSectionBean tagsSectionBean = new TagsSectionBean(((List<ExtensionPlanTagsBean.DataBean>) data).get(i).getTags().get(j));
                tagsSectionBean.setNumHead(i);
                tagsSectionBean.setMultipleSelected(((List<ExtensionPlanTagsBean.DataBean>) data).get(i).isMultipleSelected());
                mData.add(tagsSectionBean);
            }
        }
        return mData;
    }

    /**
     * Wraps only each tag's name for the poster's chip list.
     */
    public List<BaseEntity> processHaibaoData(Object data) {
        List<BaseEntity> mData = new ArrayList<>();
        for (int i = 0; i < ((List<TagsBean>) data).size(); i++) {
            BaseEntity<String> entity = new BaseEntity<>(1, ((List<TagsBean>) data).get(i).getName());
            mData.add(entity);
        }
        return mData;
    }


    @Override
    public void showData2(ExtensionPlanListBean2 bean2) {

    }

    /**
     * Passes msg to TShow.showShort; code plays no part in what is shown.
     */
    @Override
    public void failData(int code, String msg) {
        TShow.showShort(msg);
    }

    /**
     * Dismisses any loading dialog left by a pending poster request before the base class reports
     * the error.
     */
    @Override
    public void showErrorFail() {
        AppUtil.dismissLoadingDialog();
        super.showErrorFail();
    }

    @Override
    public void showNetWordFail() {
        AppUtil.dismissLoadingDialog();
        super.showNetWordFail();
    }

    @Override
    public void showCollection() {

    }


    @Override
    public void showOwnSetting(OwnerSettingBean.DataBean dataBean) {

    }

    @Override
    public void showDetail(ExtensionDetailBean bean) {

    }

    /**
     * Loads the cover on a background thread because FutureTarget.get blocks until Glide finishes,
     * then shares on the main thread in onPostExecute. A load failure is printed and leaves the
     * bitmap null, which is still passed to shareMiniShop along with the name, the design id and
     * the page path.
     */
    public void sentMiniShop(String coverPic, String name, String designId) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                Bitmap bitmap = null;
                try {
                    FutureTarget<Bitmap> target =
                            GlideApp.with(ExtensionPlanListActivity.this)
                                    .asBitmap()
                                    .load(coverPic + "?imageslim")
                                    .submit();
                    bitmap = target.get();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                ShareUtil.getInstance(ExtensionPlanListActivity.this).shareMiniShop(name,bitmap,designId,"pages/DesignScheme/Detail/index?id=");
            }
        }.execute();
    }
}
