/*
 * Builds the add-alarm screen and fills its time pickers from the current clock. createBinding
 * inflates the layout and checks that every required child view is present. initView reads those
 * binding fields to set up the AM/PM, hour and minute pickers, attaches four click handlers and
 * starts a background thread. showRepeatDialog picks a dialog mode from the text of the repeat
 * label, and the activity registers itself to receive that dialog's confirmation through the
 * listener interfaces it implements.
 */
package com.fd.clock.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.clock.ActivityTaskRunner;

import androidx.viewbinding.ViewBindings;
import com.fd.clock.R;
import com.fd.clock.base.BaseActivity;
import com.fd.clock.plugin.WhiteTopView;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.Calendar;

import databinding.AddAlarmBinding;

import app.clock.AddAlarmClickListener;
import app.dialog.RepeatConfirmListener;
import app.dialog.RingConfirmListener;
import app.dialog.RepeatDialog;

import androidx.viewbinding.ViewBinding;

import storage.BuyDatabaseHelper;

public class AddAlarmActivity extends BaseActivity<AddAlarmBinding> implements RepeatConfirmListener,RingConfirmListener {
    public static final int DEFAULT_VALUE = 0;

    // 数据
    public String[] ringtoneTitles;
    public BuyDatabaseHelper dbHelper;
    public Calendar calendar;
    public Thread timerThread;

