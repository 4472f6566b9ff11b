package app.buylist;

import android.database.sqlite.SQLiteDatabase;

import app.clock.ui.BuyViewHolder;
import model.BuyItem;
import databinding.AppSettings;

import java.util.function.Consumer;

public final class RowCheckedConsumer implements Consumer {

  public final int mode;
  public final Object owner;

  public RowCheckedConsumer(int i, Object obj) {
    this.mode = i;
    this.owner = obj;
  }

  @Override
  public final void accept(Object value) {
    switch (this.mode) {
      case 0:
        PresenterRef presenterRef = (PresenterRef) owner;
        // Delete the checked row from the database.
        if (((BuyViewHolder) value).radioButton.isChecked())
        {
          // The holder's adapter position indexes the adapter's own items, the rows shown.
          String id = String.valueOf(((BuyItem)presenterRef.presenter.buyAdapter.items.get(((BuyViewHolder) value).getAdapterPosition())).id);
          SQLiteDatabase db = presenterRef.presenter.buyDatabaseHelper.getReadableDatabase();
          // The id is bound as a parameter, not spliced into the SQL text.
          db.execSQL("DELETE FROM buy WHERE id = ?", new String[] { id });
          db.close();
        }
        return;
      default:
        BuyViewHolder holder = (BuyViewHolder)this.owner;

        if (((BuyViewHolder) value).radioButton.isChecked()) {
          holder.position += 1;
        }

        PresenterRef presenterRef2 = holder.dialog;
        // Select-all turns on only when every holder is checked. position is a running count, so
        // only the call for the last holder gives the final state.
        boolean bool = holder.position == holder.adapter.holders.size();
        if (bool)
          ((AppSettings)presenterRef2.presenter.binding).selectAll.setSelected(true);
        else
          ((AppSettings)presenterRef2.presenter.binding).selectAll.setSelected(false);
        return;
    }
  }
}
