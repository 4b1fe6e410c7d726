package fendedor.ios.widget.topwidgets

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import app.activity.coroutines.BottomTab
import fendedor.ios.widget.topwidgets.ui.activity.main.BottomBar
import fendedor.ios.widget.topwidgets.ui.activity.main.HomeViewModel
import fendedor.ios.widget.topwidgets.ui.activity.main.RouteChangeHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home jobs (issue 3) that build today, through the program's own classes: the bottom bar
 * (BottomBar -> WidgetBottomNavigationBarContent -> BottomTab) driving HomeViewModel's route, as
 * HomeScreen joins them. Opening MainActivity2 itself, the editor start, the My tab and the prompts
 * wait for the areas MainActivity2 needs (see /tmp/home-report.md).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeTest {

    private fun idle() = repeat(3) {
        shadowOf(Looper.getMainLooper()).idle()
        Robolectric.flushForegroundThreadScheduler()
    }

    private fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        if (view is RootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }

    private fun collect(node: SemanticsNode, out: MutableList<SemanticsNode>) {
        out.add(node)
        node.children.forEach { collect(it, out) }
    }

    private fun texts(activity: ComponentActivity) = nodes(activity.window.decorView)
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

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
}
