package fendedor.ios.widget.topwidgets

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.tracker.DistanceUnit
import app.tracker.req.WidgetInfo
import app.widget.distance.renderDistanceWidget
import dto.LocationPoint
import dto.MockSecondUserInfo
import dto.MyWidgetDto
import dto.UserData
import dto.WidgetExtraData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.PreferenceStore
import store.BillingItem
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import widget.style.DefaultWidgetStyle

/**
 * The distance widget as the Add Distance screen previews it (renderDistanceWidget). View ids of the
 * small location layout: first_text distance, minutes_top friend's name, weather_update my name,
 * weather_update_top warning text, widget_layout warning.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DistanceWidgetTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun widget(friendLat: String, offline: Boolean = false): MyWidgetDto {
        val now = System.currentTimeMillis() / 1000
        // My own update time is not set yet (0): the preview then shows no "last update" date.
        val mine = UserData(nickname = "Me", data = LocationPoint(0, WidgetInfo.TrackerInfo(long = "121.4737", lat = "31.2304")))
        // MockSecondUserInfo.isOnline is the flag both the preview and DistanceWidgetBuilder show the
        // offline notice for.
        val friend = UserData(
            nickname = "Bob",
            data = MockSecondUserInfo(
                lastTime = now, content = WidgetInfo.TrackerInfo(long = "121.4737", lat = friendLat),
                isOnline = offline, selfWidgetType = 1, targetWidgetType = 1
            )
        )
        return MyWidgetDto(
            type = WidgetType.Distance, style = DefaultWidgetStyle.DEFAULT, size = WidgetSize.SMALL,
            extraData = WidgetExtraData.DistanceExtraData(mine, friend, DistanceUnit.KM, false)
        )
    }

    private fun render(widget: MyWidgetDto): AppCompatActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        startKoin { modules(module { single { BillingItem(PreferenceStore(app)) } }) }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // KoinContext hands the composition this test's Koin (compose keeps the first one it saw).
        activity.setContent { KoinContext { renderDistanceWidget(widget, 375f to 2f) } }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** About 1.5 km apart: the small location layout shows both names and "1.5KM", no warning. */
    @Test
    fun preview_showsTheDistanceBetweenMeAndMyFriend() {
        val activity = render(widget(friendLat = "31.2441"))
        assertEquals("1.5KM", activity.findViewById<TextView>(R.id.first_text)!!.text.toString())
        assertEquals("Me", activity.findViewById<TextView>(R.id.weather_update)!!.text.toString())
        assertEquals("Bob", activity.findViewById<TextView>(R.id.minutes_top)!!.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.widget_layout)!!.visibility)
    }

    /** A friend flagged offline hides the distance and shows the offline notice. */
    @Test
    fun preview_offlineFriendShowsTheNoticeInsteadOfTheDistance() {
        val activity = render(widget(friendLat = "31.2441", offline = true))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.first_text)!!.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.widget_layout)!!.visibility)
        assertEquals(activity.getString(R.string.string_friends_is_offline), activity.findViewById<TextView>(R.id.weather_update_top)!!.text.toString())
    }
}
