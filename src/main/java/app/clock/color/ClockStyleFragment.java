/*
 * Hosts the clock style settings screen: it binds a preview clock and a row of toggle chips, loads
 * display flags and follow-switches from stored preferences, and embeds two colour pickers and a
 * font picker as child fragments. initViews creates the pickers, flags and listeners, onStart
 * places the pickers into their containers and starts a background thread, and onStop interrupts
 * that thread. The public binding and flags are read by ClockRefreshTask, which reaches this
 * fragment through the owner of a DelayedRunnable and redraws the preview. Colour and font choices
 * go back into preferences through the listeners wired in initViews.
 */
package app.clock.color;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.viewbinding.ViewBinding;
import base.BaseFragment;
import app.clock.binding.ClockStyleBinding;
import app.clock.ui.ClockThread;
import app.listener.DelayedRunnable;
import storage.PrefsManager;

import androidx.viewbinding.ViewBindings;
import com.fd.clock.R;
import app.clock.binding.HomeClockStyleBinding;

public class ClockStyleFragment extends BaseFragment<ClockStyleBinding> implements FontFamilyListener
{
	/**
	 * Created anew in each onStart and interrupted in onStop, so each visible period runs its own
	 * thread.
	 */
	public Thread refreshThread;

	/**
	 * Loaded in initViews from the *_show_key preferences. ClockRefreshTask reads every one except
	 * showWeek to show or hide parts of the preview, while showWeek only decides the chip
	 * background here.
	 */
	public boolean showYear, showMonth, showDay, showWeek, showMorningAndNoon, showSource, showDelay;

	/**
	 * Both are created in initViews. fontColorPicker edits clock_font_color and
	 * millisecondColorPicker edits clock_million_second_color.
	 */
	public ColorPickerFragment fontColorPicker, millisecondColorPicker;

	public FontFamilyPanel fontFamilyPicker;

	/**
	 * Assigned in initViews. getPrefColor, onFontFamilyChanged and OnColorPickedListener all read
	 * it, so they need initViews to have run first.
	 */
	public PrefsManager prefs;

	@Override
	public final void onStart()
	{
		super.onStart();
		// The three pickers are created in initViews, so onStart depends on initViews having run
		// before it. Each picker goes into its own transaction, and commit applies it
		// asynchronously.
		final FragmentManager fragmentManager = getChildFragmentManager();
		final FragmentTransaction fontColorTransaction = fragmentManager.beginTransaction();
		fontColorTransaction.replace(R.id.fontColorFragment, fontColorPicker);
		fontColorTransaction.commit();
		final FragmentTransaction millisecondColorTransaction = fragmentManager.beginTransaction();
		millisecondColorTransaction.replace(R.id.lastFragment, millisecondColorPicker);
		millisecondColorTransaction.commit();
		final FragmentTransaction fontFamilyTransaction = fragmentManager.beginTransaction();
		fontFamilyTransaction.replace(R.id.clockFontFamily, fontFamilyPicker);
		fontFamilyTransaction.commit();
		// This fragment is passed as the runnable's owner. ClockRefreshTask casts that owner back
		// to ClockStyleFragment to reach binding and the flags.
		refreshThread = new Thread(new DelayedRunnable(18, this));
		refreshThread.start();
	}

	@Override
	public final void onStop()
	{
		super.onStop();
		// refreshThread is assigned only in onStart, so reaching this before onStart throws
		// NullPointerException.
		refreshThread.interrupt();
	}

