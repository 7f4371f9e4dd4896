/*
 * Robolectric tests for lifecycle classes in the androidx.lifecycle package. They check how
 * LifecycleReportFragment moves an activity's registry and the process owner through states, and
 * how CallbackInfo indexes and invokes observer methods. They also check what
 * SavedStateHandlesVMFactory creates, and how SavedStateHandlesProvider carries handle values
 * through recreation and a saved bundle. Each test builds its own activities and objects. The SDK
 * level that lifecycleReportFragment overrides is put back in a finally block, so later tests see
 * the real level.
 */
package androidx.lifecycle

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Lifecycle.Event.*
import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.viewmodel.CreationExtras
import app.compat.CompatDelegate
import com.quadarix.rps.MainActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class LifecycleCopiesTest {
    /**
     * Activity that owns its LifecycleRegistry, so tests can read currentState after each
     * controller step; createUnsafe skips the registry's main-thread checks.
     */
    class Owner : Activity(), LifecycleOwner {
        val reg = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = reg
    }

    /**
     * Observer whose handlers take zero, one or two arguments and record 0, the owner or the
     * event, so the order of calls shows in calls; boom throws to exercise failure wrapping.
     */
    class Obs {
        val calls = mutableListOf<Any>()
        fun none() { calls += 0 }
        fun one(o: LifecycleOwner) { calls += o }
        fun two(o: LifecycleOwner, e: Lifecycle.Event) { calls += e }
        fun boom(): Unit = throw IllegalStateException("x")
    }

    /**
     * ViewModel holding a SavedStateHandle, so providerRoundTrip can watch a value survive
     * recreation and a saved bundle.
     */
    class HandleVM(val h: SavedStateHandle) : ViewModel()

    /**
     * Overwrites Build.VERSION.SDK_INT by reflection; callers must restore the old value, as drive
     * does in its finally block.
     */
    private fun sdk(v: Int) = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", v)

    // LifecycleReportFragment: below API 29 forwards each callback to the activity's registry; starts/resumes the process owner.
    @Test fun lifecycleReportFragment() {
        val proc = ProcessLifecycleOwner.get().lifecycle
        /**
         * Returns, in order: registry state after create; registry and process states after start;
         * the same after resume; registry state after pause; registry state after destroy and
         * whether processListener was cleared. That makes eight entries.
         */
        fun drive(level: Int, helper: CompatDelegate?): List<Any> {
            val orig = Build.VERSION.SDK_INT
            sdk(level)
            try {
                val c = Robolectric.buildActivity(Owner::class.java).create()
                val f = LifecycleReportFragment().also { it.processListener = helper }
                // commitNow attaches the fragment synchronously, so it is in place before the
                // start call that follows.
                c.get().fragmentManager.beginTransaction().add(f, "r").commitNow()
                val seen = mutableListOf<Any>()
                fun note(vararg x: Any) = seen.addAll(listOf(c.get().reg.currentState) + x)
                note(); c.start(); note(proc.currentState); c.resume(); note(proc.currentState)
                c.pause(); note(); c.stop().destroy(); note(f.processListener == null)
                return seen
            } finally { sdk(orig) }
        }
        /**
         * At level 28 the registry follows every step (CREATED, STARTED, RESUMED, STARTED,
         * DESTROYED). The process owner reaches STARTED and then RESUMED through the
         * CompatDelegate helper, and destroy leaves processListener null.
         */
        assertEquals(listOf(State.CREATED, State.STARTED, State.STARTED, State.RESUMED, State.RESUMED,
            State.STARTED, State.DESTROYED, true), drive(28, CompatDelegate(0, ProcessLifecycleOwner.get())))
        /**
         * At level 29 the fragment does not forward create, so the registry is still INITIALIZED.
         */
        assertEquals(State.INITIALIZED, drive(29, null)[0])
    }

    // CallbackInfo: groups handlers by event; calls them last first with the arguments their call type asks for; unwraps failures.
    @Test fun callbackInfo() {
        // The call type given to each MethodReference equals the argument count of the method it
        // wraps: 0 for none, 1 for one, 2 for two.
        fun ref(t: Int, n: String) = ClassesInfoCache.MethodReference(t, Obs::class.java.methods.first { it.name == n })
        val (r0, r1, r2, rb) = listOf(ref(0, "none"), ref(1, "one"), ref(2, "two"), ref(0, "boom"))
        val map = hashMapOf(r0 to ON_START, r1 to ON_START, r2 to ON_START, rb to ON_STOP)
        val info = CallbackInfo(map)
        assertSame(map, info.handlerToEvent)
        // Only the members of the ON_START list are compared, not their order, because the map it
        // is built from is a HashMap.
        assertEquals(setOf(r0, r1, r2), (info.eventToHandlers[ON_START] as List<*>).toSet())
        assertEquals(listOf(rb), info.eventToHandlers[ON_STOP])
        val owner = Owner()
        val obs = Obs()
        CallbackInfo.invokeMethodsForEvent(listOf(r0, r1, r2), owner, ON_START, obs)
        CallbackInfo.invokeMethodsForEvent(null, owner, ON_START, obs)
        // Handlers run last first: two records the event, one the owner, then none records 0; a
        // null list adds nothing.
        assertEquals(listOf(ON_START, owner, 0), obs.calls)
        // A handler's exception reaches the caller wrapped in a RuntimeException, with the
        // original as its cause.
        val e = assertThrows(RuntimeException::class.java) { CallbackInfo.invokeMethodsForEvent(listOf(rb), owner, ON_STOP, obs) }
        assertEquals("x", (e.cause as IllegalStateException).message)
    }

    // SavedStateHandlesVMFactory: every request gets a new SavedStateHandlesVM.
    @Test fun savedStateHandlesVMFactory() {
        // Asked for plain ViewModel, the factory still returns a SavedStateHandlesVM.
        val a = SavedStateHandlesVMFactory().create(ViewModel::class.java, CreationExtras.Empty)
        assertEquals("androidx.lifecycle.SavedStateHandlesVM", a.javaClass.name)
        assertNotSame(a, SavedStateHandlesVMFactory().create(ViewModel::class.java, CreationExtras.Empty))
    }

    // SavedStateHandlesProvider: the project's class serves MainActivity's saves and restores.
    @Test fun providerRoundTrip() {
        // Key the provider is registered under in the activity's SavedStateRegistry; prov looks it
        // up again after each recreate.
        val key = "androidx.lifecycle.internal.SavedStateHandlesProvider"
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        fun prov() = c.get().savedStateRegistry.getSavedStateProvider(key) as SavedStateHandlesProvider
        assertSame(c.get().savedStateRegistry, prov().savedStateRegistry)
        // The test expects restored to be true right after setup and false once saveInstanceState
        // has run.
        assertTrue(prov().restored)
        val vm = ViewModelProvider(c.get())[HandleVM::class.java]
        vm.h["k"] = "v"
        // Recreation keeps the same ViewModel, and the provider keeps pointing at the activity's
        // current registry.
        c.recreate()
        assertSame(c.get().savedStateRegistry, prov().savedStateRegistry)
        assertSame(vm, ViewModelProvider(c.get())[HandleVM::class.java])
        val out = Bundle()
        c.saveInstanceState(out)
        assertFalse(prov().restored)
        // A new activity built from the saved bundle gets a new ViewModel, and its handle is
        // restored with k set to v.
        val c2 = Robolectric.buildActivity(MainActivity::class.java).setup(out)
        val vm2 = ViewModelProvider(c2.get())[HandleVM::class.java]
        assertNotSame(vm, vm2)
        assertEquals("v", vm2.h.get<String>("k"))
    }
}
