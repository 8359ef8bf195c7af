/*
 * Lets the user pick up to 20 schemes from a paged, searchable list and sends the picked ones back
 * over EventBus. initView fills readydatalist from the intent's already chosen schemes and starts
 * the search watcher. The first refresh, each load-more and each search call presenter.getData2,
 * and its results come back in showData2, which adds them to datalist and restores the selection
 * from readydatalist. Adapter clicks flip a row's select flag and keep readydatalist, the count
 * label and shangjia's background in step. datalist, readydatalist, name and the inherited
 * mPageIndex are shared by all these paths.
 */
package com.example.zzproduct.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MBaseListActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.mvp.model.bean.ExtensionDetailBean;
import com.example.zzproduct.mvp.model.bean.ExtensionPlanListBean;
import com.example.zzproduct.mvp.model.bean.ExtensionPlanListBean2;
import com.example.zzproduct.mvp.model.bean.ExtensionPlanTagsBean;
import com.example.zzproduct.mvp.model.bean.PassDataBean;
import com.example.zzproduct.mvp.model.bean.scheme.RecordsBean;
import com.example.zzproduct.mvp.presenter.ExtensionPlanListPresenter;
import com.example.zzproduct.mvp.presenter.ExtensionPlanListView;
import com.example.zzproduct.mvp.view.adapter.SelectSchemeListAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.evrolix.appbase.view.adapter.URecyclerAdapter;
import com.evrolix.libmvp.presenter.InjectPresenter;
import com.evrolix.libutil.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择方案
 */
public class SelectSchemeActivity extends MBaseListActivity<RecordsBean> implements ExtensionPlanListView {
    EditText findedittext;

    TextView cancel;

    TextView shangjia;

    /**
     * Shown only when the first page comes back with no records.
     */
    RelativeLayout wulayout;

    ImageView ivLeft;

    TextView tvTitle;

    LinearLayout sou2;

    /**
     * Label showing the chosen count out of 20.
     */
    TextView selectnum;

    /**
     * 布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_shopping;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through the binder, so they are null before this call.
        ButterKnife.bind(this);
    }

    @Override
    public URecyclerAdapter<RecordsBean> bindAdapter() {
        // The adapter reports row clicks to onItemChildClickListener, which changes both lists.
        selectListAdapter = new SelectSchemeListAdapter(SelectSchemeActivity.this);
        selectListAdapter.setOnItemChildClickListener(onItemChildClickListener);
        return selectListAdapter;
    }

    @InjectPresenter
    ExtensionPlanListPresenter presenter;

    private SelectSchemeListAdapter selectListAdapter;

    /**
     * 是否有选择
     */
    private boolean whetherselect(List<RecordsBean> data) {
        // Returns true as soon as one entry's select value is "yes". An empty list gives false.
        boolean whethersele = false;
        for (RecordsBean sel : data) {
            if (sel.getSelect().equals("yes")) {
                whethersele = true;
                break;
            }
        }
        return whethersele;
    }

    /**
     * Toggles the clicked row in datalist. The row in datalist is used, not the data argument.
     */
    private SelectSchemeListAdapter.OnItemChildClickListener onItemChildClickListener = new SelectSchemeListAdapter.OnItemChildClickListener() {
        @Override
        public void click(RecordsBean data, int position) {
            // 已选中则取消选中，并从已选列表中移除
            if (datalist.get(position).getSelect().equals("yes")) {
                // Deselect path: only the first readydatalist entry with the same designId is
                // removed.
                datalist.get(position).setSelect("no");
                selectListAdapter.notifyDataSetChanged();
                int alreadyaddsize = 0;
                for (int i = 0; i < readydatalist.size(); i++) {
                    if (datalist.get(position).getDesignId().equals(readydatalist.get(i).getDesignId())) {
                        alreadyaddsize = i;
                        readydatalist.remove(alreadyaddsize);
                        break;
                    }
                }
                // The label uses the size after removal, for example 5 chosen drops to 4/20.
                selectnum.setText("已选方案（" + readydatalist.size() + "/20）");
            } else {
                // 统计列表中已选中但尚未加入已选列表的方案数
                int realseletnum = 0;
                // Counts rows marked "yes" in datalist whose designId is not yet in readydatalist,
                // and adds them to the chosen total.
                for (RecordsBean datap : datalist) {
                    boolean addszie = false;
                    for (int j = 0; j < readydatalist.size(); j++) {
                        RecordsBean daraj = readydatalist.get(j);
                        if (datap.getDesignId().equals(daraj.getDesignId())) {
                            addszie = true;
                        }
                    }
                    if (datap.getSelect().equals("yes") && addszie == false) {
                        realseletnum = realseletnum + 1;
                    }
                }
                // With 19 already in readydatalist and no unlisted "yes" rows, readyadd2 is 19, so
                // the row is selected and the label shows 20/20. At 20 the toast is shown instead
                // and nothing changes.
                int readyadd2 = realseletnum + readydatalist.size();
                if (readyadd2 < 20) {
                    datalist.get(position).setSelect("yes");
                    selectListAdapter.notifyDataSetChanged();
                    selectnum.setText("已选方案（" + (readyadd2 + 1) + "/20）");
                    readydatalist.add(datalist.get(position));
                } else {
                    ToastUtil.showShort("最多选择20个方案");
                }
            }
            // The button is red while any loaded row is selected and gray otherwise.
            if (whetherselect(datalist)) {
                shangjia.setBackground(getDrawable(R.drawable.round_red_5dp));
            } else {
                shangjia.setBackground(getDrawable(R.drawable.round_gray_5));
            }
        }
    };

