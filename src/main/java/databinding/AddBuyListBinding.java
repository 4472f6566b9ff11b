/*
 * Holds the add-to-buy-list screen's views, two EditTexts, two Spinners, date and time rows and a
 * title, under the RelativeLayout root that getRoot returns.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fd.clock.plugin.WhiteTopView;

public final class AddBuyListBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final TextView addBuy;
    /**
     * buySpinner and linkSpinner are Spinners, while the name and link are typed into EditText
     * fields.
     */
    public final Spinner buySpinner;
    public final TextView date;
    public final TextView instantNow;
    public final EditText linkEdit;
    public final Spinner linkSpinner;
    public final EditText nameEdit;
    /**
     * selectDate and selectTime are RelativeLayout rows that pair by name with the date and time
     * TextViews.
     */
    public final RelativeLayout selectDate;
    public final RelativeLayout selectTime;
    public final TextView time;
    public final WhiteTopView title;

    public AddBuyListBinding(RelativeLayout rootView, TextView addBuy, Spinner buySpinner, TextView date,
                             TextView instantNow, EditText linkEdit, Spinner linkSpinner, EditText nameEdit,
                             RelativeLayout selectDate, RelativeLayout selectTime, TextView time, WhiteTopView title) {
        this.rootView = rootView;
        this.addBuy = addBuy;
        this.buySpinner = buySpinner;
        this.date = date;
        this.instantNow = instantNow;
        this.linkEdit = linkEdit;
        this.linkSpinner = linkSpinner;
        this.nameEdit = nameEdit;
        this.selectDate = selectDate;
        this.selectTime = selectTime;
        this.time = time;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
