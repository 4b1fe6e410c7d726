package fendedor.ios.widget.topwidgets

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import app.jalrerex.MyWidgetEntity
import app.weather2.WeatherInfoDaoImpl
import app.widget.domain.PhotoCopyDeps
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import fendedor.ios.widget.topwidgets.ui.activity.main.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import androidx.test.core.app.ApplicationProvider
import app.activity.coroutines.BottomTab
import app.home.model.WidgetCategory
import app.widget.domain.HomeDataSource
import fendedor.ios.widget.topwidgets.ui.activity.main.BottomBar
import fendedor.ios.widget.topwidgets.ui.activity.main.HomeViewModel
import fendedor.ios.widget.topwidgets.ui.activity.main.RouteChangeHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.PreferenceStore
import store.BillingItem
import widget.WidgetCell
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import widget.style.ClockStyle

/**
 * The home's parts through the program's own classes: the bottom bar driving
 * HomeViewModel's route as HomeScreen joins them, the Widgets tab's home data and MainViewModel's
 * prompt rules. The jobs through MainActivity2 itself are in HomeActivityTest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeTest {

    private fun idle() = repeat(3) {
        shadowOf(Looper.getMainLooper()).idle()
        Robolectric.flushForegroundThreadScheduler()
    }

    /** Clicks the nearest clickable node around the one showing [text]. */
    private fun click(activity: ComponentActivity, text: String) {
        var target: SemanticsNode? = nodes(activity.window.decorView).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Job 1: the bottom bar shows Widgets / Themes / My, and a tap switches the home's route. */
    @Test
    fun bottomBarShowsTheTabsAndATapSwitchesTheRoute() {
        val vm = HomeViewModel(SavedStateHandle())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val state by vm.uiState.collectAsState()
            // As HomeScreen joins them: the bar's taps go through RouteChangeHandler to the route.
            BottomBar(state.currentRoute, RouteChangeHandler("N") { vm.updateCurrentRoute(it) })
        }
        idle()
        val shown = texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("Widgets", "Themes", "My")))
        assertEquals(BottomTab.ROUTE_WIDGETS, vm.uiState.value.currentRoute)

        click(activity, "My")
        assertEquals(BottomTab.ROUTE_MY, vm.uiState.value.currentRoute)
        click(activity, "Themes")
        assertEquals(BottomTab.ROUTE_THEMES, vm.uiState.value.currentRoute)
        // A tap on the tab already shown changes nothing.
        click(activity, "Themes")
        assertEquals(BottomTab.ROUTE_THEMES, vm.uiState.value.currentRoute)
    }

    /** Job 1: the shown tab is saved, so a recreated home opens on it again. */
    @Test
    fun theShownTabSurvivesRecreation() {
        val saved = SavedStateHandle()
        HomeViewModel(saved).updateCurrentRoute(BottomTab.ROUTE_MY)
        assertEquals(BottomTab.ROUTE_MY, HomeViewModel(saved).uiState.value.currentRoute)
        assertEquals(BottomTab.ROUTE_WIDGETS, HomeViewModel(SavedStateHandle()).uiState.value.currentRoute)
    }

    /**
     * Job 2: the Widgets tab's list of widget kinds comes from the bundled home data
     * (assets/home-data-widget.json) through HomeDataSource: one chip per category, each section a
     * title then rows of kinds (row "One" = small + medium, row "Two" = two large).
     */
    @Test
    fun widgetsTabListsTheWidgetKindsFromTheHomeData() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val source = HomeDataSource(context, BillingItem(PreferenceStore(context)))

        assertEquals(
            listOf(WidgetCategory.PHOTO, WidgetCategory.CALENDAR, WidgetCategory.CLOCK, WidgetCategory.WEATHER, WidgetCategory.XPANEL),
            source.homeIds,
        )
        val cells = source.homeWidgets
        assertEquals(WidgetCell.Title(WidgetCategory.PHOTO), cells.first())
        assertEquals(source.homeIds, cells.filterIsInstance<WidgetCell.Title>().map { it.tabType })
        val clockRows = cells.dropWhile { it != WidgetCell.Title(WidgetCategory.CLOCK) }.drop(1).takeWhile { it !is WidgetCell.Title }
        val smallAndMedium = clockRows.first() as WidgetCell.Row3
        assertEquals(WidgetType.Clock, smallAndMedium.myWidgetDto1.type)
        assertEquals(WidgetSize.SMALL, smallAndMedium.myWidgetDto1.size)
        assertEquals(ClockStyle.Simple1, smallAndMedium.myWidgetDto1.style)
        assertEquals(WidgetSize.MEDIUM, smallAndMedium.myWidgetDto2.size)
        val large = clockRows[1] as WidgetCell.Row2
        assertEquals(WidgetSize.LARGE, large.myWidgetDto1.size)
        // Every widget kind that has an editor is offered.
        val kinds = cells.flatMap { cell ->
            when (cell) {
                is WidgetCell.Row3 -> listOf(cell.myWidgetDto1.type, cell.myWidgetDto2.type)
                is WidgetCell.Row2 -> listOf(cell.myWidgetDto1.type, cell.myWidgetDto2.type)
                else -> emptyList()
            }
        }.toSet()
        assertEquals(setOf(WidgetType.Photo, WidgetType.Distance, WidgetType.Calendar, WidgetType.Clock, WidgetType.Weather, WidgetType.XPanel), kinds)
    }

    /** Job 2: home data stored in the settings ("main_home_data") replaces the bundled list. */
    @Test
    fun storedHomeDataReplacesTheBundledList() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val prefs = PreferenceStore(context)
        prefs.putString("main_home_data", """[{"t":"WEATHER","d":[{"t":"Two","d":[{"t":"weather","s":"Weather3"}]}]}]""")
        val cells = HomeDataSource(context, BillingItem(prefs)).homeWidgets

        assertEquals(2, cells.size)
        val row = cells[1] as WidgetCell.Row2
        // A row with one entry uses it for both cells.
        assertEquals(row.myWidgetDto1.style, row.myWidgetDto2.style)
        assertEquals(WidgetType.Weather, row.myWidgetDto1.type)
    }

    private fun mainViewModel(context: Context, repo: WidgetRepo, prefs: PreferenceStore) = MainViewModel(
        context,
        repo,
        Room.inMemoryDatabaseBuilder(context, ThemeDatabase::class.java).allowMainThreadQueries().build(),
        prefs,
        PhotoCopyDeps(repo.weatherInfoDao() as WeatherInfoDaoImpl, context),
        CoroutineScope(Dispatchers.Unconfined),
        SavedStateHandle(),
    )

    /**
     * Job 4: the home's rating prompt. A new user is asked; once asked (counter v1_usp_tnosr and
     * its time _e written, the prompt queued) it waits a day; asked twice, it comes again only for
     * a user with widgets of more than two kinds; five stars given end it.
     */
    @Test
    fun ratingPromptIsDueForANewUserThenWaitsADay() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val repo = Room.inMemoryDatabaseBuilder(context, WidgetRepo::class.java).allowMainThreadQueries().build()
        val prefs = PreferenceStore(context)
        val vm = mainViewModel(context, repo, prefs)

        assertTrue(vm.shouldShowRating())
        vm.setRatingShown(true)
        prefs.putInt("v1_usp_tnosr", 1, true)
        prefs.putLong("v1_usp_tnosr_e", System.currentTimeMillis())
        vm.showDialog(MainViewModel.DialogType.Rating)
        assertEquals(listOf(MainViewModel.DialogType.Rating), vm.pendingDialogs)
        assertTrue(vm.hasRatingShown())
        // asked less than a day ago
        assertFalse(vm.shouldShowRating())
        prefs.putLong("v1_usp_tnosr_e", System.currentTimeMillis() - 2 * 86_400_000L)
        assertTrue(vm.shouldShowRating())
        // asked twice: three widgets of one kind are not enough, three kinds are
        prefs.putInt("v1_usp_tnosr", 2, true)
        repeat(3) { widget(repo, WidgetType.Weather) }
        assertFalse(vm.shouldShowRating())
        widget(repo, WidgetType.Clock)
        widget(repo, WidgetType.Photo)
        assertTrue(vm.shouldShowRating())
        // five stars given: never again
        prefs.putInt("v1_usp_rs", 5, true)
        assertFalse(vm.shouldShowRating())
        repo.close()
    }

    private suspend fun widget(repo: WidgetRepo, type: WidgetType) =
        repo.myWidgetDao().insert(MyWidgetEntity(type = type, style = "Simple1", size = WidgetSize.SMALL, extraData = null))

    /**
     * Job 4: the notification drawer (rationale) is due only for a user with a Weather or X-Panel
     * widget, with notifications off, and only once (v1_usp_hmwox).
     */
    @Test
    fun notificationRationaleNeedsAWidgetAndNotificationsOff() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val repo = Room.inMemoryDatabaseBuilder(context, WidgetRepo::class.java).allowMainThreadQueries().build()
        val prefs = PreferenceStore(context)
        val vm = mainViewModel(context, repo, prefs)
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)

        assertFalse(vm.shouldShowNotificationDrawer()) // no widget yet
        widget(repo, WidgetType.Photo)
        assertFalse(vm.shouldShowNotificationDrawer()) // a photo widget does not count
        widget(repo, WidgetType.XPanel)
        assertTrue(vm.shouldShowNotificationDrawer())
        vm.showRationale(MainViewModel.Rationale.NotificationRationale)
        assertEquals(listOf(MainViewModel.DialogType.NotificationRationale), vm.pendingDialogs)
        prefs.putBoolean("v1_usp_hmwox", true)
        assertFalse(vm.shouldShowNotificationDrawer()) // shown once already
        repo.close()
    }
}
