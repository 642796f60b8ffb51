/*
 * Displays a game's details from a serialized GameDetailsModel passed in the fragment arguments,
 * without any presenter. onCreateView binds the views and sets up the web view for transparent,
 * single-column, reduced-size HTML, then calls initData. initData shows a horizontal image strip
 * when the model has images, puts the rebate HTML in the web view, renders the abstract as styled
 * text, and adds the game labels into ll_game_labels.
 */
package com.ixnerix.lingyou.mvp.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.utils.StringUtils;
import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.BasePresenter;
import com.ixnerix.lingyou.base.MvpFragment;
import com.ixnerix.lingyou.mvp.adapter.DetailsFragmentAdapter;
import com.ixnerix.lingyou.mvp.model.game.GameDetailsModel;
import com.ixnerix.lingyou.utils.JsonUtil;
import com.ixnerix.lingyou.view.GameLabelsView;

/**
 * <pre>
 *     description：详情
 */
public class DetailsFragment extends MvpFragment {

    TextView tv_abstract;
    TextView tv_fuli;
    WebView webView;
    RecyclerView rv_RecyclerView;
    LinearLayout ll_game_labels;

    private GameDetailsModel gamesBean;
    private DetailsFragmentAdapter detailsFragmentAdapter;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; the fragment takes all its content from the arguments.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflate the layout for this fragment
        View view;
        view = inflater.inflate(R.layout.fragment_detials, null);
        ButterKnife.bind(this, view);

        WebSettings webSettings = webView.getSettings();

        // 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //设置编码，解决乱码问题
        webSettings.setDefaultTextEncodingName("utf-8");
        // Color 0 is fully transparent ARGB, so the fragment's background shows through behind the
        // page.
        webView.setBackgroundColor(0); // 设置背景色
        webView.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255

        webView.setVisibility(View.VISIBLE);
        //设置自适应 //不设置文字不能自适应
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置文字大小
        webSettings.setTextZoom(70);


        initData();
        return view;
    }

    private void initAdapter() {
        // With no images the RecyclerView is hidden and never gets a layout manager or adapter.
        if (!JsonUtil.isEmpty(gamesBean.getImgs())) {
            rv_RecyclerView.setVisibility(View.VISIBLE);
            //设置布局管理器
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_RecyclerView.setLayoutManager(manager);
            detailsFragmentAdapter = new DetailsFragmentAdapter(getActivity(), R.layout
                    .layout_detailspic_item, gamesBean.getImgs());
            rv_RecyclerView.setAdapter(detailsFragmentAdapter);
        } else {
            rv_RecyclerView.setVisibility(View.GONE);
        }
    }

    private void initData() {
        Bundle bundle = getArguments();//从活动传过来的Bundle
        if (bundle != null) {
            // When a bundle exists it must carry this model, because getImgs, getRebate,
            // getAbstracts and getLabels are called without null checks.
            gamesBean = (GameDetailsModel) bundle.getSerializable("gameDetailBean");

            initAdapter();
            // An empty rebate hides both the web view and its heading. The HTML is loaded below in
            // either case, and visibility alone decides whether it shows.
            if (StringUtils.isEmpty(gamesBean.getRebate())) {
                webView.setVisibility(View.GONE);
                tv_fuli.setVisibility(View.GONE);
            } else {
                webView.setVisibility(View.VISIBLE);
                tv_fuli.setVisibility(View.VISIBLE);
            }
            // With a null base URL, relative links or images in the rebate HTML have no base to
            // resolve against.
            webView.loadDataWithBaseURL(null, gamesBean.getRebate(), "text/html", "utf-8", null);
            //特殊处理
            String htmltv = gamesBean.getAbstracts();
            // Escaped tags are turned back into real ones so Html.fromHtml renders them. For
            // example, "&lt;b&gt;hot&lt;/b&gt;" becomes "<b>hot</b>" and shows in bold. Other
            // entities are left for fromHtml.
            String t1 = htmltv.replace("&lt;", "<");
            String t2 = t1.replace("&gt;", ">");
            //解析html
            Spanned spanned = Html.fromHtml(t2);
            tv_abstract.setText(spanned);
            //添加标签
            new GameLabelsView(getActivity(), ll_game_labels, gamesBean.getLabels(), false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens in onDestroy, so the view fields stay set until the fragment itself is
        // destroyed.
        ButterKnife.unbind(this);
    }

}
