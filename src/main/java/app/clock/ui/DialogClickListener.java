/*
 * Handles the two buttons of the delete dialog. Kind 0 only cancels the dialog. Any other kind
 * reads the dialog's picker as a BuyListRef and applies a RowCheckedConsumer to the fragment's
 * holders before cancelling.
 */
package app.clock.ui;

import android.view.View;

import app.buylist.BuyListFragment;
import app.buylist.BuyListRef;
import app.buylist.RowCheckedConsumer;

import java.util.function.Consumer;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;

    public final ChoiceDialog dialog;

    public DialogClickListener(ChoiceDialog choiceDialog, int mode) {
        this.mode = mode;
        dialog = choiceDialog;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                dialog.cancel();
                return;
            default:
                BuyListRef buyListRef = (BuyListRef) dialog.picker;
                // With a null picker, no rows are touched and the dialog is simply cancelled.
                if (buyListRef != null) {
                    BuyListFragment buyListFragment = buyListRef.fragment;
                    Consumer<BuyViewHolder> rowCheckedConsumer =
                            new RowCheckedConsumer(0, buyListRef);

                    // Runs the consumer over every holder ever bound, filters again by the current
                    // mode, then resets checkedCount to 0.
                    buyListFragment.buyAdapter.holders.forEach(rowCheckedConsumer);

                    buyListFragment.filterByMode(buyListFragment.binding.tab.getNowMode());
                    buyListFragment.checkedCount = 0;
                }
                // The dialog is cancelled on this path whether or not a BuyListRef was present.
                dialog.cancel();
                return;
        }
    }
}
