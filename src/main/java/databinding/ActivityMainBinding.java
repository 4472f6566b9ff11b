/*
 * Holds the main screen's views so code reaches them through fields instead of lookups; the
 * constructor only stores each argument, and getRoot returns the outer LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {

    public final LinearLayout rootView;
    /**
     * One ImageView and one LinearLayout for each of four tabs (home time, mine, widget and buy
     * list), paired by name.
     */
    public final ImageView imageHomeTime;
    public final ImageView imageMine;
    public final ImageView imageWidget;
    public final ImageView imagebuyList;
    public final LinearLayout loadHomeTime;
    public final LinearLayout loadMine;
    public final LinearLayout loadWidget;
    public final LinearLayout loadbuyList;
    /**
     * Three FrameLayouts, told apart only by their number.
     */
    public final FrameLayout mainFrameLayout1;
    public final FrameLayout mainFrameLayout2;
    public final FrameLayout mainFrameLayout3;

    public ActivityMainBinding(LinearLayout rootView, ImageView imageHomeTime, ImageView imageMine,
                               ImageView imageWidget, ImageView imagebuyList, LinearLayout loadHomeTime,
                               LinearLayout loadMine, LinearLayout loadWidget, LinearLayout loadbuyList,
                               FrameLayout mainFrameLayout1, FrameLayout mainFrameLayout2,
                               FrameLayout mainFrameLayout3) {
        this.rootView = rootView;
        this.imageHomeTime = imageHomeTime;
        this.imageMine = imageMine;
        this.imageWidget = imageWidget;
        this.imagebuyList = imagebuyList;
        this.loadHomeTime = loadHomeTime;
        this.loadMine = loadMine;
        this.loadWidget = loadWidget;
        this.loadbuyList = loadbuyList;
        this.mainFrameLayout1 = mainFrameLayout1;
        this.mainFrameLayout2 = mainFrameLayout2;
        this.mainFrameLayout3 = mainFrameLayout3;
    }

    @Override
    public View getRoot() {
        // This root is the view passed to setContentView, so the whole layout hangs from it.
        return rootView;
    }
}
