/*
 * Routes clicks from the buy list screen's buttons to one of four actions, chosen by the kind
 * given at construction: open the add screen, search and recentre the tab indicator, toggle edit
 * mode, or confirm deletion of checked rows. Each action reads and writes state on the shared
 * BuyListFragment. Per-row work is done by passing RowUpdater or RowStyler to forEach over the
 * adapter's holders.
 */
package app.buylist;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.clock.ui.ChoiceDialog;
import com.fd.clock.activity.AddBuyListActivity;
import com.fd.clock.plugin.Tab;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final BuyListFragment fragment;

    public ButtonClickListener(BuyListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0, 1 or 2 falls to the default branch, which is the delete-confirm
        // action.
        switch (this.kind) {
            case 0:
                this.fragment.startActivity(new Intent(this.fragment.requireContext(), AddBuyListActivity.class));
                return;
            case 1:
                this.fragment.search();
                // The indicator is reset only when searchList holds more than one result after
                // search; with zero or one match the tab stays where it is.
                if (this.fragment.searchList.size() > 1) {
                    // Slide the tab indicator back to the centre position.
                    Tab tab = this.fragment.binding.tab;
                    tab.nowMode = 0;
                    // Example: a 400 px strip and a 60 px line give 200 - 30 = 170 as the
                    // translationX that centres the line.
                    float center = tab.allView.getWidth() / 2.0F - tab.lineView.getWidth() / 2.0F;
                    ObjectAnimator animator = ObjectAnimator.ofFloat(tab.lineView, "translationX", new float[]{tab.currentX, center});
                    tab.currentX = center;
                    // currentX is updated either way. The animation runs only if the tab was not
                    // already at index 0.
                    if (tab.oldMode != 0) {
                        animator.setDuration(300L);
                        animator.start();
                        tab.oldMode = 0;
                    }
                }
                return;
            case 2:
                if (!this.fragment.editing) {
                    this.fragment.binding.editButton.setText("\u53d6\u6d88");
                    // Mode 1 shows each row's check control, unchecks it and gives the row a
                    // BuyListRef to this fragment.
                    this.fragment.buyAdapter.holders.forEach(new RowUpdater(this.fragment, 1));
                    this.fragment.binding.selectAll.setSelected(false);
                    this.fragment.binding.editPanel.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.binding.editButton.setText("\u7f16\u8f91");
                    this.fragment.buyAdapter.holders.forEach(new RowStyler(2));
                    this.fragment.binding.editPanel.setVisibility(View.GONE);
                }
                // The flag flips only after the views are updated, so the branch above acts on the
                // state from before this click.
                this.fragment.editing ^= true;
                return;
            default:
                // Mode 0 adds one to checkedCount per checked row. The test below treats 0 as
                // nothing checked.
                this.fragment.checkedCount = 0;
                this.fragment.buyAdapter.holders.forEach(new RowUpdater(this.fragment, 0));
                if (this.fragment.checkedCount == 0) {
                    Toast.makeText(this.fragment.requireContext(), "\u8fd8\u672a\u52fe\u9009\u94fe\u63a5\u54e6", Toast.LENGTH_SHORT).show();
                } else {
                    ChoiceDialog dialog = new ChoiceDialog(this.fragment.requireContext(), 1);
                    // The BuyListRef set as picker ties the dialog back to this fragment.
                    dialog.picker = new BuyListRef(this.fragment);
                    dialog.show();
                }
                return;
        }
    }
}
