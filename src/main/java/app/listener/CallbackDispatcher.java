/*
 * Relays bottom-sheet state changes to one of two receivers chosen by kind. Kind 0 cancels a
 * dialog once its sheet is hidden, and every other kind passes the new state to the drag handle's
 * d method. Slide events are ignored.
 */
package app.listener;

import android.view.KeyEvent;
import android.view.View;

import app.dialog.RingBottomSheetDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

public final class CallbackDispatcher extends SheetCallbackBase {

    public CallbackDispatcher(KeyEvent.Callback callback, int mode) {

        this.kind = mode;
        this.callback = callback;
    }
    public final KeyEvent.Callback callback;
    public final int kind;

    @Override
    public final void onStateChanged(View bottomSheet, int task) {
        switch (kind){
            case 0:
                // Only STATE_HIDDEN cancels the dialog; every other state is ignored for kind 0.
                if (task == BottomSheetBehavior.STATE_HIDDEN) {
                    RingBottomSheetDialog dialog = (RingBottomSheetDialog) callback;
                    dialog.cancel();
                }
                break;
            default:
                int ignored = BottomSheetDragHandleView.m;
                BottomSheetDragHandleView dragHandleView = (BottomSheetDragHandleView) callback;
                dragHandleView.d(task);
                break;
        }
    }

    private final void onPanelHidden(View sheet) {
    }
    private final void onPanelShown(View sheet) {
    }

    @Override
    public final void onSlide(View sheet) {
        int kind = this.kind;
    }
}
