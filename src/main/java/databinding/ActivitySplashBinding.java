/*
 * Binding for the splash layout, which exposes only its root RelativeLayout; getRoot returns it
 * for setContentView.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivitySplashBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public ActivitySplashBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
