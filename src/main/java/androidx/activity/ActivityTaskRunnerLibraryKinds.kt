/*
 * Each kind casts target to one type and acts on it: it runs a pending runnable once, loads emoji
 * font metadata and reports the result to a callback, dispatches pause and stop lifecycle events,
 * nudges several material and colour-picker widgets, or recreates an activity. The recreate path
 * picks a strategy by SDK level and falls back to a plain recreate whenever its reflective steps
 * are not available or throw. The only shared state is whatever the cast targets hold; several
 * steps take the lock loader.d before touching loader.h.
 */
package androidx.activity

import android.app.Activity
import android.media.RingtoneManager
import android.os.Build
import android.os.Trace
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.fd.clock.activity.AddAlarmActivity
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar
import helper.AlarmVibrator
import helper.ClockTextUpdater
import helper.FloatingClock
import java.io.IOException

/**
 * The kinds of ActivityTaskRunner (androidx.activity.k_2) that nothing in the app reaches: the library
 * kinds that the shrinker merged into it. The classes they need do not exist, so this file stays out
 * of the build (README); the app's kinds are in ActivityTaskRunner.kt.
 */
class ActivityTaskRunnerLibraryKinds(
    val kind: Int,
    val target: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // The pending runnable runs once and is cleared only afterwards. If it throws, it
                // stays set; if it sets a new pending runnable while running, the null written
                // afterwards replaces that new one.
                val runner = target as DrawDelayExecutor
                val runnable = runner.pendingRunnable
                if (runnable != null) {
                    runnable.run()
                    runner.pendingRunnable = null
                }
            }

            1 -> {
                p_2.a(target as p_2)
            }

            2 -> {
                val loader = target as androidx.emoji2.text.u_2
                // The loader returns before any font fetch when loader.h is null; the check is
                // made under loader.d.
                synchronized(loader.d) {
                    if (loader.h == null) {
                        return
                    }
                }
                try {
                    val fontInfo = loader.c()
                    val resultCode = fontInfo.e
                    // Result code 2 only enters and leaves the lock. Every nonzero code then
                    // throws with the code in its message, and the catch below passes that
                    // exception to callback.S.
                    if (resultCode == 2) {
                        synchronized(loader.d) {}
                    }
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // The nested try/finally blocks pair each Trace.beginSection with an
                    // endSection, so both sections close even when "Unable to open file." is
                    // thrown.
                    val metadataRepo = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.a
                        val typeface = c0.g_2.a.m(context, arrayOf(fontInfo), 0)
                        val buffer = g5.d_2.N(loader.a, fontInfo.a)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            androidx.emoji2.text.x_2(typeface, com.bumptech.glide.e.N(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // On success the repo goes to callback.V under the lock. Both paths end with
                    // loader.b(), and the failure path reports the throwable to S instead.
                    synchronized(loader.d) {
                        val callback = loader.h
                        if (callback != null) {
                            callback.V(metadataRepo)
                        }
                    }
                    loader.b()
                    return
                } catch (e: Throwable) {
                    synchronized(loader.d) {
                        val callback = loader.h
                        if (callback != null) {
                            callback.S(e)
                        }
                    }
                    loader.b()
                }
            }

            3 -> {
                val owner = target as androidx.lifecycle.e0_2
                val resumedCount = owner.b
                val registry = owner.f
                // The events follow the counters. With b = 0 and a = 0, ON_PAUSE and then ON_STOP
                // are dispatched. With b = 0 and a = 1, only ON_PAUSE is dispatched. With b = 1,
                // ON_STOP still fires if a = 0 and c was already set earlier.
                if (resumedCount == 0) {
                    owner.c = true
                    registry.d(androidx.lifecycle.n_2.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    registry.d(androidx.lifecycle.n_2.ON_STOP)
                    owner.d = true
                }
            }

            4 -> {
                (target as CarouselLayoutManager).V0()
            }

            5 -> {
                // The dialog's b() runs before a(); kind 6 does the same on the dialog held in
                // c4.b_2.d.
                val dialog = target as c4.c
                dialog.b()
                dialog.a()
            }

            6 -> {
                val dialog = (target as c4.b_2).d
                dialog.b()
                dialog.a()
            }

            7 -> {
                val view: View = target as EditText
                // Focus is requested first, and the a_2 runnable is posted to the view's queue, so
                // it runs after this pass.
                view.requestFocus()
                view.post(com.google.android.material.bottomappbar.a_2(view, 1))
            }

            8 -> {
                (target as a2.c).P(true)
            }

            9 -> {
                (target as com.google.android.material.textfield.c).t(true)
            }

            10 -> {
                val delegate = target as com.google.android.material.textfield.h_2
                // The current popup state is passed to t and also stored in m.
                val popupShowing = delegate.h.isPopupShowing
                delegate.t(popupShowing)
                delegate.m = popupShowing
            }

            11 -> {
                (target as TextInputLayout).d.requestLayout()
            }

            12 -> {
                val view = target as ColorPickerView
                // The colour is first re-applied through b with the flag set to true, then f runs
                // with c_2.
                view.b(view.color, true)
                view.f(view.c_2)
            }


            14 -> {
                val slideBar = target as BrightnessSlideBar
                // The right edge is the bar width minus the selector width, for example 300 - 40 =
                // 260. Without a preference name the selector is placed there. With a name, the
                // int stored under "<name>_SLIDER_BRIGHTNESS" (default 260) plus half the selector
                // size, for example 260 + 20 / 2 = 270, goes to f.
                val rightEdge = slideBar.width - slideBar.i.width
                if (slideBar.preferenceName == null) {
                    slideBar.i.x = rightEdge.toFloat()
                    return
                }
                val preferences = u2.c.b(slideBar.context)
                val preferenceName = slideBar.preferenceName
                val position = preferences.a.getInt(preferenceName + "_SLIDER_BRIGHTNESS", rightEdge)
                slideBar.f(slideBar.selectorSize / 2 + position)
                throw NullPointerException()
            }


            18 -> {
                val tracker = target as a3.i_2
                // c is cleared first. If the drag helper exists and g() returns true,
                // tracker.a(tracker.b) runs; otherwise, when the behavior's h equals 2,
                // behavior.x(tracker.b) runs.
                tracker.c = false
                val behavior = tracker.e as SideSheetBehavior<*>
                val dragHelper = behavior.i
                if (dragHelper != null && dragHelper.g()) {
                    tracker.a(tracker.b)
                } else if (behavior.h == 2) {
                    behavior.x(tracker.b)
                }
            }

            else -> {
                val activity = target as Activity
                // A finishing activity is left alone. On SDK 28 and up, recreate() is called
                // directly.
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        // On SDK 26 and 27 the reflective relaunch method y.b_2.f must be present.
                        // Every SDK below 28 also needs y.b_2.e or y.b_2.d; for example, SDK 27
                        // with f missing takes the plain recreate at the end.
                        val needsRelaunch = sdk == 26 || sdk == 27
                        val requestRelaunch = y.b_2.f
                        if ((!needsRelaunch || requestRelaunch != null) && (y.b_2.e != null || y.b_2.d != null)) {
                            try {
                                // Both the token and the activity thread are read reflectively; if
                                // either is null, control drops to the plain recreate.
                                val token = y.b_2.c.get(activity)
                                if (token != null) {
                                    val activityThread = y.b_2.b.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        val callbacks = y.a_2(activity)
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val handler = y.b_2.g
                                        // The lifecycle callbacks are registered and the a_2
                                        // runnable of kind 3 is posted before relaunching. The
                                        // finally block posts kind 4 with the application whether
                                        // or not the relaunch throws.
                                        handler.post(h0.a_2(callbacks, token, 3))
                                        try {
                                            if (needsRelaunch) {
                                                // The relaunch is invoked on the activity thread
                                                // with the token followed by fixed null, 0 and false
                                                // arguments.
                                                requestRelaunch.invoke(
                                                    activityThread, token, null, null, 0, false,
                                                    null, null, false, false,
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            handler.post(h0.a_2(application, callbacks, 4))
                                        }
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                                // Falls back to a plain recreate below
                            }
                        }
                        // This plain recreate is reached when the conditions fail, when a
                        // reflected value is null, or after any throwable, including one thrown
                        // after the kind 4 post.
                        activity.recreate()
                    }
                }
            }
        }
    }

}
