/*
 * Shows a list of gift packs for one game and pack type, and lets the user claim one. The
 * arguments set gameId and packType, then requestData asks LiBaoPresenter for the packs, and the
 * presenter answers through getLiBao, getPack or getDataFail. A claim stores the pack id in
 * mClaimPackId and asks the presenter to claim that pack. On success the list is reloaded, and
 * getLiBao then shows that pack's card in a dialog. The adapter holds the same liBaoModelList
 * object, so the list is cleared and refilled in place rather than replaced.
 */
package com.ixnerix.lingyou.mvp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.MvpFragment;
import com.ixnerix.lingyou.mvp.activity.mine.GiftBagDetailActivity;
import com.ixnerix.lingyou.mvp.adapter.LiBaoAdapter;
import com.ixnerix.lingyou.mvp.apiview.game.LiBaoView;
import com.ixnerix.lingyou.mvp.dialog.GetGiftBagDialog;
import com.ixnerix.lingyou.mvp.model.AppParam;
import com.ixnerix.lingyou.mvp.model.game.LiBaoModel;
import com.ixnerix.lingyou.mvp.model.game.PackDetailsModel;
import com.ixnerix.lingyou.mvp.model.mine.GiftBagModel;
import com.ixnerix.lingyou.mvp.presenter.game.LiBaoPresenter;
import com.ixnerix.lingyou.utils.JsonUtil;
import com.ixnerix.lingyou.utils.ToastUtils;
import com.ixnerix.lingyou.view.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼包fragment
 */
public class LiBaoFragment extends MvpFragment<LiBaoPresenter> implements LiBaoView, LiBaoAdapter.LiBaoListener {

    RecyclerView rv_RecyclerView;

    /**
     * Set in onCreate. setUserVisibleHint can run before that, and its reload is skipped until
     * this is true.
     */
    private boolean isCreated = false;
    private LiBaoAdapter liBaoAdapter;
    private int gameId = 0;
    private int packType = 1;
    /**
     * Always 1 here, because nothing in this class changes it.
     */
    private int page = 1;
    /**
     * The adapter holds this same list instance, so it must be changed in place and never
     * reassigned.
     */
    List<LiBaoModel> liBaoModelList = new ArrayList<>();
    private final int REQUESTCODE = 1;
    /**
     * Holds the id of the pack whose claim is waiting for its result dialog. -1 means no claim is
     * waiting.
     */
    private int mClaimPackId = -1; //领取的礼包id

    @Override
    protected LiBaoPresenter createPresenter() {
        return new LiBaoPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_libao, null);
        ButterKnife.bind(this, view);

        Bundle arguments = getArguments();
        // Missing keys fall back to pack type 1 and game id 0. getArguments must not return null
        // here.
        packType = arguments.getInt("packType", 1);
        gameId = arguments.getInt("gameId", 0);

        // The request is sent before initAdapter runs, and getLiBao calls notifyDataSetChanged on
        // the adapter, so the adapter must exist by the time the presenter replies.
        requestData(); //数据请求
        initAdapter();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }

    //已创建后，对用户可见时才请求数据
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isCreated) {
            return;
        }

        // Each time the page becomes visible after creation, the list is loaded again, in addition
        // to the load in onCreateView.
        if (isVisibleToUser) { //判断当前Fragment是否对用户可见
            requestData();
        }
    }

    /**
     * 请求数据
     */
    private void requestData() {
        mvpPresenter.loadGamePacks(page,gameId, packType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initAdapter() {
        rv_RecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // This fragment is passed as the adapter's LiBaoListener, so taps on an item's claim
        // button come back through onLingQuClick.
        liBaoAdapter = new LiBaoAdapter(getActivity(), R.layout.layout_libao_item, liBaoModelList, this);
        rv_RecyclerView.setAdapter(liBaoAdapter);

        liBaoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                AppParam appParam = new AppParam();
                // Only the tapped pack's id is passed to the detail screen.
                appParam.setPackId(liBaoModelList.get(position).getPackId());
                activityManager.toNextActivityForResult(getActivity(), GiftBagDetailActivity.class, appParam, false);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the list only for request code 1 with RESULT_OK; any other result leaves the
        // list as it is.
        if (requestCode == REQUESTCODE && resultCode == Activity.RESULT_OK) {
            requestData();
        }
    }

    @Override
    public void getDataFail(String error) {
        mClaimPackId = -1; // a failed claim waits for no code dialog
        ToastUtils.showShortToast(error);
    }

    @Override
    public void getLiBao(List<LiBaoModel> liBaoModels) {
        // The old rows are cleared first, so each reply replaces the list instead of adding to it.
        if (!JsonUtil.isEmpty(liBaoModelList)) {
            liBaoModelList.clear();
        }

        //领取成功弹框 mClaimPackId
        if (!JsonUtil.isEmpty(liBaoModels)){

            // The claimed pack is looked up by its id, so a reload in another order or with fewer
            // packs still shows its own card.
            if (mClaimPackId != -1){
                //领取成功 获取返回数据
                for (LiBaoModel liBaoModel : liBaoModels) {
                    // Example: with claimed id 7 and a reply holding packs 5, 7 and 9, one dialog
                    // shows pack 7's card. If 7 is absent, no dialog appears, but the id is still
                    // reset to -1.
                    if (liBaoModel.getPackId() == mClaimPackId) {
                        GetGiftBagDialog dialog = new GetGiftBagDialog(getActivity(),liBaoModel.getCard());
                        dialog.show();
                    }
                }
                mClaimPackId = -1;
            }
        }

        liBaoModelList.addAll(liBaoModels);
        liBaoAdapter.notifyDataSetChanged();
    }

    /**
     * Required by LiBaoView; this screen ignores these results.
     */
    @Override
    public void getMyPack(List<GiftBagModel> giftBagModels) {

    }

    @Override
    public void getPackDetails(PackDetailsModel packDetailsModel) {

    }

    /**
     * After a claim succeeds, the list is reloaded. The card dialog then appears in getLiBao,
     * because mClaimPackId is still set.
     */
    @Override
    public void getPack() {
        //领取成功 然后 刷新数据
        requestData();
    }

    /**
     * Stores the pack's id before the request so that getLiBao can find the claimed pack after the
     * reload.
     */
    @Override
    public void onLingQuClick(int position) {
        //领取礼包码
        mClaimPackId = liBaoModelList.get(position).getPackId();
        LiBaoModel liBaoModel = liBaoModelList.get(position);
        mvpPresenter.loadGetPack(liBaoModel.getPackId(),getActivity());
    }


}
