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

/**
 * Adapter for the home list. Rows 0 to 6 each start a ClockThread against a fixed site; rows
 * beyond 6 get none. Every bound holder is kept in boundHolders.
 */
public final class HomeBuyAdapter extends RecyclerView.Adapter {
    public final HomeTimeFragment activity;
    public final ArrayList items;
    public final ClockViewModel viewModel;
    public final ArrayList threads = new ArrayList();
    public final ArrayList boundHolders = new ArrayList();
    public boolean allLoaded = false;

    public HomeBuyAdapter(HomeTimeFragment homeTimeFragment, ArrayList arrayList, ClockViewModel clockViewModel) {
        this.items = arrayList;
        this.activity = homeTimeFragment;
        // viewModel comes from the hosting activity, while the observer below is registered on the
        // ClockViewModel passed in, which may be a different instance.
        this.viewModel = new ViewModelProvider(homeTimeFragment.requireActivity()).get(ClockViewModel.class);
        if (clockViewModel.selectedIndex == null) {
            clockViewModel.selectedIndex = new MutableLiveData();
        }
        clockViewModel.selectedIndex.observe(homeTimeFragment, new MainPresenter(5, this));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RingtoneItemViewHolder ringtoneItemViewHolder = (RingtoneItemViewHolder) holder;
        HomeItem homeItem = (HomeItem) this.items.get(position);
        ringtoneItemViewHolder.icon.setImageResource(homeItem.icon);
        ringtoneItemViewHolder.nameText.setText(homeItem.name);
        ImageView imageView = ringtoneItemViewHolder.checkedIcon;
        // Only the first row shows the selected icon.
        if (position == 0) {
            imageView.setImageResource(R.mipmap.home_icon_selected);
        } else {
            imageView.setImageResource(R.mipmap.home_icon);
        }
        ArrayList arrayList = this.threads;
        HomeTimeFragment homeTimeFragment = this.activity;
        TextView textView = ringtoneItemViewHolder.delayText;
        TextView textView2 = ringtoneItemViewHolder.timeText;
        // A row gets its thread on its first bind only; a rebind keeps the running threads and
        // the selection.
        switch (position < arrayList.size() ? -1 : position) {
            case 0:
                arrayList.add(new ClockThread(homeTimeFragment, "https://www.baidu.com/", textView2, textView));
                break;
            case 1:
                arrayList.add(new ClockThread(homeTimeFragment, "https://www.jd.com/", textView2, textView));
                break;
            case 2:
                arrayList.add(new ClockThread(homeTimeFragment, "https://dewu.com/", textView2, textView));
                break;
            case 3:
                arrayList.add(new ClockThread(homeTimeFragment, "https://www.douyin.com/", textView2, textView));
                break;
            case 4:
                arrayList.add(new ClockThread(homeTimeFragment, "https://www.ctrip.com/", textView2, textView));
                break;
            case 5:
                arrayList.add(new ClockThread(homeTimeFragment, "https://www.xiaohongshu.com/", textView2, textView));
                break;
            // Row 6 is the last row with a thread, so binding it marks the list as fully loaded.
            case 6:
                arrayList.add(new ClockThread(homeTimeFragment, "https://www.pinduoduo.com/", textView2, textView));
                this.allLoaded = true;
                break;
        }
        if (this.allLoaded) {
            arrayList.forEach(new RowStyler(3));
            ClockViewModel clockViewModel = this.viewModel;
            if (clockViewModel.selectedIndex == null) {
                clockViewModel.selectedIndex = new MutableLiveData();
            }
            clockViewModel.selectedIndex.setValue(0);
            // cleared so that a later bind does not start the running threads again
            this.allLoaded = false;
        }
        // A recycled holder is appended again, so this list can hold duplicates.
        this.boundHolders.add(ringtoneItemViewHolder);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new RingtoneItemViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_buy_recycler_layout, viewGroup, false));
    }
}
