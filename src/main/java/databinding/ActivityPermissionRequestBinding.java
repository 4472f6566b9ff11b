/*
 * Holds the permission request screen's views: a Switch, the RelativeLayout setpermissionText and
 * a WhiteTopView title, with the LinearLayout that getRoot returns as root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import com.fd.clock.plugin.WhiteTopView;

import androidx.viewbinding.ViewBinding;

public final class ActivityPermissionRequestBinding implements ViewBinding {

    public final LinearLayout rootView;
    /**
     * The Switch and the row are separate fields, so each can take its own listener.
     */
    public final Switch permissionTextSwitch;
    public final RelativeLayout setpermissionText;
    public final WhiteTopView title;

    public ActivityPermissionRequestBinding(LinearLayout rootView, Switch permissionTextSwitch, RelativeLayout setpermissionText, WhiteTopView title) {
        this.rootView = rootView;
        this.permissionTextSwitch = permissionTextSwitch;
        this.setpermissionText = setpermissionText;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
