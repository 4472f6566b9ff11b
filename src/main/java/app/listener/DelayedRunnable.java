package app.listener;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.clock.color.ClockRefreshTask;
import app.clock.color.CountDownStyleFragment;

import com.fd.clock.activity.MainActivity;
import com.fd.clock.activity.SplashActivity;

import java.util.Calendar;

/** The app's delayed and looping steps, told apart by kind. */
public final class DelayedRunnable implements Runnable {

    public final int kind;
    public final Object owner;

    public DelayedRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            // 13: the splash of a user who agreed earlier goes on to the main screen
            case 13:
                SplashActivity splash = (SplashActivity) owner;
                splash.startActivity(new Intent(splash, MainActivity.class));
                splash.finish();
                break;
            // 18 and 19: the preview refresh of the clock and countdown style pages, until interrupted
            case 18:
            case 19:
                Fragment page = (Fragment) owner;
                while (!Thread.currentThread().isInterrupted()) {
                    FragmentActivity activity = page.getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(kind == 18
                            ? new ClockRefreshTask(this, System.currentTimeMillis(), Calendar.getInstance(), 0)
                            : ((CountDownStyleFragment) owner)::refreshPreview);
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                break;
            // 12 and 14: the privacy and agreement pages, which have no later step
            default:
                break;
        }
    }
}
