/*
 * View callbacks for game transfer: the record log as a TransferRecordModel, and completion of an
 * application.
 */
package com.ixnerix.lingyou.mvp.apiview.mine;

import com.ixnerix.lingyou.base.BaseView;
import com.ixnerix.lingyou.mvp.model.mine.TransferRecordModel;

public interface GameTransferView extends BaseView {

    void getLog(TransferRecordModel model);

    void getApply();
}
