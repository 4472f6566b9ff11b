/*
 * Holds the views of one row in the home list and is that row's click listener. A tap publishes
 * the row's position and its item's name to the adapter's ClockViewModel.
 */
package app.clock.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import model.HomeItem;
import viewmodel.ClockViewModel;

import com.fd.clock.R;

public final class HomeItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView nameText;

    public final TextView timeText;

    public final TextView delayText;

    public final ImageView icon;

    public final ImageView checkedIcon;

    public final HomeBuyAdapter adapter;

    public HomeItemViewHolder(HomeBuyAdapter homeAdapter, View view) {
        super(view);
        adapter = homeAdapter;

        icon = view.findViewById(R.id.icon);
        nameText = view.findViewById(R.id.name);
        timeText = view.findViewById(R.id.time);
        delayText = view.findViewById(R.id.delay);
        checkedIcon = view.findViewById(R.id.checkedIcon);

        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        ClockViewModel viewModel = adapter.viewModel;
        // selectedIndex is created on the first click if it is still null.
        if (viewModel.selectedIndex == null) {
            viewModel.selectedIndex = new MutableLiveData();
        }
        // getBindingAdapterPosition returns NO_POSITION (-1) while the holder is not bound, and
        // the same index is used below to look up the item.
        viewModel.selectedIndex.setValue(getBindingAdapterPosition());

        // The platform is set after selectedIndex, so observers of the platform value find the
        // index already updated.
        viewModel.getPlatform().setValue(((HomeItem) adapter.items.get(getBindingAdapterPosition())).name);
    }
}
