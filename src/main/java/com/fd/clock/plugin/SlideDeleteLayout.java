/*
 * A row that the user can swipe sideways to reveal views placed to the right of its visible area.
 * Children are laid out side by side, while the layout measures itself only as large as its
 * biggest child. Anything past that width is shown by scrolling left by up to lastChildRight -
 * contentWidth. dispatchTouchEvent records the down point, onInterceptTouchEvent takes horizontal
 * moves away from children, onTouchEvent follows the finger and snaps open or closed on release,
 * and setOpened moves the scroll either at once or through the Scroller that computeScroll plays
 * back. onMeasure and onLayout must have run before setOpened, because they set contentWidth and
 * lastChildRight.
 */
package com.fd.clock.plugin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.fd.clock.R;

import java.util.ArrayList;

import app.clock.ui.MarginParams;
import ui.StateChangeListener;

public class SlideDeleteLayout extends ViewGroup {

    /**
     * Scaled system touch slop. Horizontal travel from the down point must exceed this, and also
     * exceed the vertical travel, before a drag begins.
     */
    public final int touchSlop;
    public final Scroller scroller;
    /**
     * The state most recently requested through setOpened. A release that moves less than
     * slideSlop returns the row to this state.
     */
    public boolean opened;
    /**
     * Signed horizontal distance on release, measured from downRawX, that must be passed to switch
     * between open and closed.
     */
    public final int slideSlop;
    /**
     * Raw screen coordinates of the last ACTION_DOWN. onTouchEvent resets downRawX when a drag
     * hits either scroll limit, so the release distance is then measured from that limit.
     */
    public float downRawX, downRawY;
    /**
     * Previous raw x during a drag. Each move scrolls by the difference from it rather than from
     * the down point.
     */
    public float lastRawX;
    /**
     * Right edge of the last child in this layout's coordinates, set in onLayout. The fully open
     * scroll is this minus contentWidth.
     */
    public int lastChildRight;
    public boolean dragging;
    public boolean enabled;

    /**
     * Length of the smooth open/close animation in milliseconds.
     */
    public final int duration;

    /**
     * This layout's measured width, which is the visible window the children scroll through.
     */
    public int contentWidth;


    public SlideDeleteLayout(Context context) {
        this(context, null);
    }

