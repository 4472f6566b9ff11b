package app.clock.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.z_2;
import androidx.recyclerview.widget.d1_2;

import app.model.HomeItem;
import app.viewmodel.ClockViewModel;

import com.fd.clock.R;

/**
 * A row click publishes the clicked position and that item's name through the view model.
 */
public final class RingtoneItemViewHolder extends d1_2 implements View.OnClickListener {
    public final TextView nameText;

    public final TextView timeText;

    public final TextView delayText;

    public final ImageView icon;

    public final ImageView checkedIcon;

    public final HomeBuyAdapter adapter;

    public RingtoneItemViewHolder(HomeBuyAdapter adp, View view) {
        super(view);
        adapter = adp;

        icon = view.findViewById(R.id.icon);
        nameText = view.findViewById(R.id.name);
        timeText = view.findViewById(R.id.time);
        TextView stateText = view.findViewById(R.id.state);
        delayText = view.findViewById(R.id.delay);
        checkedIcon = view.findViewById(R.id.checkedIcon);

        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        HomeBuyAdapter adp = adapter;
        ClockViewModel vm = adp.viewModel;
        z_2 liveData = vm.selectedPosition;
        // selectedPosition is created on the first click if it is still null.
        if (liveData == null) {
            vm.selectedPosition = new z_2();
        }
        z_2 mutable = vm.selectedPosition;
        int pos = c();
        mutable.h(pos);

        ClockViewModel vm2 = adp.viewModel;
        z_2 name = vm2.getSelectedName();
        int pos2 = c();
        // items must hold a HomeItem at the clicked adapter position.
        String itemName = ((HomeItem) adp.items.get(pos2)).name;
        name.h(itemName);
    }
}
