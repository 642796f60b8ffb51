/*
 * Exercises game APK downloads against StubServer: a download button is tapped, paused while the
 * server is held, resumed, sent to the installer, and the installed package opened; the download
 * list screen is checked against CApplication's download list. State is built with GameAppTest's
 * helpers: genreWithTwoDownloads starts finished downloads, and install announces a package the
 * way the system would. Each test reads both the button label, through reflection, and the kept
 * list in CApplication.getIntstance().
 */
package com.ixnerix.lingyou;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnerix.lingyou.base.CApplication;
import com.ixnerix.lingyou.mvp.activity.MainTabActivity;
import com.ixnerix.lingyou.mvp.activity.game.GameDetailActivity;
import com.ixnerix.lingyou.mvp.activity.home.GameDownloadActivity;
import com.ixnerix.lingyou.mvp.activity.home.GameRecommendActivity;
import com.ixnerix.lingyou.mvp.model.game.GameClassModel;
import com.ixnerix.lingyou.utils.Configuration;
import com.ixuea.android.downloader.DownloadService;
import com.ixuea.android.downloader.domain.DownloadInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipFile;

import stubserver.StubServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Downloads: a game's APK from the server, paused, resumed, installed and opened; the download list.
 */
public class GameDownloadTest extends GameAppTest {

    /**
     * The MIME type the installer intent must carry for an APK.
     */
    private static final String APK = "application/vnd.android.package-archive";

    @Test
    public void downloadPauseResumeFinishInstallOpenAndTheDownloadListShowsTheGame() throws Exception {
        signIn();
        MainTabActivity main = launch();
        GameDetailActivity detail = openGame(main, 0);
        View button = detail.findViewById(R.id.progressBarWithText);
        assertEquals("下载（86.5MB）", label(button));
        File apk = new File(Configuration.getDownloadpath(), "星辰传说.apk");
        // While the test holds the server's APK lock the file cannot be served, so the task stays
        // in the prepare state long enough to be paused.
        synchronized (apkLock()) {
            click(button);
            // The download manager keys tasks by the game's Android URL, taken here from the app's
            // first kept download.
            String url = CApplication.getIntstance().getDownloadList().get(0).getAndroidUrl();
            DownloadInfo task = DownloadService.getDownloadManager(detail).getDownloadById(url);
            // connecting: the server holds the answer
            waitUntil(() -> task.getStatus() == DownloadInfo.STATUS_PREPARE_DOWNLOAD);
            // The second tap, made while connecting, pauses the task and the label changes at
            // once.
            click(button);
            assertEquals("暂停", label(button));
        }
        // the paused task's worker gets its answer, opens the file and quits
        waitUntil(apk::exists);
        // Gives the paused worker time to quit after it opens the file, before the resume tap.
        Thread.sleep(200);
        // Drained so that started(detail) below returns the installer intent.
        drainStarted(detail);
        click(button);
        waitUntil(() -> label(button).equals("安装中"));
        Intent installer = started(detail);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals(APK, installer.getType());
        assertTrue(installer.getData().getPath().endsWith("/星辰传说.apk"));
        // Reads at most 64 bytes of the manifest entry to check that the file on disk is the zip
        // the server served.
        try (ZipFile zip = new ZipFile(apk)) {
            byte[] manifest = new byte[64];
            int n = zip.getInputStream(zip.getEntry("AndroidManifest.xml")).read(manifest);
            assertEquals("stand-in APK com.example.xccs.apk\n", new String(manifest, 0, n, StandardCharsets.UTF_8));
        }
        install("com.example.xccs");
        // The PACKAGE_ADDED broadcast from install turns the button to 打开 with no further tap.
        assertEquals("打开", label(button));
        click(button);
        // install registered a launcher activity for the package, so opening it starts that
        // package.
        assertEquals("com.example.xccs", started(detail).getComponent().getPackageName());
        GameDownloadActivity list = open(detail, detail.findViewById(R.id.ll_right));
        RecyclerView rows = list.findViewById(R.id.rv_recycle);
        waitRows(rows, 1);
        // The screen's texts in order: title, game name, status.
        assertEquals(asList("下载", "星辰传说", "下载完成"), texts(list.getWindow().getDecorView()));
        assertEquals("打开", label(row(rows, 0).findViewById(R.id.progressBarWithText)));
    }

