/*
 * Hosts the bottom-tab screen. Three FrameLayouts hold the tab content, and switching tabs changes
 * which frame is visible rather than rebuilding the screen. initView puts a HomeTimeFragment in
 * the first frame, a blank Fragment in the second and a WidgetFragment in the third, then wires
 * the four tab rows to MainClickListener. showHomeTab and showBuyListTab set frame visibility and
 * selectedTab, and updateTabIcons repaints the icons from selectedTab, so it has to run after
 * either of them. onResume starts AlarmService and, when AppState.addedToHome is set, forces the
 * home tab once.
 */
package com.fd.clock.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.fd.clock.R;
import com.fd.clock.base.BaseActivity;
import com.fd.clock.service.AlarmService;

import app.clock.MainClickListener;

import viewmodel.ClockViewModel;

import databinding.ActivityMainBinding;

import app.buylist.BuyListFragment;
import app.buylist.HomeTimeFragment;
import app.buylist.MineFragment;
import app.buylist.WidgetFragment;
import app.clock.AppState;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    public static final int INITIAL_TAB = 0;

    /**
     * Set in initView, and both show methods pass it to replaceFragment, so neither may run before
     * initView.
     */
    public FragmentManager fragmentManager;

    /**
     * Created in initView. buyListFragment enters mainFrameLayout2 only when showBuyListTab runs,
     * and placeholderFragment is what showHomeTab swaps back in.
     */
    public BuyListFragment buyListFragment;
    public WidgetFragment widgetFragment;
    public MineFragment mineFragment;
    public Fragment placeholderFragment;

    /**
     * Uses the same numbering as the switch in updateTabIcons: 0 home time, 1 buy list, 2 widget,
     * 3 mine.
     */
    public int selectedTab = INITIAL_TAB;

    /**
     * Inflates activity_main without a parent and checks each required child in turn. missingId
     * always holds the id of the lookup just tried, so the first null falls through the nesting to
     * the throw with that id. For example, if imageWidget is absent, missingId is R.id.imageWidget
     * and the message ends with its resource name.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // 逐个查找必需的控件，缺失时抛出异常
        int missingId = R.id.imageHomeTime;
        ImageView imageHomeTime = ViewBindings.findChildViewById(view, missingId);
        if (imageHomeTime != null) {
            missingId = R.id.imageMine;
            ImageView imageMine = ViewBindings.findChildViewById(view, missingId);
            if (imageMine != null) {
                missingId = R.id.imageWidget;
                ImageView imageWidget = ViewBindings.findChildViewById(view, missingId);
                if (imageWidget != null) {
                    missingId = R.id.imagebuyList;
                    ImageView imagebuyList = ViewBindings.findChildViewById(view, missingId);
                    if (imagebuyList != null) {
                        missingId = R.id.loadHomeTime;
                        LinearLayout loadHomeTime = ViewBindings.findChildViewById(view, missingId);
                        if (loadHomeTime != null) {
                            missingId = R.id.loadMine;
                            LinearLayout loadMine = ViewBindings.findChildViewById(view, missingId);
                            if (loadMine != null) {
                                missingId = R.id.loadWidget;
                                LinearLayout loadWidget = ViewBindings.findChildViewById(view, missingId);
                                if (loadWidget != null) {
                                    missingId = R.id.loadbuyList;
                                    LinearLayout loadbuyList = ViewBindings.findChildViewById(view, missingId);
                                    if (loadbuyList != null) {
                                        // The root is cast to LinearLayout, so a layout with a
                                        // different root type fails here with ClassCastException
                                        // instead of the missing-view message.
                                        LinearLayout root = (LinearLayout) view;
                                        missingId = R.id.mainFrameLayout1;
                                        FrameLayout mainFrameLayout1 = ViewBindings.findChildViewById(view, missingId);
                                        if (mainFrameLayout1 != null) {
                                            missingId = R.id.mainFrameLayout2;
                                            FrameLayout mainFrameLayout2 = ViewBindings.findChildViewById(view, missingId);
                                            if (mainFrameLayout2 != null) {
                                                missingId = R.id.mainFrameLayout3;
                                                FrameLayout mainFrameLayout3 = ViewBindings.findChildViewById(view, missingId);
                                                if (mainFrameLayout3 != null) {
                                                    return new ActivityMainBinding(root, imageHomeTime, imageMine,
                                                            imageWidget, imagebuyList, loadHomeTime, loadMine,
                                                            loadWidget, loadbuyList, mainFrameLayout1,
                                                            mainFrameLayout2, mainFrameLayout3);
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
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Resets the shared AppState flag after the superclass teardown has run.
        AppState.alarmCheckRunning = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume. Android delivers another start command to a service that is
        // already running rather than creating a second instance.
        startService(new Intent(this, AlarmService.class));
        // When AppState.addedToHome is true, the refresh state is set, the home tab is shown and
        // its icon highlighted. It is reset to false afterwards, so this happens once each time it
        // is set.
        if (AppState.addedToHome) {
            // ViewModelProvider(this) scopes the lookup to this activity, so a fragment that asks
            // with the activity as owner gets this same ClockViewModel and sees showOnMain become
            // true.
            ClockViewModel viewModel = new ViewModelProvider(this).get(ClockViewModel.class);
            viewModel.getShowOnMain().setValue(true);
            showHomeTab();
            // Must follow showHomeTab, which sets selectedTab to 0; this call reads that value to
            // highlight the home icon.
            updateTabIcons();
            AppState.addedToHome = false;
        }
    }

    @Override
    public final void initView() {
        fragmentManager = getSupportFragmentManager();

        // 加载首页 Fragment
        HomeTimeFragment initialFragment = new HomeTimeFragment();
        // The home fragment goes in first. updateTabIcons then runs with selectedTab still at
        // INITIAL_TAB, which is 0, so the home icon starts highlighted.
        BaseActivity.replaceFragment(fragmentManager, R.id.mainFrameLayout1, initialFragment);
        updateTabIcons(); // 更新Tab图标

        buyListFragment = new BuyListFragment();
        widgetFragment = new WidgetFragment();
        placeholderFragment = new Fragment();
        // mainFrameLayout2 starts with placeholderFragment, which showHomeTab puts back.
        // buyListFragment is attached only when its tab is opened.
        BaseActivity.replaceFragment(fragmentManager, R.id.mainFrameLayout2, placeholderFragment);
        // From here widgetFragment stays in mainFrameLayout3, and only that frame's visibility
        // changes later.
        BaseActivity.replaceFragment(fragmentManager, R.id.mainFrameLayout3, widgetFragment);

        // Each listener gets the index of its tab's case in updateTabIcons, for example 1 for the
        // buy list row and its icon.
        binding.loadHomeTime.setOnClickListener(new MainClickListener(this, 0));
        binding.loadbuyList.setOnClickListener(new MainClickListener(this, 1));
        binding.loadWidget.setOnClickListener(new MainClickListener(this, 2));
        binding.loadMine.setOnClickListener(new MainClickListener(this, 3));
    }

    /**
     * Swaps buyListFragment into the second frame and leaves only that frame visible. It sets
     * selectedTab to 1 but does not repaint the icons, so the caller has to run updateTabIcons
     * afterwards.
     */
    public final void showBuyListTab() {
        BaseActivity.replaceFragment(fragmentManager, R.id.mainFrameLayout2, buyListFragment);
        binding.mainFrameLayout1.setVisibility(View.GONE);
        binding.mainFrameLayout2.setVisibility(View.VISIBLE);
        binding.mainFrameLayout3.setVisibility(View.GONE);
        selectedTab = 1;
    }

    /**
     * Putting placeholderFragment back into mainFrameLayout2 detaches buyListFragment while that frame
     * is hidden.
     */
    public final void showHomeTab() {
        binding.mainFrameLayout1.setVisibility(View.VISIBLE);
        binding.mainFrameLayout2.setVisibility(View.GONE);
        binding.mainFrameLayout3.setVisibility(View.GONE);
        BaseActivity.replaceFragment(fragmentManager, R.id.mainFrameLayout2, placeholderFragment);
        selectedTab = 0;
    }

    /**
     * Resets all four icons to their plain images, then sets the selected image on the one tab
     * named by selectedTab. Any value outside 0 to 3 leaves every icon plain.
     */
    public final void updateTabIcons() {
        binding.imageHomeTime.setImageResource(R.mipmap.tab_icon1);
        binding.imagebuyList.setImageResource(R.mipmap.tab_icon2);
        binding.imageWidget.setImageResource(R.mipmap.tab_icon3);
        binding.imageMine.setImageResource(R.mipmap.tab_icon4);

        switch (selectedTab) {
            case 0:
                binding.imageHomeTime.setImageResource(R.mipmap.tab_icon1_selected);
                break;
            case 1:
                binding.imagebuyList.setImageResource(R.mipmap.tab_icon2_selected);
                break;
            case 2:
                binding.imageWidget.setImageResource(R.mipmap.tab_icon3_selected);
                break;
            case 3:
                binding.imageMine.setImageResource(R.mipmap.tab_icon4_selected);
                break;
        }
    }

}
