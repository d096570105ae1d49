/*
 * Checks the VIP purchase page reached from the mine tab. vipScreen opens it, logged in or not and
 * with or without the backend's coupon, and waits until the plans have loaded. Each test then taps
 * a pay or coupon button and checks the toast, the price shown, whether the page closes and
 * ProfileApp's VIP flag. Alipay's answer is changed through PayTask.answerForTest only inside
 * try/finally.
 */
package com.xj.tool.record;

import static org.junit.Assert.*;

import android.app.Dialog;

import com.alipay.sdk.app.PayTask;
import com.xj.tool.record.app.ProfileApp;
import com.xj.tool.record.ui.activity.login.SmsLoginActivity;
import com.xj.tool.record.ui.activity.main.MainActivity;
import com.xj.tool.record.ui.activity.takevip.TakeVipActivity;
import com.xj.tool.record.ui.fragment.mine.MineFragment;

import org.junit.Test;

/** Buying VIP from the mine tab: plans from the backend; the payment services answer unpaid. */
public class VipJobsTest extends JobsTestBase {

    /**
     * Opens the page with no coupon offered.
     */
    private TakeVipActivity vipScreen(boolean loggedIn) {
        return vipScreen(loggedIn, false);
    }

    /** The VIP page, opened with the coupon offered there or not. */
    private TakeVipActivity vipScreen(boolean loggedIn, boolean couponOffered) {
        // The coupon stays off while the main screen opens and the login runs, so it can appear
        // only on the VIP page.
        server.setCouponOffered(false);
        MainActivity main = mainOnTab(R.id.nav_4);
        if (loggedIn) {
            logIn(main, "13900139000");
        }
        server.setCouponOffered(couponOffered);
        tap(fragmentView(main, MineFragment.class), "开通会员");
        TakeVipActivity vip = follow(main, TakeVipActivity.class);
        // The yearly plan's label shows that the plans arrived from the backend.
        assertTrue(waitFor(() -> visibleTexts(vip).contains("年度会员")));
        return vip;
    }

    @Test
    public void alipayResultDecidesVip() {
        TakeVipActivity vip = vipScreen(true);
        assertTrue(visibleTexts(vip).contains("月度会员\n￥19.9/月"));
        tap(vip, "立即开通");
        // With the default answer the payment fails: a toast, no VIP and the page stays open.
        assertTrue(waitFor(() -> toast().equals("支付失败，请重新支付或者选择其他支付方式")));
        assertFalse(ProfileApp.getInstance().isVip());
        assertFalse(vip.isFinishing());
        // Only a payment that Alipay reports as made ("9000") makes the user VIP.
        PayTask.answerForTest("9000");
        try {
            tap(vip, "立即开通");
            assertTrue(waitFor(vip::isFinishing));
            assertTrue(ProfileApp.getInstance().isVip());
        } finally {
            // Cleared even when a check fails, so other tests get the default unpaid answer.
            PayTask.answerForTest(null);
        }
    }

    @Test
    public void couponTakenOnTheVipPageLowersThePrice() {
        TakeVipActivity vip = vipScreen(true, true);
        // The price before the coupon; after taking it, 89/两年 is expected.
        assertTrue(visibleTexts(vip).contains("99/1年"));
        Dialog coupon = dialog();
        coupon.findViewById(R.id.btn_ok).performClick();
        assertTrue(waitFor(() -> toast().equals("优惠券领取成功")));
        assertTrue(waitFor(() -> visibleTexts(vip).contains("89/两年")));
    }

    @Test
    public void wechatNotInstalled() {
        TakeVipActivity vip = vipScreen(true);
        tap(vip, "微信支付");
        tap(vip, "立即开通");
        // With WeChat pay chosen and WeChat absent, the purchase stops at a toast.
        assertTrue(waitFor(() -> toast().equals("没有安装微信,或版本太低")));
        assertFalse(ProfileApp.getInstance().isVip());
    }

    @Test
    public void buyingNeedsLogin() {
        TakeVipActivity vip = vipScreen(false);
        tap(vip, "立即开通");
        // Without a login, buying leads to the SMS login screen and grants no VIP.
        follow(vip, SmsLoginActivity.class);
        assertFalse(ProfileApp.getInstance().isVip());
    }
}
