package app.compat;

import G.C_2;
import G.s_2;
import G.t_2;

import K.q_2;
import K.y_2;

import P.e_2;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.lifecycle.I_2;
import androidx.lifecycle.J_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import api.internal.h_2;
import api.internal.m_2;

import com.quadarix.rps.Shape;
import com.google.android.gms.games.internal.v2.appshortcuts.PlayGamesAppShortcutsActivity;

import e0.H_2;

import h.E_2;
import h.k_2;
import h.x_2;

import i.I0;
import i.X0;
import i.b0_2;
import i.b1;
import i.l_2;
import i.o_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.collections.i_2;

import app.ui.ShapeHost;

import y.f;

/**
 * One class implements many unrelated interfaces. kind records which constructor ran, and value
 * holds the object each method casts to. A method called on the wrong kind throws
 * ClassCastException.
 */
public class CompatDelegate implements t_2, u.c_2, e_2, ShapeHost, h_2, I0, x_2, k_2, b0_2, z0.c_2, z0.b_2,
    y.c_2, y.e_2 {
    public Object value;
    public int kind;

    public CompatDelegate(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Kind 25 leaves value null; every other kind starts with an empty AtomicReference.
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

    public CompatDelegate(J_2 store, I_2 factory) {
        this.kind = 12;
        K0.c_2.e(store, "store");
        M.a_2 defaultCreationExtras = M.a_2.b;
        this.kind = 12;
        K0.c_2.e(store, "store");
        K0.c_2.e(defaultCreationExtras, "defaultCreationExtras");
        // createViewModel reads from this provider, which combines the store, the factory and the
        // default creation extras.
        C0.a_2 provider = new C0.a_2(store, factory, defaultCreationExtras);
        this.value = provider;
    }

    public CompatDelegate(TextView textView) {
        this.kind = 5;
        i_2.d(textView, "textView cannot be null");
        this.value = new I.g_2(textView);
    }

    public CompatDelegate(EditText editText) {
        this.kind = 4;
        i_2.d(editText, "editText cannot be null");
        s_2 helper = new s_2();
        helper.a = editText;
        I.i_2 watcher = new I.i_2(editText);
        helper.b = watcher;
        editText.addTextChangedListener(watcher);
        // The shared factory is built once, under the lock with a second null check, so concurrent
        // constructors all install the same instance.
        if (I.a_2.b == null) {
            Object lock = I.a_2.a;
            synchronized (lock) {
                if (I.a_2.b == null) {
                    I.a_2 factory = new I.a_2();
                    // If ChangeWatcher cannot be loaded, c keeps its prior value and the factory
                    // is still installed.
                    try {
                        I.a_2.c = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, I.a_2.class.getClassLoader());
                    } catch (Throwable unused) {
                    }
                    I.a_2.b = factory;
                }
            }
        }
        editText.setEditableFactory(I.a_2.b);
        this.value = helper;
    }

    public CompatDelegate(Object obj) {
        this.kind = 0;
        this.value = (InputContentInfo) obj;
    }

    public CompatDelegate(int value) {
        this.kind = 10;
        this.value = new Shape(value);
    }

    public CompatDelegate(ContentInfo obj) {
        this.kind = 27;
        obj.getClass();
        this.value = (ContentInfo) obj;
    }

    public CompatDelegate(ClipData obj, int flags) {
        this.kind = 26;
        // a, d, z and l later cast value to ContentInfo.Builder.
        this.value = H_2.d(obj, flags);
    }


    public androidx.lifecycle.H_2 createViewModel(Class modelClass) {
        K0.b_2 kClass = new K0.b_2(modelClass);
        String qualifiedName = null;
        // Anonymous and local classes get no name and are rejected below.
        if (!modelClass.isAnonymousClass() && !modelClass.isLocalClass()) {
            boolean array = modelClass.isArray();
            HashMap names = K0.b_2.c;
            // Primitive arrays use the mapped name plus "Array". Other arrays and unmapped
            // primitives all share "kotlin.Array".
            if (array) {
                Class componentType = modelClass.getComponentType();
                if (componentType.isPrimitive()) {
                    String primitiveName = (String) names.get(componentType.getName());
                    if (primitiveName != null) {
                        qualifiedName = primitiveName.concat("Array");
                    }
                }
                if (qualifiedName == null) {
                    qualifiedName = "kotlin.Array";
                }
            } else {
                qualifiedName = (String) names.get(modelClass.getName());
                if (qualifiedName == null) {
                    qualifiedName = modelClass.getCanonicalName();
                }
            }
        }
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key depends only on the class name, so one class always produces the same key.
        return ((C0.a_2)value).f(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
    }

    public void executePendingTransactions() {
        ((q_2)value).l.L();
    }

    public void postToHandler() {
        (((m_2)this.value).m.n).post(new D.b_2(6, this));
    }

    public void requestContentPermission() {
        ((InputContentInfo) value).requestPermission();
    }

    @Override
    public void a(Bundle extras) {
        H_2.i((ContentInfo.Builder) value, extras);
    }

    @Override
    public void b(h.m_2 menu, boolean z) {
        if (menu instanceof E_2) {
            ((E_2) menu).z.k().c(false);
        }
        x_2 callback = ((l_2)value).e;
        if (callback != null) {
            callback.b(menu, z);
        }
    }

    @Override
    public void c(int winnerIndex) {
    }

    @Override
    public void d(Uri uri) {
        H_2.h((ContentInfo.Builder) value, uri);
    }

    @Override
    public int e() {
        return ((ContentInfo)value).getSource();
    }

    @Override
    public void f(h.m_2 menu) {
        k_2 callback = ((ActionMenuView)value).v;
        if (callback != null) {
            callback.f(menu);
        }
    }

    @Override
    public boolean g(h.m_2 menu, MenuItem item) {
        o_2 onMenuItemClickListener = ((ActionMenuView)value).A;
        if (onMenuItemClickListener != null) {
            Toolbar toolbar = ((X0)onMenuItemClickListener).a;
            Iterator iterator = ((CopyOnWriteArrayList)toolbar.G.b).iterator();
            boolean a;
            while (true) {
                if (!iterator.hasNext()) {
                    a = false;
                    break;
                }
                if (((y_2)iterator.next()).a.o(item)) {
                    a = true;
                    break;
                }
            }
            boolean z;
            if (a) {
                z = true;
            } else {
                b1 callback = toolbar.I;
                z = callback != null ? ((e.H_2)callback).a.j.onMenuItemSelected(0, item) : false;
            }
            return z;
        }
        return false;
    }

    @Override
    public Shape getShape() {
        return (Shape) value;
    }

    @Override
    public void h(z0.k_2 task) {
        boolean successful = task.d();
        Activity activity = (PlayGamesAppShortcutsActivity) this.value;
        if (!successful) {
            Log.e("PGShortcutsActivity", "Failed to access intent.", task.b());
            activity.finish();
            return;
        }
        activity.startActivityForResult((Intent) task.c(), 1005000000);
    }

    @Override
    public Object i() {
        return this;
    }

    @Override
    public boolean j(CharSequence charSequence, int spanStart, int spanEnd, C_2 match) {
        if (TextUtils.equals(charSequence.subSequence(spanStart, spanEnd),(String) value)) {
            // A match keeps the two low bits of c and sets bit 4, e.g. 11 becomes (11&3)|4 = 7.
            // Returning false stops the search; a mismatch continues it.
            match.c = (match.c & 3) | 4;
            return false;
        }
        return true;
    }

    @Override
    public ClipData k() {
        ClipData clipData = ((ContentInfo)value).getClip();
        return clipData;
    }

    @Override
    public f l() {
        f fVar = new f(new CompatDelegate(((ContentInfo.Builder) value).build()));
        return fVar;
    }

    @Override
    public void m(int diagnosticCode, Serializable data) {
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
        // Codes 6, 7 and 8 log data as a Throwable, so for them data must be a Throwable or null.
        // Code 9 and unknown codes log an empty message. Every code becomes the receiver's result
        // code.
        if (diagnosticCode == 6 || diagnosticCode == 7 || diagnosticCode == 8) {
            Log.e("ProfileInstaller", str, (Throwable)data);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.value).setResultCode(diagnosticCode);
    }

    @Override
    public boolean n(h.m_2 menu) {
        l_2 presenter = (l_2)value;
        // The presenter's own menu c returns false, so only other menus reach the callback.
        if (menu == presenter.c) {
            return false;
        }
        ((E_2)menu).A.getClass();
        x_2 callback = presenter.e;
        return callback != null && callback.n(menu);
    }

    @Override
    public void o() {
        ((androidx.fragment.app.h_2)value).a();
    }

    @Override
    public int p() {
        return ((ContentInfo)value).getFlags();
    }

    @Override
    public void q(int winnerIndex, float ratio) {
    }

    @Override
    public void r() {
    }

    @Override
    public void s() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void t(Object request, Object completionSource) {
        try {
            e0.f call = (g0.c_2)request;
            z0.d_2 taskCompletionSource = (z0.d_2)completionSource;
            com.google.android.gms.internal.games_v2.a_2 binder = (g0.a_2)call.r();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(binder.c);
            int unused = u0.a_2.a;
            e0.k_2 payload = (e0.k_2)this.value;
            // A 0 or 1 marker precedes the payload so the reader knows whether one follows.
            if (payload == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                payload.writeToParcel(parcel, 0);
            }
            try {
                // Flag 1 makes this a one-way call, so the completion source is set once it is
                // sent, not after it is handled.
                binder.b.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            taskCompletionSource.a(null);
        } catch (RemoteException e) {
            // RemoteException leaves unwrapped through rethrow, even though t declares no checked
            // exceptions.
            throw rethrow(e);
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 27:
                return "ContentInfoCompat{" + ((ContentInfo) value) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void u(h.m_2 menu, final h.o_2 cb) {
        h.g_2 popup = (h.g_2)value;
        Handler handler = popup.g;
        // Clears every pending callback, then schedules h.e_2 for the item after menu (null if
        // menu is last) 200 ms later. Using menu as the token lets x cancel it.
        handler.removeCallbacksAndMessages(null);

        ArrayList menuItems = popup.i_3;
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

        // If menu is not among the popup items, nothing is scheduled.
        if (index == -1) {
            return;
        }

        index++;
        h.f nextItem = index < menuItems.size() ? (h.f) menuItems.get(index) : null;

        h.e_2 runnable = new h.e_2(this, nextItem, cb, menu);
        long when = SystemClock.uptimeMillis() + 200L;
        popup.g.postAtTime(runnable, menu, when);
    }

    @Override
    public ContentInfo v() {
        return (ContentInfo) value;
    }

    @Override
    public void w(Object data) {
        p0.a_2 shortcutOp = (p0.a_2) data;
        List list = shortcutOp.a;
        ShortcutManager shortcutManager = (ShortcutManager) value;
        // Applied in order: remove, add, disable, enable. Null or empty lists are skipped, so an
        // ID in both remove and add ends up added.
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

    @Override
    public void x(h.m_2 menu, h.o_2 item) {
        h.g_2 popup = (h.g_2)value;
        popup.g.removeCallbacksAndMessages(menu);
    }

    @Override
    public void y(int flags) {
    }

    @Override
    public void z(int flags) {
        H_2.g((ContentInfo.Builder) value, flags);
    }

    /**
     * T is erased, so a checked exception passes through without wrapping. The return type only
     * lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable e) throws T {
        throw (T)e;
    }
}
