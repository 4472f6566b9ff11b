/*
 * Builds the home screen of the clock. createBinding inflates the layout and checks each view it
 * needs, and initView then wires click listeners, fills the platform list and connects the
 * activity-wide ClockViewModel to preferences and the buy database. Settings flow one way, from
 * PrefsManager preferences and the buy table into MutableLiveData fields of the view model, and
 * observers registered here react to those values. initView reads binding fields, so the binding
 * must exist first. The countdown thread it starts, and the adapter's per-row worker threads, are
 * interrupted in onDestroy.
 */
package app.buylist;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.fd.clock.R;
import com.fd.clock.plugin.NoScrollRecyclerView;

import app.clock.AppState;
import app.clock.ui.ClockThread;
import app.clock.ui.ConfirmListener;
import app.clock.ui.HomeBuyAdapter;
import app.clock.ui.TimeUnitDialog;

import base.BaseFragment;
import databinding.HomeTimeBinding;
import databinding.TopCardViews;
import model.HomeItem;
import storage.BuyDatabaseHelper;
import storage.PrefsManager;
import viewmodel.ClockViewModel;

import java.util.ArrayList;

/**
 * ActionClickListener, BuyObserver and CountDownRunnable are each built with this fragment and an
 * integer code, and each code appears once per helper type here.
 */
public class HomeTimeFragment extends BaseFragment<HomeTimeBinding> implements ConfirmListener{
    /**
     * Obtained through ViewModelProvider(requireActivity()), so fragments of the same activity
     * share this instance; it is assigned in initView.
     */
    public ClockViewModel clockViewModel;
    public boolean systemTimeAutoOff = true;
    /**
     * The list is final, and initView clears and refills it, so calling initView again does not
     * duplicate rows; the adapter is given this same list object.
     */
    public final ArrayList<HomeItem> shopItems = new ArrayList<>();
    /**
     * Cached by loadTimeFormat from the preference keys hour, minute, second and millionSecond,
     * each defaulting to true when missing.
     */
    public boolean showHour, showMinute, showSecond, showMillisecond;
    /**
     * Pattern built from those four flags, and also pushed to clockViewModel.timeFormat.
     */
    public String timeFormat;
    /**
     * Helper for buy.db at schema version 1, created in initView; in this file it only counts rows
     * flagged for the home screen.
     */
    public BuyDatabaseHelper dbHelper;
    public TimeUnitDialog timeUnitDialog;
    public PrefsManager prefsManager;

    /**
     * Child fragment manager of this fragment, set in initView.
     */
    public FragmentManager fm;
    public Thread countDownThread;
    /**
     * Inflates fragment_home_time and looks up every view HomeTimeBinding takes; the first missing
     * one throws with its resource name. Views inside the top card are searched from homeTopCard
     * rather than the root. buyReady, modeFrame and myMark are only checked for presence and are
     * not kept.
     */
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Passing the container with attachToRoot false lets the layout root use its layout
        // parameters without being added to the container here.
        View view = inflater.inflate(R.layout.fragment_home_time, container, false);
        NoScrollRecyclerView homeTimeRecyclerView = ViewBindings.findChildViewById(view, R.id.HomeTimeRecyclerView);
        if (homeTimeRecyclerView == null) throw missingView(view, R.id.HomeTimeRecyclerView);
        Switch clockModeSwitch = ViewBindings.findChildViewById(view, R.id.clockModeSwitch);
        if (clockModeSwitch == null) throw missingView(view, R.id.clockModeSwitch);
        Switch countDownSwitch = ViewBindings.findChildViewById(view, R.id.countDownSwitch);
        if (countDownSwitch == null) throw missingView(view, R.id.countDownSwitch);
        TextView delay = ViewBindings.findChildViewById(view, R.id.delay);
        if (delay == null) throw missingView(view, R.id.delay);
        ScrollView homeScrollview = ViewBindings.findChildViewById(view, R.id.home_scrollview);
        if (homeScrollview == null) throw missingView(view, R.id.home_scrollview);
        View homeTopCard = ViewBindings.findChildViewById(view, R.id.homeTopCard);
        if (homeTopCard == null) throw missingView(view, R.id.homeTopCard);

