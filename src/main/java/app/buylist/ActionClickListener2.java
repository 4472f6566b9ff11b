package app.buylist;

import android.content.ClipData;
import android.content.ClipboardManager;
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

/**
 * Maps an action code to one MineFragment action. Each view gets its own instance with a fixed
 * code.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final int action;
    public final MineFragment target;
    public ActionClickListener2(MineFragment target, int action) {
        this.action = action;
        this.target = target;
    }
    @Override
    public final void onClick(View view) {
        MineFragment mineFragment = this.target;
        switch (this.action) {
            case 0:
                Intent intent = new Intent(target.getContext(), PermissionRequestActivity.class);
                mineFragment.startActivity(intent);
                return;
            case 1:
                Intent intent1 = new Intent(target.getContext(), FloatSettingActivity.class);
                mineFragment.startActivity(intent1);
                return;
            case 2:
                Intent intent2 = new Intent(target.getContext(), PrivacyActivity.class);
                mineFragment.startActivity(intent2);
                return;
            case 3:
                // Needs toBuyListener to be a MainPresenter and its host a MainActivity, or
                // ClassCastException is thrown. Fragments are hidden before the buy fragment is
                // shown.
                MainPresenter presenter = (MainPresenter) mineFragment.toBuyListener;
                MainActivity mainActivity = (MainActivity) presenter.host;
                mainActivity.showTimeHourlyTab();
                mainActivity.updateTabIcons();
                return;
            case 4:
                Intent intent3 = new Intent();
                // No component is set, so whichever installed app handles ACTION_VIEW for the link
                // opens it.
                intent3.setAction("android.intent.action.VIEW");
                intent3.setData(Uri.parse("https://beian.miit.gov.cn/"));
                mineFragment.startActivity(intent3);
                return;
            case 5:
                Intent intent4  = new Intent(target.getContext(), UserActivity.class);
                mineFragment.startActivity(intent4);
                return;
            // Any code outside 0 to 5 copies the contact address to the clipboard and shows a
            // short toast, since 0 equals Toast.LENGTH_SHORT.
            default:
                ((ClipboardManager) target.getContext().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("", "contact@mail.example"));
                Toast.makeText(target.getActivity(), "邮箱已复制", 0).show();
        }
    }
}