    @Override
    public final ViewBinding createBinding() {
        // The layout is inflated with no parent and not attached, so its root becomes the binding
        // root as it stands.
        View view = getLayoutInflater().inflate(R.layout.activity_add_alarm, null, false);
        // id always holds the ID of the last lookup, so if a lookup fails the code after the
        // nested checks can name the view that was missing.
        int id = R.id.amOrPmPicker;
        NumberPicker amOrPmPicker = ViewBindings.findChildViewById(view, id);
        if (amOrPmPicker != null) {
            id = R.id.confirmAddTimer;
            ImageView confirmAddTimer = ViewBindings.findChildViewById(view, id);
            if (confirmAddTimer != null) {
                id = R.id.hourPicker;
                NumberPicker hourPicker = ViewBindings.findChildViewById(view, id);
                if (hourPicker != null) {
                    id = R.id.isShake;
                    Switch isShake = ViewBindings.findChildViewById(view, id);
                    if (isShake != null) {
                        id = R.id.minutePicker;
                        NumberPicker minutePicker = ViewBindings.findChildViewById(view, id);
                        if (minutePicker != null) {
                            id = R.id.nowRemark;
                            TextView nowRemark = ViewBindings.findChildViewById(view, id);
                            if (nowRemark != null) {
                                id = R.id.nowRepeat;
                                TextView nowRepeat = ViewBindings.findChildViewById(view, id);
                                if (nowRepeat != null) {
                                    id = R.id.nowRing;
                                    TextView nowRing = ViewBindings.findChildViewById(view, id);
                                    if (nowRing != null) {
                                        id = R.id.openSetRemarkDialog;
                                        RelativeLayout openSetRemarkDialog = ViewBindings.findChildViewById(view, id);
                                        if (openSetRemarkDialog != null) {
                                            id = R.id.openSetRepeatDialog;
                                            RelativeLayout openSetRepeatDialog = ViewBindings.findChildViewById(view, id);
                                            if (openSetRepeatDialog != null) {
                                                id = R.id.openSetRingDialog;
                                                RelativeLayout openSetRingDialog = ViewBindings.findChildViewById(view, id);
                                                if (openSetRingDialog != null) {
                                                    id = R.id.shake;
                                                    // This view must exist in the layout, but it is not
                                                    // passed to the binding.
                                                    if (ViewBindings.findChildViewById(view, id) != null) {
                                                        id = R.id.title;
                                                        WhiteTopView title = ViewBindings.findChildViewById(view, id);
                                                        if (title != null) {
                                                            // The root is cast to LinearLayout, so the layout's
                                                            // top element must be a LinearLayout or this cast
                                                            // throws ClassCastException.
                                                            return new AddAlarmBinding((LinearLayout) view, amOrPmPicker,
                                                                    confirmAddTimer, hourPicker, isShake, minutePicker,
                                                                    nowRemark, nowRepeat, nowRing, openSetRemarkDialog,
                                                                    openSetRepeatDialog, openSetRingDialog, title);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null. id then names that first missing
        // view, and getResourceName turns it into the full resource name used in the exception
        // message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        binding.title.setOnBackClickListener(v -> finish());

        // Initialize calendar
        calendar = Calendar.getInstance();

        // 初始化 AMPM标签
        String[] amPmTexts = {
                "上午", "下午"
        };

        // Set up NumberPickers
        binding.amOrPmPicker.setMinValue(1);
        // The picker values 1 and 2 are shown as the two labels above, in order: the AM label
        // first, then the PM label.
        binding.amOrPmPicker.setMaxValue(2);
        binding.amOrPmPicker.setDisplayedValues(amPmTexts);
        int amPm = calendar.get(Calendar.AM_PM);
        // Calendar.AM_PM is 0 before noon and 1 after, so one is added to fit the 1..2 range. For
        // example, at 15:20 AM_PM is 1, the value becomes 2, and the PM label is selected.
        binding.amOrPmPicker.setValue(amPm + 1);// 设置默认值为当时AmPM

        // 小时
        binding.hourPicker.setSelectedTypeface(getString(R.string.h), Typeface.BOLD);
        binding.hourPicker.setMinValue(1);
        binding.hourPicker.setMaxValue(12);
        // Calendar.HOUR runs from 0 to 11, but the picker runs from 1 to 12, so 0 is shown as 12.
        // At 00:30 or 12:30 HOUR is 0 and the picker shows 12; at 15:20 HOUR is 3 and it shows 3.
        binding.hourPicker.setValue(calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR));

        // 分钟
        binding.minutePicker.setSelectedTypeface(getString(R.string.m), Typeface.BOLD);
        binding.minutePicker.setMinValue(0);
        binding.minutePicker.setMaxValue(59);
        // Calendar.MINUTE already lies in 0..59, which matches the picker's range, so it is used
        // as it is.
        binding.minutePicker.setValue(calendar.get(Calendar.MINUTE));

        // Set click listeners
        binding.openSetRepeatDialog.setOnClickListener(new AddAlarmClickListener(this, 0));
        // All four views share one listener class. The second argument (0 for repeat, 1 for
        // remark, 2 for ring, 3 for confirm) is what lets that class tell the views apart.
        binding.openSetRemarkDialog.setOnClickListener(new AddAlarmClickListener(this, 1));
        binding.openSetRingDialog.setOnClickListener(new AddAlarmClickListener(this, 2));
        binding.confirmAddTimer.setOnClickListener(new AddAlarmClickListener(this, 3));

        // Start the background thread
        timerThread = new Thread(new ActivityTaskRunner(13, this));
        // The runner is given this activity, and the started thread is kept in timerThread.
        timerThread.start();
    }

    public final void showRepeatDialog() {
        // The dialog mode is chosen by matching the label text exactly. Any text that matches none
        // of the cases falls to the default.
        String nowRepeat = binding.nowRepeat.getText().toString();
        RepeatDialog repeatDialog;
        // The mapping is: every day gives mode 0, weekend gives 1, no repeat gives 2, and any
        // other text, such as a custom list of days, gives 3. The current text is also passed to
        // the dialog.
        switch (nowRepeat) {
            case "每天":
                repeatDialog = new RepeatDialog(this, 0, nowRepeat);
                break;
            case "不重复":
                repeatDialog = new RepeatDialog(this, 2, nowRepeat);
                break;
            case "周末":
                repeatDialog = new RepeatDialog(this, 1, nowRepeat);
                break;
            default:
                repeatDialog = new RepeatDialog(this, 3, nowRepeat);
                break;
        }
        // The activity is registered as the confirm listener before show(), so the user's choice
        // comes back to this activity's RepeatConfirmListener method.
        repeatDialog.setOnConfirmClickListener(this);
        repeatDialog.show();
    }
}
