/*
 * Builds one of two dialogs, chosen by mode. Mode 1 inflates a delete confirmation whose cancel
 * and confirm buttons go to DialogClickListener with kinds 0 and 1. Any other mode inflates a
 * color picker and keeps it in picker. For mode 1, show() also narrows the window after it
 * appears.
 */
package app.clock.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fd.clock.R;
import com.skydoves.colorpickerview.ColorPickerView;

public final class ChoiceDialog extends AlertDialog {
    public final int mode;

    /**
     * Typed as Object because it holds different things: this class stores a ColorPickerView here,
     * while DialogClickListener reads it as a BuyListRef.
     */
    public Object picker;

    public ChoiceDialog(Context context, int mode) {
        super(context, R.style.NoBackgroundTheme);

        this.mode = mode;

        // Being listed first does not change which branch runs, so mode 1 still takes case 1 and
        // every other value takes the picker branch.
        switch (mode) {
            default:
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.color_picker_layout, null);

                picker = (ColorPickerView) view.findViewById(R.id.colorPickerView);
                setView(view);
                return;
            case 1:
                View deleteView = LayoutInflater.from(context)
                        .inflate(R.layout.delete_dialog_layout, null);

                deleteView.findViewById(R.id.deleteCancel)
                        .setOnClickListener(new DialogClickListener(this, 0));
                deleteView.findViewById(R.id.confirm)
                        .setOnClickListener(new DialogClickListener(this, 1));
                setView(deleteView);
        }
    }

    @Override
    public void show() {
        switch (mode) {
            default:
                super.show();
                return;
            case 1:
                super.show();
                // The window attributes are changed after super.show(), so the width applies to
                // the dialog that is shown.
                Window deleteWindow = getWindow();
                WindowManager.LayoutParams deleteParams = deleteWindow.getAttributes();

                DisplayMetrics deleteMetrics = Resources.getSystem().getDisplayMetrics();
                // The width is 70% of the screen width. On a 1080 px screen that gives (int)
                // 756.0, which is 756.
                deleteParams.width = (int) (deleteMetrics.widthPixels * 0.7F);

                deleteWindow.setAttributes(deleteParams);
        }
    }
}
