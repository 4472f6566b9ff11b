/*
 * Launches SplashActivity with a launcher intent on a fresh install, prints every visible text on
 * it, taps agree, then starts MainActivity from the intent the splash sent and prints that screen
 * too. The printing walks each window's view tree depth first and writes to standard output, so
 * the test doubles as a readable dump of the first two screens. The assertions only check the
 * hand-off and that the home frame shows.
 */
package com.fd.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fd.clock.activity.MainActivity;
import com.fd.clock.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app from its launcher as a first-run user, agrees, and prints its first two screens. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Stops at any view that is not shown, which also skips its whole subtree; non-empty TextView
     * texts, button labels included, are appended in tree order, each on its own line indented by
     * two spaces.
     */
    private static void collectShownTexts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShownTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void print(String title, Activity activity) {
        // The header line is the title plus the activity's simple class name, and the dump starts
        // from the decor view so the whole window is covered.
        StringBuilder out = new StringBuilder(title).append(" (").append(activity.getClass().getSimpleName()).append(")\n");
        collectShownTexts(activity.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    @Test
    public void startsFromSplashAndAgreeingOpensMain() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup runs the splash through create, start and resume; with no stored agreement it
        // shows the first-run consent panel.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        print("Splash screen, first run", splash);

        splash.findViewById(R.id.tv_agree).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Main is built from the exact intent the splash started, and the looper is idled so its
        // posted startup work runs before printing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print("After 同意", main);
        assertFalse(main.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mainFrameLayout1).getVisibility());
    }
}
