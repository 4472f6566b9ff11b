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
import databinding.AppSettings;
import model.BuyItem;
import storage.BuyDatabaseHelper;
import util.DateFormatter;
import viewmodel.ClockViewModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows the rows of the buy table in buy.db. Which rows appear depends on the tab mode (0 to 3)
 * and on whether a search is active. It watches the search field so that clearing it brings back
 * the plain tab view.
 */
public class BuyListFragment extends BaseFragment<AppSettings> implements ClickHost, TextWatcher {
    public BuyAdapter buyAdapter;
    public ArrayList<BuyItem> buyItems;
    public ArrayList<BuyItem> searchList;
    public BuyDatabaseHelper buyDatabaseHelper;
    /**
     * When true, filterByMode works on searchList instead of the raw table. search() sets it, and
     * only emptying the search text clears it.
     */
    public boolean isSearch = false;
    public boolean selectAll = false;
    public int modeIndex = 0;
    /**
     * Filled in setupViews with the list's on-screen x at [0] and y at [1].
     */
    public int[] listLocation;

    // Lifecycle callback: refresh the list for the selected tab
    @Override
    public final void onStart() {
        // Runs the filter again for the tab now selected, so the list is read fresh from the
        // database each time.
        super.onStart();
        int nowMode = binding.tab.getNowMode();
        filterByMode(nowMode);
    }

