package fendedor.ios.widget.topwidgets.host

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import androidx.startup.AppInitializer
import androidx.work.RunnableScheduler
import androidx.work.WorkManager
import androidx.work.WorkManagerInitializer
import java.io.File
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowSystem
import org.robolectric.shadows.ShadowProcess
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The start command's host (README): does what Android and a launcher would do under Robolectric.
 * Arguments are key=value words:
 *   activity=<class>   start that activity (default: the launcher's MAIN/LAUNCHER activity)
 *   extra.<key>=<v>    a string extra of that intent (extra.<key>=int:<n> / long:<n> / bool:<b> for others)
 *   widget=<provider>  add a home-screen widget of that AppWidgetProvider class and render it
 *   width=<dp> height=<dp>  the widget's size
 *   broadcast=<action> send that broadcast
 *   tap=<label>[,...]  then the user's taps, in order, each on what shows that text or description; or
 *                      type:<text> (into the focused, else the first text field), back (the back button),
 *                      @<x>:<y> (that point of the PNG), @<x>:<y>><x2>:<y2> (a swipe from the one point to the
 *                      other, e.g. @60:140>220:140 turns a pager back a page); Allow / Don't allow answer the
 *                      system's permission dialog; a label with spaces is quoted: 'tap=OK,Choose photo'
 *                      (the launcher supports pinning: each widget the run pinned is then shown as widget= shows one)
 *   pick=<file>[,...]  the photo picker's (and an image GET_CONTENT's / OPEN_DOCUMENT's) choice; without it the
 *                      picker is cancelled
 *   widget-tap=<label> then a tap on the view of the shown widget that shows that text or description (or has that
 *                      id name): its click goes out as the launcher sends it, and what it starts is followed
 *   theme-server       serve the stand-in theme server's demo themes (stubs/theme-server) and
 *                      point theme.base.url at it
 *   tracker-server     serve the stand-in tracker (stubs/tracker-server) with its demo friend, and point
 *                      tracker.base.url, cognito.url and avatar.bucket.url at it
 *   out=<name>         the PNG's name under target/start/
 *   prop.<key>=<v>     a system property (e.g. prop.tracker.base.url=http://127.0.0.1:PORT/ of a stand-in server)
 *   location=<lat>,<lng>  the device's GPS and network providers are on and report that point (without it the
 *                      device has no location); the app still needs the user's Allow to read it
 *   size=<w>x<h>       the screen's size in dp (e.g. size=360x740; default Robolectric's 320x470)
 *   views              at the end, each shown view of the screen in front (Compose nodes too): its class, id,
 *                      place and size in px, text; a 0 px one or one reaching past the screen is marked
 * Each step prints the dialogs and toasts shown meanwhile (also those closed again); when the app ends its own
 * process, the run prints so and ends, as on a device. The app runs in its default process, as on a device, so
 * WorkManager runs the work it enqueues, on the device's clock.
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
@org.robolectric.annotation.Config(shadows = [PinningAppWidgetManager::class, DeviceStart::class])
class StartHost {
    companion object {
        const val PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        val args: List<String> get() = System.getProperty("start.args", "").split('\n').filter { it.isNotEmpty() }
    }

    private val options by lazy { args.associate { it.substringBefore('=') to it.substringAfter('=', "") } }
    private val out by lazy { File("target/start").apply { mkdirs() } }
    /** The activities resumed so far: the last one not finishing stands in front. */
    private val resumed = mutableListOf<Activity>()
    /** Those started for a result, each with the activity that waits for it (the one in front as it started). */
    private val waiting = mutableMapOf<Activity, Activity>()
    /** The system's permission dialog, waiting for the user's Allow or Don't allow. */
    private var permissions: Intent? = null
    /** Each activity's controller, and those that another covers (stopped until it comes back to the front). */
    private val controllers = mutableMapOf<Activity, org.robolectric.android.controller.ActivityController<out Activity>>()
    private val stopped = mutableSetOf<Activity>()
    private var dialogs = 0
    private var toasts = 0

