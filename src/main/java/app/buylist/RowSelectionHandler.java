/*
 * Per-item consumer with two uses chosen by mode. Mode 0 filters buy items into the fragment's
 * searchList by title. Any other mode toggles one option view inside a RepeatDialog.
 */
package app.buylist;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.dialog.RepeatDialog;
import com.fd.clock.R;
import com.lihang.ShadowLayout;
import model.BuyItem;

import java.util.function.Consumer;

public final class RowSelectionHandler implements Consumer<Object> {
  public final int mode;
  public final View.OnCreateContextMenuListener owner;
  public final Object target;

  public RowSelectionHandler(View.OnCreateContextMenuListener owner, Object target, int mode) {
    this.mode = mode;
    this.owner = owner;
    this.target = target;
  }

  @Override
  public final void accept(Object value) {
    switch (this.mode) {
      case 0:
        BuyItem item = (BuyItem) value;
        BuyListFragment fragment = (BuyListFragment) this.owner;
        String query = (String) this.target;
        // An empty query adds nothing; otherwise a title matches by a case-sensitive substring
        // test.
        if (!query.isEmpty()) {
          if (item.title.contains(query)) {
            fragment.searchList.add(item);
          }
        }
        break;
      default:
        TextView option = (TextView) value;
        RepeatDialog dialog = (RepeatDialog) this.owner;
        ShadowLayout parent = (ShadowLayout) option.getParent();
        // Every option is visited, but only the one whose ShadowLayout parent is the target gets
        // toggled.
        if (parent == this.target) {
          // A white text colour marks the option as selected; toggle it.
          if (String.format("%06x", option.getTextColors().getDefaultColor()).equals("ffffffff")) {
            parent.setShadowColor(Color.parseColor("#26000000"));
            option.setTextColor(Color.parseColor("#FF222222"));
            option.setBackgroundColor(Color.parseColor("#00000000"));
            // dayCount follows the number of highlighted options, going up and down with each
            // toggle.
            dialog.dayCount--;
          } else {
            parent.setShadowColor(Color.parseColor("#00000000"));
            option.setTextColor(Color.WHITE);
            option.setBackgroundResource(R.drawable.dialog_button_background);
            dialog.dayCount++;
          }
        }
        break;
    }
  }
}
