/*
 * Shows whether the app may draw over other apps, and sends the user to the system
 * overlay-permission page for this package. The switch is set from Settings.canDrawOverlays when
 * the view is built. It is read again when that page returns with request code 100, so it tracks
 * the system state rather than the user's tap.
 */
package com.fd.clock.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.fd.clock.R;
import com.fd.clock.base.BaseActivity;
import com.fd.clock.plugin.WhiteTopView;

import app.clock.PermissionClickListener;

import databinding.ActivityPermissionRequestBinding;

public class PermissionRequestActivity extends BaseActivity<ActivityPermissionRequestBinding> {

    public static final int REQUEST_OVERLAY_PERMISSION = 0;

    /**
     * Follows the same nested lookup. missingId names whichever of permissionTextSwitch,
     * setpermissionText or title was not found, and that name goes into the exception.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_permission_request, null, false);
        // 逐个查找必需的控件，缺失时抛出异常
        int missingId = R.id.permissionTextSwitch;
        Switch permissionTextSwitch = ViewBindings.findChildViewById(view, missingId);
        if (permissionTextSwitch != null) {
            missingId = R.id.setpermissionText;
            RelativeLayout setpermissionText = ViewBindings.findChildViewById(view, missingId);
            if (setpermissionText != null) {
                missingId = R.id.title;
                WhiteTopView title = ViewBindings.findChildViewById(view, missingId);
                if (title != null) {
                    return new ActivityPermissionRequestBinding((LinearLayout) view, permissionTextSwitch,
                            setpermissionText, title);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the code passed to startActivityForResult below. resultCode is not used; the
        // switch is set from the live permission check instead.
        if (requestCode == 100) {
            binding.permissionTextSwitch.setChecked(Settings.canDrawOverlays(this));
        }
    }

    @Override
    public final void initView() {
        binding.title.setOnBackClickListener(v -> finish());

        binding.permissionTextSwitch.setChecked(Settings.canDrawOverlays(this));
        // The switch and the surrounding row share one listener class, told apart by the index 0
        // or 1.
        binding.permissionTextSwitch.setOnClickListener(new PermissionClickListener(this, 0));
        binding.setpermissionText.setOnClickListener(new PermissionClickListener(this, 1));
    }

    public final void requestOverlayPermission(View view) {
        binding.permissionTextSwitch.setChecked(binding.permissionTextSwitch.isChecked());

        // The package: URI, built from the view's context, points the settings page at this app
        // instead of the full app list.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + view.getContext().getPackageName()));
        startActivityForResult(intent, 100);
    }
}
