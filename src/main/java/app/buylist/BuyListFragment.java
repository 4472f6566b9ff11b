/*
 * Shows rows of the buy table from buy.db in a list, filtered by the tab's mode and, once a search
 * has run, by the search text. Each refresh calls queryBuys, which opens a new helper and empties
 * buyItems, then fills a list, then calls showList, which installs a fresh BuyAdapter after
 * interrupting the old adapter's threads and closing its helper. Mode 0 keeps all rows, 1 keeps
 * rows due from one hour ago up to now, 2 keeps future rows, and 3 keeps rows more than one hour
 * past. Search state lives in isSearch and searchList, and only an emptied search box clears it.
 */
package app.buylist;

import android.content.Context;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.clock.NonScrollingLayoutManager;
import app.clock.ui.BuyAdapter;
import ui.ClickHost;
import com.fd.clock.R;
import com.fd.clock.plugin.NoScrollRecyclerView;
import com.fd.clock.plugin.Tab;

import base.BaseFragment;
import databinding.BuyListBinding;
import model.BuyItem;
import storage.BuyDatabaseHelper;
import util.DateFormatter;
import viewmodel.ClockViewModel;

import java.util.ArrayList;
import java.util.Locale;

public class BuyListFragment extends BaseFragment<BuyListBinding> implements ClickHost, TextWatcher {
    /**
     * Replaced by showList on every refresh.
     */
    public BuyAdapter buyAdapter;
    /**
     * Emptied by each queryBuys call, then refilled either with every row or, in modes 1 to 3
     * outside search, with only the rows that match.
     */
    public ArrayList<BuyItem> buyItems;
    /**
     * Filled by search() with the buyItems entries that RowSelectionHandler accepts for the
     * current search text.
     */
    public ArrayList<BuyItem> searchList;
    /**
     * Helper behind the most recent query; queryBuys closes it before storing the next one.
     */
    public BuyDatabaseHelper buyDatabaseHelper;
    /**
     * Set by search() and cleared only in afterTextChanged when the box becomes empty.
     */
    public boolean isSearch = false;
    public boolean editing = false;
    public int checkedCount = 0;
    /**
     * Holds the list's on-screen x and y, written in setupViews.
     */
    public int[] listLocation;

