/*
 * Adapts an RxJava request stream to three callbacks. onNext forwards the parsed model. onError
 * turns the throwable into a Chinese message and then ends the call. onCompleted ends it after a
 * success.
 */
package com.ixnerix.lingyou.retrofit;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.ixnerix.lingyou.base.CApplication;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

/**
 * Subscriber of one request: onSuccess with the answer or onFailure with a readable message, then
 * onFinish exactly once. HTTP 401 (unknown token) sends the "GoLogin" broadcast.
 */
public abstract class ApiCallback<M> extends Subscriber<M> {

    public abstract void onSuccess(M model);

    public abstract void onFailure(String msg);

    public abstract void onFinish();

    @Override
    public void onNext(M model) {
        onSuccess(model);
    }

    @Override
    public void onError(Throwable e) {
        String msg;
        // SocketTimeoutException and ConnectException are both IOExceptions. They must be tested
        // before the IOException branch, or they would get the generic network message.
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            if (code == 401) {
                // This goes through LocalBroadcastManager, so only receivers registered inside
                // this app process hear "GoLogin".
                LocalBroadcastManager.getInstance(CApplication.getContext()).sendBroadcast(new Intent("GoLogin"));
                msg = "登录已过期，请重新登录";
            } else {
                // Any other HTTP status, such as 500, gives "服务器异常(500)".
                msg = "服务器异常(" + code + ")";
            }
        } else if (e instanceof SocketTimeoutException) {
            msg = "网络连接超时";
        } else if (e instanceof ConnectException) {
            msg = "网络连接失败";
        } else if (e instanceof IOException) {
            msg = "网络异常";
        } else {
            msg = "请求失败";
        }
        Log.w("ApiCallback", msg, e);
        onFailure(msg);
        // In RxJava, onError ends the stream, so onCompleted never follows. This is the only
        // onFinish call on failure.
        onFinish();
    }

    @Override
    public void onCompleted() {
        onFinish();
    }
}
