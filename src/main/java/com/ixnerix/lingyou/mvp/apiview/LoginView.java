/*
 * View callbacks for login: two deliver a LoginModel, and two report completed code requests
 * without data.
 */
package com.ixnerix.lingyou.mvp.apiview;

import com.ixnerix.lingyou.base.BaseView;
import com.ixnerix.lingyou.mvp.model.LoginModel;

public interface LoginView extends BaseView {
    void getLoginByPwd(LoginModel model);

    void getCheckCode();

    void getCode();

    void getDataSuccess(LoginModel model);
}
