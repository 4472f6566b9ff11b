/*
 * Passes a click on one font item to its FontFamilyPanel, which finds the item by comparing the
 * clicked view with its list.
 */
package app.clock.color;

import android.view.View;

public final class FontItemClickListener implements View.OnClickListener {

    public final int index;

    public final FontFamilyPanel panel;

    public FontItemClickListener(FontFamilyPanel fontFamilyPanel, int index) {
        this.index = index;
        panel = fontFamilyPanel;
    }

    @Override
    public final void onClick(final View view) {
        panel.selectFontItem(view);
    }

}
