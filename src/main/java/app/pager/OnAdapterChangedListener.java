package app.pager;

import androidx.viewpager.widget.ViewPager;

/*
 监听 ViewPager 的 Adapter 发生变化的回调。
 * */
public interface OnAdapterChangedListener {
    /**
     * Receives the pager whose adapter was changed.
     */
    void onAdapterChanged(ViewPager viewPager);
}
