/*
 * Runs the worker center screen, which has four states chosen by the worker's audit status: an
 * application form with rule items, a pending notice, a rejection notice with the reason, and an
 * income dashboard. initView prepares the toolbar, the help popup and the rules list, and fetches
 * the customer service phone. initVariables asks the presenter for the worker record, and
 * getWorker uses that record to pick the visible panel. Approved workers then get totals through
 * presenter.getEntry, which the day tabs in chooseDay call again and getHeadEntrySuccess displays.
 * The shared state is the single popup and its content view, the rules adapter and the service
 * phone, and every click passes through a one second throttle.
 */
package com.example.zzproduct.mvp.view.activity.workercenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.ErrorConsumer;
import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.bean.HomeEntryBean;
import com.example.zzproduct.mvp.model.bean.KeFuModel;
import com.example.zzproduct.mvp.model.bean.SpreadWorkerBean;
import com.example.zzproduct.mvp.model.bean.WorkerBean;
import com.example.zzproduct.mvp.presenter.WorkerCenter.WorkerCenterPresenter;
import com.example.zzproduct.mvp.presenter.WorkerCenter.WorkerCenterView;
import com.example.zzproduct.mvp.view.adapter.AdApterWorkerRule;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.ShareUtil;
import com.example.zzproduct.utils.TShow;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.evrolix.libmvp.presenter.InjectPresenter;
import com.evrolix.libutil.IntentUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * Implements WorkerCenterView, so getWorker and getHeadEntrySuccess are the entry points through
 * which presenter results reach these views.
 */
public class WorkerCenterActivity extends MBaseActivity implements WorkerCenterView {
    @InjectPresenter
    WorkerCenterPresenter presenter;
    /**
     * One popup is shared by both income help icons; each click swaps the text in tv_work_question
     * before showing it, so only one explanation is visible at a time.
     */
    private PopupWindow mPopup;//弹窗类
    /**
     * Inflated once in initPopuWindow and reused; calculatePopWindowPos measures it, and the click
     * handlers read that measured width right after.
     */
    private View contentView = null;//加载布局
    /**
     * Set by getCsMessage, falling back to the stored SERVICE_PHONE when the request fails before
     * any success; the cash out dialog reads it when the dialog is built and again when dialing.
     */
    private String serverphone;//客服电话

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worker_center;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Builds the popup and the rules list here, before any presenter result or click can reach
     * mPopup, tv_work_question or adApterWorker.
     */
    @Override
    public void initView() {
        super.initView();
        // Sets dark status bar text on a white bar, and the window resizes when the soft keyboard
        // opens.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        // The title is the string stored under WORKER_NAME followed by the center suffix, so it
        // follows whatever value was saved under that key.
        title.setText(SPUtils.getString("WORKER_NAME") + "中心");
        // Shown here, but getWorker hides it again and shows it only for audit status 1, so once
        // the record loads the rule icon is visible only to approved workers.
        iv_right.setVisibility(View.VISIBLE);
        // The isRecruit extra decides the bottom area: exactly "0" labels the apply button with
        // the worker name, and any other value hides workerlayout entirely.
        if (getIntent().getStringExtra("isRecruit").equals("0")) {
            tv_worker_applying.setText("申请成为" + SPUtils.getString("WORKER_NAME"));
        } else {
            workerlayout.setVisibility(View.GONE);
        }

        // Loads the question icon into iv_right at 19dp square, converted to pixels for this
        // screen's density.
        GlideApp.with(this).load(R.mipmap.icon_question).override(AppUtil.dp2Px(this, 19), AppUtil.dp2Px(this, 19)).centerCrop().into(iv_right);
        initPopuWindow();
        initRecycleview();
        // Starts the phone lookup here so serverphone can be filled before the cash out dialog is
        // opened.
        getCsMessage();

    }


