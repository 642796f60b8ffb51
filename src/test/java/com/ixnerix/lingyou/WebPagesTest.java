/*
 * Opens WebViewActivity from the privacy dialog's links and from the game transfer page, and
 * checks each page by its title plus the address last loaded into the shadow WebView. The JS
 * bridge registered as "android" is exercised after the test itself reports the page's load to the
 * WebView's client, since the shadow WebView runs no page. The second test checks that the bridge
 * hands out the auth token only after a load is reported, and only for pages on the host the
 * activity first opened.
 */
package com.ixnerix.lingyou;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixnerix.lingyou.base.CApplication;
import com.ixnerix.lingyou.mvp.activity.MainTabActivity;
import com.ixnerix.lingyou.mvp.activity.WebViewActivity;
import com.ixnerix.lingyou.mvp.activity.game.GameDetailActivity;
import com.ixnerix.lingyou.mvp.activity.mine.GameTransferActivity;
import com.ixnerix.lingyou.mvp.dialog.PrivacyDialog;
import com.ixnerix.lingyou.mvp.model.AppParam;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the agreement, privacy and help pages in WebViewActivity, and its JS bridge. */
public class WebPagesTest extends StartJobs {

    /** Taps the link of the privacy dialog's text that reads so. */
    private static void tapLink(PrivacyDialog privacy, String words) {
        // Matches the link by the exact text its ClickableSpan covers, clicks it, and idles the
        // main looper so the started activity is recorded. Without a match, the error lists the
        // whole text.
        TextView content = privacy.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (words.equals(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())) {
                link.onClick(content);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no link " + words + " in " + text);
    }

    /** The title shown and the address loaded. */
    private static String page(WebViewActivity web) {
        // Joins title and address with a space, so an empty title leaves a leading space, as the
        // transfer help page shows.
        return text(web.getWindow().getDecorView(), R.id.txt_title) + " "
                + shadowOf((WebView) web.findViewById(R.id.id_webView)).getLastLoadedUrl();
    }

    /** The page's load as the WebView reports it to its client; the bridge the page then sees. */
    private static WebViewActivity.JsInteration loaded(WebViewActivity activity) {
        WebView view = activity.findViewById(R.id.id_webView);
        ShadowWebView web = shadowOf(view);
        // The client's start and finish callbacks are called in that order with the last loaded
        // address, as a real load would call them.
        web.getWebViewClient().onPageStarted(view, web.getLastLoadedUrl(), null);
        web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
        return (WebViewActivity.JsInteration) web.getJavascriptInterface("android");
    }

    @Test
    public void agreementPrivacyAndHelpPagesOpenAndTheBridgeAnswers() {
        // Signing in first gives the application an auth token for the bridge to hand out.
        signIn();
        MainTabActivity main = launch();
        home(main);
        // The privacy dialog is showing once the home page has loaded.
        PrivacyDialog privacy = shown(PrivacyDialog.class);
        tapLink(privacy, "《用户协议》");
        WebViewActivity agreement = next(main);
        assertEquals("用户协议 http://test.h5.example/#/userAgreement", page(agreement));
        tapLink(privacy, "《隐私政策》");
        assertEquals("隐私政策 http://test.h5.example/#/privacyPolicy", page(next(main)));
        // Following both links leaves the dialog open.
        assertTrue(privacy.isShowing());

        // The third radio button selects the mine page, the pager's child at index 2. Its game
        // transfer entry opens GameTransferActivity, whose right-hand button opens the help page
        // with no title.
        click(main.findViewById(R.id.radio_button3));
        View mine = ((ViewPager) main.findViewById(R.id.id_mian_viewpager)).getChildAt(2);
        click(mine.findViewById(R.id.ll_gameTransfer));
        GameTransferActivity transfer = next(main);
        click(transfer.findViewById(R.id.ll_right));
        assertEquals(" http://test.h5.app.example/#/transferDoubt", page(next(transfer)));

        // Once the agreement page is reported loaded, the bridge gives the token, opens
        // GameDetailActivity with game id 3 in its param, and finishes the activity on back.
        WebViewActivity.JsInteration bridge = loaded(agreement);
        assertEquals(CApplication.getIntstance().getAuthToken(), bridge.sendToken());
        bridge.toProductDetails(3);
        Intent game = shadowOf(agreement).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(3, ((AppParam) game.getSerializableExtra("param")).getGameId());
        bridge.back();
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void theBridgeGivesTheTokenOnlyToPagesOfTheHostItOpened() {
        signIn();
        MainTabActivity main = launch();
        home(main);
        tapLink(shown(PrivacyDialog.class), "《用户协议》");
        WebViewActivity agreement = next(main);
        WebView view = agreement.findViewById(R.id.id_webView);
        ShadowWebView web = shadowOf(view);
        WebViewActivity.JsInteration bridge = (WebViewActivity.JsInteration) web.getJavascriptInterface("android");
        // No load has been reported yet, so the token is withheld as an empty string.
        assertEquals("", bridge.sendToken());

        // the page's links, followed in the same view
        web.performSuccessfulPageLoadClientCallbacks();
        // A link to another host is loaded in the same view, but the bridge withholds the token
        // there. A link back to the first host restores it.
        web.getWebViewClient().shouldOverrideUrlLoading(view, "http://other.example/#/page");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://other.example/#/page", web.getLastLoadedUrl());
        assertEquals("", bridge.sendToken());
        web.getWebViewClient().shouldOverrideUrlLoading(view, "http://test.h5.example/#/privacyPolicy");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CApplication.getIntstance().getAuthToken(), bridge.sendToken());
    }
}
