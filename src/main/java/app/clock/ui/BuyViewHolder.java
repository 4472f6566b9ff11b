/*
 * Holds the views of one buy row that BuyAdapter inflates. They are looked up once here, so
 * binding code and BuyItemClickListener write to them directly. Each holder also keeps its last
 * countdown thread.
 */
package app.clock.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.buylist.CheckChangeListener;
import app.buylist.BuyListRef;

import com.fd.clock.R;

/**
 * Holds one buy row's views. checkedCount and buyListRef are not set here.
 */
public final class BuyViewHolder extends RecyclerView.ViewHolder {
    public final BuyAdapter adapter;

    public int checkedCount;

    public final RelativeLayout updateCheckState;

    public final CheckBox radioButton;

    public final TextView titleText;

    public final TextView stateText;

    public final TextView linkText;

    public final TextView timeText;

    public final TextView showOnMainText;

    public BuyListRef buyListRef;

    /** The countdown thread of the item this holder was last bound to. */
    public Thread countdown;

    /**
     * The inflated view must contain every id used below, because findViewById returns null for an
     * id it does not find.
     */
    public BuyViewHolder(BuyAdapter buyAdapter, View view) {
        super(view);
        adapter = buyAdapter;
        titleText = view.findViewById(R.id.title);
        stateText = view.findViewById(R.id.stateText);
        linkText = view.findViewById(R.id.linkText);
        timeText = view.findViewById(R.id.time);
        showOnMainText = view.findViewById(R.id.showOnMain);
        radioButton = view.findViewById(R.id.radioButton);
        updateCheckState = view.findViewById(R.id.updateCheckState);
        // Checked-state changes go to a CheckChangeListener built with kind 1 and this holder.
        radioButton.setOnCheckedChangeListener(new CheckChangeListener(1, this));
    }
}
