/*
 * Handles clicks for MineFragment's controls. The action code fixed at construction picks one
 * behaviour per click: opening an activity, switching the main activity to its buy-list tab,
 * opening a web page, or copying text to the clipboard.
 */
package app.buylist;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.listener.MainPresenter;

import com.fd.clock.activity.FloatSettingActivity;
import com.fd.clock.activity.MainActivity;
import com.fd.clock.activity.PermissionRequestActivity;
import com.fd.clock.activity.PrivacyActivity;
import com.fd.clock.activity.UserActivity;

public final class MineClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; values 0 to 5 select a case below, and any other value falls to
     * default.
     */
    public final int action;
    /**
     * Fragment that supplies the context, starts activities and gives access to the presenter.
     */
    public final MineFragment target;
    public MineClickListener(MineFragment target, int action) {
        this.action = action;
        this.target = target;
    }
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Intent permissionIntent = new Intent(target.getContext(), PermissionRequestActivity.class);
                target.startActivity(permissionIntent);
                return;
            case 1:
                Intent floatSettingIntent = new Intent(target.getContext(), FloatSettingActivity.class);
                target.startActivity(floatSettingIntent);
                return;
            case 2:
                Intent privacyIntent = new Intent(target.getContext(), PrivacyActivity.class);
                target.startActivity(privacyIntent);
                return;
            case 3:
                // Requires the fragment's toBuyListener to be a MainPresenter whose host is a
                // MainActivity, or a ClassCastException is thrown. The tab is switched before the
                // tab icons are refreshed.
                MainPresenter presenter = (MainPresenter) target.toBuyListener;
                MainActivity mainActivity = (MainActivity) presenter.host;
                mainActivity.showBuyListTab();
                mainActivity.updateTabIcons();
                return;
            case 4:
                // Implicit ACTION_VIEW intent for a web address; startActivity throws
                // ActivityNotFoundException if no installed app can handle it.
                Intent beianIntent = new Intent();
                beianIntent.setAction(Intent.ACTION_VIEW);
                beianIntent.setData(Uri.parse("https://beian.miit.gov.cn/"));
                target.startActivity(beianIntent);
                return;
            case 5:
                Intent userIntent = new Intent(target.getContext(), UserActivity.class);
                target.startActivity(userIntent);
                return;
            // Any code outside 0 to 5 copies the contact address to the clipboard and shows a
            // short toast.
            default:
                ((ClipboardManager) target.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "contact@mail.example"));
                Toast.makeText(target.getActivity(), "邮箱已复制", Toast.LENGTH_SHORT).show();
        }
    }
}
