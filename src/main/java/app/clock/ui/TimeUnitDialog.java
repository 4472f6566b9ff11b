/*
 * Lets the user choose which time units the clock shows: hour, minute, second and millisecond. The
 * constructor takes the starting flags, styles each unit's button to match, and starts the ticker
 * thread (an ActionRunnable of kind 13). cancel() and dismiss() interrupt the ticker. Tapping a
 * unit restyles its button and flips its flag. Confirm saves the four flags through the
 * HomeTimeFragment's prefsManager, asks it to reload the format, and cancels.
 * setOnConfirmClickListener must be called before confirm is tapped, because onClick casts
 * confirmListener.
 */
package app.clock.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.buylist.HomeTimeFragment;

import com.fd.clock.R;

public final class TimeUnitDialog extends AlertDialog
        implements View.OnClickListener {
    public final TextView timeText;

    public final TextView hourText;

    /**
     * Started in the constructor, before show(). It is stopped only by the interrupt in cancel()
     * or dismiss().
     */
    public final Thread ticker;

    public final ImageView confirmButton;

    public final TextView minuteText;

    public final TextView secondText;

    public final TextView millisecondText;

    /**
     * Each flag matches the look of its button and is flipped only in onClick.
     */
    public boolean hourSelected;

    public boolean minuteSelected;

    public boolean secondSelected;

    public boolean millisecondSelected;

    public ConfirmListener confirmListener;

    public TimeUnitDialog(Context context,
                          boolean hour,
                          boolean minute,
                          boolean second,
                          boolean millis) {
        super(context, R.style.NoBackgroundTheme);

        hourSelected = hour;
        minuteSelected = minute;
        secondSelected = second;
        millisecondSelected = millis;

        View view = LayoutInflater.from(context)
                .inflate(R.layout.update_unit_format_dialog_layout, null);

        view.findViewById(R.id.closeDialogButton)
                .setOnClickListener(new ui.ViewClickListener(6, this));

        timeText = view.findViewById(R.id.dialogTime);
        ticker = new Thread(new app.clock.ActionRunnable(this, context, 13));
        ticker.start();

        confirmButton = view.findViewById(R.id.confirm);
        hourText      = view.findViewById(R.id.hour);
        minuteText    = view.findViewById(R.id.minute);
        secondText    = view.findViewById(R.id.second);
        millisecondText = view.findViewById(R.id.millionSecond);

        styleOn(hourText, hourSelected);
        styleOn(minuteText, minuteSelected);
        styleOn(secondText, secondSelected);
        styleOn(millisecondText, millisecondSelected);

        hourText.setOnClickListener(this);
        minuteText.setOnClickListener(this);
        secondText.setOnClickListener(this);
        millisecondText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        setView(view);
    }

    /**
     * A selected unit gets white text on dialog_button_background. An unselected unit gets black
     * text on update_unit_selected.
     */
    public void styleOn(TextView textView, boolean selected) {
        if (selected) {
            textView.setTextColor(getContext().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.dialog_button_background);
        } else {
            textView.setBackgroundResource(R.drawable.update_unit_selected);
            textView.setTextColor(getContext().getColor(R.color.black));
        }
    }

    /**
     * Takes a flag's value from before it is flipped and applies the opposite style, so
     * styleOff(v, b) looks the same as styleOn(v, !b). With hourSelected true, a tap styles hour
     * as unselected, and the flag then becomes false.
     */
    public void styleOff(TextView textView, boolean inverted) {
        if (inverted) {
            textView.setBackgroundResource(R.drawable.update_unit_selected);
            textView.setTextColor(getContext().getColor(R.color.black));
        } else {
            textView.setBackgroundResource(R.drawable.dialog_button_background);
            textView.setTextColor(getContext().getColor(R.color.white));
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        if (ticker != null) {
            ticker.interrupt();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (ticker != null) {
            ticker.interrupt();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == confirmButton) {
            // The confirm listener must be a HomeTimeFragment. It reads the flags through its own
            // timeUnitDialog, which must be this dialog for the new choices to be saved.
            HomeTimeFragment fragment = (HomeTimeFragment) confirmListener;

            // The four keys, including "millionSecond", are the names the flags are stored under.
            fragment.prefsManager.putBoolean("hour",            fragment.timeUnitDialog.hourSelected);
            fragment.prefsManager.putBoolean("minute",          fragment.timeUnitDialog.minuteSelected);
            fragment.prefsManager.putBoolean("second",          fragment.timeUnitDialog.secondSelected);
            fragment.prefsManager.putBoolean("millionSecond",   fragment.timeUnitDialog.millisecondSelected);

            // Runs only after all four values have been put.
            fragment.loadTimeFormat();
            // cancel() also interrupts the ticker.
            cancel();
            return;
        }

        // Taps on any other view are ignored. Each view matches at most one of the inner checks.
        if (view == hourText
                || view == minuteText
                || view == secondText
                || view == millisecondText) {

            if (view == hourText) {
                styleOff(hourText, hourSelected);
                hourSelected = !hourSelected;
            }

            if (view == minuteText) {
                styleOff(minuteText, minuteSelected);
                minuteSelected = !minuteSelected;
            }

            if (view == secondText) {
                styleOff(secondText, secondSelected);
                secondSelected = !secondSelected;
            }

            if (view == millisecondText) {
                styleOff(millisecondText, millisecondSelected);
                millisecondSelected = !millisecondSelected;
            }
        }
    }

    public void setOnConfirmClickListener(ConfirmListener listener) {
        confirmListener = listener;
    }

    @Override
    public void show() {
        super.show();

        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();

        Resources resources = Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        // The width is 90% of the screen, set after super.show() so it applies to the dialog that
        // is shown.
        attrs.width = (int) (metrics.widthPixels * 0.9F);
        window.setAttributes(attrs);
    }
}
