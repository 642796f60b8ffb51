package com.ixnerix.lingyou.base;

import com.ixnerix.lingyou.api.ApiHeaderServices;
import com.ixnerix.lingyou.retrofit.AppHeadClient;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the view, the application and the back-end service of a presenter. Requests run on the io
 * scheduler and answer on the main thread; detachView drops the view and cancels them all.
 */
public class BasePresenter<V> {

    public V mvpView;
    public CApplication cApplication;
    public ApiHeaderServices apiHeadServices;
    private CompositeSubscription mCompositeSubscription;

    public BasePresenter() {
        cApplication = CApplication.getIntstance();
    }

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    public void attachHearderView(V mvpView) {
        this.mvpView = mvpView;
        this.cApplication = CApplication.getIntstance();
        this.apiHeadServices = AppHeadClient.Hearder().create(ApiHeaderServices.class);
    }

    public void detachView() {
        this.mvpView = null;
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }

    @SuppressWarnings("unchecked")
    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
