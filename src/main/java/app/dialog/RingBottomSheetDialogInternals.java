/*
 * Builds a bottom-sheet layout on first need and wraps whatever content the dialog is given inside
 * it, returning the outer container as the real content view. createBottomSheet runs once, the
 * first time cancel or attachContent needs it, and wires the behavior, its callback and the
 * back-listening helper. The cancelable flag is pushed into the behavior and the helper; attaching
 * to the window starts or stops back listening and sets window insets handling, and detaching
 * releases both.
 */
package app.dialog;

import app.listener.AccessibilityDelegateWrapper;
import app.listener.CallbackDispatcher;
import app.listener.ClickDispatcher;
import app.listener.MultiCallback;
import app.listener.StatusBarInsetHelper;
import app.listener.TouchConsumer;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import backdelegate.BackListenerDelegate;
import backpress.ImageEngine;
import binding.AddAlarmBinding;

import com.fd.clock.activity.AddAlarmActivity;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import compat.ViewHelper;
import compat.ViewInsetsHelper;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * The bottom-sheet internals that the shrinker copied into RingBottomSheetDialog from the library.
 * RingBottomSheetDialog now extends material's BottomSheetDialog, which does this work, and keeps
 * its app logic; this file stays out of the build (README).
 */
final class RingBottomSheetDialogInternals extends AppCompatDialog {
    /**
     * edgeToEdgeHelper is given the window on attach and null on detach. behaviorHelper stays null
     * until createBottomSheet builds it from the behavior and the sheet.
     */
    public StatusBarInsetHelper edgeToEdgeHelper;
    public ImageEngine behaviorHelper;

    /**
     * cancelable is mirrored into behavior.I and the back listening. The two
     * canceledOnTouchOutside fields are written in setCanceledOnTouchOutside.
     */
    public boolean cancelable;
    public boolean canceledOnTouchOutside;
    public boolean canceledOnTouchOutsideSet;
    public FrameLayout bottomSheet;
    public RecyclerView ringRecycler;
    public CoordinatorLayout coordinator;
    public FrameLayout container;
    public boolean edgeToEdge;
    public BottomSheetBehavior behavior;
    public RingConfirmListener confirmListener;
    public CallbackDispatcher bottomSheetCallback;

    @Override
    public final void cancel() {
        // The sheet is built before cancelling, so behavior exists during cancel.
        if (this.behavior == null) {
            createBottomSheet();
        }
        super.cancel();
    }

    public final void createBottomSheet() {
        // A non-null container means the sheet is already built, so later calls do nothing and the
        // callback, behavior and helper are wired only once.
        if (this.container == null) {
            this.container = (FrameLayout) View.inflate(getContext(), R.layout.design_bottom_sheet_dialog, null);
            this.coordinator = (CoordinatorLayout) this.container.findViewById(R.id.coordinator);
            FrameLayout frameLayout = (FrameLayout) this.container.findViewById(R.id.design_bottom_sheet);
            this.bottomSheet = frameLayout;
            BottomSheetBehavior sheetBehavior = BottomSheetBehavior.C(frameLayout);
            this.behavior = sheetBehavior;
            CallbackDispatcher callback = this.bottomSheetCallback;
            ArrayList arrayList = sheetBehavior.X;
            // The contains check keeps repeated builds from adding the same callback twice to the
            // behavior's list X.
            if (!arrayList.contains(callback)) {
                arrayList.add(callback);
            }
            // This pushes the flag into the new behavior; a setCancelable call made before this
            // point could only update the field.
            this.behavior.I(this.cancelable);
            BottomSheetBehavior bottomSheetBehavior = this.behavior;
            FrameLayout frameLayout2 = this.bottomSheet;
            this.behaviorHelper = new ImageEngine(bottomSheetBehavior, frameLayout2);
        }
    }

