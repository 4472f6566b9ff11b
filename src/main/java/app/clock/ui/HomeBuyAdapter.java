/*
 * Binds the home rows and, on each row's first bind, creates that row's ClockThread around its
 * time and delay views. At most seven rows get one, each with a fixed site address. When the
 * seventh is created, every thread is handed to RowStyler(3) and selectedIndex is set to 0. The
 * MainPresenter observer registered in the constructor receives that value.
 */
package app.clock.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.buylist.HomeTimeFragment;
import app.buylist.RowStyler;
import model.HomeItem;
import app.listener.MainPresenter;
import viewmodel.ClockViewModel;

import com.fd.clock.R;

import java.util.ArrayList;

public final class HomeBuyAdapter extends RecyclerView.Adapter {
    public final HomeTimeFragment fragment;
    public final ArrayList items;
    public final ClockViewModel viewModel;
    /**
     * Row clocks in creation order; its size tells which positions already have one.
     */
    public final ArrayList threads = new ArrayList();
    /**
     * Grows on every bind, so a holder bound twice appears twice.
     */
    public final ArrayList boundHolders = new ArrayList();
    public boolean allLoaded = false;

    public HomeBuyAdapter(HomeTimeFragment fragment, ArrayList items, ClockViewModel clockViewModel) {
        this.items = items;
        this.fragment = fragment;
        this.viewModel = new ViewModelProvider(fragment.requireActivity()).get(ClockViewModel.class);
        if (clockViewModel.selectedIndex == null) {
            clockViewModel.selectedIndex = new MutableLiveData();
        }
        // The observer is registered on the model passed in and lives as long as the fragment's
        // lifecycle; the selection set below goes through the model looked up from the activity.
        clockViewModel.selectedIndex.observe(fragment, new MainPresenter(5, this));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeItemViewHolder rowHolder = (HomeItemViewHolder) holder;
        HomeItem homeItem = (HomeItem) this.items.get(position);
        rowHolder.icon.setImageResource(homeItem.icon);
        rowHolder.nameText.setText(homeItem.name);
        ImageView checkedIcon = rowHolder.checkedIcon;
        // Only position 0 gets the selected icon when bound, matching the selectedIndex of 0 set
        // below.
        if (position == 0) {
            checkedIcon.setImageResource(R.mipmap.home_icon_selected);
        } else {
            checkedIcon.setImageResource(R.mipmap.home_icon);
        }
        TextView delayText = rowHolder.delayText;
        TextView timeText = rowHolder.timeText;
        // A row gets its thread on its first bind only; a rebind keeps the running threads and
        // the selection.
        switch (position < threads.size() ? -1 : position) {
            case 0:
                threads.add(new ClockThread(fragment, "https://www.baidu.com/", timeText, delayText));
                break;
            case 1:
                threads.add(new ClockThread(fragment, "https://www.jd.com/", timeText, delayText));
                break;
            case 2:
                threads.add(new ClockThread(fragment, "https://dewu.com/", timeText, delayText));
                break;
            case 3:
                threads.add(new ClockThread(fragment, "https://www.douyin.com/", timeText, delayText));
                break;
            case 4:
                threads.add(new ClockThread(fragment, "https://www.ctrip.com/", timeText, delayText));
                break;
            case 5:
                threads.add(new ClockThread(fragment, "https://www.xiaohongshu.com/", timeText, delayText));
                break;
            case 6:
                threads.add(new ClockThread(fragment, "https://www.pinduoduo.com/", timeText, delayText));
                // Set only when the seventh thread is created, which happens once, so the block
                // below runs once.
                this.allLoaded = true;
                break;
        }
        if (this.allLoaded) {
            threads.forEach(new RowStyler(3));
            ClockViewModel clockViewModel = this.viewModel;
            if (clockViewModel.selectedIndex == null) {
                clockViewModel.selectedIndex = new MutableLiveData();
            }
            // setValue is used because binding happens on the main thread.
            clockViewModel.selectedIndex.setValue(0);
            // cleared so that a later bind does not start the running threads again
            this.allLoaded = false;
        }
        this.boundHolders.add(rowHolder);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new HomeItemViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_buy_recycler_layout, viewGroup, false));
    }
}
