/*
 * View callbacks for setting a password: one on success, one carrying an error message.
 */
package com.ixnerix.lingyou.mvp.apiview;

import com.ixnerix.lingyou.base.BaseView;

public interface SettingPwdView extends BaseView {
    void getSetPwd();

    void getDataFail(String errorMsg);
}
