/*
 * Drives the platform screen: each load method shows loading, posts a request through
 * addSubscription and reports to PlatformView, treating code 0 as the only success and sending any
 * other code or a failed call to getDataFail. The payment path runs in steps: loadPayCheck sends
 * the app id, loadPayStart sends the order fields and hands back a PayInfoModel with the chosen
 * payType, and loadCheckOrder reports an order's outcome. payAlipay runs the Alipay PayTask on a
 * new thread and posts the result map to mHandler, which calls the view back on the handler's
 * thread.
 */
package com.ixnerix.lingyou.mvp.presenter.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.ixnerix.lingyou.base.BasePresenter;
import com.ixnerix.lingyou.mvp.apiview.mine.PlatformView;
import com.ixnerix.lingyou.mvp.model.BaseModel;
import com.ixnerix.lingyou.mvp.model.mine.UserCenterModel;
import com.ixnerix.lingyou.mvp.model.mine.VipOptionModel;
import com.ixnerix.lingyou.mvp.model.pay.PayInfoModel;
import com.ixnerix.lingyou.mvp.model.pay.PayResultModel;
import com.ixnerix.lingyou.retrofit.ApiCallback;
import com.ixnerix.lingyou.retrofit.ApiPost;

import java.util.HashMap;
import java.util.Map;

public class PlatformPresenter extends BasePresenter<PlatformView> {

    private static final String TAG = "PlatformPresenter";

    public PlatformPresenter(PlatformView mvpView) {
        attachHearderView(mvpView);
    }

    public void loadUserCenter() {
        mvpView.showLoading();
        addSubscription(apiHeadServices.getUserCenter(), new ApiCallback<BaseModel<UserCenterModel>>() {
            @Override
            public void onSuccess(BaseModel<UserCenterModel> model) {
                // Only code 0 counts as success; any other code calls getDataFail with an empty
                // message, so no server reason reaches the view on this path.
                if (model.getCode() == 0) {
                    mvpView.getGetUserCenter(model.getData());
                } else {
                    mvpView.getDataFail("");
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed call passes the callback's own message text on to the view.
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
                // Closes the loading state opened at the start of the method.
                mvpView.hideLoading();
            }
        });
    }

    public void loadVipOption() {
        mvpView.showLoading();
        addSubscription(apiHeadServices.getVipOption(), new ApiCallback<BaseModel<VipOptionModel>>() {
            @Override
            public void onSuccess(BaseModel<VipOptionModel> model) {
                if (model.getCode() == 0) {
                    mvpView.getVipOption(model.getData());
                } else {
                    mvpView.getDataFail("");
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    public void loadPayCheck() {
        mvpView.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The request body holds nothing but the app id read from cApplication.
        map.put("appid", cApplication.appid);
        addSubscription(apiHeadServices.payCheck(ApiPost.toPost(map)), new ApiCallback<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> model) {
                if (model.getCode() == 0) {
                    // The view is only told that the check passed; the response data is ignored.
                    mvpView.getPayCheck();
                } else {
                    mvpView.getDataFail("");
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * money is sent as a float exactly as given, and none of the arguments is checked here.
     */
    public void loadPayStart(int payType, int payMode, float money, String productId, String productName) {
        mvpView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("appid", cApplication.appid);
        map.put("payType", payType);
        // cid and userCouponId are fixed at 1 and 0 whatever the caller wants, so only the
        // arguments vary between requests.
        map.put("cid", 1);
        map.put("payMode", payMode);
        map.put("money", money);
        map.put("productId", productId);
        map.put("productName", productName);
        map.put("userCouponId", 0);
        addSubscription(apiHeadServices.payStart(ApiPost.toPost(map)), new ApiCallback<BaseModel<PayInfoModel>>() {
            @Override
            public void onSuccess(BaseModel<PayInfoModel> model) {
                if (model.getCode() == 0) {
                    // payType is the captured method argument, so the view learns which channel
                    // the returned PayInfoModel was made for.
                    mvpView.getPayStart(model.getData(), payType);
                } else {
                    mvpView.getDataFail("");
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    public void loadCheckOrder(String orderId){
        mvpView.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Only the order id is sent; unlike the payment calls, no appid is added.
        map.put("oderId", orderId);
        addSubscription(apiHeadServices.checkOrder(ApiPost.toPost(map)), new ApiCallback<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> model) {
                // A non-zero code goes to getCheckOrderFail rather than getDataFail, so the view
                // can tell a rejected check from a failed call.
                if (model.getCode() == 0) {
                    mvpView.getCheckOrderSuccess();
                } else {
                    mvpView.getCheckOrderFail();
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * context is cast to Activity inside the worker thread, so a non-Activity Context fails there
     * with a ClassCastException rather than in the caller.
     */
    public void payAlipay(Context context,String orderInfoBean){
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask((Activity) context);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfoBean, true);
                // The result map is wrapped with what set to 200 and posted to mHandler, moving
                // its handling off payThread onto the handler's thread.
                Message msg = new Message();
                msg.what = 200;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        // No loading state is shown for this call, and the thread is not kept or joined.
        payThread.start();
    }
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so the
     * presenter must be created on a thread with a Looper for the view callbacks to run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Logs the raw result map; obj is always set by payAlipay, so toString has an object
            // to call.
            Log.i(TAG, "handleMessage: "+msg.obj.toString());
            switch (msg.what) {
                // Only what 200, the value payAlipay sets, is handled; any other message is
                // ignored.
                case 200:
                    @SuppressWarnings("unchecked")
                    PayResultModel payResult = new PayResultModel((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // getAlipayResult gets no status, so the view is told the same thing for every
                    // outcome; loadCheckOrder is the call here that reports whether an order went
                    // through.
                    mvpView.getAlipayResult();
                    // "9000" 代表支付成功；结果未被使用
                    TextUtils.equals(resultInfo, "9000");
                    break;
            }
        }
    };

}
