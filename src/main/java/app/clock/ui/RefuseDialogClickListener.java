package app.clock.ui;

import android.view.View;

/**
 * Click handler for RefuseDialog's two buttons. Both close the dialog before passing 0 or 1 to
 * requestOverlayPermission.
 */
public final class RefuseDialogClickListener implements View.OnClickListener {
    // 0 answers the exit button, any other value the settings button
    public final int kind;
    public final RefuseDialog dialog;

    public RefuseDialogClickListener(RefuseDialog refuseDialog, int kind) {
        this.kind = kind;
        this.dialog = refuseDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                dialog.dismiss();
                // The dialog's fragment must be set before a click, or this throws.
                dialog.fragment.requestOverlayPermission(0);
                break;
            default:
                dialog.dismiss();
                dialog.fragment.requestOverlayPermission(1);
                break;
        }
    }
}
