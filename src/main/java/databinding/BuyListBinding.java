/*
 * Holds the views of the buy list page in public final fields, each set once by the constructor,
 * so code that uses the page reaches every view without a lookup; getRoot hands back the
 * RelativeLayout that encloses them.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fd.clock.plugin.NoScrollRecyclerView;
import com.fd.clock.plugin.Tab;

/**
 * The binding of fragment_buy_list.
 */
public final class BuyListBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final TextView editButton;
    public final CheckBox selectAll;
    public final TextView searchConfirmText;
    public final LinearLayout editPanel;
    public final TextView deleteText;
    public final NoScrollRecyclerView list;
    public final EditText searchEditText;
    public final Tab tab;
    public final RelativeLayout addBuyLayout;

    /**
     * Arguments are stored as given with no null check, so a missing view only fails later, when
     * its field is used.
     */
    public BuyListBinding(RelativeLayout rootView, TextView editButton, CheckBox selectAll, TextView searchConfirmText,
                       LinearLayout editPanel, TextView deleteText, NoScrollRecyclerView list,
                       EditText searchEditText, Tab tab, RelativeLayout addBuyLayout) {
        this.rootView = rootView;
        this.editButton = editButton;
        this.selectAll = selectAll;
        this.searchConfirmText = searchConfirmText;
        this.editPanel = editPanel;
        this.deleteText = deleteText;
        this.list = list;
        this.searchEditText = searchEditText;
        this.tab = tab;
        this.addBuyLayout = addBuyLayout;
    }

    @Override
    public View getRoot() {
        // ViewBinding's contract makes getRoot the outermost view of the layout, so rootView is
        // the view to attach or return as the page.
        return rootView;
    }
}
