/*
 * Shows a web page named in the launch intent inside a web view and exposes a small JavaScript
 * bridge called android to it. onCreate reads the url and title first and then configures and
 * loads the view, so initView must run before initWeb. The page-started callback records the url
 * being loaded, which the bridge compares against the launch url's host before handing the stored
 * auth token to page script.
 */
package com.ixnerix.lingyou.mvp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.BasePresenter;
import com.ixnerix.lingyou.base.MvpActivity;
import com.ixnerix.lingyou.mvp.activity.game.GameDetailActivity;
import com.ixnerix.lingyou.mvp.model.AppParam;
import com.ixnerix.lingyou.view.ProgressWebView;

public class WebViewActivity extends MvpActivity{

    TextView txt_title;
    ProgressWebView webView;
    private AppParam appParam;
    private String url;
    /**
     * True when the launch url contains luckydraw; such pages get no built-in zoom controls.
     */
    private boolean isLucky = false;
    private String token="";
    /**
     * Written by the web view client and read from the JavaScript bridge, which is called on a
     * different thread than the UI, hence volatile.
     */
    private volatile String currentUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
        initWeb();
    }

    private void initView() {
        Intent mIntent = getIntent();
        // The token is captured once at start, so a token changed later is not seen by this page.
        token=cApplication.getAuthToken();
        if (mIntent != null) {
            appParam = (AppParam) mIntent.getSerializableExtra("param");
            url = appParam.getUrl();
            isLucky = !TextUtils.isEmpty(url) && url.contains("luckydraw");
            txt_title.setText(appParam.getTitle());
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    //初始化WebView
    private void initWeb() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(!isLucky);//是否显示缩放按钮
        webSettings.setDisplayZoomControls(false);//隐藏控件
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不加载缓存内容
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webSettings.setJavaScriptEnabled(true);//设置WebView可以使用JavaScript
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setUseWideViewPort(true);//设置此属性，WebView的布局比例就会变为覆盖模式
        webSettings.setLoadWithOverviewMode(true);//设置webview自适应屏幕大小

        // The bridge is registered before loadUrl so the first page can already call it.
        webView.addJavascriptInterface(new JsInteration(), "android");
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在当前WebView中继续加载
                webView.loadUrl(url);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded at the start of each page load, so sendToken checks the page now being
                // shown rather than the launch url.
                currentUrl = url;
                showLoading();
                super.onPageStarted(view, url, favicon);

            }
        });
    }

    public class JsInteration  {

        //将响应方法传递给JS
        @JavascriptInterface
        public void back() {//注解必须设置,否则拿不到数据
            finish();
        }
        @JavascriptInterface
        public String sendToken(){
            // Pages on another host get an empty string instead of the token.
            if (isSameHost(currentUrl)) {
                return token;
            }
            return "";
        }
        @JavascriptInterface
        public void toProductDetails(int gameId){
            AppParam param = new AppParam();
            param.setGameId(gameId);
            // Opens the game detail screen for the id passed from page script.
            activityManager.toNextActivityForResult(WebViewActivity.this,GameDetailActivity.class,param,false);
        }
    }

    /**
     * Compares hosts ignoring case: hosts a.example and A.example match and give true; an empty
     * launch url, an empty page url or a launch url without a host gives false.
     */
    private boolean isSameHost(String pageUrl) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        String baseHost = Uri.parse(url).getHost();
        String pageHost = Uri.parse(pageUrl).getHost();
        return !TextUtils.isEmpty(baseHost) && baseHost.equalsIgnoreCase(pageHost);
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed and the field dropped before the base class tears down.
        webView.destroy();
        webView = null;
        super.onDestroy();
    }
}
