/*
 * Drives MainActivity's buy-list tab under Robolectric. Each test seeds rows straight into the buy
 * table, opens the tab, works its controls and then checks both the rendered RecyclerView children
 * and the stored rows. The main looper only advances when idle is called, so every click is
 * followed by a fixed stretch of simulated time before views are read. Rows are found by title
 * rather than position, and shown and stored return sorted names so the assertions never depend on
 * list order.
 */
package app.buylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.fd.clock.R;
import com.fd.clock.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.clock.ui.BuyAdapter;
import storage.BuyDatabaseHelper;
import util.NetUtil;
import viewmodel.ClockViewModel;

@RunWith(RobolectricTestRunner.class)
public class BuyListTest {
    /**
     * One minute in milliseconds; row offsets are multiples of it, e.g. 120 * MINUTE = 7,200,000
     * ms.
     */
    private static final long MINUTE = 60000L;

    /**
     * Set by openBuyTab; click and shown read it, so each test must open the tab before using
     * them.
     */
    private MainActivity main;

    @Before
    public void pointSitesAtThisMachine() throws Exception {
        // MainActivity opens on the home tab, whose rows time a request to their sites: a closed port here
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closed.close();
        // NetUtil.host is static, so this address also applies to activities that later tests
        // build.
        NetUtil.host = "http://127.0.0.1:" + closed.getLocalPort();
    }

    /**
     * Each call opens a new writable connection to the same file and version the app uses; callers
     * close it themselves.
     */
    private static SQLiteDatabase db() {
        return new BuyDatabaseHelper(RuntimeEnvironment.getApplication(), "buy.db", null, 1).getWritableDatabase();
    }

    /** A row due at now + offset, stored as AddBuyListActivity stores it. */
    private static void addRow(String name, long offset, int showOnMain) {
        // The instant is computed once so the date and time strings describe the same moment; an
        // offset of -120 * MINUTE gives a row due two hours ago.
        long at = System.currentTimeMillis() + offset;
        ContentValues values = new ContentValues();
        values.put("buy_name", name);
        // Month and day are not zero-padded, which the time regex in the first test allows with
        // \d+.
        values.put("buy_date", new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(at));
        values.put("buy_time", new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(at));
        values.put("buy_link", "https://www.jd.com/" + name);
        // A value of 1 marks the row for the home tab's top card.
        values.put("show_on_main", showOnMain);
        SQLiteDatabase db = db();
        db.insert("buy", null, values);
        db.close();
    }

    private static void idle(long ms) {
        // Runs only the main-looper tasks due within ms of simulated time; it does not wait for
        // background threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private ViewGroup openBuyTab() {
        // setup() takes the activity through create, start and resume, so the home tab is attached
        // before the buy-list tab is chosen.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.loadbuyList).performClick();
        idle(100);
        // The list is returned as a ViewGroup; one test casts it back to RecyclerView to reach its
        // holders.
        return main.findViewById(R.id.list);
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        // 400 ms of looper time lets work posted by the click land before the caller asserts.
        idle(400);
    }

    /**
     * Only attached children are searched, so a row that is not laid out raises AssertionError
     * rather than returning null.
     */
    private static View row(ViewGroup list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + title);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private List<String> shown() {
        ViewGroup list = main.findViewById(R.id.list);
        List<String> titles = new ArrayList<>();
        // Titles are sorted so that, e.g., the three tab rows compare as gone, later, soon
        // whatever their on-screen order.
        for (int i = 0; i < list.getChildCount(); i++) titles.add(text(list.getChildAt(i), R.id.title));
        Collections.sort(titles);
        return titles;
    }

    private static List<String> stored() {
        SQLiteDatabase db = db();
        // SQLite's default binary ordering of buy_name decides the order that the last test
        // expects.
        Cursor c = db.rawQuery("SELECT buy_name FROM buy ORDER BY buy_name", null);
        List<String> names = new ArrayList<>();
        while (c.moveToNext()) names.add(c.getString(0));
        c.close();
        db.close();
        return names;
    }

