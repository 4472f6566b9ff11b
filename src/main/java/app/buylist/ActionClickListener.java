package app.buylist;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import app.clock.AppState;
import app.clock.ui.RefuseDialog;
import app.clock.ui.TimeUnitDialog;
import app.load.ClickAction;
import com.fd.clock.R;
import com.fd.clock.activity.AlarmActivity;
import com.fd.clock.activity.TimeHourlyActivity;
import databinding.HomeTimeBinding;
import floatwindow.FloatViewFinder;

/**
 * One click listener shared by many HomeTimeFragment views. actionId, fixed at construction, picks
 * the behaviour.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int actionId;
    public final HomeTimeFragment fragment;

    public ActionClickListener(HomeTimeFragment homeTimeFragment, int i) {
        this.actionId = i;
        this.fragment = homeTimeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                HomeTimeFragment homeTimeFragment = this.fragment;
                // The view-model flag is turned off before the table, and every row with
                // show_on_main = 1 is reset, not just one.
                SQLiteDatabase readableDatabase = homeTimeFragment.dbHelper.getReadableDatabase();
                homeTimeFragment.clockViewModel.getShowOnMain().setValue(Boolean.FALSE);
                readableDatabase.execSQL("UPDATE buy SET show_on_main = 0 WHERE show_on_main = 1");
                return;
            case 1:
                Fragment hostFragment = this.fragment;
                hostFragment.startActivity(new Intent(hostFragment.getContext(), TimeHourlyActivity.class));
                return;
            case 2:
                Fragment hostFragment2 = this.fragment;
                hostFragment2.startActivity(new Intent(hostFragment2.getContext(), AlarmActivity.class));
                return;
            case 3:
                HomeTimeFragment homeTimeFragment2 = this.fragment;
                // Each click flips firstLoad, so the style switch alternates between checked and
                // unchecked.
                if (homeTimeFragment2.firstLoad) {
                    ((HomeTimeBinding) homeTimeFragment2.binding).systemTimeAutoMark.setChecked(true);
                    homeTimeFragment2.firstLoad = false;
                    return;
                } else {
                    ((HomeTimeBinding) homeTimeFragment2.binding).systemTimeAutoMark.setChecked(false);
                    homeTimeFragment2.firstLoad = true;
                    return;
                }
            case 4:
                HomeTimeFragment homeTimeFragment3 = this.fragment;
                TimeUnitDialog timeUnitDialog = new TimeUnitDialog(homeTimeFragment3.getContext(), homeTimeFragment3.hourB, homeTimeFragment3.minuteB, homeTimeFragment3.secondB, homeTimeFragment3.millisecondB);
                // The dialog is stored on the fragment before it is shown. The fragment also
                // receives the confirm clicks.
                homeTimeFragment3.timeUnitDialog = timeUnitDialog;
                timeUnitDialog.setOnConfirmClickListener(homeTimeFragment3);
                homeTimeFragment3.timeUnitDialog.show();
                return;
            case 5:
                Fragment hostFragment3 = this.fragment;
                // The overlay permission is checked twice. With permission, the floating window is
                // built and shown. Without it, the second check shows the explanation dialog
                // instead.
                if (Settings.canDrawOverlays(hostFragment3.getContext())) {
                    AppState.getFloatClock(hostFragment3.getActivity()).cancel();
                    FragmentActivity activity = hostFragment3.getActivity();
                    AppState.floatClock = null;
                    FloatViewFinder finder = FloatViewFinder.getInstance((Application) activity.getApplicationContext());
                    finder.configure();
                    finder.setFocusable();
                    finder.setTouchable();
                    finder.params.flags |= 0x28;
                    finder.addView();
                    finder.addView();
                    finder.setContentView(AppState.floatClockContent(activity));
                    finder.setClickListener(R.id.floatCancel, new ClickAction(14));
                    AppState.floatClock = finder;
                }
                // The dialog text includes app_name, so the message names the app that needs the
                // permission.
                if (!Settings.canDrawOverlays(hostFragment3.getContext())) {
                    RefuseDialog refuseDialog = new RefuseDialog(hostFragment3.requireActivity(), R.style.AppDialog);
                    refuseDialog.show();
                    String str2 = hostFragment3.getActivity().getString(R.string.app_name) + "需要悬浮窗权限展示悬浮时钟";
                    Context context2 = hostFragment3.getActivity();
                    refuseDialog.tvTop.setText("温馨提示");
                    refuseDialog.tvTop2.setText("开启以下权限，请到设置-" + context2.getString(R.string.app_name) + "-权限中开启");
                    refuseDialog.tvSet.setText("设置");
                    refuseDialog.tvExit.setText("取消");
                    View inflate = View.inflate(context2, R.layout.item_permission, null);
                    TextView textView = (TextView) inflate.findViewById(R.id.tv_content);
                    TextView textView2 = (TextView) inflate.findViewById(R.id.tv_detail);
                    textView.setText("悬浮窗权限");
                    textView2.setText(str2);
                    refuseDialog.llContainer.addView(inflate);
                    refuseDialog.viewModel = this.fragment;
                } else {
                    AppState.getFloatClock(hostFragment3.getActivity()).show();
                }
                return;
            case 6:
                // Cases 6 to 8 share one handler, and cases 10 upward share another. Any actionId
                // above 12 also ends up in onStyleSwitchClick.
                this.fragment.onDelayChange(view);
                return;
            case 7:
                this.fragment.onDelayChange(view);
                return;
            case 8:
                this.fragment.onDelayChange(view);
                return;
            case 9:
                HomeTimeFragment homeTimeFragment4 = this.fragment;
                ((HomeTimeBinding) homeTimeFragment4.binding).homeTimeRecyclerView.post(new CountDownRunnable(homeTimeFragment4, 2));
                return;
            case 10:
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
