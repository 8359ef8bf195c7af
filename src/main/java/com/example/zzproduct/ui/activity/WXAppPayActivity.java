/*
 * Receives WeChat Pay results. The SDK object is built with the app id stored under "WECHAT_ID"
 * and handles the intent in both onCreate and onNewIntent. A pay-type response with code 0 posts a
 * WxPayEvent on RxBus, and codes -1 and -2 show the same failure toast. Any pay-type response then
 * closes the activity, while other response types leave it open.
 */
package com.example.zzproduct.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.zzproduct.R;
import com.example.zzproduct.data.sent.WxPayEvent;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.SPUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXAppPayActivity extends AppCompatActivity  implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);

		// The SPUtils value must already hold the app id before this activity starts.
		api = WXAPIFactory.createWXAPI(this,SPUtils.getString("WECHAT_ID"));
		api.handleIntent(getIntent(), this);
		Log.e(TAG,api.toString());

	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() current when the activity is reused, and the new intent is
		// then handed to the SDK.
		setIntent(intent);
		api.handleIntent(intent, this);
		Log.e(TAG,api.toString()+"......");
	}

	/**
	 * Field initializers run before onCreate, so TAG is already set when the logging above runs.
	 */
	private String TAG="MicroMsg.SDKSample.WXPayEntryActivity";

	@Override
	public void onReq(BaseReq req) {
		Log.d(TAG, "onPayFinish, errCode = " + req.openId);
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

		// Only pay responses are handled, and finish() runs only inside this branch.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

			switch (resp.errCode){
				case 0:

                    // Success is reported only through RxBus. This screen shows nothing for it.
                    RxBus.getDefault().post(new WxPayEvent());
					break;
				case -1:
					Toast.makeText(WXAppPayActivity.this,"支付失败,请重新支付",Toast.LENGTH_SHORT).show();
					break;
				// Code -2 gets the same toast as -1. Any other code shows no toast but still
				// finishes.
				case -2:
					Toast.makeText(WXAppPayActivity.this,"支付失败,请重新支付",Toast.LENGTH_SHORT).show();
					break;
			}


			finish();
		}
	}
}
