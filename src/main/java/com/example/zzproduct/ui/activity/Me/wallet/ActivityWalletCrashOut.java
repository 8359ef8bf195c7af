/*
 * Runs the wallet withdrawal screen. It loads the wallet balance, the withdrawal rules and a paged
 * list of the user's bank cards, lets the user pick a card from a bottom popup, validates the
 * typed amount and submits a withdrawal after a pay-password check. The balance and rule requests
 * fill total_money, mini_money and fee, and the debounced amount watcher compares the typed amount
 * against them to enable or dim the withdraw button. Withdrawal runs as a chain: the password
 * popup, then isPay, then matchPayPassword, then bizwithdrawalrecordSave, and each step starts the
 * next only on success. An EventBus event reloads the card list from page one.
 */
package com.example.zzproduct.ui.activity.Me.wallet;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.meAdapter.AdapterBancardList;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.BankcardList;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.BaseBean2;
import com.example.zzproduct.data.bean.BizuserwalletBean;
import com.example.zzproduct.data.module.RuleCashStoreModule;
import com.example.zzproduct.data.sent.EventSuccessBankcard;
import com.example.zzproduct.ui.activity.Me.Password.ActivityGetCodePay;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.DecimalDigitsInputFilter;
import com.example.zzproduct.utils.NumberInputFilter;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.PopEnterPassword;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class ActivityWalletCrashOut extends BaseActivity {

    ImageView iv_left;
    TextView tv_title;
    RelativeLayout rl_bankcard_list_parent;
    RelativeLayout rl_bankcard_list;
    TextView tv_add_bancard;
    ImageView iv_icon_bancard;
    TextView tv_bancard_name;
    TextView tv_bancard_num;
    EditText et_price;
    TextView tv_exceed;
    TextView tv_free;
    TextView tv_all_amount;
    TextView tv_check_out;
    TextView tv_rule_cash_store;
    private PopupWindow popup_shop_name;
    private RecyclerView rv_bankcard;
    /**
     * current is the card-list page last requested, starting at 1. page is the total page count
     * from the server, so more pages exist while current<page.
     */
    private int current=1;
    private int page=1;
    private TextView tv_bancard_commit;
    /**
     * Index of the chosen card in both recordsBean and the adapter data. It stays 0 until a row is
     * tapped, so the first card is the default choice.
     */
    private int selected_position=0;

    /**
     * Raw card records in display order. The list is replaced on page 1 and appended on later
     * pages, so it stays parallel to the adapter data.
     */
    private List<BankcardList.DataBean.RecordsBean> recordsBean=null;
    private AdapterBancardList adapterBancardList=null;
    private  double total_money=0;//当前余额
    private double mini_money=0; //最低提现金额
   /**
    * Commission text from the rules request. It is null until that request succeeds, and while it
    * is null the amount watcher skips the fee comparison.
    */
   private String fee=null;
    private boolean isFirst=true;//第一次进来不需要把余额填入编辑框
    /**
     * True until a non-empty card page loads. While it is true, the card row opens the add-card
     * screen instead of the popup, and the withdraw button stays disabled.
     */
    private boolean isEmptyBankcard=true;
    /**
     * Id of the card sent with the withdrawal. It is set from the first record on page 1 and
     * replaced when a popup selection is confirmed.
     */
    private String bancard_id=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so onMessageEvent receives events only during
        // the activity's lifetime.
        EventBus.getDefault().register(this);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }


    @Override
    public void initView() {
        tv_title.setText("提现");
        // initPopup creates the adapter, the popup and tv_bancard_commit that initDisable and
        // initData later use. getAllMoney runs here while isFirst is still true, so it shows the
        // balance without filling the amount box.
        initPopup();
        getAllMoney();

    }

    /**
     * explain:弹窗界面
     */
    private void  initPopup(){
        // Builds the bottom card picker: a vertical list backed by an initially empty
        // AdapterBancardList, plus a confirm button, at full width and content height.
        View inflate = LayoutInflater.from(getSupportActivity()).inflate(R.layout.popup_bankcard_list,null);
         rv_bankcard = inflate.findViewById(R.id.rv_bankcard);
        tv_bancard_commit = inflate.findViewById(R.id.tv_bancard_commit);
        rv_bankcard.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        adapterBancardList = new AdapterBancardList(new ArrayList<>());
        rv_bankcard.setAdapter(adapterBancardList);
        popup_shop_name = new PopupWindow(inflate);
        //设置窗口宽高
        popup_shop_name.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        popup_shop_name.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        // A touch outside dismisses the popup, and the dismiss listener then restores the window
        // alpha that was dimmed when it was shown.
        popup_shop_name.setOutsideTouchable(true);

        popup_shop_name.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppUtil.backgroundAlpha(1.0f,getSupportActivity());
            }
        });

        //选中效果
        adapterBancardList.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Single selection: every row is unchecked, then the tapped row is checked and its
                // index kept, and setNewData redraws the list. Only the confirm button applies the
                // choice to the header.
                List data= adapterBancardList.getData();
                for(int i=0; i < data.size(); i++){
                    ((BaseEntity) data.get(i)).setCheck(false);
                }
                ((BaseEntity) data.get(position)).setCheck(true);
                selected_position=position;
                adapterBancardList.setNewData(data);
            }
        });

        //上拉加载
        adapterBancardList.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the next page only while pages remain. For example, with page=3,
                // current goes 1→2→3 and the next request ends loading instead.
                if(current<page){
                    current++;
                    initData();

                }
                else {
                    adapterBancardList.loadMoreEnd();
                }
            }
        },rv_bankcard);
        ButterKnife.bind(inflate);
    }




    @Override
    public void initDisable() {

        //返回
        addDisposable(RxView.clicks(iv_left).subscribe(o -> finish()));


        //弹窗
        addDisposable(RxView.clicks(rl_bankcard_list_parent).subscribe(o -> {
            // With no cards loaded, the row leads to adding a card. Otherwise it dims the window
            // to 0.3 alpha and shows the picker at the bottom.
            if(isEmptyBankcard){
                start(this,ActivityAddBanCard.class);
            }else {
                AppUtil.backgroundAlpha(0.3f,getSupportActivity());
                popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        }));

        //添加银行卡
        addDisposable(RxView.clicks(tv_add_bancard).subscribe(o -> {
            start(this,ActivityAddBanCard.class);
        }));


        //弹窗点击
        addDisposable(RxView.clicks(tv_bancard_commit).subscribe(o -> {
            // Confirming copies the selected record into the header: the bank icon looked up
            // through AppUtil.getBankIcon, the bank name, and the last four characters of the card
            // number. It also sets bancard_id, which the withdrawal request sends.
            GlideApp.with(this).load(String.format("http://bank-icons.example/bankIcon/%s@3x.png", AppUtil.getBankIcon(getSupportActivity(), recordsBean.get(selected_position).getBankName()))).into(iv_icon_bancard);
            tv_bancard_name.setText(recordsBean.get(selected_position).getBankName());
            tv_bancard_num.setText("尾号"+recordsBean.get(selected_position).getCardNumber().substring(recordsBean.get(selected_position).getCardNumber().length()-4, recordsBean.get(selected_position).getCardNumber().length()));
            bancard_id=recordsBean.get(selected_position).getId();
            popup_shop_name.dismiss();
        }));


        addDisposable(RxView.clicks(tv_all_amount).subscribe(o -> {
            // Reloads the balance. isFirst is false by now, so the response also writes the full
            // balance into the amount box, which triggers the amount watcher.
            getAllMoney();
        }));


        //监听提现金额修改界面
        addDisposable(RxTextView.textChanges(et_price)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())//在UI线程接收处理结果
                .map(CharSequence::toString)
                .subscribe(s -> {

                    if(!StringUtil.isBlank(s)){
                           if(Double.valueOf(s)>total_money){
                                checkData(false);
                                tv_exceed.setText("金额已超过可提现余额");
                                tv_exceed.setTextColor(getResources().getColor(R.color.yellow_400));
                                tv_free.setText("额外扣除手续费￥"+fee);
                        }else if(Double.valueOf(s)<mini_money) {
                                checkData(false);
                                tv_exceed.setText("当前余额"+total_money+"元");
                                tv_exceed.setTextColor(getResources().getColor(R.color.gray_99));
                               tv_free.setText("额外扣除手续费￥"+fee);
                        }else if(fee!=null&&Double.valueOf(s)<=Double.valueOf(fee)){
                                checkData(false);
                               tv_exceed.setText("当前余额"+total_money+"元");
                               tv_exceed.setTextColor(getResources().getColor(R.color.gray_99));
                               tv_free.setText("提现金额需大于手续费");
                            }else{
                               if(isEmptyBankcard) {//没有银行卡
                                   checkData(false);
                                   tv_exceed.setText("当前余额"+total_money+"元");
                                   tv_exceed.setTextColor(getResources().getColor(R.color.gray_99));
                                   tv_free.setText("额外扣除手续费￥"+fee);
                               }else {
                                   checkData(true);
                                   tv_exceed.setText("当前余额"+total_money+"元");
                                   tv_exceed.setTextColor(getResources().getColor(R.color.gray_99));
                                   tv_free.setText("额外扣除手续费￥"+fee);
                           }
                        }
                    }else {
                        checkData(false);
                    }
                }, throwable -> {
                    Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }));

        //提现
        addDisposable(RxView.clicks(tv_check_out).subscribe(o -> {
            // Hides the keyboard, then opens the password popup with the typed amount and the fee.
            // Confirming in the popup starts the isPay chain with the entered password.
            AppUtil.hideSoftInput(this);
            PopEnterPassword popEnterPassword = new PopEnterPassword(getSupportActivity(),et_price.getText().toString(),et_price.getText().toString());
            popEnterPassword.setFee(fee);
            popEnterPassword.setOnYesClickListener(new PopEnterPassword.onYesOnclickListener() {
                @Override
                public void onYesClick(String amount,String payPassword) {
                  isPay(payPassword);
                }
            });
            popEnterPassword.showAtLocation(getWindow().getDecorView());
        }));

        // setFilters replaces the field's whole filter array, so DecimalDigitsInputFilter(2) and
        // NumberInputFilter(9) are installed together here as the only filters.
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new DecimalDigitsInputFilter(2);
        filters[1] = new NumberInputFilter( 9);
        et_price.setFilters(filters);


    }

    /**
     * explain:检测提现按钮是否可点击
     * @param isTrue
     */
    public void checkData(boolean  isTrue){
        // Sets the button's opacity with a zero-length AlphaAnimation that setFillAfter keeps in
        // place: 0.75 when disabled and 1.0 when enabled.
        tv_check_out.setEnabled(isTrue);
        AlphaAnimation aa;
        if (isTrue) {
            aa = new AlphaAnimation(1.0f, 1.0f);
        } else {
            aa = new AlphaAnimation(0.75f, 0.75f);
        }
        aa.setDuration(0);
        aa.setFillAfter(true);
        tv_check_out.startAnimation(aa);
    }
    //支付密码是否存在

    final  void isPay( String  payPassword ){
        // First withdrawal step: asks the server whether a pay password exists. If one does, the
        // typed password is checked next; if not, the user is sent to set one and the withdrawal
        // stops.
        RxHttp.get("/zwx-user/store/payPasswordExit")
                .asObject(BaseBean2.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    if(s.getCode()==200&&s.isSuccess()){
                        if(s.isData()){
                            matchPayPassword(payPassword);
                        } else {
                            TShow.showShort("请先设置支付密码");
                            start(getSupportActivity(),ActivityGetCodePay.class);
                        }
                    }else {
                        TShow.showShort(s.getMsg());
                    }
                }, (OnError) (ErrorInfo info) -> {
                    TShow.showShort(info.getErrorMsg());
                });

    }


    /**
     * explain:获取全部余额
     */
    private void  getAllMoney(){
        RxHttp.get("/zwx-payment/bizuserwallet/app/detail")
                .asObject(BizuserwalletBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    // The server amount is divided by 100.0, so 12345 becomes 123.45. Zero maps to
                    // 0, and to the text "0" when the box is filled.
                    total_money = (s.getData().getAmount()==0?0:s.getData().getAmount()/100.0);
                    // Skipped on the call from initView, so opening the screen leaves the amount
                    // box empty. Later calls from the all-amount button put the whole balance into
                    // the box.
                    if(!isFirst){
                        et_price.setText((s.getData().getAmount()==0?"0":String.valueOf(s.getData().getAmount()/100.0)));
                    }
                    tv_exceed.setText("当前余额"+total_money+"元");
                    tv_free.setText("额外扣除手续费￥"+fee);
                    isFirst=false;
                }, (OnError) (ErrorInfo info) -> {
                    TShow.showShort(info.getErrorMsg());
                });

    }


    public void matchPayPassword(String payPassword) {
        // Second step: verifies the typed pay password. A code of 200 with data true submits the
        // withdrawal, and data false reports a wrong password.
        RxHttp.get("/zwx-user/store/checkPayPassword")
                .add("payPassword", payPassword)
                .subscribeOn(Schedulers.io())
                .asObject(BaseBean2.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    if(s.getCode()==200){
                        if(s.isData()){
                            bizwithdrawalrecordSave();

                        }else {
                           TShow.showShort("支付密码错误");
                        }
                    }else {
                        TShow.showShort(s.getMsg());
                    }
                }, e -> {
                    TShow.showShort(e.getMessage());
                });
    }

    public void bizwithdrawalrecordSave() {
        // Final step: posts applyAmount, built by AppUtil.doubleMult2 from the typed text and
        // "100", together with the card in bancard_id. A code of 200 closes the screen; any other
        // code shows the server message.
        RxHttp.postJson("/zwx-payment/bizwithdrawalrecord/save")
                .add("applyAmount",AppUtil.doubleMult2(et_price.getText().toString(),"100"))
                .add("bankCardId",bancard_id)
                .subscribeOn(Schedulers.io())
                .asObject(BaseBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    if(s.getCode()==200){
                        TShow.showShort("付款成功,提现正在审核");
                        finish();
                    }else {
                        TShow.showShort( s.getMsg());
                    }

                }, (OnError) (ErrorInfo info) -> {
                    TShow.showShort(info.getErrorMsg());
                });
    }


    @Override
    public void initData() {
        super.initData();

        //银行卡列表
        RxHttp.get("/zwx-payment/bizuserbankcard/list")
                .add("current", current)
                .add("size",10)
                .asObject(BankcardList.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        AppUtil.showLoadingDialog(ActivityWalletCrashOut.this);
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    AppUtil.alertDialog.dismiss();
                    if(s.getCode()==200&&s.isSuccess()){
                        // page is refreshed from each successful response so the load-more
                        // listener knows when to stop.
                        page=s.getData().getPages();
                        // An empty page marks the user as having no cards: the add-card link shows
                        // and the card row hides.
                        if(s.getData().getRecords().size()==0){
                            tv_add_bancard.setVisibility(View.VISIBLE);
                            rl_bankcard_list.setVisibility(View.GONE);
                            isEmptyBankcard=true;
                        }else{
                            tv_add_bancard.setVisibility(View.GONE);
                            rl_bankcard_list.setVisibility(View.VISIBLE);
                            isEmptyBankcard=false;
                            // Page 1 replaces the list and shows its first card in the header as
                            // the default choice. Later pages append to both recordsBean and the
                            // adapter, so selected_position still indexes both.
                            if(current==1){
                                recordsBean=s.getData().getRecords();
                                GlideApp.with(this).load(String.format("http://bank-icons.example/bankIcon/%s@3x.png", AppUtil.getBankIcon(getSupportActivity(), recordsBean.get(0).getBankName()))).into(iv_icon_bancard);
                                tv_bancard_name.setText(recordsBean.get(0).getBankName());
                                tv_bancard_num.setText("尾号"+recordsBean.get(0).getCardNumber().substring(recordsBean.get(0).getCardNumber().length()-4, recordsBean.get(0).getCardNumber().length()));
                                bancard_id=recordsBean.get(0).getId();
                                adapterBancardList.setNewData(processData(s.getData().getRecords()));


                            }
                            else {
                                recordsBean.addAll(s.getData().getRecords());
                                adapterBancardList.addData(processData(s.getData().getRecords()));

                            }
                        }
                        adapterBancardList.loadMoreComplete();
                    }else {
                        TShow.showShort(s.getMsg());
                        // A failed load-more rolls the page counter back, so the next load-more
                        // retries the same page. A failure on page 1 leaves current unchanged.
                        if(current>1){
                            current--;
                            adapterBancardList.loadMoreFail();
                        }
                    }
                }, (OnError) (ErrorInfo info) -> {
                    AppUtil.alertDialog.dismiss();
                    TShow.showShort(info.getErrorMsg());
                    if(current>1){
                        current--;
                        adapterBancardList.loadMoreFail();
                    }
                });


        //提现规则
        RxHttp.get("/zwx-system/syspropertys/detail/rule_cash_store")
                .asObject(RuleCashStoreModule.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    if(s.getCode()==200&&s.isSuccess()){
                        mini_money=Double.valueOf(s.getData().getOverAmount());
                        fee=s.getData().getCommission();
                        tv_rule_cash_store.setText(s.getData().getContent());
                        tv_exceed.setText("当前余额"+total_money+"元");
                        tv_free.setText("额外扣除手续费￥"+fee);
                        et_price.setHint("最低"+mini_money+"起提");
                    }else {
                        TShow.showShort(s.getMsg());
                    }
                }, e -> {
                    TShow.showShort(e.getMessage());
                });

    }

    /**
     * Wraps records as adapter entities of type 2 and marks the one at selected_position as
     * checked. offset turns a page-local index into a list index: it is 0 on page 1 and the
     * adapter's size before appending on later pages. For example, with 10 rows shown, i=0 of page
     * 2 is index 10.
     */
    public List<BaseEntity> processData(List<BankcardList.DataBean.RecordsBean> list){
        List<BaseEntity> beanList = new ArrayList<>();
        int offset=current==1?0:adapterBancardList.getData().size();
        for(int i=0;i<list.size();i++){
            BaseEntity baseEntity=new BaseEntity<BankcardList.DataBean.RecordsBean>(2,list.get(i));
            if(offset+i==selected_position){
                baseEntity.setCheck(true);
            }else {
                baseEntity.setCheck(false);
            }
            beanList.add(baseEntity);
        }
        return beanList;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSuccessBankcard event) {
        current=1;
        initData();
        initDisable();
    }

    /**
     * Opens this activity from any Context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ActivityWalletCrashOut.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_crash_out;
    }




}
