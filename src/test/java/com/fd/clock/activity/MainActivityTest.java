/*
 * Checks MainActivity's bottom tabs and the rows of its mine tab by clicking real views and
 * reading what was started, shown or copied. Four tab icons map onto three content frames, so
 * assertTab checks frame visibility, the fragment inside the frame and every icon's drawable in
 * one pass. Each click is followed by a looper run so fragment transactions and posted work finish
 * before the assertions.
 */
package com.fd.clock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fd.clock.R;
import com.fd.clock.service.AlarmService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.buylist.BuyListFragment;
import app.buylist.HomeTimeFragment;
import app.buylist.MineFragment;
import app.buylist.WidgetFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Only three frames serve four tabs: the buy-list and mine tabs both use mainFrameLayout2.
     */
    private static final int[] FRAMES = {R.id.mainFrameLayout1, R.id.mainFrameLayout2, R.id.mainFrameLayout3};
    /**
     * ICONS, PLAIN and SELECTED are parallel arrays indexed by tab number, from 0 for home to 3
     * for mine.
     */
    private static final int[] ICONS = {R.id.imageHomeTime, R.id.imagebuyList, R.id.imageWidget, R.id.imageMine};
    private static final int[] PLAIN = {R.mipmap.tab_icon1, R.mipmap.tab_icon2, R.mipmap.tab_icon3, R.mipmap.tab_icon4};
    private static final int[] SELECTED = {R.mipmap.tab_icon1_selected, R.mipmap.tab_icon2_selected,
            R.mipmap.tab_icon3_selected, R.mipmap.tab_icon4_selected};

    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Only the given frame shows, it holds a fragment of the given class, and only the tab's icon is highlighted. */
    private static void assertTab(MainActivity main, int tab, int frame, Class<?> fragment) {
        // Every frame other than the expected one must be GONE, not merely INVISIBLE.
        for (int id : FRAMES) {
            assertEquals(id == frame ? View.VISIBLE : View.GONE, main.findViewById(id).getVisibility());
        }
        assertTrue(fragment.isInstance(main.getSupportFragmentManager().findFragmentById(frame)));
        for (int i = 0; i < 4; i++) {
            ImageView icon = main.findViewById(ICONS[i]);
            // With tab 2 expected, imageWidget must show tab_icon3_selected and the other three
            // icons their plain drawables, compared by the resource id each drawable was created
            // from.
            assertEquals(i == tab ? SELECTED[i] : PLAIN[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    private static MainActivity openMine() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.loadMine);
        return main;
    }

    private static String started(MainActivity main, int row) {
        click(main, row);
        // getNextStartedActivity consumes the queue, so successive calls each see only the
        // activity their own row started.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startsAlarmServiceAndTabsShowTheirFragmentAndHighlightTheirIcon() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // AlarmService must already have been started once the activity is set up.
        assertEquals(AlarmService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        assertTab(main, 0, R.id.mainFrameLayout1, HomeTimeFragment.class);

        click(main, R.id.loadbuyList);
        assertTab(main, 1, R.id.mainFrameLayout2, BuyListFragment.class);
        click(main, R.id.loadWidget);
        assertTab(main, 2, R.id.mainFrameLayout3, WidgetFragment.class);
        // mine puts its fragment in mainFrameLayout2, the same frame as the buy list, so the frame
        // check alone cannot tell the tabs apart; the fragment class check does.
        click(main, R.id.loadMine);
        assertTab(main, 3, R.id.mainFrameLayout2, MineFragment.class);
        click(main, R.id.loadHomeTime);
        assertTab(main, 0, R.id.mainFrameLayout1, HomeTimeFragment.class);
    }

    @Test
    public void mineShowsVersionName() {
        MainActivity main = openMine();
        assertEquals("1.0.0", ((TextView) main.findViewById(R.id.version_name)).getText().toString());
    }

    @Test
    public void mineRowsOpenTheirScreens() {
        MainActivity main = openMine();
        assertEquals(PermissionRequestActivity.class.getName(), started(main, R.id.toPermission));
        assertEquals(FloatSettingActivity.class.getName(), started(main, R.id.toClockSetting));
        assertEquals(PrivacyActivity.class.getName(), started(main, R.id.toPrivacy));
        assertEquals(UserActivity.class.getName(), started(main, R.id.toAgreement));
    }

    @Test
    public void mineBuyListRowSwitchesToBuyListTab() {
        MainActivity main = openMine();
        // The buy-list row on mine switches tabs in place instead of starting an activity, and tab
        // 1's icon is then highlighted.
        click(main, R.id.toBuyFragment);
        assertTab(main, 1, R.id.mainFrameLayout2, BuyListFragment.class);
    }

    @Test
    public void mineBeianRowOpensBrowser() {
        MainActivity main = openMine();
        click(main, R.id.toBeian);
        // The filing row opens an ACTION_VIEW intent for an external page, left to whichever
        // browser handles it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://beian.miit.gov.cn/", intent.getDataString());
    }

    @Test
    public void mineContactRowCopiesEmail() {
        MainActivity main = openMine();
        click(main, R.id.toContact);
        // The contact row puts the address on the system clipboard as the first item of the
        // primary clip and shows a toast saying it was copied.
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("contact@mail.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邮箱已复制", ShadowToast.getTextOfLatestToast());
    }
}
