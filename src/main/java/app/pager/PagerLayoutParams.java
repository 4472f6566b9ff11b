/*
 * Both constructors delegate to ViewGroup.LayoutParams, leaving childIndex at 0 and isDecor false
 * until set; the Context form reads width and height from XML attributes.
 */
package app.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 分页布局使用的 LayoutParams，额外记录一个索引和一个装饰标记。
 * */
public final class PagerLayoutParams extends ViewGroup.LayoutParams {
     public int childIndex;
     // 是否是装饰视图
     public boolean isDecor;

    public PagerLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);}

    public PagerLayoutParams(int width, int height) {
        super(width, height);
    }
}
