/*
 * Holds the views of a countdown preview as one root LinearLayout and sixteen TextViews, each set
 * once by the constructor. The fields come in groups: a value with its unit (year, month, day), a
 * title with its value (platform, link) and a title, number and unit for the delay.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class CountDownPreviewBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final TextView amOrPm;
    public final TextView day;
    public final TextView dayUnit;
    public final TextView delayNum;
    public final TextView delayTitle;
    public final TextView delayUnit;
    public final TextView link;
    public final TextView linkTitle;
    public final TextView month;
    public final TextView monthUnit;
    public final TextView platForm;
    public final TextView platFormTitle;
    public final TextView time;
    public final TextView week;
    public final TextView year;
    public final TextView yearUnit;

    /**
     * Every argument after the root is a TextView, so a mix-up in these sixteen positions compiles
     * and silently binds the wrong text to a field.
     */
    public CountDownPreviewBinding(LinearLayout rootView, TextView amOrPm, TextView day, TextView dayUnit, TextView delayNum, TextView delayTitle, TextView delayUnit, TextView link, TextView linkTitle, TextView month, TextView monthUnit, TextView platForm, TextView platFormTitle, TextView time, TextView week, TextView year, TextView yearUnit) {
        this.rootView = rootView;
        this.amOrPm = amOrPm;
        this.day = day;
        this.dayUnit = dayUnit;
        this.delayNum = delayNum;
        this.delayTitle = delayTitle;
        this.delayUnit = delayUnit;
        this.link = link;
        this.linkTitle = linkTitle;
        this.month = month;
        this.monthUnit = monthUnit;
        this.platForm = platForm;
        this.platFormTitle = platFormTitle;
        this.time = time;
        this.week = week;
        this.year = year;
        this.yearUnit = yearUnit;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
