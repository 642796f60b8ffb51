/*
 * View callbacks for rebates: rebate info as a list, the record model, and completion of a rebate
 * application.
 */
package com.ixnerix.lingyou.mvp.apiview.mine;

import com.ixnerix.lingyou.base.BaseView;
import com.ixnerix.lingyou.mvp.model.mine.RebateInfoModel;
import com.ixnerix.lingyou.mvp.model.mine.RebateRecordModel;

import java.util.List;

public interface RebateView extends BaseView {
    void getRebateInfo(List<RebateInfoModel> modelList);

    void getRebateRecord(RebateRecordModel model);

    void getRebateApply();
}
