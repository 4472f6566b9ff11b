package app.clock;


import com.fd.clock.activity.AddBuyListActivity;

/**
 * Replays a button press: type 0 clicks buySpinner, and any other type clicks linkSpinner.
 */
public final class ClickRunnable implements Runnable {
    public final int type;
    public final AddBuyListActivity activity;

    public ClickRunnable(AddBuyListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }


    // 按类型模拟点击对应控件
    @Override
    public final void run() {
        switch (type) {
            case 0:
                activity.binding.buySpinner.performClick();
                break;
            default:
                this.activity.binding.linkSpinner.performClick();
        }

    }

}
