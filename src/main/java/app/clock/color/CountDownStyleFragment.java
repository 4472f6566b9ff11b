/*
 * Lets the user style a countdown clock and shows the result live in an embedded preview.
 * inflateBinding builds the view binding, and setupViews loads eight show flags and two follow
 * switches from PrefsManager and creates two colour pickers and a font panel. onStart places those
 * three as child fragments and starts a refresh thread, which onStop interrupts. On each tick
 * refreshPreview redraws the time and date parts from the current clock, the stored colours and
 * the flags. onClick flips a flag, writes it to preferences and updates the preview at once, and
 * the font panel reports a new font back through onFontFamilyChanged.
 */
package app.clock.color;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fd.clock.R;

import app.clock.ui.ClockThread;
import app.listener.DelayedRunnable;
import base.BaseFragment;
import databinding.CountDownPreviewBinding;
import databinding.CountDownStyleBinding;
import storage.PrefsManager;
import util.DateFormatter;

/**
 * Serves as the click listener for all ten toggle views and as the FontFamilyListener of its own
 * font panel.
 */
public class CountDownStyleFragment extends BaseFragment<CountDownStyleBinding> implements FontFamilyListener, View.OnClickListener {

    /**
     * Each show flag mirrors a countdown_*_show_key preference. setupViews loads it, onClick flips
     * it and writes it back, and refreshPreview reads it on every tick to set the visibility of
     * the matching preview views.
     */
    public boolean showYear;

    public boolean showMonth;

    public boolean showDay;

    public boolean showWeek;

    public boolean showAmPm;

    public boolean showConnect;

    public boolean showDelay;

    public boolean showLink;

    /**
     * Edits the colour stored under count_down_font_color, which refreshPreview applies to the
     * whole time text.
     */
    public ColorPickerFragment fontColorPicker;

    /**
     * Edits count_down_million_second_color, which refreshPreview uses for the part after the
     * seconds only while followFontColor is off. onStart places this picker in the lastFragment
     * container.
     */
    public ColorPickerFragment millisecondColorPicker;

    /**
     * Stores its choice under count_down_font_family and count_down_font_family_style. Its
     * typeface field is read by setupViews, refreshPreview and onClick.
     */
    public FontFamilyPanel fontFamilyPanel;

    public PrefsManager prefs;

