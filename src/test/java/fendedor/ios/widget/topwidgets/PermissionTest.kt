package fendedor.ios.widget.topwidgets

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.paging.PagingData
import app.permission.CitiesBottomSheet
import app.permission.ExplainDialog
import app.permission.PermissionContent
import app.permission.PermissionDialog
import app.permission.SearchCallbacks
import app.weather.coroutines.CityWithCoord
import entity.AddressEntity
import kotlinx.coroutines.flow.flowOf
import app.permission.PermissionListener
import app.permission.PermissionTipsDialog
import app.permission.PermissionTips
import app.permission.PermissionTipsType
import app.permission.ShortcutPermissionContent
import app.permission.WidgetKind
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Issue 11: the permission sheets' bodies in app/permission. Each is shown as the program composes it,
 * and its buttons are tapped: allow (granted), settings after a denial, close / maybe later (denied).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionTest {
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        resetComposeStatics()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
    }

    @After
    fun tearDown() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun root(view: View = activity.window.decorView): RootForTest {
        fun find(view: View): RootForTest? {
            if (view is RootForTest) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        return find(view)!!
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** Taps the clickable node whose texts include [label], or the one described as [label]. */
    private fun tap(label: String, view: View = activity.window.decorView) {
        val node = nodes(root(view).semanticsOwner.rootSemanticsNode).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                (n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } ||
                    n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(label))
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun assertAppDetails(intent: Intent?) {
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent!!.action)
        assertEquals(Uri.fromParts("package", activity.packageName, null), intent.data)
    }

    /** Photos (and camera/microphone) denied: the tips sheet sends the user to this app's settings page; close only dismisses. */
    @Test
    fun photoPermissionDeniedTipsLeadToAppSettings() {
        var settings: Intent? = null
        var dismissed = 0
        activity.setContent {
            PermissionTips(PermissionTipsType.Photo, onDismiss = { dismissed++ }, onGo2SettingClicked = { settings = it })
        }
        idle()
        tap("Go to settings")
        assertAppDetails(settings)
        assertEquals(0, dismissed)
        settings = null
        // The close icon has no label: it is the sheet's other clickable.
        val close = nodes(root().semanticsOwner.rootSemanticsNode).single { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().none { it.text == "Go to settings" }
        }
        close.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals(1, dismissed)
        assertEquals(null, settings)
    }

    /** Rationale before the request (granted path): "Allow" hands over the app-details intent; closing reports the refusal. */
    @Test
    fun permissionRationaleAllowOrClose() {
        var allowed: Intent? = null
        var closed = 0
        activity.setContent {
            PermissionContent(onAllowClicked = { allowed = it }, onCloseClicked = { closed++ }, showSettings = false)
        }
        idle()
        tap("Allow microphone access")
        assertAppDetails(allowed)
        assertEquals(0, closed)
        tap("close")
        assertEquals(1, closed)
    }

    /** After a permanent denial the same sheet offers the settings page instead. */
    @Test
    fun permissionDeniedForeverOffersSettings() {
        var allowed: Intent? = null
        activity.setContent {
            PermissionContent(onAllowClicked = { allowed = it }, showSettings = true)
        }
        idle()
        tap("Permission go to setting")
        assertAppDetails(allowed)
    }

    /** Shortcut permission: "OK, let's go" grants, "Maybe later" and the close button refuse. */
    @Test
    fun shortcutPermissionGrantedOrDenied() {
        val events = mutableListOf<String>()
        activity.setContent {
            ShortcutPermissionContent(
                shortcutType = WidgetKind.WIDGET,
                onCloseClicked = { events += "close" },
                onMaybeLaterClicked = { events += "later" },
                onAllowClicked = { events += "allow" },
            )
        }
        idle()
        tap("OK, let's go")
        tap("Maybe later")
        tap("ic_close_btn")
        assertEquals(listOf("allow", "later", "close"), events)
    }

    private class Outcomes : PermissionListener {
        val events = mutableListOf<String>()
        override fun onAllow() { events += "allow" }
        override fun onDeny() { events += "deny" }
        override fun launchSettings(intent: Intent) { events += "settings" }
        override fun onDismiss() { events += "dismiss" }
    }

    private fun showTips(outcomes: Outcomes): PermissionTipsDialog {
        val dialog = PermissionTipsDialog().apply { listener = outcomes; tipsType = PermissionTipsType.Camera }
        dialog.showSafely(activity.supportFragmentManager)
        idle()
        return dialog
    }

    /** The tips sheet as a dialog: "Go to settings" closes it and reports the denial; a back press / outside tap reports it too. */
    @Test
    fun permissionTipsDialogReportsDenial() {
        val outcomes = Outcomes()
        val dialog = showTips(outcomes)
        tap("Go to settings", dialog.dialog!!.window!!.decorView)
        // The sheet dismisses itself first, then reports the denial.
        assertEquals(listOf("dismiss", "deny"), outcomes.events)

        val cancelled = Outcomes()
        showTips(cancelled).dialog!!.cancel()
        idle()
        assertEquals("deny", cancelled.events.first())
        assertEquals("dismiss", cancelled.events.last())
    }

    /** Weather's location rationale (ExplainDialog): allow reports onAllow, the deny button onDenyClicked; each closes the sheet. */
    @Test
    fun locationRationaleAllowOrDeny() {
        val events = mutableListOf<String>()
        fun show(): ExplainDialog {
            val dialog = ExplainDialog(ExplainDialog.ExplainUiState(R.drawable.icon_permission, R.string.permission_dialog_title, R.string.permission_dialog_description, R.string.ok, R.string.cancel))
            dialog.showDialog(activity.supportFragmentManager, onAllow = { events += "allow" }, onDenyClicked = { events += "deny" })
            idle()
            return dialog
        }
        val first = show()
        tap("OK", first.dialog!!.window!!.decorView)
        assertEquals(false, first.isAdded)
        val second = show()
        tap("Cancel", second.dialog!!.window!!.decorView)
        assertEquals(listOf("allow", "deny"), events)
    }

    /** Weather's city search sheet: the typed word reaches the listener, a tapped city is handed over with its coordinates. */
    @Test
    fun citySearchSheetSelectsCity() {
        val typed = mutableListOf<String>()
        var chosen: CityWithCoord? = null
        val paris = AddressEntity(1, "FR", "Paris", "48.85341", "2.3488", 1)
        val sheet = CitiesBottomSheet(flowOf(PagingData.from(listOf(paris)))) { }
        sheet.listener = object : SearchCallbacks {
            override fun onTextChanged(value: String) { typed += value }
            override fun onItemSelected(item: CityWithCoord) { chosen = item }
            override fun onClear() {}
        }
        sheet.showSafely(activity.supportFragmentManager)
        idle()
        sheet.updateSearchWord("Par")
        idle()
        tap("Paris, FR", sheet.dialog!!.window!!.decorView)
        assertEquals(listOf("Par"), typed)
        assertEquals(CityWithCoord("FR", "Paris", "48.85341", "2.3488"), chosen)
    }

    /** The permission guide sheet (PermissionDialog): "set" hands over the app-details page, a cancel reports the refusal. */
    @Test
    fun permissionGuideOpensSettingsOrIsRefused() {
        var settings: Intent? = null
        val results = mutableListOf<Boolean>()
        val dialog = PermissionDialog().apply { onIntent = { settings = it }; onResult = { results += it } }
        dialog.showSafely(activity.supportFragmentManager)
        idle()
        tap("Action set", dialog.dialog!!.window!!.decorView)
        assertAppDetails(settings)
        dialog.dialog!!.cancel()
        idle()
        assertEquals(listOf(true), results)
    }
}
