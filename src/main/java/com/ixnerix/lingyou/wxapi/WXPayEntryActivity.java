package com.ixnerix.lingyou.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixnerix.lingyou.utils.SysConst;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay's answer: WeChat opens this screen with the payment's result, which is passed on as
 * the "wxPayResult" broadcast (int extra "code": WeChat's errCode, 0 = paid) that PlatformActivity
 * waits for before it asks the server about the order.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, SysConst.wx_appID);
        // An intent that is not WeChat's answer has nothing to pass on.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent("wxPayResult");
            intent.setPackage(getPackageName());
            intent.putExtra("code", baseResp.errCode);
            sendBroadcast(intent);
        }
        finish();
    }
}
