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
public class AccountJobsTest extends AppTestBase {
    private static final String MOBILE = "13800138000";

    @Test
    public void smsLoginFromMineTab() {
        MainActivity main = ToolsSteps.mainOnTab(R.id.nav_4);
        ToolsSteps.logIn(main, server, MOBILE);
        assertTrue(ProfileApp.getInstance().isLogin());
        assertFalse(ProfileApp.getInstance().isVip());
        assertFalse(UserManage.ins().getToken().isEmpty());
        assertTrue(waitFor(() -> visibleTexts(ToolsSteps.fragmentView(main, MineFragment.class)).contains("138****8000")));
    }

    /** A malformed number gets no code; a wrong code is refused and the user stays logged out. */
    @Test
    public void badNumberOrCodeIsRefused() {
        MainActivity main = ToolsSteps.mainOnTab(R.id.nav_4);
        String guestToken = UserManage.ins().getToken();
        SmsLoginActivity login = ToolsSteps.typeSmsLogin(main, "1380013800", "");
        assertEquals(login.getString(R.string.error_phone_num_check_fail), ToolsSteps.toast());
        assertNull(server.lastSmsCode("1380013800"));
        ((EditText) login.findViewById(R.id.edit_phone_num)).setText(MOBILE);
        ToolsSteps.tap(login, "获取验证码");
        assertTrue(waitFor(() -> server.lastSmsCode(MOBILE) != null));
        String wrong = server.lastSmsCode(MOBILE).equals("0000") ? "1111" : "0000";
        ((EditText) login.findViewById(R.id.edit_sms_ver_code)).setText(wrong);
        ToolsSteps.tap(login, "登录");
        assertTrue(waitFor(() -> ToolsSteps.toast().equals(login.getString(R.string.sms_login_fail))));
        assertFalse(login.isFinishing());
        assertFalse(ProfileApp.getInstance().isLogin());
        assertEquals(guestToken, UserManage.ins().getToken());
    }

    @Test
    public void settingsAboutAndLogout() {
        MainActivity main = ToolsSteps.mainOnTab(R.id.nav_4);
        ToolsSteps.logIn(main, server, MOBILE);
        ToolsSteps.tap(ToolsSteps.fragmentView(main, MineFragment.class), "设置");
        SettingActivity settings = ToolsSteps.follow(main, SettingActivity.class);
        ToolsSteps.tap(settings, "关于我们");
        AboutActivity about = ToolsSteps.follow(settings, AboutActivity.class);
        ToolsSteps.tap(about, "用户协议");
        assertEquals(H5Activity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        ToolsSteps.tap(settings, "退出登录");
        ToolsSteps.tap(ToolsSteps.dialog(), "确定");
        assertTrue(waitFor(() -> !ProfileApp.getInstance().isLogin()));
        assertEquals("", UserManage.ins().getToken());
        ToolsSteps.returnToMain(settings);
        assertTrue(waitFor(() -> visibleTexts(ToolsSteps.fragmentView(main, MineFragment.class)).contains("点击登录")));
    }

    @Test
    public void logoutRowOnlyWhenLoggedIn() {
        MainActivity main = ToolsSteps.mainOnTab(R.id.nav_4);
        ToolsSteps.tap(ToolsSteps.fragmentView(main, MineFragment.class), "设置");
        SettingActivity settings = ToolsSteps.follow(main, SettingActivity.class);
        assertFalse(visibleTexts(settings).contains("退出登录"));
    }

    @Test
    public void cancelAccountNeedsConsent() {
        MainActivity main = ToolsSteps.mainOnTab(R.id.nav_4);
        ToolsSteps.logIn(main, server, MOBILE);
        ToolsSteps.tap(ToolsSteps.fragmentView(main, MineFragment.class), "设置");
        SettingActivity settings = ToolsSteps.follow(main, SettingActivity.class);
        ToolsSteps.tap(settings, "账号与安全");
        AccountSafeActivity account = ToolsSteps.follow(settings, AccountSafeActivity.class);
        assertTrue(visibleTexts(account).contains("138****8000"));
        ToolsSteps.tap(account, "注销账号");
        CancelAccountActivity cancel = ToolsSteps.follow(account, CancelAccountActivity.class);
        ToolsSteps.tap(cancel, "确认注销");
        assertEquals("请到下方勾选以同意上述内容", ToolsSteps.toast());
        assertTrue(ProfileApp.getInstance().isLogin());
        cancel.findViewById(R.id.yy_check).performClick();
        ToolsSteps.tap(cancel, "确认注销");
        assertTrue(waitFor(() -> !ProfileApp.getInstance().isLogin()));
        assertEquals("注销申请已提交成功，请您耐心等待处理", ToolsSteps.toast());
    }
}
