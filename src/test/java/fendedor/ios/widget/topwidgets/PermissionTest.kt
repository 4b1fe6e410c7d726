package fendedor.ios.widget.topwidgets

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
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
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.storage.UspPrefs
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
import app.permission.PhotoPickerDialog
import app.permission.PickerListener
import app.picker.permission.PermissionIntroducer
import app.permission.ShortcutPermissionContent
import app.permission.ShortcutPopupDialog
import app.permission.WidgetActions
import app.permission.WidgetKind
import fendedor.ios.widget.topwidgets.service.WidgetService
import fendedor.ios.widget.topwidgets.ui.activity.loading.LoadingActivity
import fendedor.ios.widget.topwidgets.ui.activity.photo.AddPhotoActivity
import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherActivity
import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherViewModel.LocatingStatus
import java.time.Duration
import widget.enumeration.WidgetSize
import widget.style.BasicStyle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/**
 * The permission sheets' bodies in app/permission. Each is shown as the program composes it,
 * and its buttons are tapped: allow (granted), settings after a denial, close / maybe later (denied).
 * The requests the program's screens raise (BaseApp's start) are answered as the system dialog would.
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
    fun tearDown() {
        stopKoin()
        resetComposeStatics()
        // BaseApp's start (the request tests) leaves these behind.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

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
        var settings: Intent? = null
        override fun onAllow() { events += "close" }
        override fun onDeny() { events += "deny" }
        override fun launchSettings(intent: Intent) { events += "settings"; settings = intent }
        override fun onDismiss() { events += "dismiss" }
    }

    private fun showTips(outcomes: Outcomes): PermissionTipsDialog {
        val dialog = PermissionTipsDialog().apply { listener = outcomes; tipsType = PermissionTipsType.Camera }
        dialog.showSafely(activity.supportFragmentManager)
        idle()
        return dialog
    }

    /**
     * The tips sheet as a dialog: "Go to settings" hands the app-details page to the listener and the
     * sheet stays (the listener closes it once the grant is seen); the close icon closes it and reports
     * so; a back press / outside tap reports the denial.
     */
    @Test
    fun permissionTipsDialogLeadsToSettingsOrIsClosed() {
        val outcomes = Outcomes()
        val dialog = showTips(outcomes)
        val view = dialog.dialog!!.window!!.decorView
        tap("Go to settings", view)
        assertEquals(listOf("settings"), outcomes.events)
        assertAppDetails(outcomes.settings)
        assertTrue(dialog.isAdded)
        val close = nodes(root(view).semanticsOwner.rootSemanticsNode).single { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().none { it.text == "Go to settings" }
        }
        close.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals(listOf("settings", "dismiss", "close"), outcomes.events)
        assertFalse(dialog.isAdded)

        val cancelled = Outcomes()
        showTips(cancelled).dialog!!.cancel()
        idle()
        assertEquals(listOf("deny", "dismiss"), cancelled.events)
    }

    /** The settings poll (PermissionIntroducer.launchDelayed) stops at the grant: the screen comes back and onGranted runs once. */
    @Test
    fun settingsPollStopsAtTheGrant() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val introducer = PermissionIntroducer(controller.create().get())
        val screen = controller.start().resume().get()
        var granted = 0
        introducer.launchDelayed(checkPermission = { true }, onGranted = { granted++ })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(1, granted)
        assertEquals(1, generateSequence { shadowOf(screen).nextStartedActivity }.count())
    }

    /** The distance editor's photo sheet (PhotoPickerDialog) shows the permission body: Allow hands the app-details page on. */
    @Test
    fun photoPickerSheetShowsThePermissionBody() {
        var picked: Intent? = null
        val dialog = PhotoPickerDialog()
        dialog.listener = object : PickerListener {
            override fun onSave() {}
            override fun onClose() {}
            override fun onPickResult(intent: Intent) { picked = intent }
        }
        dialog.showSafely(activity.supportFragmentManager)
        idle()
        tap("Allow microphone access", dialog.dialog!!.window!!.decorView)
        assertAppDetails(picked)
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

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    private fun prefs() = GlobalContext.get().get<UspPrefs>().prefs

    /** Lets the main looper (with its clock) and background work run until [done]. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * Answers [screen]'s pending permission request as the system's permission screen does (its result
     * comes back through the activity, which also ends the pending request); gives back what was asked.
     */
    private fun answer(screen: Activity, granted: Boolean): List<String> {
        val request = shadowOf(screen).lastRequestedPermission!!
        val asked = request.requestedPermissions
        if (granted) shadowOf(app).grantPermissions(*asked)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        val data = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.size) { result })
        shadowOf(screen).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data)
        idle()
        return asked.toList()
    }

    private fun launcherScreen(): LoadingActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(LoadingActivity::class.java, intent).setup().get()
    }

    private fun startedService(): String? = shadowOf(app).nextStartedService?.component?.className

    /** Notifications: the launcher screen asks once; refused, the widget service still starts, and the next start asks no more. */
    @Test
    @Config(application = BaseApp::class)
    fun notificationPermissionAskedOnceAtStart() {
        val first = launcherScreen()
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), answer(first, granted = false))
        until { startedService() == WidgetService::class.java.name }
        assertEquals(1, prefs().getInt(0, "v1_usp_tnrnp"))
        val second = launcherScreen()
        assertNull(shadowOf(second).lastRequestedPermission)
    }

    /** Notifications already allowed: no request, the widget service starts at once. */
    @Test
    @Config(application = BaseApp::class)
    fun notificationPermissionGrantedIsNotAsked() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val screen = launcherScreen()
        until { startedService() == WidgetService::class.java.name }
        assertNull(shadowOf(screen).lastRequestedPermission)
    }

    /** The photo editor as the home list opens it; "Choose photo" needs the photo permission. */
    private fun photoEditor(): AddPhotoActivity {
        val intent = Intent(app, AddPhotoActivity::class.java).putExtra("esws", WidgetSize.MEDIUM as android.os.Parcelable)
            .putExtra("eswst", BasicStyle.DEFAULT as android.os.Parcelable).putExtra("elmwid", 0L).putExtra("eiawi", -1).putExtra("esr", "HOME")
        val editor = Robolectric.buildActivity(AddPhotoActivity::class.java, intent).setup().get()
        until { nodes(editor.window.decorView).any { "Choose photo" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        return editor
    }

    /** The system photo picker (PickVisualMedia) is the next screen started for a result. */
    private fun pickerOpened(editor: Activity) = shadowOf(editor).peekNextStartedActivityForResult()?.intent?.action
        .let { it == MediaStore.ACTION_PICK_IMAGES || it == Intent.ACTION_OPEN_DOCUMENT }

    /** Photos granted in the system dialog: the picker opens. */
    @Test
    @Config(application = BaseApp::class)
    fun photoPermissionGrantedOpensThePicker() {
        val editor = photoEditor()
        tap("Choose photo", editor.window.decorView)
        assertTrue(answer(editor, granted = true).contains(Manifest.permission.READ_MEDIA_IMAGES))
        until { pickerOpened(editor) }
    }

    /**
     * Photos refused twice in the system dialog: no picker. The third tap shows the tips sheet, whose
     * "Go to settings" opens this app's settings page; back from it with the grant, the picker opens.
     */
    @Test
    @Config(application = BaseApp::class)
    fun photoPermissionRefusedTwiceThenSettingsGrant() {
        val editor = photoEditor()
        repeat(2) {
            tap("Choose photo", editor.window.decorView)
            answer(editor, granted = false)
            assertFalse(pickerOpened(editor))
        }
        assertEquals(2, prefs().getInt(0, "v1_usp_tnrps"))
        tap("Choose photo", editor.window.decorView)
        val tips = editor.supportFragmentManager.fragments.filterIsInstance<PermissionTipsDialog>().single()
        tap("Go to settings", tips.dialog!!.window!!.decorView)
        val settings = shadowOf(editor).nextStartedActivityForResult!!.intent
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.action)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        shadowOf(editor).receiveResult(settings, Activity.RESULT_CANCELED, null)
        until { pickerOpened(editor) }
    }

    /**
     * Location: the weather editor's locate entry asks for coarse location. Refused, nothing is
     * located; granted, locating starts. Each request is counted (v1_usp_tnrpl).
     */
    @Test
    @Config(application = BaseApp::class)
    fun locationPermissionRefusedOrGrantedInTheWeatherEditor() {
        val editor = Robolectric.buildActivity(AddWeatherActivity::class.java).setup().get()
        idle()
        fun locate() {
            // The locate entry takes no tap for 300 ms after one (its gate reopens after a real-time
            // delay): tap as a user would, until the sheet shows.
            until {
                tap("Tap to use your current location", editor.window.decorView)
                editor.supportFragmentManager.fragments.any { it is CitiesBottomSheet }
            }
            editor.supportFragmentManager.fragments.filterIsInstance<CitiesBottomSheet>().single().listener!!.onClear()
            idle()
        }
        locate()
        assertTrue(answer(editor, granted = false).contains(Manifest.permission.ACCESS_COARSE_LOCATION))
        assertEquals(LocatingStatus.Init, editor.viewModel.uiState.value.locatingStatus)
        locate()
        answer(editor, granted = true)
        until { editor.viewModel.uiState.value.locatingStatus != LocatingStatus.Init }
        assertEquals(2, prefs().getInt(0, "v1_usp_tnrpl"))
    }

    /** The shortcut permission sheet as a dialog: allow, maybe later and a back press each reach the listener and close it. */
    @Test
    fun shortcutPermissionSheetReportsEachAnswer() {
        val events = mutableListOf<String>()
        fun show(): ShortcutPopupDialog {
            val dialog = ShortcutPopupDialog(shortcutType = WidgetKind.ICON)
            dialog.listener = object : WidgetActions {
                override fun onAdd() { events += "add" }
                override fun onRemove() { events += "remove" }
                override fun onRefresh() { events += "allow" }
                override fun onSettings() { events += "later" }
            }
            dialog.showSafely(activity.supportFragmentManager)
            idle()
            return dialog
        }
        val first = show()
        tap("OK, let's go", first.dialog!!.window!!.decorView)
        assertFalse(first.isAdded)
        val second = show()
        tap("Maybe later", second.dialog!!.window!!.decorView)
        show().dialog!!.cancel()
        idle()
        assertEquals(listOf("allow", "later", "remove"), events)
    }
}
