/*
 * Keeps a bottom sheet clear of the status bar. When the sheet lays out, slides or changes state,
 * its top padding is set to the part of the top inset it covers, and the status bar icons are
 * switched to suit the sheet's background. The constructor decides once, from the sheet's
 * background colour, whether it counts as light. setWindow records the window's original
 * appearance so it can be restored when the sheet moves below the status bar.
 */
package app.listener;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import compat.ViewBackgroundHelper;
import compat.ViewCompatHelper;
import compat.WindowInsetsCompat;
import compat.WindowInsetsControllerCompat;

import util.SettingsUtils;

import java.util.WeakHashMap;

import shape.ShapeState;

public final class StatusBarInsetHelper extends SheetCallbackBase {
    public StatusBarInsetHelper(View bottomSheet, WindowInsetsCompat insets) {
        this.insets = insets;
        ColorStateList bgTint;
        // The colour comes from the shape drawable's fill colour, then the view's background tint,
        // then a colour state list taken from the background drawable. statusBarColorIsLight is
        // null when all three are missing.
        ShapeState materialShapeDrawable = BottomSheetBehavior.C(bottomSheet).i;
        if (materialShapeDrawable != null) {
            bgTint = materialShapeDrawable.state.fillColor;
        } else {
            WeakHashMap viewMap = ViewCompatHelper.viewMap;
            bgTint = ViewBackgroundHelper.getBackgroundTintList(bottomSheet);
        }
        if (bgTint != null) {
            this.statusBarColorIsLight = com.bumptech.glide.e.z(bgTint.getDefaultColor());
        } else {
            ColorStateList myBgTint = SettingsUtils.getColorStateList(bottomSheet.getBackground());
            Integer bgColor = null;
            if (myBgTint != null) {
                bgColor = myBgTint.getDefaultColor();
            }

            if (bgColor != null) {
                this.statusBarColorIsLight = com.bumptech.glide.e.z(bgColor);
            } else {
                this.statusBarColorIsLight = null;
            }
        }
    }

    public Window window;
    public final Boolean statusBarColorIsLight;
    public boolean lightStatusBar;
    public final WindowInsetsCompat insets;

    @Override
    public final void onLayout(View sheet) {
        applyTopInsetPadding(sheet);
    }

    @Override
    public final void onSlide(View sheet) {
        applyTopInsetPadding(sheet);
    }

    @Override
    public final void onStateChanged(View sheet, int s) {
        applyTopInsetPadding(sheet);
    }

    public final void applyTopInsetPadding(View sheet) {
        // Example: a top inset of 72 and a sheet top of 30 give a top padding of 42.
        if (sheet.getTop() < insets.getSystemWindowInsetTop()) {
            boolean lightIcons;

            // Without a window, only the padding changes.
            Window window = this.window;
            if (window != null) {
                // When no background colour is known, the window's original appearance is kept.
                if (((statusBarColorIsLight) == null)) {
                    lightIcons = lightStatusBar;
                } else {
                    lightIcons = statusBarColorIsLight.booleanValue();
                }
                WindowInsetsControllerCompat windowInsetsController =
                    new WindowInsetsControllerCompat(
                        window, window.getDecorView());
                windowInsetsController.impl.setAppearanceLightStatusBars(lightIcons);
            }
            sheet.setPadding(sheet.getPaddingLeft(), insets.getSystemWindowInsetTop() - sheet.getTop(), sheet.getPaddingRight(), sheet.getPaddingBottom());
        } else if (sheet.getTop() != 0) {
            if (window != null) {
                boolean lightIcons = lightStatusBar;
                WindowInsetsControllerCompat windowInsetsController =
                    new WindowInsetsControllerCompat(
                        window, window.getDecorView());
                windowInsetsController.impl.setAppearanceLightStatusBars(lightIcons);
            }
            sheet.setPadding(sheet.getPaddingLeft(), 0, sheet.getPaddingRight(), sheet.getPaddingBottom());
        }
    }

    public final void setWindow(Window window) {
        // The original appearance is captured only when the window changes. Calling again with the
        // same window therefore does not overwrite it with a value this helper has set.
        if ((this.window) != window) {
            this.window = window;
            if (this.window != null) {
                WindowInsetsControllerCompat windowInsetsController =
                    new WindowInsetsControllerCompat(
                        window, window.getDecorView());
                lightStatusBar = windowInsetsController.impl.isAppearanceLightStatusBars();
            }
        }
    }
}
