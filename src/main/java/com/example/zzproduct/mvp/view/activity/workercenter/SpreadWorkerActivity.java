/*
 * Shows poster styles in a horizontal carousel that snaps to one item, with a dot row showing
 * which poster is selected, and offers actions to share, save or copy an invite link.
 * initVariables fetches the salesman extension settings, wraps each styleJson entry as a
 * BaseEntity for the adapter, and sizes the dot row to the number of entries. When scrolling
 * stops, the dot position is updated, and dotView.getCurrentposition() is the shared state the
 * share and save actions use to pick the poster. That poster's view is rendered to a bitmap with
 * ImageUtil.getViewBp. The help icon opens WorkerRuleActivity with a rule key.
 */
package com.example.zzproduct.mvp.view.activity.workercenter;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.bean.SpreadWorkerBean;
import com.example.zzproduct.mvp.view.adapter.AdaterSpread;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.GalleryItemDecoration;
import com.example.zzproduct.utils.ImageUtil;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.ShareUtil;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.DoTView2;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.evrolix.libutil.FileUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

public class SpreadWorkerActivity extends MBaseActivity {
    ImageView iv_back;
    TextView title;
    ImageView iv_right;
    RecyclerView rv_worker_spread;
    DoTView2 dotView;
    ImageView iv_worker_webchat;
    ImageView iv_worker_pyq;
    ImageView iv_worker_save;
    ImageView iv_worker_copy;
    private AdaterSpread adater;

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
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        title.setText("推广海报");
        // The right-hand icon is shown with a 19 dp square question image; tapping it opens the
        // rules screen.
        iv_right.setVisibility(View.VISIBLE);
        GlideApp.with(this).load(R.mipmap.icon_question)
                .override(AppUtil.dp2Px(this, 19), AppUtil.dp2Px(this, 19))
                .centerCrop()
                .into(iv_right);
        initRecycleview();
    }

    /**
     * The adapter starts with an empty list and is filled once the request returns.
     * LinearSnapHelper brings the item nearest the centre to rest after a fling.
     */
    private void initRecycleview()
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_worker_spread.setLayoutManager(linearLayoutManager);
        rv_worker_spread.addItemDecoration(new GalleryItemDecoration());
        final LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(rv_worker_spread);
        adater = new AdaterSpread(new ArrayList<>(),this);
        rv_worker_spread.setAdapter(adater);
        rv_worker_spread.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                {
                    // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully
                    // visible; the dot is then left where it was.
                    int position = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position >= 0 && adater.getItemCount() > 0)
                    {
                        // The modulo keeps the dot inside 0 to count−1. Example: position 4 with 3
                        // items selects dot 1.
                        dotView.setSelectPosition(position%adater.getItemCount());
                    }
                }
            }
        });
    }
    @Override
    public void initListener() {
        super.initListener();
        addDisposable(RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            finish();
        }));
        addDisposable(RxView.clicks(iv_worker_webchat).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // The poster under the current dot is rendered to a bitmap. false is used for the
            // webchat icon and true for the pyq icon.
            ShareUtil.getInstance(SpreadWorkerActivity.this).sharePic(false, ImageUtil.getViewBp(adater.getSharePic(dotView.getCurrentposition())));
        }));
        addDisposable(RxView.clicks(iv_worker_pyq).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            ShareUtil.getInstance(SpreadWorkerActivity.this).sharePic(true, ImageUtil.getViewBp(adater.getSharePic(dotView.getCurrentposition())));
        }));
        // RxPermissions.ensure asks for both storage permissions if needed and emits one boolean
        // per tap, true only when both are granted.
        addDisposable(RxView.clicks(iv_worker_save).throttleFirst(1, TimeUnit.SECONDS).compose(new RxPermissions(this).ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)).subscribe(allGranted -> {
            if (allGranted) {
                FileUtil.saveImageToGallery(this, ImageUtil.getViewBp(adater.getSharePic(dotView.getCurrentposition())));
                TShow.showShort("保存成功");
            } else {
                Toast.makeText(this, "请先开启权限", Toast.LENGTH_SHORT).show();
            }
        }));
        addDisposable(RxView.clicks(iv_worker_copy).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // The invite link is built from values in SharedPreferences, each URL encoded.
            // Any that are unset are appended as returned by SPUtils.
            StringBuffer buffer = new StringBuffer();
            buffer.append("https://h5.app.example/agentRegister")
                    .append("?tenantCode=").append(Uri.encode(SPUtils.getString("Tenant-Code")))
                    .append("&salesmanId=").append(Uri.encode(SPUtils.getString("WORKER_ID")))
                    .append("&app_name=").append(Uri.encode(SPUtils.getString("APP_NAME")))
                    .append("&company=").append(Uri.encode(SPUtils.getString("COMPANY_NAME")));

            // The finished link is copied through AppUtil.copyString.
            AppUtil.copyString(this, buffer.toString());
        }));
        addDisposable(RxView.clicks(iv_right).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            Intent intent = new Intent(this, WorkerRuleActivity.class);
            // The "data" extra carries the rule key INVITATION_SALESMAN_RULE for the rules screen.
            intent.putExtra("data", "INVITATION_SALESMAN_RULE");
            startActivity(intent);
        }));

    }


    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);

        // The request runs once when the screen is set up; RxLife ties it to this activity and
        // delivers the result on the main thread.
        RxHttp.get("/zwx-system/sysSalesmanSetting/getSalesmanExtension")
                .asObject(SpreadWorkerBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                }).as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess())
                    {
                        // processData expects styleJson to be a list; each entry becomes one
                        // carousel item.
                        adater.setNewData(processData(bean.getData().getStyleJson()));
                        dotView.setDotSize(AppUtil.dp2Px(this,3), AppUtil.dp2Px(this,3), AppUtil.dp2Px(this,6), AppUtil.dp2Px(this,2));
                        // One dot per style, with the first dot selected.
                        dotView.initialize(bean.getData().getStyleJson().size(), 0);
                        // With more than two styles the carousel moves to the second item, and the
                        // dot is set directly. Example: 3 styles scroll to item 1 and select dot
                        // 1; with 1 or 2 styles it stays at 0.
                        if (bean.getData().getStyleJson().size()>2)
                        {
                            rv_worker_spread.smoothScrollToPosition(1);
                            dotView.setSelectPosition(1);
                        }
                    }else {
                        TShow.showShort( bean.getMsg());
                    }
                }, (OnError) errorInfo -> {
                    TShow.showShort(errorInfo.getErrorMsg());
                });
    }

    /**
     * data must be a List; a value of another type fails the cast with ClassCastException. Each
     * element is wrapped in order as a BaseEntity of type 1, and an empty list gives an empty
     * result.
     */
    private List<BaseEntity> processData(Object data)
    {
        List<Object> objects = (List<Object>) data;
        List<BaseEntity> returndata = new ArrayList<>();
        for(int i = 0;i<objects.size();i++)
        {
            returndata.add(new BaseEntity(1,objects.get(i)));
        }
        return returndata;
    }

    @Override
    protected int getLayoutId() {
        // This layout must hold all nine views that the binder requires.
        return R.layout.activity_spread_worker;
    }

}
