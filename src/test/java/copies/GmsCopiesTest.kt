/*
 * Robolectric tests for Play services client classes: how API calls complete or fail their tasks,
 * how a retry configuration is chosen, and what completion reports are posted to the main looper.
 * They also cover how lifecycle callbacks are replayed, how sign-in callbacks suspend or fail a
 * registration, and how callback tasks dispatch. Client, Rec, reg and src give each test a minimal
 * client with a readable disconnect count, a logging callback, a pending registration and a fresh
 * task source. Several results are posted to the main looper, so tests check before and after
 * idle.
 */
package copies

import android.content.Context
import android.os.*
import androidx.core.util.Consumer
import api.internal.*
import app.auth.SignInPreferences
import app.emoji.CallbackDispatchTask
import app.emoji.ResultHolder
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.*
import com.google.android.gms.common.api.internal.*
import com.google.android.gms.common.internal.*
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.gms.tasks.*
import java.lang.reflect.Proxy
import java.util.concurrent.Callable
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Minimal GmsClient on the main looper with no service interface. n counts calls to disconnect, so
 * tests can see when a registration is torn down, and tc is returned as its telemetry
 * configuration.
 */
class Client(ctx: Context, private val tc: ConnectionTelemetryConfiguration? = null) :
    GmsClient<IInterface>(ctx, Looper.getMainLooper(), 7, ClientSettings.createDefault(ctx)) {
    var n = 0
    override fun createServiceInterface(b: IBinder): IInterface? = null
    override fun getServiceDescriptor() = "d"
    override fun getStartServiceAction() = "a"
    override fun getTelemetryConfiguration() = tc
    override fun disconnect() { n++ }
}

/**
 * Unchecked cast of null to any type; it fills constructor arguments the tests never read.
 */
@Suppress("UNCHECKED_CAST") fun <T> nul(): T = null as T

/**
 * Logs the string v from the bundle onCreate receives (null when there is none), then the names of
 * start, resume and stop.
 */
class Rec(val log: MutableList<Any?>) : LifecycleCallback(nul()) {
    override fun onCreate(b: Bundle?) { log += b?.getString("v") }
    override fun onStart() { log += "start" }
    override fun onResume() { log += "resume" }
    override fun onStop() { log += "stop" }
}

