package app.buylist;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.n0_2;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.z_2;

import com.fd.clock.R$id;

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
public final class BuyObserver implements a0_2 {

    public final int observerId;
    public final HomeTimeFragment fragment;

    public BuyObserver(HomeTimeFragment homeTimeFragment, int i) {
        this.observerId = i;
        this.fragment = homeTimeFragment;
    }

    @Override
    public final void a(Object obj) {
        switch (this.observerId) {
            case 0:
                Boolean bool = (Boolean) obj;
                HomeTimeFragment homeTimeFragment = this.fragment;
                // A null value throws on unboxing. True shows the countdown panel. False hides it
                // and falls back to style one.
                if (bool.booleanValue()) {
                    ((RelativeLayout) ((HomeTimeBinding) homeTimeFragment.mBinding).countdownPanel.container).setVisibility(0);
                    SQLiteDatabase readableDatabase = homeTimeFragment.buyDbHelper.getReadableDatabase();
                    Cursor rawQuery = readableDatabase.rawQuery("SELECT * FROM buy WHERE show_on_main = 1", null);
                    String string = null;
                    String string2 = null;
                    String string3 = null;
                    String str = null;
                    // Only the first row with show_on_main = 1 is used. With no such row, all four
                    // values stay null and dateTime becomes "null null".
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
                        clockViewModel.linkUrl = new z_2();
                    }
                    clockViewModel.linkUrl.h(string3);
                    homeTimeFragment.clockViewModel.getName().h(str);
                    ClockViewModel clockViewModel2 = homeTimeFragment.clockViewModel;
                    if (clockViewModel2.dateTime == null) {
                        clockViewModel2.dateTime = new z_2();
                    }
                    clockViewModel2.dateTime.h(string + " " + string2);
                    return;
                }
                ((RelativeLayout) ((HomeTimeBinding) homeTimeFragment.mBinding).countdownPanel.container).setVisibility(8);
                ((HomeTimeBinding) homeTimeFragment.mBinding).styleTwoBox.setChecked(false);
                ((HomeTimeBinding) homeTimeFragment.mBinding).styleOneBox.setChecked(true);
                // The saved countdown style is read back from preferences, with 0 when the key was
                // never written.
                homeTimeFragment.clockViewModel.getCountdownStyle().h(Integer.valueOf(homeTimeFragment.settings.preferences.getInt("countdown_clock_style_key", 0)));
                return;
            case 1:
                ((TextView) ((HomeTimeBinding) this.fragment.mBinding).countdownPanel.titleText).setText((String) obj);
                return;
            case 2:
                ((TextView) ((HomeTimeBinding) this.fragment.mBinding).countdownPanel.subtitleText).setText((String) obj);
                return;
            case 3:
                ((TextView) ((HomeTimeBinding) this.fragment.mBinding).countdownPanel.detailText).setText((String) obj);
                return;
            case 4:
                String str2 = (String) obj;
                HomeTimeFragment homeTimeFragment2 = this.fragment;
                ((HomeTimeBinding) homeTimeFragment2.mBinding).primaryText.setText(str2);
                ((HomeTimeBinding) homeTimeFragment2.mBinding).primaryTextMirror.setText(str2);
                return;
            case 5:
                ((TextView) ((HomeTimeBinding) this.fragment.mBinding).countdownPanel.firstText).setText((String) obj);
                return;
            case 6:
                ((TextView) ((HomeTimeBinding) this.fragment.mBinding).countdownPanel.secondText).setText((String) obj);
                return;
            case 7:
                ((TextView) ((HomeTimeBinding) this.fragment.mBinding).countdownPanel.thirdText).setText((String) obj);
                return;
            case 8:
                String str3 = (String) obj;
                HomeTimeFragment homeTimeFragment3 = this.fragment;
                ((HomeTimeBinding) homeTimeFragment3.mBinding).secondaryText.setText(str3);
                ((HomeTimeBinding) homeTimeFragment3.mBinding).secondaryTextMirror.setText(str3);
                ((HomeTimeBinding) homeTimeFragment3.mBinding).secondaryTextExtra.setText(str3);
                return;
            case 9:
                Integer num = (Integer) obj;
                HomeTimeFragment homeTimeFragment4 = this.fragment;
                // A style value only replaces modeFrame while its own style box is checked.
                // Updates for the other style are dropped.
                if (((HomeTimeBinding) homeTimeFragment4.mBinding).styleOneBox.isChecked()) {
                    n0_2 manager = homeTimeFragment4.fragmentManager;
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                    transaction.h(R$id.modeFrame, new StyleFragment(num.intValue()));
                    transaction.d(false);
                    return;
                }
                return;
            case 10:
                Integer num2 = (Integer) obj;
                HomeTimeFragment homeTimeFragment5 = this.fragment;
                if (((HomeTimeBinding) homeTimeFragment5.mBinding).styleTwoBox.isChecked()) {
                    n0_2 manager2 = homeTimeFragment5.fragmentManager;
                    androidx.fragment.app.a_2 transaction2 = new androidx.fragment.app.a_2(manager2);
                    DelayFragment delayFragment = new DelayFragment();
                    delayFragment.styleIndex = num2.intValue();
                    transaction2.h(R$id.modeFrame, delayFragment);
                    transaction2.d(false);
                    return;
                }
                return;
            case 11:
                ((HomeTimeBinding) this.fragment.mBinding).countText.setText((String) obj);
                return;
            default:
                ((HomeTimeBinding) this.fragment.mBinding).millisecondsText.setText(String.format(Locale.CHINA, "%d ms", (Integer) obj));
                return;
        }
    }

}
