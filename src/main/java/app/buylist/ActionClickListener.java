/*
 * Routes clicks from controls on a home-screen fragment to one of several actions, chosen by an
 * integer id fixed at construction, so one listener class serves many views. Each branch works on
 * the HomeTimeFragment it holds: its database helper and view model, its view binding, its four
 * display-unit flags, or the floating clock window kept in AppState. Ids 6 to 8 and every id from
 * 10 up hand the click back to fragment methods along with the clicked view.
 */
package app.buylist;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.clock.AppState;
import app.clock.ui.RefuseDialog;
import app.clock.ui.TimeUnitDialog;
import app.load.ClickAction;
import com.fd.clock.R;
import com.fd.clock.activity.AlarmActivity;
import com.fd.clock.activity.TimeHourlyActivity;
import floatwindow.FloatWindow;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Picks the switch branch; any value other than 0 to 12 reaches the default branch and behaves
     * like 10 to 12.
     */
    public final int actionId;
    public final HomeTimeFragment fragment;

    public ActionClickListener(HomeTimeFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                // Clears the top-card flag in the view model, then in the buy table. The UPDATE
                // touches only rows currently set to 1, so it changes nothing when none are.
                SQLiteDatabase readableDatabase = fragment.dbHelper.getReadableDatabase();
                fragment.clockViewModel.getShowOnMain().setValue(Boolean.FALSE);
                readableDatabase.execSQL("UPDATE buy SET show_on_main = 0 WHERE show_on_main = 1");
                return;
            case 1:
                // Ids 1 and 2 each open one activity, using the fragment's context.
                fragment.startActivity(new Intent(fragment.getContext(), TimeHourlyActivity.class));
                return;
            case 2:
                fragment.startActivity(new Intent(fragment.getContext(), AlarmActivity.class));
                return;
            case 3:
                // Each click flips systemTimeAutoOff, so the system time switch alternates between
                // checked and unchecked.
                if (fragment.systemTimeAutoOff) {
                    fragment.binding.systemTimeAutoMark.setChecked(true);
                    fragment.systemTimeAutoOff = false;
                    return;
                } else {
                    fragment.binding.systemTimeAutoMark.setChecked(false);
                    fragment.systemTimeAutoOff = true;
                    return;
                }
            case 4:
                // The dialog starts from the fragment's current hour, minute, second and
                // millisecond flags. It is kept in fragment.timeUnitDialog, and the fragment
                // receives its confirm click.
                TimeUnitDialog timeUnitDialog = new TimeUnitDialog(fragment.getContext(), fragment.showHour, fragment.showMinute, fragment.showSecond, fragment.showMillisecond);
                fragment.timeUnitDialog = timeUnitDialog;
                timeUnitDialog.setOnConfirmClickListener(fragment);
                fragment.timeUnitDialog.show();
                return;
            case 5:
                // With overlay permission, the float clock from AppState is cancelled and replaced
                // by a new FloatWindow. FLAG_NOT_FOCUSABLE keeps key input away from it, and
                // FLAG_NOT_TOUCH_MODAL passes touches outside it to the windows behind.
                if (Settings.canDrawOverlays(fragment.getContext())) {
                    AppState.getFloatClock(fragment.getActivity()).cancel();
                    FragmentActivity activity = fragment.getActivity();
                    AppState.floatClock = null;
                    FloatWindow window = FloatWindow.getInstance((Application) activity.getApplicationContext());
                    window.configure();
                    window.setFocusable();
                    window.setTouchable();
                    window.params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                    window.addView();
                    window.addView();
                    window.setContentView(AppState.floatClockContent(activity));
                    // The window's close view gets a ClickAction with id 14.
                    window.setClickListener(R.id.floatCancel, new ClickAction(14));
                    // Stored here so the getFloatClock call below returns this new window.
                    AppState.floatClock = window;
                }
                // Permission is checked a second time. Without it, a RefuseDialog filled with
                // permission text is shown. With it, the window just stored in AppState is shown.
                if (!Settings.canDrawOverlays(fragment.getContext())) {
                    RefuseDialog refuseDialog = new RefuseDialog(fragment.requireActivity(), R.style.AppDialog);
                    // The dialog is shown first; its text views and container are filled
                    // afterwards.
                    refuseDialog.show();
                    String message = fragment.getActivity().getString(R.string.app_name) + "需要悬浮窗权限展示悬浮时钟";
                    Context context = fragment.getActivity();
                    refuseDialog.tvTop.setText("温馨提示");
                    refuseDialog.tvTop2.setText("开启以下权限，请到设置-" + context.getString(R.string.app_name) + "-权限中开启");
                    refuseDialog.tvSet.setText("设置");
                    refuseDialog.tvExit.setText("取消");
                    // One permission row is inflated from item_permission, filled with a title and
                    // the message built above, and appended to the dialog's container.
                    View item = View.inflate(context, R.layout.item_permission, null);
                    TextView contentText = item.findViewById(R.id.tv_content);
                    TextView detailText = item.findViewById(R.id.tv_detail);
                    contentText.setText("悬浮窗权限");
                    detailText.setText(message);
                    refuseDialog.llContainer.addView(item);
                    // Gives the dialog the fragment, the same one this listener serves.
                    refuseDialog.fragment = this.fragment;
                } else {
                    AppState.getFloatClock(fragment.getActivity()).show();
                }
                return;
            case 6:
                // Ids 6, 7 and 8 all pass the clicked view to onDelayChange; any difference
                // between them lies in that view.
                this.fragment.onDelayChange(view);
                return;
            case 7:
                this.fragment.onDelayChange(view);
                return;
            case 8:
                this.fragment.onDelayChange(view);
                return;
            case 9:
                // post queues the CountDownRunnable (id 2) on the UI thread, so it runs after work
                // already queued there, such as pending layout.
                fragment.binding.homeTimeRecyclerView.post(new CountDownRunnable(fragment, 2));
                return;
            case 10:
                // Ids 10, 11, 12 and the default all call onStyleSwitchClick with the clicked
                // view.
                this.fragment.onStyleSwitchClick(view);
                return;
            case 11:
                this.fragment.onStyleSwitchClick(view);
                return;
            case 12:
                this.fragment.onStyleSwitchClick(view);
                return;
            default:
                this.fragment.onStyleSwitchClick(view);
                return;
        }
    }
}
