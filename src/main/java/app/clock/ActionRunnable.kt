/*
 * Picks one of several UI, database or vibration jobs by kind and casts target and argument to the
 * types that kind expects; a mismatched pair throws ClassCastException. Kinds 4 and 14 set a
 * bitmap drawable as a RelativeLayout background, and 5 and 15 put a SpannableString into the
 * floating clock's time view. Kind 12 restyles a list row's state text, kind 13 loops on a worker
 * thread queuing ActivityTaskRunner kind 15 onto the UI thread, kind 16 clears an alarm's on flag
 * in the database, and kind 17 repeats vibration while a shared flag is set.
 */
package app.clock

import android.app.Activity
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Vibrator
import android.text.SpannableString
import android.widget.RelativeLayout
import app.alarm.AlarmCheckTask
import app.buylist.HomeTimeFragment
import app.clock.ui.BuyAdapter
import app.clock.ui.BuyViewHolder
import app.clock.ui.ClockThread
import app.clock.ui.TimeUnitDialog
import com.fd.clock.R
import model.AlarmEntry

class ActionRunnable(
    val target: Any,
    val argument: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                val fragment = target as HomeTimeFragment
                // Same as kind 14 except that the second size argument is 400 rather than 500 and
                // the context comes from the fragment directly.
                val background = BitmapDrawable(
                    util.Bitmaps.roundedRect(
                        fragment.requireContext(), 400, 250, 10,
                        fragment.getColor("float_bg_color", "black")
                    )
                )
                (argument as RelativeLayout).background = background
            }

            5 -> {
                val fragment = target as HomeTimeFragment
                val time = argument as SpannableString
                AppState.getFloatClock(fragment.activity).setText(R.id.floatTime, time)
            }

            12 -> {
                val adapter = target as BuyAdapter
                val vh = argument as BuyViewHolder
                // The status text, a grey colour and the expired drawable are all applied to the
                // same view, so the row looks finished regardless of its earlier style.
                vh.stateText.text = "已过期"
                val parseColor = Color.parseColor("#999999")
                val stateText = vh.stateText
                stateText.setTextColor(parseColor)
                stateText.background = adapter.context.getDrawable(R.drawable.buy_expried)
            }

            13 -> {
                val updater = target as TimeUnitDialog
                val context = argument as Context
                // Refresh the clock text on the UI thread until this thread is interrupted
                while (!Thread.currentThread().isInterrupted) {
                    (context as Activity).runOnUiThread(ActivityTaskRunner(15, updater))
                    // Each pass queues one kind 15 refresh and then waits 100 ms, so the clock
                    // text is redrawn about ten times a second; runOnUiThread from this thread
                    // does not wait for the refresh to finish.
                    try {
                        Thread.sleep(100L)
                    } catch (interruptException: InterruptedException) {
                        // sleep clears the flag; restore it so cancel and dismiss end the loop
                        Thread.currentThread().interrupt()
                    }
                }
            }

            14 -> {
                val floatingClock = target as ClockThread
                val background = BitmapDrawable(
                    util.Bitmaps.roundedRect(
                        floatingClock.fragment.requireContext(), 500, 250, 10,
                        floatingClock.getColor("float_bg_color", "black")
                    )
                )
                (argument as RelativeLayout).background = background
            }

            15 -> {
                val floatingClock = target as ClockThread
                val time = argument as SpannableString
                AppState.getFloatClock(floatingClock.fragment.requireActivity()).setText(R.id.floatTime, time)
            }

            16 -> {
                val task = target as AlarmCheckTask
                // SQLiteOpenHelper normally returns the writable database here unless it can only
                // be opened read-only, which is why an UPDATE can run on it.
                val db: SQLiteDatabase = task.service.dbHelper.readableDatabase
                // The id is bound as a text argument rather than joined into the SQL. A AlarmEntry with
                // no matching row updates nothing.
                db.execSQL(
                    "UPDATE timer SET is_turn_on = 0 WHERE id = ?",
                    arrayOf((argument as AlarmEntry).id.toString())
                )
                // The handle is closed straight after the single statement.
                db.close()
            }

            17 -> {
                val task = target as AlarmCheckTask
                val vibrator = task.service.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // On a device without a vibrator this kind returns at once without looking at the
                // flag.
                if (vibrator.hasVibrator()) {
                    // Keep vibrating while the shared flag stays set
                    while ((argument as BooleanArray)[0]) {
                        vibrator.vibrate(500L)
                        try {
                            // An interrupt is swallowed here, so only the flag ends this loop.
                            Thread.sleep(1000L)
                        } catch (interruptException: InterruptedException) {
                        }
                    }
                }
            }
        }
    }
}
