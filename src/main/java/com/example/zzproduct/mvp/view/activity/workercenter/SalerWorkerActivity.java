/*
 * Shows the user's invitations on three tabs (有效, 审核中, 无效), each backed by a SalerWorkerFragment
 * page, and lets the user invite others. Counts arrive as MyTeamWork events on RxBus; each event
 * rewrites one tab title and stores its total in now_apply at that tab's position. The bottom
 * button's text is then picked from the count of the tab being shown, tracked in now_position. The
 * button opens a bottom share dialog; two of its icons fetch share settings from the server, load
 * an icon bitmap with Glide and pass it to ShareUtil, and a third opens SpreadWorkerActivity.
 */
package com.example.zzproduct.mvp.view.activity.workercenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.zzproduct.Adapter.orders.AdapterBaseViewpager;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.bean.SpreadWorkerBean;
import com.example.zzproduct.mvp.model.event.MyTeamWork;
import com.example.zzproduct.mvp.view.fragment.SalerWorkerFragment;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.ShareUtil;
import com.example.zzproduct.utils.TShow;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;
import com.timmy.tdialog.TDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class SalerWorkerActivity extends MBaseActivity {
    /**
     * View fields are package-private so the binder can assign and clear them.
     */
    ImageView iv_back;
    TextView title;
    SlidingTabLayout slidingtablayout;
    ViewPager vp_woker_myteam;
    TextView tv_saler_apply;
    private List<Fragment> fragmentList;
    private AdapterBaseViewpager adapterBaseViewpager = null;
    /**
     * Position of the page on screen, set in onPageSelected; starts at 0, the 有效 tab.
     */
    private int now_position = 0;
    /**
     * Latest total per tab, indexed by tab position (0 有效, 1 审核中, 2 无效). All slots start at 0, so
     * the button shows the invite text until a nonzero count arrives.
     */
    private int[] now_apply = new int[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        super.initView();
        // Dark status bar text on a white status bar, and the window resizes when the keyboard
        // opens.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        title.setText("我的邀请");
    }

    @Override
    public void initListener() {
        super.initListener();
        // Event index 0 updates the pending tab, 1 the valid tab, 2 the invalid tab
        addDisposable(RxBus.getDefault().toObservable(MyTeamWork.class).subscribe(work -> {
            // Example: an event with index 0 and total 3 sets tab 1 to "审核中(3)" and now_apply[1]
            // to 3; a total of 0 shows the bare label.
            if (work.getIndex() == 0)
            {
                if (work.getTotal()==0)
                {
                    slidingtablayout.getTitleView(1).setText("审核中");
                }else {
                    slidingtablayout.getTitleView(1).setText("审核中" + "(" + work.getTotal()+")");
                }
                now_apply[1] = work.getTotal();
            }else if (work.getIndex() == 2)
            {
                if (work.getTotal()==0)
                {
                    slidingtablayout.getTitleView(2).setText("无效");
                }else {
                    slidingtablayout.getTitleView(2).setText("无效" + "(" + work.getTotal()+")");
                }
                now_apply[2] = work.getTotal();
            }else if (work.getIndex() == 1)
            {
                if (work.getTotal()==0)
                {
                    slidingtablayout.getTitleView(0).setText("有效");
                }else {
                    slidingtablayout.getTitleView(0).setText("有效" + "(" + work.getTotal()+")");
                }
                now_apply[0] = work.getTotal();
            }
            // Runs after every event, including one whose index matches no branch. Example:
            // now_position 1 and now_apply[1] = 3 gives "继续邀请"; any zero count gives "邀请好友成为经销商".
            tv_saler_apply.setText(now_apply[now_position] == 0 ? "邀请好友成为经销商" : "继续邀请");
        }));
        // throttleFirst passes the first tap and drops further taps for one second, so a double
        // tap cannot act twice.
        addDisposable(RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            finish();
        }));
        addDisposable(RxView.clicks(tv_saler_apply).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            showShare();
        }));

    }


    /**
     * Full-width dialog at the bottom with the background dimmed to 0.53. Only the four registered
     * IDs report clicks. Cancel dismisses the dialog; the other three icons leave it open.
     */
    private void showShare() {
        new TDialog.Builder(getSupportFragmentManager())
                .setScreenWidthAspect(this, 1.0f)
                .setGravity(Gravity.BOTTOM)
                .setLayoutRes(R.layout.dialog_worker_share)
                .setDimAmount(0.53f)
                .addOnClickListener(R.id.tv_work_cancel, R.id.iv_worker_webchat,R.id.iv_worker_pyq, R.id.iv_worker_face)
                .setOnViewClickListener((viewHolder, view, tDialog) -> {
                    switch (view.getId()){
                        case R.id.tv_work_cancel:
                            tDialog.dismiss();
                            break;
                        case R.id.iv_worker_webchat:
                            // share_type is false for the webchat icon and true for the pyq icon;
                            // it is passed through unchanged to ShareUtil.shareWorker.
                            getShareMsg(false);
                            break;
                        case R.id.iv_worker_pyq:
                            getShareMsg(true);
                            break;
                        case R.id.iv_worker_face:
                            startActivity(new Intent(SalerWorkerActivity.this,SpreadWorkerActivity.class));
                            break;

                    }
                })
                .create().show();

    }
    /**
     * Requests the share settings on every tap. On code 200 with success, it loads a bitmap and,
     * once Glide delivers it, shares using the stored WORKER_ID and the returned title and
     * content. Any other response shows the server message, and a request error shows the error
     * message.
     */
    private void getShareMsg(boolean share_type)
    {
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
                        // jsoup's isBlank treats null, empty and whitespace-only strings as blank.
                        if (StringUtil.isBlank(bean.getData().getIcon()))
                        {
                            // A blank icon falls back to the bundled app_icon, so a bitmap is
                            // still available to share.
                            GlideApp.with(this)
                                    .asBitmap()
                                    .load(R.drawable.app_icon)
                                    .placeholder(R.drawable.app_icon)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            // The share happens only in onResourceReady. If the
                                            // Glide load fails, this callback is not called and
                                            // nothing is shared.
                                            ShareUtil.getInstance(SalerWorkerActivity.this).shareWorker(share_type, SPUtils.getString("WORKER_ID"), bean.getData().getShareTitle(), bean.getData().getShareContent(), resource);
                                        }
                                    });
                        }else {
                            GlideApp.with(this)
                                    .asBitmap()
                                    .load(bean.getData().getIcon())
                                    .placeholder(R.drawable.app_icon)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            ShareUtil.getInstance(SalerWorkerActivity.this).shareWorker(share_type, SPUtils.getString("WORKER_ID"), bean.getData().getShareTitle(), bean.getData().getShareContent(), resource);
                                        }
                                    });

                        }

                    }else {
                        TShow.showShort( bean.getMsg());
                    }
                }, (OnError) errorInfo -> {
                    TShow.showShort(errorInfo.getErrorMsg());
                });
    }
    /**
     * Titles and fragments are added in the same order, so tab position, page position and the
     * now_apply index all refer to the same page.
     */
    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        List<String> titles = new ArrayList<>();
        titles.add("有效");
        titles.add("审核中");
        titles.add("无效");
        fragmentList = new ArrayList<>();
        fragmentList.add(SalerWorkerFragment.get(0));
        fragmentList.add(SalerWorkerFragment.get(1));
        fragmentList.add(SalerWorkerFragment.get(2));

        adapterBaseViewpager = new AdapterBaseViewpager(getSupportFragmentManager(), titles, fragmentList);
        vp_woker_myteam.setAdapter(adapterBaseViewpager);


        // setViewPager is called after setAdapter because SlidingTabLayout takes its tab titles
        // from the pager's adapter and needs that adapter to be set already.
        slidingtablayout.setViewPager(vp_woker_myteam);
        slidingtablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching the page from a tab tap also fires onPageSelected below, so the button
                // text follows the change.
                vp_woker_myteam.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vp_woker_myteam.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Later count events read this position, so the button always reflects the tab on
                // screen.
                now_position =position;
                tv_saler_apply.setText(now_apply[now_position] == 0 ? "邀请好友成为经销商" : "继续邀请");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit of 3 covers more than the two neighbours any page can have, so all three pages
        // stay alive instead of being recreated on a swipe.
        vp_woker_myteam.setOffscreenPageLimit(titles.size());
    }


    @Override
    protected int getLayoutId() {
        // The layout must contain every ID that the binder looks up.
        return R.layout.activity_saler_worker;
    }

}
