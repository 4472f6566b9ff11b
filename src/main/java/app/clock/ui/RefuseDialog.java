/*
 * A centred dialog built from refuse_dialog, sized to 80% of the screen width and wrapping its
 * content's height. Each of its two buttons closes it and passes a choice to the fragment's
 * overlay-permission request: exit passes 0 and set passes 1. The fragment field is read only by
 * those click listeners.
 */
package app.clock.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.buylist.HomeTimeFragment;

import com.fd.clock.R;

public final class RefuseDialog extends Dialog {
    public LinearLayout llContainer;
    public TextView tvExit;
    public TextView tvSet;
    public TextView tvTop;
    public TextView tvTop2;
    /**
     * Not assigned in this class; the button listeners read it.
     */
    public HomeTimeFragment fragment;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.refuse_dialog);
        // Back presses and outside touches do nothing, so the two buttons are the only way to
        // close it.
        setCancelable(false);
        this.llContainer = findViewById(R.id.ll_container);
        this.tvTop = findViewById(R.id.top);
        this.tvTop2 = findViewById(R.id.top2);
        Window window = getWindow();
        // Changes to this attributes object take effect only when setAttributes is called below.
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Width is 80% of the screen, e.g. 1080 px gives 864 px.
        attributes.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.8f);
        // The height follows the content.
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        this.tvExit = findViewById(R.id.tv_exit);
        findViewById(R.id.tv_exit).setOnClickListener(new RefuseDialogClickListener(this, 0));
        this.tvSet = findViewById(R.id.tv_set);
        findViewById(R.id.tv_set).setOnClickListener(new RefuseDialogClickListener(this, 1));
    }

    public RefuseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
