/*
 * Forwards ViewPager events to the PagerTitleStrip given at construction. Data changes and scrolls
 * both end in strip.c, with true as the last argument for data changes and false for scrolls.
 * Adapter replacement calls strip.a(). The observer keeps no state besides the strip, so one
 * instance can serve as data observer, scroll listener and adapter listener at once.
 */
package app.pager;

import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

public final class PagerTitleObserver extends DataSetObserver implements OnPageScrollListener, OnAdapterChangedListener {
    public final PagerTitleStrip strip;

    public PagerTitleObserver(PagerTitleStrip titleStrip) {this.strip = titleStrip;}


    // 父类 DataSetObserver 的方法：当 Adapter 数据发生变化时调用
    @Override
    public void onChanged() {
        PagerTitleStrip strip = this.strip;

        // 获取 ViewPager 当前选中的页面索引
        int currentItem = strip.a.getCurrentItem();

        // 获取 Adapter（返回值未使用）
        strip.a.getAdapter();

        // 按当前页更新标题
        strip.b(currentItem);

        // 获取当前滑动偏移
        float offset = strip.f;

        // 当前位置
        int position = strip.a.getCurrentItem();

        // 更新标题位置，偏移为负时按 0 处理
        strip.c(offset >= 0.0f ? offset : 0.0f, position, true);
    }


    // OnAdapterChangedListener 接口方法：当 ViewPager 的 Adapter 变化时调用
    @Override
    public void onAdapterChanged(ViewPager viewPager) {
        this.strip.a();
    }


    // OnPageScrollListener 接口方法：当页面滑动时触发
    @Override
    public void onPageScrolled(int position, float offset) {
        // Only offsets strictly above 0.5 round up: position 3 with offset 0.7 becomes 4, while an
        // offset of exactly 0.5 stays at 3. The raw offset is still passed unchanged.
        int fixedPosition = offset > 0.5F ? position + 1 : position;
        PagerTitleStrip strip = this.strip;

        // 偏移超过一半时按下一页更新标题位置
        strip.c(offset, fixedPosition, false);
    }


    // OnPageScrollListener 接口方法：当页面被选中时触发
    @Override
    public void onPageSelected(int position) {
        // 空实现
    }

}
