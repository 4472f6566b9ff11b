package app.buylist;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.clock.ui.ChoiceDialog;
import com.fd.clock.activity.AddBuyListActivity;
import com.fd.clock.plugin.Tab;
import databinding.AppSettings;

/**
 * One listener for several buttons, chosen by kind. 0 opens the add screen, 1 searches, 2 toggles
 * edit mode, and any other kind counts checked rows before opening a choice dialog.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final BuyListFragment presenter;

    public ButtonClickListener(BuyListFragment presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.presenter.startActivity(new Intent(this.presenter.requireContext(), AddBuyListActivity.class));
                return;
            case 1:
                this.presenter.search();
                if (this.presenter.searchList.size() > 1) {
                    // Slide the tab indicator back to the centre position.
                    Tab tab = ((AppSettings) this.presenter.binding).tab;
                    tab.nowMode = 0;
                    // Offset that centres the indicator. A 400-wide container and a 100-wide
                    // indicator give 150.
                    float center = tab.allView.getWidth() / 2.0F - tab.lineView.getWidth() / 2.0F;
                    ObjectAnimator animator = ObjectAnimator.ofFloat(tab.lineView, "translationX", new float[]{tab.currentX, center});
                    tab.currentX = center;
                    // indicatorX is updated either way. The animation runs only if the tab was not
                    // already at index 0.
                    if (tab.oldMode != 0) {
                        animator.setDuration(300L);
                        animator.start();
                        tab.oldMode = 0;
                    }
                }
                return;
            case 2:
                if (!this.presenter.selectAll) {
                    ((AppSettings) this.presenter.binding).editButton.setText("\u53d6\u6d88");
                    // On entering edit mode, each row shows its check control, is unchecked and
                    // receives a reference back to this fragment.
                    this.presenter.buyAdapter.holders.forEach(new RowUpdater(this.presenter, 1));
                    ((AppSettings) this.presenter.binding).selectAll.setSelected(false);
                    ((AppSettings) this.presenter.binding).editPanel.setVisibility(View.VISIBLE);
                } else {
                    ((AppSettings) this.presenter.binding).editButton.setText("\u7f16\u8f91");
                    this.presenter.buyAdapter.holders.forEach(new RowStyler(2));
                    ((AppSettings) this.presenter.binding).editPanel.setVisibility(View.GONE);
                }
                // Flipped only after the views are updated, because the branch above reads the old
                // value.
                this.presenter.selectAll ^= true;
                return;
            default:
                // Mode 0 adds one to modeIndex per checked row. The test below treats 0 as nothing
                // checked.
                this.presenter.modeIndex = 0;
                this.presenter.buyAdapter.holders.forEach(new RowUpdater(this.presenter, 0));
                if (this.presenter.modeIndex == 0) {
                    Toast.makeText(this.presenter.requireContext(), "\u8fd8\u672a\u52fe\u9009\u94fe\u63a5\u54e6", Toast.LENGTH_SHORT).show();
                } else {
                    ChoiceDialog dialog = new ChoiceDialog(this.presenter.requireContext(), 1);
                    dialog.picker = new PresenterRef(this.presenter);
                    dialog.show();
                }
                return;
        }
    }
}
