package app.buylist;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager whose canScrollVertically() always returns false; everything else is inherited.
 */
public final class NonScrollGridLayoutManager extends GridLayoutManager {
    public NonScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