    /**
     * This calls super.onCreate, then clears the status bar colour, adds the flag and sets the
     * window layout.
     */
    public final void initWindow(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            window.setStatusBarColor(0);
            window.addFlags(Integer.MIN_VALUE);
            window.setLayout(-1, -1);
        }
    }
    /**
     * Configures the window for edge to edge.
     */
    private void setWindowFlags() {
        Window window = getWindow();
        if (window != null) {
            boolean navBarTransparent;
            // The nav bar counts as transparent only with edgeToEdge on and alpha below 255. For
            // example, alpha 128 gives true, so the views stop fitting system windows; alpha 255
            // gives false.
            if (this.edgeToEdge && Color.alpha(window.getNavigationBarColor()) < 255) {
                navBarTransparent = true;
            } else {
                navBarTransparent = false;
            }
            if (this.container != null) {
                this.container.setFitsSystemWindows(!navBarTransparent);
            }
            if (this.coordinator != null) {
                this.coordinator.setFitsSystemWindows(!navBarTransparent);
            }
            com.bumptech.glide.e.P(window, !navBarTransparent);
            if (this.edgeToEdgeHelper != null) {
                this.edgeToEdgeHelper.setWindow(window);
            }
        }
    }

    @Override
    public final void setContentView(int layoutResId) {
        // All three overloads route through attachContent, so the dialog's real content is the
        // container and the caller's view sits inside the sheet.
        super.setContentView(attachContent(null, layoutResId, null));
    }
    @Override
    public final void setContentView(View view) {
        super.setContentView(attachContent(view, 0, null));
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(attachContent(view, 0, layoutParams));
    }

    @Override
    public final void setCancelable(boolean z) {
        super.setCancelable(z);
        // This acts only when the value changes. The behavior is updated if it exists, and with a
        // window present the helper listens when cancelable and stops otherwise.
        if (this.cancelable != z) {
            this.cancelable = z;
            BottomSheetBehavior bottomSheetBehavior = this.behavior;
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.I(z);
            }
            if (getWindow() != null) {
                ImageEngine helper = this.behaviorHelper;
                if (helper != null) {
                    if (this.cancelable) {
                        helper.startListening(false);
                    } else {
                        BackListenerDelegate delegate = (BackListenerDelegate) helper.callbackDelegate;
                        if (delegate != null) {
                            delegate.stopListening((View) helper.targetView);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void setCanceledOnTouchOutside(boolean z) {
        super.setCanceledOnTouchOutside(z);
        // Turning outside-cancel on forces the field to true but, unlike setCancelable, leaves the
        // behavior and listener untouched.
        if (z && !this.cancelable) {
            this.cancelable = true;
        }
        this.canceledOnTouchOutside = z;
        this.canceledOnTouchOutsideSet = true;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Window flags are recomputed on every attach, then listening follows the current
        // cancelable value.
        setWindowFlags();
        ImageEngine helper = this.behaviorHelper;
        if (helper != null) {
            if (this.cancelable) {
                helper.startListening(false);
            } else {
                BackListenerDelegate delegate = (BackListenerDelegate) helper.callbackDelegate;
                if (delegate != null) {
                    delegate.stopListening((View) helper.targetView);
                }
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // On detach, back listening stops whatever cancelable is.
        if (this.edgeToEdgeHelper != null) {
            this.edgeToEdgeHelper.setWindow(null);
        }
        ImageEngine helper = this.behaviorHelper;
        if (helper != null) {
            BackListenerDelegate delegate = (BackListenerDelegate) helper.callbackDelegate;
            if (delegate != null) {
                delegate.stopListening((View) helper.targetView);
            }
        }
    }

    public final FrameLayout attachContent(View view, int layoutResId, ViewGroup.LayoutParams layoutParams) {
        View wrappedView;
        createBottomSheet();
        CoordinatorLayout coordinator = (CoordinatorLayout) this.container.findViewById(R.id.coordinator); // Obtain coordinator
        // Inflation happens only when view is null and the id is nonzero. It uses the coordinator
        // for layout params without attaching to it; otherwise view is used as given.
        if (layoutResId != 0 && view == null) {
            wrappedView = getLayoutInflater().inflate(layoutResId, coordinator, false);
        } else {
            wrappedView = view;
        }
        // With edgeToEdge on, an insets listener is put on the sheet before the content is added.
        if (this.edgeToEdge) {
            FrameLayout bottomSheetContainer = bottomSheet;
            MultiCallback initialCallback = new MultiCallback(0, this);
            WeakHashMap viewMap = ViewHelper.viewMap;
            ViewInsetsHelper.setInsetsListener(bottomSheetContainer, initialCallback);
        }
        // Old children are removed, so the sheet holds exactly the content from the latest call.
        this.bottomSheet.removeAllViews();
        if (layoutParams == null) {
            this.bottomSheet.addView(wrappedView);
        } else {
            this.bottomSheet.addView(wrappedView, layoutParams);
        }

        // The outside area gets a ClickDispatcher, and the sheet gets an accessibility delegate
        // and a TouchConsumer.
        View touchOutside = coordinator.findViewById(R.id.touch_outside);
        // 设置事件
        touchOutside.setOnClickListener(new ClickDispatcher(0, this));
        ViewHelper.setDelegate(this.bottomSheet, new AccessibilityDelegateWrapper(0, this));
        this.bottomSheet.setOnTouchListener(new TouchConsumer(0));
        return this.container;
    }

    @Override
    public final void onStart() {
        super.onStart();
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        // If the behavior exists and its state field L is 5 when the dialog starts, K(4) is
        // called; nothing happens when the sheet was never built.
        if (bottomSheetBehavior != null && bottomSheetBehavior.L == 5) {
            bottomSheetBehavior.K(4);
        }
    }

}