@RunWith(RobolectricTestRunner::class)
class GmsCopiesTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    @Suppress("UNCHECKED_CAST")
    private val key = ApiKey.getSharedApiKey(com.google.android.gms.signin.zad.zag as Api<Api.ApiOptions.NoOptions>, null, null)
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * PendingRegistration with the given client, sign-in flag and attempt count.
     */
    private fun reg(c: Client = Client(ctx), signIn: Boolean = false, tries: Int = 0) =
        PendingRegistration().apply { client = c; signInRequired = signIn; attempts = tries }
    private fun src() = TaskCompletionSource<Any?>()

    // ApiCall.statusFromException: status 19 with "<simple name>: <message>".
    @Test fun statusFromException() {
        // Expected code 19, with the exception's simple class name and message joined by a colon.
        val s = ApiCall.statusFromException(DeadObjectException("gone"))
        assertEquals(listOf(19, "DeadObjectException: gone"), listOf(s.statusCode, s.statusMessage))
    }

    // ClearApiCall: completes with FALSE; runtime failures and statuses fail the task; a finished task stays as it is.
    @Test fun clearApiCall() {
        val ok = src()
        // The later failure does not replace the FALSE result already set.
        ClearApiCall(ok).doExecute(reg())
        ClearApiCall(ok).onFailure(Status(8))
        assertEquals(false, ok.task.result)
        val bad = src()
        // A taskMap entry with a string value makes doExecute hit a ClassCastException, which ends
        // up on the task rather than being thrown.
        ClearApiCall(bad).doExecute(reg().apply { taskMap[null] = "listener" })
        assertTrue(bad.task.exception is ClassCastException)
        val st = src()
        ClearApiCall(st).onFailure(Status(8))
        assertEquals(8, (st.task.exception as ApiException).statusCode)
    }

    // FeatureApiCall: runs its call on the client; RemoteException -> status 19; dead binder rethrown; listener notified.
    @Test fun featureApiCall() {
        // Wraps body as the RemoteCall of an inner FeatureRegistration held by the outer one, and
        // returns the call together with the source it completes.
        fun call(type: Int = 0, auto: Boolean = false, body: (Any?, TaskCompletionSource<Any?>) -> Unit): Pair<FeatureApiCall, TaskCompletionSource<Any?>> {
            val inner = FeatureRegistration().apply { delegate = RemoteCall<Any?, TaskCompletionSource<Any?>> { c, t -> body(c, t) } }
            val s = src()
            return FeatureApiCall(type, FeatureRegistration().apply { autoResolve = auto; delegate = inner }, s, null) to s
        }
        val r = reg()
        val (ok, okSrc) = call { c, t -> t.setResult(c) }
        ok.doExecute(r)
        // The inner call receives the registration's client as its first argument.
        assertSame(r.client, okSrc.task.result)
        val (remote, remoteSrc) = call { _, _ -> throw RemoteException("x") }
        remote.doExecute(r)
        val st = (remoteSrc.task.exception as ApiException).status
        assertEquals(listOf(19, "RemoteException: x"), listOf(st.statusCode, st.statusMessage))
        val boom = IllegalStateException()
        val (rt, rtSrc) = call { _, _ -> throw boom }
        rt.doExecute(r)
        assertSame(boom, rtSrc.task.exception)
        val (dead, deadSrc) = call { _, _ -> throw DeadObjectException() }
        // DeadObjectException, a RemoteException subclass, escapes doExecute and leaves the task
        // incomplete, unlike the plain RemoteException above.
        assertThrows(DeadObjectException::class.java) { dead.doExecute(r) }
        assertFalse(deadSrc.task.isComplete)
        // Type 2 combined with autoResolve is rejected at construction.
        assertThrows(IllegalArgumentException::class.java) { call(2, true) { _, _ -> } }
        val holder = ResultHolder(null, null, false)
        val (n, nSrc) = call { _, _ -> }
        // notifyListener records the source in the holder's values; the entry is still there until
        // the task completes and the main looper has run.
        n.notifyListener(holder, true)
        assertEquals(mapOf(nSrc to true), holder.values.toMap())
        nSrc.setResult(1)
        idle()
        assertTrue(holder.values.isEmpty())
    }

    // ProfilingCallback.findRetryConfig: the allow list decides first, then the block list, then the attempt count.
    @Test fun findRetryConfig() {
        // Telemetry configuration with the given on flag, allow list and block list; 3 matches the
        // attempt count at which the cases below stop getting a configuration.
        fun cfg(on: Boolean = true, allow: IntArray? = null, block: IntArray? = null) =
            ConnectionTelemetryConfiguration(nul(), on, false, allow, 3, block)
        fun find(c: ConnectionTelemetryConfiguration?, code: Int, tries: Int = 0) =
            ProfilingCallback.findRetryConfig(reg(tries = tries), Client(ctx, c), code)
        // No configuration, or one switched off, gives null.
        assertNull(find(null, 1))
        assertNull(find(cfg(on = false), 1))
        // A code in the allow list is accepted even though it is also blocked. A code missing from
        // the list is refused, and so is any code once attempts reach 3.
        val allow = cfg(allow = intArrayOf(5), block = intArrayOf(5))
        assertSame(allow, find(allow, 5))
        assertNull(find(allow, 6))
        assertNull(find(allow, 5, tries = 3))
        // Without an allow list, a blocked code is refused and other codes pass while attempts
        // stay below 3.
        val block = cfg(block = intArrayOf(6))
        assertNull(find(block, 6))
        assertSame(block, find(block, 5, tries = 2))
        val open = cfg()
        assertSame(open, find(open, 9))
    }

    // ProfilingCallback.onComplete: message 18 carrying the task's outcome codes, with default batch settings.
    @Test fun profilingReport() {
        val mgr = RegistrationManager()
        mgr.registrations[key] = reg()
        // Idling empties the main queue, so the message read in report is the one onComplete
        // posts.
        idle()
        fun report(t: Task<*>, k: ApiKey<*> = key): List<Any>? {
            ProfilingCallback(mgr, 3, k, 0, 0).onComplete(t)
            // Reads the head of the main looper's queue by reflection; an empty queue means
            // nothing was posted.
            val m = ReflectionHelpers.getField<Message?>(Looper.getMainLooper().queue, "mMessages") ?: return null
            val (what, rm) = m.what to m.obj as ResultMessage
            idle()
            // Writes the invocation as a SafeParcelable and reads back its first three int fields
            // in order.
            val p = Parcel.obtain()
            rm.invocation.writeToParcel(p, 0)
            p.setDataPosition(0)
            SafeParcelReader.validateObjectHeader(p)
            return listOf(what, rm.base, rm.interval, rm.maxAttempts) + List(3) { SafeParcelReader.readInt(p, SafeParcelReader.readHeader(p)) }
        }
        fun failed(e: Exception) = Tasks.forException<Any>(e)
        // Message 18 with base 0, interval 5000 and 100 max attempts, then the invocation's first
        // field, which is the 3 passed to ProfilingCallback.
        val head = listOf<Any>(18, 0, 5000L, 100, 3)
        // Outcome pairs: success gives 0 0 and cancel gives 100 -1. An ApiException gives its
        // status code and the connection result's error code (7 and 4 here), and any other
        // exception gives 101 -1.
        assertEquals(head + listOf(0, 0), report(Tasks.forResult(1)))
        assertEquals(head + listOf(100, -1), report(Tasks.forCanceled<Any>()))
        assertEquals(head + listOf(7, 4), report(failed(ApiException(Status(ConnectionResult(4), "m", 7)))))
        assertEquals(head + listOf(8, -1), report(failed(ApiException(Status(8)))))
        assertEquals(head + listOf(101, -1), report(failed(IllegalStateException())))
        @Suppress("UNCHECKED_CAST")
        val other = ApiKey.getSharedApiKey(com.google.android.gms.signin.zad.zah as Api<Api.ApiOptions.NoOptions>, null, null)
        // A key with no registration in the manager posts nothing.
        assertNull(report(Tasks.forResult(1), other))
    }

    // LifecycleTask: replays levels 1-4 (saved state under its key) for both holders; type 2 posts the callable's result.
    @Test fun lifecycleTask() {
        // Saved state under key k holds v set to s, which Rec logs from onCreate.
        val saved = Bundle().apply { putBundle("k", Bundle().apply { putString("v", "s") }) }
        val all = listOf("s", "start", "resume", "stop")
        // For each holder kind and each level from 0 to 5, the callback receives the first
        // min(level, 4) of onCreate, onStart, onResume and onStop.
        for (type in 0..1) for (level in 0..5) {
            val log = mutableListOf<Any?>()
            val holder: Any = if (type == 0) SavedStateHolder().apply { this.level = level; savedState = saved }
                else FragmentHolder().apply { state = level; savedState = saved }
            LifecycleTask(holder, Rec(log), "k", type).run()
            assertEquals(all.take(level), log)
        }
        val log = mutableListOf<Any?>()
        // Without saved state, onCreate receives null.
        LifecycleTask(FragmentHolder().apply { state = 1 }, Rec(log), "k", 1).run()
        assertEquals(listOf(null), log)
        for ((call, want) in listOf(Callable { "r" } to "r", Callable { throw Exception() } to null)) {
            val got = mutableListOf<Any?>()
            // Running posts the callable's result to the handler, or null when it throws; nothing
            // reaches the consumer before idle.
            LifecycleTask().apply { target = Handler(Looper.getMainLooper()); callback = call; argument = Consumer<Any?> { got += it } }.run()
            assertTrue(got.isEmpty())
            idle()
            assertEquals(listOf(want), got)
        }
    }

    // SignInCallbackStub: suspension fails a sign-in registration at once, else suspends via the main looper.
    @Test fun signInCallbackStub() {
        val mgr = RegistrationManager()
        val stub = SignInCallbackStub(ctx, Handler(Looper.getMainLooper()), ClientSettings.createDefault(ctx))
        // The holder's manager and key lead the stub to the registration it acts on.
        stub.connectionHolder = api.internal.ConnectionManager().apply { registrationManager = mgr; clientKey = key }
        // With no registration under the key, neither call causes a disconnect.
        stub.onConnectionSuspended(1)
        stub.onConnectionFailed(ConnectionResult(8))
        val c = Client(ctx)
        mgr.registrations[key] = reg(c, signIn = true)
        // A registration that requires sign-in is disconnected at once on suspension.
        stub.onConnectionSuspended(1)
        assertEquals(1, c.n)
        mgr.registrations[key] = reg(c)
        // Any other registration is disconnected only after the main looper runs.
        stub.onConnectionSuspended(1)
        assertEquals(1, c.n)
        idle()
        assertEquals(2, c.n)
        // A connection failure disconnects at once.
        stub.onConnectionFailed(ConnectionResult(8))
        assertEquals(3, c.n)
        var got: Any? = null
        // The proxy records the first argument of the one method it watches; onConnected passes
        // the stub itself.
        stub.callbacks = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(com.google.android.gms.signin.zae::class.java)) { _, m, a ->
            if (m.name == "zad") got = a[0]; null } as com.google.android.gms.signin.zae
        stub.onConnected(null)
        assertSame(stub, got)
    }

    // SignInPreferences: one instance; getString reads the sign-in preferences, null when absent.
    @Test fun signInPreferences() {
        // Clearing the static instance makes getInstance build a new one for this test.
        SignInPreferences.instance = null
        val p = SignInPreferences.getInstance(ctx)
        assertSame(p, SignInPreferences.getInstance(ctx))
        // Writes straight into the preferences file com.google.android.gms.signin, which getString
        // reads.
        ctx.getSharedPreferences("com.google.android.gms.signin", 0).edit().putString("k", "v").commit()
        assertEquals(listOf("v", null), listOf(p.getString("k"), p.getString("x")))
    }

    // CallbackDispatchTask: kind 0 tells a copy of the callbacks of success or of the failure; kind 1 dispatches to the registration.
    @Test fun callbackDispatchTask() {
        var n = 0
        var failure: Throwable? = null
        val cb = object : androidx.emoji2.text.EmojiCompat.InitCallback() {
            override fun onInitialized() { n++ }
            override fun onFailed(throwable: Throwable?) { failure = throwable }
        }
        val list = mutableListOf<Any>(cb, cb)
        // Clearing the list after construction still leads to two onInitialized calls, so the task
        // works from its own copy.
        val t = CallbackDispatchTask(list, 1, null)
        list.clear()
        t.run()
        val error = RuntimeException()
        // With a throwable, onFailed receives that same instance.
        CallbackDispatchTask(listOf(cb), 2, error).run()
        assertEquals(2, n)
        assertSame(error, failure)
        val c = Client(ctx)
        // Built from a registration, the task disconnects its client once.
        CallbackDispatchTask(reg(c), 4).run()
        assertEquals(1, c.n)
    }
}
