/*
 * Robolectric tests of the main screen, run against a fake `server` that each test sets up:
 * whether a coupon is offered and which latest version is reported. Most tests turn the coupon off
 * so that its dialog does not cover the dialog or page under test. The main looper is moved on by
 * hand with idle and idleFor, which drives the coupon countdown, the polling of the update
 * progress and the time window for Back. The update tests check the end result of DownloadApkUtil:
 * the bytes in update.apk, the failure toast and the installer intent.
 */
package com.xj.tool.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.xj.tool.record.base.adapter.FragmentAdapter;
import com.xj.tool.record.data.sp.Profile;
import com.xj.tool.record.db.DbManager;
import com.xj.tool.record.ui.activity.main.MainActivity;
import com.xj.tool.record.ui.activity.takevip.TakeVipActivity;
import com.xj.tool.record.ui.fragment.file.FileFragment;
import com.xj.tool.record.ui.fragment.mine.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** The main screen: tabs, speech token, coupon offer, update check, audio shared by other apps, Back. */
public class MainScreenTest extends JobsTestBase {

    /** Starts the app (agreeing on a first start), opens the main screen and lets its requests answer. */
    private MainActivity openMain() {
        MainActivity main = launch();
        // Waits one second of real time so that the answers to the screen's background requests
        // can arrive. The result of waitFor is not checked.
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        return main;
    }

    private static String text(Dialog dialog, int viewId) {
        // Fails with a ClassCastException if the view is not a TextView.
        return ((TextView) dialog.findViewById(viewId)).getText().toString();
    }

