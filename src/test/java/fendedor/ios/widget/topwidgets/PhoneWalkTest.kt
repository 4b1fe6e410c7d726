package fendedor.ios.widget.topwidgets

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.storage.UspPrefs
import fendedor.ios.widget.topwidgets.ui.activity.WelcomeActivity
import fendedor.ios.widget.topwidgets.ui.activity.calendar.AddCalendarActivity
import fendedor.ios.widget.topwidgets.ui.activity.loading.LoadingActivity
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeActivity2
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import ratedialog.RateDialog

/**
 * The ways in from the start, by touch, on a phone of 360 x 740 dp: the first run's welcome dialog, then the home's
 * tabs, its list and the paywall. On each screen every shown control and text has a size, lies on the screen, and a
 * touch at a control's middle reaches it; the walk goes on by such touches alone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneWalkTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<out Activity>>()

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        resetComposeStatics()
    }

    @After
    fun tearDown() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        stopKoin()
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun eachWayInFromTheStartIsShownAndReachedByTouch() {
        // First run: the splash routes to the welcome screen, whose load-error dialog (the Decoder.a gate) waits.
        val welcome = next(start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!), WelcomeActivity::class.java)
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        check(dialog)
        touch(dialog, view(dialog, "Cancel"))
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
        welcome.finish()

        // A later run: the splash routes to the home.
        GlobalContext.get().get<UspPrefs>().prefs.put("v1_usp_fl", false)
        val home = next(start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!), MainActivity2::class.java)
        for (tab in listOf("Themes", "My", "Widgets")) {
            touch(home.window.decorView, node(home.window.decorView, tab, Role.Tab))
            assertEquals(true, node(home.window.decorView, tab, Role.Tab).config.getOrNull(SemanticsProperties.Selected))
        }
        check(home.window.decorView)

        // The home's Pro button opens the paywall (a View screen), whose Continue answers that billing has no product.
        touch(home.window.decorView, nodes(home.window.decorView).first { it.config.getOrNull(SemanticsActions.OnClick) != null &&
            it.boundsInWindow.top < 60 && it.boundsInWindow.left > 180 && it.boundsInWindow.left < 250 })
        val paywall = next(null, SubscribeActivity2::class.java)
        check(paywall.window.decorView)
        touch(paywall.window.decorView, view(paywall.window.decorView, "Continue"))
        // The dialog that says so (closed again as the billing stand-in answers).
        waitFor { ShadowDialog.getShownDialogs().any { "The product could not be loaded." in texts(it.window!!.decorView) } }
        paywall.finish()

        // The home's list opens an editor; back from it, the home's prompt sheet, then the rating dialog (a View
        // dialog), whose three stars and Done lead to the feedback screen.
        touch(home.window.decorView, node(home.window.decorView, "Calendar SMALL"))
        val editor = next(null, AddCalendarActivity::class.java)
        check(editor.window.decorView)
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { editor.window.decorView.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        waitFor { editor.isFinishing && ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        touch(sheet, node(sheet, "Allow"))
        waitFor { ShadowDialog.getLatestDialog() is RateDialog && ShadowDialog.getLatestDialog().isShowing }
        val rate = ShadowDialog.getLatestDialog().window!!.decorView
        check(rate)
        touch(rate, rate.findViewById<View>(R.id.starView3)!!)
        touch(rate, view(rate, "Done"))
        check(next(home, FeedbackActivity::class.java).window.decorView)
    }

    /** Background loads post their results back to the main thread: waits for them (30 s at most). */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) idle()
        assertTrue(done())
    }

    private fun texts(view: View): List<String> = (view as? TextView)?.let { listOf(it.text.toString()) }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }.orEmpty()

    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .also { opened += it }.setup().get().also { idle() }

    /** The activity that the shown one started, brought to the front. */
    private fun <T : Activity> next(from: Activity?, cls: Class<T>): T {
        idle(2000)
        val intent = (from?.let { shadowOf(it).nextStartedActivity } ?: shadowOf(app).nextStartedActivity)!!
        assertEquals(cls.name, intent.component?.className)
        return cls.cast(start(intent))
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun idle(ms: Long = 200) {
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
            Robolectric.flushForegroundThreadScheduler()
            wakeCompose()
            Thread.sleep(50)
        }
        (opened.map { it.get().window.decorView } + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .forEach(::layOut)
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun layOut(view: View) {
        if (view is RootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) for (i in 0 until view.childCount) layOut(view.getChildAt(i))
    }

    /** Each shown View that shows a text or takes a click has a size, lies in its window and is reached by a touch. */
    private fun check(root: View) {
        layOut(root)
        val window = Rect(0, 0, root.width, root.height)
        fun visit(view: View) {
            if (!view.isShown || view is RootForTest) return
            val text = (view as? TextView)?.text?.isNotBlank() == true
            if (text || view.hasOnClickListeners()) {
                val name = describe(view)
                val at = place(view)
                assertTrue("$name is 0 px", at.width() > 0 && at.height() > 0)
                assertTrue("$name at $at is off the $window window", window.contains(at))
                if (view.hasOnClickListeners()) assertTrue("a touch at $name's middle reaches ${describe(hit(root, at.centerX(), at.centerY()))}",
                    reaches(hit(root, at.centerX(), at.centerY()), view))
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        visit(root)
    }

    private fun place(view: View) = IntArray(2).let { view.getLocationInWindow(it); Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    private fun describe(view: View) = view.javaClass.simpleName +
        (if (view.id > 0) "#" + view.resources.getResourceEntryName(view.id) else "") +
        ((view as? TextView)?.text?.let { " \"$it\"" } ?: "")

    /** The view a touch at (x, y) goes to first: the front-most shown one there, as ViewGroup dispatches. */
    private fun hit(view: View, x: Int, y: Int): View {
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) {
            val child = view.getChildAt(i)
            if (child.isShown && place(child).contains(x, y) && child.alpha > 0f) return hit(child, x, y)
        }
        return view
    }

    /** A touch on [hit] reaches [target] when [hit] lies in it and nothing between takes the click. */
    private fun reaches(hit: View, target: View): Boolean {
        var view: View? = hit
        while (view != null && view !== target) {
            if (view.isClickable) return false
            view = view.parent as? View
        }
        return view === target
    }

    private fun view(root: View, text: String): View {
        fun find(view: View): View? {
            if (view is TextView && view.isShown && view.text.toString().equals(text, ignoreCase = true)) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        return find(root) ?: error("nothing shows \"$text\"")
    }

    /** The smallest clickable Compose node that shows [label] (as text or description) or holds one that does. */
    private fun node(root: View, label: String, role: Role? = null): SemanticsNode {
        fun shows(n: SemanticsNode): Boolean = label in n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } ||
            label in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() || n.children.any(::shows)
        fun found() = nodes(root).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && shows(it) &&
            (role == null || it.config.getOrNull(SemanticsProperties.Role) == role) }
            .minByOrNull { it.size.width.toLong() * it.size.height }
        waitFor { found() != null }
        return found() ?: error("nothing that takes a click shows \"$label\"")
    }

    /** A finger's tap at the middle of [node], which must have a size and lie on the screen. */
    private fun touch(root: View, node: SemanticsNode) {
        val at = node.boundsInWindow
        assertTrue("$at is 0 px or off the screen", at.width > 0 && at.height > 0 && at.left >= 0 && at.top >= 0 &&
            at.right <= root.width && at.bottom <= root.height)
        tap(root, at.center.x, at.center.y)
    }

    private fun touch(root: View, view: View) {
        val at = place(view)
        assertTrue("${describe(view)} is not reached by a touch", reaches(hit(root, at.centerX(), at.centerY()), view))
        tap(root, at.exactCenterX(), at.exactCenterY())
    }

    private fun tap(root: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }
}
