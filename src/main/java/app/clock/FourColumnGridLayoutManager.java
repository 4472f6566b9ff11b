package app.clock;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

// canScrollVertically() 始终返回 true 的 StaggeredGridLayoutManager
public final class FourColumnGridLayoutManager extends StaggeredGridLayoutManager {
    public FourColumnGridLayoutManager() {
        super(4, VERTICAL);
    }

    /**
     * Always true, unlike NonScrollingLayoutManager, whose canScrollVertically() is always false.
     */
    @Override
    public final boolean canScrollVertically() {
        return true;
    }
}
