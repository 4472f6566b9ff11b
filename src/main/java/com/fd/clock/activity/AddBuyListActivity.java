/*
 * Collects a purchase reminder (an item name, a link, a date and a time) and stores it as a row in
 * the buy table of buy.db. initView fills two spinners from parallel arrays of platform names and
 * links, opens the database helper and attaches focus, selection and click listeners. saveBuyItem
 * validates the fields, clears any earlier main-screen flag when asked, inserts the row, closes
 * the screen and increments a stored history count. saveBuyItem depends on initView having set
 * dbHelper and prefs.
 */
package com.fd.clock.activity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewbinding.ViewBindings;
import com.fd.clock.R;
import com.fd.clock.base.BaseActivity;
import com.fd.clock.plugin.WhiteTopView;

import databinding.AddBuyListBinding;

import app.clock.AddBuyListClickListener;
import app.clock.ClickRunnable;
import app.clock.SpinnerSelectionListener;

import androidx.viewbinding.ViewBinding;

import storage.BuyDatabaseHelper;
import storage.PrefsManager;

public class AddBuyListActivity extends BaseActivity<AddBuyListBinding> implements View.OnFocusChangeListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned in initView and read in saveBuyItem to keep the running history_num count.
     */
    public PrefsManager prefs;
    public BuyDatabaseHelper dbHelper;

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_add_buy_list, null, false);
        int id = R.id.addbuy;
        TextView addBuy = ViewBindings.findChildViewById(view, id);
        if (addBuy != null) {
            id = R.id.buy_spinner;
            Spinner buySpinner = ViewBindings.findChildViewById(view, id);
            if (buySpinner != null) {
                id = R.id.date;
                TextView date = ViewBindings.findChildViewById(view, id);
                if (date != null) {
                    id = R.id.instantNow;
                    TextView instantNow = ViewBindings.findChildViewById(view, id);
                    if (instantNow != null) {
                        id = R.id.linkEdit;
                        EditText linkEdit = ViewBindings.findChildViewById(view, id);
                        if (linkEdit != null) {
                            id = R.id.linkSpinner;
                            Spinner linkSpinner = ViewBindings.findChildViewById(view, id);
                            if (linkSpinner != null) {
                                id = R.id.nameEdit;
                                EditText nameEdit = ViewBindings.findChildViewById(view, id);
                                if (nameEdit != null) {
                                    id = R.id.selectDate;
                                    RelativeLayout selectDate = ViewBindings.findChildViewById(view, id);
                                    if (selectDate != null) {
                                        id = R.id.selectTime;
                                        RelativeLayout selectTime = ViewBindings.findChildViewById(view, id);
                                        if (selectTime != null) {
                                            id = R.id.time;
                                            TextView time = ViewBindings.findChildViewById(view, id);
                                            if (time != null) {
                                                id = R.id.title;
                                                WhiteTopView title = ViewBindings.findChildViewById(view, id);
                                                if (title != null) {
                                                    // The root must be a RelativeLayout, because it is
                                                    // cast to one here.
                                                    return new AddBuyListBinding((RelativeLayout) view, addBuy,
                                                            buySpinner, date, instantNow, linkEdit, linkSpinner,
                                                            nameEdit, selectDate, selectTime, time, title);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null. id then holds the ID of the first missing
        // view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        binding.title.setOnBackClickListener(v -> finish());
        // The singleton is fetched with the application context, not the activity.
        prefs = PrefsManager.getInstance(getApplicationContext()); // 获取 Context

        // This array and links are parallel and both hold six entries, so index i in one matches
        // index i in the other.
        String[] platformNames = {
                "",
                "京东",
                "拼多多",
                "携程",
                "小红书",
                "得物"
        };

        String[] links = {
                "",
                "https://www.jd.com/",
                "https://www.pdd.com/",
                "https://www.ctrip.com/",
                "https://www.xiaohongshu.com/",
                "https://www.poizon.com/"
        };

        // 使用自定义布局
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_layout, platformNames);
        binding.buySpinner.setAdapter(adapter);
        ArrayAdapter<String> linkAdapter = new ArrayAdapter<>(this, R.layout.spinner_layout, links);
        binding.linkSpinner.setAdapter(linkAdapter);

        // Opens the helper for buy.db at schema version 1. saveBuyItem writes through it.
        dbHelper = new BuyDatabaseHelper(this, "buy.db", null, 1); // 初始化数据库帮助类
        binding.nameEdit.setOnFocusChangeListener(this);// nameEdit输入框焦点变化时的处理
        binding.linkEdit.setOnFocusChangeListener(this);

        // Each spinner gets its own array together with an index, 0 for the platform spinner and 1
        // for the link spinner, so one listener class can serve both.
        binding.buySpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, platformNames, 0));
        binding.linkSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, links, 1));
        binding.selectDate.setOnClickListener(new AddBuyListClickListener(this, 0));
        binding.selectTime.setOnClickListener(new AddBuyListClickListener(this, 1));
        binding.instantNow.setOnClickListener(new AddBuyListClickListener(this, 2));
        binding.addBuy.setOnClickListener(new AddBuyListClickListener(this, 3));
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        //v 是当前发生焦点变化的 View 参数 hasFocus 表示该 View 是否获得了焦点
        if (v == binding.nameEdit && hasFocus) {//若获得焦点
            // new Handler() binds to the calling thread's looper, here the UI thread, so the
            // runnable runs on that thread 100 ms later. Index 0 is for the name field and 1 for
            // the link field, and a single call can match only one of the two checks.
            new Handler().postDelayed(new ClickRunnable(this, 0), 100);//延迟100ms
        }
        if (v == binding.linkEdit && hasFocus) {
            new Handler().postDelayed(new ClickRunnable(this, 1), 100);
        }
    }

    /**
     * When showOnMain is 1, the new row becomes the item flagged for the main screen. Any other
     * value is stored in show_on_main as it is.
     */
    public final void saveBuyItem(int showOnMain) {
        String name = binding.nameEdit.getText().toString();
        String date = binding.date.getText().toString();
        String time = binding.time.getText().toString();
        String link = binding.linkEdit.getText().toString();

        // The checks run in order: link, then name, then time, then date. The first one that fails
        // shows a toast and returns before anything is written to the database.
        if (link.isEmpty()) {
            Toast.makeText(this, "请输入商品链接", Toast.LENGTH_SHORT).show();
            return;
        }
        if (name.isEmpty()) {
            Toast.makeText(this, "请输入商品名称", Toast.LENGTH_SHORT).show();
            return;
        }
        // The time and date labels start as placeholder string resources. If a label still equals
        // its placeholder, the user never picked a value.
        if (getString(R.string.addBuyListText10).equals(time)) {
            Toast.makeText(this, "请选择时间", Toast.LENGTH_SHORT).show();
            return;
        }
        if (getString(R.string.addBuyListText8).equals(date)) {
            Toast.makeText(this, "请选择日期", Toast.LENGTH_SHORT).show();
            return;
        }
        // getReadableDatabase normally returns the same writable database as getWritableDatabase,
        // which the UPDATE and insert below need.
        SQLiteDatabase db = dbHelper.getReadableDatabase();//用于增删改查
        if (showOnMain == 1) {
            // Any previously flagged rows are reset before the insert. After this insert, the new
            // row is the only one with show_on_main = 1.
            db.execSQL("UPDATE buy SET show_on_main = 0 WHERE show_on_main = 1"); // 取消之前的设置
        }
        ContentValues values = new ContentValues();
        values.put("buy_name", name);
        values.put("buy_date", date);
        values.put("buy_time", time);
        values.put("buy_link", link);
        values.put("show_on_main", showOnMain);

        //返回值：
        //成功时：返回新插入记录的 ID（自增主键的值，long 类型）。
        //失败时：返回 -1。
        db.insert("buy", null, values); //null 表示不处理空字段（若 values 为空，不允许插入空行），values  要插入的最终内容（列名和对应的值）

        // 显示 Toast 提示并关闭页面
        Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
        // finish() only schedules the activity to close; it does not end this method, so the
        // counter update below still runs.
        finish();
        // Increments the saved count. For example, a stored 4 becomes 5, and a missing key reads
        // as 0 and is saved as 1.
        int historyNum = prefs.preferences.getInt("history_num", DEFAULT_VALUE); // 获取 history_num，默认值为0
        prefs.putInt("history_num", historyNum + 1);
    }
}
