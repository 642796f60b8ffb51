/*
 * Lets the user search games by keyword: on creation it asks the presenter for hot games and fills
 * a tag group with up to ten saved keywords, and the GameView callbacks getHotGame and
 * getSearchList fill two RecyclerViews. A keyword can come from the keyboard search action, the
 * search button or a tapped history tag, and all three paths go through requestSearch, which saves
 * it to the application's search list before asking the presenter for page 1. Tapping a game opens
 * GameDetailActivity for a result, and a RESULT_OK return with ActivityManager.REQUEST_CODE
 * reloads the history and hides the result list. Each refill clears and adds to the list given to
 * an adapter's constructor and then notifies that adapter, rather than replacing the list.
 */
package com.ixnerix.lingyou.mvp.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.StringUtils;
import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.ActivityManager;
import com.ixnerix.lingyou.base.MvpActivity;
import com.ixnerix.lingyou.mvp.activity.game.GameDetailActivity;
import com.ixnerix.lingyou.mvp.adapter.SearchGameAdapter;
import com.ixnerix.lingyou.mvp.adapter.SearchListAdapter;
import com.ixnerix.lingyou.mvp.apiview.game.GameView;
import com.ixnerix.lingyou.mvp.model.AppParam;
import com.ixnerix.lingyou.mvp.model.game.GameClassModel;
import com.ixnerix.lingyou.mvp.model.game.GameRecommendModel;
import com.ixnerix.lingyou.mvp.model.game.HotGameModel;
import com.ixnerix.lingyou.mvp.presenter.game.GamePresenter;
import com.ixnerix.lingyou.utils.JsonUtil;
import com.ixnerix.lingyou.utils.ToastUtils;
import com.ixnerix.lingyou.utils.UiUtils;
import com.ixnerix.lingyou.view.CustomizeEditText;
import com.ixnerix.lingyou.view.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import net.masonliu.multipletextview.library.MultipleTextViewGroup;

public class SearchGameActivity extends MvpActivity<GamePresenter> implements GameView, CustomizeEditText.CustomizeEditTextListener {

    RecyclerView ry_hotsearch;

    LinearLayout ll_searchList;

    CustomizeEditText id_new_search_text;

    RecyclerView rv_searchList;

    MultipleTextViewGroup main_rl;

    LinearLayout ll_noResult;

    LinearLayout ll_searchBar;

    private SearchGameAdapter searchGameAdapter;
    private SearchListAdapter searchListAdapter;
    /**
     * Backs searchGameAdapter; getHotGame refills it in place and the hot-game click reads from it
     * by position, so its order must match what the adapter shows.
     */
    private List<HotGameModel> hotGameModelList = new ArrayList<>();
    private List<GameClassModel.GamesBean> gamesBeanList = new ArrayList<>();

    /**
     * Keywords currently shown in main_rl, in display order; the tag click maps a position back to
     * its keyword through this list, so it has to be refilled whenever main_rl's text views are
     * set.
     */
    private List<String> keyList = new ArrayList<>();

