package floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A floating window added through the WindowManager. Its content sits in parentView; show and
 * cancel run on the main thread. As a Runnable it closes itself (posted after duration ms).
 */
public final class FloatWindow implements Runnable {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public final Context context;
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    public final ViewGroup parentView;
    public View rootView;
    public int duration;
    public boolean showing;

    public FloatWindow(Application application) {
        this(application, (WindowManager) application.getSystemService(Context.WINDOW_SERVICE));
        params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
    }

    /** A window inside the given activity: the float clock shown without overlay permission. */
    public FloatWindow(Activity activity) {
        this(activity, activity.getWindowManager());
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
    }

    private FloatWindow(Context context, WindowManager windowManager) {
        this.context = context;
        this.windowManager = windowManager;
        parentView = new FrameLayout(context);
        rootView = parentView;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.CENTER;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    }

    public static FloatWindow getInstance(Application application) {
        return new FloatWindow(application);
    }

    public View getRootView() {
        return rootView;
    }

    public void setContentView(View view) {
        parentView.removeAllViews();
        parentView.addView(view);
        update();
    }

    public void setText(int id, CharSequence text) {
        ((TextView) parentView.findViewById(id)).setText(text);
    }

    public void setClickListener(int id, WindowClickAction action) {
        parentView.findViewById(id).setOnClickListener(v -> action.onClick(this));
    }

    /** The window keeps its size to its content and stays where gravity puts it. */
    public void configure() {
        params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
    }

    /** Keys go to the window below: the floating window takes no focus. */
    public void setFocusable() {
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    /** Touches outside the window go to the windows below. */
    public void setTouchable() {
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    }

    /** Applies the current params to the window if it shows. */
    public void addView() {
        update();
    }

    public void postDelayed(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    public void update() {
        if (showing) {
            windowManager.updateViewLayout(parentView, params);
        }
    }

    public void show() {
        if (showing) {
            update();
        } else {
            windowManager.addView(parentView, params);
            showing = true;
        }
        if (duration != 0) {
            handler.removeCallbacks(this);
            postDelayed(this, duration);
        }
    }

    public void cancel() {
        handler.removeCallbacks(this);
        if (showing) {
            windowManager.removeViewImmediate(parentView);
            showing = false;
        }
    }

    @Override
    public void run() {
        cancel();
    }
}
