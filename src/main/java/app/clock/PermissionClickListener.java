/*
 * Forwards every click to requestOverlayPermission on the permission screen, passing the clicked
 * view. Case 0 falls through to default, so the type never changes the outcome.
 */
package app.clock;

import android.view.View;

import com.fd.clock.activity.PermissionRequestActivity;

public final class PermissionClickListener implements View.OnClickListener {

    public final int type;
    public final PermissionRequestActivity activity;

    public PermissionClickListener(PermissionRequestActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
            default:
                activity.requestOverlayPermission(view);//activity为权限申请界面
        }
    }
}