    /**
     * Looks up each required view in a fixed order. id always holds the last id tried, so the
     * exception names the first view that is absent.
     */
    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fragment_buy_list, viewGroup, false);
        int id = R.id.buyManagerText;
        TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.buySelectAll;
            CheckBox checkBox = ViewBindings.findChildViewById(view, id);
            if (checkBox != null) {
                id = R.id.confirmSearch;
                TextView textView2 = ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.deleteLayout;
                    LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = R.id.deleteText;
                        TextView textView3 = ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            id = R.id.list;
                            NoScrollRecyclerView noScrollRecyclerView = ViewBindings.findChildViewById(view, id);
                            if (noScrollRecyclerView != null) {
                                id = R.id.searchbuyEditText;
                                EditText editText = ViewBindings.findChildViewById(view, id);
                                if (editText != null) {
                                    id = R.id.tab;
                                    Tab tab = ViewBindings.findChildViewById(view, id);
                                    if (tab != null) {
                                        id = R.id.toAddbuy;
                                        RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, id);
                                        if (relativeLayout != null) {
                                            return new AppSettings((RelativeLayout) view, textView, checkBox, textView2,
                                                    linearLayout, textView3, noScrollRecyclerView, editText, tab,
                                                    relativeLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the view that failed the lookup.
        String string = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    @Override
    public final void setupViews() {
        // These lists must exist before the first filterByMode call, because queryBuys clears
        // buyItems.
        listLocation = new int[2];
        buyItems = new ArrayList<>();
        searchList = new ArrayList<>();
        LinearLayoutManager nonScrollingLayoutManager = new NonScrollingLayoutManager(getContext(), 1, 1);
        nonScrollingLayoutManager.setOrientation(1);
        binding.list.setLayoutManager(nonScrollingLayoutManager);
        binding.tab.setListener(this);
        binding.searchEditText.addTextChangedListener(this);
        binding.addBuyLayout.setOnClickListener(new ButtonClickListener(this, 0));
        binding.searchConfirmText.setOnClickListener(new ButtonClickListener(this, 1));
        binding.editButton.setOnClickListener(new ButtonClickListener(this, 2));
        binding.selectAll.setOnCheckedChangeListener(new CheckChangeListener(0, this));
        binding.deleteText.setOnClickListener(new ButtonClickListener(this, 3));
        binding.list.getLocationOnScreen(listLocation);
    }

    /**
     * Clears buyItems as a side effect, so every loader starts from an empty list. It opens a new
     * helper on each call and replaces buyDatabaseHelper. Rows with the highest show_on_main come
     * first, then rows by date and time. The caller must close the cursor.
     */
    public final Cursor queryBuys() {
        buyItems.clear();
        BuyDatabaseHelper helper = new BuyDatabaseHelper(getContext(), "buy.db", null, 1);
        if (this.buyDatabaseHelper != null) {
            this.buyDatabaseHelper.close();
        }
        this.buyDatabaseHelper = helper;
        Cursor query = helper.getReadableDatabase().rawQuery("SELECT * FROM buy ORDER BY show_on_main DESC,buy_date,buy_time", null);
        return query;
    }

    /**
     * Builds a fresh adapter on every call, so holders and threads start empty. The adapter keeps
     * the very list passed in, not a copy, so a later queryBuys that clears buyItems must be
     * followed by showList again.
     */
    public final void showList(ArrayList<BuyItem> arrayList) {
        BuyAdapter buyAdapter = new BuyAdapter();
        buyAdapter.holders = new ArrayList<>();
        Context context = getContext();
        buyAdapter.context = context;
        buyAdapter.items = arrayList;
        buyAdapter.reminderDialogRef = this;
        buyAdapter.threads = new ArrayList<>();
        buyAdapter.databaseHelper = new BuyDatabaseHelper(context, "buy.db", null, 1);
        ClockViewModel clockViewModel = (ClockViewModel) new androidx.lifecycle.ViewModelProvider(requireActivity()).get(ClockViewModel.class);
        buyAdapter.stateStore = clockViewModel;
        // The adapter replaced here stops its countdown threads and closes its helper.
        if (this.buyAdapter != null) {
            for (Object thread : this.buyAdapter.threads) {
                ((Thread) thread).interrupt();
            }
            this.buyAdapter.databaseHelper.close();
        }
        this.buyAdapter = buyAdapter;
        buyAdapter.activeDialog = this;
        binding.list.setAdapter(buyAdapter);
    }

    /**
     * Returns the buyItems field itself, holding every row in query order. An empty table gives an
     * empty list.
     */
    public final ArrayList loadBuyItems() {
        Cursor queryBuys = queryBuys();
        if (queryBuys.moveToFirst()) {
            do {
                int i = queryBuys.getInt(queryBuys.getColumnIndex("id"));
                String string = queryBuys.getString(queryBuys.getColumnIndex("buy_name"));
                String string2 = queryBuys.getString(queryBuys.getColumnIndex("buy_date"));
                String string3 = queryBuys.getString(queryBuys.getColumnIndex("buy_time"));
                String string4 = queryBuys.getString(queryBuys.getColumnIndex("buy_link"));
                int i2 = queryBuys.getInt(queryBuys.getColumnIndex("show_on_main"));
                buyItems.add(new BuyItem(i, string, string4, string2, string3, i2));
            } while (queryBuys.moveToNext());
        }

        queryBuys.close();
        return buyItems;
    }

    /**
     * Mode 0 shows all rows. Mode 1 shows rows due within the last hour, now included. Mode 2
     * shows rows still in the future. Mode 3 shows rows more than an hour past. Any other mode
     * shows no new list but still resets the edit controls.
     */
    public final void filterByMode(int i) {
        if (!isSearch) {
            if (i == 0) {
                showList(loadBuyItems());
            } else if (i == 1) {
                Cursor queryBuys = queryBuys();
                if (queryBuys.moveToFirst()) {
                    do {
                        int i2 = queryBuys.getInt(queryBuys.getColumnIndex("id"));
                        String string = queryBuys.getString(queryBuys.getColumnIndex("buy_name"));
                        String string2 = queryBuys.getString(queryBuys.getColumnIndex("buy_date"));
                        String string3 = queryBuys.getString(queryBuys.getColumnIndex("buy_time"));
                        String string4 = queryBuys.getString(queryBuys.getColumnIndex("buy_link"));
                        int i3 = queryBuys.getInt(queryBuys.getColumnIndex("show_on_main"));
                        // buy_date must hold three numeric parts split on the 年/月/日 characters.
                        // buy_time must hold three colon-separated numbers. Otherwise parsing
                        // throws and the whole reload stops.
                        String[] split = string2.split("[年月日]");
                        String[] split2 = string3.split(":");
                        // Reformats the parts zero-padded before converting them. The result is
                        // due time minus now, so a positive value means the row is still ahead.
                        long millis = DateFormatter.toMillis(String.format(Locale.CHINA, "%04d年%02d月%02d日 %02d:%02d:%02d", Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), Integer.parseInt(split2[0]), Integer.parseInt(split2[1]), Integer.parseInt(split2[2]))) - System.currentTimeMillis();

                        if (millis <= 0) {
                            // 3600000 ms is one hour. A row due 30 minutes ago gives -1800000 and
                            // is kept here. One due 2 hours ago gives -7200000 and belongs to mode
                            // 3.
                            if (millis >= -3600000) {
                                this.buyItems.add(new BuyItem(i2, string, string4, string2, string3, i3));
                            }
                        }

                    } while (queryBuys.moveToNext());
                }
                queryBuys.close();
                showList(this.buyItems);
            } else if (i == 2) {
                Cursor queryBuys2 = queryBuys();
                if (queryBuys2.moveToFirst()) {
                    do {
                        int i4 = queryBuys2.getInt(queryBuys2.getColumnIndex("id"));
                        String string5 = queryBuys2.getString(queryBuys2.getColumnIndex("buy_name"));
                        String string6 = queryBuys2.getString(queryBuys2.getColumnIndex("buy_date"));
                        String string7 = queryBuys2.getString(queryBuys2.getColumnIndex("buy_time"));
                        String string8 = queryBuys2.getString(queryBuys2.getColumnIndex("buy_link"));
                        int i5 = queryBuys2.getInt(queryBuys2.getColumnIndex("show_on_main"));
                        String[] split3 = string6.split("[年月日]");
                        String[] split4 = string7.split(":");
                        long millis2 = DateFormatter.toMillis(String.format(Locale.CHINA, "%04d年%02d月%02d日 %02d:%02d:%02d", Integer.parseInt(split3[0]), Integer.parseInt(split3[1]), Integer.parseInt(split3[2]), Integer.parseInt(split4[0]), Integer.parseInt(split4[1]), Integer.parseInt(split4[2]))) - System.currentTimeMillis();

                        // Strictly future only. A row due exactly now (0) falls in mode 1.
                        if (millis2 > 0) {
                            this.buyItems.add(new BuyItem(i4, string5, string8, string6, string7, i5));
                        }

                    } while (queryBuys2.moveToNext());
                }
                queryBuys2.close();
                showList(this.buyItems);
            } else if (i == 3) {
                Cursor queryBuys3 = queryBuys();
                if (queryBuys3.moveToFirst()) {
                    do {
                        int i6 = queryBuys3.getInt(queryBuys3.getColumnIndex("id"));
                        String string9 = queryBuys3.getString(queryBuys3.getColumnIndex("buy_name"));
                        String string10 = queryBuys3.getString(queryBuys3.getColumnIndex("buy_date"));
                        String string11 = queryBuys3.getString(queryBuys3.getColumnIndex("buy_time"));
                        String string12 = queryBuys3.getString(queryBuys3.getColumnIndex("buy_link"));
                        int i7 = queryBuys3.getInt(queryBuys3.getColumnIndex("show_on_main"));
                        String[] split5 = string10.split("[年月日]");
                        String[] split6 = string11.split(":");
                        long millis3 = DateFormatter.toMillis(String.format(Locale.CHINA, "%04d年%02d月%02d日 %02d:%02d:%02d", Integer.parseInt(split5[0]), Integer.parseInt(split5[1]), Integer.parseInt(split5[2]), Integer.parseInt(split6[0]), Integer.parseInt(split6[1]), Integer.parseInt(split6[2]))) - System.currentTimeMillis();

                        if (millis3 <= 0) {
                            // Strictly older than one hour. Exactly -3600000 stays in mode 1, so
                            // modes 1 to 3 together cover every row once.
                            if (millis3 < -3600000) {
                                this.buyItems.add(new BuyItem(i6, string9, string12, string10, string11, i7));
                            }
                        }

                    } while (queryBuys3.moveToNext());
                }
                queryBuys3.close();
                showList(this.buyItems);
            }
        } else {
            // buyItems is reloaded first so the search sees current rows. search() already shows
            // the unfiltered results before the tab filter below replaces them.
            loadBuyItems();
            search();
            if (i == 0) {
                showList(this.searchList);
            } else if (i == 1) {
                ArrayList arrayList = new ArrayList();
                // The number passed is not the tab number. Tab 1 passes 0, tab 2 passes 2 and tab
                // 3 passes 1.
                this.searchList.forEach(new TimeBucketCollector(arrayList, 0));
                showList(arrayList);
            } else if (i == 2) {
                ArrayList arrayList2 = new ArrayList();
                this.searchList.forEach(new TimeBucketCollector(arrayList2, 2));
                showList(arrayList2);
            } else if (i == 3) {
                ArrayList arrayList3 = new ArrayList();
                this.searchList.forEach(new TimeBucketCollector(arrayList3, 1));
                showList(arrayList3);
            }
        }
        // Every path leaves edit mode. The delete bar is hidden (8 is View.GONE), the manager
        // label is reset, and select-all is unchecked in both the box and the field.
        binding.editPanel.setVisibility(8);
        binding.editButton.setText("编辑");
        binding.selectAll.setChecked(false);
        this.selectAll = false;
    }

    /**
     * Sets isSearch so that later tab switches filter the search results. searchList is cleared
     * first so results never pile up across searches.
     */
    public final void search() {
        isSearch = true;
        this.searchList.clear();
        this.buyItems.forEach(new RowSelectionHandler(this, binding.searchEditText.getText().toString(), 0));

        showList(this.searchList);
        binding.editPanel.setVisibility(8);
        this.selectAll = false;
    }


    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Only an emptied field acts here. Non-empty text changes nothing until a search is run.
        if (editable.toString().isEmpty()) {
            isSearch = false;
            int nowMode = binding.tab.getNowMode();
            filterByMode(nowMode);
        }
    }
}