        // 顶部卡片内的控件
        if (ViewBindings.findChildViewById(homeTopCard, R.id.buyReady) == null) throw missingView(homeTopCard, R.id.buyReady);
        ImageView homeTopCardClose = ViewBindings.findChildViewById(homeTopCard, R.id.homeTopCardClose);
        if (homeTopCardClose == null) throw missingView(homeTopCard, R.id.homeTopCardClose);
        TextView homeTopCardMinute = ViewBindings.findChildViewById(homeTopCard, R.id.homeTopCardMinute);
        if (homeTopCardMinute == null) throw missingView(homeTopCard, R.id.homeTopCardMinute);
        TextView homeTopCardSecond = ViewBindings.findChildViewById(homeTopCard, R.id.homeTopCardSecond);
        if (homeTopCardSecond == null) throw missingView(homeTopCard, R.id.homeTopCardSecond);
        TextView homeTopCardState = ViewBindings.findChildViewById(homeTopCard, R.id.homeTopCardState);
        if (homeTopCardState == null) throw missingView(homeTopCard, R.id.homeTopCardState);
        TextView homeTopCardTitle = ViewBindings.findChildViewById(homeTopCard, R.id.homeTopCardTitle);
        if (homeTopCardTitle == null) throw missingView(homeTopCard, R.id.homeTopCardTitle);
        TextView homeTopCardHour = ViewBindings.findChildViewById(homeTopCard, R.id.homeTopCardhour);
        if (homeTopCardHour == null) throw missingView(homeTopCard, R.id.homeTopCardhour);
        // The cast requires the top card's root to be a RelativeLayout, or it throws
        // ClassCastException; the same object fills both rootView and topCardRoot.
        RelativeLayout topCardRoot = (RelativeLayout) homeTopCard;
        TextView topCardLink = ViewBindings.findChildViewById(homeTopCard, R.id.topCardLink);
        if (topCardLink == null) throw missingView(homeTopCard, R.id.topCardLink);
        // Gathers the card's views so the binding exposes them as binding.homeTopCard, as initView
        // uses for homeTopCardClose at its end.
        TopCardViews topCardViews = new TopCardViews();
        topCardViews.rootView = topCardRoot;
        topCardViews.homeTopCardClose = homeTopCardClose;
        topCardViews.homeTopCardMinute = homeTopCardMinute;
        topCardViews.homeTopCardSecond = homeTopCardSecond;
        topCardViews.homeTopCardState = homeTopCardState;
        topCardViews.homeTopCardTitle = homeTopCardTitle;
        topCardViews.homeTopCardHour = homeTopCardHour;
        topCardViews.topCardRoot = topCardRoot;
        topCardViews.topCardLink = topCardLink;

