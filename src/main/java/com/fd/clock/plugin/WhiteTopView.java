/*
 * A title bar inflated from title_layout that shows a back icon and a black title. The title comes
 * from the TopViewData title attribute or from setTitleText. A click on the finish view is handled
 * by a ViewClickListener created with 7 and this view. setOnBackClickListener only stores a
 * listener in backClickListener.
 */
package com.fd.clock.plugin;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fd.clock.R;
import ui.ViewClickListener;

import listener.BackClickListener;

public class WhiteTopView extends LinearLayout {

    public ImageView backIcon;
    public TextView titleView;
    public BackClickListener backClickListener;

    /**
     * Only the two-argument constructor inflates title_layout. With the other constructors
     * going through it, backIcon and titleView are always set.
     */
    public WhiteTopView(Context context) {
        this(context, null);
    }

    public WhiteTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.title_layout, this);
        backIcon = findViewById(R.id.back);
        titleView = findViewById(R.id.titleText);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopViewData);
         // null when the attribute is missing, and TextView shows an empty title for a null text.
         String titleText = typedArray.getString(R.styleable.TopViewData_title);
        typedArray.recycle();
        backIcon.setImageResource(R.mipmap.icon_bacl);
        // The click listener is set on the finish view, not on backIcon itself.
        findViewById(R.id.finish).setOnClickListener(new ViewClickListener(7,this));
        titleView.setTextColor(getContext().getColor(R.color.black));
        titleView.setText(titleText);
    }

    /**
     * defStyleAttr is ignored, and the view is built the same way as with two arguments.
     */
    public WhiteTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public void setOnBackClickListener(BackClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    /**
     * Replaces the title taken from the XML attribute, and can be called any time after
     * construction because titleView is always set.
     */
    public void setTitleText(String text){
        titleView.setText(text);
    }

}
