/*
 * Exercises MainActivity's home tab under Robolectric against a local HttpServer that NetUtil.host
 * points to, so the platform rows and their ClockThread workers time real requests without leaving
 * the machine. Those threads run in real time while the main looper moves only when idle is
 * called, so waitFor alternates real sleeps with looper idles until a condition holds or 15 s
 * pass. Tests read the fragment's binding, the HomeBuyAdapter's threads list and the child mode
 * fragment in modeFrame. Some seed a shown-on-main row in buy.db or write PrefsManager keys before
 * acting. The activity built by openHome is torn down after each test so its threads stop.
 */
package app.buylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fd.clock.R;
import com.fd.clock.activity.AlarmActivity;
import com.fd.clock.activity.FloatSettingActivity;
import com.fd.clock.activity.MainActivity;
import com.fd.clock.activity.TimeHourlyActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.clock.ui.ClockThread;
import app.clock.ui.HomeBuyAdapter;
import mode.CountdownModeFragment;
import mode.ClockModeFragment;
import storage.BuyDatabaseHelper;
import storage.PrefsManager;
import util.DateFormatter;
import util.NetUtil;
import viewmodel.ClockViewModel;

@RunWith(RobolectricTestRunner.class)
public class HomeTimeFragmentTest {
    // "HH:mm:ss.S": the JVM's SimpleDateFormat writes all the milliseconds, Android's the tenths
    private static final String TIME = "\\d\\d:\\d\\d:\\d\\d\\.\\d+";

    private HttpServer server;
    /**
     * Counts every request the server gets, including ones from rows of other tests' activities
     * still running.
     */
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * Kept so stopServer can tear the activity down; a test that destroys it itself sets it to
     * null so this happens only once.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free ephemeral port, and a backlog of 0 leaves the queue length to the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The "/" context matches every request path, so every row's site lands here.
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            try {
                Thread.sleep(5); // a delay the rows measure as more than 0 ms
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // A length of -1 sends the 200 status with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.setExecutor(Executors.newCachedThreadPool()); // rows left running by earlier tests ask here too
        server.start();
        // The chosen port is read back from the running server so every row's URL targets it.
        NetUtil.host = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // ends the home tab's threads, keeping later tests fast
        if (controller != null) {
            // The activity goes through pause, stop and destroy in lifecycle order.
            controller.pause().stop().destroy();
        }
        // NetUtil.host stays on this machine: rows of other tests' activities keep requesting
        server.stop(0);
    }

