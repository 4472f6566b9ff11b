/*
 * Reacts to a check change in one of two ways, picked by mode. Mode 0 treats the owner as the
 * fragment and checks or unchecks every row to match select-all. Any other mode treats the owner
 * as a row holder and recounts the checked rows.
 */
package app.buylist;

import android.widget.CompoundButton;

import app.clock.ui.BuyViewHolder;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object owner;

    public CheckChangeListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton btn, boolean checked) {
        switch (this.mode) {
            case 0:
                BuyListFragment fragment = (BuyListFragment) this.owner;
                if (checked) {
                    fragment.binding.selectAll.setSelected(true);
                    fragment.buyAdapter.holders.forEach(new RowStyler(0));
                } else {
                    fragment.binding.selectAll.setSelected(false);
                    fragment.buyAdapter.holders.forEach(new RowStyler(1));
                }
                break;
            default:
                BuyViewHolder holder = (BuyViewHolder) this.owner;
                // The count is reset before the pass so RowCheckedConsumer mode 1 can tally from
                // zero and set select-all from the total.
                holder.checkedCount = 0;
                holder.adapter.holders.forEach(new RowCheckedConsumer(1, holder));
                break;
        }
    }
}
