/*
 * Robolectric tests that drive app classes against real framework and AndroidX objects and assert
 * what reaches them. NoFonts, Metrics and RecCanvas stand in for a font provider, a paint and a
 * canvas so that inputs and draw calls are fixed and can be checked. Each test builds its own
 * inputs and shares no state, except the Robolectric application context and, in
 * profileInstallerResults, the shadow log.
 */
package copies

import android.content.*
import android.content.pm.*
import android.database.Cursor
import android.graphics.*
import android.net.Uri
import android.os.*
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.inputmethod.*
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.customview.view.AbsSavedState
import androidx.emoji2.text.MetadataRepo
import androidx.emoji2.text.flatbuffer.*
import androidx.lifecycle.*
import androidx.profileinstaller.ProfileInstallReceiver
import app.compat.*
import app.emoji.*
import app.games.SignInCallback
import app.insets.WindowInsetsHelper
import app.state.SavedStateCreator
import com.google.android.gms.internal.games_v2.z_2
import java.nio.ByteBuffer
import java.util.concurrent.*
import loader.LoaderCallback
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import shortcut.ShortcutData
import widget.DrawerSavedState

/**
 * An empty view model. Its class is used as a store key, and the test factory returns it for any
 * class.
 */
class VM : ViewModel()

/**
 * Registered as the emoji font provider in shortcutInitializerStart. Every query answers with a
 * null cursor, so a provider is found but yields no fonts, and the test expects "fetchFonts failed
 * (empty result)".
 */
class NoFonts : ContentProvider() {
    override fun onCreate() = true
    override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
    override fun getType(u: Uri): String? = null
    override fun insert(u: Uri, v: ContentValues?): Uri? = null
    override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
    override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

/**
 * Fixes the font metrics that spans read: ascent -40 and descent 10 give a height of 50, which is
 * also the return value. A null argument throws at m!!.
 */
class Metrics : TextPaint() {
    override fun getFontMetricsInt(m: Paint.FontMetricsInt?): Int { m!!.ascent = -40; m.descent = 10; m.top = -45; m.bottom = 12; return 50 }
}

/**
 * Records drawRect and drawText(char[]) arguments instead of drawing. It reads paint color, style
 * and typeface at call time, so the log shows the paint state during the draw, not after it.
 */
class RecCanvas : Canvas() {
    val log = mutableListOf<Any?>()
    override fun drawRect(l: Float, t: Float, r: Float, b: Float, p: Paint) { log.add(listOf(l, t, r, b, p.color, p.style)) }
    override fun drawText(c: CharArray, i: Int, n: Int, x: Float, y: Float, p: Paint) { log.add(listOf(String(c, i, n), x, y, p.typeface, p.color)) }
}

@RunWith(RobolectricTestRunner::class)
class UiCopiesTest {
    /**
     * The Robolectric application. It is used as the shortcut, view and package-manager context.
     */
    private val ctx: Context = RuntimeEnvironment.getApplication()

    // SavedStateCreator: kind 0 reads only an empty parcel; other kinds read the drawer state's super state.
    @Test fun savedStateCreator() {
        // Writes one parcelable (or null) and rewinds to position 0, so the creator reads from the
        // start.
        fun parcel(p: Parcelable?) = Parcel.obtain().apply { writeParcelable(p, 0); setDataPosition(0) }
        val (c0, c1) = SavedStateCreator(0) to SavedStateCreator(1)
        assertSame(AbsSavedState.EMPTY_STATE, c0.createFromParcel(parcel(null)))
        assertSame(AbsSavedState.EMPTY_STATE, c0.createFromParcel(parcel(null), null))
        // Kind 0 accepts only an empty super state; a Bundle there throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { c0.createFromParcel(parcel(Bundle()), null) }
        val s = c1.createFromParcel(parcel(Bundle().apply { putString("k", "v") }), javaClass.classLoader) as DrawerSavedState
        assertEquals("v", (s.superState as Bundle).getString("k"))
        assertSame(AbsSavedState.EMPTY_STATE, (c1.createFromParcel(parcel(null)) as DrawerSavedState).superState)
        // newArray's element type differs by kind: AbsSavedState for kind 0, DrawerSavedState
        // otherwise.
        assertEquals(listOf(AbsSavedState::class.java, DrawerSavedState::class.java), listOf(c0, c1).map { it.newArray(1).javaClass.componentType })
    }