    /**
     * The cast fails if anything but the home fragment sits in mainFrameLayout1 after setup.
     */
    private HomeTimeFragment openHome() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
        return (HomeTimeFragment) main.getSupportFragmentManager().findFragmentById(R.id.mainFrameLayout1);
    }

    private static void idle() {
        // 20 ms of simulated time per idle is short enough for waitFor to poll it every 50 ms of
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    // Lets the clock threads run (real time) and the main looper take their posts.
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
        // Checked once more so a timeout fails here rather than letting the test carry on with
        // stale views.
        assertTrue(done.getAsBoolean());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * The caller supplies date and time in the stored formats, and show_on_main is always 1, so
     * the row feeds the top card and countdown mode.
     */
    private static void addShownItem(String name, String date, String time) {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new BuyDatabaseHelper(context, "buy.db", null, 1).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("buy_name", name);
        values.put("buy_date", date);
        values.put("buy_time", time);
        values.put("buy_link", "https://item.example/1");
        values.put("show_on_main", 1);
        db.insert("buy", null, values);
        db.close();
    }

    private Fragment modeFragment(HomeTimeFragment home) {
        // Holds whichever mode is active: a ClockModeFragment or a CountdownModeFragment, as the
        // casts below expect.
        return home.getChildFragmentManager().findFragmentById(R.id.modeFrame);
    }

    @Test
    public void rowsTickWithTheirSitesAndMeasuredDelay() throws Exception {
        HomeTimeFragment home = openHome();
        RecyclerView list = home.binding.homeTimeRecyclerView;
        HomeBuyAdapter adapter = (HomeBuyAdapter) list.getAdapter();
        // names and sites are parallel arrays in row order; row i must show names[i] and its
        // ClockThread must target sites[i].
        String[] names = {"系统", "京东", "得物", "抖音", "携程", "小红书", "拼多多"};
        String[] sites = {"baidu", "jd", "dewu", "douyin", "ctrip", "xiaohongshu", "pinduoduo"};
        assertEquals(7, list.getChildCount());
        for (int i = 0; i < 7; i++) {
            assertEquals(names[i], text(list.getChildAt(i), R.id.name));
            String site = ((ClockThread) adapter.threads.get(i)).host;
            assertTrue(site, site.matches("https://(www\\.)?" + sites[i] + "\\.com/"));
        }
        View row = list.getChildAt(3);
        waitFor(() -> text(row, R.id.time).matches(TIME));
        // Only a positive number passes, which the 5 ms sleep in the handler makes sure of.
        waitFor(() -> text(row, R.id.delay).matches("[1-9]\\d*/ms"));
        String first = text(row, R.id.time);
        // The row's time must change after its first value, showing it keeps ticking.
        waitFor(() -> !text(row, R.id.time).equals(first));
        // A nonzero count shows the rows really reached the local server.
        assertTrue(requests.get() > 0);
    }

    @Test
    public void rowsShowZeroDelayWhenTheirSiteCannotBeReached() throws Exception {
        // The port is closed before the activity starts, so every row's request is refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closed.close();
        NetUtil.host = "http://127.0.0.1:" + closed.getLocalPort();
        HomeTimeFragment home = openHome();
        View row = home.binding.homeTimeRecyclerView.getChildAt(1);
        // Both the row's delay and the top nowDelay must read zero when no site answers.
        waitFor(() -> text(row, R.id.delay).equals("0/ms") && "0".equals(home.binding.nowDelay.getText().toString()));
    }

    @Test
    public void aRebindKeepsTheRowThreadsAndTheSelection() {
        HomeTimeFragment home = openHome();
        HomeBuyAdapter adapter = (HomeBuyAdapter) home.binding.homeTimeRecyclerView.getAdapter();
        click(home.binding.homeTimeRecyclerView.getChildAt(2));
        // A full rebind must reuse the seven existing threads rather than add new ones, and row 2
        // must stay selected.
        adapter.notifyDataSetChanged();
        idle();
        assertEquals(7, adapter.threads.size());
        assertTrue(((ClockThread) adapter.threads.get(2)).selected);
        assertEquals("得物", home.binding.nowPlatform.getText().toString());
    }

    @Test
    public void theRowAndCountdownThreadsEndWithTheActivity() throws Exception {
        HomeTimeFragment home = openHome();
        HomeBuyAdapter adapter = (HomeBuyAdapter) home.binding.homeTimeRecyclerView.getAdapter();
        // each row: base time, clock and delay
        waitFor(() -> adapter.threads.stream().allMatch(row -> ((ClockThread) row).workers.size() == 3));
        // The threads are collected before teardown so they can be joined afterwards.
        List<Thread> threads = new ArrayList<>();
        threads.add(home.countDownThread);
        for (Object row : adapter.threads) {
            threads.addAll(((ClockThread) row).workers);
        }
        controller.pause().stop().destroy();
        // Cleared so stopServer does not destroy the activity a second time.
        controller = null;
        for (Thread thread : threads) {
            // Each thread gets up to 2 s to end after destroy.
            thread.join(2000);
            assertFalse(thread.isAlive());
        }
    }

    @Test
    public void tappedRowShowsItsDateAndTimeOnTop() throws Exception {
        HomeTimeFragment home = openHome();
        // Tapping row 1 selects its thread, clears the selection of the others and names its
        // platform on top.
        click(home.binding.homeTimeRecyclerView.getChildAt(1));
        assertEquals("京东", home.binding.nowPlatform.getText().toString());
        HomeBuyAdapter adapter = (HomeBuyAdapter) home.binding.homeTimeRecyclerView.getAdapter();
        assertTrue(((ClockThread) adapter.threads.get(1)).selected);
        assertFalse(((ClockThread) adapter.threads.get(0)).selected);
        // Both the time and the week text must be filled before the top view is read.
        waitFor(() -> text(modeFragment(home).requireView(), R.id.time).matches(TIME)
                && !text(modeFragment(home).requireView(), R.id.week).isEmpty());
        View top = modeFragment(home).requireView();
        assertEquals("京东", text(top, R.id.platForm));
        assertEquals(DateFormatter.format(System.currentTimeMillis(), "yyyy"), text(top, R.id.year));
        assertTrue(text(top, R.id.amOrPm).matches("上午|下午"));
    }

    @Test
    public void unitDialogSavesUnitsAndChangesTheFormat() throws Exception {
        HomeTimeFragment home = openHome();
        assertEquals("毫秒", home.binding.nowUnit.getText().toString());
        // The dialog's preview starts in the full time format and follows each unit toggle.
        click(home.binding.updateUnitFormat);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView preview = dialog.findViewById(R.id.dialogTime);
        waitFor(() -> preview.getText().toString().matches(TIME));
        // Turning off seconds and milliseconds shortens the preview to two two-digit fields.
        click(dialog.findViewById(R.id.second));
        click(dialog.findViewById(R.id.millionSecond));
        waitFor(() -> preview.getText().toString().matches("\\d\\d:\\d\\d"));
        // Confirm closes the dialog, writes the unit flags to preferences (hour stays on) and
        // changes the unit label.
        click(dialog.findViewById(R.id.confirm));
        assertFalse(dialog.isShowing());
        PrefsManager prefs = PrefsManager.getInstance(home.requireContext());
        assertFalse(prefs.preferences.getBoolean("second", true));
        assertFalse(prefs.preferences.getBoolean("millionSecond", true));
        assertTrue(prefs.preferences.getBoolean("hour", false));
        assertEquals("分", home.binding.nowUnit.getText().toString());
        // The top clock picks up the new format too.
        waitFor(() -> text(modeFragment(home).requireView(), R.id.time).matches("\\d\\d:\\d\\d"));

        click(home.binding.updateUnitFormat);
        Dialog second = ShadowDialog.getLatestDialog();
        // The close button dismisses a second dialog without a confirm.
        click(second.findViewById(R.id.closeDialogButton));
        assertFalse(second.isShowing());
    }

    @Test
    public void delayOffsetAddsSubtractsAndResets() {
        HomeTimeFragment home = openHome();
        HomeBuyAdapter adapter = (HomeBuyAdapter) home.binding.homeTimeRecyclerView.getAdapter();
        // Two adds and one subtract leave a net offset of 1 ms.
        click(home.binding.updateDelayAdd);
        click(home.binding.updateDelayAdd);
        click(home.binding.updateDelayDown);
        assertEquals("1 ms", home.binding.nowDelayText.getText().toString());
        // The offset reaches the row threads; row 4 is checked as a sample.
        assertEquals(1, ((ClockThread) adapter.threads.get(4)).offset);
        click(home.binding.resetDelayNow);
        assertEquals("0 ms", home.binding.nowDelayText.getText().toString());
        assertEquals(0, ((ClockThread) adapter.threads.get(4)).offset);
    }

    @Test
    public void countdownModeWithoutItemToastsAndClockModeShowsChosenStyle() {
        HomeTimeFragment home = openHome();
        assertEquals(0, ((ClockModeFragment) modeFragment(home)).style);
        // With no item shown on the home tab, countdown mode is refused with a toast and its
        // switch stays off.
        click(home.binding.openCountDownMode);
        assertEquals("请先在秒杀提醒界面添加商品\n并开启首页提醒", ShadowToast.getTextOfLatestToast());
        assertFalse(home.binding.countDownSwitch.isChecked());
        // The style is written before the clock-mode click, so the fragment created by that click
        // reads 2.
        PrefsManager.getInstance(home.requireContext()).putInt("clock_style_key", 2);
        click(home.binding.openClockMode);
        assertEquals(2, ((ClockModeFragment) modeFragment(home)).style);
        assertTrue(home.binding.clockModeSwitch.isChecked());
    }

    @Test
    public void countdownModeShowsChosenStyleOfTheItemOnHome() throws Exception {
        // Three hours ahead, written in the same date and time formats the buy list stores.
        long start = System.currentTimeMillis() + 3 * 3600_000L;
        addShownItem("显卡", DateFormatter.format(start, "yyyy年M月d日"), DateFormatter.format(start, "HH:mm:ss"));
        HomeTimeFragment home = openHome();
        // Set before the switch, so the countdown fragment created by the click reads style 3.
        PrefsManager.getInstance(home.requireContext()).putInt("countdown_clock_style_key", 3);
        click(home.binding.countDownSwitch);
        assertTrue(home.binding.countDownSwitch.isChecked());
        assertFalse(home.binding.clockModeSwitch.isChecked());
        CountdownModeFragment countdown = (CountdownModeFragment) modeFragment(home);
        assertEquals(3, countdown.styleIndex);
        View view = countdown.requireView();
        assertEquals("显卡", text(view, R.id.title));
        // Three hours less the seconds spent so far leaves a countdown reading 02:59:xx, hence the
        // 02: prefix.
        waitFor(() -> text(view, R.id.time).startsWith("02:"));
    }

    private static void assertStyled(TextView time, String color, String font, int style) {
        // The expected colour comes from ClockThread.colorOf, so the test follows the same
        // name-to-colour mapping the clock uses.
        assertEquals(ClockThread.colorOf(color), time.getCurrentTextColor());
        ShadowTypeface.FontDesc desc = ((ShadowTypeface) Shadow.extract(time.getTypeface())).getFontDescription();
        assertTrue(desc.getFamilyName(), desc.getFamilyName().endsWith("fonts/" + font));
        assertEquals(style, desc.getStyle());
    }

    @Test
    public void homeClockAndCountdownShowTheColourAndFontChosenOnTheStylePages() throws Exception {
        FloatSettingActivity settings = Robolectric.setupActivity(FloatSettingActivity.class);
        View page = settings.getSupportFragmentManager().findFragmentById(R.id.floatSettingFragment).requireView();
        // The first style page takes green and the second font choice.
        click(page.findViewById(R.id.fontColorFragment).findViewById(R.id.setGreen));
        click(page.findViewById(R.id.clockFontFamily).findViewById(R.id.fontStyle2));
        // mode2 switches to the second style page; the page is looked up again because its
        // fragment is replaced.
        click(settings.findViewById(R.id.mode2));
        page = settings.getSupportFragmentManager().findFragmentById(R.id.floatSettingFragment).requireView();
        click(page.findViewById(R.id.fontColorFragment).findViewById(R.id.setBlue));
        click(page.findViewById(R.id.clockFontFamily).findViewById(R.id.fontStyle4));

        long start = System.currentTimeMillis() + 3 * 3600_000L;
        addShownItem("显卡", DateFormatter.format(start, "yyyy年M月d日"), DateFormatter.format(start, "HH:mm:ss"));
        HomeTimeFragment home = openHome();
        // Clock mode must show the first page's choices: green, dinot_black.ttf, italic.
        assertStyled(modeFragment(home).requireView().findViewById(R.id.time), "green", "dinot_black.ttf", Typeface.ITALIC);
        click(home.binding.countDownSwitch);
        // After the countdown switch, the view shows the second page's choices: blue, digital.ttf,
        // normal.
        assertStyled(modeFragment(home).requireView().findViewById(R.id.time), "blue", "digital.ttf", Typeface.NORMAL);
    }

    @Test
    public void topCardCountsDownThroughItsStatesAndCloses() throws Exception {
        // Two hours and ten minutes ahead, so the card counts down from 02:10.
        long start = System.currentTimeMillis() + 2 * 3600_000L + 600_000L;
        addShownItem("耳机", DateFormatter.format(start, "yyyy年M月d日"), DateFormatter.format(start, "HH:mm:ss"));
        HomeTimeFragment home = openHome();
        databinding.TopCardViews card = home.binding.homeTopCard;
        assertEquals(View.VISIBLE, card.rootView.getVisibility());
        assertEquals("耳机", card.homeTopCardTitle.getText().toString());
        assertEquals("https://item.example/1", card.topCardLink.getText().toString());
        waitFor(() -> "即将开始".equals(card.homeTopCardState.getText().toString()));
        assertEquals("02", card.homeTopCardHour.getText().toString());
        // Minutes from 08 to 10 leave slack for the time that passes before the state appears.
        assertTrue(card.homeTopCardMinute.getText().toString().matches("0[89]|10"));

        ClockViewModel viewModel = new ViewModelProvider(main).get(ClockViewModel.class);
        // Moving the ViewModel's endTime to ten minutes ago must switch the card to its
        // in-progress state with hours at 00.
        viewModel.endTime.setValue(DateFormatter.format(System.currentTimeMillis() - 600_000L, DateFormatter.DATE_TIME_PATTERN));
        waitFor(() -> "进行中".equals(card.homeTopCardState.getText().toString()));
        assertEquals("00", card.homeTopCardHour.getText().toString());
        // An endTime an hour ago must move the card to its expired state.
        viewModel.endTime.setValue(DateFormatter.format(System.currentTimeMillis() - 3600_000L, DateFormatter.DATE_TIME_PATTERN));
        waitFor(() -> "已过期".equals(card.homeTopCardState.getText().toString()));

        // Closing the card hides it and clears show_on_main in the table, so no marked row
        // remains.
        click(card.homeTopCardClose);
        assertEquals(View.GONE, card.rootView.getVisibility());
        SQLiteDatabase db = new BuyDatabaseHelper(main, "buy.db", null, 1).getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM buy WHERE show_on_main = 1", null);
        cursor.moveToFirst();
        assertEquals(0, cursor.getInt(0));
        cursor.close();
        db.close();
    }

    @Test
    public void linksOpenHourlyChimeAndAlarmsAndTheOtherRowsWork() {
        HomeTimeFragment home = openHome();
        click(home.binding.toTimeAlarm);
        // toTimeAlarm starts TimeHourlyActivity, while toTimer starts AlarmActivity.
        assertEquals(TimeHourlyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(home.binding.toTimer);
        assertEquals(AlarmActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Switch mark = home.binding.systemTimeAutoMark;
        // Each tap on the row flips its switch, so two taps return it to unchecked.
        click(home.binding.systemTimeAuto);
        assertTrue(mark.isChecked());
        click(home.binding.systemTimeAuto);
        assertFalse(mark.isChecked());
        click(home.binding.updateNowState);
        // A second of looper time lets the scroll started by updateNowState run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.binding.homeScrollview.computeScroll(); // the drawing pass that moves a smooth scroll
        assertTrue(home.binding.homeTimeRecyclerView.getTop() > 0);
        // The scroll must stop exactly at the list's top, which must sit below the start of the
        // page.
        assertEquals(home.binding.homeTimeRecyclerView.getTop(), home.binding.homeScrollview.getScrollY());
    }
}
