package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens both app databases ("buy.db" for the buy list and "clock.db" for the alarms), so onCreate
 * makes both tables whichever file it opens.
 */
public class BuyDatabaseHelper extends SQLiteOpenHelper {

    public BuyDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // buy_date is "2024年5月1日", buy_time "HH:mm:00"; show_on_main is 1 for the row shown on home.
        db.execSQL("CREATE TABLE IF NOT EXISTS buy (id INTEGER PRIMARY KEY AUTOINCREMENT, buy_name TEXT, buy_date TEXT, buy_time TEXT, buy_link TEXT, show_on_main INTEGER DEFAULT 0)");
        // am_or_pm is 上午/下午, cycle 0 每天, 1 周末, 2 不重复, 3 custom days (kept in custom_day).
        db.execSQL("CREATE TABLE IF NOT EXISTS timer (id INTEGER PRIMARY KEY AUTOINCREMENT, am_or_pm TEXT, hour INTEGER, minute INTEGER, cycle INTEGER, is_turn_on INTEGER, custom_day TEXT, remark TEXT, ringName TEXT, is_shake INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
