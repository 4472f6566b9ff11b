/*
 * Holds the add-alarm screen's views so code reads the pickers and the switch directly; the
 * constructor stores each argument as given, and getRoot returns the root LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fd.clock.plugin.WhiteTopView;
import com.shawnlin.numberpicker.NumberPicker;

public final class AddAlarmBinding implements ViewBinding {

    public final LinearLayout rootView;
    /**
     * Three NumberPicker fields, named for am or pm, hour and minute.
     */
    public final NumberPicker amOrPmPicker;
    /**
     * confirmAddTimer is an ImageView, not a Button, so it acts only through a click listener set
     * on it.
     */
    public final ImageView confirmAddTimer;
    public final NumberPicker hourPicker;
    /**
     * isShake is a Switch, so its checked state yields a single boolean.
     */
    public final Switch isShake;
    public final NumberPicker minutePicker;
    /**
     * nowRemark, nowRepeat and nowRing pair by name with the three openSet...Dialog RelativeLayout
     * rows declared below.
     */
    public final TextView nowRemark;
    public final TextView nowRepeat;
    public final TextView nowRing;
    public final RelativeLayout openSetRemarkDialog;
    public final RelativeLayout openSetRepeatDialog;
    public final RelativeLayout openSetRingDialog;
    public final WhiteTopView title;

    public AddAlarmBinding(LinearLayout rootView, NumberPicker amOrPmPicker, ImageView confirmAddTimer,
                           NumberPicker hourPicker, Switch isShake, NumberPicker minutePicker, TextView nowRemark,
                           TextView nowRepeat, TextView nowRing, RelativeLayout openSetRemarkDialog,
                           RelativeLayout openSetRepeatDialog, RelativeLayout openSetRingDialog, WhiteTopView title) {
        this.rootView = rootView;
        this.amOrPmPicker = amOrPmPicker;
        this.confirmAddTimer = confirmAddTimer;
        this.hourPicker = hourPicker;
        this.isShake = isShake;
        this.minutePicker = minutePicker;
        this.nowRemark = nowRemark;
        this.nowRepeat = nowRepeat;
        this.nowRing = nowRing;
        this.openSetRemarkDialog = openSetRemarkDialog;
        this.openSetRepeatDialog = openSetRepeatDialog;
        this.openSetRingDialog = openSetRingDialog;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