	@Override
	public final ViewBinding createBinding(final LayoutInflater inflater, final ViewGroup container)
	{
		// The layout is inflated without attaching it. Every required view is then looked up in
		// turn, and id or homeId is set before each lookup so that a missing view can be named in
		// the thrown exception.
		final View root = inflater.inflate(R.layout.fragment_clock_style, container, false);
		// id of the view looked up last; named in the exception when it is missing
		int id = R.id.clockDay;
		// Breaking out of this block skips the return and falls through to the throw that names
		// the current id, resolved from root.
		missingInRoot:
		{
			final TextView clockDay = ViewBindings.findChildViewById(root, id);
			if (clockDay == null) break missingInRoot;
			id = R.id.clockDelay;
			final TextView clockDelay = ViewBindings.findChildViewById(root, id);
			if (clockDelay == null) break missingInRoot;
			id = R.id.clockFontFamily;
			// The clockFontFamily, fontColorFragment and lastFragment containers are only checked
			// for presence and are not kept in the binding. onStart later places the pickers into them
			// by id.
			if (ViewBindings.findChildViewById(root, id) == null) break missingInRoot;
			id = R.id.clockMonth;
			final TextView clockMonth = ViewBindings.findChildViewById(root, id);
			if (clockMonth == null) break missingInRoot;
			id = R.id.clockMorningAndNoon;
			final TextView clockMorningAndNoon = ViewBindings.findChildViewById(root, id);
			if (clockMorningAndNoon == null) break missingInRoot;
			id = R.id.clockSource;
			final TextView clockSource = ViewBindings.findChildViewById(root, id);
			if (clockSource == null) break missingInRoot;
			id = R.id.clockWeek;
			final TextView clockWeek = ViewBindings.findChildViewById(root, id);
			if (clockWeek == null) break missingInRoot;
			id = R.id.clockYear;
			final TextView clockYear = ViewBindings.findChildViewById(root, id);
			if (clockYear == null) break missingInRoot;
			id = R.id.followFontColor;
			final Switch followFontColor = ViewBindings.findChildViewById(root, id);
			if (followFontColor == null) break missingInRoot;
			id = R.id.followFontFamily;
			final Switch followFontFamily = ViewBindings.findChildViewById(root, id);
			if (followFontFamily == null) break missingInRoot;
			id = R.id.fontColorFragment;
			if (ViewBindings.findChildViewById(root, id) == null) break missingInRoot;
			id = R.id.home_clock_style;
			final View home = ViewBindings.findChildViewById(root, id);
			if (home == null) break missingInRoot;
			// Children of the embedded home_clock_style layout are looked up inside home. A miss
			// there breaks to the inner block's throw, which names homeId instead of id.
			int homeId = R.id.amOrPm;
			missingInHome:
			{
				final TextView amOrPm = ViewBindings.findChildViewById(home, homeId);
				if (amOrPm == null) break missingInHome;
				homeId = R.id.day;
				final TextView day = ViewBindings.findChildViewById(home, homeId);
				if (day == null) break missingInHome;
				homeId = R.id.dayUnit;
				final TextView dayUnit = ViewBindings.findChildViewById(home, homeId);
				if (dayUnit == null) break missingInHome;
				homeId = R.id.delay;
				final TextView delay = ViewBindings.findChildViewById(home, homeId);
				if (delay == null) break missingInHome;
				homeId = R.id.delayTitle;
				final TextView delayTitle = ViewBindings.findChildViewById(home, homeId);
				if (delayTitle == null) break missingInHome;
				homeId = R.id.delayUnit;
				final TextView delayUnit = ViewBindings.findChildViewById(home, homeId);
				if (delayUnit == null) break missingInHome;
				homeId = R.id.month;
				final TextView month = ViewBindings.findChildViewById(home, homeId);
				if (month == null) break missingInHome;
				homeId = R.id.monthUnit;
				final TextView monthUnit = ViewBindings.findChildViewById(home, homeId);
				if (monthUnit == null) break missingInHome;
				homeId = R.id.platForm;
				final TextView platForm = ViewBindings.findChildViewById(home, homeId);
				if (platForm == null) break missingInHome;
				homeId = R.id.platFormTitle;
				final TextView platFormTitle = ViewBindings.findChildViewById(home, homeId);
				if (platFormTitle == null) break missingInHome;
				homeId = R.id.time;
				final TextView time = ViewBindings.findChildViewById(home, homeId);
				if (time == null) break missingInHome;
				homeId = R.id.week;
				final TextView week = ViewBindings.findChildViewById(home, homeId);
				if (week == null) break missingInHome;
				homeId = R.id.year;
				final TextView year = ViewBindings.findChildViewById(home, homeId);
				if (year == null) break missingInHome;
				homeId = R.id.yearUnit;
				final TextView yearUnit = ViewBindings.findChildViewById(home, homeId);
				if (yearUnit == null) break missingInHome;
				// home is cast to LinearLayout, so the root of the included layout must be a
				// LinearLayout.
				final HomeClockStyleBinding homeClockStyle = new HomeClockStyleBinding((LinearLayout) home, amOrPm, day, dayUnit, delay, delayTitle, delayUnit,
						month, monthUnit, platForm, platFormTitle, time, week, year, yearUnit);
				// lastFragment is checked last, inside the inner block, but a miss breaks the
				// outer label, so the message names it through id and root.
				id = R.id.lastFragment;
				if (ViewBindings.findChildViewById(root, id) == null) break missingInRoot;
				// root is also cast to LinearLayout, so the fragment layout's root must be one
				// too.
				return new ClockStyleBinding((LinearLayout) root, clockDay, clockDelay, clockMonth, clockMorningAndNoon,
						clockSource, clockWeek, clockYear, followFontColor, followFontFamily, homeClockStyle);
			}
			throw new NullPointerException("Missing required view with ID: ".concat(home.getResources().getResourceName(homeId)));
		}
		throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
	}

