/*
 * Holds a colour choice panel: a root LinearLayout and, for black, blue, custom, green, red, white
 * and yellow, three views each (an image, a select view and a set container). Nothing here links
 * the three views of one colour; callers pair them by the colour in the field name.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ColorLayoutBinding implements ViewBinding {

    public final LinearLayout rootView;
    /**
     * The seven image views, one per colour choice, in the same colour order as the select and set
     * groups.
     */
    public final ImageView imageBlack;
    public final ImageView imageBlue;
    public final ImageView imageCustom;
    public final ImageView imageGreen;
    public final ImageView imageRed;
    public final ImageView imageWhite;
    public final ImageView imageYellow;
    public final ImageView selectBlack;
    public final ImageView selectBlue;
    public final ImageView selectCustom;
    public final ImageView selectGreen;
    public final ImageView selectRed;
    public final ImageView selectWhite;
    public final ImageView selectYellow;
    /**
     * The seven RelativeLayout containers; unlike the image and select groups, these are layouts
     * rather than ImageViews.
     */
    public final RelativeLayout setBlack;
    public final RelativeLayout setBlue;
    public final RelativeLayout setCustom;
    public final RelativeLayout setGreen;
    public final RelativeLayout setRed;
    public final RelativeLayout setWhite;
    public final RelativeLayout setYellow;

    /**
     * Takes 22 views in a fixed order: root, then seven images, seven selects and seven set
     * layouts, each group ordered black, blue, custom, green, red, white, yellow (1 + 7 + 7 + 7 =
     * 22). Swapping two arguments of the same type still compiles but puts the wrong view in a
     * field.
     */
    public ColorLayoutBinding(LinearLayout rootView, ImageView imageBlack, ImageView imageBlue, ImageView imageCustom, ImageView imageGreen, ImageView imageRed, ImageView imageWhite, ImageView imageYellow, ImageView selectBlack, ImageView selectBlue, ImageView selectCustom, ImageView selectGreen, ImageView selectRed, ImageView selectWhite, ImageView selectYellow, RelativeLayout setBlack, RelativeLayout setBlue, RelativeLayout setCustom, RelativeLayout setGreen, RelativeLayout setRed, RelativeLayout setWhite, RelativeLayout setYellow) {
        this.rootView = rootView;
        this.imageBlack = imageBlack;
        this.imageBlue = imageBlue;
        this.imageCustom = imageCustom;
        this.imageGreen = imageGreen;
        this.imageRed = imageRed;
        this.imageWhite = imageWhite;
        this.imageYellow = imageYellow;
        this.selectBlack = selectBlack;
        this.selectBlue = selectBlue;
        this.selectCustom = selectCustom;
        this.selectGreen = selectGreen;
        this.selectRed = selectRed;
        this.selectWhite = selectWhite;
        this.selectYellow = selectYellow;
        this.setBlack = setBlack;
        this.setBlue = setBlue;
        this.setCustom = setCustom;
        this.setGreen = setGreen;
        this.setRed = setRed;
        this.setWhite = setWhite;
        this.setYellow = setYellow;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
