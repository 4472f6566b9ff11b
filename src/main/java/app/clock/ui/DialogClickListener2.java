package app.clock.ui;

import android.view.View;

/**
 * Click handler for RefuseDialog's two buttons. Both close the dialog before passing 0 or 1 to
 * requestOverlayPermission.
 */
public final class DialogClickListener2 implements View.OnClickListener {
    // 0 answers the exit button, any other value the settings button
    public final int kind;
    public final RefuseDialog dialog;

    public DialogClickListener2(RefuseDialog refuseDialog, int kind) {
        this.kind = kind;
        this.dialog = refuseDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RefuseDialog refuseDialog = this.dialog;
                refuseDialog.dismiss();
                // The dialog's viewModel must be set before a click, or this throws.
                refuseDialog.viewModel.requestOverlayPermission(0);
                break;
            default:
                RefuseDialog refuseDialog2 = this.dialog;
                refuseDialog2.dismiss();
                refuseDialog2.viewModel.requestOverlayPermission(1);
                break;
        }
    }
}
