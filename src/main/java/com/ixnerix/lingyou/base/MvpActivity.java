/*
 * Base for screens with a presenter: the subclass supplies it through createPresenter and it is
 * detached on destroy. While the screen is started, it receives ToastEvents from EventBus and
 * shows them as short toasts.
 */
package com.ixnerix.lingyou.base;

import android.os.Bundle;

import com.ixnerix.lingyou.mvp.model.ToastEvent;
import com.ixnerix.lingyou.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 泛型 P 为选择的 Presenter
 */
public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P mvpPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so mvpPresenter is already set during everything the base
        // onCreate runs.
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    // The visible screen shows the ToastEvents UpdateManager posts.
    @Override
    protected void onStart() {
        super.onStart();
        // Registration in onStart is matched by unregister in onStop; EventBus throws when an
        // object registers twice, so the pair must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToastEvent(ToastEvent event) {
        ToastUtils.showShortToast(event.getMsg());
    }

    // No ButterKnife.unbind: some subclasses read bound views after super.onDestroy().
    @Override
    protected void onDestroy() {
        super.onDestroy();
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