        // The inflated root itself must be a LinearLayout for this cast to succeed.
        LinearLayout rootView = (LinearLayout) view;
        if (ViewBindings.findChildViewById(view, R.id.modeFrame) == null) throw missingView(view, R.id.modeFrame);
        if (ViewBindings.findChildViewById(view, R.id.myMark) == null) throw missingView(view, R.id.myMark);
        TextView nowConnect = ViewBindings.findChildViewById(view, R.id.nowConnect);
        if (nowConnect == null) throw missingView(view, R.id.nowConnect);
        TextView nowDelay = ViewBindings.findChildViewById(view, R.id.nowDelay);
        if (nowDelay == null) throw missingView(view, R.id.nowDelay);
        TextView nowDelayText = ViewBindings.findChildViewById(view, R.id.nowDelayText);
        if (nowDelayText == null) throw missingView(view, R.id.nowDelayText);
        TextView nowPlatform = ViewBindings.findChildViewById(view, R.id.nowPlatform);
        if (nowPlatform == null) throw missingView(view, R.id.nowPlatform);
        TextView nowStateCenter = ViewBindings.findChildViewById(view, R.id.nowStateCenter);
        if (nowStateCenter == null) throw missingView(view, R.id.nowStateCenter);
        TextView nowUnit = ViewBindings.findChildViewById(view, R.id.nowUnit);
        if (nowUnit == null) throw missingView(view, R.id.nowUnit);
        TextView openClockFloating = ViewBindings.findChildViewById(view, R.id.openClockFloating);
        if (openClockFloating == null) throw missingView(view, R.id.openClockFloating);
        LinearLayout openClockMode = ViewBindings.findChildViewById(view, R.id.openClockMode);
        if (openClockMode == null) throw missingView(view, R.id.openClockMode);
        LinearLayout openCountDownMode = ViewBindings.findChildViewById(view, R.id.openCountDownMode);
        if (openCountDownMode == null) throw missingView(view, R.id.openCountDownMode);
        ImageView resetDelayNow = ViewBindings.findChildViewById(view, R.id.resetDelayNow);
        if (resetDelayNow == null) throw missingView(view, R.id.resetDelayNow);
        LinearLayout systemTimeAuto = ViewBindings.findChildViewById(view, R.id.systemTimeAuto);
        if (systemTimeAuto == null) throw missingView(view, R.id.systemTimeAuto);
        Switch systemTimeAutoMark = ViewBindings.findChildViewById(view, R.id.systemTimeAutoMark);
        if (systemTimeAutoMark == null) throw missingView(view, R.id.systemTimeAutoMark);
        LinearLayout toTimeAlarm = ViewBindings.findChildViewById(view, R.id.toTimeAlarm);
        if (toTimeAlarm == null) throw missingView(view, R.id.toTimeAlarm);
        LinearLayout toTimer = ViewBindings.findChildViewById(view, R.id.toTimer);
        if (toTimer == null) throw missingView(view, R.id.toTimer);
        ImageView updateDelayAdd = ViewBindings.findChildViewById(view, R.id.updateDelayAdd);
        if (updateDelayAdd == null) throw missingView(view, R.id.updateDelayAdd);
        ImageView updateDelayDown = ViewBindings.findChildViewById(view, R.id.updateDelayDown);
        if (updateDelayDown == null) throw missingView(view, R.id.updateDelayDown);
        LinearLayout updateNowState = ViewBindings.findChildViewById(view, R.id.updateNowState);
        if (updateNowState == null) throw missingView(view, R.id.updateNowState);
        LinearLayout updateUnitFormat = ViewBindings.findChildViewById(view, R.id.updateUnitFormat);
        if (updateUnitFormat == null) throw missingView(view, R.id.updateUnitFormat);
        // Argument order must match the HomeTimeBinding constructor. Many arguments share a type
        // (TextView, LinearLayout), so a swap would still compile and bind the wrong view.
        return new HomeTimeBinding(rootView, homeTimeRecyclerView, clockModeSwitch, countDownSwitch, delay,
                homeScrollview, topCardViews, nowConnect, nowDelay, nowDelayText,
                nowPlatform, nowStateCenter, nowUnit, openClockFloating, openClockMode,
                openCountDownMode, resetDelayNow, systemTimeAuto, systemTimeAutoMark, toTimeAlarm,
                toTimer, updateDelayAdd, updateDelayDown, updateNowState,
                updateUnitFormat);
    }
    /**
     * Builds but does not throw the exception, so callers write throw missingView(...) and each
     * branch visibly ends. getResourceName gives the package:type/name form used in the message.
     */
    private static NullPointerException missingView(View parent, int id) {
        String resourceName = parent.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    /**
     * Order matters: prefsManager, dbHelper and clockViewModel are assigned first because every
     * later step reads them. Listeners are attached next, then the list and adapter, then
     * observers. Initial values from preferences and the database follow, and the countdown thread
     * starts last.
     */
    @Override
    public final void initView() {
        prefsManager = PrefsManager.getInstance(requireContext().getApplicationContext());
        dbHelper = new BuyDatabaseHelper(getContext(), "buy.db", null, 1);
        fm = getChildFragmentManager();
        clockViewModel = new ViewModelProvider(requireActivity()).get(ClockViewModel.class);
        // Each control gets its own ActionClickListener, with codes 1 to 13 here and 0 for the top
        // card's close button at the end; the code is what distinguishes the controls.
        binding.clockModeSwitch.setOnClickListener(new ActionClickListener(this, 10));
        binding.countDownSwitch.setOnClickListener(new ActionClickListener(this, 11));
        binding.openClockMode.setOnClickListener(new ActionClickListener(this, 12));
        binding.openCountDownMode.setOnClickListener(new ActionClickListener(this, 13));
        binding.toTimeAlarm.setOnClickListener(new ActionClickListener(this, 1));
        binding.toTimer.setOnClickListener(new ActionClickListener(this, 2));
        binding.systemTimeAuto.setOnClickListener(new ActionClickListener(this, 3));
        binding.updateUnitFormat.setOnClickListener(new ActionClickListener(this, 4));
        binding.openClockFloating.setOnClickListener(new ActionClickListener(this, 5));
        binding.resetDelayNow.setOnClickListener(new ActionClickListener(this, 6));
        binding.updateDelayDown.setOnClickListener(new ActionClickListener(this, 7));
        binding.updateDelayAdd.setOnClickListener(new ActionClickListener(this, 8));
        binding.updateNowState.setOnClickListener(new ActionClickListener(this, 9));

        // A span count of 1 lays the entries out as a single column.
        NonScrollGridLayoutManager layoutManager = new NonScrollGridLayoutManager(getContext(), 1);
        binding.homeTimeRecyclerView.setLayoutManager(layoutManager);
        shopItems.clear();
        // This first label is the same string that the platform LiveData is set to further down.
        shopItems.add(new HomeItem("系统", R.drawable.system_icon));
        shopItems.add(new HomeItem("京东",R.drawable.jd_icon));
        shopItems.add(new HomeItem("得物", R.drawable.dw_icon));
        shopItems.add(new HomeItem("抖音", R.drawable.dy_icon));
        shopItems.add(new HomeItem("携程", R.drawable.xc_icon));
        shopItems.add(new HomeItem("小红书", R.drawable.xhs_icon));
        shopItems.add(new HomeItem("拼多多", R.drawable.pdd_icon));

        // The adapter is given this fragment, the list and the view model; onDestroy later reads
        // the adapter's threads field to stop per-row workers.
        HomeBuyAdapter homeAdapter = new HomeBuyAdapter(this, shopItems, clockViewModel);
        binding.homeTimeRecyclerView.setAdapter(homeAdapter);

        // Observers are bound to this fragment's lifecycle, so they receive values only while it
        // is at least started and are removed when it is destroyed.
        clockViewModel.getDelay().observe(this, new BuyObserver(this, 4));
        clockViewModel.getPlatform().observe(this, new BuyObserver(this, 8));
        clockViewModel.getClockStyle().observe(this, new BuyObserver(this, 9));
        clockViewModel.getCountdownClockStyle().observe(this, new BuyObserver(this, 10));
        clockViewModel.getTimeUnit().observe(this, new BuyObserver(this, 11));
        // delayOffset and the fields checked the same way are public MutableLiveData on the shared
        // view model that may still be null; whichever code reaches one first creates it, so
        // observe and setValue never see null.
        if (clockViewModel.delayOffset == null) {
            clockViewModel.delayOffset = new MutableLiveData<>();
        }
        clockViewModel.delayOffset.observe(this, new BuyObserver(this, 12));
        clockViewModel.getShowOnMain().observe(this, new BuyObserver(this, 0));
        clockViewModel.linkUrl.observe(this, new BuyObserver(this, 1));
        if (clockViewModel.topCardTitle == null) {
            clockViewModel.topCardTitle = new MutableLiveData<>();
        }
        clockViewModel.topCardTitle.observe(this, new BuyObserver(this, 2));
        if (clockViewModel.topCardHour == null) {
            clockViewModel.topCardHour = new MutableLiveData<>();
        }
        clockViewModel.topCardHour.observe(this, new BuyObserver(this, 3));
        if (clockViewModel.topCardMinute == null) {
            clockViewModel.topCardMinute = new MutableLiveData<>();
        }
        clockViewModel.topCardMinute.observe(this, new BuyObserver(this, 5));
        if (clockViewModel.topCardSecond == null) {
            clockViewModel.topCardSecond = new MutableLiveData<>();
        }
        clockViewModel.topCardSecond.observe(this, new BuyObserver(this, 6));
        clockViewModel.getStatus().observe(this, new BuyObserver(this, 7));
        // 初始化模式
        clockViewModel.getClockStyle().setValue(prefsManager.preferences.getInt("clock_style_key", 0));
        clockViewModel.getClockMode().setValue(true);
        clockViewModel.getCountdownClockStyle().setValue(prefsManager.preferences.getInt("countdown_clock_style_key", 0));
        clockViewModel.getPlatform().setValue("系统");

        // Runs only after clockViewModel is assigned, because loadTimeFormat writes into it.
        loadTimeFormat();
        // 是否有商品开启了首页提醒
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // COUNT returns one row. Any count above zero enables the countdown option checked in
        // onStyleSwitchClick; an empty table counts 0 and gives false.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM buy WHERE show_on_main = 1", null);
        boolean showOnMain = cursor.moveToFirst() && cursor.getInt(0) > 0;
        cursor.close();
        // The cursor and the database are both closed before the result is published.
        db.close();
        clockViewModel.getShowOnMain().setValue(showOnMain);

        // Pushes the clock display flags once here; onStart repeats this each time the fragment
        // starts.
        syncClockVisibility();
        // A new background thread starts on every call to this method; onDestroy stops it.
        countDownThread = new Thread(new CountDownRunnable(this, 0));
        countDownThread.start();
        // Code 0 is the only ActionClickListener attached to a view inside the top card.
        binding.homeTopCard.homeTopCardClose.setOnClickListener(new ActionClickListener(this, 0));
    }

    /**
     * Handles both mode controls: the countdown row or switch selects countdown mode, and any
     * other view selects clock mode. Countdown is refused only when showOnMain is exactly false. A
     * null value counts as allowed, because !Boolean.FALSE.equals(null) is true.
     */
    public void onStyleSwitchClick(View view) {
        if (view == binding.openCountDownMode || view == binding.countDownSwitch) {
            if (!Boolean.FALSE.equals(clockViewModel.getShowOnMain().getValue())) {
                binding.countDownSwitch.setChecked(true);
                binding.clockModeSwitch.setChecked(false);
                // Re-reads the stored countdown style so a style saved since the last selection
                // takes effect.
                clockViewModel.getCountdownClockStyle().setValue(prefsManager.preferences.getInt("countdown_clock_style_key", 0));
                clockViewModel.getClockMode().setValue(false);
                return;
            }
            // Turns the countdown switch back off, since a direct tap on it has already toggled it
            // on, and explains why with a toast.
            binding.countDownSwitch.setChecked(false);
            Toast.makeText(getContext(), "请先在秒杀提醒界面添加商品\n并开启首页提醒", Toast.LENGTH_SHORT).show();
            return;
        }
        binding.countDownSwitch.setChecked(false);
        binding.clockModeSwitch.setChecked(true);
        clockViewModel.getClockStyle().setValue(prefsManager.preferences.getInt("clock_style_key", 0));
        clockViewModel.getClockMode().setValue(true);
    }
    /**
     * Copies nine clock display settings from preferences into the view model, creating each
     * LiveData if it is absent. Every key defaults to true when missing, including font family and
     * font colour, which are stored as booleans.
     */
    public void syncClockVisibility() {
        if (clockViewModel.clockYearShow == null) {
            clockViewModel.clockYearShow = new MutableLiveData<>();
        }
        clockViewModel.clockYearShow.setValue(prefsManager.preferences.getBoolean("clock_year_show_key", true));
        if (clockViewModel.clockMonthShow == null) {
            clockViewModel.clockMonthShow = new MutableLiveData<>();
        }
        clockViewModel.clockMonthShow.setValue(prefsManager.preferences.getBoolean("clock_month_show_key", true));
        if (clockViewModel.clockDayShow == null) {
            clockViewModel.clockDayShow = new MutableLiveData<>();
        }
        clockViewModel.clockDayShow.setValue(prefsManager.preferences.getBoolean("clock_day_show_key", true));
        if (clockViewModel.clockWeekShow == null) {
            clockViewModel.clockWeekShow = new MutableLiveData<>();
        }
        clockViewModel.clockWeekShow.setValue(prefsManager.preferences.getBoolean("clock_week_show_key", true));
        if (clockViewModel.clockAmPmShow == null) {
            clockViewModel.clockAmPmShow = new MutableLiveData<>();
        }
        clockViewModel.clockAmPmShow.setValue(prefsManager.preferences.getBoolean("clock_am_pm_show_key", true));
        if (clockViewModel.clockConnectShow == null) {
            clockViewModel.clockConnectShow = new MutableLiveData<>();
        }
        clockViewModel.clockConnectShow.setValue(prefsManager.preferences.getBoolean("clock_connect_show_key", true));
        if (clockViewModel.clockDelayShow == null) {
            clockViewModel.clockDelayShow = new MutableLiveData<>();
        }
        clockViewModel.clockDelayShow.setValue(prefsManager.preferences.getBoolean("clock_delay_show_key", true));
        if (clockViewModel.clockFontFamily == null) {
            clockViewModel.clockFontFamily = new MutableLiveData<>();
        }
        clockViewModel.clockFontFamily.setValue(prefsManager.preferences.getBoolean("clock_font_family_key", true));
        if (clockViewModel.clockFontColor == null) {
            clockViewModel.clockFontColor = new MutableLiveData<>();
        }
        clockViewModel.clockFontColor.setValue(prefsManager.preferences.getBoolean("clock_font_color_key", true));
    }
    /**
     * Re-reads display settings each time the fragment starts, so preferences changed while it was
     * stopped appear. The clock flags come first, then ten countdown flags using the same
     * create-if-null pattern and default of true.
     */
    @Override
    public final void onStart() {
        super.onStart();
        syncClockVisibility();
        if (clockViewModel.countdownYearShow == null) {
            clockViewModel.countdownYearShow = new MutableLiveData<>();
        }
        clockViewModel.countdownYearShow.setValue(prefsManager.preferences.getBoolean("countdown_year_show_key", true));
        if (clockViewModel.countdownMonthShow == null) {
            clockViewModel.countdownMonthShow = new MutableLiveData<>();
        }
        clockViewModel.countdownMonthShow.setValue(prefsManager.preferences.getBoolean("countdown_month_show_key", true));
        if (clockViewModel.countdownDayShow == null) {
            clockViewModel.countdownDayShow = new MutableLiveData<>();
        }
        clockViewModel.countdownDayShow.setValue(prefsManager.preferences.getBoolean("countdown_day_show_key", true));
        if (clockViewModel.countdownWeekShow == null) {
            clockViewModel.countdownWeekShow = new MutableLiveData<>();
        }
        clockViewModel.countdownWeekShow.setValue(prefsManager.preferences.getBoolean("countdown_week_show_key", true));
        if (clockViewModel.countdownAmPmShow == null) {
            clockViewModel.countdownAmPmShow = new MutableLiveData<>();
        }
        clockViewModel.countdownAmPmShow.setValue(prefsManager.preferences.getBoolean("countdown_am_pm_show_key", true));
        if (clockViewModel.countdownConnectShow == null) {
            clockViewModel.countdownConnectShow = new MutableLiveData<>();
        }
        clockViewModel.countdownConnectShow.setValue(prefsManager.preferences.getBoolean("countdown_connect_show_key", true));
        if (clockViewModel.countdownDelayShow == null) {
            clockViewModel.countdownDelayShow = new MutableLiveData<>();
        }
        clockViewModel.countdownDelayShow.setValue(prefsManager.preferences.getBoolean("countdown_delay_show_key", true));
        if (clockViewModel.countdownLinkShow == null) {
            clockViewModel.countdownLinkShow = new MutableLiveData<>();
        }
        clockViewModel.countdownLinkShow.setValue(prefsManager.preferences.getBoolean("countdown_link_show_key", true));
        if (clockViewModel.countdownFontFamily == null) {
            clockViewModel.countdownFontFamily = new MutableLiveData<>();
        }
        clockViewModel.countdownFontFamily.setValue(prefsManager.preferences.getBoolean("countdown_font_family_key", true));
        // countdownFontColor is reached through a getter instead of a null check on the field.
        clockViewModel.getCountdownFontColor().setValue(prefsManager.preferences.getBoolean("countdown_font_color_key", true));
    }
    /**
     * interrupt only sets each thread's interrupt flag or wakes it from a blocking call, so these
     * threads end only if their code reacts to it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown and every row's workers end with the home tab.
        countDownThread.interrupt();
        // The adapter's threads list holds ClockThread objects; only each one's workers are
        // interrupted, not the ClockThread object itself.
        for (Object thread : ((HomeBuyAdapter) binding.homeTimeRecyclerView.getAdapter()).threads) {
            ((ClockThread) thread).workers.forEach(Thread::interrupt);
        }
    }
    /**
     * Reads four unit flags, builds the pattern and derives the unit label from the last unit in
     * it, testing the smallest unit first. Hour and second alone give HH:ss, which ends in ss and
     * yields 秒. Hour alone gives HH and yields 时. No units give an empty pattern, and the label
     * becomes a single space.
     */
    public void loadTimeFormat() {
        showHour = prefsManager.preferences.getBoolean("hour", true);
        showMinute = prefsManager.preferences.getBoolean("minute", true);
        showSecond = prefsManager.preferences.getBoolean("second", true);
        showMillisecond = prefsManager.preferences.getBoolean("millionSecond", true);
        timeFormat = timePattern(showHour, showMinute, showSecond, showMillisecond);

        if (clockViewModel.timeFormat == null) {
            clockViewModel.timeFormat = new MutableLiveData<>();
        }
        clockViewModel.timeFormat.setValue(timeFormat);
        // endsWith is case-sensitive, so "S" matches only the millisecond part and never the
        // lowercase ss of seconds.
        if (timeFormat.endsWith("S")) {
            clockViewModel.getTimeUnit().setValue("毫秒");
        }else if (timeFormat.endsWith("ss")) {
            clockViewModel.getTimeUnit().setValue("秒");
        } else if (timeFormat.endsWith("mm")) {
            clockViewModel.getTimeUnit().setValue("分");
        } else if (timeFormat.endsWith("HH")) {
            clockViewModel.getTimeUnit().setValue("时");
        }else{
            clockViewModel.getTimeUnit().setValue(" ");
        }
    }
    /**
     * Delay step counter, starting at 0 and without bounds. It belongs to this fragment instance,
     * so a new instance starts again at 0.
     */
    public int delaySteps = 0;
    /**
     * Reset sets 0 and add increments. Any other view decrements, so updateDelayDown works by
     * reaching the else branch. Two adds then one down publish 1 to delayOffset.
     */
    public void onDelayChange(View view){
        if (view == binding.resetDelayNow){
            delaySteps = 0;
        } else if (view == binding.updateDelayAdd) {
            delaySteps += 1;
        } else {
            delaySteps -= 1;
        }
        if (clockViewModel.delayOffset == null) {
            clockViewModel.delayOffset = new MutableLiveData<>();
        }
        clockViewModel.delayOffset.setValue(delaySteps);
    }

    // Reads a colour setting: a known colour name or a hex value without '#'
    public int getColor(String key, String defaultColor) {
        return ClockThread.colorOf(prefsManager.preferences.getString(key, defaultColor));
    }

    /**
     * RefuseDialog's buttons: 0 (取消) shows the float clock inside the app only, any other value
     * opens the overlay permission screen of this app.
     */
    public void requestOverlayPermission(int mode) {
        if (mode == 0) {
            AppState.getFloatClock(getActivity()).show();
        } else {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + requireContext().getPackageName())));
        }
    }

    /**
     * The home time pattern from the chosen units. A separator goes only after an enabled earlier
     * part: all four give "HH:mm:ss.S", minutes and milliseconds "mm.S", none "".
     */
    private static String timePattern(boolean hour, boolean minute, boolean second, boolean millis) {
        StringBuilder builder = new StringBuilder();
        if (hour) {
            builder.append("HH");
        }
        if (minute) {
            builder.append(hour ? ":mm" : "mm");
        }
        if (second) {
            builder.append(hour || minute ? ":ss" : "ss");
        }
        // Milliseconds follow a dot rather than a colon when any larger unit comes before them.
        if (millis) {
            builder.append(hour || minute || second ? ".S" : "S");
        }
        return builder.toString();
    }
}
