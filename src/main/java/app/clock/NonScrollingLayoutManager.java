package app.clock;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

// canScrollVertically() 始终返回 false 的 LinearLayoutManager
public final class NonScrollingLayoutManager extends LinearLayoutManager {
    public final int type;

    /**
     * orientation goes to the superclass; type is kept as data and never changes what canScrollVertically() returns.
     */
    public NonScrollingLayoutManager(Context context, int orientation, int type) {
        super(context, orientation, false);
        this.type = type;
    }
    @Override
    public final boolean canScrollVertically() {
        switch (type) {

            default:
                return false;
        }
    }
}
