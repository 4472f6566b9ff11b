/*
 * Handles the two buttons of the splash consent screen. Type 0 stores isPrivacyAgree as true in
 * prefs, starts MainActivity and finishes the splash. Any other type only finishes the splash,
 * writing nothing to prefs.
 */
package app.clock;

import android.content.Intent;
import android.view.View;

import com.fd.clock.activity.MainActivity;
import com.fd.clock.activity.SplashActivity;

public final class SplashClickListener implements View.OnClickListener {
    public final int type;
    public final SplashActivity activity;

    public SplashClickListener(SplashActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            // 用户同意隐私政策
            case 0:
                activity.prefs.putBoolean("isPrivacyAgree", true); // 保存用户已同意隐私政策的状态
                Intent intent = new Intent(activity, MainActivity.class); // 启动主页面
                activity.startActivity(intent);

                activity.finish();// 结束当前的闪屏页，防止用户返回到该页面
                break;
            default:
                // 关闭闪屏页
                activity.finish();


        }
    }
}
