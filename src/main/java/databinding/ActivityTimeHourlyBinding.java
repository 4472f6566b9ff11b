/*
 * Holds the time hourly screen's views: a confirm TextView, the RecyclerView timeHourlyRec and a
 * WhiteTopView title, under the LinearLayout root that getRoot returns.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fd.clock.plugin.WhiteTopView;

public final class ActivityTimeHourlyBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final TextView confirm;
    /**
     * A RecyclerView shows no rows until a layout manager and an adapter are set on it.
     */
    public final RecyclerView timeHourlyRec;
    public final WhiteTopView title;

    public ActivityTimeHourlyBinding(LinearLayout rootView, TextView confirm, RecyclerView timeHourlyRec, WhiteTopView title) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.timeHourlyRec = timeHourlyRec;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