    @Test
    public void theDownloadListDropsEachGameOnceItsPackageIsAdded() {
        signIn();
        MainTabActivity main = launch();
        // The genre screen is finished so the download list opens from main.
        genreWithTwoDownloads(main).finish();
        GameDownloadActivity list = open(main, main.findViewById(R.id.iv_download));
        RecyclerView rows = list.findViewById(R.id.rv_recycle);
        waitRows(rows, 2);
        assertEquals(asList("萌宠消消乐", "剑影江湖"), titles(rows));
        install("com.example.jyjh");
        // Adding the second game's package drops only its row, and the app's kept list shrinks
        // with it.
        waitRows(rows, 1);
        assertEquals(asList("萌宠消消乐"), titles(rows));
        assertEquals(1, CApplication.getIntstance().getDownloadList().size());
        install("com.example.mcxxl");
        // With every package added the list is empty and the placeholder text shows.
        assertEquals(asList("下载", "暂无下载任务"), texts(list.getWindow().getDecorView()));
        assertTrue(CApplication.getIntstance().getDownloadList().isEmpty());
    }

    /** On a short screen: the installed game's row is the last, scrolled into view, and the list's first child is another. */
    @Test
    public void aGameInstalledWhileTheListIsScrolledIsDroppedByItsPosition() {
        signIn();
        MainTabActivity main = launch();
        GameRecommendActivity genre = genreWithTwoDownloads(main);
        View third = row(genre.findViewById(R.id.rv_recommend), 2).findViewById(R.id.progressBarWithText);
        click(third);
        waitUntil(() -> label(third).equals("安装中"));
        genre.finish();
        // The extra +h200dp qualifier gives the next screen a short height, so not every row fits.
        RuntimeEnvironment.setQualifiers("+h200dp");
        GameDownloadActivity list = open(main, main.findViewById(R.id.iv_download));
        RecyclerView rows = list.findViewById(R.id.rv_recycle);
        // Asking for row 2 brings it on screen; fewer than three children then means child indexes
        // no longer match adapter positions.
        row(rows, 2);
        assertTrue(rows.getChildCount() < 3);
        List<GameClassModel.GamesBean> kept = CApplication.getIntstance().getDownloadList();
        String last = kept.get(2).getGamename();
        // The package of the third kept game, the last row, is added; it must be dropped by its
        // position and not by its child index.
        install(kept.get(2).getAndroidPack());
        assertEquals(2, rows.getAdapter().getItemCount());
        assertFalse(titles(rows).contains(last));
    }

    @Test
    public void aListRowDrawnAgainForAGameWithoutATaskShowsNoneOfTheFinishedGamesStatus() {
        signIn();
        MainTabActivity main = launch();
        GameRecommendActivity genre = genreWithTwoDownloads(main);
        RecyclerView games = genre.findViewById(R.id.rv_recommend);
        // installing by hand drops the second game's task, but not its place in the download list
        click(row(games, 1).findViewById(R.id.progressBarWithText));
        genre.finish();
        GameDownloadActivity list = open(main, main.findViewById(R.id.iv_download));
        RecyclerView rows = list.findViewById(R.id.rv_recycle);
        waitRows(rows, 2);
        // The first game's row shows its finished status; the second row, without a task, shows
        // none.
        assertEquals(asList("下载", "萌宠消消乐", "下载完成", "剑影江湖"), texts(list.getWindow().getDecorView()));
        install("com.example.mcxxl");
        waitRows(rows, 1);
        // When the list is drawn again after the first row goes, the remaining row still shows no
        // status.
        assertEquals(asList("下载", "剑影江湖"), texts(list.getWindow().getDecorView()));
    }

    @Test
    public void aFailedDownloadSaysSoAndResumesAndWithAutoInstallOffTheInstallerWaits() {
        signIn();
        // Auto install is turned off before launch, so a finished download waits for a tap.
        CApplication.getIntstance().setIsAutoInstall(false);
        MainTabActivity main = launch();
        GameDetailActivity detail = openGame(main, 1);
        View button = detail.findViewById(R.id.progressBarWithText);
        // With the server stopped the download fails, and the label reports it.
        server.stop();
        click(button);
        waitUntil(() -> label(button).equals("下载失败"));
        // the entry kept for the download list is the game's, labels and types too
        List<GameClassModel.GamesBean> kept = CApplication.getIntstance().getDownloadList();
        // Even after a failure, the kept entry carries the game's name, labels and types.
        assertEquals("三国将魂", kept.get(0).getGamename());
        assertEquals(asList("GM", "送神将"), kept.get(0).getLabels());
        assertEquals(asList("策略卡牌", "三国"), kept.get(0).getTypes());
        // A fresh StubServer on port 8787 lets the resume succeed.
        server = StubServer.start(8787);
        drainStarted(detail);
        click(button);
        waitUntil(() -> label(button).equals("安装"));
        // With auto install off, the finished download starts no installer by itself.
        assertNull(shadowOf(detail).getNextStartedActivity());
        // tapped, the finished download goes to the installer
        click(button);
        assertEquals(APK, started(detail).getType());
    }
}
