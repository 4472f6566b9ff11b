/*
 * Bundles many unrelated callback interfaces into one class. kind selects the behaviour in methods
 * that switch on it, and target holds the object each behaviour reads or drives, cast to the type
 * that behaviour expects. Menu callbacks forward to an action menu presenter or view, and
 * finishActivity closes one of several activities. Content-info methods edit a
 * ContentInfo.Builder, inset callbacks adjust a bottom-sheet dialog or a scrim layout,
 * profile-install results are logged and stored on the receiver, and hover callbacks schedule
 * delayed submenu work. Constructors without a kind argument set a fixed kind and build target
 * themselves.
 */
package app.listener;

import android.content.ClipData;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.appcompat.widget.f2_2;
import androidx.appcompat.widget.n3_2;
import androidx.fragment.app.e0_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.fd.clock.activity.AddAlarmActivity;
import com.fd.clock.activity.AddBuyListActivity;
import com.fd.clock.activity.AlarmActivity;
import com.fd.clock.activity.FloatSettingActivity;
import com.fd.clock.activity.PermissionRequestActivity;
import com.fd.clock.activity.PrivacyActivity;
import com.fd.clock.activity.TimeHourlyActivity;
import com.fd.clock.activity.UserActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;

import app.dialog.RingBottomSheetDialog;

import profile.StateListener;

import compat.ContentInfoCompat;
import compat.ContentInfoProvider;
import compat.ContentListener;
import compat.CompatWrapper;
import compat.InsetsHolder;
import compat.ViewCompatHelper;
import compat.WindowInsetsCompat;

import executor.WorkerThreadFactory;

import graphics.Insets;

import menu.MenuBuilder;
import menu.MenuCallback;
import menu.MenuHoverDispatcher;
import menu.MenuHoverEntry;
import menu.MenuItemImpl;
import menu.MenuItemListener;
import menu.SubMenuBuilder;
import menu.HoverRunnable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import pager.SelectionListener;

