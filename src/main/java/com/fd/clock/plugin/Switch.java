/*
 * A three-option selector inflated from switch_layout, where a click on an option slides an image
 * indicator under it and records selectedMode 0, 1 or 2. The indicator is created and the option
 * positions are read on the first click, when the views already have sizes. Every move is a
 * translationX offset from the indicator's starting x. When a listener has been set, it is treated
 * as a FloatSettingActivity and the fragment for the chosen option is swapped into
 * R.id.floatSettingFragment.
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
import com.fd.clock.activity.FloatSettingActivity;
import com.fd.clock.base.BaseActivity;

import ui.SwitchListener;

public class Switch extends RelativeLayout implements View.OnClickListener {

    /**
     * Must be a FloatSettingActivity, because onClick casts it to that type to reach its fragment
     * manager and fragments.
     */
    public SwitchListener listener;

    public int selectedMode = 0;

    /**
     * Index 0 holds the x the indicator was last sent to. It is updated from the cached option
     * positions after each click and is not measured again.
     */
    public final int[] indicatorLocation = new int[2];
    /**
     * The option positions in surface coordinates are captured once on the first click and reused
     * afterwards.
     */
    public final int[] firstModeLocation = new int[2];
    public final int[] secondModeLocation = new int[2];
    public final int[] thirdModeLocation = new int[2];
    /**
     * The indicator's x before any translation. The option positions are turned into translationX
     * values by subtracting it.
     */
    public int initialX;
    public TextView firstMode;

    public TextView secondMode;

    public TextView thirdMode;

    public ImageView indicator;

    /**
     * True until the first click has created the indicator and cached the positions.
     */
    public boolean initial = true;

    public LinearLayout imageContainer;

    public Switch(Context context) {
        super(context);
        initView(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public Switch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.switch_layout, this);
        imageContainer = findViewById(R.id.image);
        firstMode = findViewById(R.id.mode1);
        secondMode = findViewById(R.id.mode2);
        thirdMode = findViewById(R.id.mode3);
        firstMode.setOnClickListener(this::onClick);
        secondMode.setOnClickListener(this::onClick);
        thirdMode.setOnClickListener(this::onClick);
    }

    @Override
    public final void onClick(View view) {
        // The indicator gets the first option's width and height, so the options are expected to
        // be the same size.
        int width = firstMode.getWidth();
        int height = firstMode.getHeight();

        ObjectAnimator objectAnimator;
        if (initial){
            // 创建指示器
            firstMode.setBackgroundColor(view.getContext().getColor(R.color.transparent));
            indicator = new ImageView(view.getContext());
            indicator.setImageResource(R.drawable.switch_select);
            //设置指示器大小
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(width,height);
            indicator.setLayoutParams(layoutParams);
            //添加到指定控件下面
            imageContainer.addView(indicator);

            //获得指示器初始坐标
            indicator.getLocationInSurface(indicatorLocation);
            //获得各选项的坐标
            firstMode.getLocationInSurface(firstModeLocation);
            secondMode.getLocationInSurface(secondModeLocation);
            thirdMode.getLocationInSurface(thirdModeLocation);

            // Recorded after the indicator has been added, so that later offsets are measured from
            // where it was placed.
            initialX = indicatorLocation[0];
            initial = false;
        }

        if (view == firstMode) {
            // 创建指示器从当前位置移动到所选项的动画, indicatorLocation[0]是x坐标
            objectAnimator = ObjectAnimator.ofFloat(indicator, "translationX", indicatorLocation[0] - initialX,
                    firstModeLocation[0] - initialX);
            //再保存一次指示器当前位置
            indicatorLocation[0] = firstModeLocation[0];

            selectedMode = 0;
        }else if (view == secondMode){
            objectAnimator = ObjectAnimator.ofFloat(indicator, "translationX", indicatorLocation[0] - initialX,
                    secondModeLocation[0] - initialX);
            indicatorLocation[0] = secondModeLocation[0];

            selectedMode = 1;
        } else if (view == thirdMode){
            objectAnimator = ObjectAnimator.ofFloat(indicator, "translationX", indicatorLocation[0] - initialX,
                    thirdModeLocation[0] - initialX);
            indicatorLocation[0] = thirdModeLocation[0];

            selectedMode = 2;
        }else{
            // Clicks from any other view change nothing.
            return;
        }
        objectAnimator.setDuration(300);
        objectAnimator.start();
        if (listener != null) {
            // replaceFragment does nothing for a fragment that is already added, so clicking the
            // option that is already selected does not reload its fragment.
            FloatSettingActivity activity = (FloatSettingActivity) listener;
            if (selectedMode == 0) {
                BaseActivity.replaceFragment(activity.fragmentManager, R.id.floatSettingFragment, activity.clockStyleFragment);
            } else if (selectedMode == 1) {
                BaseActivity.replaceFragment(activity.fragmentManager, R.id.floatSettingFragment, activity.countDownStyleFragment);
            } else if (selectedMode == 2) {
                BaseActivity.replaceFragment(activity.fragmentManager, R.id.floatSettingFragment, activity.floatColorFragment);
            }
        }
    }

    public void setListener(SwitchListener listener) {
        this.listener = listener;
    }
}
