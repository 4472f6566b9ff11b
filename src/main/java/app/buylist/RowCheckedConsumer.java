package app.buylist;

import android.database.sqlite.SQLiteDatabase;

import app.clock.ui.BuyViewHolder;
import model.BuyItem;

import java.util.function.Consumer;

public final class RowCheckedConsumer implements Consumer {

  public final int mode;
  public final Object owner;

  public RowCheckedConsumer(int mode, Object owner) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final void accept(Object value) {
    switch (this.mode) {
      case 0:
        BuyListRef buyListRef = (BuyListRef) owner;
        // Delete the checked row from the database.
        if (((BuyViewHolder) value).radioButton.isChecked())
        {
          // The holder's adapter position indexes the adapter's own items, the rows shown.
          String id = String.valueOf(((BuyItem)buyListRef.fragment.buyAdapter.items.get(((BuyViewHolder) value).getAdapterPosition())).id);
          SQLiteDatabase db = buyListRef.fragment.buyDatabaseHelper.getReadableDatabase();
          // The id is bound as a parameter, not spliced into the SQL text.
          db.execSQL("DELETE FROM buy WHERE id = ?", new String[] { id });
          db.close();
        }
        return;
      default:
        BuyViewHolder holder = (BuyViewHolder)this.owner;

        if (((BuyViewHolder) value).radioButton.isChecked()) {
          holder.checkedCount += 1;
        }

        // Select-all turns on only when every holder is checked. checkedCount is a running count,
        // so only the call for the last holder gives the final state.
        boolean allChecked = holder.checkedCount == holder.adapter.holders.size();
        if (allChecked)
          holder.buyListRef.fragment.binding.selectAll.setSelected(true);
        else
          holder.buyListRef.fragment.binding.selectAll.setSelected(false);
        return;
    }
  }
}