    // EmojiSpan: getSize scales the glyph to the font height; draw paints the background and the emoji's chars in its typeface.
    @Test fun emojiSpan() {
        val b = FlatBufferBuilder()
        // Two metadata items: item 0 is 10x10 with id 0xF0000, item 1 is 120x100 with id 0xF0001.
        // The sizes and glyph asserted below match item 1.
        val items = listOf(10 to 10, 120 to 100).mapIndexed { i, (w, h) ->
            MetadataItem.createMetadataItem(b, 0xF0000 + i, false, 0, 0, w.toShort(), h.toShort(), MetadataItem.createCodepointsVector(b, intArrayOf(0x1F600 + i)))
        }
        b.finish(MetadataList.createMetadataList(b, 1, MetadataList.createListVector(b, items.toIntArray()), 0))
        val fb = b.sizedByteArray()
        // Wraps the flatbuffer in the header that MetadataRepo.create reads. The 56 bytes are 12
        // for the first four fields, 32 for the next eight ints and 12 for the last three, after
        // which the flatbuffer follows.
        val font = ByteBuffer.allocate(56 + fb.size).putInt(0x10000).putShort(1).putShort(0).putInt(0)
            .putInt(0x6D657461).putInt(0).putInt(28).putInt(0).putInt(0).putInt(0).putInt(0).putInt(1)
            .putInt(0x456D6A69).putInt(28).putInt(fb.size).put(fb).rewind() as ByteBuffer
        val face = Typeface.MONOSPACE
        val span = EmojiSpan(EmojiRasterizer(EmojiMetadata(face, MetadataRepo.create(face, font)), 1))
        EmojiLoader(InitStarter { }, null, null, emptyList())
        val fm = Paint.FontMetricsInt()
        val paint = Metrics().apply { color = Color.BLUE; style = Paint.Style.STROKE; bgColor = Color.RED; typeface = Typeface.SERIF }
        // Worked size: height 50 over glyph height 100 scales the width 120 to 60. fm receives the
        // paint's metrics unchanged.
        assertEquals(60, span.getSize(paint, "xy", 0, 2, fm))
        assertEquals(listOf(-40, 10, -45, 12), listOf(fm.ascent, fm.descent, fm.top, fm.bottom))
        val glyph = String(Character.toChars(0xF0001))
        val c = RecCanvas()
        // Left 5, top 1, baseline 30, bottom 40. The background is filled from x 5 to 5+60=65 over
        // rows 1..40 in bgColor red, then the glyph is drawn at (5, 30) in the metadata typeface,
        // blue.
        span.draw(c, "xy", 0, 2, 5f, 1, 30, 40, paint)
        assertEquals(listOf(listOf(5f, 1f, 65f, 40f, Color.RED, Paint.Style.FILL), listOf(glyph, 5f, 30f, face, Color.BLUE)), c.log)
        // draw restores the paint's color, style and typeface after its temporary changes.
        assertEquals(listOf(Color.BLUE, Paint.Style.STROKE, Typeface.SERIF), listOf(paint.color, paint.style, paint.typeface))
        val styled = SpannableString("xy").apply { setSpan(span, 0, 2, 0); setSpan(ForegroundColorSpan(Color.GREEN), 0, 2, 0) }
        // With bgColor 0 no rectangle is drawn, and the ForegroundColorSpan turns the glyph green
        // while the paint stays blue.
        paint.bgColor = 0
        val c2 = RecCanvas()
        span.draw(c2, styled, 0, 2, 5f, 1, 30, 40, paint)
        assertEquals(listOf(listOf(glyph, 5f, 30f, face, Color.GREEN)), c2.log)
        assertEquals(Color.BLUE, paint.color)
    }

    // ShortcutInitializer.start: loads on its single "EmojiCompatInitializer" worker; fails there without a font provider.
    @Test fun shortcutInitializerStart() {
        // Runs one start and waits up to 10 seconds for a failure. onLoaded does nothing, so a
        // success or a timeout makes poll return null and !! throw.
        fun start(): Pair<String, Throwable> {
            val got = ArrayBlockingQueue<Pair<String, Throwable>>(1)
            ShortcutInitializer(ctx, 0).start(object : LoaderCallback() {
                override fun onLoaded(m: EmojiMetadata) {}
                override fun onFailed(t: Throwable) { got += Thread.currentThread().name to t }
            })
            return got.poll(10, TimeUnit.SECONDS)!!
        }
        // No provider is installed yet, so the failure is the missing provider, reported on the
        // loader's own thread.
        val (thread, t) = start()
        assertEquals("EmojiCompatInitializer", thread)
        assertEquals("EmojiCompat font provider not available on this device.", t.message)
        val pkg = "font.provider"
        val pm = shadowOf(ctx.packageManager)
        // A system package with a signature, exposing a provider that answers the LOAD_EMOJI_FONT
        // action, so provider lookup succeeds.
        pm.installPackage(PackageInfo().apply {
            packageName = pkg; signatures = arrayOf(Signature("0102"))
            applicationInfo = ApplicationInfo().apply { packageName = pkg; flags = ApplicationInfo.FLAG_SYSTEM }
        })
        val info = ProviderInfo().apply { packageName = pkg; name = NoFonts::class.java.name; authority = "font.auth"; applicationInfo = ApplicationInfo().apply { packageName = pkg; flags = ApplicationInfo.FLAG_SYSTEM } }
        pm.addOrUpdateProvider(info)
        pm.addIntentFilterForProvider(ComponentName(pkg, NoFonts::class.java.name), IntentFilter("androidx.content.action.LOAD_EMOJI_FONT"))
        val (thread2, t2) = start()
        assertEquals("EmojiCompatInitializer", thread2)
        assertEquals("fetchFonts failed (empty result)", t2.message)
    }

