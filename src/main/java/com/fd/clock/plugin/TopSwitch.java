/*
 * A three-option switch view that inflates a layout with three mode labels and a container, and
 * handles clicks on each label. The first click builds a highlight indicator the size of the first
 * label, adds it to the container and records the surface positions of the indicator and all three
 * labels. Each click then animates the indicator's translationX to the clicked label, measured
 * from the indicator's starting x. The new x is stored so the next animation starts where this one
 * ended.
 */
package com.fd.clock.plugin;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fd.clock.R;

import ui.SwitchListener;

public class TopSwitch extends RelativeLayout implements android.view.View.OnClickListener {

    public TopSwitch(Context context) {
        super(context);
        initView(context);
    }

    public TopSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TopSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /*
     * 导入布局文件，导入控件id，初始化点击事件
     */
    public final void initView(Context context) {
        // Passing this as the root attaches the inflated views as children, so the lookups below
        // search inside this switch.
        View view = LayoutInflater.from(context).inflate(R.layout.switch_layout, this);
        imageContainer = view.findViewById(R.id.image);
        mode1View = view.findViewById(R.id.mode1);
        mode2View = view.findViewById(R.id.mode2);
        mode3View = view.findViewById(R.id.mode3);
        mode1View.setOnClickListener(this);
        mode2View.setOnClickListener(this);
        mode3View.setOnClickListener(this);
    }

    /*
     * 点击事件 做平移动画
     */
    @Override
    public final void onClick(View v) {
        int width = mode1View.getWidth();//模式选择图片的宽度
        int height = mode1View.getHeight();//高度
        // Setup runs only on the first click, when the labels have been laid out and their width,
        // height and positions are known.
        if (needsSetup) {
            mode1View.setBackgroundColor(v.getContext().getColor(R.color.transparent));
            indicator = new ImageView(v.getContext());
            indicator.setImageResource(R.drawable.switch_select);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            indicator.setLayoutParams(params);
            imageContainer.addView(indicator);
            // 获取各控件在Surface中的坐标
            indicator.getLocationInSurface(indicatorLocation);
            mode1View.getLocationInSurface(mode1Location);
            mode2View.getLocationInSurface(mode2Location);
            mode3View.getLocationInSurface(mode3Location);
            originX = indicatorLocation[0];
            needsSetup = false;
        }

        // 根据点击的按钮执行动画
        ObjectAnimator animator = null;
        if (v == mode1View) {
            // Both ends are offsets from originX: with originX 100, the indicator at 100 and mode2
            // at 300, the animation runs from 0 to 200; a later click on mode3 at 500 runs from
            // 200 to 400.
            animator = ObjectAnimator.ofFloat(indicator, "translationX",
                    indicatorLocation[0] - originX, mode1Location[0] - originX);
            indicatorLocation[0] = mode1Location[0];
        } else if (v == mode2View) {
            animator = ObjectAnimator.ofFloat(indicator, "translationX",
                    indicatorLocation[0] - originX, mode2Location[0] - originX);
            indicatorLocation[0] = mode2Location[0];
        } else if (v == mode3View) {
            animator = ObjectAnimator.ofFloat(indicator, "translationX",
                    indicatorLocation[0] - originX, mode3Location[0] - originX);
            indicatorLocation[0] = mode3Location[0];
        }
        // The animator stays null if the clicked view is not one of the three labels.
        if (animator != null) {
            animator.setDuration(300);
            animator.start();
        }
    }

    //点击事件的监听器
    public void setListener (SwitchListener listener) { }

    // 指示器的初始横坐标
    public int originX;
    // 布局对象容器
    public LinearLayout imageContainer;
    public ImageView indicator;
    public TextView mode1View;
    public TextView mode2View;
    public TextView mode3View;

    // 各控件对应坐标数组
    public final int[] indicatorLocation = new int[2];
    public final int[] mode1Location = new int[2];
    public final int[] mode2Location = new int[2];
    public final int[] mode3Location = new int[2];
    // 是否需要初始化指示器
    public boolean needsSetup = true;
}
