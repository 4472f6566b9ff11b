/*
 * Routes several buttons through one listener class: kind picks the branch in onClick, and target
 * is cast to the object that branch needs. A kind must therefore be paired with a target of the
 * matching class, or the cast throws ClassCastException; kinds other than 5, 6 and 7 do nothing.
 */
package ui;

import android.view.View;

import com.fd.clock.plugin.WhiteTopView;
import com.fd.clock.activity.TimeHourlyActivity;

import app.clock.TextColorConsumer;
import storage.PrefsManager;

/** The app's click listeners, told apart by kind. */
public final class ViewClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5:
                // 整点报时确认：保存选中的整点后返回
                TimeHourlyActivity hourlyActivity = (TimeHourlyActivity) target;
                StringBuilder hours = new StringBuilder();
                // Each hour holder is handed to a TextColorConsumer sharing this builder, so the
                // saved text is whatever it appends, e.g. "09:00 00:00 ".
                hourlyActivity.hourAdapter.holders.forEach(new TextColorConsumer(hours, 0));
                // Saved before finish so the chime reads the new hours.
                PrefsManager.getInstance(hourlyActivity).putString("timer_alarm_time", hours.toString());
                hourlyActivity.finish();
                break;
            case 6:
                // 时间单位弹窗的关闭按钮
                ((app.clock.ui.TimeUnitDialog) target).cancel();
                break;
            case 7:
                // 标题栏返回
                WhiteTopView topView = (WhiteTopView) target;
                // Without a back listener the click does nothing.
                if (topView.backClickListener != null) {
                    topView.backClickListener.onClick(view);
                }
                break;
        }
    }
}
