/*
 * Copies a spinner choice into a text field by indexing the items array given at construction.
 * That array must match the spinner's entries in order and length, because a position past its end
 * throws ArrayIndexOutOfBoundsException before any text is set.
 */
package app.clock;

import android.view.View;
import android.widget.AdapterView;


import com.fd.clock.activity.AddBuyListActivity;

/**
 * type 0 writes the chosen item into nameEdit, and any other type into
 * linkEdit.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int type;
    public final AddBuyListActivity activity;
    public final String[] items;

    public SpinnerSelectionListener(AddBuyListActivity activity, String[] items, int type) {
        this.type = type;
        this.activity = activity;
        this.items = items;
    }

    private void resetSelection(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        switch (type) {
            case 0:
                activity.binding.nameEdit.setText(this.items[position]);
                break;
            default:
                activity.binding.linkEdit.setText(this.items[position]);
        }
    }


    private void clearSelection(AdapterView adapterView) {
    }


    /**
     * Clearing the selection leaves nameEdit and linkEdit as they are.
     */
    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
