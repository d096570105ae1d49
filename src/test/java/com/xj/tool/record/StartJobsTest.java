package com.xj.tool.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.xj.tool.record.app.ProfileApp;
import com.xj.tool.record.data.sp.UserManage;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.data.UserLoginResult;
import com.xj.tool.record.network.req.smslogin.DefaultResultBean;
import com.xj.tool.record.network.req.smslogin.GetSmsCodeReq;
import com.xj.tool.record.network.req.smslogin.SmsLoginReq;
import com.xj.tool.record.ui.activity.WelcomeActivity;
import com.xj.tool.record.ui.activity.main.MainActivity;
import com.xj.tool.record.ui.dialog.PolicyDialog;
import com.xj.tool.record.webview.activity.H5Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** The start: privacy dialog, the logins of a first and a later start, and their error paths. */
public class StartJobsTest extends AppTestBase {
    private static final AtomicInteger UPTIME_HOURS = new AtomicInteger();

    /**
     * A phone has been up for a while: the app's two-second windows (toasts, Back) count from
     * SystemClock, which Robolectric starts at 100 ms; each test starts later than the last.
     */
    @Before
    public void phoneUptime() {
        passUptime();
    }

    static void passUptime() {
        ShadowSystemClock.advanceBy(Duration.ofHours(UPTIME_HOURS.incrementAndGet()));
    }

    static WelcomeActivity launch() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    static PolicyDialog policyDialog(WelcomeActivity welcome) {
        for (Fragment fragment : welcome.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PolicyDialog) {
                return (PolicyDialog) fragment;
            }
        }
        return null;
    }

    /** The activity that the given one starts next (waiting for its network replies). */
    static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** First start: agree in the privacy dialog; returns the intent that opens the main screen. */
    static Intent firstStart() {
        WelcomeActivity welcome = launch();
        policyDialog(welcome).getDialog().findViewById(R.id.agreenView).performClick();
        return nextStarted(welcome);
    }

    /** Starts the app as a person does, agreeing if the privacy dialog shows; returns the main screen's intent. */
    static Intent start() {
        WelcomeActivity welcome = launch();
        if (policyDialog(welcome) != null) {
            policyDialog(welcome).getDialog().findViewById(R.id.agreenView).performClick();
        }
        return nextStarted(welcome);
    }

    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_txt)).getText().toString();
    }

    /** Signs in by SMS code through the app's requests, with the code that the stand-in sent. */
    private void signInBySms(Activity activity, String mobile) {
        boolean[] done = new boolean[2];
        new GetSmsCodeReq().postRequest(mobile, new GetSmsCodeReq.SmsCodeReqCallback() {
            public void onSmsCodeReqComplete(DefaultResultBean resp) { done[0] = true; }
            public void onSmsCodeReqFail(String errorMsg) { }
        });
        assertTrue(waitFor(() -> done[0]));
        new SmsLoginReq().postRequest(activity, mobile, server.lastSmsCode(mobile), new SmsLoginReq.SmsLoginReqCallback() {
            public void onSmsLoginReqComplete(UserLoginResult bean) { done[1] = true; }
            public void onSmsLoginReqFail(String errorMsg) { }
        });
        assertTrue(waitFor(() -> done[1]));
    }

    @Test
    public void firstStartAgreesLogsInWithoutStateAndOpensMain() {
        WelcomeActivity welcome = launch();
        PolicyDialog dialog = policyDialog(welcome);
        assertTrue(visibleTexts(dialog.getDialog().getWindow().getDecorView()).contains("《用户协议》和《隐私政策》"));

        dialog.getDialog().findViewById(R.id.agreenView).performClick();
        Intent main = nextStarted(welcome);

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        assertEquals("10001", UserManage.ins().getUserId());
        assertEquals(32, UserManage.ins().getToken().length());
        assertFalse(ProfileApp.getInstance().isLogin());
        assertEquals("loginAgreement", server.usageReports().get(0).get("code"));
    }

    @Test
    public void laterStartSkipsTheDialog() {
        firstStart();
        WelcomeActivity welcome = launch();
        assertNull(policyDialog(welcome));
        assertEquals(MainActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    }

    @Test
    public void policyLinksOpenAgreementAndPrivacyPages() {
        WelcomeActivity welcome = launch();
        TextView content = policyDialog(welcome).getDialog().findViewById(R.id.contentText);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[][] expected = {{"用户协议", NetworkConfig.USER_PROTOCOL()}, {"隐私政策", NetworkConfig.PRIVACY_POLICY()}};
        for (int i = 0; i < 2; i++) {
            assertEquals(expected[i][0], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(content);
            Intent page = shadowOf(welcome).getNextStartedActivity();
            H5Activity h5 = Robolectric.buildActivity(H5Activity.class, page).setup().get();
            assertEquals(expected[i][0], ((TextView) h5.findViewById(R.id.h5_title_sub)).getText().toString());
            assertEquals(expected[i][1], shadowOf((WebView) h5.findViewById(R.id.webview)).getLastLoadedUrl());
            h5.findViewById(R.id.ripple_back).performClick();
            assertTrue(h5.isFinishing());
        }
    }

    @Test
    public void decliningTwiceLeavesTheApp() {
        WelcomeActivity welcome = launch();
        PolicyDialog dialog = policyDialog(welcome);
        dialog.getDialog().findViewById(R.id.disAgreenView).performClick();
        assertEquals(welcome.getString(R.string.press_again_exit_app), toastText());
        assertFalse(welcome.isFinishing());

        dialog.getDialog().findViewById(R.id.disAgreenView).performClick();
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void loggedInStartLogsInByTokenAndStoresVip() {
        Activity main = Robolectric.buildActivity(MainActivity.class, firstStart()).setup().get();
        signInBySms(main, "13800138000");
        String userId = UserManage.ins().getUserId();
        String token = UserManage.ins().getToken();
        assertFalse(ProfileApp.getInstance().isVip());
        server.setVip(userId, System.currentTimeMillis() + 86_400_000L);

        WelcomeActivity welcome = launch();

        assertEquals(MainActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
        assertTrue(ProfileApp.getInstance().isVip());
        assertTrue(ProfileApp.getInstance().isLogin());
        assertEquals(userId, UserManage.ins().getUserId());
        assertEquals(token, UserManage.ins().getToken());
    }

    @Test
    public void refusedTokenLoginStillOpensMain() {
        Activity main = Robolectric.buildActivity(MainActivity.class, firstStart()).setup().get();
        signInBySms(main, "13800138000");
        server.setVip(UserManage.ins().getUserId(), System.currentTimeMillis() + 86_400_000L);
        UserManage.ins().saveToken("0123456789abcdef0123456789abcdef");

        WelcomeActivity welcome = launch();

        assertEquals(MainActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
        assertFalse(ProfileApp.getInstance().isVip());
        assertTrue(ProfileApp.getInstance().isLogin());
    }

    @Test
    public void withoutNetworkMainOpensAtOnce() {
        firstStart();
        String userId = UserManage.ins().getUserId();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        WelcomeActivity welcome = launch();

        Intent main = shadowOf(welcome).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        assertTrue(waitFor(() -> server.usageReports().size() == 2));
        assertEquals(userId, UserManage.ins().getUserId());
    }
}
