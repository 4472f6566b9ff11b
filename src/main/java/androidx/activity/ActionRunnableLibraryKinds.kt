/*
 * Each kind casts target and argument to the types that kind expects and performs one unrelated
 * action on them, so a target or argument of the wrong type throws ClassCastException. Kinds 6 to
 * 11 write a time into a clock fragment's text view, kind 3 builds a three-line date-format error,
 * kind 18 stamps or clears view tags, and every other kind logs and rethrows a strict-mode
 * violation. The three constructor values are the only state, and run can be called any number of
 * times.
 */
package androidx.activity

import android.app.Activity
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Vibrator
import android.text.SpannableString
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.fd.clock.R
import com.google.android.material.R as MaterialR
import com.google.android.material.datepicker.j0_2
import com.google.android.material.textfield.TextInputLayout
import databinding.ClockCardFragmentBinding
import databinding.ClockFragmentBinding
import databinding.ClockPanelFragmentBinding
import floatview.FloatClockFragment
import fragment.ClockCardFragment
import fragment.ClockFragment
import fragment.ClockPanelFragment
import helper.ClockTextUpdater
import helper.FloatingClock
import helper.RecordAdapter
import helper.RecordViewHolder
import model.Timer
import service.TimerFinishTask
import u.g0_2
import java.util.Date

/**
 * The kinds of ActionRunnable (androidx.activity.n_2) that nothing in the app reaches: the library
 * kinds that the shrinker merged into it, and 6-11 for clock fragments that this code does not have.
 * The classes they need do not exist, so this file stays out of the build (README); the app's kinds
 * are in ActionRunnable.kt.
 */
class ActionRunnableLibraryKinds(
    val target: Any,
    val argument: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        // Kinds 4, 5, 12 to 17 and any value not listed fall through to the else branch, which
        // casts argument to x0.f_2.
        when (kind) {
            0 -> {
                val dispatcher = argument as d0_2
                val activity = target as ComponentActivity
                val observer = h_2(dispatcher, activity)
                activity.a.a(observer)
            }

            1 -> {
                val runnable = argument as Runnable
                val executor = target as androidx.appcompat.app.o_2
                // The finally block makes executor.a() run even when the runnable throws; the
                // exception still propagates afterwards.
                try {
                    runnable.run()
                } finally {
                    executor.a()
                }
            }

            2 -> {
                val typeface = argument as Typeface
                (target as b0.b_2).h(typeface)
            }

            // The message has three lines: the invalid-format text, the expected pattern, and an
            // example date formatted with formatter.c.
            3 -> {
                val formatter = target as com.google.android.material.datepicker.i_2
                val textInputLayout: TextInputLayout = formatter.a
                val context = textInputLayout.context
                val invalidFormatString = context.getString(MaterialR.string.mtrl_picker_invalid_format)
                val invalidFormatUse: String = String.format(
                    context.getString(MaterialR.string.mtrl_picker_invalid_format_use),
                    (argument as String).replace(' ', '\u00A0')
                )
                val invalidFormatExample = context.getString(MaterialR.string.mtrl_picker_invalid_format_example)
                // The example date is built from the millisecond time of the calendar that
                // j0_2.f() returns.
                val date = Date(j0_2.f().timeInMillis)
                val exampleDate = formatter.c.format(date).replace(' ', '\u00A0')
                textInputLayout.error = invalidFormatString + "\n" + invalidFormatUse + "\n" +
                        String.format(invalidFormatExample, exampleDate)
                // formatter.a() is called only after the error text has been set on the layout.
                formatter.a()
            }

            // The kinds come in pairs per fragment: 6 takes a SpannableString and 7 a String for
            // ClockFragment, 8 a String and 9 a SpannableString for the panel, 10 a String and 11
            // a SpannableString for the card.
            6 -> {
                val holder = target as a3.h_2
                val binding = (holder.b as ClockFragment).binding as ClockFragmentBinding
                val time = argument as SpannableString
                binding.timeText.text = time
            }

            7 -> {
                val holder = target as a3.h_2
                val binding = (holder.b as ClockFragment).binding as ClockFragmentBinding
                val time = argument as String
                binding.timeText.text = time
            }

            8 -> {
                val holder = target as a3.h_2
                val binding = (holder.b as ClockPanelFragment).binding as ClockPanelFragmentBinding
                // The panel's timeView is cast to TextView before its text is set.
                val timeView = binding.panel.timeView as TextView
                val time = argument as String
                timeView.text = time
            }

            9 -> {
                val holder = target as a3.h_2
                val binding = (holder.b as ClockPanelFragment).binding as ClockPanelFragmentBinding
                val timeView = binding.panel.timeView as TextView
                val time = argument as SpannableString
                timeView.text = time
            }

            10 -> {
                val holder = target as a3.h_2
                val binding = (holder.b as ClockCardFragment).binding as ClockCardFragmentBinding
                val time = argument as String
                binding.card.timeText.text = time
            }

            11 -> {
                val holder = target as a3.h_2
                val binding = (holder.b as ClockCardFragment).binding as ClockCardFragmentBinding
                val time = argument as SpannableString
                binding.card.timeText.text = time
            }

            18 -> {
                val transition = target as g0_2
                val setTag = transition.p_3
                val views = argument as Array<View>
                // A tag id of -1 means that tag is not used. Otherwise each view gets
                // System.nanoTime() under p_3, and then its q tag is cleared to null; an empty
                // array changes nothing.
                if (setTag != -1) {
                    for (view in views) {
                        view.setTag(transition.p_3, System.nanoTime())
                    }
                }
                if (transition.q != -1) {
                    for (view in views) {
                        view.setTag(transition.q, null)
                    }
                }
            }

            else -> {
                // Target is the name string used in the log line; the violation is then thrown, so
                // the thread running this fails.
                val violation = argument as x0.f_2
                Log.e(
                    "FragmentStrictMode",
                    "Policy violation with PENALTY_DEATH in " + (target as String),
                    violation
                )
                throw violation
            }
        }
    }
}
