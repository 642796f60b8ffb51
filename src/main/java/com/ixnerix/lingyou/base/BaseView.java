/*
 * Callbacks a screen implements to show and hide loading and report a failed load.
 */
package com.ixnerix.lingyou.base;

public interface BaseView {

    void showLoading();

    void hideLoading();

    void getDataFail(String msg);

}