    private static final String TAG = "SearchGameActivity";
    @Override
    protected GamePresenter createPresenter() {
        return new GamePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchgame);
        initData();
        initAdapter();
        initView();
    }

    /**
     * refreshKeyData draws into main_rl here, before initAdapter and initView run, so main_rl has
     * to be bound by the time onCreate reaches this call.
     */
    private void initData(){
        mvpPresenter.loadHotGame();
        refreshKeyData();
    }

    /**
     * Rebuilds keyList and main_rl from the application's saved search list, keeping at most the
     * first ten entries: with 15 saved keywords the loop adds indices 0 to 9 and breaks at i ==
     * 10, with 4 it adds all four.
     */
    private void refreshKeyData() {
        // Clears the old tags first so repeated calls, such as from onActivityResult or
        // onClearText, do not stack duplicates; when keyList is already empty, main_rl is not
        // touched here.
        if (!JsonUtil.isEmpty(keyList)) {
            keyList.clear();
            main_rl.removeAllViews();
        }
        List<String> searchList = cApplication.getSearchList();
        Log.i(TAG, "refreshKeyData: " + JsonUtil.toJson(searchList));
        if (!JsonUtil.isEmpty(searchList)) {
            for (int i = 0; i < searchList.size(); i++) {
                if (i != 10) {
                    String key = searchList.get(i);
                    // add(i, key) appends here, since keyList was just emptied and i rises by one
                    // each pass.
                    keyList.add(i, key);
                } else {
                    break;
                }
            }
            main_rl.setTextViews(keyList);
        }
    }

    private void initAdapter() {
        ry_hotsearch.setLayoutManager(new LinearLayoutManager(this));
        searchGameAdapter = new SearchGameAdapter(SearchGameActivity.this, R.layout.layout_searchgame_item, hotGameModelList);
        ry_hotsearch.setAdapter(searchGameAdapter);
        searchGameAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                AppParam param = new AppParam();
                // The position indexes hotGameModelList directly, which relies on the adapter
                // rendering that list in the same order.
                param.setGameId(hotGameModelList.get(position).getId());
                activityManager.toNextActivityForResult(SearchGameActivity.this, GameDetailActivity.class, param, true);
                // The tapped hot game's name is saved as a search keyword, so it shows up in the
                // history that onActivityResult reloads.
                cApplication.setSearchList(hotGameModelList.get(position).getGamename());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rv_searchList.setLayoutManager(new LinearLayoutManager(this));
        searchListAdapter = new SearchListAdapter(SearchGameActivity.this, R.layout.layout_searchlist_item,gamesBeanList);
        rv_searchList.setAdapter(searchListAdapter);
        searchListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                AppParam param = new AppParam();
                // Opens the detail page for a search result; unlike the hot-game handler, this one
                // does not pass the game name to setSearchList.
                param.setGameId(gamesBeanList.get(position).getId());
                activityManager.toNextActivityForResult(SearchGameActivity.this, GameDetailActivity.class, param, true);
                HotGameModel hotGameModel = new HotGameModel();
                hotGameModel.setGamename(gamesBeanList.get(position).getGamename());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        main_rl.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnMultipleTVItemClickListener() {
            @Override
            public void onMultipleTVItemClick(View view, int position) {
                // The position comes from main_rl and is mapped through keyList, which
                // refreshKeyData fills with the same entries in the same order.
                String key = keyList.get(position);
                id_new_search_text.setText(key);
                requestSearch(key);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with ActivityManager.REQUEST_CODE refreshes: the history may have grown
        // from a tapped hot game, and the result list is hidden again.
        if (requestCode == ActivityManager.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            refreshKeyData();
            ll_searchList.setVisibility(View.GONE);
        }
    }

    private void initView() {
        id_new_search_text.setCustomizeEditTextListener(this);
        id_new_search_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search; the text is trimmed, so a
                // field holding only spaces counts as empty in requestSearch.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = id_new_search_text.getText().toString().trim();
                    requestSearch(keyword);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // for it still runs.
                return false;
            }
        });
    }



    /**
     * Empty keywords are ignored; otherwise the keyword is saved to the history first and page 1
     * of results is requested from the presenter.
     */
    private void requestSearch(String keyword){
        if (!StringUtils.isEmpty(keyword)) {
            cApplication.setSearchList(keyword);
            mvpPresenter.loadSearchlist(keyword ,1);
        }
    }

    /**
     * Shared handler for the three views given click listeners, told apart by id; back hides the
     * keyboard before finishing.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            UiUtils.hideInput(SearchGameActivity.this);
            finish();
        } else if (id == R.id.tv_search) {
            requestSearch(id_new_search_text.getText().toString().trim());
        } else if (id == R.id.tv_clearHistory) {
            // Clears the saved history and the tags on screen in one step.
            cApplication.clearSearchList();
            main_rl.removeAllViews();
        }
    }

    /**
     * Replaces the hot list in place with the presenter's result and redraws the adapter.
     */
    @Override
    public void getHotGame(List<HotGameModel> hotGameModels) {
        if (!JsonUtil.isEmpty(hotGameModelList)) {
            hotGameModelList.clear();
        }
        hotGameModelList.addAll(hotGameModels);
        searchGameAdapter.notifyDataSetChanged();
    }

    @Override
    public void getList(GameRecommendModel gameRecommendModel) {

    }

    @Override
    public void getGame(GameClassModel gameClassModel, boolean b) {

    }

    @Override
    public void getSearchList(List<GameClassModel.GamesBean> list) {
        // Old results are cleared even when the new list is empty, so stale entries are not kept
        // behind the no-result view.
        if (!JsonUtil.isEmpty(gamesBeanList)) {
            gamesBeanList.clear();
        }
        // A non-empty result shows the result list together with the search bar and history tags;
        // otherwise only the no-result view is shown.
        if (!JsonUtil.isEmpty(list)){
            ll_searchList.setVisibility(View.VISIBLE);
            ll_noResult.setVisibility(View.GONE);
            ll_searchBar.setVisibility(View.VISIBLE);
            main_rl.setVisibility(View.VISIBLE);
            gamesBeanList.addAll(list);
            searchListAdapter.notifyDataSetChanged();
        } else {
            ll_noResult.setVisibility(View.VISIBLE);
            ll_searchList.setVisibility(View.GONE);
            ll_searchBar.setVisibility(View.GONE);
            main_rl.setVisibility(View.GONE);
        }
    }

    /**
     * Failure messages from the presenter are shown unchanged as a short toast.
     */
    @Override
    public void getDataFail(String s) {
        ToastUtils.showShortToast(s);
    }

    /**
     * Callback from CustomizeEditText's listener: returns to the idle view of search bar and
     * history tags, hides both result panels, and reloads the history so keywords saved during
     * this visit appear.
     */
    @Override
    public void onClearText() {
        ll_noResult.setVisibility(View.GONE);
        ll_searchList.setVisibility(View.GONE);
        ll_searchBar.setVisibility(View.VISIBLE);
        main_rl.setVisibility(View.VISIBLE);
        refreshKeyData();
    }
}
