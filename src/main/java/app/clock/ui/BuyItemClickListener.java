/*
 * Toggles whether one buy row is shown on the main screen, using the stored show_on_main value in
 * the buy table rather than the item in memory. Turning it on marks this row and clears every
 * other row, restyles the button, and pushes the row's title and a true flag into the shared
 * ClockViewModel. Turning it off clears the row, the title and the flag. Afterwards it interrupts
 * the countdown threads listed by the fragment's adapter and filters the list again by the current
 * tab mode, so the rows are rebound.
 */
package app.clock.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.buylist.BuyListFragment;
import model.BuyItem;
import viewmodel.ClockViewModel;

import com.fd.clock.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class BuyItemClickListener implements View.OnClickListener {
    public final BuyAdapter adapter;

    public final BuyViewHolder holder;

    public BuyItemClickListener(BuyAdapter buyAdapter, BuyViewHolder buyHolder) {
        adapter = buyAdapter;
        holder = buyHolder;
    }

    @Override
    public void onClick(View view) {
        SQLiteDatabase db = adapter.databaseHelper.getReadableDatabase();
        // The position must be a valid index into the adapter's items, because the item there
        // supplies the id that picks the database row.
        int position = holder.getAdapterPosition();
        ArrayList items = adapter.items;
        Cursor cursor =
                db.rawQuery("SELECT " + "show_on_main" + " FROM " + "buy" + " WHERE " +
                        "id" + " = " + ((BuyItem) items.get(position)).id, null);
        // When no row has this id, nothing is changed and the cursor is only closed.
        if (cursor.moveToFirst()) {
            int storedFlag = cursor.getInt(cursor.getColumnIndex("show_on_main"));
            Context context = adapter.context;
            ClockViewModel clockViewModel = adapter.stateStore;
            TextView showOnMain = holder.showOnMainText;
            // A stored 0 means the row is not shown, so this branch switches it on.
            if (storedFlag == 0) {
                showOnMain.setText(context.getString(R.string.btnClose));
                showOnMain.setTextColor(Color.WHITE);
                showOnMain.setBackgroundResource(R.drawable.buy_button1);
                db.execSQL("UPDATE " + "buy" + " SET " +
                                "show_on_main" +
                                " = 1 WHERE " +
                                "id" +
                                " = " + ((BuyItem) items.get(holder.getAdapterPosition())).id);
                clockViewModel.topCardTitle.setValue(holder.titleText.getText().toString());
                // This runs after this row is set to 1, so at most one row stays shown. For
                // example, with ids 3, 5 and 7 and row 5 shown, tapping row 3 sets 3 to 1 and then
                // sets 5 and 7 to 0.
                db.execSQL("UPDATE " + "buy" + " SET " + "show_on_main" +
                        " = 0 WHERE " +
                        "id" + " != " + ((BuyItem) items.get(holder.getAdapterPosition())).id);
                clockViewModel.getShowOnMain().setValue(Boolean.TRUE);
            } else {
                showOnMain.setText(context.getString(R.string.btnTv));
                showOnMain.setTextColor(Color.parseColor("#FFABABAB"));
                showOnMain.setBackgroundResource(R.drawable.buy_button2);
                db.execSQL("UPDATE " + "buy" + " SET " + "show_on_main" +
                        " = 0 WHERE " +
                        "id" + " = " +
                        ((BuyItem) items.get(holder.getAdapterPosition())).id);
                clockViewModel.topCardTitle.setValue("");
                clockViewModel.getShowOnMain().setValue(Boolean.FALSE);
            }

            BuyListFragment buyListFragment = adapter.listFragment;
            if (buyListFragment != null) {
                // The threads are interrupted before filterByMode, so the old countdowns stop
                // before the rebinding starts new ones.
                Iterator it = buyListFragment.buyAdapter.threads.iterator();
                while (it.hasNext()) {
                    ((Thread) it.next()).interrupt();
                }

                buyListFragment.filterByMode(buyListFragment.binding.tab.getNowMode());
            }
        }
        // The cursor is closed on both paths, whether or not a row was found.
        cursor.close();
    }
}
