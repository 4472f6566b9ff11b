/*
 * Passes both constructor arguments straight to b0_2 and adds nothing.
 */
package app.loader;

import androidx.appcompat.app.b0_2;

public final class AlertDialogHelper extends b0_2 {
    public AlertDialogHelper(Object messageResId, Object view) {
        super(messageResId, view);
    }
}
