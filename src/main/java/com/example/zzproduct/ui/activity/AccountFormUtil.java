/*
 * Validation and SMS helpers shared by the login, registration and password screens. Each check
 * method toasts the first rule that fails and returns false; the rules are chained with && through
 * ok, so once one fails the later ones are not run and only one message appears. getCode posts the
 * phone to an endpoint the caller chooses and, on success, locks the caller's button behind a
 * 60-step countdown held in the activity's disposables. getCsMessage fills a TextView with the
 * customer-service number.
 */
package com.example.zzproduct.ui.activity;

import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.mvp.model.bean.KeFuModel;
import com.example.zzproduct.utils.RxUtils;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.utils.ValidatorUtil;
import com.rxjava.rxlife.RxLife;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

/**
 * 登录、注册和密码页面共用：输入校验、短信验证码、客服电话
 */
public class AccountFormUtil {

    /**
     * Private constructor, because the class only holds static helpers.
     */
    private AccountFormUtil() {
    }

    /**
     * 不合格时提示msg
     */
    private static boolean ok(boolean good, String msg) {
        // Returns its input unchanged so it can sit inside && chains, and toasts only on false.
        if (!good) {
            TShow.showShort(msg);
        }
        return good;
    }

    /**
     * 手机号不能为空且格式正确
     */
    public static boolean checkPhone(String phone) {
        // The blank check comes first, so an empty phone shows only "请输入手机号" and never the format
        // message as well.
        return ok(!StringUtil.isBlank(phone), "请输入手机号")
                && ok(ValidatorUtil.isMobile(phone), "请输入正确的手机号");
    }

    /**
     * 手机号正确且填了验证码
     */
    public static boolean checkPhoneCode(String phone, String code) {
        return checkPhone(phone) && ok(!StringUtil.isBlank(code), "验证码不能为空");
    }

    /**
     * 两次新密码不能都为空，其余同checkSamePassword
     */
    public static boolean checkNewPassword(String password, String again, boolean payPassword) {
        // Passes when at least one field has text. For example, "" and "123456" pass here and then
        // fail the equality check in checkSamePassword with "密码不一致".
        return ok(!StringUtil.isBlank(password) || !StringUtil.isBlank(again), "密码不能为空")
                && checkSamePassword(password, again, payPassword);
    }

    /**
     * 两次密码一致；登录密码6-20位数字或字母，支付密码6位数字
     */
    public static boolean checkSamePassword(String password, String again, boolean payPassword) {
        // Equality is checked before format, so mismatched entries never reach the format rule. A
        // pay password must match ^\d{6}$: "123456" passes, while "12345a" and "1234567" fail.
        return ok(password.equals(again), "密码不一致") && (payPassword
                ? ok(password.matches("^\\d{6}$"), "支付密码为6位数字")
                : ok(ValidatorUtil.isPassword(password), "6-20位数字或字母或字母跟数字的组合、只能输入整数"));
    }

    /**
     * 发送短信验证码（scope为空时不带），成功后60秒内不能重复获取
     */
    public static void getCode(BaseActivity activity, EditText etPhone, TextView tvGetCode, String url, String scope) {
        String phone = etPhone.getText().toString().trim();
        // Only the format is checked here, so a blank phone gets the format message rather than
        // the blank message from checkPhone.
        if (!ok(ValidatorUtil.isMobile(phone), "请输入正确的手机号")) {
            return;
        }
        RxHttpJsonParam request = RxHttp.postJson(url).add("phone", phone);
        // A null scope leaves the field out of the JSON body entirely.
        if (scope != null) {
            request.add("scope", scope);
        }
        request.add("tenantCode", SPUtils.getString("Tenant-Code"))
                .asObject(BaseBean.class)
                .as(RxLife.asOnMain(activity))
                .subscribe(bean -> {
                    // Both the code 200 and the success flag are required; anything else shows the
                    // server's message.
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        TShow.showShort("发送成功");
                        // The button is disabled before the countdown starts, so taps during the
                        // countdown cannot send again.
                        tvGetCode.setEnabled(false);
                        // The subscription is registered with the activity so it can be disposed
                        // with it. Each positive count is shown as remaining seconds, and a count
                        // of 0 restores the button.
                        activity.addDisposable(RxUtils.countdown(60).subscribe(count -> {
                            if (count > 0) {
                                tvGetCode.setText(count + "s后获取");
                            } else {
                                tvGetCode.setText("重新发送");
                                tvGetCode.setEnabled(true);
                            }
                        }));
                    } else {
                        TShow.showShort(bean.getMsg());
                    }
                }, (OnError) error -> TShow.showShort(error.getErrorMsg()));
    }

    /**
     * 客服电话
     */
    public static void getCsMessage(BaseActivity activity, TextView tvService) {
        RxHttp.get("/zwx-system/config/customer-service/detail")
                .add("tenantCode", SPUtils.getString("Tenant-Code"))
                .asObject(KeFuModel.class)
                .as(RxLife.asOnMain(activity))
                .subscribe(bean -> {
                    // The text is changed only when data is present; otherwise the view keeps its
                    // layout text. Errors are only logged.
                    if (bean.getCode() == 200 && bean.isSuccess() && bean.getData() != null) {
                        tvService.setText("遇到问题？请联系客服 " + bean.getData().getCustomerServiceCall());
                    }
                }, (OnError) error -> Log.d("getCsMessage", error.getErrorMsg()));
    }
}
