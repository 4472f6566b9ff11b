/*
 * Drives the app's float clock and its style screens under Robolectric, checking each choice
 * through the shared preferences it writes and through the views that redraw from them. Every test
 * clicks real views, runs the main looper, and then reads prefs or view state. Where a preview or
 * the float window redraws from a background loop, tick and real sleeps give that loop time to
 * post. AppState.floatClock is a static that outlives a single test, so setUp clears it and tests
 * read it only after a click that opens or restyles the window. FloatSettingActivity's current
 * page is looked up again through page after every mode switch, because a switch replaces the
 * fragment and its view.
 */
package app.clock.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.clock.ui.ClockThread;
import app.clock.ui.RefuseDialog;
import app.clock.AppState;
import com.fd.clock.R;
import com.fd.clock.activity.FloatSettingActivity;
import com.fd.clock.activity.MainActivity;
import com.fd.clock.activity.PermissionRequestActivity;

import fragment.FloatColorFragment;
import storage.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The float clock window, the widget tab's styles, FloatSettingActivity's pages and the permission page. */
@RunWith(RobolectricTestRunner.class)
public class FloatStyleTest {

    /**
     * The app's shared preferences as PrefsManager exposes them; assertions read stored choices
     * straight from here, and tests write setup values into it before starting an activity.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Cleared so that a float window left by an earlier test in the same JVM cannot satisfy
        // the showing and style checks below; each test that reads floatClock first clicks
        // something that sets it.
        AppState.floatClock = null;
        prefs = PrefsManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).preferences;
    }

    private static void idle() {
        // Runs the main looper's tasks that are already due, so work posted by click handlers and
        // pending fragment transactions finish before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Lets a preview refresh loop post at least once more, then runs what it posted.
    private static void tick() throws InterruptedException {
        Thread.sleep(250);
        idle();
    }

    /**
     * Resource id that the view's background drawable was inflated from, as Robolectric's drawable
     * shadow records it, so backgrounds are compared by id rather than by drawing them.
     */
    private static int bgRes(View view) {
        Drawable background = view.getBackground();
        return shadowOf(background).getCreatedFromResId();
    }

