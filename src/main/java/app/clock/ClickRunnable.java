package app.clock;

import databinding.AddBuyListBinding;

import com.fd.clock.activity.AddBuyListActivity;

/**
 * Replays a button press: type 0 clicks primaryButton, and any other type clicks secondaryButton.
 */
public final class ClickRunnable implements Runnable {
    public final int type;
    public final AddBuyListActivity add;

    public ClickRunnable(AddBuyListActivity context, int type) {
        this.type = type;
        this.add = context;
    }


    // 按类型模拟点击对应控件
    @Override
    public final void run() {
        switch (type) {
            case 0:
                int i = AddBuyListActivity.DEFAULT_VALUE;
                ((AddBuyListBinding) add.binding).buySpinner.performClick();
                break;
            default:
                i = AddBuyListActivity.DEFAULT_VALUE;
                ((AddBuyListBinding) this.add.binding).linkSpinner.performClick();
        }

    }

}
