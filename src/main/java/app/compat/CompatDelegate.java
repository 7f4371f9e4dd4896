/*
 * Packs many small adapters into one class: each instance keeps one object in value plus a kind
 * tag, and most methods cast value to the type they need, so a method works only on an instance
 * built for it and throws ClassCastException if value holds another type. The constructors fix the
 * pairing: kind 0 holds an InputContentInfo, 4 an EditText helper, 5 a TextView wrapper, 10 a
 * Shape, 12 a ViewModelProvider, 26 a ContentInfo.Builder and 27 a ContentInfo.
 * ContentCommitWrapper drives the content path: it builds a kind 26 instance, calls setLinkUri and
 * setExtras, then calls build. Instances made with the generic constructor serve as menu, task,
 * profile-installer or hover callbacks.
 */
package app.compat;

import G.C_2;
import G.s_2;
import G.t_2;

import androidx.fragment.app.FragmentController;
import androidx.fragment.app.FragmentHostCallback;

import androidx.profileinstaller.ProfileInstaller;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.inputmethod.InputContentInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.common.api.internal.RemoteCall;
import api.internal.HandlerHolder;

import com.quadarix.rps.Shape;
import com.google.android.gms.games.internal.v2.appshortcuts.PlayGamesAppShortcutsActivity;

import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.appcompat.view.menu.BaseMenuPresenter;
import i.b0_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import androidx.core.util.Preconditions;

import app.ui.ShapeHost;

import androidx.core.view.ContentInfoCompat;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.common.internal.BaseGmsClient;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;