    // ShortcutInitializer: toShortcutData keeps mutable PLAY_GAMES_SERVICES_ shortcuts; extractIds drops null ids.
    @Test fun shortcutFilters() {
        // Builds a shortcut whose extra "e" holds its id, optionally flagged immutable.
        fun si(id: String, immutable: Boolean = false) = ShortcutInfo.Builder(ctx, id).setShortLabel(id)
            .setExtras(PersistableBundle().apply { putString("e", id) }).build().apply { if (immutable) addFlags(ShortcutInfo.FLAG_IMMUTABLE) }
        // Only the first is kept: the second is immutable and the third lacks the prefix. It maps
        // to unpinned and enabled, with its extras carried over.
        val kept = ShortcutInitializer.toShortcutData(listOf(si("PLAY_GAMES_SERVICES_a"), si("PLAY_GAMES_SERVICES_b", true), si("other")))
        assertEquals(listOf(listOf("PLAY_GAMES_SERVICES_a", "PLAY_GAMES_SERVICES_a", false, true)),
            kept.map { (it as ShortcutData).run { listOf(id, extras.getString("e"), pinned, enabled) } })
        // Three entries with ids a, null and b; the null id is dropped.
        val data = z_2().apply { listOf("a", null, "b").forEach { a(ShortcutData(it, null, false, true)) } }.b()
        assertEquals(listOf("a", "b"), ShortcutInitializer.extractIds(data).toList())
    }

    // CompatDelegate kinds 0, 1, 26, 27 through ContentCommitWrapper: the view gets the IME content or the wrapped connection does.
    @Test fun contentCommit() {
        val view = View(ctx)
        var got: ContentInfoCompat? = null
        var consume = true
        // Records the payload. Returning null consumes it, and returning it unchanged leaves it
        // unconsumed.
        ViewCompat.setOnReceiveContentListener(view, arrayOf("image/*")) { _, p -> got = p; if (consume) null else p }
        var passed = 0
        // Counts the commits that fall through to the wrapped connection.
        val target = object : InputConnectionWrapper(null, false) {
            override fun commitContent(i: InputContentInfo, f: Int, o: Bundle?) = true.also { passed++ }
        }
        val w = ContentCommitWrapper(target, SignInCallback(view, 0))
        val uri = Uri.parse("content://a/1")
        val info = InputContentInfo(uri, ClipDescription("d", arrayOf("image/png")), Uri.parse("https://l"))
        val opts = Bundle().apply { putString("o", "1") }
        // Flags 0 with a consuming listener: the view receives the content from the input method
        // with uri, link and a copy of the options, the target is not called, and KEY is absent.
        assertTrue(w.commitContent(info, 0, opts))
        val p = got!!
        assertEquals(listOf(0, ContentInfoCompat.SOURCE_INPUT_METHOD, uri, Uri.parse("https://l"), "1", false),
            listOf(passed, p.source, p.clip.getItemAt(0).uri, p.linkUri, p.extras!!.getString("o"), p.extras!!.containsKey(KEY)))
        // Flag 1 (read-permission grant) puts the InputContentInfo itself under KEY, in a copy;
        // the caller's options stay untouched.
        assertTrue(w.commitContent(info, 1, opts))
        assertSame(info, got!!.extras!!.getParcelable<InputContentInfo>(KEY))
        assertFalse(opts.containsKey(KEY))
        // Unconsumed content falls through to the target, so passed becomes 1 and the result is
        // the target's true.
        consume = false
        assertTrue(w.commitContent(info, 0, null))
        assertEquals(1, passed)
        // Wraps the framework ContentInfo: source 2 is SOURCE_INPUT_METHOD, with the same clip and
        // flags 0.
        val k27 = CompatDelegate(got!!.toContentInfo())
        assertEquals(listOf(2, got!!.clip, 0), listOf(k27.getSource(), k27.getClip(), k27.getFlags()))
        assertTrue(k27.toString().startsWith("ContentInfoCompat{"))
        // Builder kind: a clip with source 2, then setFlags(1) gives flags 1.
        assertEquals(1, CompatDelegate(got!!.clip, 2).apply { setFlags(1) }.build().flags)
    }

