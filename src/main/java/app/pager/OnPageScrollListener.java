/*
 * PagerTitleObserver implements this, rounding the position up once the offset passes half.
 */
package app.pager;

/*
 `OnPageScrollListener` 接口，用来监听页面滚动和选中页面变化。
 它定义了两个回调方法：一是“页面滑动中”的偏移量，二是“页面被选中”的事件。
 * */
public interface OnPageScrollListener {
    public void onPageScrolled(int pos, float posOffset);
    public void onPageSelected(int position);
}
