package fendedor.ios.widget.topwidgets.host

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RemoteViews
import android.widget.TextView
import androidx.work.Constraints
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowSystem

/**
 * The start command's launcher (README), beside StartHost: it supports pinning, as a launcher that does, shows the
 * widgets that a run pinned, and sends a tap on a shown widget's view as the launcher sends it. It draws, prints and
 * follows through StartHost's own steps.
 */
internal class StartLauncher(
    private val app: Application,
    private val options: Map<String, String>,
    private val idle: () -> Unit,
    private val follow: (Application, Intent?) -> Activity?,
    private val root: (Activity) -> View,
    private val printTexts: (View) -> Unit,
    private val save: (View, String) -> Unit,
) {
    private val manager = AppWidgetManager.getInstance(app)
    private val providers = app.packageManager.queryBroadcastReceivers(
        Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.packageName), 0,
    ).map { ComponentName(app, it.activityInfo.name) }

    /** The views each widget shows on the home screen. */
    private val shown = mutableMapOf<Int, View>()

    private fun widgets() = providers.flatMap { p -> manager.getAppWidgetIds(p).map { it to p } }

    /**
     * Waits (10 s at most) until the app has drawn each widget pinned in the run, after the system's update; then, as
     * the home screen stays on, the work the app enqueued for them runs (runDueWork).
     */
    fun awaitPinned() {
        val deadline = System.currentTimeMillis() + 10_000
        while (widgets().any { (PinningAppWidgetManager.updates[it.first] ?: 0) < 2 } && System.currentTimeMillis() < deadline)
            idle()
        if (widgets().isEmpty()) return
        idle()
        runDueWork()
    }

    /**
     * The device's time passes while WorkManager runs the work that comes due within the longest initial delay the
     * app asks for (30 s, WidgetUpdater's): until none is running and none enqueued is due by then (60 s at most).
     * Chained work is enqueued when the work before it ends. Work due later (the 15-minute upload, the 5000-day
     * placeholders) stays pending, as does work that waits for its constraints (the network).
     */
    private fun runDueWork() {
        val work = WorkManager.getInstance(app)
        val due = ShadowSystem.currentTimeMillis() + 30_000
        val deadline = System.currentTimeMillis() + 60_000
        fun pending() = work.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED)).get()
            .filter { it.state == WorkInfo.State.RUNNING || it.nextScheduleTimeMillis <= due && it.constraints == Constraints.NONE }
        while (pending().isNotEmpty() && System.currentTimeMillis() < deadline) idle()
    }

    /** Shows each widget on the home screen (those that the run pinned, in the order pinned) as `widget=` shows one. */
    fun showPinned() {
        for ((id, provider) in widgets().sortedBy { it.first }) {
            println("pinned widget ${provider.shortClassName} id=$id")
            show(id, provider)
        }
    }

    private fun show(id: Int, provider: ComponentName) {
        var view = shadowOf(manager).getViewFor(id) ?: return println("nothing drawn (widget $id has no views)")
        // The launcher gives a widget the cells its provider's minimum size asks for (Launcher2's rule), 85 dp a cell.
        val info = app.packageManager.getReceiverInfo(provider, PackageManager.GET_META_DATA)
            .loadXmlMetaData(app.packageManager, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)!!
        while (info.name != "appwidget-provider") info.next()
        fun cells(name: String) = options[name.removePrefix("min").lowercase()]?.toInt() ?: (85 * kotlin.math.ceil(
            (info.getAttributeValue("http://schemas.android.com/apk/res/android", name).removeSuffix("dip").toFloat() + 30) / 70).toInt())
        val width = (cells("minWidth") * app.resources.displayMetrics.density).toInt()
        val height = (cells("minHeight") * app.resources.displayMetrics.density).toInt()
        // On the home screen, in a window: its views are shown (printTexts prints those). The provider's latest views
        // are shown: those of a new layout are new views, which take the old ones' place.
        for (round in 1..3) {
            if (view.parent == null) {
                val windows = app.getSystemService(WindowManager::class.java)!!
                shown.put(id, view)?.takeIf { it.parent != null }?.let(windows::removeView)
                windows.addView(view, WindowManager.LayoutParams(width, height))
            }
            // The window's first frame attaches the views: clocks (AnalogClock, TextClock) take the time then.
            idle()
            view = shadowOf(manager).getViewFor(id).takeIf { it !== view && round < 3 } ?: break
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
        printTexts(view)
        save(view, "${options["out"] ?: provider.className.substringAfterLast('.')}-$id")
    }

    /**
     * Taps the view of a shown widget that shows [label] (text or description, or its id's name): its click goes out
     * as the launcher sends it (the view's PendingIntent from its RemoteViews). An activity it starts comes to the
     * front and is shown; a broadcast is delivered, and a widget whose views the app sets again is shown again.
     */
    fun tap(label: String) {
        val (root, target) = widgets().mapNotNull { shadowOf(manager).getViewFor(it.first) }
            .firstNotNullOfOrNull { w -> find(w, label)?.let { w to it } } ?: error("no widget view shows \"$label\"")
        val before = HashMap(PinningAppWidgetManager.updates)
        println("widget-tap: $label")
        if (target.width > 0 && target.height > 0) {
            // A finger on its middle: the view under it that takes clicks gets the tap.
            val at = IntArray(2).also { target.getLocationInWindow(it) }
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
                root.dispatchTouchEvent(
                    MotionEvent.obtain(0, 0, action, at[0] + target.width / 2f, at[1] + target.height / 2f, 0))
        } else target.performClick()
        idle()
        follow(app, null)?.let { activity ->
            val screen = root(activity)
            printTexts(screen)
            save(screen, (options["out"]?.let { "$it-" } ?: "") + activity.javaClass.simpleName)
        }
        for ((id, provider) in widgets().filter { PinningAppWidgetManager.updates[it.first] != before[it.first] }) {
            println("widget ${provider.shortClassName} id=$id")
            show(id, provider)
        }
    }

    /** The first view showing [label], or of that id (the X-Panel's toggles show none). */
    private fun find(view: View, label: String): View? {
        val id = if (view.id > 0) runCatching { app.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val shows = listOf((view as? TextView)?.text?.toString(), view.contentDescription?.toString(), id)
        if (view.isShown && label in shows) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), label)?.let { return it }
        return null
    }
}

