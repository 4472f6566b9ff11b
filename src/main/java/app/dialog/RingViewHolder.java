/*
 * Holds one ring row and moves the adapter's selection to that row when it is tapped.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fd.clock.R;

public final class RingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final RingAdapter adapter;
    public final TextView nameView;

    public RingViewHolder(RingAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.nameView = view.findViewById(R.id.name);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int prev = adapter.selectedIndex;
        adapter.selectedIndex = this.getBindingAdapterPosition();
        // Both the old row and the new row are rebound, so the old shadow is cleared and the new
        // one drawn; tapping the row that is already selected rebinds it twice.
        adapter.notifyItemChanged(prev);
        adapter.notifyItemChanged(adapter.selectedIndex);
    }

}
