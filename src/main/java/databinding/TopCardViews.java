package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of home_time_top_card (the card of the buy item shown on home). rootView and topCardRoot
 * are the same RelativeLayout.
 */
public final class TopCardViews {
    public RelativeLayout rootView;
    public RelativeLayout topCardRoot;
    public ImageView homeTopCardClose;
    public TextView homeTopCardMinute;
    public TextView homeTopCardSecond;
    public TextView homeTopCardState;
    public TextView homeTopCardTitle;
    public TextView homeTopCardHour;
    public TextView topCardLink;
}
