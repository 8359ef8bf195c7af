/*
 * Lists activities from JiKeListPresenter in a single request with load-more turned off, and lets
 * the user open, inspect or share each one. Row callbacks from JiKeListAdapter start
 * ZuJianActivity with a title and page id, or start JiKeDetailActivity with the page id. For
 * sharing, a callback stores the page id, name and image in fields, asks for storage permissions
 * and shows a SharePopupWindow. The popup's listener then reads those fields. One option starts
 * SharePosterActivity. The other loads the image with Glide off the main thread and passes it to
 * ShareUtil together with a path built from the page id and two stored ids.
 */
package com.example.zzproduct.ui.activity.Me;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zzproduct.MBaseListActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.bean.JiKeHuoDongBean;
import com.example.zzproduct.mvp.presenter.JiKeListPresenter;
import com.example.zzproduct.mvp.presenter.JiKeListView;
import com.example.zzproduct.mvp.view.activity.SharePosterActivity;
import com.example.zzproduct.mvp.view.adapter.JiKeListAdapter;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.ShareUtil;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.SharePopupWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.evrolix.appbase.view.adapter.URecyclerAdapter;
import com.evrolix.libmvp.presenter.InjectPresenter;

import io.reactivex.functions.Consumer;

import java.util.List;

public class JiKeHuoDongActivity extends MBaseListActivity<JiKeHuoDongBean.DataBean> implements JiKeListView {
    /**
     * share sets these before the popup opens, and the popup listener and sentMiniShop read them
     * later, so each new share call overwrites them.
     */
    private String name, imagepath, id;


    ImageView ivLeft;
    RelativeLayout wulayout;
    SmartRefreshLayout baseSlyRefresh2;
    TextView tvTitle;
    RelativeLayout rootlayout;


    @InjectPresenter
    private JiKeListPresenter jiKeListPresenter;
    private JiKeListAdapter jiKeListAdapter;
    /**
     * A new popup is created on every showpop call. The listener dismisses it only for the haibao
     * option.
     */
    private SharePopupWindow takePhotoPopWin;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This local id is the clicked view's resource id, and it shadows the page-id field,
            // which is why that field is reached as JiKeHuoDongActivity.this.id.
            int id = v.getId();
            if (id == R.id.haibao) {
                takePhotoPopWin.dismiss();
                SharePosterActivity.start(JiKeHuoDongActivity.this, name, imagepath, JiKeHuoDongActivity.this.id);
            } else if (id == R.id.wx) {
                sentMiniShop(imagepath);
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
        tvTitle.setText("集客活动");
        baseSlyRefresh2.setEnableLoadMore(false);//是否在列表滚动到底部时触发加载事件
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        // Refresh reloads the whole list, and no page index is passed.
        jiKeListPresenter.getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        // Ends any load-more gesture at once, because all items arrive in one request.
        baseSlyRefresh2.finishLoadMore();
    }

    private JiKeListAdapter.OnItemChildClickListener onItemChildClickListener = new JiKeListAdapter.OnItemChildClickListener() {

        @Override
        public void look(int id, String tempPageId, String title) {
            Intent intent=new Intent(JiKeHuoDongActivity.this,ZuJianActivity.class);
            intent.putExtra("title",title);
            intent.putExtra("pageid",tempPageId);
            startActivity(intent);
        }

        @Override
        public void getCustomDetail(int id, String pageid) {
            startActivity(new Intent(JiKeHuoDongActivity.this, JiKeDetailActivity.class).putExtra("id", pageid));
        }

        @Override
        public void share(int id, String pageid, View view, String pageName, String produceImage) {
            // The qualifier is needed because the int parameter id shadows the String field.
            JiKeHuoDongActivity.this.id = pageid;
            name = pageName;
            imagepath = produceImage;
            //转发集客活动
            RxPermissions permissions = new RxPermissions(JiKeHuoDongActivity.this);
            // With several permissions requested together, the callback gets true only when all of
            // them are granted.
            permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        showpop(view);
                    } else {
                        TShow.showShort("请先开启权限");
                    }
                }
            });
        }
    };

    private void showpop(View view) {
        // A fresh popup is built on each call and shown at the bottom of the window that contains
        // the tapped view.
        takePhotoPopWin = new SharePopupWindow(this, onClickListener);
        takePhotoPopWin.setLayoutVisible("editone");
        takePhotoPopWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sets the window's alpha, where 1 is opaque and smaller values are more transparent, and adds
     * FLAG_DIM_BEHIND.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /***
     * 发送小程序到微信
     */
    public void sentMiniShop(String imageurl) {

        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap bitmap = null;
                try {
                    // submit().get() blocks until Glide finishes, which is why it runs in
                    // doInBackground. Any failure is printed and leaves the bitmap null.
                    bitmap = GlideApp.with(JiKeHuoDongActivity.this)
                            .asBitmap()
                            .load(imageurl)
                            .submit()
                            .get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                // Runs on the main thread and reads name and id as they are now. Example: with id
                // "42", SALERMAN_ID "7" and USER_ID "9", the path is
                // /pages/d/c/i?pageId=42&bindingDistributorId=7&storeId=9.
                ShareUtil.getInstance(JiKeHuoDongActivity.this).sharestore(name, result, "/pages/d/c/i?pageId=" + id + "&bindingDistributorId=" + SPUtils.getString("SALERMAN_ID") + "&storeId=" + SPUtils.getString("USER_ID") + "");
            }
        }.execute();
    }

    @Override
    public URecyclerAdapter<JiKeHuoDongBean.DataBean> bindAdapter() {
        jiKeListAdapter = new JiKeListAdapter(JiKeHuoDongActivity.this);
        // Attaches the row-action listener before the adapter is returned, so the look,
        // getCustomDetail and share callbacks are in place from the first bind.
        jiKeListAdapter.setOnItemChildClickListener(onItemChildClickListener);
        return jiKeListAdapter;
    }

    @Override
    public void itemClick(int position, JiKeHuoDongBean.DataBean item) {

    }

    @Override
    public void failData(int status, String msg) {

    }

    @Override
    public void showData(List<JiKeHuoDongBean.DataBean> list) {
        super.listLoadSuccess(list);
        // Only the first page switches between wulayout and the list. Both branches set
        // visibility, so a later non-empty refresh brings the list back after an empty one.
        if (mPageIndex == 1) {
            if (list.size() == 0) {
                wulayout.setVisibility(View.VISIBLE);
                baseSlyRefresh2.setVisibility(View.GONE);
            } else {
                wulayout.setVisibility(View.GONE);
                baseSlyRefresh2.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ji_ke_huo_dong;
    }

    /**
     * The binder calls this when iv_left is tapped.
     */
    public void onViewClicked() {
        finish();
    }

}
