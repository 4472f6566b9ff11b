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

class ActionRunnable(
    val target: Any,
    val argument: Any,
    val kind: Int
) : Runnable {
    override fun run() {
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
                // a() runs in finally, so it happens even if the task throws.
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
                val date = Date(j0_2.f().timeInMillis)
                val exampleDate = formatter.c.format(date).replace(' ', '\u00A0')
                // The error text has three lines: the invalid-format message, the expected format,
                // and an example date.
                textInputLayout.error = invalidFormatString + "\n" + invalidFormatUse + "\n" +
                        String.format(invalidFormatExample, exampleDate)
                formatter.a()
            }

            4 -> {
                val fragment = target as FloatClockFragment
                // Kind 14 builds the same background at 500 wide instead of 400.
                val background = BitmapDrawable(
                    g5.d_2.q(
                        fragment.H(), 400, 250, 10,
                        fragment.getSettingString("float_bg_color", "black")
                    )
                )
                (argument as RelativeLayout).background = background
            }

            5 -> {
                val fragment = target as FloatClockFragment
                val time = argument as SpannableString
                com.bumptech.glide.e.u(fragment.i()).j(R.id.floatTime, time)
            }

            6 -> {
                val holder = target as a3.h_2
                // Kinds 6–11 differ only in fragment type and text type. argument must be a
                // SpannableString or a String to match the kind, or the cast fails.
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

            12 -> {
                val adapter = target as RecordAdapter
                val vh = argument as RecordViewHolder
                vh.stateText.text = "已过期"
                val parseColor = Color.parseColor("#999999")
                val stateText = vh.stateText
                stateText.setTextColor(parseColor)
                stateText.background = adapter.context.getDrawable(R.drawable.buy_expried)
                Thread.currentThread().interrupt()
            }

            13 -> {
                val updater = target as ClockTextUpdater
                val context = argument as Context
                // Refresh the clock text on the UI thread until this thread is interrupted
                while (!Thread.currentThread().isInterrupted) {
                    (context as Activity).runOnUiThread(ActivityTaskRunner(15, updater))
                    // Each 100 ms pass posts a new kind 15 update, about ten refreshes per second.
                    try {
                        Thread.sleep(100L)
                    } catch (interruptException: InterruptedException) {
                    }
                }
            }

            14 -> {
                val floatingClock = target as FloatingClock
                val background = BitmapDrawable(
                    g5.d_2.q(
                        floatingClock.host.H(), 500, 250, 10,
                        floatingClock.readSetting("float_bg_color", "black")
                    )
                )
                (argument as RelativeLayout).background = background
            }

            15 -> {
                val floatingClock = target as FloatingClock
                val time = argument as SpannableString
                com.bumptech.glide.e.u(floatingClock.host.G()).j(R.id.floatTime, time)
            }

            16 -> {
                val task = target as TimerFinishTask
                val db: SQLiteDatabase = task.service.dbHelper.readableDatabase
                // The id is bound as a text argument rather than joined into the SQL. A Timer with
                // no matching row updates nothing.
                db.execSQL(
                    "UPDATE timer SET is_turn_on = 0 WHERE id = ?",
                    arrayOf((argument as Timer).id.toString())
                )
                db.close()
            }

            17 -> {
                val task = target as TimerFinishTask
                val vibrator = task.service.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // Without a vibrator, the shared flag is never read and the task returns at once.
                if (vibrator.hasVibrator()) {
                    // Keep vibrating while the shared flag stays set
                    while ((argument as BooleanArray)[0]) {
                        // The flag is read once per one-second cycle, so clearing it from another
                        // thread stops vibration within about a second.
                        vibrator.vibrate(500L)
                        try {
                            Thread.sleep(1000L)
                        } catch (interruptException: InterruptedException) {
                        }
                    }
                }
            }

            18 -> {
                val transition = target as g0_2
                val setTag = transition.p_3
                val views = argument as Array<View>
                // A tag id of -1 skips that step. Otherwise every view gets the current nanoTime
                // under p_3, and its q tag is cleared.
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
                val violation = argument as x0.f_2
                Log.e(
                    "FragmentStrictMode",
                    "Policy violation with PENALTY_DEATH in " + (target as String),
                    violation
                )
                // The violation is logged under FragmentStrictMode before it is thrown, so it is
                // recorded even though the throw ends this run.
                throw violation
            }
        }
    }
}
