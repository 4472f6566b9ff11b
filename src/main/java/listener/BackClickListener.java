package listener;

import android.view.View;

/** The title bar's back listener; it gets the clicked view. */
public interface BackClickListener {
    void onClick(View view);
}
