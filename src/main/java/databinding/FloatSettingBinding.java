/*
 * Keeps the float setting page's root, its on/off switch and its title bar view. The switch is the
 * plugin's own Switch type, not android.widget.Switch.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import com.fd.clock.plugin.Switch;
import com.fd.clock.plugin.WhiteTopView;

import androidx.viewbinding.ViewBinding;

public final class FloatSettingBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final Switch clockSwitch;
    public final WhiteTopView title;

    public FloatSettingBinding(LinearLayout rootView, Switch clockSwitch, WhiteTopView title) {
        this.rootView = rootView;
        this.clockSwitch = clockSwitch;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