    /**
     * The fragment currently in FloatSettingActivity's page container; after a mode switch this
     * returns the replacement, so views taken from the old page are stale.
     */
    private static Fragment page(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.floatSettingFragment);
    }

    @Test
    public void floatClockOpensInStyleTicksAndCloses() throws InterruptedException {
        // Float window type "2" is stored before the activity starts, and the assertion below pins
        // that this value draws the window with float_style_bg1.
        prefs.edit().putString("float_window_type", "2").commit();
        // With overlay permission granted, the click opens the float window directly instead of
        // the refusal dialog tested next.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.openClockFloating).performClick();
        // read before the looper runs: earlier tests' home clocks still post to the float window
        View main = AppState.floatClock.getRootView().findViewById(R.id.main);
        assertEquals(R.drawable.float_style_bg1, bgRes(main));
        idle();

        // showing is checked only after the looper has run what the click posted.
        assertTrue(AppState.floatClock.showing);
        TextView time = main.findViewById(R.id.floatTime);
        String first = time.getText().toString();
        // The tick plus a further second of real sleep puts well over one second of wall-clock
        // time between the two reads, so the displayed time text must have moved on.
        tick();
        Thread.sleep(1000);
        idle();
        assertFalse(first.equals(time.getText().toString()));

        // The window's own cancel button hides it, and the same AppState.floatClock object must
        // then report that it is not showing.
        main.findViewById(R.id.floatCancel).performClick();
        assertFalse(AppState.floatClock.showing);
    }

    @Test
    public void withoutPermissionRefuseDialogOpensSettingsOrShowsClockInApp() {
        // Without overlay permission the click shows a RefuseDialog that names the missing
        // permission, instead of the window.
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.openClockFloating).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RefuseDialog);
        assertEquals("悬浮窗权限", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // tv_set sends the user to the system overlay-permission screen for this app's own
        // package, not to a general settings list.
        dialog.findViewById(R.id.tv_set).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        assertEquals("package:com.fd.clock", intent.getDataString());

        // A second click, with permission still missing, shows a fresh dialog; tv_exit dismisses
        // it and still opens the clock.
        activity.findViewById(R.id.openClockFloating).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppState.floatClock.showing);
        // TYPE_APPLICATION makes the window part of the app rather than a system overlay, so the
        // clock can show without the overlay permission.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION, AppState.floatClock.params.type);
    }

    @Test
    public void widgetTabStoresTheThreeStyles() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.loadWidget).performClick();
        idle();
        // Button ids and stored values are not numbered alike: clockStyle2 stores 3,
        // countDownStyle4 stores 4 and setFloatStyle5 stores the string "4", so these asserts pin
        // that exact mapping.
        activity.findViewById(R.id.clockStyle2).performClick();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, prefs.getInt("clock_style_key", -1));
        activity.findViewById(R.id.countDownStyle4).performClick();
        assertEquals(4, prefs.getInt("countdown_clock_style_key", -1));
        activity.findViewById(R.id.setFloatStyle5).performClick();
        // The float type is kept as a string, unlike the two int style keys; getString with a null
        // default fails if nothing was written.
        assertEquals("4", prefs.getString("float_window_type", null));
        // setUp left floatClock null, so the float style click itself must create or restyle the
        // window, which then uses float_clock_5_bg.
        assertEquals(R.drawable.float_clock_5_bg, bgRes(AppState.floatClock.getRootView().findViewById(R.id.main)));
    }

    @Test
    public void floatSettingSwitchShowsItsThreePages() {
        FloatSettingActivity activity = Robolectric.setupActivity(FloatSettingActivity.class);
        // The activity opens on the clock-style page, and each mode button swaps the page
        // fragment; mode1 brings the clock-style page back after the other two.
        assertTrue(page(activity) instanceof ClockStyleFragment);
        activity.findViewById(R.id.mode2).performClick();
        idle();
        assertTrue(page(activity) instanceof CountDownStyleFragment);
        activity.findViewById(R.id.mode3).performClick();
        idle();
        assertTrue(page(activity) instanceof FloatColorFragment);
        activity.findViewById(R.id.mode1).performClick();
        idle();
        assertTrue(page(activity) instanceof ClockStyleFragment);
    }

    @Test
    public void clockStylePageStoresPartsColourAndFontAndShowsThem() throws InterruptedException {
        FloatSettingActivity activity = Robolectric.setupActivity(FloatSettingActivity.class);
        View root = page(activity).getView();
        View preview = root.findViewById(R.id.home_clock_style);

        // Tapping a part toggles it off, and reading with a default of true makes the assert fail
        // if the key was never written.
        root.findViewById(R.id.clockYear).performClick();
        assertFalse(prefs.getBoolean("clock_year_show_key", true));
        // The colour row is a nested panel inside the page, reached through its fontColorFragment
        // container.
        root.findViewById(R.id.fontColorFragment).findViewById(R.id.setRed).performClick();
        assertEquals("red", prefs.getString("clock_font_color", null));
        // The preview picks up stored changes only on its refresh loop, so tick waits for a pass
        // before the preview's views are checked.
        tick();
        assertEquals(View.GONE, preview.findViewById(R.id.year).getVisibility());
        // ClockThread.colorOf turns the stored colour name into the int the preview applies, so
        // both sides of the check use the same mapping.
        assertEquals(ClockThread.colorOf("red"), ((TextView) preview.findViewById(R.id.time)).getCurrentTextColor());

        // Picking a font by hand stores its file name and also turns the follow-font-family switch
        // and its stored flag off.
        root.findViewById(R.id.clockFontFamily).findViewById(R.id.fontStyle4).performClick();
        assertEquals("digital.ttf", prefs.getString("clock_font", null));
        assertFalse(((Switch) root.findViewById(R.id.followFontFamily)).isChecked());
        assertFalse(prefs.getBoolean("clock_font_family_key", true));

        // a later visit shows what was stored
        activity.findViewById(R.id.mode2).performClick();
        idle();
        activity.findViewById(R.id.mode1).performClick();
        idle();
        // Switching away and back builds a new page fragment, so its root is fetched again; the
        // old root would still show the state from before the switch.
        root = page(activity).getView();
        // The year chip turned off earlier now shows the unselected background, the untouched
        // month keeps the selected one, and the red colour's marker is visible.
        assertEquals(R.drawable.font_family_unselected_bg, bgRes(root.findViewById(R.id.clockYear)));
        assertEquals(R.drawable.font_family_selected_bg, bgRes(root.findViewById(R.id.clockMonth)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.fontColorFragment).findViewById(R.id.selectRed).getVisibility());

        // the home clock follows what the page stored
        root.findViewById(R.id.clockMorningAndNoon).performClick();
        // clockMorningAndNoon toggles am/pm off, and a MainActivity started afterwards must
        // already hide amOrPm once setup has brought it to resume.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.amOrPm).getVisibility());
    }

    @Test
    public void fontPanelStoresTheFontClickedOnItsRebuiltView() {
        FloatSettingActivity activity = Robolectric.setupActivity(FloatSettingActivity.class);
        ClockStyleFragment clock = (ClockStyleFragment) page(activity);
        FontFamilyPanel panel = clock.fontFamilyPicker;
        // Detaching and re-attaching the panel destroys and recreates its view, with commitNow
        // doing each step at once; the click then lands on the rebuilt view, so the font is stored
        // only if listeners are bound each time that view is created.
        clock.getChildFragmentManager().beginTransaction().detach(panel).commitNow();
        clock.getChildFragmentManager().beginTransaction().attach(panel).commitNow();
        panel.getView().findViewById(R.id.fontStyle5).performClick();
        // fontStyle5 maps to this file name, kept with its mixed-case extension.
        assertEquals("ds_diglt.TTF", prefs.getString("clock_font", null));
    }

    @Test
    public void countDownStylePageStoresPartsAndColours() throws InterruptedException {
        FloatSettingActivity activity = Robolectric.setupActivity(FloatSettingActivity.class);
        // The countdown page is reached through mode2 and the looper run that commits its
        // fragment.
        activity.findViewById(R.id.mode2).performClick();
        idle();
        View root = page(activity).getView();
        root.findViewById(R.id.countDownWeek1).performClick();
        assertFalse(prefs.getBoolean("countdown_week_show_key", true));
        root.findViewById(R.id.fontColorFragment).findViewById(R.id.setBlue).performClick();
        assertEquals("blue", prefs.getString("count_down_font_color", null));
        tick();
        View preview = root.findViewById(R.id.home_count_down_style);
        // The hidden week is INVISIBLE here, keeping its space, whereas the clock page's hidden
        // year is GONE.
        assertEquals(View.INVISIBLE, preview.findViewById(R.id.week).getVisibility());
        TextView time = preview.findViewById(R.id.time);
        assertEquals(ClockThread.colorOf("blue"), time.getCurrentTextColor());
        // the tenths take the millisecond colour only once they stop following the font colour
        assertEquals(0, tenthsSpans(time));
        // This click turns following the font colour off, after which the next refresh pass adds
        // one colour span for the tenths.
        root.findViewById(R.id.followFontColor).performClick();
        tick();
        assertEquals(1, tenthsSpans(time));
    }

    /**
     * Counts ForegroundColorSpans across the whole time text; the text has to be Spanned, so a
     * plain String would fail the cast.
     */
    private static int tenthsSpans(TextView time) {
        return ((Spanned) time.getText()).getSpans(0, time.length(), ForegroundColorSpan.class).length;
    }

    @Test
    public void floatPageStoresFloatColoursAndFollow() {
        FloatSettingActivity activity = Robolectric.setupActivity(FloatSettingActivity.class);
        activity.findViewById(R.id.mode3).performClick();
        idle();
        View root = page(activity).getView();
        // nothing stored: the float font shows white, as the float clock draws it
        assertEquals(View.VISIBLE, root.findViewById(R.id.fontFragment).findViewById(R.id.selectWhite).getVisibility());
        // Float background and font colours sit in separate nested panels, bgFragment and
        // fontFragment, each with its own colour buttons.
        root.findViewById(R.id.bgFragment).findViewById(R.id.setBlue).performClick();
        assertEquals("blue", prefs.getString("float_bg_color", null));
        // The click must write false; the true default makes an unwritten key fail the check.
        root.findViewById(R.id.followFontColor).performClick();
        assertFalse(prefs.getBoolean("follow_font_color", true));
    }

    @Test
    public void previewRefreshThreadsEndWhenThePageStops() throws InterruptedException {
        // buildActivity keeps the controller so that the test can later drive pause and stop
        // itself.
        ActivityController<FloatSettingActivity> controller = Robolectric.buildActivity(FloatSettingActivity.class).setup();
        // The clock page is kept before switching to mode2, so both page fragments and their
        // refresh threads can still be checked after the stop.
        ClockStyleFragment clock = (ClockStyleFragment) page(controller.get());
        controller.get().findViewById(R.id.mode2).performClick();
        idle();
        CountDownStyleFragment countDown = (CountDownStyleFragment) page(controller.get());
        controller.pause().stop();
        // join waits at most one second per thread, and isAlive then shows whether each loop
        // really ended, including the loop of the clock page that was already replaced.
        clock.refreshThread.join(1000);
        countDown.refreshThread.join(1000);
        assertFalse(clock.refreshThread.isAlive());
        assertFalse(countDown.refreshThread.isAlive());
    }

    @Test
    public void permissionPageShowsOpensAndRereadsOverlayPermission() {
        ShadowSettings.setCanDrawOverlays(false);
        // With the permission denied, the page starts with its switch unchecked.
        PermissionRequestActivity activity = Robolectric.setupActivity(PermissionRequestActivity.class);
        Switch permission = activity.findViewById(R.id.permissionTextSwitch);
        assertFalse(permission.isChecked());
        activity.findViewById(R.id.setpermissionText).performClick();
        // The settings screen is started for a result, so the page hears when the user comes back
        // from it.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        assertEquals("package:com.fd.clock", intent.getDataString());

        ShadowSettings.setCanDrawOverlays(true);
        // Permission is granted first and then a cancelled result is delivered; the switch turning
        // on shows that the page rereads the permission instead of trusting the result code.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertTrue(permission.isChecked());
    }
}
