package com.google.android.material.datepicker;

import android.view.View;

import com.fd.clock.plugin.WhiteTopView;

/** The app's click listeners, told apart by kind. */
public final class t_2 implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public t_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 7:
                // 标题栏返回
                WhiteTopView topView = (WhiteTopView) target;
                if (topView.backClickListener != null) {
                    topView.backClickListener.onClick(view);
                }
                break;
        }
    }
}