/**
 * A launcher that supports pinning (StartHost's config): the user confirms each pin request. Robolectric's
 * ShadowAppWidgetManager then binds a new widget id for the provider and sends the request's callback with that id in
 * EXTRA_APPWIDGET_ID; the system sends the provider its update for the new id, as it does on a bind.
 */
@Implements(AppWidgetManager::class)
class PinningAppWidgetManager : ShadowAppWidgetManager() {
    companion object {
        /** How many times each widget's views were set. */
        val updates = java.util.concurrent.ConcurrentHashMap<Int, Int>()
    }

    init { setRequestPinAppWidgetSupported(true) }

    @Implementation
    override fun updateAppWidget(appWidgetId: Int, views: RemoteViews) {
        super.updateAppWidget(appWidgetId, views)
        updates.merge(appWidgetId, 1, Int::plus)
    }

    @Implementation
    override fun requestPinAppWidget(provider: ComponentName, extras: Bundle?, successCallback: PendingIntent?): Boolean {
        val before = getAppWidgetIds(provider).toSet()
        super.requestPinAppWidget(provider, extras, successCallback)
        val ids = getAppWidgetIds(provider).filter { it !in before }.toIntArray()
        // Robolectric would deliver it to every provider (it matches the action): the system sends it to this one only.
        Handler(Looper.getMainLooper()).post {
            (Class.forName(provider.className).getDeclaredConstructor().newInstance() as AppWidgetProvider).onReceive(
                RuntimeEnvironment.getApplication(), Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids))
        }
        return true
    }
}