public class MultiCallback implements ContentInfoProvider, MenuCallback, MenuItemListener,
        MenuItemHoverListener, StateListener, com.google.android.material.button.b_2, com.google.android.material.internal.i_2,
        f2_2, SelectionListener, ContentListener {

    /**
     * Unlike kind, target is not final. The convenience constructors fill it from their arguments,
     * and the no-argument constructor leaves it null.
     */
    public Object target;

    public MultiCallback(int kind, Object callbackObject) {

        this.kind = kind;
        this.target = callbackObject;
    }

    // Selects which of the shared callback behaviours this instance performs.
    public final int kind;


    /**
     * Ignores kind and always treats target as an ActionMenuPresenter. Closing a submenu first
     * closes its whole root menu, then tells the presenter's callback e, if one is set.
     */
    @Override
    public void onMenuClosed(MenuBuilder menu, boolean allMenusAreClosing) {
        if (menu instanceof SubMenuBuilder) {
            ((SubMenuBuilder) menu).parentMenu.getRootMenu().close(false);
        }
        ActionMenuPresenter presenter = (ActionMenuPresenter) target;
        MenuCallback menuCallback = presenter.e;
        if (menuCallback != null) {
            menuCallback.onMenuClosed(menu, allMenusAreClosing);
        }
    }

    private final void onMenuItemRemoved(MenuBuilder menu) {
    }

    /**
     * Only kind 3 forwards the change, to the ActionMenuView's callback u when one is set; every
     * other kind does nothing.
     */
    @Override
    public void onMenuChanged(MenuBuilder menuBuilder) {
        switch (kind){
            case 3:
                n3_2 builderCallback = ((ActionMenuView) target).u;
                if (builderCallback != null) {
                    builderCallback.onMenuChanged(menuBuilder);
                }
        }
    }

    /**
     * Returns false without forwarding when the submenu is the presenter's own menu c. Otherwise
     * it records the submenu item's id in y before handing the menu to callback e. Like
     * onMenuClosed, it ignores kind.
     */
    @Override
    public boolean onSubMenuSelected(MenuBuilder subMenuBuilder) {
        ActionMenuPresenter presenter = (ActionMenuPresenter) target;
        if (subMenuBuilder == presenter.c) {
            return false;
        }
        presenter.y = ((SubMenuBuilder) subMenuBuilder).item.id;
        MenuCallback menuCallback = presenter.e;
        if (menuCallback != null) {
            return menuCallback.onSubMenuSelected(subMenuBuilder);
        }
        return false;
    }

    private final void onMenuItemAdded(MenuBuilder menu) {
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        switch (kind){
            case 3:
                    boolean menuItemSelected = false;
                    androidx.appcompat.widget.q_2 listener = ((ActionMenuView) target).z;
                    if (listener != null) {
                        // Returns true as soon as an entry's a.o() returns true. Returns false
                        // when the listener is null, the list is empty or no entry claims the
                        // item. Iterating a CopyOnWriteArrayList reads a snapshot, so entries
                        // added during the loop are not visited.
                        Iterator it = ((CopyOnWriteArrayList) ((n3_2) listener).a.G.c).iterator();
                        do {
                            if (it.hasNext()) {
                            } else {
                                return menuItemSelected;
                            }
                        } while (!((e0_2) (it.next())).a.o());
                        return true;
                    }

                    return menuItemSelected;
            // Kind 17 and every kind other than 3 report the item as not handled.
            case 17:

                int ignored = NavigationBarView.e_2;
                NavigationBarView navigationBarView = (NavigationBarView) target;
                navigationBarView.getClass();
                navigationBarView.getClass();
                return false;
            default:
                ((NavigationView) target).getClass();
                return false;
        }
    }

    /**
     * Kinds 21 to 27 each name one activity type. Any other kind casts target to UserActivity.
     */
    @Override
    public void finishActivity(){
        switch (kind){
            case 21:
                ((AddAlarmActivity) target).finish();
                return;
            case 22:
                ((AddBuyListActivity) target).finish();
                return;
            case 23:
                ((AlarmActivity) target).finish();
                return;
            case 24:
                ((FloatSettingActivity) target).finish();
                return;
            case 25:
                ((PermissionRequestActivity) target).finish();
                return;
            case 26:
                ((PrivacyActivity) target).finish();
                return;
            case 27:
                ((TimeHourlyActivity) target).finish();
                return;
            default:
                ((UserActivity)target).finish();
        }
    }

    /**
     * The content-info methods need target to be a ContentInfo.Builder, as the ClipData
     * constructor sets it. Each setter edits that builder, and this method builds a new result on
     * every call.
     */
    @Override
    public ContentInfoCompat toContentInfoCompat() {
        return new ContentInfoCompat(new CompatWrapper(((ContentInfo.Builder) target).build()));
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        ContentInfoHelper.setLinkUri((android.view.ContentInfo.Builder) target,linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        ContentInfoHelper.setExtras((ContentInfo.Builder) target,extras);
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoHelper.setFlags((ContentInfo.Builder) target,flags);

    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (kind){
            // Each inset pass replaces the old StatusBarInsetHelper with a new one holding the
            // latest insets. The old one is removed from the behavior's callback list first.
            case 0:
                RingBottomSheetDialog dialog = (RingBottomSheetDialog) target;
                StatusBarInsetHelper statusBarInsetHelper = dialog.edgeToEdgeHelper;
                if (statusBarInsetHelper != null) {
                    dialog.behavior.X.remove(statusBarInsetHelper);
                }
                StatusBarInsetHelper edgeToEdgeCallback = new StatusBarInsetHelper(dialog.bottomSheet, insets);
                dialog.edgeToEdgeHelper = edgeToEdgeCallback;
                edgeToEdgeCallback.setWindow(dialog.getWindow());
                BottomSheetBehavior behavior = dialog.behavior;
                StatusBarInsetHelper callback = dialog.edgeToEdgeHelper;
                ArrayList arrayList = behavior.X;
                // The contains check keeps the helper from being registered twice.
                if (!arrayList.contains(callback)) {
                    arrayList.add(callback);
                }
                // The insets are returned unconsumed, so child views still receive them.
                return insets;
            default:
                ScrimInsetsFrameLayout scrimInsetsLayout = (ScrimInsetsFrameLayout) target;
                // The rect is allocated on first use and reused afterwards.
                if (scrimInsetsLayout.b == null) {
                    scrimInsetsLayout.b = new Rect();
                }
                scrimInsetsLayout.b.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                        insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                scrimInsetsLayout.e(insets);
                InsetsHolder zerocostInsets = insets.impl;
                WeakHashMap viewMap = ViewCompatHelper.viewMap;
                // Drawing is skipped when the system window insets are all zero or field a is
                // null. A redraw is then requested for the next animation frame.
                scrimInsetsLayout.setWillNotDraw(zerocostInsets.getSystemWindowInsets().equals(Insets.NONE) || scrimInsetsLayout.a == null);
                scrimInsetsLayout.postInvalidateOnAnimation();
                // Returns the insets with the system window insets consumed, so children do not
                // apply them again.
                return zerocostInsets.consumeSystemWindowInsets();

        }
    }

    @Override
    public void onResultReceived(int resultCode, Serializable result) {
        String diagnosticCode;
        // Maps the result code to its name for logging. Codes without a name, such as 9, log an
        // empty message.
        switch (resultCode) {
            case 1:
                diagnosticCode = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                diagnosticCode = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                diagnosticCode = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                diagnosticCode = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                diagnosticCode = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                diagnosticCode = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                diagnosticCode = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                diagnosticCode = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                diagnosticCode = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                diagnosticCode = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                diagnosticCode = "";
        }
        // Codes 6, 7 and 8 are logged as errors with result cast to Throwable, so for those codes
        // result must be a Throwable or the cast fails. Other codes are logged at debug level.
        // Every code is then stored on the receiver.
        switch (resultCode) {
            case 6:
            case 7:
            case 8:
                Log.e("ProfileInstaller", diagnosticCode, (Throwable) result);
                break;
            default:
                Log.d("ProfileInstaller", diagnosticCode);
                break;
        }
        ((ProfileInstallReceiver) target).setResultCode(resultCode);
    }

    @Override
    public void onDiagnosticProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void f(MenuBuilder parent, MenuItemImpl child) {
        MenuHoverDispatcher dispatcher = (MenuHoverDispatcher) target;
        MenuHoverEntry menuHoverListenerPair = null;
        // All pending hover work is cancelled before any new work is scheduled.
        dispatcher.handler.removeCallbacksAndMessages(null);
        ArrayList list = dispatcher.popups;
        // Finds the popup entry whose menu is parent. If none matches, nothing is scheduled.
        int childIndex = -1;
        int count = list.size();
        int i = 0;
        while (true) {
            if (i < count) {
                if (parent == ((MenuHoverEntry) list.get(i)).menu) {
                    childIndex = i;
                } else {
                    i++;
                    continue;
                }
            }
            break;
        }
        if (childIndex == -1) {
            return;
        }
        // The entry after parent, if there is one, is passed to the runnable; for the last entry
        // it stays null.
        int nextIndex = childIndex + 1;
        if (nextIndex < list.size()) {

            menuHoverListenerPair = (MenuHoverEntry) list.get(nextIndex);
        }
        HoverRunnable hoverRunnable = new HoverRunnable(this, menuHoverListenerPair, child, parent);
        // The runnable is due 200 ms from now and is tagged with parent as its token, which lets i
        // cancel it.
        long uptimeMillis = SystemClock.uptimeMillis() + 200;
        dispatcher.handler.postAtTime(hoverRunnable, parent, uptimeMillis);
    }

    /**
     * Cancels only the hover work tagged with parent, leaving work for other menus pending.
     */
    @Override
    public void i(MenuBuilder parent, MenuItemImpl item) {
        ((MenuHoverDispatcher) target).handler.removeCallbacksAndMessages(parent);
    }

    /**
     * Sets kind 10 and leaves target null.
     */
    public MultiCallback() {
        this.kind = 10;
    }

    public MultiCallback(com.bumptech.glide.g_2 options) {
        this.kind = 12;
        // Copies the options map into a new HashMap and wraps it read-only, so later changes to
        // options.a do not show through target.
        this.target = Collections.unmodifiableMap(new HashMap<>(options.a));
    }

    public MultiCallback(ViewGroup group) {
        this.kind = 16;
        // Stores the group's ViewOverlay as target.
        this.target = group.getOverlay();
    }

    public MultiCallback(WorkerThreadFactory threadFactory) {
        this.kind = 11;
        // Uses no core threads and a SynchronousQueue. Each task goes straight to an idle thread
        // or starts a new one, with no upper limit, and idle threads end after 60 seconds.
        this.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
    }

    public MultiCallback(ClipData data, int source) {
        this.kind = 29;
        // target becomes a ContentInfo.Builder for the clip and source, which the content-info
        // methods above expect.
        this.target = ContentInfoHelper.createBuilder(data, source);
    }
}
