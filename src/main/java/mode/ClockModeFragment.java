package mode;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.fd.clock.R;

import app.clock.color.FontFamilyPanel;
import app.clock.ui.ClockThread;
import storage.PrefsManager;
import viewmodel.ClockViewModel;

/**
 * Clock mode of the home tab (in modeFrame): the selected platform's date, weekday, am/pm, time,
 * name and delay in one of the five clock styles. The parts hidden on the clock style page stay
 * hidden, and the time takes the font colour and font chosen there.
 */
public class ClockModeFragment extends Fragment {
    static final int[] LAYOUTS = {R.layout.home_clock_style_1, R.layout.home_clock_style_2,
            R.layout.home_clock_style_3, R.layout.home_clock_style_4, R.layout.home_clock_style_5};

    // index into the clock styles, 0..4 (pref clock_style_key)
    public int style;

    public ClockModeFragment() {
    }

    public ClockModeFragment(int style) {
        this.style = style;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LAYOUTS[Math.max(0, Math.min(style, LAYOUTS.length - 1))], container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ClockViewModel viewModel = new ViewModelProvider(requireActivity()).get(ClockViewModel.class);
        showDate(this, view, viewModel);
        showText(this, view, R.id.time, viewModel.getTimeText());
        showText(this, view, R.id.delay, viewModel.getDelay());
        showPart(this, view, viewModel.clockYearShow, R.id.year, R.id.yearUnit);
        showPart(this, view, viewModel.clockMonthShow, R.id.month, R.id.monthUnit);
        showPart(this, view, viewModel.clockDayShow, R.id.day, R.id.dayUnit);
        showPart(this, view, viewModel.clockWeekShow, R.id.week);
        showPart(this, view, viewModel.clockAmPmShow, R.id.amOrPm);
        showPart(this, view, viewModel.clockConnectShow, R.id.platFormTitle, R.id.platForm);
        showPart(this, view, viewModel.clockDelayShow, R.id.delayTitle, R.id.delay, R.id.delayUnit);
        showFont(this, view, viewModel.clockFontFamily, "clock_font_color", "clock_font", "clock_font_style");
    }

    // The date parts and platform name both modes show.
    static void showDate(Fragment owner, View view, ClockViewModel viewModel) {
        showText(owner, view, R.id.year, viewModel.year);
        showText(owner, view, R.id.month, viewModel.month);
        showText(owner, view, R.id.day, viewModel.day);
        showText(owner, view, R.id.week, viewModel.weekday);
        showText(owner, view, R.id.amOrPm, viewModel.getAmPm());
        showText(owner, view, R.id.platForm, viewModel.getPlatform());
    }

    static void showText(Fragment owner, View view, int id, LiveData<? extends CharSequence> data) {
        TextView textView = view.findViewById(id);
        data.observe(owner.getViewLifecycleOwner(), textView::setText);
    }

    // The time takes the stored font colour, and the system font while the style follows it, else
    // the stored font, as the style pages' previews show them; read again at each home start.
    static void showFont(Fragment owner, View view, LiveData<Boolean> followFamily, String colorKey, String familyKey, String styleKey) {
        TextView time = view.findViewById(R.id.time);
        followFamily.observe(owner.getViewLifecycleOwner(), follow -> {
            PrefsManager prefs = PrefsManager.getInstance(owner.requireContext());
            time.setTextColor(ClockThread.colorOf(prefs.preferences.getString(colorKey, "black")));
            time.setTypeface(Boolean.FALSE.equals(follow)
                    ? FontFamilyPanel.typefaceOf(owner.requireContext(), prefs, familyKey, styleKey) : Typeface.SANS_SERIF);
        });
    }

    // Shows the views while the flag is true or unset, hides them when it is false.
    static void showPart(Fragment owner, View view, LiveData<Boolean> shown, int... ids) {
        shown.observe(owner.getViewLifecycleOwner(), value -> {
            for (int id : ids) {
                view.findViewById(id).setVisibility(Boolean.FALSE.equals(value) ? View.GONE : View.VISIBLE);
            }
        });
    }
}
