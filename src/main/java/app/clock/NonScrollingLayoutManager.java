package app.clock;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

// e() 始终返回 false 的 LinearLayoutManager
public final class NonScrollingLayoutManager extends LinearLayoutManager {
    public final int type;

    /**
     * i goes to the superclass; i2 is kept as type and never changes what e() returns.
     */
    public NonScrollingLayoutManager(Context context, int i, int i2) {
        super(context, i, false);
        this.type = i2;
    }
    @Override
    public final boolean canScrollVertically() {
        switch (type) {

            default:
                return false;
        }
    }
}
