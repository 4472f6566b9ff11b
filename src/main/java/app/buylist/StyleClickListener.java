/*
 * Routes a click to one of three WidgetFragment handlers according to the integer fixed at
 * construction. Indices 1 to 5 go to onClockStyleClick and 6 to 10 to onCountDownStyleClick. Index
 * 0, indices 11 to 13 and any other value, including 14, go to onFloatStyleClick. The chosen
 * handler then compares the clicked view itself to work out which style was picked.
 */
package app.buylist;

import android.view.View;

public final class StyleClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and final, so a given listener always calls the same handler.
     */
    public final int clickId;
    public final WidgetFragment owner;

    public StyleClickListener(WidgetFragment owner, int clickId) {
        this.clickId = clickId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (clickId) {
            case 0:
                owner.onFloatStyleClick(view);
                return;
            case 1:
                owner.onClockStyleClick(view);
                return;
            case 2:
                owner.onClockStyleClick(view);
                return;
            case 3:
                owner.onClockStyleClick(view);
                return;
            case 4:
                owner.onClockStyleClick(view);
                return;
            case 5:
                owner.onClockStyleClick(view);
                return;
            case 6:
                owner.onCountDownStyleClick(view);
                return;
            case 7:
                owner.onCountDownStyleClick(view);
                return;
            case 8:
                owner.onCountDownStyleClick(view);
                return;
            case 9:
                owner.onCountDownStyleClick(view);
                return;
            case 10:
                owner.onCountDownStyleClick(view);
                return;
            case 11:
                owner.onFloatStyleClick(view);
                return;
            case 12:
                owner.onFloatStyleClick(view);
                return;
            case 13:
                owner.onFloatStyleClick(view);
                return;
            // Catches 14, which setFloatStyle5 uses, as well as negatives and anything above 13.
            default:
                owner.onFloatStyleClick(view);
                return;
        }
    }
}
