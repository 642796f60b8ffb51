/*
 * Base for fragments: captures the host context and activity on attach, and shows or hides the
 * shared progress dialog through BaseDialog only while an activity is attached.
 */
package com.ixnerix.lingyou.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;


/**
 * fragment基类. The main tabs are built on a worker thread: nothing here may need a Looper.
 */
public abstract class BaseFragment extends Fragment {

    protected CApplication cApplication;
    protected Activity mActivity;
    protected Context mContext;
    protected ActivityManager activityManager = ActivityManager.getInstance();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    protected void showProgressDialog() {
        // getActivity() is null before attach and after detach, so a late network callback skips
        // the dialog instead of passing null.
        if (getActivity() != null) {
            BaseDialog.show(getActivity());
        }
    }

    protected void dismissProgressDialog() {
        if (getActivity() != null) {
            BaseDialog.dismiss(getActivity());
        }
    }
}
