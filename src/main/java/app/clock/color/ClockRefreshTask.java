package app.clock.color;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.View;

import app.clock.ui.BuyAdapter;
import app.clock.ui.BuyViewHolder;
import app.listener.DelayedRunnable;
import util.DateFormatter;

import com.fd.clock.R;

import java.util.Calendar;

/**
 * Fields are read according to kind. Kind 0 needs target to be a DelayedRunnable owned by a
 * ClockStyleFragment, and data to be a Calendar. Any other kind needs target to be a BuyAdapter
 * and data to be a BuyViewHolder. A mismatch fails with ClassCastException in run.
 */
public final class ClockRefreshTask implements Runnable
{
	public final int kind;
	public final Object target;
	public final long time;
	public final Object data;

	public ClockRefreshTask(final Object target, final long time, final Object data, int kind)
	{
		super();
		this.kind = kind;
		this.target = target;
		this.time = time;
		this.data = data;
	}

	@Override
	public final void run()
	{
		switch(kind) {
			case 0: {
				ClockStyleFragment clockStyleFragment = (ClockStyleFragment) ((DelayedRunnable) target).owner;
				clockStyleFragment.binding.homeClockStyle.time.setTextColor(clockStyleFragment.getPrefColor("clock_font_color", "black"));
				// Each date part is shown
				// together with its unit label, or both are taken out of the layout.
				if (clockStyleFragment.showYear) {
					clockStyleFragment.binding.homeClockStyle.year.setText(DateFormatter.format(time, "yyyy"));
					clockStyleFragment.binding.homeClockStyle.year.setVisibility(View.VISIBLE);
					clockStyleFragment.binding.homeClockStyle.yearUnit.setVisibility(View.VISIBLE);
				} else {
					clockStyleFragment.binding.homeClockStyle.year.setVisibility(View.GONE);
					clockStyleFragment.binding.homeClockStyle.yearUnit.setVisibility(View.GONE);
				}
				if (clockStyleFragment.showMonth) {
					clockStyleFragment.binding.homeClockStyle.month.setText(DateFormatter.format(time, "MM"));
					clockStyleFragment.binding.homeClockStyle.month.setVisibility(View.VISIBLE);
					clockStyleFragment.binding.homeClockStyle.monthUnit.setVisibility(View.VISIBLE);
				} else {
					clockStyleFragment.binding.homeClockStyle.month.setVisibility(View.GONE);
					clockStyleFragment.binding.homeClockStyle.monthUnit.setVisibility(View.GONE);
				}
				// The weekday label after the day block reads clock_week directly rather than
				// showWeek, and is cleared to an empty string instead of hidden. DAY_OF_WEEK
				// runs from 1 for Sunday to 7 for Saturday, so Wednesday (4) picks
				// index 3.
				if (clockStyleFragment.showDay) {
					clockStyleFragment.binding.homeClockStyle.day.setText(DateFormatter.format(time, "dd"));
					clockStyleFragment.binding.homeClockStyle.day.setVisibility(View.VISIBLE);
					clockStyleFragment.binding.homeClockStyle.dayUnit.setVisibility(View.VISIBLE);
				} else {
					clockStyleFragment.binding.homeClockStyle.day.setVisibility(View.GONE);
					clockStyleFragment.binding.homeClockStyle.dayUnit.setVisibility(View.GONE);
				}
				clockStyleFragment.binding.homeClockStyle.week.setText((clockStyleFragment.prefs.preferences.getBoolean("clock_week_show_key", true) ? new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"}[((Calendar) data).get(Calendar.DAY_OF_WEEK) - 1] : ""));
				if (clockStyleFragment.showSource) {
					clockStyleFragment.binding.homeClockStyle.platForm.setVisibility(View.VISIBLE);
					clockStyleFragment.binding.homeClockStyle.platFormTitle.setVisibility(View.VISIBLE);
				} else {
					clockStyleFragment.binding.homeClockStyle.platForm.setVisibility(View.GONE);
					clockStyleFragment.binding.homeClockStyle.platFormTitle.setVisibility(View.GONE);
				}
				if (clockStyleFragment.showDelay) {
					clockStyleFragment.binding.homeClockStyle.delay.setVisibility(View.VISIBLE);
					clockStyleFragment.binding.homeClockStyle.delayUnit.setVisibility(View.VISIBLE);
					clockStyleFragment.binding.homeClockStyle.delayTitle.setVisibility(View.VISIBLE);
				} else {
					clockStyleFragment.binding.homeClockStyle.delay.setVisibility(View.GONE);
					clockStyleFragment.binding.homeClockStyle.delayUnit.setVisibility(View.GONE);
					clockStyleFragment.binding.homeClockStyle.delayTitle.setVisibility(View.GONE);
				}
				// HOUR_OF_DAY runs from 0 to 23, so 12:00 onward takes the
				// afternoon label. When the flag is off the label is not touched; initViews has
				// already set it gone.
				if (clockStyleFragment.showMorningAndNoon) {
					clockStyleFragment.binding.homeClockStyle.amOrPm.setText((((Calendar) data).get(Calendar.HOUR_OF_DAY) >= 12) ? "下午" : "上午");
				}
				break;
			}
			default: {
				final Context context = ((BuyAdapter) target).context;
				final BuyViewHolder holder = ((BuyViewHolder) data);
				// HOUR_IN_MILLIS = 60 × 60 × 1000, one hour. Under one hour shows the in-progress
				// text, and one hour or more shows the not-started text. In this branch time is a
				// millisecond amount compared against that bound.
				if (time < DateUtils.HOUR_IN_MILLIS) {
					holder.stateText.setText("进行中");
					holder.stateText.setTextColor(Color.parseColor("#F1A19B"));
					holder.stateText.setBackground(context.getDrawable(R.drawable.buy_under_way));
				} else {
					holder.stateText.setText("尚未开始");
					holder.stateText.setTextColor(Color.parseColor("#F1A19B"));
					holder.stateText.setBackground(context.getDrawable(R.drawable.buy_not_yet));
				}
				break;
			}
		}
	}
}
