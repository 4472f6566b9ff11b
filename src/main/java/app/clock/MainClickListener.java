/*
 * Every branch ends with updateTabIcons(). Types 2 and 3 first set selectedTab and toggle the
 * three frame layouts directly, so the icons see the new tab, while types 0 and 1 hand both jobs
 * to the activity's show methods.
 */
package app.clock;

import android.view.View;

import app.buylist.MineFragment;
import app.listener.MainPresenter;

import com.fd.clock.R;
import com.fd.clock.activity.MainActivity;
import com.fd.clock.base.BaseActivity;

/**
 * Bottom tab handler: types 0 and 1 delegate to the activity, 2 shows placeholderFragment, and any other
 * value shows a MineFragment.
 */
public final class MainClickListener implements View.OnClickListener {
    public final int type;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        // 底部 Tab 的点击处理，切换后刷新 Tab 图标
        switch (type) {
            case 0:
                activity.showHomeTab();

                activity.updateTabIcons();
                break;
            case 1:
                activity.showBuyListTab();

                activity.updateTabIcons();
                break;
            // Tab 2 shows only mainFrameLayout3; the default branch shows only mainFrameLayout2.
            case 2:
                activity.binding.mainFrameLayout1.setVisibility(View.GONE);
                activity.binding.mainFrameLayout2.setVisibility(View.GONE);
                activity.binding.mainFrameLayout3.setVisibility(View.VISIBLE);

                // placeholderFragment goes into mainFrameLayout2 even though that container is
                // hidden in this branch, while mainFrameLayout3 is the one made visible.
                BaseActivity.replaceFragment(activity.fragmentManager, R.id.mainFrameLayout2, activity.placeholderFragment); // 显示 placeholderFragment
                activity.selectedTab = 2;
                activity.updateTabIcons();
                break;
            default:
                // A new MineFragment is built on every click and replaces the activity's previous
                // reference. Its to-buy listener is a MainPresenter created with type 3.
                activity.mineFragment = new MineFragment();
                activity.mineFragment.setOnToBuyFragmentListener(new MainPresenter(3, activity));
                BaseActivity.replaceFragment(activity.fragmentManager, R.id.mainFrameLayout2, activity.mineFragment);//主界面前景替换

                // Visibility changes after the fragment swap, leaving only mainFrameLayout2 shown.
                activity.binding.mainFrameLayout1.setVisibility(View.GONE);
                activity.binding.mainFrameLayout2.setVisibility(View.VISIBLE);
                activity.binding.mainFrameLayout3.setVisibility(View.GONE);
                activity.selectedTab = 3;
                activity.updateTabIcons();
        }
    }
}
