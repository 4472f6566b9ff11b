package app.clock;

import androidx.recyclerview.widget.LinearLayoutManager;

// e() 始终返回 false 的 LinearLayoutManager
public final class NonScrollingLayoutManager extends LinearLayoutManager {
    public final int type;

    /**
     * i goes to the superclass; i2 is kept as type and never changes what e() returns.
     */
    public NonScrollingLayoutManager(int i, int i2) {
        super(i);
        this.type = i2;
    }
    @Override
    public final boolean e() {
        switch (type) {

            default:
                return false;
        }
    }
}
