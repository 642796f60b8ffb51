/*
 * Base fragment for the MVP screens: a subclass supplies its presenter through createPresenter,
 * which the lifecycle callbacks here call. The presenter's view is detached in onDestroyView. The
 * cached application object is taken from the hosting activity in onCreate.
 */
package com.ixnerix.lingyou.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * 泛型 P 为选择的 Presenter
 */
public abstract class MvpFragment<P extends BasePresenter> extends BaseFragment {

    protected P mvpPresenter;

    public MvpFragment() {
    }



    /**
     * Fills the inherited application, activity and context fields up front; onCreate later
     * reassigns cApplication from the hosting activity.
     */
    public MvpFragment(CApplication cApplication,Activity mActivity,Context mContext) {

        this.cApplication = cApplication;
        this.mActivity = mActivity;
        this.mContext=mContext;

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mvpPresenter = createPresenter();

        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = createPresenter();
        // getActivity() is non-null only while the fragment is attached, which holds during
        // onCreate.
        cApplication = ((CApplication) getActivity().getApplication());
    }


    protected abstract P createPresenter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a subclass whose createPresenter returns null.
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
