/*
 * Shows a paged, searchable list of goods and lets the user pick up to 20 of them, starting from
 * the picks passed in through the "selectshop" extra. The picks are kept in readydatalist, which
 * drives the counter and is what gets posted. Each page load appends to datalist and copies the
 * select and canselect state from readydatalist onto rows with a matching id. A row tap adds or
 * removes the row from readydatalist. Typing in the search box restarts at page 1. The shangjia
 * view posts a PassDataBean through EventBus and closes the screen.
 */
package com.example.zzproduct.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MBaseListActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.PassDataBean;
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
import com.evrolix.libutil.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SelectShopShoppingActivity extends MBaseListActivity<RecordsBean> implements SelectShopListView {


    EditText findedittext;
    TextView cancel;
    TextView shangjia;
    RelativeLayout wulayout;
    ImageView ivLeft;
    TextView tvTitle;
    TextView selectnum;


    @InjectPresenter
    SelectShoptPresenter selectShoptPresenter;
    private SelectListAdapter selectListAdapter;
    /**
     * Rows shown so far, gathered across pages. The rows are cleared only when the search text
     * changes, so a later page appends to them.
     */
    private List<RecordsBean> datalist = new ArrayList<>();
    /**
     * Chosen items, seeded from the intent and then grown or shrunk by row taps. Its size is what
     * the counter shows, and it is the list handed out on confirm.
     */
    private List<RecordsBean> readydatalist = new ArrayList<>();

    /**
     * Search keyword sent with every page request. It stays empty until the user types.
     */
    private String name = "";
    /**
     * String flag that lets only the first pull-to-refresh fetch data. Later refreshes just stop
     * the spinner.
     */
    private String firstload = "yes";
    /**
     * Skips the first value from textChanges, which emits the current text on subscribe, so
     * opening the screen does not fire a search.
     */
    private boolean firstin = true;
    private List<BaseEntity> storeProductModelm;
    private Disposable searchDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Unchecked cast. The extra must be present, or size() throws, and every entry's getData()
        // must be a RecordsBean.
        storeProductModelm = (List<BaseEntity>) getIntent().getSerializableExtra("selectshop");
        selectnum.setText("已选方案（" + storeProductModelm.size() + "/20）");

        for (int i = 0; i < storeProductModelm.size(); i++) {
            RecordsBean myShopBean = (RecordsBean) storeProductModelm.get(i).getData();
            // Marks items that came in with the intent. getSelectGoodsListModel later copies this
            // flag onto rows with a matching id.
            myShopBean.setCanselect(false);
            readydatalist.add(myShopBean);
        }

    }

    @Override
    public URecyclerAdapter<RecordsBean> bindAdapter() {
        selectListAdapter = new SelectListAdapter(this, "show");
        selectListAdapter.setOnItemChildClickListener(onItemChildClickListener);
        return selectListAdapter;
    }

    private SelectListAdapter.OnItemChildClickListener onItemChildClickListener = new SelectListAdapter.OnItemChildClickListener() {


        @Override
        public void share(RecordsBean model, int pos) {

        }


        @Override
        public void getSelectButtonPosition(int pos) {

            // getSelect() must be non-null here, or equals throws.
            if (datalist.get(pos).getSelect().equals("yes")) {
                datalist.get(pos).setSelect("no");
                selectListAdapter.notifyDataSetChanged();
                // Removes only the first ready entry with this row's id; the break stops after one
                // match.
                for (int i = 0; i < readydatalist.size(); i++) {
                    if (datalist.get(pos).getId().equals(readydatalist.get(i).getId())){
                        readydatalist.remove(i);
                        break;
                    }
                }

                selectnum.setText("已选方案（" +readydatalist.size() + "/20）");
            } else {

                // count items selected in the list that are not yet in the ready list
                boolean isexist=false;
                // num1 counts rows marked "yes" that are not yet in readydatalist. For example, 3
                // ready items plus 1 such row gives num = 4, which is under 20, so the tap is
                // accepted and the counter reads 5.
                int num1=0;
                int num=0;
                for (RecordsBean temp : datalist) {
                    for (int i = 0; i < readydatalist.size(); i++) {
                        RecordsBean item= readydatalist.get(i);

                        if (temp.getId().equals(item.getId())){
                            isexist=true;
                        }
                    }
                        if (temp.getSelect().equals("yes")&&!isexist){
                            num1++;
                        }
                    isexist=false;
                }
                num=num1+readydatalist.size();
                // With 19 already counted the 20th pick is allowed. At 20 the tap is refused and
                // only the toast shows.
                if (num<20) {
                    datalist.get(pos).setSelect("yes");
                    selectListAdapter.notifyDataSetChanged();
                    selectnum.setText("已选方案（" + (num+1) + "/20）");
                    readydatalist.add(datalist.get(pos));
                }else {
                    ToastUtil.showShort("最多选择20个商品");
                }

            }


            // Colours the button by whether any loaded row is selected, not by readydatalist.
            if (whetherselect(datalist)) {
                shangjia.setBackground(getDrawable(R.drawable.round_red_5dp));
            } else {
                shangjia.setBackground(getDrawable(R.drawable.round_gray_5));
            }

        }

        @Override
        public void xiajia(RecordsBean model, int pos) {

        }
    };

    /**
     * Returns true at the first item whose select is "yes", and false for an empty list.
     */
    private boolean whetherselect(List<RecordsBean> iteams) {
        boolean ifselect = false;

        for (RecordsBean item : iteams) {

            if (item.getSelect().equals("yes")) {
                ifselect = true;
                break;
            }
        }

        return ifselect;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        if (firstload.equals("yes")) {
            firstload = "no";
            selectShoptPresenter.getSelectGoodsList(mPageIndex, name);
        } else {
            mRefreshLayout.finishRefresh();
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Requests the page at mPageIndex with the current keyword and appends the result to
        // datalist.
        selectShoptPresenter.getSelectGoodsList(mPageIndex, name);
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();

        tvTitle.setText("选择商品");
        searchDisposable = RxTextView.textChanges(findedittext)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(CharSequence::toString)
                .subscribe(a -> {
                            if (firstin) {
                                firstin = false;
                            } else {
                                // Reads the EditText directly rather than the emitted value,
                                // trimming spaces before use.
                                name = findedittext.getText().toString().trim();
                                mPageIndex = 1;
                                // Clears the rows and resets to page 1 so the search results
                                // replace the old rows instead of adding to them.
                                datalist.clear();
                                selectShoptPresenter.getSelectGoodsList(mPageIndex, name);
                            }
                        },
                        e -> Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onDestroy() {
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void getModelSuccess(SelectShopModel selectShopModel) {

    }

    @Override
    public void getModelFail(int i, String message) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_shopping;
    }


    /**
     * Click target for cancel, iv_left and shangjia.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.shangjia:

                // Confirms only if at least one readydatalist entry has select "yes".
                // Intent-seeded entries count only after a page load has marked them.
                if (whetherselect(readydatalist)) {
                    PassDataBean passDataBean = new PassDataBean();
                            passDataBean.setFrom("addshop");
                            // Hands over readydatalist itself, including the intent-seeded items.
                            passDataBean.setList(readydatalist);
                    EventBus.getDefault().post(passDataBean);
                    finish();
                } else {
                    ToastUtil.showShort("请选择商品");
                }


                break;
        }
    }

    @Override
    public void getSelectGoodsListModel(SelectGoodsListModel commodityListModel) {

        // On the first page, an empty result shows wulayout and makes shangjia unclickable.
        if (mPageIndex == 1) {
            if (commodityListModel.getData().getRecords().size() == 0) {
                wulayout.setVisibility(View.VISIBLE);
                shangjia.setClickable(false);
            } else {
                wulayout.setVisibility(View.GONE);
                shangjia.setClickable(true);
            }
        }

        for (int i = 0; i < commodityListModel.getData().getRecords().size(); i++) {
            // On the final page (current == pages), only the last record gets tobuttom "yes". For
            // example, on page 3 of 3 with 10 records, index 9 is flagged.
            if (commodityListModel.getData().getCurrent() == commodityListModel.getData().getPages()) {
                if (i == commodityListModel.getData().getRecords().size() - 1) {
                    commodityListModel.getData().getRecords().get(i).setTobuttom("yes");
                }
            }
        }

        datalist.addAll(commodityListModel.getData().getRecords());

        // Re-merges the whole of datalist on every page, not just the new records. Rows whose id
        // matches a ready item get select "yes" and take its canselect value.
        for (RecordsBean temp : datalist) {
            for (RecordsBean item : readydatalist) {
                if (temp.getId().equals(item.getId())){
                    temp.setSelect("yes");

                    if (!item.isCanselect()) {
                        temp.setCanselect(false);
                    }else {
                        temp.setCanselect(true);
                    }
                }


            }
        }

        if (whetherselect(readydatalist)) {
            shangjia.setBackground(getDrawable(R.drawable.round_red_5dp));
        } else {
            shangjia.setBackground(getDrawable(R.drawable.round_gray_5));
        }

        // Passes both the full row list and only this page's records to the base class.
        super.listLoadSuccess2(datalist, commodityListModel.getData().getRecords(), "kobe");
    }


    @Override
    public void itemClick(int position, RecordsBean mRecordsBean) {

    }


    @Override
    public void failData(int code, String message) {

    }
}