    @Test
    public void rowsShowNameLinkTimeAndACountingState() throws Exception {
        // Due two hours ahead, half an hour ahead and two hours ago, giving one row for each state
        // checked below.
        addRow("A", 120 * MINUTE, 0);
        addRow("B", 30 * MINUTE, 0);
        addRow("C", -120 * MINUTE, 0);
        ViewGroup list = openBuyTab();
        // each row's state comes from its own thread: wait (real time) until all three have posted
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end && (text(row(list, "A"), R.id.stateText).isEmpty()
                || text(row(list, "B"), R.id.stateText).isEmpty() || text(row(list, "C"), R.id.stateText).isEmpty())) {
            // The sleep gives the row threads real time to run; idle(10) then lets the main looper
            // take what they posted.
            Thread.sleep(50);
            idle(10);
        }

        View a = row(list, "A");
        assertEquals("https://www.jd.com/A", text(a, R.id.linkText));
        // The first argument repeats the text so a failure prints what was actually shown.
        assertTrue(text(a, R.id.time), text(a, R.id.time).matches("秒杀时间：\\d{4}年\\d+月\\d+日 \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("尚未开始", text(a, R.id.stateText));
        assertEquals("进行中", text(row(list, "B"), R.id.stateText));
        assertEquals("已过期", text(row(list, "C"), R.id.stateText));
    }

    @Test
    public void rebindingRowsAndSwitchingTabsStopTheEarlierCountdowns() throws Exception {
        addRow("A", 120 * MINUTE, 0);
        addRow("C", -120 * MINUTE, 0);
        RecyclerView list = (RecyclerView) openBuyTab();
        BuyAdapter adapter = main.buyListFragment.buyAdapter;
        // scrolling rebinds a recycled holder to one item, then another
        RecyclerView.ViewHolder holder = list.getChildViewHolder(row(list, "C"));
        // Binding one holder to position 0 and then to position 1 mimics a recycled holder being
        // reused while scrolling.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(2, adapter.threads.size());

        // Switching to the all tab must end every thread the adapter recorded; each is joined for
        // up to 3 s and then must be dead.
        click(R.id.all);
        for (Object thread : adapter.threads) {
            ((Thread) thread).join(3000);
            assertFalse(((Thread) thread).isAlive());
        }
    }

    @Test
    public void tabsFilterTheRows() {
        // Half an hour past, two hours ahead and two hours past; each tab below should show
        // exactly one of them.
        addRow("soon", -30 * MINUTE, 0);
        addRow("later", 120 * MINUTE, 0);
        addRow("gone", -120 * MINUTE, 0);
        openBuyTab();

        click(R.id.ProgressBuy);
        assertEquals(Arrays.asList("soon"), shown());
        click(R.id.noStarted);
        assertEquals(Arrays.asList("later"), shown());
        click(R.id.Buyexpired);
        assertEquals(Arrays.asList("gone"), shown());
        click(R.id.all);
        // The all tab brings all three back.
        assertEquals(Arrays.asList("gone", "later", "soon"), shown());
    }

    @Test
    public void searchFiltersByTitleAndClearingRestoresTheList() {
        // Two titles share the searched prefix and one does not.
        addRow("京东手机", 60 * MINUTE, 0);
        addRow("拼多多鞋", 60 * MINUTE, 0);
        addRow("京东电脑", 60 * MINUTE, 0);
        openBuyTab();
        EditText search = main.findViewById(R.id.searchbuyEditText);

        search.setText("京东");
        // The filter runs on the confirm click, not while typing.
        click(R.id.confirmSearch);
        assertEquals(Arrays.asList("京东手机", "京东电脑"), shown());
        // Clearing the field restores the full list after a short idle with no confirm click, so
        // the field itself reacts to the emptied text.
        search.setText("");
        idle(100);
        assertEquals(Arrays.asList("京东手机", "京东电脑", "拼多多鞋"), shown());
    }

    @Test
    public void showOnMainTurnsOnOneRowOnlyAndTheHomeCardFollows() {
        // X starts as the only row shown on the home tab.
        addRow("X", 60 * MINUTE, 1);
        addRow("Y", 90 * MINUTE, 0);
        ViewGroup list = openBuyTab();
        // The provider is keyed on the activity, so this is the same ClockViewModel instance the
        // fragments share.
        ClockViewModel vm = new ViewModelProvider(main).get(ClockViewModel.class);

        row(list, "Y").findViewById(R.id.showOnMain).performClick();
        idle(100);
        // Turning Y on must also turn X off: exactly one row with show_on_main = 1, and it is Y.
        Cursor c = db().rawQuery("SELECT buy_name FROM buy WHERE show_on_main = 1", null);
        assertTrue(c.moveToFirst());
        assertEquals("Y", c.getString(0));
        assertEquals(1, c.getCount());
        c.close();
        assertEquals(Boolean.TRUE, vm.getShowOnMain().getValue());
        // The button labels swap, so Y's offers to close and X's offers to show again.
        assertEquals(main.getString(R.string.btnClose), text(row(list, "Y"), R.id.showOnMain));
        assertEquals(main.getString(R.string.btnTv), text(row(list, "X"), R.id.showOnMain));
        click(R.id.loadHomeTime);
        assertEquals(View.VISIBLE, main.findViewById(R.id.homeTopCard).getVisibility());

        // The list is looked up again after switching back, since the tab switch may have replaced
        // its view.
        click(R.id.loadbuyList);
        list = main.findViewById(R.id.list);
        row(list, "Y").findViewById(R.id.showOnMain).performClick();
        idle(100);
        // Clicking Y a second time turns it off and leaves no row marked at all.
        c = db().rawQuery("SELECT * FROM buy WHERE show_on_main = 1", null);
        assertEquals(0, c.getCount());
        c.close();
        assertEquals(Boolean.FALSE, vm.getShowOnMain().getValue());
        click(R.id.loadHomeTime);
        assertEquals(View.GONE, main.findViewById(R.id.homeTopCard).getVisibility());
    }

    @Test
    public void editSelectAllAndDeleteWithConfirm() {
        addRow("A", 60 * MINUTE, 0);
        addRow("B", 90 * MINUTE, 0);
        ViewGroup list = openBuyTab();

        // Edit mode relabels the manage button, shows the delete bar and shows the per-row tick
        // boxes.
        click(R.id.buyManagerText);
        assertEquals("取消", ((TextView) main.findViewById(R.id.buyManagerText)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.deleteLayout).getVisibility());
        assertEquals(View.VISIBLE, row(list, "A").findViewById(R.id.updateCheckState).getVisibility());
        // Deleting with nothing ticked only shows a toast.
        click(R.id.deleteText);
        assertEquals("还未勾选链接哦", ShadowToast.getTextOfLatestToast());

        // a cancelled dialog leaves nothing counted for the next delete
        ((CheckBox) row(list, "A").findViewById(R.id.radioButton)).setChecked(true);
        click(R.id.deleteText);
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteCancel).performClick();
        ((CheckBox) row(list, "A").findViewById(R.id.radioButton)).setChecked(false);
        // The reset ensures the toast read next can only come from the following delete.
        ShadowToast.reset();
        click(R.id.deleteText);
        assertEquals("还未勾选链接哦", ShadowToast.getTextOfLatestToast());

        // Select all ticks every row, so B is now ticked too.
        click(R.id.buySelectAll);
        assertTrue(((CheckBox) row(list, "B").findViewById(R.id.radioButton)).isChecked());
        click(R.id.deleteText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming removes both rows from the table and from the list.
        dialog.findViewById(R.id.confirm).performClick();
        idle(100);
        assertEquals(Collections.emptyList(), stored());
        assertEquals(Collections.emptyList(), shown());
    }

    @Test
    public void deleteWhileSearchingRemovesTheTickedRowOnly() {
        // 甲 is marked for the home tab; a search for 乙 matches both 乙 and 丙乙 because the filter
        // matches the term anywhere in the title.
        addRow("甲", 60 * MINUTE, 1);
        addRow("乙", 90 * MINUTE, 0);
        addRow("丙乙", 120 * MINUTE, 0);
        ViewGroup list = openBuyTab();
        ((EditText) main.findViewById(R.id.searchbuyEditText)).setText("乙");
        click(R.id.confirmSearch);

        click(R.id.buyManagerText);
        ((CheckBox) row(list, "丙乙").findViewById(R.id.radioButton)).setChecked(true);
        click(R.id.deleteText);
        // Only 丙乙 was ticked before the confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        idle(100);

        // 甲, hidden by the search, and 乙, shown but unticked, both stay stored; the expected order
        // is that of stored()'s ORDER BY.
        assertEquals(Arrays.asList("乙", "甲"), stored());
        // The list stays filtered by the search after the delete.
        assertEquals(Arrays.asList("乙"), shown());
    }
}