    /**
     * Starts the rules list with an empty list and a vertical layout; getWorker later replaces the
     * data with the processed rule items.
     */
    private void initRecycleview() {
        rv_worker_applying.setLayoutManager(new LinearLayoutManager(WorkerCenterActivity.this, LinearLayoutManager.VERTICAL, false));
        adApterWorker = new AdApterWorkerRule(new ArrayList<>());
        rv_worker_applying.setAdapter(adApterWorker);
    }

    /**
     * Created in initRecycleview and given data only in the never-applied branch of getWorker.
     */
    private AdApterWorkerRule adApterWorker;

    /**
     * Builds the help popup around contentView; the content view is inflated only the first time,
     * so later calls reuse it.
     */
    private void initPopuWindow() {
        if (contentView == null) {
            contentView = LayoutInflater.from(this).inflate(
                    R.layout.layout_work_message, null);
        }
        // Looked up directly in the popup layout; the help icon click handlers write their
        // explanation into it.
        tv_work_question = contentView.findViewById(R.id.tv_work_question);
        mPopup = new PopupWindow(contentView);
        // Fixed width of 139dp, with a height that wraps the text; calculatePopWindowPos does its
        // own measurement of contentView rather than reading these values.
        mPopup.setWidth(AppUtil.dp2Px(this, 139));
        mPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty ColorDrawable gives the popup a transparent background, which PopupWindow needs
        // before outside touches can dismiss it.
        mPopup.setBackgroundDrawable(new ColorDrawable());
        mPopup.setOutsideTouchable(true);
        // Every dismissal, whether by outside touch, back key or onBackPressed, restores the 1f
        // alpha that the help icon clicks lower to 0.3f.
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppUtil.backgroundAlpha(1f, WorkerCenterActivity.this);
            }
        });
        // Back key events that reach contentView dismiss the popup; returning false leaves the
        // event unconsumed.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        mPopup.dismiss();
                }
                return false;
            }
        });
        ButterKnife.bind(contentView);
    }

    /**
     * These view fields are package private and stay null until
     * WorkerCenterActivity$$ViewBinder.bind assigns them from the ids listed there; title, iv_back
     * and iv_right come from tv_title, iv_left and iv_right_1.
     */
    TextView title;
    ImageView iv_back;
    ImageView iv_right;
    LinearLayout rl_worker_applying;
    RecyclerView rv_worker_applying;
    RelativeLayout rl_worker_apply;
    TextView tv_back;
    RelativeLayout rl_worker_err;
    TextView tv_worker_err;
    TextView tv_worker_service;
    TextView tv_worker_apply_again;
    TextView tv_worker_applying;
    ScrollView sv_worker;
    TextView tv_worker_income;
    TextView tv_worker_entry_ing_label;
    TextView tv_worker_entry_ing;
    TextView label_worker;
    TextView tv_worker_entry_finish;
    TextView tv_worker_today;
    TextView tv_worker_yesterday;
    TextView tv_worker_sevenday;
    TextView tv_worker_thirtyday;
    TextView tv_dealer_num;
    TextView tv_pay_num;
    TextView tv_future_income;
    TextView tv_finish_income;
    RelativeLayout rl_worker_invite;
    RelativeLayout rl_worker_share;
    RelativeLayout rl_worker_cash_out;
    ImageView iv_future_question;
    ImageView iv_already_question;
    RelativeLayout rl_worker_myteam;
    RelativeLayout rl_saler;
    TextView tv_worker_more;
    RelativeLayout rl_extend_orders;
    RelativeLayout workerlayout;

    /**
     * Requests the worker record from the presenter; dashboard totals are first requested from
     * getWorker, and only when the audit status is 1.
     */
    @Override
    public void initVariables(Bundle bundle) {
        super.initVariables(bundle);
        presenter.getWorker();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Every subscription goes to addDisposable, and each stream uses throttleFirst with one
        // second, so further taps within a second of the first are ignored.
        addDisposable(
                RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickUnit -> {
                    finish();
                }),
                RxView.clicks(tv_worker_applying).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickUnit -> {
                    presenter.applyWorker();
                }),
                RxView.clicks(tv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickUnit -> {
                    finish();
                }),
                RxView.clicks(tv_worker_service).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickUnit -> {
                    // Dials the number stored under SERVICE_PHONE rather than serverphone from
                    // getCsMessage, so this button and the cash out dialog read different sources.
                    startActivity(IntentUtils.getDialIntent(SPUtils.getString("SERVICE_PHONE")));
                }),
                RxView.clicks(tv_worker_apply_again).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickUnit -> {
                    presenter.applyWorkerAgain();
                }),
                RxView.clicks(tv_worker_income).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickUnit -> {
                    startActivity(new Intent(this, IncomeWorkerActivity.class));
                }),
                RxView.clicks(tv_worker_entry_ing_label).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickUnit -> {
                    // The label and the amount for pending income open EntryWorkerActivity with
                    // different extra keys, "data" here and "status" below, both set to 0; the
                    // finished pair uses "status" 1 and "data" 1 in the same way.
                    Intent intent = new Intent(this, EntryWorkerActivity.class);
                    intent.putExtra("data", 0);
                    startActivity(intent);
                }),
                RxView.clicks(tv_worker_entry_ing).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickUnit -> {
                    Intent intent = new Intent(this, EntryWorkerActivity.class);
                    intent.putExtra("status", 0);
                    startActivity(intent);
                }),
                RxView.clicks(label_worker).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickUnit -> {
                    Intent intent = new Intent(this, EntryWorkerActivity.class);
                    intent.putExtra("status", 1);
                    startActivity(intent);
                }),
                RxView.clicks(tv_worker_entry_finish).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickUnit -> {
                    Intent intent = new Intent(this, EntryWorkerActivity.class);
                    intent.putExtra("data", 1);
                    startActivity(intent);
                }),
                RxView.clicks(iv_future_question).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickUnit -> {
                    tv_work_question.setText("指定时间内已付款的推广订单预估分佣收益");
                    // calculatePopWindowPos measures contentView first, so the getMeasuredWidth
                    // call on the next line reads a fresh value. Example: a screen width of 1080,
                    // a popup width of 417 and an icon width of 57 give x = 663 - 208 + 57 = 512,
                    // with y pushed 2dp down.
                    int[] pos = calculatePopWindowPos(iv_future_question, contentView);
                    mPopup.showAtLocation(iv_future_question, Gravity.NO_GRAVITY,
                            pos[0] - contentView.getMeasuredWidth() / 2 + iv_future_question.getMeasuredWidth(), pos[1] + AppUtil.dp2Px(this, 2));
                    // Pairs with the 1f call in the popup's dismiss listener.
                    AppUtil.backgroundAlpha(0.3f, this);
                }),
                RxView.clicks(iv_already_question).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickUnit -> {
                    tv_work_question.setText("指定时间内推广订单的实际入账佣金收益");
                    int[] pos = calculatePopWindowPos(iv_already_question, contentView);
                    // For the settled income icon, the half width is added rather than subtracted,
                    // plus 3dp, so the popup shifts right of the same base position: with the
                    // numbers above at 3 pixels per dp, x = 663 + 208 + 57 + 9 = 937.
                    mPopup.showAtLocation(iv_already_question, Gravity.NO_GRAVITY,
                            pos[0] + contentView.getMeasuredWidth() / 2 + iv_already_question.getMeasuredWidth() + AppUtil.dp2Px(this, 3), pos[1] + AppUtil.dp2Px(this, 2));
                    AppUtil.backgroundAlpha(0.3f, this);
                }),
                RxView.clicks(tv_worker_today).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickUnit -> {
                    // The tab values 0, 1, 7 and 30 are restyled and then passed unchanged to
                    // presenter.getEntry.
                    chooseDay(0);
                }),
                RxView.clicks(tv_worker_yesterday).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickUnit -> {
                    chooseDay(1);
                }),
                RxView.clicks(tv_worker_sevenday).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickUnit -> {
                    chooseDay(7);
                }),
                RxView.clicks(tv_worker_thirtyday).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickUnit -> {
                    chooseDay(30);
                }),
                RxView.clicks(rl_worker_invite).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickUnit -> {
                    // 邀请好友
                    showShare();
                }),
                RxView.clicks(rl_worker_share).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickUnit -> {
                    // 爆款推广
                    startActivity(new Intent(this, SpreadWorkerActivity.class));
                }),
                RxView.clicks(rl_worker_cash_out).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickUnit -> {
                    // 申请提现，联系客服线下结算
                    showCashOut();
                }),
                RxView.clicks(rl_worker_myteam).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickUnit -> {
                    startActivity(new Intent(this, MyTeamWorkerActivity.class));
                }),
                RxView.clicks(rl_saler).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickUnit -> {
                    startActivity(new Intent(this, SalerWorkerActivity.class));
                }),
                RxView.clicks(tv_worker_more).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickUnit -> {
                    startActivity(new Intent(this, StatisticalWorkerActivity.class));
                }),
                RxView.clicks(rl_extend_orders).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickUnit -> {
                    startActivity(new Intent(this, ExtendOrdersActivity.class));
                }),
                RxView.clicks(iv_right).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickUnit -> {
                    // Opens the rules page with the "SALESMAN_RULE" key in the "data" extra.
                    Intent intent = new Intent(this, WorkerRuleActivity.class);
                    intent.putExtra("data", "SALESMAN_RULE");
                    startActivity(intent);
                })
        );
    }

    /**
     * Shows a centred 275dp dialog that offers a call to customer service for a cash out; the
     * dialog text and the dial target both use serverphone as it stands when the dialog is built
     * or tapped.
     */
    private void showCashOut() {
        TDialog.Builder builder = new TDialog.Builder(getSupportFragmentManager()).setWidth(AppUtil.dp2Px(this, 275))
                .setGravity(Gravity.CENTER).setLayoutRes(R.layout.popup_pay_order).setDimAmount(0.53f)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tv_title, "申请提现");
                        viewHolder.setText(R.id.tv_popu_content, "订单收益提现需联系平台客服进行线下人工结算，客服电话：" + serverphone);
                        viewHolder.setText(R.id.tv_dimiss, "暂不联系");
                        viewHolder.setText(R.id.tv_contine, "联系客服");
                    }
                })
                .addOnClickListener(R.id.tv_dimiss, R.id.tv_contine).setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.tv_dimiss:
                                tDialog.dismiss();
                                break;
                            case R.id.tv_contine:
                                // This handler dials without dismissing the dialog; only the
                                // tv_dimiss case closes it.
                                startActivity(IntentUtils.getDialIntent(serverphone));
                                break;
                        }
                    }
                });
        TDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Fetches the customer service detail for the tenant code stored under Tenant-Code and keeps
     * only its phone number, in serverphone.
     */
    public void getCsMessage() {
        RxHttp.get("/zwx-system/config/customer-service/detail").add("tenantCode", SPUtils.getString("Tenant-Code")).asObject(KeFuModel.class)
                .subscribe(new Consumer<KeFuModel>() {
                    @Override
                    public void accept(KeFuModel keFuModel) throws Exception {
                        serverphone = keFuModel.getData().getCustomerServiceCall();
                    }
                }, new ErrorConsumer() {
                    // Failures keep serverphone's previous value, or use the stored SERVICE_PHONE
                    // if no request has succeeded.
                    @Override
                    public void error(ErrorInfo errorInfo) {
                        if (serverphone == null) {
                            serverphone = SPUtils.getString("SERVICE_PHONE");
                        }
                    }
                });
    }

    /**
     * Shows a full width bottom share sheet; iv_worker_webchat and iv_worker_pyq both go through
     * getShareMsg and differ only in the timeline flag (false and true), and tv_work_cancel closes
     * the sheet.
     */
    private void showShare() {
        TDialog.Builder builder = new TDialog.Builder(getSupportFragmentManager()).setScreenWidthAspect(this, 1f).setGravity(Gravity.BOTTOM)
                .setLayoutRes(R.layout.dialog_worker_share).setDimAmount(0.53f)
                .addOnClickListener(R.id.tv_work_cancel, R.id.iv_worker_webchat, R.id.iv_worker_pyq, R.id.iv_worker_face).setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.tv_work_cancel:
                                tDialog.dismiss();
                                break;
                            case R.id.iv_worker_webchat:
                                getShareMsg(false);
                                break;
                            case R.id.iv_worker_pyq:
                                getShareMsg(true);
                                break;
                            case R.id.iv_worker_face:
                                // Opens SpreadWorkerActivity, the same screen as the
                                // rl_worker_share row, and leaves the sheet open.
                                startActivity(new Intent(WorkerCenterActivity.this, SpreadWorkerActivity.class));
                                break;
                        }
                    }
                });
        TDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Loads the share settings from the server, turns the icon into a bitmap with Glide, and
     * passes it to ShareUtil with the share title, the content and the stored WORKER_ID;
     * isTimeLine is forwarded unchanged.
     */
    private void getShareMsg(boolean isTimeLine) {
        // RxLife.asOnMain delivers results on the main thread and ties the request to this
        // activity's lifecycle, so the Glide and toast calls below run on the UI thread.
        RxHttp.get("/zwx-system/sysSalesmanSetting/getSalesmanExtension").asObject(SpreadWorkerBean.class).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(final Disposable disposable) throws Exception {
            }
        }).as(RxLife.asOnMain(this)).subscribe(new Consumer<SpreadWorkerBean>() {

            @Override
            public void accept(SpreadWorkerBean cityBean) throws Exception {
                // Both a 200 code and the success flag are required; otherwise the server message
                // is shown as a toast.
                if (cityBean.getCode() == 200 && cityBean.isSuccess()) {
                    // A blank icon, as judged by jsoup's StringUtil.isBlank, falls back to the
                    // bundled app icon so the share still has an image to send.
                    if (StringUtil.isBlank(cityBean.getData().getIcon())) {
                        GlideApp.with(WorkerCenterActivity.this).asBitmap().load(R.drawable.app_icon).placeholder(R.drawable.app_icon).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Sharing starts only once Glide delivers the bitmap; if the load
                                // fails, onResourceReady is not called and nothing is shared.
                                ShareUtil.getInstance(WorkerCenterActivity.this).shareWorker(isTimeLine, SPUtils.getString("WORKER_ID"), cityBean.getData().getShareTitle(), cityBean.getData().getShareContent(), resource);
                            }
                        });
                    } else {
                        GlideApp.with(WorkerCenterActivity.this).asBitmap().load(cityBean.getData().getIcon()).placeholder(R.drawable.app_icon).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                ShareUtil.getInstance(WorkerCenterActivity.this).shareWorker(isTimeLine, SPUtils.getString("WORKER_ID"), cityBean.getData().getShareTitle(), cityBean.getData().getShareContent(), resource);
                            }
                        });
                    }
                } else {
                    TShow.showShort(cityBean.getMsg());
                }
            }
        }, new ErrorConsumer() {
            @Override
            public void error(ErrorInfo errorInfo) {
                // Request failures show the message carried in ErrorInfo.
                TShow.showShort(errorInfo.getErrorMsg());
            }
        });
    }

    /**
     * Restyles the four period tabs so that only the chosen one gets white text, then requests
     * that period's totals; the end tabs use half-rounded drawables and the middle ones use
     * round_red_0dp when unselected.
     */
    private void chooseDay(int days) {
        switch (days) {
            case 0:
                tv_worker_today.setBackgroundResource(R.drawable.round_red_white_left_halft);
                tv_worker_yesterday.setBackgroundResource(R.drawable.round_red_0dp);
                tv_worker_sevenday.setBackgroundResource(R.drawable.round_red_0dp);
                tv_worker_thirtyday.setBackgroundResource(R.drawable.round_white_red_right_halft);
                tv_worker_today.setTextColor(getResources().getColor(R.color.white));
                tv_worker_yesterday.setTextColor(getResources().getColor(R.color.red));
                tv_worker_sevenday.setTextColor(getResources().getColor(R.color.red));
                tv_worker_thirtyday.setTextColor(getResources().getColor(R.color.red));
                break;
            case 1:
                tv_worker_today.setBackgroundResource(R.drawable.round_white_red_left_halft);
                tv_worker_yesterday.setBackgroundResource(R.color.red);
                tv_worker_sevenday.setBackgroundResource(R.drawable.round_red_0dp);
                tv_worker_thirtyday.setBackgroundResource(R.drawable.round_white_red_right_halft);
                tv_worker_today.setTextColor(getResources().getColor(R.color.red));
                tv_worker_yesterday.setTextColor(getResources().getColor(R.color.white));
                tv_worker_sevenday.setTextColor(getResources().getColor(R.color.red));
                tv_worker_thirtyday.setTextColor(getResources().getColor(R.color.red));
                break;
            // Example: chooseDay(7) gives sevenday a plain red background with white text and puts
            // the other three back on their unselected drawables with red text.
            case 7:
                tv_worker_today.setBackgroundResource(R.drawable.round_white_red_left_halft);
                tv_worker_yesterday.setBackgroundResource(R.drawable.round_red_0dp);
                tv_worker_sevenday.setBackgroundResource(R.color.red);
                tv_worker_thirtyday.setBackgroundResource(R.drawable.round_white_red_right_halft);
                tv_worker_today.setTextColor(getResources().getColor(R.color.red));
                tv_worker_yesterday.setTextColor(getResources().getColor(R.color.red));
                tv_worker_sevenday.setTextColor(getResources().getColor(R.color.white));
                tv_worker_thirtyday.setTextColor(getResources().getColor(R.color.red));
                break;
            case 30:
                tv_worker_today.setBackgroundResource(R.drawable.round_white_red_left_halft);
                tv_worker_yesterday.setBackgroundResource(R.drawable.round_red_0dp);
                tv_worker_sevenday.setBackgroundResource(R.drawable.round_red_0dp);
                tv_worker_thirtyday.setBackgroundResource(R.drawable.round_red_white_right_halft);
                tv_worker_today.setTextColor(getResources().getColor(R.color.red));
                tv_worker_yesterday.setTextColor(getResources().getColor(R.color.red));
                tv_worker_sevenday.setTextColor(getResources().getColor(R.color.red));
                tv_worker_thirtyday.setTextColor(getResources().getColor(R.color.white));
                break;
        }

        // Runs for every value, including values that match no case; those values change no tab
        // styling.
        presenter.getEntry(days);
    }

    /**
     * Returns a screen position for the popup: x always aligns the popup's right edge with the
     * screen edge, and y places the popup below the anchor unless there is too little room, in
     * which case it goes above.
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = anchorView.getContext().getResources().getDisplayMetrics().heightPixels;
        final int screenWidth = anchorView.getContext().getResources().getDisplayMetrics().widthPixels;
        // 测量contentView
        contentView.measure(0, 0);
        int contentHeight = contentView.getMeasuredHeight();
        int contentWidth = contentView.getMeasuredWidth();
        // 计算contentView的坐标
        boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < contentHeight);
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - contentWidth;// 右边对齐
            windowPos[1] = anchorLoc[1] - contentHeight;
        } else {
            windowPos[0] = screenWidth - contentWidth;// 右边对齐
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    /**
     * A back press first closes the help popup if it is showing; the activity handles back in the
     * usual way only when no popup is shown.
     */
    @Override
    public void onBackPressed() {
        if (mPopup != null && mPopup.isShowing())
            mPopup.dismiss();
        else {
            super.onBackPressed();
        }
    }

    /**
     * Belongs to the popup layout, not the activity layout, and is set in initPopuWindow.
     */
    TextView tv_work_question;

    /**
     * Writes the period totals into the dashboard; the amounts get a ￥ prefix, while the salesman
     * and order counts are set without one.
     */
    @Override
    public void getHeadEntrySuccess(HomeEntryBean.DataBean dataBean) {
        tv_worker_income.setText("￥" + dataBean.getTotalAmount());
        tv_worker_entry_ing.setText("￥" + dataBean.getIncomingAmount());
        tv_worker_entry_finish.setText("￥" + dataBean.getIncomeAmount());
        tv_dealer_num.setText(dataBean.getSalesmanNum());
        tv_pay_num.setText(dataBean.getOrderNum());
        tv_future_income.setText("￥" + dataBean.getEstimateIncome());
        tv_finish_income.setText("￥" + dataBean.getHadIncomeAmount());
    }

    @Override
    public void getWorker(WorkerBean.DataBean dataBean) {
        // The id is stored before any branching, so the WORKER_ID used by sharing is updated in
        // every state.
        SPUtils.put("WORKER_ID", dataBean.getId());
        //默认隐藏规则按钮
        iv_right.setVisibility(View.GONE);
        if (null == dataBean || null == dataBean.getId() || dataBean.getAuditStatus() == -1) {
            //没有申请过
            rl_worker_applying.setVisibility(View.VISIBLE);
            rl_worker_apply.setVisibility(View.GONE);
            rl_worker_err.setVisibility(View.GONE);
            sv_worker.setVisibility(View.GONE);
            //没有申请过显示申请制式条款
            adApterWorker.setNewData(processData(dataBean.getSysSalesmanRulesVO().getContent()));
        } else if (dataBean.getAuditStatus() == 0) {
            //审核中
            rl_worker_applying.setVisibility(View.GONE);
            rl_worker_apply.setVisibility(View.VISIBLE);
            rl_worker_err.setVisibility(View.GONE);
            sv_worker.setVisibility(View.GONE);
        } else if (dataBean.getAuditStatus() == 1) {
            // Only approved workers get the rule icon back, and they get today's totals through
            // getEntry(0); the today tab is not restyled here, so its look stays as the layout
            // defines it.
            iv_right.setVisibility(View.VISIBLE);
            //审核通过
            rl_worker_applying.setVisibility(View.GONE);
            rl_worker_apply.setVisibility(View.GONE);
            rl_worker_err.setVisibility(View.GONE);
            sv_worker.setVisibility(View.VISIBLE);
            //默认加载今天的头部数据
            presenter.getEntry(0);
        } else if (dataBean.getAuditStatus() == 2) {
            //审核失败，显示失败原因
            rl_worker_applying.setVisibility(View.GONE);
            rl_worker_apply.setVisibility(View.GONE);
            rl_worker_err.setVisibility(View.VISIBLE);
            sv_worker.setVisibility(View.GONE);
            // The rejection reason from getAuditMsg is appended after a line break.
            tv_worker_err.setText("审核不通过，原因为：\n" + dataBean.getAuditMsg());
        }
    }

    /**
     * Turns the rules content into adapter rows: contentType 1 becomes a BaseEntity of type 3,
     * contentType 2 one of type 4, and any other type is dropped. Example: types 1, 5 and 2 give
     * two rows, typed 3 and 4, in that order.
     */
    private List<BaseEntity> processData(Object object) {
        //按contentType区分两种布局，其他类型不显示
        List<WorkerBean.DataBean.SysSalesmanRUlesVOBean.ContentBean> resultList = (List<WorkerBean.DataBean.SysSalesmanRUlesVOBean.ContentBean>) object;
        List<BaseEntity> list = new ArrayList<>();
        for (int i = 0; i < resultList.size(); i++) {
            if (resultList.get(i).getContentType() == 1) {
                BaseEntity entity = new BaseEntity(3, resultList.get(i));
                list.add(entity);
            } else if (resultList.get(i).getContentType() == 2) {
                BaseEntity entity = new BaseEntity(4, resultList.get(i));
                list.add(entity);
            }
        }
        return list;
    }
}
