/*
 * Covers how the welcome screen starts the app: the privacy dialog on first start, its links and
 * the two-tap decline, and the logins that follow. A first start agrees, is given a user id and
 * token without being logged in, and reports an agreement event. Later starts skip the dialog and
 * open the main screen even when the backend is out of reach, when the token is refused or when
 * there is no network. The server fake records usage reports and sets VIP expiry times.
 */
package com.xj.tool.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.xj.tool.record.app.ProfileApp;
import com.xj.tool.record.data.sp.UserManage;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.ui.activity.WelcomeActivity;
import com.xj.tool.record.ui.activity.main.MainActivity;
import com.xj.tool.record.ui.dialog.PolicyDialog;
import com.xj.tool.record.webview.activity.H5Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start: privacy dialog, the logins of a first and a later start, and their error paths. */
public class StartJobsTest extends JobsTestBase {

    /** First start: agree in the privacy dialog; returns the intent that opens the main screen. */
    private static Intent firstStart() {
        // Creates a fresh welcome screen. On a first start this shows the policy dialog.
        WelcomeActivity welcome = welcome();
        policyDialog(welcome).getDialog().findViewById(R.id.agreenView).performClick();
        // Returns the intent the welcome screen started after the agreement.
        return started(welcome);
    }

    @Test
    public void firstStartAgreesLogsInWithoutStateAndOpensMain() {
        WelcomeActivity welcome = welcome();
        PolicyDialog dialog = policyDialog(welcome);
        assertTrue(visibleTexts(dialog.getDialog().getWindow().getDecorView()).contains("《用户协议》和《隐私政策》"));

        dialog.getDialog().findViewById(R.id.agreenView).performClick();
        Intent main = started(welcome);

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        assertEquals("10001", UserManage.ins().getUserId());
        // The token the backend issues on a first start is 32 characters long.
        assertEquals(32, UserManage.ins().getToken().length());
        // Having a user id and token does not count as being logged in.
        assertFalse(ProfileApp.getInstance().isLogin());
        // The first usage report sent is the agreement, with code loginAgreement.
        assertEquals("loginAgreement", server.usageReports().get(0).get("code"));
    }

    @Test
    public void laterStartSkipsTheDialog() {
        firstStart();
        WelcomeActivity welcome = welcome();
        // No policy dialog is shown once the agreement has been made.
        assertNull(policyDialog(welcome));
        assertEquals(MainActivity.class.getName(), started(welcome).getComponent().getClassName());
        // A later start whose login can't reach the backend opens the main screen too.
        backendReachable(false);
        // With the backend out of reach, the login fails but the main screen is still the next
        // screen.
        assertEquals(MainActivity.class.getName(), started(welcome()).getComponent().getClassName());
    }

    @Test
    public void policyLinksOpenAgreementAndPrivacyPages() {
        WelcomeActivity welcome = welcome();
        TextView content = policyDialog(welcome).getDialog().findViewById(R.id.contentText);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The two links must appear in this order: user agreement first, then the privacy policy,
        // each with the URL its page loads.
        String[][] expected = {{"用户协议", NetworkConfig.USER_PROTOCOL()}, {"隐私政策", NetworkConfig.PRIVACY_POLICY()}};
        for (int i = 0; i < 2; i++) {
            assertEquals(expected[i][0], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(content);
            // Takes the intent for the clicked link and builds the H5 screen from it, so the title
            // and URL can be checked.
            Intent page = shadowOf(welcome).getNextStartedActivity();
            H5Activity h5 = Robolectric.buildActivity(H5Activity.class, page).setup().get();
            assertEquals(expected[i][0], ((TextView) h5.findViewById(R.id.h5_title_sub)).getText().toString());
            assertEquals(expected[i][1], shadowOf((WebView) h5.findViewById(R.id.webview)).getLastLoadedUrl());
            // The back button closes the page before the next link is tried.
            h5.findViewById(R.id.ripple_back).performClick();
            assertTrue(h5.isFinishing());
        }
    }

    @Test
    public void decliningTwiceLeavesTheApp() {
        WelcomeActivity welcome = welcome();
        PolicyDialog dialog = policyDialog(welcome);
        dialog.getDialog().findViewById(R.id.disAgreenView).performClick();
        // The first decline only shows the press-again hint and keeps the app open.
        assertEquals(welcome.getString(R.string.press_again_exit_app), toast());
        assertFalse(welcome.isFinishing());

        dialog.getDialog().findViewById(R.id.disAgreenView).performClick();
        assertTrue(welcome.isFinishing());
        // The second decline finishes the screen without starting any other screen.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void loggedInStartLogsInByTokenAndStoresVip() {
        String userId = logIn(launch(), "13800138000");
        String token = UserManage.ins().getToken();
        assertFalse(ProfileApp.getInstance().isVip());
        // 86_400_000 ms is one day, so the VIP status is still valid at the next start.
        server.setVip(userId, System.currentTimeMillis() + 86_400_000L);

        WelcomeActivity welcome = welcome();

        assertEquals(MainActivity.class.getName(), started(welcome).getComponent().getClassName());
        assertTrue(ProfileApp.getInstance().isVip());
        assertTrue(ProfileApp.getInstance().isLogin());
        assertEquals(userId, UserManage.ins().getUserId());
        assertEquals(token, UserManage.ins().getToken());
    }

    @Test
    public void refusedTokenLoginStillOpensMain() {
        server.setVip(logIn(launch(), "13800138000"), System.currentTimeMillis() + 86_400_000L);
        // Replaces the stored token with one the server never issued, so the token login is
        // refused.
        UserManage.ins().saveToken("0123456789abcdef0123456789abcdef");

        WelcomeActivity welcome = welcome();

        assertEquals(MainActivity.class.getName(), started(welcome).getComponent().getClassName());
        // After a refused login, VIP is not set but the user still counts as logged in.
        assertFalse(ProfileApp.getInstance().isVip());
        assertTrue(ProfileApp.getInstance().isLogin());
    }

    @Test
    public void withoutNetworkMainOpensAtOnce() {
        firstStart();
        String userId = UserManage.ins().getUserId();
        Context app = RuntimeEnvironment.getApplication();
        // Setting the active network to null means no connection, so the welcome screen should not
        // wait for a login.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        WelcomeActivity welcome = welcome();

        // The main screen's intent is already there when the screen is created, with no waiting.
        Intent main = shadowOf(welcome).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // Two reports: the agreement from the first start and one more from this start, sent even
        // without a network. The user id stays the same.
        assertTrue(waitFor(() -> server.usageReports().size() == 2));
        assertEquals(userId, UserManage.ins().getUserId());
    }
}
