/*
 * Same presenter lifecycle as MvpActivity, on BaseOnlyActivity and without the ToastEvent
 * subscription: the presenter is created before the base onCreate and detached after the base
 * onDestroy, which cancels its pending requests.
 */
package com.ixnerix.lingyou.base;

import android.os.Bundle;

/**
 * 泛型 P 为选择的 Presenter（基于 BaseOnlyActivity）
 */
public abstract class MvpOnlyActivity<P extends BasePresenter> extends BaseOnlyActivity {

    protected P mvpPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    // No ButterKnife.unbind: LoginActivity reads a bound view after super.onDestroy().
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a createPresenter that returned null.
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }

    public void showLoading() {
        showProgressDialog();
    }

    public void hideLoading() {
        dismissProgressDialog();
    }
}
