/*
 * Holds the alarm list screen's views: a WhiteTopView title and timerRecycler, under the
 * RelativeLayout root that getRoot returns.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.fd.clock.plugin.NoScrollRecyclerView;
import com.fd.clock.plugin.WhiteTopView;

public final class AlarmBinding implements ViewBinding {

    public final RelativeLayout rootView;
    /**
     * Typed as the custom NoScrollRecyclerView rather than a plain RecyclerView.
     */
    public final NoScrollRecyclerView timerRecycler;
    public final WhiteTopView title;

    public AlarmBinding(RelativeLayout rootView, NoScrollRecyclerView timerRecycler, WhiteTopView title) {
        this.rootView = rootView;
        this.timerRecycler = timerRecycler;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
