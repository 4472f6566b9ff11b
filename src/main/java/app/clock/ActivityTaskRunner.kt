/*
 * Kind 13 fills the activity's title array with every alarm ringtone, and kind 15 writes the
 * current time into a dialog's text view in a pattern built from the parts the dialog has enabled.
 * Kind 16 pulses the dialog's vibrator about once a second while its running flag stays set. Kind
 * 17 times a request to the clock thread's host once a minute and stores the duration in baseTime.
 * Kinds 13, 16 and 17 can set the current thread's interrupt flag, and any kind not listed does
 * nothing.
 */
package app.clock

import android.media.RingtoneManager
import android.widget.TextView
import app.clock.ui.ClockThread
import app.clock.ui.ReminderDialog
import app.clock.ui.TimeUnitDialog
import com.fd.clock.activity.AddAlarmActivity
import java.io.IOException
import util.DateFormatter
import util.NetUtil

/**
 * Runs one of several small tasks, selected by [kind], against [target].
 */
class ActivityTaskRunner(
    val kind: Int,
    val target: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            13 -> {
                val activity = target as AddAlarmActivity
                val manager = RingtoneManager(activity)
                manager.setType(RingtoneManager.TYPE_ALARM)
                val cursor = manager.cursor
                val count = cursor.count
                // The array is sized from the cursor and filled by position, so index i holds the
                // title of ringtone i.
                activity.ringtoneTitles = arrayOfNulls(count)
                for (i in 0 until count) {
                    activity.ringtoneTitles[i] = manager.getRingtone(i).getTitle(activity)
                }
                cursor.close()
                // The interrupt flag is set once the list is filled, and nothing here clears it.
                Thread.currentThread().interrupt()
            }

            15 -> {
                val updater = target as TimeUnitDialog
                val timeView: TextView = updater.timeText
                val currentTimeMillis = System.currentTimeMillis()
                // Build the time pattern from the enabled parts
                val builder = StringBuilder()
                if (updater.hourSelected) {
                    builder.append("HH")
                }
                if (updater.minuteSelected) {
                    if (updater.hourSelected) {
                        builder.append(":")
                    }
                    builder.append("mm")
                }
                if (updater.secondSelected) {
                    if (updater.hourSelected || updater.minuteSelected) {
                        builder.append(":")
                    }
                    builder.append("ss")
                }
                if (updater.millisecondSelected) {
                    if (updater.hourSelected || updater.minuteSelected || updater.secondSelected) {
                        builder.append(".")
                    }
                    builder.append("S")
                }
                timeView.text = DateFormatter.format(currentTimeMillis, builder.toString())
            }

            16 -> {
                var count = 0
                while (true) {
                    val alarmVibrator = target as ReminderDialog
                    // The flag is read again on every pass, and this return is the only way out of
                    // the loop.
                    if (!alarmVibrator.running) {
                        return
                    }
                    val vibrator = alarmVibrator.vibrator
                    vibrator.vibrate(500L)
                    try {
                        Thread.sleep(1000L)
                    } catch (e: InterruptedException) {
                    }
                    vibrator.cancel()
                    // count passes 60 only once, so the flag is set a single time; the sleep that
                    // follows catches the resulting exception and the loop carries on until
                    // running is false.
                    if (++count == 60) {
                        Thread.currentThread().interrupt()
                    }
                }
            }

            17 -> {
                val floatingClock = target as ClockThread
                // One request is made per minute. A failed request still updates
                // baseTime with the elapsed time.
                while (!Thread.currentThread().isInterrupted) {
                    val start = System.currentTimeMillis()
                    try {
                        // Only IOException is caught; any other exception ends the loop and this
                        // task.
                        NetUtil.request(floatingClock.host)
                    } catch (e: IOException) {
                    }
                    // For example, a request that takes 180 ms sets baseTime to 180, whether or
                    // not it succeeded.
                    floatingClock.baseTime = System.currentTimeMillis() - start
                    try {
                        Thread.sleep(60000L)
                    } catch (e: InterruptedException) {
                        // sleep clears the flag; restore it so the loop ends
                        Thread.currentThread().interrupt()
                    }
                }
            }
        }
    }

}
