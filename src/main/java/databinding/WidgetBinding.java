/*
 * Holds the widget style page, whose root is a ScrollView rather than a LinearLayout, with five
 * clock style images, five countdown style images and five float style entries, all set once by
 * the constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class WidgetBinding implements ViewBinding {

    public final ScrollView rootView;
    /**
     * Clock style images numbered 0 to 4, matching the five clock styles.
     */
    public final ImageView clockStyle0;
    public final ImageView clockStyle1;
    public final ImageView clockStyle2;
    public final ImageView clockStyle3;
    public final ImageView clockStyle4;
    /**
     * Countdown style images also numbered 0 to 4.
     */
    public final ImageView countDownStyle0;
    public final ImageView countDownStyle1;
    public final ImageView countDownStyle2;
    public final ImageView countDownStyle3;
    public final ImageView countDownStyle4;
    /**
     * The float style entries are numbered 1 to 5 and alternate in type: odd numbers are
     * TextViews, 2 and 4 are RelativeLayouts.
     */
    public final TextView setFloatStyle1;
    public final RelativeLayout setFloatStyle2;
    public final TextView setFloatStyle3;
    public final RelativeLayout setFloatStyle4;
    public final TextView setFloatStyle5;

    /**
     * Takes 16 views: the root, then ten ImageViews whose order alone separates clock from
     * countdown styles, then the five float style entries.
     */
    public WidgetBinding(ScrollView rootView, ImageView clockStyle0, ImageView clockStyle1, ImageView clockStyle2, ImageView clockStyle3, ImageView clockStyle4, ImageView countDownStyle0, ImageView countDownStyle1, ImageView countDownStyle2, ImageView countDownStyle3, ImageView countDownStyle4, TextView setFloatStyle1, RelativeLayout setFloatStyle2, TextView setFloatStyle3, RelativeLayout setFloatStyle4, TextView setFloatStyle5) {
        this.rootView = rootView;
        this.clockStyle0 = clockStyle0;
        this.clockStyle1 = clockStyle1;
        this.clockStyle2 = clockStyle2;
        this.clockStyle3 = clockStyle3;
        this.clockStyle4 = clockStyle4;
        this.countDownStyle0 = countDownStyle0;
        this.countDownStyle1 = countDownStyle1;
        this.countDownStyle2 = countDownStyle2;
        this.countDownStyle3 = countDownStyle3;
        this.countDownStyle4 = countDownStyle4;
        this.setFloatStyle1 = setFloatStyle1;
        this.setFloatStyle2 = setFloatStyle2;
        this.setFloatStyle3 = setFloatStyle3;
        this.setFloatStyle4 = setFloatStyle4;
        this.setFloatStyle5 = setFloatStyle5;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