public class CompatDelegate implements t_2, u.c_2, ProfileInstaller.DiagnosticsCallback, ShapeHost, RemoteCall, MenuItemHoverListener, MenuPresenter.Callback, MenuBuilder.Callback, b0_2, OnSuccessListener, OnCompleteListener,
    y.c_2, y.e_2 {
    /**
     * The one object every casting method works on; the byte constructor with kind 25 leaves it
     * null, so getShape then returns null and most other methods throw NullPointerException.
     */
    public Object value;
    /**
     * Set by every constructor; within this class only toString reads it, and only kind 27 changes
     * its output.
     */
    public int kind;

    /**
     * Takes any kind/value pair unchecked; ContentCommitWrapper uses kind 1 with a kind 0 delegate
     * as value.
     */
    public CompatDelegate(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * The byte argument only selects this overload. Kind 25 leaves value null and every other kind
     * gets an empty AtomicReference.
     */
    public CompatDelegate(int kind, byte b) {
        this.kind = kind;
        switch (kind) {
            case 25:
                break;
            default:
                this.value = new AtomicReference<>();
                break;
        }
    }

    /**
     * Kind 12: wraps a ViewModelProvider built with empty CreationExtras, which createViewModel
     * later casts value to; a null store fails the Kotlin null check with NullPointerException.
     */
    public CompatDelegate(ViewModelStore store, ViewModelProvider.Factory factory) {
        this.kind = 12;
        Intrinsics.checkNotNullParameter(store, "store");
        CreationExtras.Empty defaultCreationExtras = CreationExtras.Empty.INSTANCE;
        this.kind = 12;
        Intrinsics.checkNotNullParameter(store, "store");
        Intrinsics.checkNotNullParameter(defaultCreationExtras, "defaultCreationExtras");
        ViewModelProvider provider = new ViewModelProvider(store, factory, defaultCreationExtras);
        this.value = provider;
    }

    /**
     * Kind 5: a null textView throws NullPointerException with the given message before I.g_2 is
     * built.
     */
    public CompatDelegate(TextView textView) {
        this.kind = 5;
        Preconditions.checkNotNull(textView, "textView cannot be null");
        this.value = new I.g_2(textView);
    }

    /**
     * Kind 4: s_2 keeps the EditText and an I.i_2 watcher, and the watcher is registered as a
     * text-changed listener before the shared editable factory is installed.
     */
    public CompatDelegate(EditText editText) {
        this.kind = 4;
        Preconditions.checkNotNull(editText, "editText cannot be null");
        s_2 helper = new s_2();
        helper.a = editText;
        I.i_2 watcher = new I.i_2(editText);
        helper.b = watcher;
        editText.addTextChangedListener(watcher);
        // Lazy creation of one shared factory: the first check skips the lock once the factory
        // exists, and the second check inside the lock stops a caller that waited on it from
        // replacing a factory another thread already stored.
        if (I.a_2.b == null) {
            Object lock = I.a_2.a;
            synchronized (lock) {
                if (I.a_2.b == null) {
                    I.a_2 factory = new I.a_2();
                    try {
                        // Class.forName with initialize false looks the class up without running
                        // its static initializers. Any failure is swallowed, I.a_2.c keeps its old
                        // value, and the factory is still stored, so the lookup is never retried.
                        I.a_2.c = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, I.a_2.class.getClassLoader());
                    } catch (Throwable unused) {
                    }
                    I.a_2.b = factory;
                }
            }
        }
        // Every EditText passed to this constructor receives the same factory instance.
        editText.setEditableFactory(I.a_2.b);
        this.value = helper;
    }

    /**
     * Kind 0: the cast throws ClassCastException for anything but an InputContentInfo, so
     * requestContentPermission can rely on the type.
     */
    public CompatDelegate(Object obj) {
        this.kind = 0;
        this.value = (InputContentInfo) obj;
    }

    /**
     * Kind 10: getShape returns this Shape.
     */
    public CompatDelegate(int value) {
        this.kind = 10;
        this.value = new Shape(value);
    }

    /**
     * Kind 27: obj.getClass() throws NullPointerException for a null argument before it is stored,
     * so getSource, getClip, getFlags, getWrapped and toString never see null.
     */
    public CompatDelegate(ContentInfo obj) {
        this.kind = 27;
        obj.getClass();
        this.value = obj;
    }

    public CompatDelegate(ClipData obj, int flags) {
        // ContentCommitWrapper creates this kind with flags 2 on API S and later.
        this.kind = 26;
        // setExtras, setLinkUri, setFlags and build later cast value to ContentInfo.Builder.
        this.value = new ContentInfo.Builder(obj, flags);
    }


    /**
     * Derives a stable key from the class name, so repeated calls with the same class get the
     * instance the store already holds under that key.
     */
    public androidx.lifecycle.ViewModel createViewModel(Class modelClass) {
        ClassReference kClass = new ClassReference(modelClass);
        String qualifiedName = null;
        // Anonymous and local classes skip naming and reach the IllegalArgumentException below.
        if (!modelClass.isAnonymousClass() && !modelClass.isLocalClass()) {
            boolean array = modelClass.isArray();
            if (array) {
                Class componentType = modelClass.getComponentType();
                // For a primitive component, the name from getClassQualifiedName gets "Array"
                // appended; if no name comes back, qualifiedName stays null.
                if (componentType.isPrimitive()) {
                    String primitiveName = ClassReference.Companion.getClassQualifiedName(componentType);
                    if (primitiveName != null) {
                        qualifiedName = primitiveName.concat("Array");
                    }
                }
                // Object arrays, and primitive arrays with no name, all share the key suffix
                // "kotlin.Array".
                if (qualifiedName == null) {
                    qualifiedName = "kotlin.Array";
                }
            } else {
                qualifiedName = kClass.getQualifiedName();
                // Falls back to the Java canonical name when the Kotlin reference gives none; a
                // null result still throws below.
                if (qualifiedName == null) {
                    qualifiedName = modelClass.getCanonicalName();
                }
            }
        }
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Example: a class com.x.ScoreModel gives the key
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:com.x.ScoreModel", and get returns the
        // stored model for that key or creates one through the factory.
        return ((ViewModelProvider) value).get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
    }

    /**
     * value must be a FragmentHostCallback. A fresh controller is made on each call, but it
     * reaches that host's fragment manager, so pending transactions run now on the calling thread.
     */
    public void executePendingTransactions() {
        FragmentController.createController((FragmentHostCallback) value).getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * value must be a HandlerHolder; the D.b_2 runnable runs later on the owner's handler thread,
     * not inside this call.
     */
    public void postToHandler() {
        ((HandlerHolder) this.value).owner.handler.post(new D.b_2(6, this));
    }

    /**
     * Only valid for kind 0. Failures propagate, and ContentCommitWrapper catches and logs them.
     */
    public void requestContentPermission() {
        ((InputContentInfo) value).requestPermission();
    }

    /**
     * Kind 26 only, like setLinkUri, setFlags and build; calling them on other kinds throws
     * ClassCastException.
     */
    @Override
    public void setExtras(Bundle extras) {
        ((ContentInfo.Builder) value).setExtras(extras);
    }

    /**
     * Closing a submenu also closes its root menu; the close is then passed to the presenter's
     * callback, if it has one.
     */
    @Override
    public void onCloseMenu(MenuBuilder menu, boolean z) {
        if (menu instanceof SubMenuBuilder) {
            ((SubMenuBuilder) menu).getRootMenu().close(false);
        }
        // value must be a BaseMenuPresenter; a null callback simply ends the close here.
        MenuPresenter.Callback callback = ((BaseMenuPresenter) value).getCallback();
        if (callback != null) {
            callback.onCloseMenu(menu, z);
        }
    }

    /**
     * Does nothing; the winner index is ignored.
     */
    @Override
    public void c(int winnerIndex) {
    }

    @Override
    public void setLinkUri(Uri uri) {
        ((ContentInfo.Builder) value).setLinkUri(uri);
    }

    /**
     * Kind 27 only, like getClip, getFlags and getWrapped.
     */
    @Override
    public int getSource() {
        return ((ContentInfo)value).getSource();
    }

    /**
     * Ignores the menu argument and acts on the ActionMenuView's own menu, doing nothing when that
     * view has none.
     */
    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        MenuBuilder callback = ((ActionMenuView) value).peekMenu();
        if (callback != null) {
            callback.changeMenuMode();
        }
    }

    /**
     * Runs the item by id on the view's own menu with flags 0; returns false when the view has no
     * menu yet.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        MenuBuilder viewMenu = ((ActionMenuView) value).peekMenu();
        if (viewMenu != null) {
            return viewMenu.performIdentifierAction(item.getItemId(), 0);
        }
        return false;
    }

    /**
     * Kind 10 returns its Shape; kind 25 returns null, and other kinds throw ClassCastException.
     */
    @Override
    public Shape getShape() {
        return (Shape) value;
    }

    @Override
    public void show() {
    }

    /**
     * value must be the shortcuts activity. On failure the error is logged and the activity
     * finishes; on success the task result must be an Intent, which is started with request code
     * 1005000000.
     */
    @Override
    public void onComplete(Task task) {
        boolean successful = task.isSuccessful();
        Activity activity = (PlayGamesAppShortcutsActivity) this.value;
        if (!successful) {
            Log.e("PGShortcutsActivity", "Failed to access intent.", task.getException());
            activity.finish();
            return;
        }
        activity.startActivityForResult((Intent) task.getResult(), 1005000000);
    }

    /**
     * Returns the delegate itself as the result object.
     */
    @Override
    public Object getResult() {
        return this;
    }

    /**
     * value must be a String. When the span text equals it, the low two bits of match.c are kept
     * and bit 4 is set, and the method returns false; any other span returns true. Example: c=1
     * becomes (1&3)|4 = 5, and c=6 becomes 2|4 = 6.
     */
    @Override
    public boolean handleEmoji(CharSequence charSequence, int spanStart, int spanEnd, C_2 match) {
        if (TextUtils.equals(charSequence.subSequence(spanStart, spanEnd),(String) value)) {
            match.c = (match.c & 3) | 4;
            return false;
        }
        return true;
    }

    @Override
    public ClipData getClip() {
        ClipData clipData = ((ContentInfo)value).getClip();
        return clipData;
    }

    /**
     * Builds the platform ContentInfo and wraps it through ContentInfoCompat.toContentInfoCompat.
     */
    @Override
    public ContentInfoCompat build() {
        ContentInfoCompat fVar = ContentInfoCompat.toContentInfoCompat(((ContentInfo.Builder) value).build());
        return fVar;
    }

    /**
     * Maps a diagnostic code to its constant name for the log, then reports the raw code as the
     * receiver's result code. Codes 9, 0, negatives and anything above 11 log an empty message.
     * Example: 10 logs "RESULT_INSTALL_SKIP_FILE_SUCCESS" at debug level and sets result code 10.
     */
    @Override
    public void onResultReceived(int diagnosticCode, Object data) {
        String str;
        switch (diagnosticCode) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        // Only codes 6, 7 and 8 log at error level, and for them data is cast to Throwable, so it
        // must be a Throwable or null.
        if (diagnosticCode == 6 || diagnosticCode == 7 || diagnosticCode == 8) {
            Log.e("ProfileInstaller", str, (Throwable)data);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.value).setResultCode(diagnosticCode);
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        BaseMenuPresenter presenter = (BaseMenuPresenter) value;
        // The presenter's own root menu is not a SubMenuBuilder and returns false, so only
        // submenus reach the callback.
        if (!(menu instanceof SubMenuBuilder)) {
            return false;
        }
        ((SubMenuBuilder) menu).getItem().getClass();
        MenuPresenter.Callback callback = presenter.getCallback();
        // False when the presenter has no callback; otherwise the callback decides.
        return callback != null && callback.onOpenSubMenu(menu);
    }

    @Override
    public void o() {
        ((androidx.fragment.app.h_2)value).a();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo)value).getFlags();
    }

    @Override
    public void q(int winnerIndex, float ratio) {
    }

    @Override
    public void r() {
    }

    /**
     * Logs the same fixed message for every code; code and data are ignored.
     */
    @Override
    public void onDiagnosticReceived(int code, Object data) {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Sends value as the argument of a one-way binder call with transaction code 1. The parcel
     * holds the interface token, then a presence int, then the payload. Example: a null payload
     * gives the token followed by 0.
     */
    @Override
    public void accept(Object request, Object completionSource) {
        try {
            BaseGmsClient call = (BaseGmsClient) request;
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
            com.google.android.gms.internal.games_v2.a_2 binder = (com.google.android.gms.internal.games_v2.a_2) call.getService();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(binder.c);
            int unused = u0.a_2.a;
            e0.k_2 payload = (e0.k_2)this.value;
            if (payload == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                payload.writeToParcel(parcel, 0);
            }
            try {
                // FLAG_ONEWAY makes this a one-way call, so the completion source is set once it is
                // sent, not after it is handled.
                binder.b.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
            } finally {
                // Recycling in finally returns the parcel to the pool even when transact throws.
                parcel.recycle();
            }
            // Reached only when transact did not throw; a RemoteException skips it and leaves the
            // task incomplete.
            taskCompletionSource.setResult(null);
        } catch (RemoteException e) {
            // RemoteException leaves unwrapped through rethrow, even though accept declares no checked
            // exceptions.
            throw rethrow(e);
        }
    }

    @Override
    public String toString() {
        // Only kind 27 has its own text; every other kind uses Object.toString.
        switch (kind) {
            case 27:
                return "ContentInfoCompat{" + ((ContentInfo) value) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void onItemHoverEnter(MenuBuilder menu, final MenuItem cb) {
        h.g_2 popup = (h.g_2)value;
        Handler handler = popup.g;
        // Clears every pending callback, then schedules h.e_2 for the item after menu (null if
        // menu is last) 200 ms later. Using menu as the token lets onItemHoverExit cancel it.
        handler.removeCallbacksAndMessages(null);

        // Linear search by identity for the entry whose b is menu. If none matches, the method
        // returns with nothing scheduled, but the callbacks cleared above stay cleared.
        ArrayList menuItems = popup.showingMenus;
        int size = menuItems.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == ((h.f) menuItems.get(index)).b) {
                break;
            }
            index++;
        }

        if (index == -1) {
            return;
        }

        // Example: with three showing menus and menu at index 1, the next entry is index 2; with
        // menu at index 2 it is null.
        index++;
        h.f nextItem = index < menuItems.size() ? (h.f) menuItems.get(index) : null;

        h.e_2 runnable = new h.e_2(this, nextItem, cb, menu);
        // Built from uptimeMillis because postAtTime measures time on that clock.
        long when = SystemClock.uptimeMillis() + 200L;
        popup.g.postAtTime(runnable, menu, when);
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) value;
    }

    /**
     * value must be a ShortcutManager. The four lists are applied in a fixed order (remove, add,
     * disable, enable), and a null or empty list skips its step.
     */
    @Override
    public void onSuccess(Object data) {
        p0.a_2 shortcutOp = (p0.a_2) data;
        List list = shortcutOp.a;
        ShortcutManager shortcutManager = (ShortcutManager) value;
        if (list != null && !list.isEmpty()) {
            shortcutManager.removeDynamicShortcuts(list);
        }
        List list2 = shortcutOp.b;
        if (list2 != null && !list2.isEmpty()) {
            shortcutManager.addDynamicShortcuts(list2);
        }
        List list3 = shortcutOp.c;
        if (list3 != null && !list3.isEmpty()) {
            shortcutManager.disableShortcuts(list3);
        }
        List list4 = shortcutOp.d;
        if (list4 != null && !list4.isEmpty()) {
            shortcutManager.enableShortcuts(list4);
        }
    }

    /**
     * Removes only callbacks tokened with this menu, which is the delayed h.e_2 posted by
     * onItemHoverEnter for it.
     */
    @Override
    public void onItemHoverExit(MenuBuilder menu, MenuItem item) {
        h.g_2 popup = (h.g_2)value;
        popup.g.removeCallbacksAndMessages(menu);
    }

    /**
     * Does nothing; flags are ignored.
     */
    @Override
    public void y(int flags) {
    }

    @Override
    public void setFlags(int flags) {
        ((ContentInfo.Builder) value).setFlags(flags);
    }

    /**
     * Sneaky throw: at the call site T is inferred as RuntimeException, so a checked exception
     * passes the compiler unchanged. The declared return value is never produced; it exists so
     * callers can write "throw rethrow(e)" and satisfy flow analysis.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable e) throws T {
        throw (T)e;
    }
}
