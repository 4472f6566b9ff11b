/*
 * Keeps the page's root LinearLayout and its follow-font-colour Switch; FloatColorFragment builds
 * it only after also checking three picker containers that this class does not keep.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.viewbinding.ViewBinding;

/** Binding of fragment_clock_float, the float window page of FloatSettingActivity. */
public final class ClockFloatBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final Switch followFontColor;

    public ClockFloatBinding(LinearLayout rootView, Switch followFontColor) {
        this.rootView = rootView;
        this.followFontColor = followFontColor;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