    // CompatDelegate kind 12: one view model per class under the provider's default key; local classes refused.
    @Test fun createViewModel() {
        // The store is shared, so a repeat request for a class returns the stored instance.
        val store = ViewModelStore()
        val d = CompatDelegate(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST") override fun <T : ViewModel> create(c: Class<T>) = VM() as T
        })
        val vm = d.createViewModel(VM::class.java)
        assertSame(vm, d.createViewModel(VM::class.java))
        // Array classes are accepted, because the factory ignores the class. Their keys use Kotlin
        // qualified names such as kotlin.IntArray.
        d.createViewModel(IntArray::class.java)
        d.createViewModel(Array<String>::class.java)
        assertEquals(listOf("copies.VM", "kotlin.IntArray", "kotlin.Array").map { "androidx.lifecycle.ViewModelProvider.DefaultKey:$it" }.toSet(), store.keys())
        assertSame(vm, store["androidx.lifecycle.ViewModelProvider.DefaultKey:copies.VM"])
        // An anonymous class has no qualified name and is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { d.createViewModel(object : ViewModel() {}.javaClass) }
    }

    // CompatDelegate as profile-installer diagnostics: logs each result and hands its code to the receiver.
    @Test fun profileInstallerResults() {
        // An ordered pending result lets onResultReceived set the receiver's result code.
        val r = ProfileInstallReceiver().apply { pendingResult = BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0) }
        val d = CompatDelegate(0, r)
        val codes = mutableListOf<Int>()
        // Each code is read back right after its call. Code 7 logs at error level with the
        // exception, and code 9 logs an empty message.
        for ((code, data) in listOf(1 to null, 7 to java.io.IOException("io"), 9 to null, 11 to null)) { d.onResultReceived(code, data); codes += r.resultCode }
        assertEquals(listOf(1, 7, 9, 11), codes)
        assertEquals(listOf(listOf(Log.DEBUG, "RESULT_INSTALL_SUCCESS", null), listOf(Log.ERROR, "RESULT_IO_EXCEPTION", "io"),
            listOf(Log.DEBUG, "", null), listOf(Log.DEBUG, "RESULT_DELETE_SKIP_FILE_SUCCESS", null)),
            ShadowLog.getLogsForTag("ProfileInstaller").map { listOf(it.type, it.msg, it.throwable?.message) })
    }

    // CompatDelegate as shortcut updater: removes, adds, disables, then enables; null or empty lists skipped.
    @Test fun shortcutUpdates() {
        val calls = mutableListOf<Any>()
        // Records each call and its list in the order received.
        val sm = object : ShortcutManager(ctx) {
            override fun removeDynamicShortcuts(l: List<String>) { calls += "rm" to l }
            override fun addDynamicShortcuts(l: List<ShortcutInfo>) = calls.add("add" to l)
            override fun disableShortcuts(l: List<String>) { calls += "off" to l }
            override fun enableShortcuts(l: List<String>) { calls += "on" to l }
        }
        val add = listOf(ShortcutInfo.Builder(ctx, "b").build())
        // The first update's non-empty lists run as remove, add, disable, enable.
        CompatDelegate(0, sm).onSuccess(p0.a_2().apply { a = listOf("a"); b = add; c = listOf("c"); d = listOf("d") })
        // The second update has empty or unset lists, so it adds no calls.
        CompatDelegate(0, sm).onSuccess(p0.a_2().apply { a = emptyList<String>(); c = emptyList<String>() })
        assertEquals(listOf("rm" to listOf("a"), "add" to add, "off" to listOf("c"), "on" to listOf("d")), calls)
    }

    // WindowInsetsHelper: builders set system and stable insets and copy existing insets.
    @Test fun insetsBuilders() {
        // Round trip: system and stable insets survive copying a built WindowInsets into a new
        // builder.
        val b = WindowInsetsHelper.createBuilder()
        WindowInsetsHelper.setSystemInsets(b, Insets.of(1, 2, 3, 4))
        WindowInsetsHelper.setStableInsets(b, Insets.of(5, 6, 7, 8))
        val copy = WindowInsetsHelper.createBuilderFrom(b.build()).build()
        assertEquals(listOf(Insets.of(1, 2, 3, 4), Insets.of(5, 6, 7, 8)), listOf(copy.systemWindowInsets, copy.stableInsets))
    }

    /**
     * The extras key that holds the InputContentInfo when flag 1 is set.
     */
    private companion object { const val KEY = "androidx.core.view.extra.INPUT_CONTENT_INFO" }
}
