/*
 * Lists ring names in a RecyclerView and marks one of them as selected. ringNames, selectedIndex
 * and context are set by the owning dialog before the adapter is attached. RingViewHolder changes
 * selectedIndex on tap and asks for both affected rows to be rebound, and onBindViewHolder draws
 * the shadow only on the selected row.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fd.clock.R;
import com.lihang.ShadowLayout;

public final class RingAdapter extends RecyclerView.Adapter {
    public String[] ringNames;
    public int selectedIndex;
    public Context context;

    @Override
    public final int getItemCount() {
        return this.ringNames.length;
    }

    /**
     * 中心方法，对列表控件设置背景模式
     * @param holder the view holder of the item
     * @param position the position of the item
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RingViewHolder ringViewHolder = (RingViewHolder) holder;
        ringViewHolder.nameView.setText(this.ringNames[position]);
        ShadowLayout layout = (ShadowLayout) ringViewHolder.itemView;
        // The selected row gets a light translucent shadow. Every other row gets the transparent
        // colour, which also clears a shadow left on a recycled view.
        if (position == this.selectedIndex) {
            layout.setShadowColor(Color.parseColor("#1f000000"));
        } else {
            layout.setShadowColor(context.getColor(R.color.transparent));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ring_adapter_layout, parent, false);
        return new RingViewHolder(this, view);
    }

}
