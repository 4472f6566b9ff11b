/*
 * Lets one accessibility delegate class serve several widgets. The integer kind picks the
 * behaviour, and target holds the dialog or widget it reads from, cast to the type that kind
 * expects. Node-info hooks call the platform delegate first and then adjust the node. Event hooks
 * call the superclass first and then adjust the event. A hook falls back to the superclass for any
 * kind it does not handle. If target is not the type its kind expects, the cast throws
 * ClassCastException.
 */
package app.listener;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.viewpager.widget.ViewPager;

import app.dialog.RingBottomSheetDialog;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.datepicker.s_2;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

import compat.AccessibilityDelegateCompat;

import accessibility.AccessibilityInfoCompat;
import accessibility.CollectionInfoCompat;

public final class AccessibilityDelegateWrapper extends AccessibilityDelegateCompat {

    /**
     * kind and target are fixed for the object's life, and every hook switches on kind, so the
     * pairing chosen here decides all later behaviour.
     */
    public AccessibilityDelegateWrapper(int kind, Object obj) {

        this.kind = kind;
        this.target = obj;
    }

    public final int kind;
    public final Object target;

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityInfoCompat info) {
        // The handled kinds call this delegate with the raw AccessibilityNodeInfo unwrapped from
        // info instead of calling super. They then edit that same node.
        View.AccessibilityDelegate delegate = this.originalDelegate;
        switch (kind){
            case 0:
                AccessibilityNodeInfo unwrap = info.nodeInfo;
                delegate.onInitializeAccessibilityNodeInfo(host, unwrap);
                // Kind 0: a cancelable dialog advertises ACTION_DISMISS and is marked dismissable,
                // and performAccessibilityAction handles that action below. A non-cancelable
                // dialog is explicitly marked not dismissable.
                if (((RingBottomSheetDialog) target).cancelable) {
                    info.addAction(AccessibilityNodeInfo.ACTION_DISMISS);
                    unwrap.setDismissable(true);
                } else {
                    unwrap.setDismissable(false);
                }
                return;
            // Kind 4 copies the button's fields e and d into the node's checkable and checked
            // states. onInitializeAccessibilityEvent also copies d into events.
            case 4:
                AccessibilityNodeInfo unwrap1 = info.nodeInfo;
                delegate.onInitializeAccessibilityNodeInfo(host, unwrap1);
                unwrap1.setCheckable(((CheckableImageButton) target).e);
                unwrap1.setChecked(((CheckableImageButton) target).d);
                return;
            // Kind 5 sets only the checkable state, from the item view's field x. The checked
            // state is left as the delegate set it.
            case 5:
                AccessibilityNodeInfo unwrap3 = info.nodeInfo;
                delegate.onInitializeAccessibilityNodeInfo(host, unwrap3);
                NavigationMenuItemView menuItemView = (NavigationMenuItemView) this.target;
                unwrap3.setCheckable(menuItemView.x);
                return;
            case 2:
                delegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
                int ignored = MaterialButtonToggleGroup.k;
                MaterialButtonToggleGroup toggleGroup = (MaterialButtonToggleGroup) target;
                // col stays -1 when host is not a MaterialButton or is not found among the group's
                // children.
                int col = -1;
                if (host instanceof MaterialButton) {
                    int buttonIndex = 0;
                    int i = 0;
                    while (true) {
                        if (i >= toggleGroup.getChildCount()) {
                            break;
                        }
                        if (toggleGroup.getChildAt(i) == host) {
                            col = buttonIndex;
                            break;
                        }
                        // Only MaterialButton children before host for which c(i) is true advance
                        // the index. Example: children A, B, C, with c false for B and host C,
                        // give col 1.
                        if ((toggleGroup.getChildAt(i) instanceof MaterialButton) && toggleGroup.c(i)) {
                            buttonIndex++;
                        }
                        i++;
                    }
                }
                // The item is at row 0, spans one row, sits in column col, spans one column and is
                // not a heading. The selected flag comes from the button's field o.
                info.setCollectionItemInfo(CollectionInfoCompat.obtain(0, 1, col, 1, false, ((MaterialButton) host).o));
                return;
            case 3:
                delegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
                s_2 calendar = (s_2) target;

                // Visibility 0 is View.VISIBLE, so the hint string chosen depends on whether h0 is
                // currently shown.
                info.setHintText(calendar.h0.getVisibility() == 0 ? calendar
                        .H().getResources().getString(R.string.mtrl_picker_toggle_to_year_selection) :
                        calendar
                                .H().getResources().getString(R.string.mtrl_picker_toggle_to_day_selection));
                return;
            // Kind 6 reports the host as a ViewPager that is not scrollable, both here and in
            // onInitializeAccessibilityEvent.
            case 6:
                delegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
                info.setClassName(ViewPager.class.getName());
                info.setScrollable(false);
                return;
            default:
                super.onInitializeAccessibilityNodeInfo(host, info);

        }
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        switch (kind){
            case 4:
                super.onInitializeAccessibilityEvent(host, event);
                event.setChecked(((CheckableImageButton) target).d);
                return;
            case 6:
                super.onInitializeAccessibilityEvent(host, event);
                event.setClassName(ViewPager.class.getName());
                event.setScrollable(false);
                return;
            default:
                super.onInitializeAccessibilityEvent(host, event);

        }
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        switch (kind){
            case 1:
                super.onPopulateAccessibilityEvent(host, event);
                // Kind 1 reacts only to click events, calling c() on the drag handle after the
                // superclass has filled the event.
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                    int ignored = BottomSheetDragHandleView.m;
                    ((BottomSheetDragHandleView) target).c();
                }
                return;
            default:
                super.onPopulateAccessibilityEvent(host, event);
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        switch (kind){
            case 0:
                // Dismiss is consumed only while the dialog is cancelable. Otherwise the action
                // falls through to the superclass, which may return false.
                if (action == AccessibilityNodeInfo.ACTION_DISMISS) {
                    RingBottomSheetDialog dialog = (RingBottomSheetDialog)target;
                    if (dialog.cancelable) {
                        dialog.cancel();
                        return true;
                    }
                }
                return super.performAccessibilityAction(host, action, args);
            // Kind 6 adds nothing of its own and returns the superclass result unchanged.
            case 6:
                boolean superResult = super.performAccessibilityAction(host, action, args);
                if (superResult) {
                    return true;
                }
                return false;
            default:
                return super.performAccessibilityAction(host, action, args);

        }
    }
}