    // Lifecycle callback: refresh the list for the selected tab
    @Override
    public final void onStart() {
        // Refilters for the tab's current mode each time the fragment starts, so the list is
        // reloaded from the table.
        super.onStart();
        int nowMode = binding.tab.getNowMode();
        filterByMode(nowMode);
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Looks up each required child in turn. id always holds the last id tried, so on failure
        // it names the first view that is missing.
        View view = layoutInflater.inflate(R.layout.fragment_buy_list, viewGroup, false);
        int id = R.id.buyManagerText;
        TextView managerText = ViewBindings.findChildViewById(view, id);
        if (managerText != null) {
            id = R.id.buySelectAll;
            CheckBox selectAll = ViewBindings.findChildViewById(view, id);
            if (selectAll != null) {
                id = R.id.confirmSearch;
                TextView confirmSearch = ViewBindings.findChildViewById(view, id);
                if (confirmSearch != null) {
                    id = R.id.deleteLayout;
                    LinearLayout deleteLayout = ViewBindings.findChildViewById(view, id);
                    if (deleteLayout != null) {
                        id = R.id.deleteText;
                        TextView deleteText = ViewBindings.findChildViewById(view, id);
                        if (deleteText != null) {
                            id = R.id.list;
                            NoScrollRecyclerView list = ViewBindings.findChildViewById(view, id);
                            if (list != null) {
                                id = R.id.searchbuyEditText;
                                EditText searchEditText = ViewBindings.findChildViewById(view, id);
                                if (searchEditText != null) {
                                    id = R.id.tab;
                                    Tab tab = ViewBindings.findChildViewById(view, id);
                                    if (tab != null) {
                                        id = R.id.toAddbuy;
                                        RelativeLayout addBuyLayout = ViewBindings.findChildViewById(view, id);
                                        if (addBuyLayout != null) {
                                            return new BuyListBinding((RelativeLayout) view, managerText, selectAll, confirmSearch,
                                                    deleteLayout, deleteText, list, searchEditText, tab,
                                                    addBuyLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names that view's resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        // The lists are created here, before any listener is attached, so later queries and
        // searches have lists to fill.
        listLocation = new int[2];
        buyItems = new ArrayList<>();
        searchList = new ArrayList<>();
        LinearLayoutManager layoutManager = new NonScrollingLayoutManager(getContext(), LinearLayoutManager.VERTICAL, 1);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.list.setLayoutManager(layoutManager);
        binding.tab.setListener(this);
        binding.searchEditText.addTextChangedListener(this);
        // The numbers passed to ButtonClickListener (0 to 3) and CheckChangeListener (0) pick
        // which action those classes run for each view.
        binding.addBuyLayout.setOnClickListener(new ButtonClickListener(this, 0));
        binding.searchConfirmText.setOnClickListener(new ButtonClickListener(this, 1));
        binding.editButton.setOnClickListener(new ButtonClickListener(this, 2));
        binding.selectAll.setOnCheckedChangeListener(new CheckChangeListener(0, this));
        binding.deleteText.setOnClickListener(new ButtonClickListener(this, 3));
        binding.list.getLocationOnScreen(listLocation);
    }

    /**
     * Clears buyItems, then opens a new helper and closes the previous one. Rows come ordered with
     * show_on_main = 1 first, then by buy_date and buy_time as stored. The caller owns the cursor
     * and must close it.
     */
    public final Cursor queryBuys() {
        buyItems.clear();
        BuyDatabaseHelper helper = new BuyDatabaseHelper(getContext(), "buy.db", null, 1);
        if (this.buyDatabaseHelper != null) {
            this.buyDatabaseHelper.close();
        }
        this.buyDatabaseHelper = helper;
        return helper.getReadableDatabase().rawQuery("SELECT * FROM buy ORDER BY show_on_main DESC,buy_date,buy_time", null);
    }

    public final void showList(ArrayList<BuyItem> items) {
        // Builds a new adapter wired to this fragment, to a list of its own, and to its own helper
        // for buy.db.
        BuyAdapter buyAdapter = new BuyAdapter();
        buyAdapter.holders = new ArrayList<>();
        Context context = getContext();
        buyAdapter.context = context;
        // The adapter keeps the list object it is given, so later clear or add calls on buyItems
        // or searchList change what it holds.
        buyAdapter.items = items;
        buyAdapter.hostFragment = this;
        buyAdapter.threads = new ArrayList<>();
        buyAdapter.databaseHelper = new BuyDatabaseHelper(context, "buy.db", null, 1);
        // Scoped to the activity, so this ClockViewModel is the same instance other fragments of
        // that activity get.
        ClockViewModel clockViewModel = new androidx.lifecycle.ViewModelProvider(requireActivity()).get(ClockViewModel.class);
        buyAdapter.stateStore = clockViewModel;
        // The adapter replaced here stops its countdown threads and closes its helper.
        if (this.buyAdapter != null) {
            for (Object thread : this.buyAdapter.threads) {
                ((Thread) thread).interrupt();
            }
            this.buyAdapter.databaseHelper.close();
        }
        this.buyAdapter = buyAdapter;
        buyAdapter.listFragment = this;
        binding.list.setAdapter(buyAdapter);
    }

    /**
     * Turns each row into a BuyItem in cursor order and returns buyItems itself. An empty table
     * gives an empty list.
     */
    public final ArrayList loadBuyItems() {
        Cursor cursor = queryBuys();
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("buy_name"));
                String date = cursor.getString(cursor.getColumnIndex("buy_date"));
                String time = cursor.getString(cursor.getColumnIndex("buy_time"));
                String link = cursor.getString(cursor.getColumnIndex("buy_link"));
                int showOnMain = cursor.getInt(cursor.getColumnIndex("show_on_main"));
                buyItems.add(new BuyItem(id, name, link, date, time, showOnMain));
            } while (cursor.moveToNext());
        }

        cursor.close();
        return buyItems;
    }

    /**
     * Any mode other than 0 to 3 shows no new list, but the edit-mode reset at the end still runs.
     */
    public final void filterByMode(int mode) {
        if (!isSearch) {
            if (mode == 0) {
                showList(loadBuyItems());
            } else if (mode == 1) {
                // Each row's date is split on the 年, 月 and 日 characters and its time on colons.
                // These six numbers are rebuilt into a zero-padded string for
                // DateFormatter.toMillis, and the current time is subtracted. The date must yield
                // three numeric parts and the time three, or the parsing throws.
                Cursor cursor = queryBuys();
                if (cursor.moveToFirst()) {
                    do {
                        int id = cursor.getInt(cursor.getColumnIndex("id"));
                        String name = cursor.getString(cursor.getColumnIndex("buy_name"));
                        String date = cursor.getString(cursor.getColumnIndex("buy_date"));
                        String time = cursor.getString(cursor.getColumnIndex("buy_time"));
                        String link = cursor.getString(cursor.getColumnIndex("buy_link"));
                        int showOnMain = cursor.getInt(cursor.getColumnIndex("show_on_main"));
                        String[] dateParts = date.split("[年月日]");
                        String[] timeParts = time.split(":");
                        long millis = DateFormatter.toMillis(String.format(Locale.CHINA, "%04d年%02d月%02d日 %02d:%02d:%02d", Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[2]), Integer.parseInt(timeParts[0]), Integer.parseInt(timeParts[1]), Integer.parseInt(timeParts[2]))) - System.currentTimeMillis();

                        // Worked values: a row due 30 minutes ago gives -1800000 and is kept. A
                        // row due exactly now (0) or exactly one hour ago (-3600000) is also kept.
                        // A row due two hours ago gives -7200000 and falls to mode 3.
                        if (millis <= 0) {
                            if (millis >= -3600000) {
                                this.buyItems.add(new BuyItem(id, name, link, date, time, showOnMain));
                            }
                        }

                    } while (cursor.moveToNext());
                }
                // The cursor is closed before showList; the list holds BuyItem copies, not cursor
                // rows.
                cursor.close();
                showList(this.buyItems);
            } else if (mode == 2) {
                Cursor cursor = queryBuys();
                if (cursor.moveToFirst()) {
                    do {
                        int id = cursor.getInt(cursor.getColumnIndex("id"));
                        String name = cursor.getString(cursor.getColumnIndex("buy_name"));
                        String date = cursor.getString(cursor.getColumnIndex("buy_date"));
                        String time = cursor.getString(cursor.getColumnIndex("buy_time"));
                        String link = cursor.getString(cursor.getColumnIndex("buy_link"));
                        int showOnMain = cursor.getInt(cursor.getColumnIndex("show_on_main"));
                        String[] dateParts = date.split("[年月日]");
                        String[] timeParts = time.split(":");
                        long millis = DateFormatter.toMillis(String.format(Locale.CHINA, "%04d年%02d月%02d日 %02d:%02d:%02d", Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[2]), Integer.parseInt(timeParts[0]), Integer.parseInt(timeParts[1]), Integer.parseInt(timeParts[2]))) - System.currentTimeMillis();

                        // Mode 2 keeps only rows still ahead, with millis strictly above 0.
                        if (millis > 0) {
                            this.buyItems.add(new BuyItem(id, name, link, date, time, showOnMain));
                        }

                    } while (cursor.moveToNext());
                }
                cursor.close();
                showList(this.buyItems);
            } else if (mode == 3) {
                Cursor cursor = queryBuys();
                if (cursor.moveToFirst()) {
                    do {
                        int id = cursor.getInt(cursor.getColumnIndex("id"));
                        String name = cursor.getString(cursor.getColumnIndex("buy_name"));
                        String date = cursor.getString(cursor.getColumnIndex("buy_date"));
                        String time = cursor.getString(cursor.getColumnIndex("buy_time"));
                        String link = cursor.getString(cursor.getColumnIndex("buy_link"));
                        int showOnMain = cursor.getInt(cursor.getColumnIndex("show_on_main"));
                        String[] dateParts = date.split("[年月日]");
                        String[] timeParts = time.split(":");
                        long millis = DateFormatter.toMillis(String.format(Locale.CHINA, "%04d年%02d月%02d日 %02d:%02d:%02d", Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[2]), Integer.parseInt(timeParts[0]), Integer.parseInt(timeParts[1]), Integer.parseInt(timeParts[2]))) - System.currentTimeMillis();

                        // Mode 3 keeps rows more than one hour past; -3600001 qualifies, while
                        // -3600000 belongs to mode 1.
                        if (millis <= 0) {
                            if (millis < -3600000) {
                                this.buyItems.add(new BuyItem(id, name, link, date, time, showOnMain));
                            }
                        }

                    } while (cursor.moveToNext());
                }
                cursor.close();
                showList(this.buyItems);
            }
        } else {
            // While searching, the table is reloaded first, so the search runs on current rows.
            // search() rebuilds and already shows searchList, and the mode branches then narrow
            // it.
            loadBuyItems();
            search();
            if (mode == 0) {
                showList(this.searchList);
            } else if (mode == 1) {
                ArrayList items = new ArrayList();
                // The collector ids do not follow the mode numbers: mode 1 uses 0, mode 2 uses 2,
                // and mode 3 uses 1.
                this.searchList.forEach(new TimeBucketCollector(items, 0));
                showList(items);
            } else if (mode == 2) {
                ArrayList items = new ArrayList();
                this.searchList.forEach(new TimeBucketCollector(items, 2));
                showList(items);
            } else if (mode == 3) {
                ArrayList items = new ArrayList();
                this.searchList.forEach(new TimeBucketCollector(items, 1));
                showList(items);
            }
        }
        // Every path leaves edit mode. The delete bar is hidden, the manager label is reset, and
        // select-all is unchecked.
        binding.editPanel.setVisibility(View.GONE);
        // The manager label goes back to its fixed non-editing text.
        binding.editButton.setText("编辑");
        binding.selectAll.setChecked(false);
        this.editing = false;
    }

    /**
     * Runs the current box text through RowSelectionHandler (id 0) over buyItems and shows the
     * result at once. It hides the delete bar but leaves the manager label and select-all as they
     * are.
     */
    public final void search() {
        isSearch = true;
        this.searchList.clear();
        this.buyItems.forEach(new RowSelectionHandler(this, binding.searchEditText.getText().toString(), 0));

        showList(this.searchList);
        binding.editPanel.setVisibility(View.GONE);
        this.editing = false;
    }


    /**
     * Both empty methods are required by TextWatcher; only afterTextChanged acts.
     */
    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Edits that leave text do not refilter; only an emptied box ends the search and reloads
        // the full list for the tab.
        if (editable.toString().isEmpty()) {
            isSearch = false;
            int nowMode = binding.tab.getNowMode();
            filterByMode(nowMode);
        }
    }
}
