/*
 * Applies one fixed action, picked by mode, to each element it is handed. Modes 0 and 1 check or
 * uncheck a row, 2 hides its check control, and 3 starts a ClockThread. Mode 4 clears a shadow, 5
 * styles an option as selected, and any other mode restores an option's unselected look.
 */
package app.buylist;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.clock.ui.BuyViewHolder;
import app.clock.ui.ClockThread;
import com.fd.clock.R;
import com.lihang.ShadowLayout;

import java.util.function.Consumer;

public final class RowStyler implements Consumer
{
  public final int mode;

  public RowStyler(int mode)
  {
    this.mode = mode;
  }

  @Override
  public final void accept(Object target) {
    switch (this.mode) {
      case 0:
        ((BuyViewHolder) target).radioButton.setChecked(true);
        break;

      case 1:
        ((BuyViewHolder) target).radioButton.setChecked(false);
        break;

      case 2:
        ((BuyViewHolder) target).updateCheckState.setVisibility(View.GONE);
        break;

      case 3:
        ((ClockThread) target).start();
        break;

      case 4:
        ((ShadowLayout) target).setShadowColor(Color.parseColor("#00000000"));
        break;

      case 5:
        TextView selectedOption = (TextView) target;
        selectedOption.setTextColor(Color.WHITE);
        selectedOption.setBackgroundResource(R.drawable.dialog_button_background);
        break;

      // This branch reverses what modes 4 and 5 set, using the same colours RowSelectionHandler
      // uses when it deselects an option.
      default:
        TextView option = (TextView) target;
        ((ShadowLayout) option.getParent()).setShadowColor(Color.parseColor("#26000000"));
        option.setTextColor(Color.parseColor("#FF222222"));
        option.setBackgroundColor(Color.parseColor("#00000000"));
        break;
    }
  }
}
