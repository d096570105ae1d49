/*
 * Robolectric test that drives the app from its launcher activity through the privacy dialog, the
 * main screen, any dialog over it, each bottom tab and two back presses. It prints the visible
 * texts and toasts at each step and asserts nothing. Between steps it advances the main looper and
 * waits in real time, so replies from server arrive before the next print.
 */
package com.xj.tool.record;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.xj.tool.record.base.adapter.FragmentAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Starts the app as a phone does and walks it as a person would, printing what each screen shows.
 * Run: mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 * (its name keeps it out of the default test run).
 */
public class AppLauncher extends AppTestBase {

    @Test
    public void walk() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Backend stand-in at " + server.baseUrl());

        // The launcher opens the activity that the manifest names for MAIN/LAUNCHER.
        Activity welcome = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Lets the welcome screen's posted work and requests run before its texts are read.
        settle();
        show("Start (" + welcome.getClass().getSimpleName() + ")", welcome.getWindow().getDecorView());
        for (Fragment fragment : ((FragmentActivity) welcome).getSupportFragmentManager().getFragments()) {
            // Any DialogFragment on the welcome screen is treated as the privacy dialog and agreed
            // to before the next screen is read.
            if (fragment instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                show("Privacy dialog", dialog.getWindow().getDecorView());
                press(dialog.findViewById(R.id.agreenView));
            }
        }

        // Robolectric only records started intents, so the next activity is read back and built
        // here.
        Intent next = nextStarted(welcome);
        Activity main = open(next);
        settle();
        ViewPager pager = main.findViewById(R.id.mPager);
        show("Main screen (" + main.getClass().getSimpleName() + ")", main.findViewById(R.id.layout_bottom));
        show("Main screen: page shown", page(pager));

        // The newest dialog shown during the test; isShowing filters out one that is already
        // closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            show("Dialog over the main screen", dialog.getWindow().getDecorView());
            View ok = dialog.findViewById(R.id.btn_ok);
            if (ok != null) {
                press(ok);
                waitFor(() -> !dialog.isShowing());
                show("After taking the coupon", null);
            }
        }

        int[] tabs = {R.id.nav_1, R.id.nav_2, R.id.nav_3, R.id.nav_4};
        for (int tab : tabs) {
            View button = main.findViewById(tab);
            press(button);
            show("Tab \"" + visibleTexts(button).trim() + "\"", page(pager));
        }

        // The same ACTION_DOWN event is sent twice, and the looper is idled after each send, so
        // any resulting toast prints before the finishing state.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        shadowOf(Looper.getMainLooper()).idle();
        show("Back pressed once", null);
        System.out.println("main screen finishing: " + main.isFinishing());
        main.dispatchKeyEvent(back);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("\n== Back pressed again ==\nmain screen finishing: " + main.isFinishing());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Builds whatever activity class the intent names; setup drives it through create, start
        // and resume until it is visible.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent nextStarted(Activity activity) {
        Intent next = started(activity);
        System.out.println("\n-> " + activity.getClass().getSimpleName() + " opens " + next.getComponent().getShortClassName());
        return next;
    }

    private static View page(ViewPager pager) {
        // Fetches the fragment at the current index from the app's FragmentAdapter; getView is
        // null if that fragment has no view yet.
        return ((FragmentAdapter<?>) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Taps (printing what), and lets the network replies in. */
    private static void press(View view) {
        System.out.println("\n(tap " + view.getResources().getResourceEntryName(view.getId()) + ")");
        tap(view);
        settle();
    }

    /** A person's pace: a second passes on the phone, and the network replies are let in. */
    private static void settle() {
        // Advances the paused main looper's clock by one second and runs the posted work that
        // falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A real second also passes, because work on other threads does not follow the looper's
        // clock.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static void show(String screen, View view) {
        System.out.println("\n== " + screen + " ==");
        if (view != null) {
            System.out.print(visibleTexts(view));
        }
        // Reset clears the recorded toast, so each toast prints only under the step that showed
        // it.
        if (!toast().isEmpty()) {
            System.out.println("[toast] " + toast());
            ShadowToast.reset();
        }
    }
}
