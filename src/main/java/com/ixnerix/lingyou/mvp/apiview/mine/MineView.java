/*
 * View callbacks for the user centre: its data, an unread flag, an uploaded file name, and two
 * completion notices.
 */
package com.ixnerix.lingyou.mvp.apiview.mine;

import com.ixnerix.lingyou.base.BaseView;
import com.ixnerix.lingyou.mvp.model.mine.UserCenterModel;

public interface MineView extends BaseView {
    void getGetUserCenter(UserCenterModel userCenterModel);

    void getUnreadMsg(boolean is_no_read);

    void getUploadFile(String fileName);

    void getIDCard();

    void getSetUserInfo();
}
