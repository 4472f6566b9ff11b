/*
 * Clickable span in the splash screen's agreement text: type 0 opens UserActivity and any other
 * type opens PrivacyActivity, each with an explicit intent. Unlike SplashClickListener's agree
 * path, the splash activity is not finished, so it stays underneath.
 */
package app.clock;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fd.clock.activity.PrivacyActivity;
import com.fd.clock.activity.SplashActivity;
import com.fd.clock.activity.UserActivity;

public final class PolicyClickableSpan extends ClickableSpan {
    public final int type;
    public final SplashActivity activity;

    public PolicyClickableSpan(SplashActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                Intent userIntent = new Intent(activity , UserActivity.class);
                activity.startActivity(userIntent);
                break;
            default:
                // 打开隐私政策页面
                Intent privacyIntent = new Intent(activity , PrivacyActivity.class);
                activity.startActivity(privacyIntent);

        }
    }
}
