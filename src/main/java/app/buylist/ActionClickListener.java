package app.buylist;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.v_2;

import app.clock.ui.RefuseDialog;
import app.clock.ui.TimeUnitDialog;
import app.load.ClickAction;
import com.fd.clock.R$id;
import com.fd.clock.R$layout;
import com.fd.clock.R$string;
import com.fd.clock.R$style;
import com.fd.clock.activity.AlarmActivity;
import com.fd.clock.activity.TimeHourlyActivity;
import compat.CompatWrapper;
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
                SQLiteDatabase readableDatabase = homeTimeFragment.buyDbHelper.getReadableDatabase();
                homeTimeFragment.clockViewModel.getMainFlag().h(Boolean.FALSE);
                readableDatabase.execSQL("UPDATE buy SET show_on_main = 0 WHERE show_on_main = 1");
                return;
            case 1:
                v_2 hostFragment = this.fragment;
                hostFragment.L(new Intent(hostFragment.k(), TimeHourlyActivity.class));
                return;
            case 2:
                v_2 hostFragment2 = this.fragment;
                hostFragment2.L(new Intent(hostFragment2.k(), AlarmActivity.class));
                return;
            case 3:
                HomeTimeFragment homeTimeFragment2 = this.fragment;
                // Each click flips firstLoad, so the style switch alternates between checked and
                // unchecked.
                if (homeTimeFragment2.firstLoad) {
                    ((HomeTimeBinding) homeTimeFragment2.mBinding).styleSwitch.setChecked(true);
                    homeTimeFragment2.firstLoad = false;
                    return;
                } else {
                    ((HomeTimeBinding) homeTimeFragment2.mBinding).styleSwitch.setChecked(false);
                    homeTimeFragment2.firstLoad = true;
                    return;
                }
            case 4:
                HomeTimeFragment homeTimeFragment3 = this.fragment;
                TimeUnitDialog timeUnitDialog = new TimeUnitDialog(homeTimeFragment3.k(), homeTimeFragment3.hourEnabled, homeTimeFragment3.minuteEnabled, homeTimeFragment3.secondEnabled, homeTimeFragment3.millisecondEnabled);
                // The dialog is stored on the fragment before it is shown. The fragment also
                // receives the confirm clicks.
                homeTimeFragment3.listenerHolder = timeUnitDialog;
                timeUnitDialog.setOnConfirmClickListener(homeTimeFragment3);
                homeTimeFragment3.listenerHolder.show();
                return;
            case 5:
                v_2 hostFragment3 = this.fragment;
                // The overlay permission is checked twice. With permission, the floating window is
                // built and shown. Without it, the second check shows the explanation dialog
                // instead.
                if (Settings.canDrawOverlays(hostFragment3.k())) {
                    com.bumptech.glide.e.u(hostFragment3.i()).a();
                    FragmentActivity activity = hostFragment3.i();
                    com.bumptech.glide.e.l = null;
                    FloatViewFinder finder = FloatViewFinder.with((Application) activity.getApplicationContext());
                    finder.configure();
                    finder.setFocusable();
                    finder.setTouchable();
                    finder.params.flags |= 0x28;
                    finder.addView();
                    finder.addView();
                    finder.setContentView(com.bumptech.glide.e.v(activity));
                    finder.setClickAction(R$id.floatCancel, new ClickAction(14));
                    com.bumptech.glide.e.l = finder;
                }
                // The dialog text includes app_name, so the message names the app that needs the
                // permission.
                if (!Settings.canDrawOverlays(hostFragment3.k())) {
                    RefuseDialog refuseDialog = new RefuseDialog(hostFragment3.G(), R$style.AppDialog);
                    refuseDialog.show();
                    String str2 = hostFragment3.i().getString(R$string.app_name) + "需要悬浮窗权限展示悬浮时钟";
                    Context context2 = hostFragment3.i();
                    refuseDialog.tvTop.setText("温馨提示");
                    refuseDialog.tvTop2.setText("开启以下权限，请到设置-" + context2.getString(R$string.app_name) + "-权限中开启");
                    refuseDialog.tvSet.setText("设置");
                    refuseDialog.tvExit.setText("取消");
                    View inflate = View.inflate(context2, R$layout.item_permission, null);
                    TextView textView = (TextView) inflate.findViewById(R$id.tv_content);
                    TextView textView2 = (TextView) inflate.findViewById(R$id.tv_detail);
                    textView.setText("悬浮窗权限");
                    textView2.setText(str2);
                    refuseDialog.llContainer.addView(inflate);
                    refuseDialog.viewModel = new CompatWrapper(11, hostFragment3);
                } else {
                    com.bumptech.glide.e.u(hostFragment3.i()).l();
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
                ((HomeTimeBinding) homeTimeFragment4.mBinding).contentView.post(new CountDownRunnable(homeTimeFragment4, 2));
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