    @Override
    public void getQRCode(Bitmap bitmap, Object o) {

    }

    @Override
    public void itemClick(int position, RecordsBean data) {

    }

    @Override
    public void showData(ExtensionPlanListBean data) {

    }

    /**
     * Schemes chosen so far, both from the intent and from clicks. This is the list posted back on
     * confirm.
     */
    private List<RecordsBean> readydatalist = new ArrayList<>();

    @Override
    public void showData2(ExtensionPlanListBean2 data) {
        // Only a first page decides the empty view and whether shangjia can be clicked, so later
        // empty pages do not hide loaded rows.
        if (mPageIndex == 1) {
            if (data.getData().getRecords().size() == 0) {
                wulayout.setVisibility(View.VISIBLE);
                shangjia.setClickable(false);
            } else {
                wulayout.setVisibility(View.GONE);
                shangjia.setClickable(true);
            }
        }
        // When current equals pages, only the last record of that page gets tobuttom "yes". On
        // earlier pages nothing is marked.
        for (int i = 0; i < data.getData().getRecords().size(); i++) {
            // 已是最后一页时，给最后一条数据打上到底标识 yes
            if (!(data.getData().getCurrent() == data.getData().getPages())) {

            } else if (i == data.getData().getRecords().size() - 1) {
                data.getData().getRecords().get(i).setTobuttom("yes");
            }
        }
        // The rows are appended, so a search must clear datalist first, as the search watcher
        // does.
        datalist.addAll(data.getData().getRecords());
        // Each loaded row whose designId is already chosen is marked "yes" and takes that entry's
        // canselect. Schemes from the intent therefore come back as selected and not selectable.
        for (RecordsBean da : datalist) {
            for (RecordsBean dd : readydatalist) {
                if (da.getDesignId().equals(dd.getDesignId())) {
                    da.setSelect("yes");
                    if (!dd.isCanselect()) {
                        da.setCanselect(false);
                    } else {
                        da.setCanselect(true);
                    }
                }
            }
        }
        // The check here uses readydatalist, unlike the click handler, which checks datalist.
        if (whetherselect(readydatalist)) {
            shangjia.setBackground(getDrawable(R.drawable.round_red_5dp));
        } else {
            shangjia.setBackground(getDrawable(R.drawable.round_gray_5));
        }
        // The base class gets both the full list and just the new page.
        super.listLoadSuccess2(datalist, data.getData().getRecords(), "kobe");
    }

    @Override
    public void showDetail(ExtensionDetailBean data) {

    }

    @Override
    public void showCollection() {

    }

    @Override
    public void showOwnSetting(OwnerSettingBean.DataBean data) {
    }

    @Override
    public void showTags(ExtensionPlanTagsBean data) {

    }

    @Override
    public void failData(int errorCode, String message) {

    }

    private List<RecordsBean> datalist = new ArrayList<>();

    /**
     * Lets only the first refresh fetch data. Later pull-to-refresh gestures only stop the
     * indicator.
     */
    private String firstload = "yes";

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        if (firstload.equals("yes")) {
            firstload = "no";
            presenter.getData2(mPageIndex, null, name);
        } else {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Requests with the current mPageIndex and search name, so load-more follows the active
        // search.
        presenter.getData2(mPageIndex, null, name);
    }

    /**
     * Skips the first value from the text watcher, so opening the screen does not run a second
     * search next to the first refresh.
     */
    private boolean firstin = true;

    private String name = "";

    private List<BaseEntity> vr_modelm1;

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        tvTitle.setText("选择方案");
        // The extra must hold a list of BaseEntity whose data is a RecordsBean, or the casts below
        // fail.
        vr_modelm1 = (List<BaseEntity>) getIntent().getSerializableExtra("selectscheme");
        selectnum.setText("已选方案（" + vr_modelm1.size() + "/20）");
        for (int i = 0; i < vr_modelm1.size(); i++) {
            RecordsBean jj = (RecordsBean) (vr_modelm1.get(i).getData());
            // Schemes passed in are marked not selectable before they join readydatalist.
            jj.setCanselect(false);
            readydatalist.add(jj);
        }
        // Waits until typing has paused for 500 ms, then handles the text on the main thread. The
        // watcher is passed to addDisposable.
        addDisposable(RxTextView.textChanges(findedittext)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(CharSequence::toString)
                .subscribe(s -> {
                    if (firstin) {
                        firstin = false;
                    } else {
                        name = findedittext.getText().toString().trim();
                        // A new search restarts at page 1 with an empty datalist, so results from
                        // the old search are not mixed in.
                        mPageIndex = 1;
                        datalist.clear();
                        presenter.getData2(mPageIndex, null, name);
                    }
                }, throwable -> {
                    String error = throwable.getMessage();
                    Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
                }));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.cancel:
                finish();
                break;
            case R.id.shangjia:
                // Confirms only when some chosen entry is marked "yes". Otherwise it asks the user
                // to choose.
                if (whetherselect(readydatalist)) {
                    PassDataBean passDataBean = new PassDataBean();
                    passDataBean.setFrom("addscheme");
                    passDataBean.setListscheme(readydatalist);
                    // Posts the same readydatalist with from set to "addscheme" and then closes
                    // the screen.
                    EventBus.getDefault().post(passDataBean);
                    finish();
                } else {
                    ToastUtil.showShort("请选择方案");
                }
                break;
        }
    }

}