    @Test
    public void bottomBarSwitchesTheFourPages() {
        server.setCouponOffered(false);
        MainActivity main = openMain();
        ViewPager pager = main.findViewById(R.id.mPager);
        int[] tabs = {R.id.nav_1, R.id.nav_2, R.id.nav_3, R.id.nav_4};
        int[] labels = {R.id.tv_nav_1, R.id.tv_nav_2, R.id.tv_nav_3, R.id.tv_nav_4};
        String[] pageTexts = {"实时录音转文字", "文件库", "音频工具", "会员特权"};
        // Visits the tabs out of order so that every click changes the page and the pager moves
        // both forward and back.
        for (int i : new int[] {3, 1, 2, 0}) {
            main.findViewById(tabs[i]).performClick();
            // Idling the looper lets the page switch and the fragment's views take effect before
            // the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            for (int j = 0; j < 4; j++) {
                // Exactly the clicked tab's label is selected and the other three are not.
                assertEquals(i == j, main.findViewById(labels[j]).isSelected());
            }
            String page = visibleTexts(((FragmentAdapter<?>) pager.getAdapter()).getItem(i).getView());
            assertTrue(page, page.contains(pageTexts[i]));
        }
    }

    @Test
    public void speechTokenIsFetchedOnlyWhenMissingOrExpired() {
        server.setCouponOffered(false);
        Profile profile = Profile.get(RuntimeEnvironment.getApplication());
        // An empty token makes the main screen fetch a new one.
        profile.putAliToken("");
        openMain();
        String token = profile.getAliToken();
        assertEquals(32, token.length());
        // The duration is in seconds: 86400 is one day.
        assertEquals(86400, profile.getTokenDuration());
        assertTrue(Math.abs(System.currentTimeMillis() - profile.getBaseTime()) < 60_000);

        // A second start within the duration keeps the same token.
        openMain();
        assertEquals(token, profile.getAliToken());

        // Moves the base time back 172,800 seconds, past the 86,400-second duration, so the token
        // counts as expired.
        profile.putBaseTime(System.currentTimeMillis() - 2 * 86_400_000L);
        openMain();
        // The result is not checked here; the assertFalse below decides the outcome.
        waitFor(() -> !token.equals(profile.getAliToken()));
        assertEquals(32, profile.getAliToken().length());
        assertFalse(token.equals(profile.getAliToken()));
    }

    @Test
    public void couponOfferCountsDownAndOkTakesIt() {
        MainActivity main = openMain();
        Dialog coupon = dialog();
        assertEquals("新用户专享优惠券", text(coupon, R.id.tv_title));
        assertEquals("倒计时仅限15分钟", text(coupon, R.id.tv_total_time));
        // Moving 59.5 s into the 900-second countdown leaves 840.5 s, shown as 14:00 or 14:01
        // depending on rounding, so only the prefix is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(59_500));
        assertTrue(text(coupon, R.id.tv_total_time_seconds).startsWith("14:0"));

        coupon.findViewById(R.id.btn_ok).performClick();
        assertTrue(waitFor(() -> !coupon.isShowing()));
        assertEquals("优惠券领取成功", toast());
        assertTrue(waitFor(() -> server.usageReports().stream().anyMatch(r -> r.get("code").equals("getCoupons"))));
        // The report is sent with userId 10001 while no user is logged in.
        assertEquals("10001", server.usageReports().get(server.usageReports().size() - 1).get("userId"));
        assertFalse(main.isFinishing());
        // The coupon is kept: the login takes it along and the VIP page takes it off the price.
        String userId = logIn(main, "13800138000");
        // After the login, the server holds a single coupon, and it belongs to the new user.
        assertEquals(List.of(userId), List.copyOf(server.coupons().values()));
        tap(fragmentView(main, MineFragment.class), "开通会员");
        TakeVipActivity vip = follow(main, TakeVipActivity.class);
        // The VIP page shows a price of 89 with the coupon applied.
        assertTrue(waitFor(() -> visibleTexts(vip).contains("89/")));
    }

    @Test
    public void withoutOfferOrNewerVersionNoDialogShows() {
        server.setCouponOffered(false);
        openMain();
        // getShownDialogs also lists dialogs that were closed, so the test checks that none of
        // them is still showing.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void optionalUpdateDownloadsTheApkFromTheServer() throws Exception {
        server.setCouponOffered(false);
        server.setLatestVersion(1007, false, "1.2.4", "修复已知问题");
        openMain();
        Dialog notice = dialog();
        assertEquals("最新版本: V1.2.4", text(notice, R.id.tv_version));
        assertEquals("修复已知问题", text(notice, R.id.tv_update_content));

        notice.findViewById(R.id.tv_update_upgrade).performClick();
        // The file must hold exactly the fake APK text that the server serves for this version.
        assertDownloadedAndInstalling(notice, "stand-in APK 1.2.4 (1007)");
    }

    @Test
    public void optionalUpdateCanBeDeclined() throws Exception {
        server.setCouponOffered(false);
        server.setLatestVersion(1007, false, "1.2.4", "修复已知问题");
        MainActivity main = openMain();
        tap(dialog(), "暂不更新");
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // Declining the update starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tap(main.findViewById(R.id.nav_2));
        assertTrue(visibleTexts(main).contains("文件库"));
    }

    @Test
    public void forcedUpdateCannotBeCancelled() throws Exception {
        server.setCouponOffered(false);
        server.setLatestVersion(1010, true, "1.3.0", "重要更新");
        openMain();
        Dialog notice = dialog();
        // A forced update hides the button for declining it.
        assertFalse(notice.findViewById(R.id.tv_no_update).isShown());
        notice.onBackPressed();
        assertTrue(notice.isShowing());
    }

    @Test
    public void failedOptionalUpdateDownloadClosesItsDialog() throws Exception {
        server.setCouponOffered(false);
        server.setLatestVersion(1007, false, "1.2.4", "修复已知问题");
        MainActivity main = openMain();
        apkCannotBeSaved();
        dialog().findViewById(R.id.tv_update_upgrade).performClick();
        assertDownloadFailed();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        tap(main.findViewById(R.id.nav_2));
        assertTrue(visibleTexts(main).contains("文件库"));
    }

    @Test
    public void failedForcedUpdateDownloadCanBeTriedAgain() throws Exception {
        server.setCouponOffered(false);
        server.setLatestVersion(1010, true, "1.3.0", "重要更新");
        openMain();
        // The APK path is blocked only after openMain, so the check for a new version runs
        // unaffected.
        allowStorage();
        File apk = apkCannotBeSaved();
        Dialog notice = dialog();
        notice.findViewById(R.id.tv_update_upgrade).performClick();
        assertDownloadFailed();
        assertTrue(notice.isShowing());

        // Deletes the empty folder so that the second attempt can write the file.
        assertTrue(apk.delete());
        notice.findViewById(R.id.tv_update_upgrade).performClick();
        assertDownloadedAndInstalling(notice, "stand-in APK 1.3.0 (1010)");
    }

    /** A folder stands where the APK is to be written, so the download fails after the server answers. */
    private static File apkCannotBeSaved() {
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        // mkdirs returns true only when it creates the folder, so the assertion also fails if
        // update.apk already exists.
        assertTrue(apk.mkdirs());
        return apk;
    }

    private static void assertDownloadFailed() {
        // The progress dialog first shows its waiting text, then closes once the download fails.
        assertTrue(await(() -> text(ShadowDialog.getLatestDialog(), R.id.contentlayout).equals("应用更新下载中，请稍后...")));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(await(() -> !progress.isShowing()));
        // The prefix is the one loadfail puts before the error message.
        assertTrue(toast().startsWith("下载失败："));
    }

    private void assertDownloadedAndInstalling(Dialog notice, String apk) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda hand the started intent back to the test.
        Intent[] install = new Intent[1];
        assertTrue(waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        assertEquals(apk, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // Starting the download closes the notice, so the latest dialog is the progress dialog.
        assertFalse(notice.isShowing());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("应用更新下载中，请稍后...", text(progress, R.id.contentlayout));
        // The dialog polls the download's progress every 200 ms.
        assertTrue(waitFor(() -> {
            // Each check moves the looper on by one polling interval, so the dialog updates its
            // text until it reads 100.0%.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return text(progress, R.id.tv_update_content).startsWith("100.0%");
        }));
    }

    @Test
    public void audioSharedByAnotherAppIsImported() throws Exception {
        server.setCouponOffered(false);
        Application app = RuntimeEnvironment.getApplication();
        File song = new File(app.getCacheDir(), "song.wav");
        Wav.write(song, 2);
        Uri uri = Uri.parse("content://com.example.music/audio/song.wav");
        // The content resolver serves the WAV file's bytes for this URI, as another app's provider
        // would.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new FileInputStream(song));
        Intent share = new Intent(Intent.ACTION_SEND).setType("audio/*").putExtra(Intent.EXTRA_STREAM, uri);
        ActivityInfo target = app.getPackageManager().resolveActivity(share, 0).activityInfo;
        assertEquals(app.getPackageName(), target.packageName);
        share.setClassName(target.packageName, target.name);
        // Starts whichever activity the manifest resolved, with the share intent as its launch
        // intent.
        Activity main = Robolectric.buildActivity(Class.forName(target.name).asSubclass(Activity.class), share).setup().get();
        tap(main.findViewById(R.id.nav_2));
        RecyclerView library = fragmentView((FragmentActivity) main, FileFragment.class).findViewById(R.id.list);
        assertTrue(await(() -> library.getChildCount() == 1));

        // A shared name without an extension is kept whole.
        Uri memo = Uri.parse("content://com.example.music/audio/memo");
        shadowOf(app.getContentResolver()).registerInputStream(memo, new FileInputStream(song));
        // A copy of the share intent, pointing at a different stream.
        Robolectric.buildActivity(main.getClass(), new Intent(share).putExtra(Intent.EXTRA_STREAM, memo)).setup();
        assertTrue(await(() -> DbManager.getInstance().allFileItems().size() == 2));
        // The name without an extension is kept whole and gains .mp3.
        assertEquals("memo.mp3", DbManager.getInstance().allFileItems().get(0).getFileName());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        server.setCouponOffered(false);
        MainActivity main = openMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        // The first Back only shows the toast that asks for a second press.
        assertEquals(main.getString(R.string.toast_press_again_exit_program), toast());
        assertFalse(main.isFinishing());

        // 2.5 s is past the two-second window, so this press counts as a first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        main.dispatchKeyEvent(back);
        assertFalse(main.isFinishing());

        // 1.5 s is within the window, so this press closes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }
}
