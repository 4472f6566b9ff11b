package app.clock;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fd.clock.activity.PrivacyActivity;
import com.fd.clock.activity.SplashActivity;
import com.fd.clock.activity.UserActivity;

/**
 * Link span in the splash text: type 0 opens UserActivity, and any other type opens
 * PrivacyActivity.
 */
public final class PolicyClickableSpan extends ClickableSpan {
    public final int type;
    public final SplashActivity activity;

    public PolicyClickableSpan(SplashActivity newActivity, int i) {
        this.type = i;
        this.activity = newActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                Intent intent = new Intent(activity , UserActivity.class);
                activity.startActivity(intent);
                break;
            default:
                // 打开隐私政策页面
                Intent intent2 = new Intent(activity , PrivacyActivity.class);
                activity.startActivity(intent2);

        }
    }
}