    @Test
    fun run() {
        options.filterKeys { it.startsWith("prop.") }.forEach { (k, v) -> System.setProperty(k.removePrefix("prop."), v) }
        options["size"]?.split('x')?.let { (w, h) -> org.robolectric.RuntimeEnvironment.setQualifiers("+w${w}dp-h${h}dp") }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("application: ${app.javaClass.name}")
        // A device has an Android ID and a battery level; Robolectric's settings start without an ID, its battery at none.
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5f1c2a9e7b3d4c60")
        shadowOf(app.getSystemService(android.os.BatteryManager::class.java)).setIntProperty(android.os.BatteryManager.BATTERY_PROPERTY_CAPACITY, 80)
        // A device with location on: its GPS and network providers report the location= point.
        options["location"]?.split(',')?.map { it.trim().toDouble() }?.let { (lat, lng) ->
            val locations = shadowOf(app.getSystemService(android.location.LocationManager::class.java))
            listOf(android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER).forEach { provider ->
                locations.setProviderEnabled(provider, true)
                locations.simulateLocation(android.location.Location(provider).apply { latitude = lat; longitude = lng })
            }
            println("location: $lat,$lng")
        }
        if ("theme-server" in options) System.setProperty("theme.base.url", themeserver.ThemeServer.demo().baseUrl())
        if ("tracker-server" in options) trackerserver.TrackerServer.demo().baseUrl().let {
            listOf("tracker.base.url" to it, "cognito.url" to it + "cognito", "avatar.bucket.url" to it + "avatars").forEach { (k, v) -> System.setProperty(k, v) }
            println("tracker server: demo friend ${trackerserver.TrackerServer.DEMO_NAME} code ${trackerserver.TrackerServer.DEMO_CODE}")
        }
        // Endless animations (Lottie, the theme pagers) get frames only as the clock moves.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        // A paused clock's vsync goes to the first choreographer made: the main thread's is made here before any
        // other (ExoPlayer's frame-release thread makes one, which else took every vsync: FAQ was never laid out).
        android.view.Choreographer.getInstance()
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
            do follow(app, null) while (returnResults())
            activity = resumed.lastOrNull { !it.isFinishing } ?: activity
        }
        launcher.awaitPinned()
        // A dialog the screen shows stands in front of it, as on a device (its line was printed as it showed).
        val root = root(activity)
        printTexts(root)
        if ("views" in options) listOf(activity.window.decorView, root).distinct().forEach { layOut(it); printViews(it, it.width, it.height) }
        save(root, options["out"] ?: activity.javaClass.simpleName)
        launcher.showPinned()
        options["widget-tap"]?.let(launcher::tap)
    }

    /** Brings [first] (or else the activity the shown one started) and those it starts to the front. */
    private fun follow(app: android.app.Application, first: Intent?): Activity? {
        var started = first?.let { ShadowActivity.IntentForResult(it, -1) } ?: nextStarted(app) ?: return null
        var activity: Activity? = null
        for (hop in 0 until 6) {
            val intent = started.intent
            if (intent.component?.packageName == app.packageName) {
                val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                val front = resumed.lastOrNull { !it.isFinishing }
                // A singleTask activity in the task (or one started with CLEAR_TOP) comes back with the new intent.
                val top = resumed.lastOrNull { it.javaClass == cls && !it.isFinishing }?.takeIf { intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 ||
                    app.packageManager.getActivityInfo(intent.component!!, 0).launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK }
                if (top != null) {
                    resumed.drop(resumed.indexOf(top) + 1).forEach { it.finish() }
                    uncover(top) { ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, top, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent::class.java, intent)) }
                    activity = top
                    println("new intent to activity: ${top.javaClass.name}")
                } else {
                    front?.takeIf { stopped.add(it) }?.let { controllers[it]?.pause()?.stop() }
                    // One task: only the first activity is its root (Robolectric makes each one a root).
                    activity = Robolectric.buildActivity(cls, intent).also { shadowOf(it.get()).setIsTaskRoot(front == null) }
                        .setup().also { controllers[it.get()] = it }.get()
                    resumed += activity
                    if (started.requestCode >= 0 && front != null) waiting[activity] = front
                    println("resumed activity: ${activity.javaClass.name}")
                }
            } else {
                // The screen that started it stays in front; a permission request waits for the user, a picker answers.
                println("started outside the app: $intent")
                if (intent.action == "android.content.pm.action.REQUEST_PERMISSIONS") permissions = intent.also {
                    println("permission dialog: ${it.getStringArrayExtra(PERMISSION_NAMES)!!.joinToString()}")
                } else pick(intent)
            }
            idle()
            started = nextStarted(app) ?: break
        }
        return activity
    }

    /** Robolectric lists each start twice: as an intent, and with its request code (-1: no result wanted). */
    private fun nextStarted(app: android.app.Application) =
        shadowOf(app).nextStartedActivityForResult?.also { shadowOf(app).nextStartedActivity }

    /** Finished activities leave; one started for a result gives it to the activity that waits for it. */
    private fun returnResults(): Boolean {
        var returned = false
        for (done in resumed.filter { it.isFinishing }) {
            resumed -= done
            println("finished activity: ${done.javaClass.name}")
            val requester = waiting.remove(done)
            uncover(resumed.lastOrNull { !it.isFinishing }) {
                requester?.let {
                    println("result to ${it.javaClass.name}: ${shadowOf(done).resultCode}")
                    shadowOf(it).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
                }
            }
            idle()
            returned = returned || requester != null
        }
        return returned
    }

    /** Brings a covered activity back to the front as a device does: restarted, [then] (a new intent, a result), resumed. */
    private fun uncover(activity: Activity?, then: () -> Unit) {
        val controller = activity?.takeIf { stopped.remove(it) }?.let { controllers[it] } ?: return then()
        controller.restart()
        then()
        controller.resume()
    }

    /** Answers an image picker as a device's does: with the pick= files, else cancelled. */
    private fun pick(intent: Intent) {
        val images = intent.action == MediaStore.ACTION_PICK_IMAGES || intent.type?.startsWith("image/") == true &&
            intent.action in listOf(Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT, Intent.ACTION_OPEN_DOCUMENT)
        if (!images) return
        val several = intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false) ||
            intent.getIntExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 1) > 1
        val uris = options["pick"]?.split(',')?.map { Uri.fromFile(File(it).absoluteFile) }.orEmpty()
            .let { if (several) it else it.take(1) }
        val data = uris.firstOrNull()?.let { first ->
            Intent().setData(first).apply {
                if (uris.size > 1) clipData = ClipData.newRawUri(null, first).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
            }
        }
        println(if (data == null) "picker cancelled" else "picked: ${uris.joinToString()}")
        shadowOf(resumed.last { !it.isFinishing }).receiveResult(intent, if (data == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
    }

    /** The user's answer to the system's permission dialog. */
    private fun allow(granted: Boolean) {
        val request = permissions!!.also { permissions = null }
        val names = request.getStringArrayExtra(PERMISSION_NAMES)!!
        if (granted) shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(*names)
        shadowOf(resumed.last { !it.isFinishing }).receiveResult(request, Activity.RESULT_OK, Intent().putExtra(PERMISSION_NAMES, names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { if (granted) 0 else -1 }))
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
        fun type(text: String): (() -> Unit)? {
            val fields = mutableListOf<Pair<Boolean, () -> Unit>>() // (focused, typing)
            fun collect(view: View) {
                if (view is RootForTest) semantics(view.semanticsOwner.unmergedRootSemanticsNode)
                    .filter { it.config.getOrNull(SemanticsActions.SetText) != null }
                    .forEach { n -> fields += (n.config.getOrNull(SemanticsProperties.Focused) == true) to
                        { n.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text)); Unit } }
                if (view is EditText && view.isShown) fields += view.isFocused to { view.setText(text) }
                if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
            }
            collect(root)
            return (fields.firstOrNull { it.first } ?: fields.firstOrNull())?.second
        }
        val action = when {
            permissions != null && (label == "Allow" || label == "Don't allow") -> { -> allow(label == "Allow") }
            label == "back" -> { -> listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { root.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) } }
            label.startsWith("type:") -> type(label.removePrefix("type:"))
            label.startsWith("@") -> { ->
                // @x:y taps that point; @x:y>x2:y2 moves the finger from there to there (a swipe, e.g. on a pager).
                val points = label.drop(1).split('>').map { p -> p.split(':').map { it.toFloat() } }
                val (x, y) = points.first()
                val (x2, y2) = points.last()
                val time = android.os.SystemClock.uptimeMillis()
                val steps = if (points.size > 1) 10 else 0
                root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
                for (i in 1..steps) root.dispatchTouchEvent(MotionEvent.obtain(time, time + 20L * i, MotionEvent.ACTION_MOVE,
                    x + (x2 - x) * i / steps, y + (y2 - y) * i / steps, 0))
                root.dispatchTouchEvent(MotionEvent.obtain(time, time + 20L * steps, MotionEvent.ACTION_UP, x2, y2, 0))
            }
            else -> find(root)
        } ?: error("nothing to tap shows \"$label\"")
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
        // The window's first frame attaches the views: clocks (AnalogClock, TextClock) take the time then.
        idle()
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
            DeviceStart.runDueTimers()
            // A device lays the screen out at each frame; here Compose is laid out again only when drawn.
            resumed.lastOrNull { !it.isFinishing }?.let { layOut(root(it)) }
        }
        if (ShadowProcess.wasKilled(android.os.Process.myPid())) {
            println("process ended by the app")
            exitProcess(0)
        }
        printShown()
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun layOut(view: View) {
        if (view is RootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) for (i in 0 until view.childCount) layOut(view.getChildAt(i))
    }

    /** The dialogs (bottom sheets too) and toasts shown since the last step, those closed again included. */
    private fun printShown() {
        ShadowDialog.getShownDialogs().drop(dialogs).forEach {
            println("dialog: ${it.javaClass.name}")
            it.window?.decorView?.let { view -> printTexts(view, closed = !it.isShowing, indent = "  ") }
        }
        dialogs = ShadowDialog.getShownDialogs().size
        val shown = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).shownToasts
        shown.drop(toasts).forEach {
            println("toast: ${ReflectionHelpers.getField<String?>(shadowOf(it), "text").orEmpty()}")
            it.view?.let { view -> printTexts(view, closed = true, indent = "  ") }
        }
        toasts = shown.size
    }

    /** [closed]: the view's window is gone (a dialog closed again, a toast), so its own visibility counts. */
    private fun printTexts(view: View, closed: Boolean = false, indent: String = "") {
        if (closed && view.visibility != View.VISIBLE) return
        when (view) {
            is RootForTest -> printSemantics(view.semanticsOwner.unmergedRootSemanticsNode, indent)
            is TextView -> if ((closed || view.isShown) && view.text.isNotBlank()) println("${indent}text: ${view.text}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), closed, indent)
    }

    /** Each shown view (and Compose node) with its place on the screen; 0 px or past the [w] x [h] screen is marked. */
    private fun printViews(view: View, w: Int, h: Int, indent: String = "") {
        if (!view.isShown) return
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        fun line(what: String, x: Int, y: Int, vw: Int, vh: Int, text: String) = println("$indent$what [$x,$y ${vw}x$vh]" +
            (if (vw <= 0 || vh <= 0) " ZERO" else "") + (if (x < 0 || y < 0 || x + vw > w || y + vh > h) " OFFSCREEN" else "") +
            text.takeIf { it.isNotBlank() }?.let { " \"${it.take(40)}\"" }.orEmpty())
        val id = if (view.id > 0) runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        line(view.javaClass.simpleName + id + if (view.hasOnClickListeners()) " clickable" else "", at[0], at[1], view.width, view.height,
            (view as? TextView)?.text?.toString() ?: view.contentDescription?.toString().orEmpty())
        if (view is RootForTest) semantics(view.semanticsOwner.unmergedRootSemanticsNode).forEach { n ->
            val text = n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
                ?: n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()
            val click = n.config.getOrNull(SemanticsActions.OnClick) != null
            if (text != null || click) n.boundsInWindow.let { b -> line("$indent  node" + if (click) " clickable" else "",
                b.left.toInt(), b.top.toInt(), b.width.toInt(), b.height.toInt(), text.orEmpty()) }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), w, h, "$indent  ")
    }

    private fun printSemantics(node: SemanticsNode, indent: String = "") {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println("${indent}text: $it") }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { println("${indent}description: $it") }
        node.children.forEach { printSemantics(it, indent) }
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

/**
 * The device under the app (StartHost's config). Before the application is created: the app runs in its own, default
 * process (Robolectric names it on SDK < 28 only, and WorkManager runs work in the default process alone); the
 * device's clock reads the date and time (Robolectric's starts in 1970), so the widgets' TextClocks show it; and
 * WorkManager starts (androidx.startup's WorkManagerInitializer would start it with its defaults) on that clock, with
 * its timers (a request's initial delay, a run's time limit) kept on it: the host's steps run them as they come due.
 * (WorkManager's defaults read the JVM's clock, which the host's steps do not move, and wait on the main looper,
 * which they run to its last message.)
 */
@Implements(android.app.Instrumentation::class)
class DeviceStart : ShadowInstrumentation() {
    @ForType(android.app.Instrumentation::class)
    interface Real { @Direct fun callApplicationOnCreate(app: android.app.Application) }

    companion object : RunnableScheduler {
        /** WorkManager's timers, each with the time it comes due at. */
        private val timers = java.util.concurrent.ConcurrentHashMap<Runnable, Long>()
        override fun scheduleWithDelay(delayInMillis: Long, runnable: Runnable) { timers[runnable] = ShadowSystem.currentTimeMillis() + delayInMillis }
        override fun cancel(runnable: Runnable) { timers.remove(runnable) }
        /** Runs the timers that are due, on the main thread as WorkManager's own would (StartHost's idle()). */
        fun runDueTimers() = timers.filterValues { it <= ShadowSystem.currentTimeMillis() }.keys.forEach { if (timers.remove(it) != null) it.run() }
    }

    @Implementation
    fun callApplicationOnCreate(app: android.app.Application) {
        app.applicationInfo.processName = app.packageName
        android.os.SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli())
        WorkManager.initialize(app, androidx.work.Configuration.Builder()
            .setClock { ShadowSystem.currentTimeMillis() }.setRunnableScheduler(DeviceStart).build())
        // androidx.startup counts WorkManager as started, so its provider (CoreApplication attaches it in onCreate) does
        // not start it again.
        @Suppress("UNCHECKED_CAST")
        (AppInitializer::class.java.getDeclaredField("mInitialized").apply { isAccessible = true }.get(AppInitializer.getInstance(app))
            as MutableMap<Class<*>, Any>)[WorkManagerInitializer::class.java] = WorkManager.getInstance(app)
        reflector(Real::class.java, realObject).callApplicationOnCreate(app)
    }
}
