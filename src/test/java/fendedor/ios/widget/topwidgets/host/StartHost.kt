package fendedor.ios.widget.topwidgets.host

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The start command's host (README): does what Android and a launcher would do under Robolectric.
 * Arguments are key=value words:
 *   activity=<class>   start that activity (default: the launcher's MAIN/LAUNCHER activity)
 *   extra.<key>=<v>    a string extra of that intent (extra.<key>=int:<n> / long:<n> / bool:<b> for others)
 *   widget=<provider>  add a home-screen widget of that AppWidgetProvider class and render it
 *   width=<dp> height=<dp>  the widget's size
 *   broadcast=<action> send that broadcast
 *   tap=<label>[,...]  then the user's taps, in order, each on what shows that text or description
 *                      (the launcher supports pinning: each widget the run pinned is then shown as widget= shows one)
 *   widget-tap=<label> then a tap on the view of the shown widget that shows that text or description (or has that
 *                      id name): its click goes out as the launcher sends it, and what it starts is followed
 *   theme-server       serve the stand-in theme server's demo themes (stubs/theme-server) and
 *                      point theme.base.url at it
 *   out=<name>         the PNG's name under target/start/
 *   prop.<key>=<v>     a system property (e.g. prop.tracker.base.url=http://127.0.0.1:PORT/ of a stand-in server)
 */
fun main(args: Array<String>) {
    // The test class runs in Robolectric's sandbox class loader, which has its own copy of
    // StartHost's statics: the arguments cross over as a system property.
    System.setProperty("start.args", args.joinToString("\n"))
    val result = JUnitCore.runClasses(StartHost::class.java)
    result.failures.forEach { println(it.trace) }
    System.exit(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = [PinningAppWidgetManager::class])
class StartHost {
    companion object {
        val args: List<String> get() = System.getProperty("start.args", "").split('\n').filter { it.isNotEmpty() }
    }

    private val options by lazy { args.associate { it.substringBefore('=') to it.substringAfter('=', "") } }
    private val out by lazy { File("target/start").apply { mkdirs() } }

    @Test
    fun run() {
        options.filterKeys { it.startsWith("prop.") }.forEach { (k, v) -> System.setProperty(k.removePrefix("prop."), v) }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("application: ${app.javaClass.name}")
        // A device has an Android ID; Robolectric's settings start without one.
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5f1c2a9e7b3d4c60")
        if ("theme-server" in options) System.setProperty("theme.base.url", themeserver.ThemeServer.demo().baseUrl())
        // Endless animations (Lottie, the theme pagers) get frames only as the clock moves.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val launcher = StartLauncher(app, options, ::idle, ::follow, ::root, ::printTexts, ::save)
        idle()
        options["broadcast"]?.let {
            app.sendBroadcast(Intent(it).setPackage(app.packageName))
            idle()
            println("broadcast sent: $it")
        }
        options["widget"]?.let { renderWidget(it); options["widget-tap"]?.let(launcher::tap); return }
        if (options["broadcast"] != null && options["activity"] == null) return
        var intent = options["activity"]?.let { Intent().setClassName(app, qualified(it)) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity")
        options.filterKeys { it.startsWith("extra.") }.forEach { (k, v) ->
            val key = k.removePrefix("extra.")
            when {
                v.startsWith("int:") -> intent.putExtra(key, v.removePrefix("int:").toInt())
                v.startsWith("bool:") -> intent.putExtra(key, v.removePrefix("bool:").toBoolean())
                v.startsWith("long:") -> intent.putExtra(key, v.removePrefix("long:").toLong())
                else -> intent.putExtra(key, v)
            }
        }
        // Like a device: each activity that the shown one starts comes to the front in turn.
        var activity = follow(app, intent)!!
        // The user's taps, in order: each on the first node showing that text or description.
        options["tap"]?.split(',')?.forEach { label ->
            tap(root(activity), label)
            activity = follow(app, null) ?: activity
        }
        launcher.awaitPinned()
        // A dialog the screen shows stands in front of it, as on a device.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val root = root(activity)
        if (dialog != null) println("dialog: ${dialog.javaClass.name}")
        printTexts(root)
        save(root, options["out"] ?: activity.javaClass.simpleName)
        launcher.showPinned()
        options["widget-tap"]?.let(launcher::tap)
    }

    /** Brings [first] (or else the activity the shown one started) and those it starts to the front. */
    private fun follow(app: android.app.Application, first: Intent?): Activity? {
        var intent = first ?: shadowOf(app).nextStartedActivity ?: return null
        var activity: Activity? = null
        for (hop in 0 until 6) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            idle()
            println("resumed activity: ${activity.javaClass.name}")
            val next = shadowOf(app).nextStartedActivity ?: break
            if (next.component == null || next.component!!.packageName != app.packageName) {
                println("started outside the app: $next")
                break
            }
            intent = next
        }
        return activity
    }

    private fun root(activity: Activity): View =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: activity.window.decorView

    private fun tap(root: View, label: String) {
        fun find(view: View): (() -> Unit)? {
            if (view is RootForTest) {
                val shown = semantics(view.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { n ->
                    label in n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } ||
                        label in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
                }
                // The clickable is the node itself, one inside it (an image of a pager), or one around it.
                var node = shown?.let { semantics(it).firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null } }
                    ?: shown
                while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
                node?.let { n -> return { n.config[SemanticsActions.OnClick].action!!.invoke() } }
            }
            if (view is TextView && view.isShown && view.text.toString() == label) return { view.performClick() }
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        val action = find(root) ?: error("nothing to tap shows \"$label\"")
        println("tap: $label")
        action()
        idle()
    }

    private fun semantics(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { semantics(it) }

    private fun renderWidget(provider: String) {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val cls = Class.forName(qualified(provider)).asSubclass(AppWidgetProvider::class.java)
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        val id = manager.createWidget(cls, android.R.layout.simple_list_item_1)
        // The provider draws on a background thread: wait (10 s at most) until its views replace the first layout.
        val first = manager.getViewFor(id)
        val deadline = System.currentTimeMillis() + 10_000
        do idle() while (manager.getViewFor(id) === first && System.currentTimeMillis() < deadline)
        val view = manager.getViewFor(id)
        val width = (options["width"]?.toInt() ?: 170) * app.resources.displayMetrics.density
        val height = (options["height"]?.toInt() ?: 170) * app.resources.displayMetrics.density
        // On the home screen, in a window: its views are shown (printTexts prints those), as the launcher shows them.
        app.getSystemService(android.view.WindowManager::class.java)!!
            .addView(view, android.view.WindowManager.LayoutParams(width.toInt(), height.toInt()))
        view.measure(View.MeasureSpec.makeMeasureSpec(width.toInt(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height.toInt(), View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width.toInt(), height.toInt())
        println("widget $provider id=$id")
        printTexts(view)
        save(view, options["out"] ?: cls.simpleName)
    }

    private fun qualified(name: String) = if (name.startsWith(".")) "fendedor.ios.widget.topwidgets$name" else name

    // Time passes as on a device (2 s a step), so delays and animation frames run.
    private fun idle() {
        repeat(3) {
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            Robolectric.flushForegroundThreadScheduler()
        }
    }

    private fun printTexts(view: View) {
        when (view) {
            is RootForTest -> printSemantics(view.semanticsOwner.unmergedRootSemanticsNode)
            is TextView -> if (view.isShown && view.text.isNotBlank()) println("text: ${view.text}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    private fun printSemantics(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println("text: $it") }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { println("description: $it") }
        node.children.forEach { printSemantics(it) }
    }

    private fun save(view: View, name: String) {
        if (view.width <= 0 || view.height <= 0) {
            println("nothing to draw ($name is ${view.width}x${view.height})")
            return
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(out, "$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.path}")
    }
}
