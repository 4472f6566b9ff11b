/*
 * Holds at most one pending task and runs it from the decor view's draw callback. execute stores
 * the task, then forces a redraw with invalidate on the main thread or postInvalidate from other
 * threads once the listener is registered; otherwise it posts an ActivityTaskRunner for the next
 * animation frame. onDraw runs and clears the task, then queues run, which removes the listener.
 * The removal is queued either when a flag read under a lock is set, or once the deadline passes
 * with nothing pending.
 */
package androidx.activity

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import java.util.concurrent.Executor

// Runs a submitted task on the next draw of the activity's decor view
class DrawDelayExecutor(val activity: ComponentActivity) : Executor,
    ViewTreeObserver.OnDrawListener, Runnable {

    /**
     * Only one task is kept, so a second execute before the next draw replaces the first.
     */
    var pendingRunnable: Runnable? = null

    // Stop listening for draws after this point even if nothing ran
    val deadlineMillis = SystemClock.uptimeMillis() + 10000

    var registered = false

    /**
     * The registered flag stops the listener from being added twice to the same view.
     */
    fun addDrawListener(view: View) {
        if (!registered) {
            registered = true
            view.viewTreeObserver.addOnDrawListener(this)
        }
    }

    override fun execute(runnable: Runnable) {
        this.pendingRunnable = runnable
        val decorView = activity.window.decorView
        if (registered) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate()
            } else {
                decorView.postInvalidate()
            }
        } else {
            decorView.postOnAnimation(ActivityTaskRunner(0, this))
        }
    }

    override fun onDraw() {
        val runnable = pendingRunnable
        if (runnable != null) {
            runnable.run()
            pendingRunnable = null
            val reporter = activity.g.value as q_2
            val fullyDrawnReported = synchronized(reporter.a) {
                reporter.b
            }
            if (fullyDrawnReported) {
                registered = false
                // Removal is posted instead of done here because ViewTreeObserver throws if an
                // OnDrawListener is removed while draws are being dispatched.
                activity.window.decorView.post(this)
            }
        } else if (SystemClock.uptimeMillis() > deadlineMillis) {
            registered = false
            activity.window.decorView.post(this)
        }
    }

    override fun run() {
        activity.window.decorView.viewTreeObserver.removeOnDrawListener(this)
    }
}
