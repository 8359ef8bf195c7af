/*
 * Shows the store's goods records and keeps the list in step with a server-side mode, "ALL" or
 * "SELECT", which is held in from. A refresh asks the presenter for the current mode.
 * getModelSuccess stores that mode and sends it straight back through SetModel. setModelSuccess
 * then sets search and selection visibility, resets to page 1 and requests the goods list.
 * getSelectGoodsListModel turns that result into the empty or filled layout and hands the records
 * to the base list, while debounced search, the mode popup, EventBus posts and a
 * confirm-then-delete popup re-enter this chain at SetModel or the list request.
 */
package com.example.zzproduct.mvp.view.activity.shopUpLoad;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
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
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.bean.GetModeModel;
import com.example.zzproduct.mvp.model.bean.ModelModel;
import com.example.zzproduct.mvp.model.bean.RecordsBean;
import com.example.zzproduct.mvp.model.bean.SelectGoodsListModel;
import com.example.zzproduct.mvp.model.bean.SelectShopModel;
import com.example.zzproduct.mvp.model.bean.SetModelBean;
import com.example.zzproduct.mvp.presenter.SelectGoodsListPresenter;
import com.example.zzproduct.mvp.presenter.SelectGoodsListView;
import com.example.zzproduct.mvp.view.activity.ShareMiniShopActivity;
import com.example.zzproduct.mvp.view.adapter.SelectListAdapter;
import com.example.zzproduct.utils.ShareUtil;
import com.example.zzproduct.views.SharePopupWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.evrolix.appbase.view.adapter.URecyclerAdapter;
import com.evrolix.libmvp.presenter.InjectPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopUpLoadActivity extends MBaseListActivity<RecordsBean> implements SelectGoodsListView {

    /**
     * Package-private so the binder in the same package can assign them; they are null before
     * binding and after unbind.
     */
    TextView title;
    ImageView iv_back;
    ImageView ivRight2;
    RelativeLayout rootlayout;
    RelativeLayout wulayout;
    LinearLayout sou;
    LinearLayout selectshoplayout;
    TextView piliangxiajia;
    TextView xuanpinshangjia;
    EditText findedittext;
    TextView selectshopko;
    SmartRefreshLayout baseSlyRefresh2;
    TextView tishitext;
    LinearLayout tishi;
    @InjectPresenter
    SelectGoodsListPresenter selectGoodsListPresenter;
    private SelectListAdapter selectListAdapter;
    /**
     * Current search keyword, sent with every list request including load-more; empty until the
     * user types.
     */
    private String name = "";
    /**
     * Mode the list is shown in; set only by getModelSuccess and by confirming the mode popup, and
     * read by showpop and getSelectGoodsListModel.
     */
    private String from ;
    /**
     * Pick made in the mode popup but not yet confirmed; "no" means nothing was picked, so
     * confirming keeps from unchanged.
     */
    private String from2 = "no" ;
    /**
     * Row chosen for deletion, kept in fields because the confirm popup's buttons are wired once
     * in initPopup and read these later.
     */
    private int deleteposition;
    private RecordsBean entry;

    /**
     * Share data copied from the tapped record in share() and read by sentMiniShop.
     */
    private String coverpicture="no";
    private String titles;
    private String storyid;
    private String productid;
    /**
     * Set to "yes" by a search so that an empty first page keeps the search bar visible; cleared
     * once that empty result is handled.
     */
    private String frommsou = "no";
    /**
     * Cleared in onPause and set again in onRestart and onResume; onRefresh starts the mode request only while
     * it is "yes".
     */
    private String currentonline = "yes";
    private String firstedit = "yes";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so onMessageEvent receives posts only during
        // this activity's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        currentonline = "yes";
    }

    @Override
    public void onResume() {
        super.onResume();
        currentonline = "yes";
    }

    @Override
    public void onPause() {
        super.onPause();
        currentonline = "no";
    }
    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        title.setText("选品铺货");
        ivRight2.setVisibility(View.VISIBLE);
        GlideApp.with(this).load(R.mipmap.zh).fitCenter().into(ivRight2);
        // Emits once after typing pauses for 500 ms; a real search resets to page 1 and sets
        // frommsou for the empty-state handling. An error only shows a toast and ends the stream,
        // so later typing no longer searches.
        RxTextView.textChanges(findedittext)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(CharSequence::toString).subscribe(name -> {

            // the first emission is the initial text, not a user search
            if (firstedit.equals("yes")){
                firstedit = "no";
            }else {
                this.name = name;
                mPageIndex = 1;
                frommsou = "yes";
                selectGoodsListPresenter.getSelectGoodsList(mPageIndex, this.name);
            }
        }, e -> Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show());

        // The delete popup must exist before any xiajia tap reaches onItemChildClickListener.
        initPopup();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_up_load;
    }

    @Override
    public URecyclerAdapter bindAdapter() {
        selectListAdapter = new SelectListAdapter(this,"hide");
        selectListAdapter.setOnItemChildClickListener(onItemChildClickListener);
        return selectListAdapter;
    }

    @Override
    public void itemClick(int position, RecordsBean item) {
    }

    /**
     * Row callbacks from SelectListAdapter: share copies the record's fields and opens
     * ShareMiniShopActivity with the product id; xiajia stores the row and shows the reused popup
     * with delete texts.
     */
    private SelectListAdapter.OnItemChildClickListener onItemChildClickListener= new SelectListAdapter.OnItemChildClickListener() {
        @Override
        public void getSelectButtonPosition(int pos) {

        }

        @Override
        public void share(RecordsBean entry, int position) {

            titles = entry.getName();
            storyid = entry.getStoreId();
            productid = entry.getId();
            coverpicture = entry.getImage();

            ShareMiniShopActivity.start(ShopUpLoadActivity.this, productid);



        }

        @Override
        public void xiajia(RecordsBean entry, int position) {
            deleteposition = position;
            ShopUpLoadActivity.this.entry = entry;
            tv_label.setText("确定删除商品吗？");
            tv_dimiss.setText("取消");
            tv_save.setText("确认");
            popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    };

    /**
     * Loads the cover image as a Bitmap off the main thread, because Glide's submit().get()
     * blocks, then shares titles and productid with that image on the main thread. A failed load
     * is printed and leaves bitmap null, so the share still goes out without an image. When
     * coverpicture is empty, no load happens and null is passed directly.
     */
    public void sentMiniShop(){
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap bitmap = null;
                try {
                    if (!coverpicture.equals("")){
                        bitmap = GlideApp.with(ShopUpLoadActivity.this).asBitmap().load(coverpicture+"?imageslim").submit().get();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (!coverpicture.equals("")){
                    ShareUtil.getInstance(ShopUpLoadActivity.this).shareMiniShop(titles,bitmap,productid,"pages/Product/Detail/index?id=");
                }else {
                    ShareUtil.getInstance(ShopUpLoadActivity.this).shareMiniShop(titles,null,productid,"pages/Product/Detail/index?id=");
                }

            }

        }.execute();
    }

    /**
     * Only this path starts the mode request, which goes through getModelSuccess and
     * setModelSuccess to a page 1 list load; while paused, a refresh ends after the base handling
     * with no request.
     */
    @Override
    public void onRefresh(RefreshLayout refresh) {

        super.onRefresh(refresh);
        if (currentonline.equals("yes")){
            selectGoodsListPresenter.GetModel();
        }

    }

    /**
     * Requests the page in mPageIndex with the current keyword; unlike refresh, it skips the mode
     * round trip and does not check currentonline.
     */
    @Override
    public void onLoadMore(RefreshLayout refresh) {
        super.onLoadMore(refresh);
        selectGoodsListPresenter.getSelectGoodsList(mPageIndex, name);
    }

    private SharePopupWindow SelectPopWin;
    /**
     * Builds a new popup on each call and preselects the option matching from; from2 is not reset,
     * so an earlier unconfirmed pick still applies when wangcheng is pressed.
     */
    private void showpop(View view) {
        SelectPopWin = new SharePopupWindow(ShopUpLoadActivity.this, onClickListener);
        SelectPopWin.setLayoutVisible("select");
        if ("ALL".equals(from)){
            SelectPopWin.setzidonglayoutselect();
        } else {
            SelectPopWin.setShoudonglayoutselect();
        }
        SelectPopWin.showAtLocation(view,Gravity.CENTER ,0,0);
    }
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The two options only mark a pending choice. wangcheng commits it to from, sends the
            // mode through SetModel and closes the popup, so the list reloads through
            // setModelSuccess; any from other than "ALL" is sent as "SELECT".
            switch (v.getId()) {
                case R.id.zidonglayout:
                    SelectPopWin.setzidonglayoutselect();
                    from2 = "ALL";
                    break;
                case R.id.shoudonglayout:    //手动选择
                    SelectPopWin.setShoudonglayoutselect();
                    from2 = "SELECT";

                    break;

                case R.id.wangcheng:
                    if (!from2.equals("no")){
                        from = from2;
                    }
                    SetModelBean bean = new SetModelBean();
                    if ("ALL".equals(from)){
                        bean.setSlaveMode("ALL");
                    }else {
                        bean.setSlaveMode("SELECT");
                    }
                    selectGoodsListPresenter.SetModel(bean);
                    SelectPopWin.dismiss();
                    break;
            }
        }
    };

    private PopupWindow popup_shop_name;


    private TextView tv_dimiss;
    private TextView tv_label;
    private TextView tv_save;

    /**
     * One popup is reused for delete confirmation; xiajia sets its texts before each show.
     */
    private void initPopup(){
        View popView = LayoutInflater.from(this).inflate(R.layout.popup_shop_name2, null);

        tv_dimiss = popView.findViewById(R.id.tv_dimiss);
        tv_label = popView.findViewById(R.id.tv_label);
        tv_save = popView.findViewById(R.id.tv_save);

        popup_shop_name = new PopupWindow(popView);
        popup_shop_name.setFocusable(true);
        popup_shop_name.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup_shop_name.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup_shop_name.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT );
        popup_shop_name.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT );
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
                // The row leaves the adapter before DeleteShop is sent, which lets
                // DeleteShopSuccess judge emptiness from mList alone.
                popup_shop_name.dismiss();
                selectListAdapter.remove(deleteposition);
                List<String> list = new ArrayList<>();
                list.add(entry.getId());
                selectGoodsListPresenter.DeleteShop(list);
            }
        });
        ButterKnife.bind(popView);
    }

    @Override
    public void setModelSuccess(ModelModel model) {
        // The mode in the response, not from, drives these views; "ALL" hides both search and
        // manual selection.
        if (model.getData().getSlaveMode().equals("ALL")){
            sou.setVisibility(View.GONE);
            Log.d("jkjgbbhb","ffff2");
            selectshoplayout.setVisibility(View.GONE);
        }else {
            sou.setVisibility(View.VISIBLE);
            selectshoplayout.setVisibility(View.VISIBLE);
        }
        // Every mode change, including the echo from getModelSuccess, ends in a fresh page 1 load
        // with the current keyword.
        mPageIndex = 1;
        selectGoodsListPresenter.getSelectGoodsList(mPageIndex, name);
        Log.d("hjkfhb","vhjfds4");
    }

    @Override
    public void getModelSuccess(GetModeModel model) {


        String string = model.getData().getSlaveMode();


        // from is set before SetModel, so getSelectGoodsListModel already sees the new mode when
        // the list arrives; sending the same mode back routes the load through setModelSuccess.
        from = string;
        SetModelBean bean = new SetModelBean();
        bean.setSlaveMode(string);
        selectGoodsListPresenter.SetModel(bean);



    }

    @Override
    public void getModelFail(int code, String msg) {

    }

    @Override
    public void getSelectGoodsListModel(SelectGoodsListModel model) {


        // An empty later page leaves the views untouched; only an empty page 1 switches to the
        // empty layout.
        if (model.getData().getRecords().size() == 0) {
            if (mPageIndex == 1) {
                // An empty plain load hides search, but an empty search result keeps it visible so
                // the keyword can be changed, and clears frommsou for the next load.
                if (!frommsou.equals("yes")){
                    sou.setVisibility(View.GONE);
                }else {
                    frommsou = "no";
                    sou.setVisibility(View.VISIBLE);
                }

                wulayout.setVisibility(View.VISIBLE);
                baseSlyRefresh2.setVisibility(View.GONE);
                // In "ALL" mode no manual-pick prompt is offered; other modes swap the selection
                // bar for selectshopko.
                if ("ALL".equals(from)){
                    selectshopko.setVisibility(View.GONE);
                }else {
                    selectshoplayout.setVisibility(View.GONE);
                    selectshopko.setVisibility(View.VISIBLE);
                }
            }

        } else {
            baseSlyRefresh2.setVisibility(View.VISIBLE);
            wulayout.setVisibility(View.GONE);
            tishi.setVisibility(View.VISIBLE);
            if ("ALL".equals(from)){
                sou.setVisibility(View.GONE);
                Log.d("jkjgbbhb","ffff1");
                tishitext.setText("默认展示全部产品库商品，并保持同步更新");
            }else {
                selectshoplayout.setVisibility(View.VISIBLE);
                sou.setVisibility(View.VISIBLE);
                tishitext.setText("需手动选品上架，不会同步商品库更新");
            }
        }

        // Every row hides its select box, and in "SELECT" mode rows also show share and delete.
        // Only the last row of the last page gets tobuttom: with getPages() 3, getCurrent() 3 and
        // 5 records, only index 4 is marked, while on page 2 no row is.
        for (int i = 0 ; i < model.getData().getRecords().size(); i++){
            model.getData().getRecords().get(i).setShowselect("no");
            if ("SELECT".equals(from)){
                model.getData().getRecords().get(i).setShowshareandxiajia("yes");
            }

            if (model.getData().getCurrent() == model.getData().getPages() && i == model.getData().getRecords().size() - 1){
                model.getData().getRecords().get(i).setTobuttom("yes");
            }
        }

        super.listLoadSuccess(model.getData().getRecords(), "tag");



    }

    @Override
    public void listLoadFail(String msg) {
    }


    @Override
    public void DeleteShopSuccess(SelectShopModel model) {
        // Reads the adapter after the local remove in tv_save, so deleting the last row switches
        // to the empty layout with the manual-pick prompt.
        if (selectListAdapter.mList.size() == 0) {
            sou.setVisibility(View.GONE);
            wulayout.setVisibility(View.VISIBLE);
            baseSlyRefresh2.setVisibility(View.GONE);
            selectshoplayout.setVisibility(View.GONE);
            selectshopko.setVisibility(View.VISIBLE);
        }
        Toast.makeText(this, "下架商品成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Wired by the binder to iv_left, iv_right_2, piliangxiajia, xuanpinshangjia and selectshopko.
     * SelectShopActivity gets "xiajia" from the batch button and "shangjia" from both add buttons.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right_2:
                showpop(rootlayout);
                break;
            case R.id.piliangxiajia:
                intent = new Intent(this,SelectShopActivity.class);
                intent.putExtra("from","xiajia");
                startActivity(intent);

                break;
            case R.id.xuanpinshangjia:
                intent = new Intent(this,SelectShopActivity.class);
                intent.putExtra("from","shangjia");
                startActivity(intent);
                break;
            case R.id.selectshopko:
                intent = new Intent(this,SelectShopActivity.class);
                intent.putExtra("from","shangjia");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Any String posted on EventBus, whatever its text, switches the server mode to "SELECT" and
     * reloads through setModelSuccess. from is not changed here, so it keeps its old value until
     * the next getModelSuccess or popup confirm.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String string){
        mPageIndex = 1;
        SetModelBean bean = new SetModelBean();
        bean.setSlaveMode("SELECT");
        selectGoodsListPresenter.SetModel(bean);


    }

}
