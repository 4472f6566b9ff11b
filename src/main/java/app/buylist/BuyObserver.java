/*
 * Copies LiveData values onto a HomeTimeFragment's views, choosing the target by the observerId
 * given at construction. Most ids write a string into one or more TextViews. Id 0 shows or hides
 * the top card: showing it loads the pinned buy row into the view model, and hiding it switches
 * the fragment back to clock mode. Ids 9 and 10 replace the fragment in modeFrame, but only while
 * the matching switch is checked.
 */
package app.buylist;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.fd.clock.R;

import java.util.Locale;

import mode.CountdownModeFragment;
import mode.ClockModeFragment;
import viewmodel.ClockViewModel;

/**
 * One callback class serving many fragment fields. value's type must match observerId: Boolean for
 * 0, Integer for 9, 10 and the default, and String for the rest. A mismatch throws
 * ClassCastException.
 */
public final class BuyObserver implements Observer {

    public final int observerId;
    public final HomeTimeFragment fragment;

    public BuyObserver(HomeTimeFragment fragment, int observerId) {
        this.observerId = observerId;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.observerId) {
            case 0:
                // Shown case: reads the row pinned with show_on_main = 1 from the fragment's
                // helper and pushes its link, name and end time into the view model.
                if ((Boolean) value) {
                    fragment.binding.homeTopCard.rootView.setVisibility(View.VISIBLE);
                    SQLiteDatabase readableDatabase = fragment.dbHelper.getReadableDatabase();
                    Cursor rawQuery = readableDatabase.rawQuery("SELECT * FROM buy WHERE show_on_main = 1", null);
                    String date = null;
                    String time = null;
                    String link = null;
                    String name = null;
                    // Only the first row with show_on_main = 1 is used. With no such row, all four
                    // values stay null and so does the end time, so nothing counts down.
                    if (rawQuery.moveToFirst()) {
                        date = rawQuery.getString(rawQuery.getColumnIndex("buy_date"));
                        time = rawQuery.getString(rawQuery.getColumnIndex("buy_time"));
                        link = rawQuery.getString(rawQuery.getColumnIndex("buy_link"));
                        name = rawQuery.getString(rawQuery.getColumnIndex("buy_name"));
                    }
                    rawQuery.close();
                    readableDatabase.close();
                    ClockViewModel clockViewModel = fragment.clockViewModel;
                    // linkUrl and endTime are created here if still null, before setValue;
                    // topCardTitle is used as it is.
                    if (clockViewModel.linkUrl == null) {
                        clockViewModel.linkUrl = new MutableLiveData();
                    }
                    clockViewModel.linkUrl.setValue(link);
                    fragment.clockViewModel.topCardTitle.setValue(name);
                    if (clockViewModel.endTime == null) {
                        clockViewModel.endTime = new MutableLiveData();
                    }
                    // The end time is the date and time joined by one space. It stays null when no
                    // row was found, since date is then null.
                    clockViewModel.endTime.setValue(date == null ? null : date + " " + time);
                    return;
                }
                // Hidden case: turns the countdown switch off and the clock switch on before
                // pushing the style and clock mode. Any observer that checks clockModeSwitch
                // therefore already sees it checked.
                fragment.binding.homeTopCard.rootView.setVisibility(View.GONE);
                fragment.binding.countDownSwitch.setChecked(false);
                fragment.binding.clockModeSwitch.setChecked(true);
                // The saved clock style is read back from preferences, with 0 when the key was
                // never written.
                fragment.clockViewModel.getClockStyle().setValue(fragment.prefsManager.preferences.getInt("clock_style_key", 0));
                fragment.clockViewModel.getClockMode().setValue(true);
                return;
            case 1:
                this.fragment.binding.homeTopCard.topCardLink.setText((String) value);
                return;
            case 2:
                this.fragment.binding.homeTopCard.homeTopCardTitle.setText((String) value);
                return;
            case 3:
                this.fragment.binding.homeTopCard.homeTopCardHour.setText((String) value);
                return;
            case 4:
                String delay = (String) value;
                // One delay string goes to two views.
                fragment.binding.nowDelay.setText(delay);
                fragment.binding.delay.setText(delay);
                return;
            case 5:
                this.fragment.binding.homeTopCard.homeTopCardMinute.setText((String) value);
                return;
            case 6:
                this.fragment.binding.homeTopCard.homeTopCardSecond.setText((String) value);
                return;
            case 7:
                this.fragment.binding.homeTopCard.homeTopCardState.setText((String) value);
                return;
            case 8:
                String platform = (String) value;
                // One platform string goes to three views.
                fragment.binding.nowPlatform.setText(platform);
                fragment.binding.nowConnect.setText(platform);
                fragment.binding.nowStateCenter.setText(platform);
                return;
            case 9:
                Integer style = (Integer) value;
                // A new style is ignored unless clock mode is on; otherwise a new
                // ClockModeFragment built with that style replaces modeFrame's content.
                if (fragment.binding.clockModeSwitch.isChecked()) {
                    FragmentManager manager = fragment.fm;
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.replace(R.id.modeFrame, new ClockModeFragment(style));
                    // commit schedules the replacement; it is not run at once.
                    transaction.commit();
                    return;
                }
                return;
            case 10:
                Integer countdownStyle = (Integer) value;
                if (fragment.binding.countDownSwitch.isChecked()) {
                    FragmentManager manager = fragment.fm;
                    FragmentTransaction transaction = manager.beginTransaction();
                    CountdownModeFragment delayFragment = new CountdownModeFragment();
                    // The countdown style index is set on the new fragment before it goes into the
                    // transaction.
                    delayFragment.styleIndex = countdownStyle;
                    transaction.replace(R.id.modeFrame, delayFragment);
                    transaction.commit();
                    return;
                }
                return;
            case 11:
                this.fragment.binding.nowUnit.setText((String) value);
                return;
            default:
                // Formats the integer as milliseconds, so 250 shows as "250 ms".
                this.fragment.binding.nowDelayText.setText(String.format(Locale.CHINA, "%d ms", (Integer) value));
                return;
        }
    }

}
