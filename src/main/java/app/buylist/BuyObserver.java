package app.buylist;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.fd.clock.R;

import java.util.Locale;

import databinding.HomeTimeBinding;
import mode.DelayFragment;
import mode.StyleFragment;
import viewmodel.ClockViewModel;

/**
 * One callback class serving many fragment fields. obj's type must match observerId: Boolean for
 * 0, Integer for 9, 10 and the default, and String for the rest. A mismatch throws
 * ClassCastException.
 */
public final class BuyObserver implements Observer {

    public final int observerId;
    public final HomeTimeFragment fragment;

    public BuyObserver(HomeTimeFragment homeTimeFragment, int i) {
        this.observerId = i;
        this.fragment = homeTimeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.observerId) {
            case 0:
                Boolean bool = (Boolean) obj;
                HomeTimeFragment homeTimeFragment = this.fragment;
                // A null value throws on unboxing. True shows the countdown panel. False hides it
                // and falls back to style one.
                if (bool.booleanValue()) {
                    ((RelativeLayout) ((HomeTimeBinding) homeTimeFragment.binding).homeTopCard.rootView).setVisibility(0);
                    SQLiteDatabase readableDatabase = homeTimeFragment.dbHelper.getReadableDatabase();
                    Cursor rawQuery = readableDatabase.rawQuery("SELECT * FROM buy WHERE show_on_main = 1", null);
                    String string = null;
                    String string2 = null;
                    String string3 = null;
                    String str = null;
                    // Only the first row with show_on_main = 1 is used. With no such row, all four
                    // values stay null and so does the end time, so nothing counts down.
                    if (rawQuery.moveToFirst()) {
                        string = rawQuery.getString(rawQuery.getColumnIndex("buy_date"));
                        string2 = rawQuery.getString(rawQuery.getColumnIndex("buy_time"));
                        string3 = rawQuery.getString(rawQuery.getColumnIndex("buy_link"));
                        str = rawQuery.getString(rawQuery.getColumnIndex("buy_name"));
                    }
                    // The cursor is closed before the database it reads from.
                    rawQuery.close();
                    readableDatabase.close();
                    ClockViewModel clockViewModel = homeTimeFragment.clockViewModel;
                    // Both holders are created on first use, so the fields are never null when
                    // values are set.
                    if (clockViewModel.linkUrl == null) {
                        clockViewModel.linkUrl = new MutableLiveData();
                    }
                    clockViewModel.linkUrl.setValue(string3);
                    homeTimeFragment.clockViewModel.topCardTitle.setValue(str);
                    ClockViewModel clockViewModel2 = homeTimeFragment.clockViewModel;
                    if (clockViewModel2.endTime == null) {
                        clockViewModel2.endTime = new MutableLiveData();
                    }
                    clockViewModel2.endTime.setValue(string == null ? null : string + " " + string2);
                    return;
                }
                ((RelativeLayout) ((HomeTimeBinding) homeTimeFragment.binding).homeTopCard.rootView).setVisibility(8);
                ((HomeTimeBinding) homeTimeFragment.binding).countDownSwitch.setChecked(false);
                ((HomeTimeBinding) homeTimeFragment.binding).clockModeSwitch.setChecked(true);
                // The saved clock style is read back from preferences, with 0 when the key was
                // never written.
                homeTimeFragment.clockViewModel.getClockStyle().setValue(Integer.valueOf(homeTimeFragment.prefsManager.preferences.getInt("clock_style_key", 0)));
                homeTimeFragment.clockViewModel.getClockMode().setValue(true);
                return;
            case 1:
                ((TextView) ((HomeTimeBinding) this.fragment.binding).homeTopCard.topCardLink).setText((String) obj);
                return;
            case 2:
                ((TextView) ((HomeTimeBinding) this.fragment.binding).homeTopCard.homeTopCardTitle).setText((String) obj);
                return;
            case 3:
                ((TextView) ((HomeTimeBinding) this.fragment.binding).homeTopCard.homeTopCardHour).setText((String) obj);
                return;
            case 4:
                String str2 = (String) obj;
                HomeTimeFragment homeTimeFragment2 = this.fragment;
                ((HomeTimeBinding) homeTimeFragment2.binding).nowDelay.setText(str2);
                ((HomeTimeBinding) homeTimeFragment2.binding).delay.setText(str2);
                return;
            case 5:
                ((TextView) ((HomeTimeBinding) this.fragment.binding).homeTopCard.homeTopCardMinute).setText((String) obj);
                return;
            case 6:
                ((TextView) ((HomeTimeBinding) this.fragment.binding).homeTopCard.homeTopCardSecond).setText((String) obj);
                return;
            case 7:
                ((TextView) ((HomeTimeBinding) this.fragment.binding).homeTopCard.homeTopCardState).setText((String) obj);
                return;
            case 8:
                String str3 = (String) obj;
                HomeTimeFragment homeTimeFragment3 = this.fragment;
                ((HomeTimeBinding) homeTimeFragment3.binding).nowPlatform.setText(str3);
                ((HomeTimeBinding) homeTimeFragment3.binding).nowConnect.setText(str3);
                ((HomeTimeBinding) homeTimeFragment3.binding).nowStateCenter.setText(str3);
                return;
            case 9:
                Integer num = (Integer) obj;
                HomeTimeFragment homeTimeFragment4 = this.fragment;
                // A style value only replaces modeFrame while its own style box is checked.
                // Updates for the other style are dropped.
                if (((HomeTimeBinding) homeTimeFragment4.binding).clockModeSwitch.isChecked()) {
                    FragmentManager manager = homeTimeFragment4.fm;
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.replace(R.id.modeFrame, new StyleFragment(num.intValue()));
                    transaction.commit();
                    return;
                }
                return;
            case 10:
                Integer num2 = (Integer) obj;
                HomeTimeFragment homeTimeFragment5 = this.fragment;
                if (((HomeTimeBinding) homeTimeFragment5.binding).countDownSwitch.isChecked()) {
                    FragmentManager manager2 = homeTimeFragment5.fm;
                    FragmentTransaction transaction2 = manager2.beginTransaction();
                    DelayFragment delayFragment = new DelayFragment();
                    delayFragment.styleIndex = num2.intValue();
                    transaction2.replace(R.id.modeFrame, delayFragment);
                    transaction2.commit();
                    return;
                }
                return;
            case 11:
                ((HomeTimeBinding) this.fragment.binding).nowUnit.setText((String) obj);
                return;
            default:
                ((HomeTimeBinding) this.fragment.binding).nowDelayText.setText(String.format(Locale.CHINA, "%d ms", (Integer) obj));
                return;
        }
    }

}
