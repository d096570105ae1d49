/*
 * Robolectric tests that drive account flows through the UI, starting from the mine tab (nav_4).
 * The app runs against the `server` fake, which records the SMS codes it sends. Each test checks
 * both what is on screen and the stored state: the login and VIP flags of ProfileApp and the token
 * held by UserManage.
 */
package com.xj.tool.record;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.xj.tool.record.app.ProfileApp;
import com.xj.tool.record.data.sp.UserManage;
import com.xj.tool.record.ui.activity.about.AboutActivity;
import com.xj.tool.record.ui.activity.account.AccountSafeActivity;
import com.xj.tool.record.ui.activity.cancelaccount.CancelAccountActivity;
import com.xj.tool.record.ui.activity.login.SmsLoginActivity;
import com.xj.tool.record.ui.activity.main.MainActivity;
import com.xj.tool.record.ui.activity.setting.SettingActivity;
import com.xj.tool.record.ui.fragment.mine.MineFragment;
import com.xj.tool.record.webview.activity.H5Activity;

import org.junit.Test;

/** Login, settings, about, logout and account cancellation, from the mine tab. */
public class AccountJobsTest extends JobsTestBase {
    /**
     * The mine tab shows this number masked as 138****8000, which keeps the first three and the
     * last four digits.
     */
    private static final String MOBILE = "13800138000";

    @Test
    public void smsLoginFromMineTab() {
        MainActivity main = mainOnTab(R.id.nav_4);
        logIn(main, MOBILE);
        assertTrue(ProfileApp.getInstance().isLogin());
        assertFalse(ProfileApp.getInstance().isVip());
        assertFalse(UserManage.ins().getToken().isEmpty());
        assertTrue(waitFor(() -> visibleTexts(fragmentView(main, MineFragment.class)).contains("138****8000")));
    }

    /** A malformed number gets no code; a wrong code is refused and the user stays logged out. */
    @Test
    public void badNumberOrCodeIsRefused() {
        MainActivity main = mainOnTab(R.id.nav_4);
        String guestToken = UserManage.ins().getToken();
        // Ten digits, one short of a mobile number, so the check fails before any SMS request is
        // sent.
        SmsLoginActivity login = typeSmsLogin(main, "1380013800", "");
        assertEquals(login.getString(R.string.error_phone_num_check_fail), toast());
        // No code is recorded for the short number, which shows that the request never reached the
        // server.
        assertNull(server.lastSmsCode("1380013800"));
        ((EditText) login.findViewById(R.id.edit_phone_num)).setText(MOBILE);
        tap(login, "获取验证码");
        assertTrue(waitFor(() -> server.lastSmsCode(MOBILE) != null));
        // Picks a code that is sure to differ from the one the server really sent.
        String wrong = server.lastSmsCode(MOBILE).equals("0000") ? "1111" : "0000";
        ((EditText) login.findViewById(R.id.edit_sms_ver_code)).setText(wrong);
        tap(login, "登录");
        assertTrue(waitFor(() -> toast().equals(login.getString(R.string.sms_login_fail))));
        assertFalse(login.isFinishing());
        assertFalse(ProfileApp.getInstance().isLogin());
        // The failed login leaves the token the app held before the login in place.
        assertEquals(guestToken, UserManage.ins().getToken());
    }

    @Test
    public void settingsAboutAndLogout() {
        MainActivity main = mainOnTab(R.id.nav_4);
        logIn(main, MOBILE);
        tap(fragmentView(main, MineFragment.class), "设置");
        SettingActivity settings = follow(main, SettingActivity.class);
        tap(settings, "关于我们");
        AboutActivity about = follow(settings, AboutActivity.class);
        tap(about, "用户协议");
        // The agreement's target is read from the next started activity, so the H5 page is never
        // actually launched.
        assertEquals(H5Activity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        // The settings activity is still alive under the about page, so its logout row can be
        // tapped directly.
        tap(settings, "退出登录");
        tap(dialog(), "确定");
        assertTrue(waitFor(() -> !ProfileApp.getInstance().isLogin()));
        // After logout the token is the empty string, not the token held before login.
        assertEquals("", UserManage.ins().getToken());
        returnTo(settings, main);
        assertTrue(waitFor(() -> visibleTexts(fragmentView(main, MineFragment.class)).contains("点击登录")));
    }

    @Test
    public void logoutRowOnlyWhenLoggedIn() {
        MainActivity main = mainOnTab(R.id.nav_4);
        tap(fragmentView(main, MineFragment.class), "设置");
        SettingActivity settings = follow(main, SettingActivity.class);
        // Without a login, the settings screen has no logout row.
        assertFalse(visibleTexts(settings).contains("退出登录"));
    }

    @Test
    public void cancelAccountNeedsConsent() {
        MainActivity main = mainOnTab(R.id.nav_4);
        logIn(main, MOBILE);
        // The number comes with the user's details, which the mine tab fetches after the login.
        assertTrue(waitFor(() -> visibleTexts(fragmentView(main, MineFragment.class)).contains("138****8000")));
        tap(fragmentView(main, MineFragment.class), "设置");
        SettingActivity settings = follow(main, SettingActivity.class);
        tap(settings, "账号与安全");
        AccountSafeActivity account = follow(settings, AccountSafeActivity.class);
        assertTrue(visibleTexts(account).contains("138****8000"));
        tap(account, "注销账号");
        CancelAccountActivity cancel = follow(account, CancelAccountActivity.class);
        tap(cancel, "确认注销");
        // The first tap, made without ticking the consent box, is refused with a toast, and the
        // user stays logged in.
        assertEquals("请到下方勾选以同意上述内容", toast());
        assertTrue(ProfileApp.getInstance().isLogin());
        cancel.findViewById(R.id.yy_check).performClick();
        tap(cancel, "确认注销");
        // Once consent is given, the cancellation request logs the user out.
        assertTrue(waitFor(() -> !ProfileApp.getInstance().isLogin()));
        assertEquals("注销申请已提交成功，请您耐心等待处理", toast());
    }
}
