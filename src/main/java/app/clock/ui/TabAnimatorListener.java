/*
 * When a tab's switch animation ends, it has the tab's listener, which must be a BuyListFragment
 * or the cast throws, filter by the new mode, and then records that mode as oldMode.
 */
package app.clock.ui;

import android.animation.Animator;

import app.buylist.BuyListFragment;

import com.fd.clock.plugin.Tab;

public final class TabAnimatorListener implements Animator.AnimatorListener {
    public final Tab tab;

    public TabAnimatorListener(Tab tab) {
        this.tab = tab;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    /**
     * Android calls onAnimationEnd after a cancel as well, so a cancelled switch still filters.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        ((BuyListFragment) tab.listener).filterByMode(tab.nowMode);
        // Set after filtering, so oldMode changes only once the filter has been asked for nowMode.
        tab.oldMode = tab.nowMode;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
