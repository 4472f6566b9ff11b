/*
 * Picks one of six countdown layouts by styleIndex, then binds the activity-scoped
 * ClockViewModel's data to that layout through ClockModeFragment's static helpers, each observer
 * tied to the view's lifecycle.
 */
package mode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.fd.clock.R;

import viewmodel.ClockViewModel;

/**
 * Countdown mode of the home tab (in modeFrame): the time left until the item shown on home, its
 * title and link, with the date, platform and delay, in one of the six countdown styles.
 */
public class CountdownModeFragment extends Fragment {
    /**
     * styleIndex is clamped to 0..5 before use: 7 selects style 6's layout (index 5) and -1
     * selects the first.
     */
    static final int[] LAYOUTS = {R.layout.home_count_down_style_1, R.layout.home_count_down_style_2,
            R.layout.home_count_down_style_3, R.layout.home_count_down_style_4,
            R.layout.home_count_down_style_5, R.layout.home_count_down_style_6};

    // index into the countdown styles (pref countdown_clock_style_key)
    public int styleIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LAYOUTS[Math.max(0, Math.min(styleIndex, LAYOUTS.length - 1))], container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Scoped to the activity, so the same view model instance is shared with
        // ClockModeFragment.
        ClockViewModel viewModel = new ViewModelProvider(requireActivity()).get(ClockViewModel.class);
        ClockModeFragment.showDate(this, view, viewModel);
        // The time view shows countdownText instead of the clock mode's time text.
        ClockModeFragment.showText(this, view, R.id.time, viewModel.countdownText);
        ClockModeFragment.showText(this, view, R.id.title, viewModel.topCardTitle);
        ClockModeFragment.showText(this, view, R.id.link, viewModel.linkUrl);
        // The delay goes into delayNum here, and the delay flag below hides delayNum with its
        // title and unit.
        ClockModeFragment.showText(this, view, R.id.delayNum, viewModel.getDelay());
        ClockModeFragment.showPart(this, view, viewModel.countdownYearShow, R.id.year, R.id.yearUnit);
        ClockModeFragment.showPart(this, view, viewModel.countdownMonthShow, R.id.month, R.id.monthUnit);
        ClockModeFragment.showPart(this, view, viewModel.countdownDayShow, R.id.day, R.id.dayUnit);
        ClockModeFragment.showPart(this, view, viewModel.countdownWeekShow, R.id.week);
        ClockModeFragment.showPart(this, view, viewModel.countdownAmPmShow, R.id.amOrPm);
        ClockModeFragment.showPart(this, view, viewModel.countdownConnectShow, R.id.platFormTitle, R.id.platForm);
        ClockModeFragment.showPart(this, view, viewModel.countdownDelayShow, R.id.delayTitle, R.id.delayNum, R.id.delayUnit);
        ClockModeFragment.showPart(this, view, viewModel.countdownLinkShow, R.id.linkTitle, R.id.link);
        // Uses the countdown keys, separate from the clock mode's, so each mode keeps its own font
        // colour and font.
        ClockModeFragment.showFont(this, view, viewModel.countdownFontFamily, "count_down_font_color", "count_down_font_family", "count_down_font_family_style");
    }
}
