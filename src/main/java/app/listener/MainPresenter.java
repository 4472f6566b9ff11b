package app.listener;

import androidx.lifecycle.Observer;

import app.buylist.OnToBuyFragmentListener;
import app.clock.ui.ClockThread;
import app.clock.ui.HomeBuyAdapter;
import app.clock.ui.HomeItemViewHolder;

import com.fd.clock.R;

/**
 * Listener of several kinds, each bound to its host:
 * 3: MineFragment's route to the buy-list tab; host is the MainActivity.
 * 5: observes the selected home row; host is the HomeBuyAdapter.
 */
public final class MainPresenter implements OnToBuyFragmentListener, Observer {
    public final int kind;
    public final Object host;

    public MainPresenter(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 5: {
                // Only the selected row's clock posts its date, time and delay to the view model,
                // and only that row shows the selected icon.
                HomeBuyAdapter adapter = (HomeBuyAdapter) this.host;
                int selected = (Integer) value;
                for (int i = 0; i < adapter.threads.size(); i++) {
                    ((ClockThread) adapter.threads.get(i)).selected = i == selected;
                }
                for (Object item : adapter.boundHolders) {
                    HomeItemViewHolder holder = (HomeItemViewHolder) item;
                    holder.checkedIcon.setImageResource(holder.getAdapterPosition() == selected
                            ? R.mipmap.home_icon_selected : R.mipmap.home_icon);
                }
                return;
            }
            default:
                return;
        }
    }
}
