package app.buylist;

import android.view.View;

import app.clock.ui.BuyViewHolder;

import java.util.function.Consumer;

/**
 * Per-row action over a fragment's holders. Mode 0 tallies checked rows into checkedCount, and
 * any other mode prepares the row for editing.
 */
public final class RowUpdater implements Consumer
{
  public final int mode;
  public final BuyListFragment fragment;

  public RowUpdater(BuyListFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object value) {
    BuyViewHolder holder = (BuyViewHolder) value;
    switch (this.mode) {
      case 0:
        // Count the rows that are currently checked.
        if (holder.radioButton.isChecked())
          this.fragment.checkedCount += 1;
        return;
      default:
        holder.updateCheckState.setVisibility(View.VISIBLE);
        holder.radioButton.setChecked(false);
        holder.buyListRef = new BuyListRef(this.fragment);
        return;
    }
  }
}
