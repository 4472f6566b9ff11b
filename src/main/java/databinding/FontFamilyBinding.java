/*
 * Holds a font choice panel: a root LinearLayout and five RelativeLayout entries, one per font
 * style, set once by the constructor.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class FontFamilyBinding implements ViewBinding {

    public final LinearLayout rootView;
    /**
     * The five entries are numbered 1 to 5 and share one type, so the constructor's argument order
     * alone decides which entry is which.
     */
    public final RelativeLayout fontStyle1;
    public final RelativeLayout fontStyle2;
    public final RelativeLayout fontStyle3;
    public final RelativeLayout fontStyle4;
    public final RelativeLayout fontStyle5;

    public FontFamilyBinding(LinearLayout rootView, RelativeLayout fontStyle1, RelativeLayout fontStyle2, RelativeLayout fontStyle3, RelativeLayout fontStyle4, RelativeLayout fontStyle5) {
        this.rootView = rootView;
        this.fontStyle1 = fontStyle1;
        this.fontStyle2 = fontStyle2;
        this.fontStyle3 = fontStyle3;
        this.fontStyle4 = fontStyle4;
        this.fontStyle5 = fontStyle5;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
