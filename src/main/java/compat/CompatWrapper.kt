/*
 * Bundles many unrelated roles into one class: kind picks the role and value holds the object that
 * role works on, chosen by whichever constructor ran. Each interface method casts value to the
 * type it expects, so calling a method that does not match the wrapper's kind throws
 * ClassCastException. Only get, createDelegate and toString branch on kind. The Reader methods
 * read value as an InputStream and report exhaustion with EndOfStreamException, and
 * writeStreamToFile copies a stream through a buffer borrowed from the ArrayPool held in value.
 */
package compat

import accessibility.ContentImplApi26
import accessibility.ContentImplLegacy
import accessibility.ContentSource
import accessibility.Info
import android.app.Activity
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.WindowInsetsController
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.z3_2
import androidx.drawerlayout.widget.DrawerLayout
import app.alarm.AlarmCheckTask
import app.buylist.HomeTimeFragment
import app.clock.AppState
import app.core.Provider
import app.load.Loader
import app.load.MultiLoader
import app.load.PairLoader
import app.loader.TimeoutUrlLoader
import app.thread.Pool
import binding.ViewBinding
import cache.ArrayPool
import callback.ProxyCallback
import com.fd.clock.base.BaseActivity
import com.fd.clock.service.AlarmService
import com.google.android.material.navigationrail.NavigationRailView
import content.UriImpl
import encoder.LoadCallback
import encoder.StreamEncoder
import floating.FloatWindow
import floating.WindowClickAction
import header.EndOfStreamException
import header.Reader
import image.ImageEngine
import input.RequestOptions
import model.Chain
import model.Config
import model.Delegate
import model.DelegateFactory
import model.Queue
import model.Throttle
import source.Source
import tasks.TaskRunner
import text.TextViewHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class CompatWrapper(val kind: Int, var value: Any?) : ViewSource, ViewBinding, Provider, com.google.android.material.internal.l0_2, ContentSource, DelegateFactory, StreamEncoder, WindowClickAction, Reader {
    constructor(context: Context) : this(16, androidx.emoji2.text.o_2(context, 3))
    /**
     * Below API 30 the view is wrapped in a nested kind 1 wrapper instead of a LoadFailure.
     */
    constructor(view: View) : this(2,
        if (Build.VERSION.SDK_INT >= 30) LoadFailure(1, view).also { it.view = view } else CompatWrapper(
            1,
            view))
    constructor(controller: WindowInsetsController) : this(2, LoadFailure(1, null).also { it.controller = controller })

    constructor(view: TextView) : this(27, TextViewHelper(view))
    constructor(text: EditText) : this(26, RequestOptions(text))
    /**
     * API 25 and above use UriImpl; older releases fall back to ImageEngine with the same three
     * arguments plus 16.
     */
    constructor(uri: Uri, description: ClipDescription, uri1: Uri) : this(15,
        if (Build.VERSION.SDK_INT >= 25) UriImpl(uri, description, uri1) else ImageEngine( uri, description, uri1, 16))
    constructor(info: ContentInfo) : this(0, info)
    /**
     * Kinds not listed leave value null. Kind 23 nests a kind 20 wrapper whose value is a Throttle
     * of 500L, which is the nested wrapper createDelegate later passes to TimeoutUrlLoader.
     */
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            7 -> value = if (Build.VERSION.SDK_INT >= 26) ContentImplApi26(this) else ContentImplLegacy(this)
            13 -> value = okhttp3.internal.connection.m_2(TaskRunner.shared)
            14 -> value = LinkedHashSet<Any>()
            19 -> value = Queue(7)
            20 -> value = Throttle(500L)
            23 -> value = CompatWrapper(20)
            29 -> { value = Handler(Looper.getMainLooper(), ProxyCallback(0, this@CompatWrapper)) }
        }
    }

    override fun getView(): View {
        return value as RelativeLayout
    }
    /**
     * Does nothing when value is null; otherwise hides the soft keyboard using the view's window
     * token.
     */
    fun hideKeyboard() {
        (value as View?)?.let { view -> (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0) }
    }
    override fun getSource2(): Int {
        return (value as ContentInfo).source
    }

    override fun getClip2(): ClipData? {
        return (value as ContentInfo).clip
    }

    override fun getFlags2(): Int {
        return (value as ContentInfo).flags
    }
    /**
     * Kind 9 builds a PairLoader from two fields of its holder; every other kind must hold a z3_2
     * whose seven fields feed a MultiLoader.
     */
    override fun get(): Any {
        return when (kind) {
            9 -> {
                val holder = (value as androidx.appcompat.widget.d0_2)
                PairLoader(holder.c_2 as Source, holder.d as ImageEngine)
            }
            else -> {
                val holder = (value as z3_2)
                MultiLoader(
                    holder.a as Pool, holder.b as Pool, holder.c_2 as Pool, holder.d as Pool, holder.e as Loader, holder.f as Loader, holder.g as ImageEngine)
            }
        }
    }
    /**
     * Kind 19 chains over its Queue; any other kind must hold a nested CompatWrapper, as kind 23
     * sets up.
     */
    override fun createDelegate(config: Config): Delegate {
        return when (kind) {
            19 -> Chain(1, value as Queue)
            else -> TimeoutUrlLoader(value as CompatWrapper)
        }
    }
    /**
     * Loops because one read may return fewer bytes than asked. For length 10 on a stream with 4
     * bytes left, it returns 4. EndOfStreamException is thrown only when the stream was already at
     * its end and nothing was read; length 0 returns 0.
     */
    override fun readFully(bs: ByteArray, length: Int): Int {
        var totalRead = 0
        var read = 0
        while (totalRead < length) {
            read = (value as InputStream).read(bs, totalRead, length - totalRead)
            if (read == -1) break else totalRead += read }
        if (totalRead == 0 && read == -1) throw EndOfStreamException()
        return totalRead
    }
    /**
     * Reads a single byte, 0 to 255, as a Short and throws at end of stream instead of returning
     * -1.
     */
    override fun readShort(): Short {
        val ch1 = (value as InputStream).read()
        if (ch1 == -1) throw EndOfStreamException()
        return ch1.toShort() }
    override fun readUnsignedShort(): Int {
        // The first byte read becomes the high byte, so bytes 0x12 then 0x34 give 0x1234.
        return (readShort().toInt() shl 8) or readShort().toInt()
    }
    override fun skip(count: Long): Long {
        // A negative count skips nothing.
        if (count < 0) return 0
        var remaining = count

        while (remaining > 0) {
             val skipped = (value as InputStream).skip(remaining)
            if (skipped > 0) remaining -= skipped
            else {
                if ((value as InputStream).read() == -1) break
                remaining--
            }
        }

        return count - remaining
    }
    /**
     * Handles no action and always reports false.
     */
    fun performAction(action: Int, extra: Int, bundle: Bundle?): Boolean {
        return false
    }
    /**
     * Outside edit mode, a view that is not a text editor defers to whatever its root currently
     * focuses; otherwise the view requests focus itself. Without a focused view, the root's
     * content view is used, and the runnable is posted only if that view's window has focus.
     */
    fun restoreFocus() {
        (value as View?)?.let {
            val view = (if (!it.isInEditMode && !it.onCheckIsTextEditor()) {
                it.rootView.findFocus() } else {
                it.requestFocus()
                it
            }) ?: it.rootView.findViewById<View>(android.R.id.content)
            if (view != null && view.hasWindowFocus()) {
                view.post(com.google.android.material.bottomappbar.a_2(view, 2))
            }
        }
    }
    override fun getContentInfo(): ContentInfo {
        return value as ContentInfo
    }
    /**
     * Both peek methods return null for any index.
     */
    fun peekInfo(index: Int): Info? { return null }
    fun peekInfoAt(index: Int): Info? {
        return null
    }
    /**
     * Returns true only when DrawerLayout.k accepts the view and drawer.g of it is not 2, after
     * calling drawer.b on it with true.
     */
    override fun openDrawer(view: View): Boolean {
        val drawer = value as DrawerLayout
        if (DrawerLayout.k(view) && drawer.g(view) != 2) {
            drawer.b(view, true)
            return true
        }
        return false
    }
    override fun n(
        view: View,
        windowInsets: WindowInsetsCompat,
        padding: com.google.android.material.internal.m0_2
    ): WindowInsetsCompat {
        // Each of the rail's three flags falls back to fitsSystemWindows when null. A set flag
        // adds its inset edge to the padding: top to b, bottom to d, and right or left to a
        // depending on i0_2.i(view). The padding is then applied, and the insets are returned
        // unchanged.
        val insets = windowInsets.impl.getInsets(7)
        val railView = value as NavigationRailView
        if (railView.h ?: railView.fitsSystemWindows) padding.b += insets.top
        if (railView.i ?: railView.fitsSystemWindows) padding.d += insets.bottom
        if (railView.j ?: railView.fitsSystemWindows) padding.a += if (com.google.android.material.internal.i0_2.i(view)) insets.right else insets.left
        view.setPaddingRelative(padding.a, padding.b, padding.c, padding.d)
        return windowInsets
    }
    override fun toString(): String {
        return when (kind) {
            0 -> "ContentInfoCompat{" + (value as ContentInfo) + "}"
            else -> super.toString()
        }
    }
    /**
     * Mode 0 shows the float clock; any other mode opens the overlay-permission settings screen
     * for the package of fragment.H().
     */
    fun requestOverlayPermission(mode: Int) {
        val fragment = value as HomeTimeFragment
        if (mode == 0) { AppState.getFloatClock(fragment.i()).show() } else {
            fragment.L(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${fragment.H().packageName}")));
        }
    }
    /**
     * Copies the stream into file through a 65536-byte buffer borrowed from the pool. The result
     * is true only if every write and the close succeed; an IOException is logged at debug level
     * instead of thrown. The finally block returns the buffer to the pool on every path.
     */
    override fun writeStreamToFile(source: Any, file: File, callback: LoadCallback): Boolean {
        val stream: InputStream = source as InputStream
        val arrayPool = value as ArrayPool
        var os: OutputStream? = null
        var result = false
        val data = arrayPool[65536, ByteArray::class.java] as ByteArray
        try {
            os = FileOutputStream(file)
            var read: Int
            while (stream.read(data).also { read = it } != -1) {
                os.write(data, 0, read) }
            os.close()
            result = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG))
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
        }  finally {
            if (os != null) {
                try { os.close() } catch (e: IOException) {} }
            arrayPool.put(data)
        }
        return result
    }
    companion object {
        var cachedInstance: CompatWrapper? = null

        /**
         * Wraps a non-hierarchical CollectionInfo as kind 6.
         */
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): CompatWrapper {
            return CompatWrapper(6, AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode))
        }
    }

    /**
     * Launches the activity class at the end of BaseActivity.activities from the alarm service
     * through an immutable PendingIntent. The list must not be empty, and a cancelled intent is
     * ignored.
     */
    override fun onClick(window: FloatWindow) {
        val service: AlarmService = (value as AlarmCheckTask).service
        val activityClass = (BaseActivity.activities[BaseActivity.activities.size - 1] as Activity).javaClass
        val pendingIntent2 = PendingIntent.getActivity(service,0,Intent(service, activityClass), PendingIntent.FLAG_IMMUTABLE)
        try { pendingIntent2.send() }  catch (e: PendingIntent.CanceledException) {}
    }
}