	@Override
	public final void initViews()
	{
		prefs = PrefsManager.getInstance(requireContext().getApplicationContext());
		// Both follow switches count as on when their key has never been stored.
		binding.followFontColor.setChecked(prefs.preferences.getBoolean("clock_font_color_key", true));
		binding.followFontFamily.setChecked(prefs.preferences.getBoolean("clock_font_family_key", true));
		binding.followFontColor.setOnClickListener(new ToggleClickListener(this, 0));
		binding.followFontFamily.setOnClickListener(new ToggleClickListener(this, 1));
		// Each picker gets the preference key it edits. The listener kind must match the picker: 0
		// writes the font colour key and 1 writes the millisecond colour key.
		fontColorPicker = new ColorPickerFragment("clock_font_color");
		millisecondColorPicker = new ColorPickerFragment("clock_million_second_color");
		fontFamilyPicker = new FontFamilyPanel("clock_font", "clock_font_style");
		fontColorPicker.colorListener = new OnColorPickedListener(this, 0);
		millisecondColorPicker.colorListener = new OnColorPickedListener(this, 1);
		fontFamilyPicker.setOnFontFamilySelectedListener(this);
		// Missing keys default to true, so with no stored settings every part of the preview is
		// shown.
		showYear = prefs.preferences.getBoolean("clock_year_show_key", true);
		showMonth = prefs.preferences.getBoolean("clock_month_show_key", true);
		showDay = prefs.preferences.getBoolean("clock_day_show_key", true);
		showWeek = prefs.preferences.getBoolean("clock_week_show_key", true);
		showMorningAndNoon = prefs.preferences.getBoolean("clock_am_pm_show_key", true);
		showSource = prefs.preferences.getBoolean("clock_connect_show_key", true);
		showDelay = prefs.preferences.getBoolean("clock_delay_show_key", true);
		// Only enabled chips get the selected background; disabled chips keep the background the
		// layout gives them.
		if (showYear)
		{
			binding.clockYear.setBackgroundResource(R.drawable.font_family_selected_bg);
		}
		if (showMonth)
		{
			binding.clockMonth.setBackgroundResource(R.drawable.font_family_selected_bg);
		}
		if (showDay)
		{
			binding.clockDay.setBackgroundResource(R.drawable.font_family_selected_bg);
		}
		if (showWeek)
		{
			binding.clockWeek.setBackgroundResource(R.drawable.font_family_selected_bg);
		}
		if (showMorningAndNoon)
		{
			binding.clockMorningAndNoon.setBackgroundResource(R.drawable.font_family_selected_bg);
		}
		if (showSource)
		{
			binding.clockSource.setBackgroundResource(R.drawable.font_family_selected_bg);
		}
		if (showDelay)
		{
			binding.clockDelay.setBackgroundResource(R.drawable.font_family_selected_bg);
		}
		// Kinds 2 to 8 follow the same order as the flags: year, month, day, week, am/pm, source,
		// delay.
		binding.clockYear.setOnClickListener(new ToggleClickListener(this, 2));
		binding.clockMonth.setOnClickListener(new ToggleClickListener(this, 3));
		binding.clockDay.setOnClickListener(new ToggleClickListener(this, 4));
		binding.clockWeek.setOnClickListener(new ToggleClickListener(this, 5));
		binding.clockMorningAndNoon.setOnClickListener(new ToggleClickListener(this, 6));
		binding.clockSource.setOnClickListener(new ToggleClickListener(this, 7));
		binding.clockDelay.setOnClickListener(new ToggleClickListener(this, 8));
		// The visibility of amOrPm is set only here, because ClockRefreshTask changes only its
		// text. A later change to showMorningAndNoon therefore does not hide or show the label by
		// this path.
		binding.homeClockStyle.amOrPm.setVisibility(showMorningAndNoon ? View.VISIBLE : View.GONE);
		// Fixed starting values for the source and delay fields of the preview.
		binding.homeClockStyle.platForm.setText("系统");
		binding.homeClockStyle.delay.setText("0");
		// A checked follow switch uses the system sans-serif. Otherwise the typeface is built from
		// the stored clock_font and clock_font_style choices.
		if (binding.followFontFamily.isChecked())
		{
			binding.homeClockStyle.time.setTypeface(Typeface.SANS_SERIF);
		}
		else
		{
			binding.homeClockStyle.time.setTypeface(FontFamilyPanel.typefaceOf(requireContext(), prefs, "clock_font", "clock_font_style"));
		}
	}

	@Override
	public final void onFontFamilyChanged(final Typeface typeface)
	{
		// Choosing a font turns following off and stores that state, then applies the typeface to
		// the preview time only.
		binding.followFontFamily.setChecked(false);
		prefs.putBoolean("clock_font_family_key", binding.followFontFamily.isChecked());
		binding.homeClockStyle.time.setTypeface(typeface);
	}

	// Reads a colour setting: a known colour name or a hex value without '#', as ClockThread.getColor
	public final int getPrefColor(String key, String defaultColor)
	{
		// Falls back to defaultColor when the key is unset; ClockRefreshTask passes black as the
		// default for the font colour.
		return ClockThread.colorOf(prefs.preferences.getString(key, defaultColor));
	}

}
