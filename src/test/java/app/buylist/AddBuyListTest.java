/*
 * Robolectric tests of the add-buy screen and how it hands back to the home screen. They cover the
 * suggestion popups opened on focus, the order of field checks, the pickers filling the date and
 * time stored in buy.db, and the instant button that moves show_on_main to the new item. idle
 * advances the main looper's clock so delayed posts run; db() opens buy.db through a new helper.
 */
package app.buylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.fd.clock.R;
import com.fd.clock.activity.AddBuyListActivity;
import com.fd.clock.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

import storage.BuyDatabaseHelper;
import util.NetUtil;

@RunWith(RobolectricTestRunner.class)
public class AddBuyListTest {

    /**
     * A new helper on buy.db; onCreate creates the buy table if it is absent.
     */
    private static SQLiteDatabase db() {
        return new BuyDatabaseHelper(RuntimeEnvironment.getApplication(), "buy.db", null, 1).getWritableDatabase();
    }

    private static void idle(long ms) {
        // Moves the looper clock forward, so work posted with a delay up to ms runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void pickDateAndTime(AddBuyListActivity a) {
        a.findViewById(R.id.selectDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month is zero-based: 4 is May, shown as "2031年5月6日".
        date.updateDate(2031, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        a.findViewById(R.id.selectTime).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 9:05 becomes "09:05:00", seconds always 00.
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
    }

    @Test
    public void focusingAFieldOpensItsSpinnerAndTheChoiceFillsIt() {
        AddBuyListActivity a = Robolectric.buildActivity(AddBuyListActivity.class).setup().get();
        EditText name = a.findViewById(R.id.nameEdit);
        EditText link = a.findViewById(R.id.linkEdit);

        // The popup appears only after a delay, hence the 150 ms idle.
        link.requestFocus();
        idle(150);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView choices = (ListView) popup.getContentView();
        // Choice 1 of the link list fills the jd link.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        idle(10);
        assertEquals("https://www.jd.com/", link.getText().toString());

        name.requestFocus();
        idle(150);
        choices = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The name field opens its own list; choice 2 fills "拼多多".
        choices.performItemClick(choices.getChildAt(2), 2, 2);
        idle(10);
        assertEquals("拼多多", name.getText().toString());
    }

    @Test
    public void addbuyChecksLinkNameTimeDateInOrder() {
        AddBuyListActivity a = Robolectric.buildActivity(AddBuyListActivity.class).setup().get();
        View addbuy = a.findViewById(R.id.addbuy);

        // Each click stops at the first missing field, in the order link, name, time, date.
        addbuy.performClick();
        assertEquals("请输入商品链接", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.linkEdit)).setText("https://www.jd.com/");
        addbuy.performClick();
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.nameEdit)).setText("手机");
        addbuy.performClick();
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.selectTime).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        addbuy.performClick();
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());

        assertFalse(a.isFinishing());
        // A rejected form inserts no row and keeps the screen open.
        Cursor c = db().rawQuery("SELECT * FROM buy", null);
        assertEquals(0, c.getCount());
        c.close();
    }

    @Test
    public void pickersFillDateAndTimeAndAddbuyInsertsTheRow() {
        AddBuyListActivity a = Robolectric.buildActivity(AddBuyListActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.nameEdit)).setText("手机");
        ((EditText) a.findViewById(R.id.linkEdit)).setText("https://www.jd.com/");
        pickDateAndTime(a);
        assertEquals("2031年5月6日", ((TextView) a.findViewById(R.id.date)).getText().toString());
        assertEquals("09:05:00", ((TextView) a.findViewById(R.id.time)).getText().toString());

        a.findViewById(R.id.addbuy).performClick();

        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        Cursor c = db().rawQuery("SELECT buy_name, buy_date, buy_time, buy_link, show_on_main FROM buy", null);
        assertTrue(c.moveToFirst());
        // A plain add stores show_on_main as 0.
        assertEquals("手机|2031年5月6日|09:05:00|https://www.jd.com/|0",
                c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) + "|" + c.getInt(4));
        assertEquals(1, c.getCount());
        c.close();
    }

    @Test
    public void instantNowPinsTheNewItemAndMainActivityReturnsHome() throws Exception {
        // the home tab's rows time a request to their sites: a closed port on this machine
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closed.close();
        // NetUtil keeps the path and swaps only the host.
        NetUtil.host = "http://127.0.0.1:" + closed.getLocalPort();
        SQLiteDatabase db = db();
        // An old item already pinned to the home card.
        db.execSQL("INSERT INTO buy(buy_name,buy_date,buy_time,buy_link,show_on_main) VALUES ('旧','2031年1月1日','10:00:00','https://www.jd.com/',1)");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.loadbuyList).performClick();
        idle(100);
        main.get().findViewById(R.id.toAddbuy).performClick();
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(AddBuyListActivity.class.getName(), opened.getComponent().getClassName());

        // Paused as it would be while another activity is on top.
        main.pause();
        // Built from the intent the main screen sent.
        AddBuyListActivity a = Robolectric.buildActivity(AddBuyListActivity.class, opened).setup().get();
        a.findViewById(R.id.instantNow).performClick(); // an incomplete form keeps the old item on home
        Cursor kept = db.rawQuery("SELECT buy_name FROM buy WHERE show_on_main = 1", null);
        assertEquals(1, kept.getCount());
        kept.close();
        ((EditText) a.findViewById(R.id.nameEdit)).setText("新");
        ((EditText) a.findViewById(R.id.linkEdit)).setText("https://www.pdd.com/");
        pickDateAndTime(a);
        // A complete form inserts the new item, pins it and finishes.
        a.findViewById(R.id.instantNow).performClick();
        assertTrue(a.isFinishing());
        // Resuming lets the home screen reload the pinned item.
        main.resume();
        idle(100);

        Cursor c = db.rawQuery("SELECT buy_name FROM buy WHERE show_on_main = 1", null);
        assertTrue(c.moveToFirst());
        assertEquals("新", c.getString(0));
        // Only the new item keeps show_on_main = 1; the old one lost it.
        assertEquals(1, c.getCount());
        c.close();
        // Home frame shown again, the buy list frame hidden.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.mainFrameLayout1).getVisibility());
        assertEquals(View.GONE, main.get().findViewById(R.id.mainFrameLayout2).getVisibility());
    }
}
