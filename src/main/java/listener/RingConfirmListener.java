package listener;

import android.view.View;

/** The title bar's back listener; it gets the clicked view. */
public interface RingConfirmListener {
    void onClick(View view);
}