    public SlideDeleteLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideDeleteLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlideLayout);
        // If sl_slideSlop is not set, 45dp is converted to pixels with the display density, for
        // example 45 × 3 = 135 px on a density-3 screen.
        slideSlop = (int) typedArray.getDimension(R.styleable.SlideLayout_sl_slideSlop, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics()));
        duration = typedArray.getInteger(R.styleable.SlideLayout_sl_duration, 250);
        enabled = typedArray.getBoolean(R.styleable.SlideLayout_sl_enable, true);
        typedArray.recycle();

        scroller = new Scroller(context);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Turning this off only stops intercepting and dragging. It leaves the current scroll position
     * as it is.
     */
    public void setEnable(boolean enable){
        this.enabled=enable;
    }




    public void setOnStateChangeListener(StateChangeListener listener) {

    }

    /**
     * The target scroll is lastChildRight - contentWidth when opening and 0 when closing. For
     * example, children 1080 and 240 wide in a 1080-wide layout give an open scroll of 1320 - 1080
     * = 240. Scroller.startScroll takes a delta, so in the smooth path the current scroll is
     * subtracted: from scrollX 100, opening starts a move of 140. invalidate then causes
     * computeScroll to run on the following frames. The instant path uses the absolute target with
     * scrollTo.
     */
    public final void setOpened(boolean isOpen, boolean isSmooth) {
        opened = isOpen;
        int dx = isOpen ? lastChildRight - contentWidth : 0;
        if (isSmooth) {
            dx -= getScrollX();
            scroller.startScroll(getScrollX(), 0, dx, 0, duration);
            invalidate();
        } else {
            scrollTo(dx, 0);
        }
    }

    // 在onDraw方法调用后会调用该方法, 用于触发执行动画
    @Override
    public final void computeScroll() {
        // computeScrollOffset stays true while the animation is running. Each frame applies the
        // current position and invalidates again to ask for the next frame, and the loop ends when
        // the Scroller finishes.
        if (scroller.computeScrollOffset()) {

            // 根据动画执行的时间计算scroller当前的x,y值
            scrollTo(scroller.getCurrX(), scroller.getCurrY());

            // 使ViewGroup重绘
            invalidate();
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();

        // 当手指按下时, 手指按在子控件上, 那么子控件会优先获得touch事件, 如果子控件不消费, 则会传递给父控件, 而
        // 如果父控件的move事件不拦截, 则根据Touch事件分发机制, 即使他们是父子控件, 也可以向两个控件都分发down事件,
        // 但是如果子控件不消费的话, 后面的move等事件也正常来到子控件的onTouchEvent方法内.
        if (action == MotionEvent.ACTION_DOWN) {
            float x = ev.getRawX();
            float y = ev.getRawY();
            downRawX = x;
            lastRawX = x;
            downRawY = y;
            dragging = false;

            // 让正常的流程继续, 使子控件也可以收到当前分发的事件
            super.dispatchTouchEvent(ev);
            // Returns true even if no child consumed the down. This keeps the following move and
            // up events coming to this layout, so a swipe can start over non-clickable content.
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * onMeasure and onLayout cast each child's params to MarginParams, so the layout's params
     * factories produce that type.
     */
    @Override
    public final LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginParams(p);
    }

    @Override
    public final LayoutParams generateDefaultLayoutParams() {
        return new MarginParams(MarginParams.MATCH_PARENT, MarginParams.MATCH_PARENT);
    }

    @Override
    public final LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginParams(getContext(), attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enabled)return super.onInterceptTouchEvent(ev);

        // Intercepts a move only when it is mostly horizontal and past the slop. For example, with
        // touchSlop 24, moving 30 right and 10 down is intercepted, while 30 right and 40 down is
        // not. After an interception the children get a cancel, and the rest of the gesture goes
        // to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float x = ev.getRawX();
            float y = ev.getRawY();
            if (Math.abs(x - downRawX) > touchSlop
                    && Math.abs(x - downRawX) > Math.abs(y - downRawY)) {
                // 触发滑动的操作, 拦截事件
                return true;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        if (childCount <= 0) return;
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();
        // Children are placed left to right. Each child's slot adds the left and right padding and
        // its own margins, so with zero padding and margins the children touch edge to edge. For
        // example, widths 1080 and 240 give lefts 0 and 1080, and lastChildRight is 1320.
        int currentX = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int visibility = child.getVisibility();
            if (visibility == View.GONE) continue;
            MarginParams marginParams = (MarginParams) child.getLayoutParams();
            int childMeasuredWidth = child.getMeasuredWidth();
            int childMeasuredHeight = child.getMeasuredHeight();
            int top = paddingTop + marginParams.topMargin;
            int left = paddingLeft + marginParams.leftMargin + currentX;

            currentX += paddingLeft + marginParams.leftMargin;

            int right = left + childMeasuredWidth;
            int bottom = top + childMeasuredHeight;
            child.layout(left, top, right, bottom);
            currentX += childMeasuredWidth + marginParams.rightMargin + getPaddingRight();
        }

        // Read after the loop so that setOpened and the drag clamp use the final right edge.
        lastChildRight = getChildAt(childCount - 1).getRight();

    }

    public final ArrayList<View> matchParentViews = new ArrayList<>(1);

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        // remeasureMatchParent is true unless both dimensions are EXACTLY. Only then can MATCH_PARENT children
        // need remeasuring once this layout's size is known.
        boolean remeasureMatchParent = !(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY);

        matchParentViews.clear();

        int maxWidth = 0;
        int maxHeight = 0;
        int states = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // Each child is measured against the full parent spec with no width already used,
                // so the children do not share the width. The layout takes the largest child, as a
                // FrameLayout does.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginParams params = (MarginParams) child.getLayoutParams();
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + params.leftMargin + params.rightMargin);
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
                // Collects the children's too-small flags so resolveSizeAndState can report them
                // for both dimensions.
                states = combineMeasuredStates(states, child.getMeasuredState());
                if (remeasureMatchParent && (params.width == MarginParams.MATCH_PARENT || params.height == MarginParams.MATCH_PARENT)) {
                    matchParentViews.add(child);
                }
            }
        }
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());

        Drawable drawable = getForeground();
        if (drawable != null) {
            maxHeight = Math.max(maxHeight, drawable.getMinimumHeight());
            maxWidth = Math.max(maxWidth, drawable.getMinimumWidth());
        }


        // The height state is shifted into the height position before it is resolved against the
        // height spec.
        setMeasuredDimension(resolveSizeAndState(maxWidth, widthMeasureSpec, states)
                , resolveSizeAndState(maxHeight, heightMeasureSpec, states << MEASURED_HEIGHT_STATE_SHIFT));

        count = matchParentViews.size();
        // A second pass runs only when more than one MATCH_PARENT child was recorded. A single one
        // keeps its size from the first pass.
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                View child = matchParentViews.get(i);
                MarginParams params = (MarginParams) child.getLayoutParams();
                // A MATCH_PARENT side becomes EXACTLY this layout's measured size minus the
                // margins, clamped at 0. For example, width 1080 with margins 16 and 16 gives
                // exactly 1048. Other sides are measured again from the original spec.
                int childWidthMeasureSpec = params.width == MarginParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - params.leftMargin - params.rightMargin), MeasureSpec.EXACTLY) :
                        getChildMeasureSpec(widthMeasureSpec, params.leftMargin + params.rightMargin, params.width);
                int childHeightMeasureSpec = params.height == MarginParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - params.topMargin - params.bottomMargin), MeasureSpec.EXACTLY) :
                        getChildMeasureSpec(heightMeasureSpec, params.topMargin + params.bottomMargin,
                                params.height);
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            }
        }
        // Stored for setOpened and the drag clamp as the width of the visible window.
        contentWidth = getMeasuredWidth();

    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (!enabled)   return super.onTouchEvent(ev);

        float x = ev.getRawX();
        float y = ev.getRawY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The signed distance decides the result. With slideSlop 135, a release at -200
                // opens, +200 closes, and -50 springs back to the current opened state.
                if (dragging) {
                    // 计算当前的滑动距离(有正负之分)
                    float dx = x - downRawX;
                    if (dx < -slideSlop) {
                        // 打开
                        setOpened(true, true);
                    } else if (dx > slideSlop) {
                        // 关闭
                        setOpened(false, true);
                    } else {
                        // 回到之前的状态
                        setOpened(opened, true);
                    }
                    // The event is rewritten as a cancel before the base handling sees it, so a
                    // release that ends a drag does not count as a click on this view.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(ev);
                    return true;
                } else {
                    return super.onTouchEvent(ev);
                }
            case MotionEvent.ACTION_MOVE:
                // The first mostly horizontal move past the slop starts a drag. Ancestors are told
                // not to intercept, so a scrolling parent cannot take over the rest of the
                // gesture. lastRawX is reset so that scrolling starts from this point, and nothing
                // scrolls on this event.
                if (!dragging && (Math.abs(x - downRawX) > touchSlop && (Math.abs(x - downRawX) > Math.abs(y - downRawY)))) {
                    requestDisallowInterceptTouchEvent(true);
                    dragging = true;
                    lastRawX = x;
                    return super.onTouchEvent(ev);
                }
                if (dragging) {
                    // Moving the finger left gives a positive dx and reveals more of the hidden
                    // views. For example, lastRawX 500 and x 480 give dx 20.
                    int dx = (int) (lastRawX - x);
                    // scrollX 的范围是(0, lastChildRight - contentWidth)
                    if (getScrollX() + dx < 0) {
                        setOpened(false, false);
                        downRawX = x;
                    } else if (getScrollX() + dx > (lastChildRight - contentWidth)) {
                        setOpened(true, false);
                        downRawX = x;
                    } else {
                        scrollBy(dx, 0);
                    }
                    lastRawX = x;
                    return true;
                }
                return super.onTouchEvent(ev);
            default: {
                return super.onTouchEvent(ev);
            }
        }
    }
}
