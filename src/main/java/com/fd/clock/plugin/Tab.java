/*
 * A four-tab header inflated from tab_layout, with an underline image that slides under the tab
 * that was clicked. Before any click the underline is placed with a left margin near the centre of
 * the first quarter of the screen width. The first click changes that margin to 0 and hides noUse,
 * and from then on the underline is moved by animating translationX. Each target centres the line
 * under a tab, using the sum of the widths of the tabs before it. onClick stores the selection in
 * nowMode and attaches a TabAnimatorListener that holds this Tab to each animation.
 */
package com.fd.clock.plugin;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fd.clock.R;

import app.clock.ui.TabAnimatorListener;
import ui.ClickHost;

public class Tab extends RelativeLayout implements View.OnClickListener {

    public ImageView lineView;

    /**
     * The underline's current translationX, used as the start value of the next animation.
     */
    public float currentX;

    public TextView allView;

    public TextView progressBuyView;

    public TextView notStartedView;

    public TextView buyExpiredView;
    public ClickHost listener;
    /**
     * Index of the selected tab, from 0 to 3, set in onClick before its animation starts.
     */
    public int nowMode;
    public int oldMode = 0;

    public int getNowMode() {
        return nowMode;
    }

    public int getOldMode() {
        return oldMode;
    }

    public Tab(Context context) {
        super(context);
        initView(context);
    }

    public Tab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public Tab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.tab_layout, this);
        allView = findViewById(R.id.all);
        progressBuyView = findViewById(R.id.ProgressBuy);
        notStartedView = findViewById(R.id.noStarted);
        buyExpiredView = findViewById(R.id.Buyexpired);
        //初始化第一次滚动条移动  设置中间
        lineView = findViewById(R.id.line);
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) lineView.getLayoutParams();
        // Uses the whole screen width from the system display metrics, divided into four equal
        // tabs. For example, 1080 px gives tabs 270 wide and a centre at 135, and the left margin
        // is 135 minus the marginLeft dimension.
        float tabWidth = Resources.getSystem().getDisplayMetrics().widthPixels / 4.0f;
        float tabCenter = tabWidth / 2.0f;
        layoutParams.leftMargin = (int) (tabCenter - context.getResources().getDimension(R.dimen.marginLeft));
        lineView.setLayoutParams(layoutParams);

        allView.setOnClickListener(this::onClick);
        progressBuyView.setOnClickListener(this::onClick);
        notStartedView.setOnClickListener(this::onClick);
        buyExpiredView.setOnClickListener(this::onClick);


    }
    /**
     * True until the first click switches the underline from margin-based to translation-based
     * placement.
     */
    public boolean initialState = true;
    @Override
    public final void onClick(View view) {
        // Half the widths of the line and of each tab.
        float lineHalfWidth = (float) lineView.getWidth() / 2;
        float allHalfWidth = (float) allView.getWidth() / 2;
        float progressBuyHalfWidth = (float) progressBuyView.getWidth() / 2;
        float notStartedHalfWidth = (float) notStartedView.getWidth() / 2;
        float buyExpiredHalfWidth = (float) buyExpiredView.getWidth() / 2;
        ObjectAnimator objectAnimator;
        //第一次初始线条 不移动
        if (initialState){
            // From here on the line's position comes only from translationX. The starting
            // translation centres the line under allView.
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) lineView.getLayoutParams();
            layoutParams.leftMargin = 0;
            lineView.setLayoutParams(layoutParams);
            findViewById(R.id.noUse).setVisibility(View.GONE);
            currentX = (allView.getWidth() / 2.0f) - lineHalfWidth;
            initialState = false;
        }
        if (view == allView) {//全部
            nowMode = 0;
            objectAnimator = ObjectAnimator.ofFloat(lineView, "translationX", currentX,allHalfWidth - lineHalfWidth);
            currentX = (0 + allHalfWidth) - lineHalfWidth;
        } else if (view == progressBuyView) {
            nowMode = 1;
            objectAnimator = ObjectAnimator.ofFloat(lineView, "translationX", currentX, allHalfWidth * 2 + progressBuyHalfWidth - lineHalfWidth);
            currentX = (0 + allHalfWidth + allHalfWidth + progressBuyHalfWidth) - lineHalfWidth;
        } else if (view == notStartedView) {
            nowMode = 2;
            objectAnimator = ObjectAnimator.ofFloat(lineView, "translationX", currentX, allHalfWidth * 2 + progressBuyHalfWidth * 2 + notStartedHalfWidth - lineHalfWidth);
            currentX = (0 + allHalfWidth + allHalfWidth + progressBuyHalfWidth + progressBuyHalfWidth + notStartedHalfWidth) - lineHalfWidth;
        } else if (view == buyExpiredView) {
            nowMode = 3;
            objectAnimator = ObjectAnimator.ofFloat(lineView, "translationX", currentX, allHalfWidth * 2 + progressBuyHalfWidth * 2 + notStartedHalfWidth * 2 + buyExpiredHalfWidth - lineHalfWidth);
            currentX = (0 + allHalfWidth + allHalfWidth + progressBuyHalfWidth + progressBuyHalfWidth + notStartedHalfWidth + notStartedHalfWidth + buyExpiredHalfWidth) - lineHalfWidth;
        } else {
            // Clicks from any other view leave the mode and the line unchanged.
            return;
        }
        objectAnimator.setDuration(300);
        objectAnimator.start();
        objectAnimator.addListener(new TabAnimatorListener(Tab.this));
    }

    public void setListener(ClickHost listener) {
        this.listener = listener;
    }
}
