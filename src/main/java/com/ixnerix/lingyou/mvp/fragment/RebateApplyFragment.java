/*
 * Lists games with their roles so the user can apply for a rebate. RebatePresenter loads the
 * games, and getRebateInfo refills the list shared with RebateAdapter. Tapping a row opens a
 * PublicListDialog of that game's roles, and the pick is stored in selectedGame and selectedChild.
 * The adapter calls onApply through RebateListener. onApply sends the chosen role to
 * loadRebateApply, and a successful apply reloads the list through getRebateApply.
 */
package com.ixnerix.lingyou.mvp.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.MvpFragment;
import com.ixnerix.lingyou.mvp.adapter.RebateAdapter;
import com.ixnerix.lingyou.mvp.apiview.mine.RebateView;
import com.ixnerix.lingyou.mvp.dialog.PublicListDialog;
import com.ixnerix.lingyou.mvp.model.mine.RebateInfoModel;
import com.ixnerix.lingyou.mvp.model.mine.RebateRecordModel;
import com.ixnerix.lingyou.mvp.presenter.mine.RebatePresenter;
import com.ixnerix.lingyou.utils.JsonUtil;
import com.ixnerix.lingyou.utils.ToastUtils;
import com.ixnerix.lingyou.view.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请返利
 */

public class RebateApplyFragment extends MvpFragment<RebatePresenter> implements RebateAdapter.RebateListener, RebateView {

    /**
     * Package-private so the view binder can assign it, as are sl_refresh and tv_noData.
     */
    RecyclerView rv_RecyclerView;

    SwipeRefreshLayout sl_refresh;

    TextView tv_noData;

    private RebateAdapter rebateAdapter;
    /**
     * Passed to RebateAdapter and refilled in place by getRebateInfo. Row positions index into
     * this list.
     */
    private List<RebateInfoModel> rebateInfoModels = new ArrayList<>();
    /**
     * The role picked on selectedGame; every other item applies with its first role.
     */
    private int selectedChild = 0;  //选中的角色;
    /**
     * Compared by reference in onApply, so a pick counts only for this exact object.
     */
    private RebateInfoModel selectedGame;
    /**
     * Holds the most recent role dialog; each row tap replaces it.
     */
    private PublicListDialog publicListDialog;

    @Override
    protected RebatePresenter createPresenter() {
        return new RebatePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_public_rv, null);
        ButterKnife.bind(this, view);

        mvpPresenter.loadRebateInfo();
        initAdapter();
        initRefresh();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initRefresh() {
        sl_refresh.setColorSchemeResources(R.color.c_FF852F);
        sl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mvpPresenter.loadRebateInfo();
            }
        });
    }

    private void initAdapter() {
        rv_RecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Passing this as the RebateListener routes the adapter's apply action to onApply.
        rebateAdapter = new RebateAdapter(getActivity(), R.layout.layout_rebate_item, rebateInfoModels, this);
        rv_RecyclerView.setAdapter(rebateAdapter);
        rebateAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                RebateInfoModel rebateInfoModel = rebateInfoModels.get(position);
                // rebateInfoModel is captured by the dialog listener, so the pick is tied to the
                // row that was tapped.
                publicListDialog = new PublicListDialog(getActivity(), rebateInfoModel.getUser(), new PublicListDialog.PublicListDialogListener() {
                    @Override
                    public void onSelectedClick(int position) {
                        // This position is the role's index in getUser(), not the row index of the
                        // outer click.
                        selectedChild = position;
                        selectedGame = rebateInfoModel;
                        RebateInfoModel.UserBean userBean = rebateInfoModel.getUser().get(position);
                        // Writes the picked role into the tapped row's views directly rather than
                        // through the adapter.
                        View itemView = holder.itemView;
                        TextView tv_serverId = (TextView) itemView.findViewById(R.id.tv_serverId);
                        TextView tv_roleName = (TextView) itemView.findViewById(R.id.tv_roleName);
                        // A serverId of 12 displays as "12服".
                        tv_serverId.setText(userBean.getServerId() + "服");
                        tv_roleName.setText(userBean.getRolename());
                    }
                });
                publicListDialog.show();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void getRebateInfo(List<RebateInfoModel> rebateInfoModels) {
        // The empty-state text follows the incoming list.
        if (JsonUtil.isEmpty(rebateInfoModels)) tv_noData.setVisibility(View.VISIBLE);
        else tv_noData.setVisibility(View.GONE);

        // Ends the spinner when the load came from a pull-to-refresh.
        if (sl_refresh.isRefreshing()) sl_refresh.setRefreshing(false);

        // Replaces the contents rather than appending: 4 old games and 2 new ones leave 2 rows.
        if (!JsonUtil.isEmpty(this.rebateInfoModels)) this.rebateInfoModels.clear();
        this.rebateInfoModels.addAll(rebateInfoModels);
        rebateAdapter.notifyDataSetChanged();
    }

    @Override
    public void getRebateRecord(RebateRecordModel rebateRecordModel) {

    }

    @Override
    public void getRebateApply() {
        // After an apply succeeds, the list is reloaded so each row reflects the new state.
        mvpPresenter.loadRebateInfo();
    }

    /**
     * Applies with the role picked on this item, or its first role (the one its row shows).
     */
    @Override
    public void onApply(int position) {
        RebateInfoModel rebateInfoModel = rebateInfoModels.get(position);
        // If role 2 was picked on game A, applying on A sends user 2, while applying on game B
        // sends B's user 0.
        RebateInfoModel.UserBean userBean = rebateInfoModel.getUser().get(rebateInfoModel == selectedGame ? selectedChild : 0);
        mvpPresenter.loadRebateApply(rebateInfoModel.getGamename(), userBean.getRoleid(), userBean.getRolename(),userBean.getServerId());
    }
}
