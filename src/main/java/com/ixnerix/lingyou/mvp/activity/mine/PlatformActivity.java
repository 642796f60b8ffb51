/*
 * Sells platform coins, either as one of the preset options loaded by the presenter into a
 * three-column grid or as a typed coin count whose price in tv_payAmount is the count divided by
 * 10. Tapping recharge requires real-name verification and then runs a chain of presenter round
 * trips: loadPayCheck, then getPayCheck, then loadPayStart, then getPayStart, which hands the
 * server order to WeChat or Alipay. The outcome returns through the wxPayResult broadcast or
 * getAlipayResult, and both check mOrderId with the server. productId, payType, mOrderId,
 * isPayStart and the text of tv_payAmount are the state these steps share.
 */
package com.ixnerix.lingyou.mvp.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.utils.StringUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.MvpActivity;
import com.ixnerix.lingyou.mvp.adapter.VipOptionAdapter;
import com.ixnerix.lingyou.mvp.apiview.mine.PlatformView;
import com.ixnerix.lingyou.mvp.dialog.PublicMessageDialog;
import com.ixnerix.lingyou.mvp.model.AppParam;
import com.ixnerix.lingyou.mvp.model.mine.UserCenterModel;
import com.ixnerix.lingyou.mvp.model.mine.VipOptionModel;
import com.ixnerix.lingyou.mvp.model.pay.PayInfoModel;
import com.ixnerix.lingyou.mvp.presenter.mine.PlatformPresenter;
import com.ixnerix.lingyou.utils.DoubleUtils;
import com.ixnerix.lingyou.utils.JsonUtil;
import com.ixnerix.lingyou.utils.PayUtil;
import com.ixnerix.lingyou.utils.SysConst;
import com.ixnerix.lingyou.utils.ToastUtils;
import com.ixnerix.lingyou.utils.UiUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlatformActivity extends MvpActivity<PlatformPresenter> implements PlatformView, PublicMessageDialog.PublicMessageListener, VipOptionAdapter.VipOptionListener, IWXAPIEventHandler {


    /**
     * Filled by PlatformActivity$$ViewBinder; they are package-private so the binder can assign
     * them and null them on unbind.
     */
    TextInputEditText et_money;
    TextView tv_payAmount;
    TextView txt_title;
    TextView tv_payPlatformMoney;
    RecyclerView recyclerView;
    RadioGroup rg_payinfo;
    RadioButton rb_wechat;
    RadioButton rb_zhifubao;

    private AppParam appParam;
    private UserCenterModel userCenterModel;

    private VipOptionAdapter vipOptionAdapter;
    /**
     * Backing list shared with vipOptionAdapter. It is cleared and refilled in place, so the
     * adapter must be notified after every change.
     */
    private List<VipOptionModel.ListBean> vipOptionList = new ArrayList<>();

    /**
     * 5 selects WeChat and 6 Alipay; the radio listener keeps this in step with rg_payinfo, and
     * getPayStart switches on the value passed back.
     */
    private int payType = 5;//默认微信

    /**
     * Holds either the ptb of the checked option or the raw text typed in et_money, and is sent to
     * loadPayStart.
     */
    private String productId = "";

    /**
     * While true, clearing et_money reselects the first option. onCheckedChangeListener sets it
     * false before it clears the box itself, and nothing in this class sets it back to true.
     */
    private boolean isRefresh = true;


    private static final String TAG = PlatformActivity.class.getSimpleName();

    /**
     * Created and registered with SysConst.wx_appID in onCreate; getPayStart sends its PayReq
     * through it.
     */
    private IWXAPI api;//微信支付实例

    @Override
    protected PlatformPresenter createPresenter() {
        return new PlatformPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform1);

        txt_title.setText("平台币");

        // Registered here and unregistered in onDestroy, so WeChat results can arrive for the
        // whole life of the screen.
        registerReceiver();

        //创建微信支付实例
        api = WXAPIFactory.createWXAPI(this, SysConst.wx_appID);
        api.registerApp(SysConst.wx_appID);//注册app

        // All three steps run after setContentView because each of them uses the bound views.
        initView();
        initData();
        initAdapter();

    }

    /**
     * Shows the preset options in three columns. Nested scrolling is turned off so the grid
     * scrolls with its parent.
     */
    private void initAdapter() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        vipOptionAdapter = new VipOptionAdapter(this, R.layout.layout_vipoption_item, vipOptionList, this);
        recyclerView.setAdapter(vipOptionAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Requests the preset options, whose reply lands in getVipOption, and shows the balance from
     * the AppParam passed under the key param.
     */
    private void initData() {
        mvpPresenter.loadVipOption();
        Intent intent = getIntent();
        if (intent != null) {
            appParam = (AppParam) intent.getSerializableExtra("param");
            userCenterModel = appParam.getUserInfo();
            tv_payPlatformMoney.setText(userCenterModel.getPayPlatformMoney());
        }
    }

    private void initView() {
        rb_wechat.setChecked(true);// 默认选中微信
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any non-empty entry deselects the preset options and takes over productId. Example:
            // typing 250 gives 250 / 10.0 = 25.0, which DoubleUtils.getTwoNum formats into
            // tv_payAmount, and productId becomes "250".
            @Override
            public void afterTextChanged(Editable s) {
                String money = s.toString();
                if (!StringUtils.isEmpty(money)) {
                    //  刷新输入框金额的时候，要取消选中任何一个选项
                    clearChecked();
                    // Above 50000 the box is overwritten with 50000. That setText calls
                    // afterTextChanged again, which then prices 50000 at 5000.0 and stores it as
                    // productId.
                    if (Integer.parseInt(money) > 50000) {
                        ToastUtils.showLongToast("最大可输入50000");
                        et_money.setText("50000");
                    } else {
                        // Counts below 10 show a zero price; onViewClicked later blocks such
                        // amounts with a toast.
                        if (Integer.parseInt(money) < 10) {
                            tv_payAmount.setText("¥0.00");
                        } else {
                            double m = Integer.parseInt(money) / 10.0;
                            tv_payAmount.setText("¥" + DoubleUtils.getTwoNum(m));
                        }
                        productId = money;
                    }
                } else if (isRefresh) {
                    // Empty text while isRefresh is still true falls back to the first preset
                    // option.
                    refreshChecked(0);
                }
            }
        });


        // Only the two known ids change payType; any other id leaves the last choice in place.
        rg_payinfo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_wechat:// 选择微信支付
                        payType = 5;
                        break;
                    case R.id.rb_zhifubao:// 选择支付宝
                        payType = 6;
                        break;
                }
            }
        });
    }

    /**
     * 取消之前所有选项的选择
     */
    private void clearChecked() {
        // Stops at the first checked option, relying on refreshChecked and getVipOption to leave
        // at most one option checked.
        for (int i = 0; i < vipOptionList.size(); i++) {
            VipOptionModel.ListBean option = vipOptionList.get(i);
            if (option.isChecked()) {
                option.setChecked(false);
                vipOptionAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Bound by the ViewBinder to img_back and tv_recharge through debounced listeners.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                UiUtils.hideInput(this);
                finish();
                break;
            case R.id.tv_recharge:
                // An empty box skips the minimum check and pays for the checked preset option. A
                // typed count below 10 stops here with a toast.
                if (!StringUtils.isEmpty(et_money.getText())) {
                    if (Integer.parseInt(et_money.getText().toString()) < 10) {
                        ToastUtils.showLongToast("平台币10个起充!");
                        break;
                    }
                }

                // An idcardVerify of "0" shows PublicMessageDialog instead of paying; its confirm
                // button reaches onCommit.
                if ("0".equals(userCenterModel.getIdCardInfo().getIdcardVerify())) {
                    new PublicMessageDialog(this, this, "", "您还未实名认证，请先完成实名认证", "去认证").show();
                    break;
                }

                // isPayStart blocks a second start until getCheckOrderSuccess or getCheckOrderFail
                // clears it.
                if (!isPayStart) {
                    mvpPresenter.loadPayCheck();
                    isPayStart = true;
                } else {
                    ToastUtils.showShortToast("支付中");
                }
                break;
        }
    }

    /**
     * On each ACTION_DOWN, UiUtils decides from the focused view and the touch whether to hide the
     * keyboard. The event is passed on to super in every case.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //判断当前是否已有焦点EditText
            View v = this.getCurrentFocus();
            if (UiUtils.isShouldHideInput(v, ev)) {
                UiUtils.hideInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Opens AttestationActivity for a result, passing the current user info; onActivityResult
     * reloads the user center when it returns.
     */
    @Override
    public void onCommit() {
        AppParam param = new AppParam();
        param.setUserInfo(userCenterModel);
        activityManager.toNextActivityForResult(this, AttestationActivity.class, param, false);
    }

    /**
     * Request code 1001 with RESULT_OK reloads the user center. The reply refreshes
     * userCenterModel and the balance in getGetUserCenter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            mvpPresenter.loadUserCenter();
        }
    }

    @Override
    public void getGetUserCenter(UserCenterModel model) {
        userCenterModel = model;
        tv_payPlatformMoney.setText(userCenterModel.getPayPlatformMoney());
    }

    /**
     * Replaces the options in place and preselects the first one. It copies that option's ptb into
     * productId and its money into tv_payAmount before the adapter is notified.
     */
    @Override
    public void getVipOption(VipOptionModel model) {
        if (!JsonUtil.isEmpty(vipOptionList)) vipOptionList.clear();
        if (model != null) {
            List<VipOptionModel.ListBean> list = model.getList();
            VipOptionModel.ListBean option = list.get(0);
            option.setChecked(true);
            productId = option.getPtb();
            tv_payAmount.setText("¥" + option.getMoney());
            vipOptionList.addAll(list);
            vipOptionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The price is read back from tv_payAmount: "¥25.00" loses its first character to give
     * "25.00", which is converted to a float with 0.0F passed as the fallback.
     */
    @Override
    public void getPayCheck() {
        String price = tv_payAmount.getText().toString().trim();
        String amount = price.substring(1);
        mvpPresenter.loadPayStart(payType, 3, DoubleUtils.convertToFloat(amount, 0.0F), productId, "平台币");
    }

    private String mOrderId = "";// 订单号

    /**
     * Stores the server order id for the later order check, then starts the payment flow matching
     * the payType the presenter passes back.
     */
    @Override
    public void getPayStart(PayInfoModel model, int payType) {
        if (model != null) {
            mOrderId = model.getOrderId();
            switch (payType) {
                case 5:// 微信支付
                    // prepayId comes from the server reply. The nonce and timestamp are made fresh
                    // here, and packageValue is the fixed Sign=WXPay.
                    PayReq request = new PayReq();
                    request.appId = SysConst.wx_appID;
                    request.partnerId = SysConst.wx_partnerId;
                    request.prepayId = model.getPrepayId();
                    request.nonceStr = PayUtil.create_nonce_str();
                    request.timeStamp = PayUtil.create_timestamp();
                    request.packageValue = "Sign=WXPay";

                    Map<String, String> signMap = new HashMap<>();
                    signMap.put("appid", SysConst.wx_appID);
                    signMap.put("mch_id", SysConst.wx_partnerId);
                    signMap.put("device_info", "1000");
                    signMap.put("body", "test");
                    signMap.put("nonce_str", PayUtil.create_nonce_str());

                    // If PayUtil.Sign throws UnsupportedEncodingException, the request is sent
                    // with an empty sign.
                    String sign = "";
                    try {
                        sign = PayUtil.Sign(signMap, SysConst.wx_key);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    request.sign = sign;

                    // WeChat reports the outcome later through the wxPayResult broadcast, not
                    // through a return value.
                    api.sendReq(request);
                    break;
                // The presenter runs Alipay with the server's payParam, and its completion reaches
                // getAlipayResult.
                case 6:// 支付宝支付
                    Log.i(TAG, "getPayStart: " + model.getPayParam());
                    mvpPresenter.payAlipay(this, model.getPayParam());
                    break;
            }
        }
    }

    /**
     * 是否开始支付
     */
    private boolean isPayStart = false;

    /**
     * Both order-check outcomes clear isPayStart so recharge can be tapped again.
     */
    @Override
    public void getCheckOrderSuccess() {
        isPayStart = false;
        ToastUtils.showShortToast("支付成功");
    }

    @Override
    public void getCheckOrderFail() {
        isPayStart = false;
        ToastUtils.showShortToast("支付失败");
    }

    /**
     * Alipay has finished, so the payment state of mOrderId is confirmed with the server.
     */
    @Override
    public void getAlipayResult() {
        mvpPresenter.loadCheckOrder(mOrderId);
    }

    /**
     * Empty messages are dropped without showing a toast.
     */
    @Override
    public void getDataFail(String msg) {
        if (!StringUtils.isEmpty(msg))
            ToastUtils.showLongToast(msg);
    }


    /**
     * 平台币选项回调
     */
    @Override
    public void onCheckedChangeListener(int position) {
        // Selects the tapped option and then clears et_money while isRefresh is already false.
        // afterTextChanged therefore sees empty text and does not snap back to option 0.
        refreshChecked(position);
        isRefresh = false;
        // 清空输入框内容
        et_money.setText("");
    }

    /**
     * 刷新平台币选项
     */
    private void refreshChecked(int position) {
        // Keeps exactly one option checked: the one at position gets the checked state, the price
        // and productId, and all others are unchecked. A position outside the list unchecks every
        // option and leaves price and productId unchanged.
        for (int i = 0; i < vipOptionList.size(); i++) {
            VipOptionModel.ListBean option = vipOptionList.get(i);
            if (i == position) {
                option.setChecked(true);
                tv_payAmount.setText("¥" + option.getMoney());
                productId = option.getPtb();
            } else {
                option.setChecked(false);
            }
        }
        vipOptionAdapter.notifyDataSetChanged();
    }

    private void getCheckOrder(String orderId) {
        mvpPresenter.loadCheckOrder(orderId);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Left empty; this screen learns the WeChat outcome through wxPayResult broadcasts instead.
     */
    @Override
    public void onResp(BaseResp baseResp) {

    }

    /**
     * The action name the receiver filters on, so any sender must broadcast this exact string.
     */
    private final String ACTION = "wxPayResult";

    private void registerReceiver() {
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction(ACTION);
        registerReceiver(wxPayReceiver, intentfilter);
    }

    /**
     * Any wxPayResult broadcast triggers an order check of mOrderId. The code extra is only
     * logged, with -1 when it is absent.
     */
    private BroadcastReceiver wxPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.i(TAG, "onReceive: install packageName = " + intent.getIntExtra("code", -1));

            getCheckOrder(mOrderId);
        }
    };

    /**
     * Pairs with the registerReceiver call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wxPayReceiver);
    }
}
