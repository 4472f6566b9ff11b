/*
 * Holds the "mine" page's views: a root LinearLayout, seven tappable entries leading to other
 * pages and a TextView for the version name, each set once by the constructor.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class MineBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final LinearLayout toAgreement;
    public final LinearLayout toBeian;
    public final LinearLayout toBuyFragment;
    /**
     * The only entry typed as RelativeLayout; the other six are LinearLayouts.
     */
    public final RelativeLayout toClockSetting;
    public final LinearLayout toContact;
    public final LinearLayout toPermission;
    public final LinearLayout toPrivacy;
    public final TextView versionName;

    /**
     * Six of the first seven arguments are LinearLayouts, so their order alone decides which field
     * gets which row.
     */
    public MineBinding(LinearLayout rootView, LinearLayout toAgreement, LinearLayout toBeian,
                       LinearLayout toBuyFragment, RelativeLayout toClockSetting, LinearLayout toContact,
                       LinearLayout toPermission, LinearLayout toPrivacy, TextView versionName) {
        this.rootView = rootView;
        this.toAgreement = toAgreement;
        this.toBeian = toBeian;
        this.toBuyFragment = toBuyFragment;
        this.toClockSetting = toClockSetting;
        this.toContact = toContact;
        this.toPermission = toPermission;
        this.toPrivacy = toPrivacy;
        this.versionName = versionName;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