    /**
     * A new thread is created on each onStart and interrupted on each onStop, so one refresh loop
     * belongs to each started period.
     */
    public Thread refreshThread;

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // The view is inflated without being attached to the container. The root must be a
        // LinearLayout, since the return statement casts it.
        View view = inflater.inflate(R.layout.fragment_count_down_style, container, false);
        // id of the view looked up last, reported when it is missing
        int id = R.id.clockFontFamily;
        missing:
        {
            // clockFontFamily, fontColorFragment and lastFragment are only checked for presence
            // and are not kept in the binding. onStart fills these containers with child fragments
            // by id, so they must exist.
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missing;
            }
            id = R.id.countDownDay;
            TextView countDownDay = ViewBindings.findChildViewById(view, id);
            if (countDownDay == null) {
                break missing;
            }
            id = R.id.countDownDelay;
            TextView countDownDelay = ViewBindings.findChildViewById(view, id);
            if (countDownDelay == null) {
                break missing;
            }
            id = R.id.countDownLink1;
            TextView countDownLink1 = ViewBindings.findChildViewById(view, id);
            if (countDownLink1 == null) {
                break missing;
            }
            id = R.id.countDownMonth;
            TextView countDownMonth = ViewBindings.findChildViewById(view, id);
            if (countDownMonth == null) {
                break missing;
            }
            id = R.id.countDownMorningAndNoon;
            TextView countDownMorningAndNoon = ViewBindings.findChildViewById(view, id);
            if (countDownMorningAndNoon == null) {
                break missing;
            }
            id = R.id.countDownSource;
            TextView countDownSource = ViewBindings.findChildViewById(view, id);
            if (countDownSource == null) {
                break missing;
            }
            id = R.id.countDownWeek1;
            TextView countDownWeek1 = ViewBindings.findChildViewById(view, id);
            if (countDownWeek1 == null) {
                break missing;
            }
            id = R.id.countDownYear;
            TextView countDownYear = ViewBindings.findChildViewById(view, id);
            if (countDownYear == null) {
                break missing;
            }
            id = R.id.followFontColor;
            Switch followFontColor = ViewBindings.findChildViewById(view, id);
            if (followFontColor == null) {
                break missing;
            }
            id = R.id.followFontFamily;
            Switch followFontFamily = ViewBindings.findChildViewById(view, id);
            if (followFontFamily == null) {
                break missing;
            }
            id = R.id.fontColorFragment;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missing;
            }
            id = R.id.home_count_down_style;
            // The preview is an included layout, so its children are looked up inside it and not
            // in the fragment root.
            View preview = ViewBindings.findChildViewById(view, id);
            if (preview == null) {
                break missing;
            }
            // views of the included preview layout
            int previewId = R.id.amOrPm;
            // A missing preview child falls through to the code after this block. It is reported
            // by previewId through the preview's resources, while a missing outer view is reported
            // by id.
            previewMissing:
            {
                TextView amOrPm = ViewBindings.findChildViewById(preview, previewId);
                if (amOrPm == null) {
                    break previewMissing;
                }
                previewId = R.id.day;
                TextView day = ViewBindings.findChildViewById(preview, previewId);
                if (day == null) {
                    break previewMissing;
                }
                previewId = R.id.dayUnit;
                TextView dayUnit = ViewBindings.findChildViewById(preview, previewId);
                if (dayUnit == null) {
                    break previewMissing;
                }
                previewId = R.id.delayNum;
                TextView delayNum = ViewBindings.findChildViewById(preview, previewId);
                if (delayNum == null) {
                    break previewMissing;
                }
                previewId = R.id.delayTitle;
                TextView delayTitle = ViewBindings.findChildViewById(preview, previewId);
                if (delayTitle == null) {
                    break previewMissing;
                }
                previewId = R.id.delayUnit;
                TextView delayUnit = ViewBindings.findChildViewById(preview, previewId);
                if (delayUnit == null) {
                    break previewMissing;
                }
                previewId = R.id.link;
                TextView link = ViewBindings.findChildViewById(preview, previewId);
                if (link == null) {
                    break previewMissing;
                }
                previewId = R.id.linkTitle;
                TextView linkTitle = ViewBindings.findChildViewById(preview, previewId);
                if (linkTitle == null) {
                    break previewMissing;
                }
                previewId = R.id.month;
                TextView month = ViewBindings.findChildViewById(preview, previewId);
                if (month == null) {
                    break previewMissing;
                }
                previewId = R.id.monthUnit;
                TextView monthUnit = ViewBindings.findChildViewById(preview, previewId);
                if (monthUnit == null) {
                    break previewMissing;
                }
                previewId = R.id.platForm;
                TextView platForm = ViewBindings.findChildViewById(preview, previewId);
                if (platForm == null) {
                    break previewMissing;
                }
                previewId = R.id.platFormTitle;
                TextView platFormTitle = ViewBindings.findChildViewById(preview, previewId);
                if (platFormTitle == null) {
                    break previewMissing;
                }
                previewId = R.id.time;
                TextView time = ViewBindings.findChildViewById(preview, previewId);
                if (time == null) {
                    break previewMissing;
                }
                previewId = R.id.title;
                // title must exist but is not passed to CountDownPreviewBinding.
                if (ViewBindings.findChildViewById(preview, previewId) == null) {
                    break previewMissing;
                }
                previewId = R.id.week;
                TextView week = ViewBindings.findChildViewById(preview, previewId);
                if (week == null) {
                    break previewMissing;
                }
                previewId = R.id.year;
                TextView year = ViewBindings.findChildViewById(preview, previewId);
                if (year == null) {
                    break previewMissing;
                }
                previewId = R.id.yearUnit;
                TextView yearUnit = ViewBindings.findChildViewById(preview, previewId);
                if (yearUnit == null) {
                    break previewMissing;
                }
                CountDownPreviewBinding previewBinding = new CountDownPreviewBinding((LinearLayout) preview, amOrPm,
                        day, dayUnit, delayNum, delayTitle, delayUnit,
                        link, linkTitle, month, monthUnit, platForm,
                        platFormTitle, time, week, year, yearUnit);
                // lastFragment is checked only after the preview binding is built. Breaking out of
                // missing skips the preview throw, so a missing lastFragment is reported by id.
                id = R.id.lastFragment;
                if (ViewBindings.findChildViewById(view, id) == null) {
                    break missing;
                }
                return new CountDownStyleBinding((LinearLayout) view, countDownDay,
                        countDownDelay, countDownLink1, countDownMonth, countDownMorningAndNoon, countDownSource,
                        countDownWeek1, countDownYear, followFontColor, followFontFamily, previewBinding);
            }
            // This is reached only by a break out of previewMissing, so previewId names the child
            // that was not found.
            String resourceName = preview.getResources().getResourceName(previewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // getResourceName gives the full package:type/entry name, so the exception names the exact
        // layout id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        prefs = PrefsManager.getInstance(requireContext().getApplicationContext());
        // Both follow switches default to on when nothing has been stored yet.
        binding.followFontColor.setChecked(prefs.preferences.getBoolean("countdown_font_color_key", true));
        binding.followFontFamily.setChecked(prefs.preferences.getBoolean("countdown_font_family_key", true));
        // Clicks on the switches reach onClick, which stores their new state.
        binding.followFontColor.setOnClickListener(this);
        binding.followFontFamily.setOnClickListener(this);
        // The pickers and the panel are only created here and are attached in onStart, so
        // setupViews must have run before onStart commits them.
        fontColorPicker = new ColorPickerFragment("count_down_font_color");
        millisecondColorPicker = new ColorPickerFragment("count_down_million_second_color");
        fontFamilyPanel = new FontFamilyPanel("count_down_font_family", "count_down_font_family_style");
        // The second argument tells the two colour listeners apart: 0 for the font-colour picker
        // and 1 for the millisecond picker.
        fontColorPicker.colorListener = new CountDownColorListener(this, 0);
        millisecondColorPicker.colorListener = new CountDownColorListener(this, 1);
        fontFamilyPanel.setOnFontFamilySelectedListener(this);
        // Every show flag defaults to true, so with no stored values all preview parts start
        // visible.
        showYear = prefs.preferences.getBoolean("countdown_year_show_key", true);
        showMonth = prefs.preferences.getBoolean("countdown_month_show_key", true);
        showDay = prefs.preferences.getBoolean("countdown_day_show_key", true);
        showWeek = prefs.preferences.getBoolean("countdown_week_show_key", true);
        showAmPm = prefs.preferences.getBoolean("countdown_am_pm_show_key", true);
        showConnect = prefs.preferences.getBoolean("countdown_connect_show_key", true);
        showDelay = prefs.preferences.getBoolean("countdown_delay_show_key", true);
        showLink = prefs.preferences.getBoolean("countdown_link_show_key", true);
        // Only the set flags get the selected background here. Cleared ones keep the background
        // the layout gives them until onClick swaps the drawables.
        if (showYear) {
            binding.countDownYear.setBackgroundResource(R.drawable.font_family_selected_bg);
        }
        if (showMonth) {
            binding.countDownMonth.setBackgroundResource(R.drawable.font_family_selected_bg);
        }
        if (showDay) {
            binding.countDownDay.setBackgroundResource(R.drawable.font_family_selected_bg);
        }
        if (showWeek) {
            binding.countDownWeek1.setBackgroundResource(R.drawable.font_family_selected_bg);
        }
        if (showAmPm) {
            binding.countDownMorningAndNoon.setBackgroundResource(R.drawable.font_family_selected_bg);
        }
        if (showConnect) {
            binding.countDownSource.setBackgroundResource(R.drawable.font_family_selected_bg);
        }
        if (showDelay) {
            binding.countDownDelay.setBackgroundResource(R.drawable.font_family_selected_bg);
        }
        if (showLink) {
            binding.countDownLink1.setBackgroundResource(R.drawable.font_family_selected_bg);
        }
        binding.countDownYear.setOnClickListener(this);
        binding.countDownMonth.setOnClickListener(this);
        binding.countDownDay.setOnClickListener(this);
        binding.countDownWeek1.setOnClickListener(this);
        binding.countDownMorningAndNoon.setOnClickListener(this);
        binding.countDownSource.setOnClickListener(this);
        binding.countDownDelay.setOnClickListener(this);
        binding.countDownLink1.setOnClickListener(this);
        // The panel was just created and has not run loadTypeface yet, so its typeface is still
        // null in the else branch. refreshPreview applies the font once it is loaded.
        if (binding.followFontFamily.isChecked()) {
            binding.homeCountDownStyle.time.setTypeface(Typeface.SANS_SERIF);
        } else {
            binding.homeCountDownStyle.time.setTypeface(fontFamilyPanel.typeface);
        }
        // The connection label and the delay number are fixed texts written once here.
        // refreshPreview changes only their visibility, never their text.
        binding.homeCountDownStyle.platForm.setText("系统");
        binding.homeCountDownStyle.delayNum.setText("0");
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each container gets its own transaction. Replacing by container id means a later onStart
        // swaps in the same instances again instead of stacking copies. Commit schedules the
        // change and does not run it at once.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fontColorFragment, fontColorPicker);
        transaction.commit();
        transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.lastFragment, millisecondColorPicker);
        transaction.commit();
        transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.clockFontFamily, fontFamilyPanel);
        transaction.commit();
        // A Java Thread can be started only once, so every onStart needs a fresh one. The runnable
        // is given this fragment to call back into.
        refreshThread = new Thread(new DelayedRunnable(19, this));
        refreshThread.start();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The thread is only interrupted here. The field keeps the old thread until the next
        // onStart replaces it.
        refreshThread.interrupt();
    }

    /**
     * Run by DelayedRunnable 19 on the UI thread: the preview shows the present time in the chosen
     * colours (the tenths in the millisecond colour unless they follow the font colour), its parts
     * as the flags say, and the chosen font unless it follows the system font.
     */
    public final void refreshPreview() {
        // One timestamp feeds every field, so the time and date texts of one tick always agree,
        // even across midnight.
        long now = System.currentTimeMillis();
        CountDownPreviewBinding preview = binding.homeCountDownStyle;
        // HH:mm:ss takes exactly 8 characters, so offset 8 is the dot. In "14:05:09.…" the span
        // therefore covers the dot and the digits after it.
        SpannableString time = new SpannableString(DateFormatter.format(now, "HH:mm:ss.S"));
        // While followFontColor is on, no span is added and the fraction takes the font colour set
        // below.
        if (!binding.followFontColor.isChecked()) {
            time.setSpan(new ForegroundColorSpan(ClockThread.colorOf(
                    prefs.preferences.getString("count_down_million_second_color", "black"))), 8, time.length(), 0);
        }
        preview.time.setText(time);
        // setTextColor colours the whole text, and the span, where present, overrides it for the
        // fraction only.
        preview.time.setTextColor(ClockThread.colorOf(prefs.preferences.getString("count_down_font_color", "black")));
        // This is skipped while the panel's typeface is still null. With followFontFamily on, the
        // sans-serif font set elsewhere stays in place.
        if (!binding.followFontFamily.isChecked() && fontFamilyPanel.typeface != null) {
            preview.time.setTypeface(fontFamilyPanel.typeface);
        }
        preview.year.setText(DateFormatter.format(now, "yyyy"));
        preview.month.setText(DateFormatter.format(now, "MM"));
        preview.day.setText(DateFormatter.format(now, "dd"));
        // EEEE asks for the full weekday name and "a" for the am/pm marker.
        preview.week.setText(DateFormatter.format(now, "EEEE"));
        preview.amOrPm.setText(DateFormatter.format(now, "a"));
        // Hidden parts become INVISIBLE and keep their space, so the preview does not shift. Only
        // the connection pair uses GONE and collapses, matching onClick.
        int hidden = View.INVISIBLE;
        preview.year.setVisibility(showYear ? View.VISIBLE : hidden);
        preview.yearUnit.setVisibility(showYear ? View.VISIBLE : hidden);
        preview.month.setVisibility(showMonth ? View.VISIBLE : hidden);
        preview.monthUnit.setVisibility(showMonth ? View.VISIBLE : hidden);
        preview.day.setVisibility(showDay ? View.VISIBLE : hidden);
        preview.dayUnit.setVisibility(showDay ? View.VISIBLE : hidden);
        preview.week.setVisibility(showWeek ? View.VISIBLE : hidden);
        preview.amOrPm.setVisibility(showAmPm ? View.VISIBLE : hidden);
        preview.platForm.setVisibility(showConnect ? View.VISIBLE : View.GONE);
        preview.platFormTitle.setVisibility(showConnect ? View.VISIBLE : View.GONE);
        preview.delayNum.setVisibility(showDelay ? View.VISIBLE : hidden);
        preview.delayUnit.setVisibility(showDelay ? View.VISIBLE : hidden);
        preview.delayTitle.setVisibility(showDelay ? View.VISIBLE : hidden);
        preview.link.setVisibility(showLink ? View.VISIBLE : hidden);
        preview.linkTitle.setVisibility(showLink ? View.VISIBLE : hidden);
    }

    @Override
    public final void onFontFamilyChanged(Typeface typeface) {
        // A font picked in the panel turns followFontFamily off and stores that state, so
        // refreshPreview and the next setupViews both use the panel's font. When called from
        // onClick the switch is already off, and this call changes nothing.
        binding.followFontFamily.setChecked(false);
        prefs.putBoolean("countdown_font_family_key", binding.followFontFamily.isChecked());
        // The font is applied at once instead of waiting for the next refreshPreview tick.
        binding.homeCountDownStyle.time.setTypeface(typeface);
    }

    @Override
    public final void onClick(final View view) {
        // Each branch flips one show flag, swaps its button background, stores the new value and
        // updates the matching preview views at once. Only the branch whose view was clicked acts.
        if (view == binding.countDownYear) {
            // For example, with showYear true a click stores false and hides year and yearUnit,
            // and a second click shows both again.
            if (showYear) {
                binding.countDownYear.setBackgroundResource(R.drawable.font_family_unselected_bg);
                showYear = false;
                prefs.putBoolean("countdown_year_show_key", false);
                binding.homeCountDownStyle.year.setVisibility(View.INVISIBLE);
                binding.homeCountDownStyle.yearUnit.setVisibility(View.INVISIBLE);
            } else {
                binding.countDownYear.setBackgroundResource(R.drawable.font_family_selected_bg);
                showYear = true;
                prefs.putBoolean("countdown_year_show_key", true);
                binding.homeCountDownStyle.year.setVisibility(View.VISIBLE);
                binding.homeCountDownStyle.yearUnit.setVisibility(View.VISIBLE);
            }
        }
        if (view == binding.countDownMonth) {
            if (showMonth) {
                binding.countDownMonth.setBackgroundResource(R.drawable.font_family_unselected_bg);
                showMonth = false;
                prefs.putBoolean("countdown_month_show_key", false);
                binding.homeCountDownStyle.month.setVisibility(View.INVISIBLE);
                binding.homeCountDownStyle.monthUnit.setVisibility(View.INVISIBLE);
            } else {
                binding.countDownMonth.setBackgroundResource(R.drawable.font_family_selected_bg);
                showMonth = true;
                prefs.putBoolean("countdown_month_show_key", true);
                binding.homeCountDownStyle.month.setVisibility(View.VISIBLE);
                binding.homeCountDownStyle.monthUnit.setVisibility(View.VISIBLE);
            }
        }
        if (view == binding.countDownDay) {
            if (showDay) {
                binding.countDownDay.setBackgroundResource(R.drawable.font_family_unselected_bg);
                showDay = false;
                prefs.putBoolean("countdown_day_show_key", false);
                binding.homeCountDownStyle.day.setVisibility(View.INVISIBLE);
                binding.homeCountDownStyle.dayUnit.setVisibility(View.INVISIBLE);
            } else {
                binding.countDownDay.setBackgroundResource(R.drawable.font_family_selected_bg);
                showDay = true;
                prefs.putBoolean("countdown_day_show_key", true);
                binding.homeCountDownStyle.day.setVisibility(View.VISIBLE);
                binding.homeCountDownStyle.dayUnit.setVisibility(View.VISIBLE);
            }
        }
        if (view == binding.countDownWeek1) {
            if (showWeek) {
                binding.countDownWeek1.setBackgroundResource(R.drawable.font_family_unselected_bg);
                showWeek = false;
                prefs.putBoolean("countdown_week_show_key", false);
                binding.homeCountDownStyle.week.setVisibility(View.INVISIBLE);
            } else {
                binding.countDownWeek1.setBackgroundResource(R.drawable.font_family_selected_bg);
                showWeek = true;
                prefs.putBoolean("countdown_week_show_key", true);
                binding.homeCountDownStyle.week.setVisibility(View.VISIBLE);
            }
        }
        if (view == binding.countDownMorningAndNoon) {
            if (showAmPm) {
                binding.countDownMorningAndNoon.setBackgroundResource(R.drawable.font_family_unselected_bg);
                showAmPm = false;
                prefs.putBoolean("countdown_am_pm_show_key", false);
                binding.homeCountDownStyle.amOrPm.setVisibility(View.INVISIBLE);
            } else {
                binding.countDownMorningAndNoon.setBackgroundResource(R.drawable.font_family_selected_bg);
                showAmPm = true;
                prefs.putBoolean("countdown_am_pm_show_key", true);
                binding.homeCountDownStyle.amOrPm.setVisibility(View.VISIBLE);
            }
        }
        if (view == binding.countDownSource) {
            if (showConnect) {
                binding.countDownSource.setBackgroundResource(R.drawable.font_family_unselected_bg);
                showConnect = false;
                prefs.putBoolean("countdown_connect_show_key", false);
                // GONE here matches refreshPreview, which also collapses the connection pair.
                binding.homeCountDownStyle.platForm.setVisibility(View.GONE);
                binding.homeCountDownStyle.platFormTitle.setVisibility(View.GONE);
            } else {
                binding.countDownSource.setBackgroundResource(R.drawable.font_family_selected_bg);
                showConnect = true;
                prefs.putBoolean("countdown_connect_show_key", true);
                binding.homeCountDownStyle.platForm.setVisibility(View.VISIBLE);
                binding.homeCountDownStyle.platFormTitle.setVisibility(View.VISIBLE);
            }
        }
        if (view == binding.countDownDelay) {
            if (showDelay) {
                binding.countDownDelay.setBackgroundResource(R.drawable.font_family_unselected_bg);
                showDelay = false;
                prefs.putBoolean("countdown_delay_show_key", false);
                binding.homeCountDownStyle.delayNum.setVisibility(View.INVISIBLE);
                binding.homeCountDownStyle.delayUnit.setVisibility(View.INVISIBLE);
                binding.homeCountDownStyle.delayTitle.setVisibility(View.INVISIBLE);
            } else {
                binding.countDownDelay.setBackgroundResource(R.drawable.font_family_selected_bg);
                showDelay = true;
                prefs.putBoolean("countdown_delay_show_key", true);
                binding.homeCountDownStyle.delayNum.setVisibility(View.VISIBLE);
                binding.homeCountDownStyle.delayUnit.setVisibility(View.VISIBLE);
                binding.homeCountDownStyle.delayTitle.setVisibility(View.VISIBLE);
            }
        }
        if (view == binding.countDownLink1) {
            if (showLink) {
                binding.countDownLink1.setBackgroundResource(R.drawable.font_family_unselected_bg);
                showLink = false;
                prefs.putBoolean("countdown_link_show_key", false);
                binding.homeCountDownStyle.linkTitle.setVisibility(View.INVISIBLE);
                binding.homeCountDownStyle.link.setVisibility(View.INVISIBLE);
            } else {
                binding.countDownLink1.setBackgroundResource(R.drawable.font_family_selected_bg);
                showLink = true;
                prefs.putBoolean("countdown_link_show_key", true);
                binding.homeCountDownStyle.linkTitle.setVisibility(View.VISIBLE);
                binding.homeCountDownStyle.link.setVisibility(View.VISIBLE);
            }
        }
        // A Switch toggles itself before it calls its click listener, so isChecked is already the
        // new state. The colour change appears on the next refreshPreview, which reads the switch
        // on each tick.
        if (view == binding.followFontColor) {
            prefs.putBoolean("countdown_font_color_key", binding.followFontColor.isChecked());
        }
        if (view == binding.followFontFamily) {
            prefs.putBoolean("countdown_font_family_key", binding.followFontFamily.isChecked());
            // When the switch is on, sans-serif applies at once. When it is off, the panel's
            // current font goes through onFontFamilyChanged, which also stores false again.
            if (binding.followFontFamily.isChecked()) {
                binding.homeCountDownStyle.time.setTypeface(Typeface.SANS_SERIF);
            } else {
                onFontFamilyChanged(fontFamilyPanel.typeface);
            }
        }
    }
}
