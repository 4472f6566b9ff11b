/*
 * Serves several widgets with one click listener: kind chooses the action and target is the object
 * acted on, cast to the type that kind expects. The actions are cancelling a dialog on an outside
 * tap, forwarding an alert button click, dispatching navigation menu items and finishing an action
 * mode. They also collapse a toolbar's expanded action view and toggle a date picker between year
 * and day views.
 */
package app.listener;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.p3_2;

import action.ActionMode;

import app.dialog.RingBottomSheetDialog;

import com.google.android.material.datepicker.r_2;
import com.google.android.material.datepicker.s_2;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.internal.NavigationMenuPresenter;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

import menu.MenuItemImpl;

public final class ClickDispatcher implements View.OnClickListener{
    public ClickDispatcher(int kind, Object callbackObject) {

        this.kind = kind;
        this.target = callbackObject;
    }
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (kind){
            case 0:
                RingBottomSheetDialog dialog = (RingBottomSheetDialog) target;
                if (dialog.cancelable && dialog.isShowing()) {
                    // The windowCloseOnTouchOutside theme attribute is read only once, defaulting
                    // to true, and cached on the dialog. The Set flag stops later clicks from
                    // reading it again.
                    if (!dialog.canceledOnTouchOutsideSet) {
                        TypedArray ta = dialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        dialog.canceledOnTouchOutside = ta.getBoolean(0, true);
                        ta.recycle();
                        dialog.canceledOnTouchOutsideSet = true;
                    }
                    if (dialog.canceledOnTouchOutside) {
                        dialog.cancel();
                    }
                }
                return;
            case 1:
                AlertController alert = (AlertController) target;
                Button button = alert.f;
                // Sends a message with code 1 and alert.b as its object through alert.v.
                alert.v.obtainMessage(1, alert.b).sendToTarget();
                return;
            case 5:
                NavigationMenuItemView itemView = (NavigationMenuItemView) v;
                NavigationMenuPresenter itemCallback = (NavigationMenuPresenter) target;
                com.google.android.material.internal.o_2 adapter = itemCallback.e;
                boolean checkStateChanged = false;
                if (adapter != null) {
                    // The adapter's flag e is raised only for the dispatch below and is lowered
                    // afterwards, whatever the outcome.
                    adapter.e = true;
                }
                MenuItemImpl itemData = itemView.getItemData();
                boolean dispatched = itemCallback.c.q(itemData, itemCallback, 0);
                // h is called only for a checkable item whose dispatch through q returned true.
                // That case also triggers k(false), which runs only after the flag has been
                // lowered.
                if (itemData != null && itemData.isCheckable() && dispatched) {
                    itemCallback.e.h(itemData);
                    checkStateChanged = true;
                }
                com.google.android.material.internal.o_2 adapterAfter = itemCallback.e;
                if (adapterAfter != null) {
                    adapterAfter.e = false;
                }
                if (checkStateChanged) {
                    itemCallback.k(false);
                }
                return;
            case 2:

                ((ActionMode) this.target).finish();
                return;
            case 3:

                Toolbar toolbar = (Toolbar) target;
                p3_2 expandedPresenter = toolbar.L;
                // A toolbar with no presenter in L, or no item in that presenter, has nothing to
                // collapse.
                MenuItemImpl itemImpl = expandedPresenter == null ? null : expandedPresenter.b;

                if (itemImpl != null) {
                    itemImpl.collapseActionView();
                }
                return;
            case 4:
                s_2 calendar = (s_2) target;
                r_2 selector = calendar.a0;
                r_2 yearSelector = r_2.YEAR;
                // YEAR switches to DAY and DAY switches to YEAR; any other value of a0 leaves the
                // view unchanged.
                if (selector == yearSelector) {
                    calendar.O(r_2.DAY);
                } else if (selector == r_2.DAY) {
                    calendar.O(yearSelector);
                }
                return;
            default:
                MenuItemImpl selectedItem = ((NavigationBarItemView) v).getItemData();
                NavigationBarMenuView navigationBarMenuView = (NavigationBarMenuView) target;
                // The item is marked checked only when q returns false for it.
                if (!navigationBarMenuView.E.q(selectedItem, navigationBarMenuView.D, 0)) {
                    selectedItem.setChecked(true);
                }
        }
    }
}
