package app.clock.color;

import android.graphics.Typeface;
import android.view.View;

import app.clock.binding.ClockStyleBinding;

import com.fd.clock.R;

/**
 * ClockStyleFragment's switches and part buttons. Kind 0 follows the font colour, 1 the font
 * family; 2 to 8 show or hide year, month, day, week, am/pm, source and delay. Each stores its
 * state under the key the home clock reads; ClockRefreshTask redraws the preview from the flags.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final ClockStyleFragment fragment;

    public ToggleClickListener(ClockStyleFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ClockStyleBinding binding = fragment.binding;
        switch (kind) {
            case 0:
                // A Switch has already toggled itself when its click listener runs.
                fragment.prefs.putBoolean("clock_font_color_key", binding.followFontColor.isChecked());
                return;
            case 1:
                fragment.prefs.putBoolean("clock_font_family_key", binding.followFontFamily.isChecked());
                binding.homeClockStyle.time.setTypeface(binding.followFontFamily.isChecked()
                        ? Typeface.SANS_SERIF : fragment.fontFamilyPicker.typeface);
                return;
            case 2:
                fragment.showYear = toggle(view, !fragment.showYear, "clock_year_show_key");
                return;
            case 3:
                fragment.showMonth = toggle(view, !fragment.showMonth, "clock_month_show_key");
                return;
            case 4:
                fragment.showDay = toggle(view, !fragment.showDay, "clock_day_show_key");
                return;
            case 5:
                fragment.showWeek = toggle(view, !fragment.showWeek, "clock_week_show_key");
                return;
            case 6:
                fragment.showMorningAndNoon = toggle(view, !fragment.showMorningAndNoon, "clock_am_pm_show_key");
                // The refresh only writes the am/pm text, so its visibility is set here.
                binding.homeClockStyle.amOrPm.setVisibility(fragment.showMorningAndNoon ? View.VISIBLE : View.GONE);
                return;
            case 7:
                fragment.showSource = toggle(view, !fragment.showSource, "clock_connect_show_key");
                return;
            default:
                fragment.showDelay = toggle(view, !fragment.showDelay, "clock_delay_show_key");
                return;
        }
    }

    // Gives the part button the background of its new state and stores it.
    private boolean toggle(View button, boolean show, String key) {
        button.setBackgroundResource(show ? R.drawable.font_family_selected_bg : R.drawable.font_family_unselected_bg);
        fragment.prefs.putBoolean(key, show);
        return show;
    }
}
