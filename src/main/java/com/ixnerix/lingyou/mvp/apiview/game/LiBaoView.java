/*
 * View callbacks for gift packs: a pack list, one pack's details, the user's own packs as
 * GiftBagModel items, and a no-data notice from getPack.
 */
package com.ixnerix.lingyou.mvp.apiview.game;

import com.ixnerix.lingyou.base.BaseView;
import com.ixnerix.lingyou.mvp.model.game.LiBaoModel;
import com.ixnerix.lingyou.mvp.model.game.PackDetailsModel;
import com.ixnerix.lingyou.mvp.model.mine.GiftBagModel;

import java.util.List;

public interface LiBaoView extends BaseView {
    void getLiBao(List<LiBaoModel> modelList);

    void getPackDetails(PackDetailsModel model);

    void getMyPack(List<GiftBagModel> modelList);

    void getPack();
}
