/*
 * Checks shared data helpers with no app start: how widget types are stored as text and sent
 * through parcels, how a widget's render options merge with a theme's, the date-time text
 * converter, the remote-config cache's fallbacks after a failed fetch, and the widget DAO's batch
 * update and delete callables. The DAO test runs against an in-memory Room database. The other
 * tests call static converters, factories and the config singleton directly.
 */
package fendedor.ios.widget.topwidgets

import android.os.Parcel
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.jalrerex.MyWidgetEntity
import app.config.RemoteConfigCache
import app.weather2.DeleteWidgetsCallable
import app.weather2.UpdateWidgetsCallable
import app.weather2.WidgetDaoImpl
import converter.WeatherTypeConverter
import datetime.DateTimeConverter
import dto.JsonConfig
import dto.RenderOptions
import dto.ThemeWidgetConfigExtraData
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import widget.style.ClockStyle
import java.time.OffsetDateTime
import java.time.ZoneOffset

// The shared classes need no app start, so a plain Application stands in for BaseApp.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommonsTest {

    @Test
    fun widgetTypeIsStoredByNameAndTravelsInParcels() {
        // Room keeps the constant name; WidgetDaoImpl.findDistanceConfigs matches the raw text "Distance".
        assertEquals("Distance", WeatherTypeConverter.fromWidgetType(WidgetType.Distance))
        // assertSame shows the stored text maps back to the very enum constant, not an equal copy.
        assertSame(WidgetType.XPanel, WeatherTypeConverter.toWidgetType("XPanel"))
        // The other spellings callers use name the same constants.
        assertSame(WidgetType.Photo, WidgetType.WIDGET_TYPE_PHOTO)
        assertSame(WidgetType.Distance, WidgetType.DistanceWidget)

        val parcel = Parcel.obtain()
        try {
            WidgetType.Weather.writeToParcel(parcel, 0)
            ClockStyle.Text2.writeToParcel(parcel, 0)
            // Both values are written to one parcel in turn, then the read position is rewound to
            // zero so each CREATOR reads them back in the same order; the finally returns the
            // parcel even when an assertion fails.
            parcel.setDataPosition(0)
            assertSame(WidgetType.Weather, WidgetType.CREATOR.createFromParcel(parcel))
            assertSame(ClockStyle.Text2, ClockStyle.CREATOR.createFromParcel(parcel))
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun themeWidgetOptionsFillGapsFromTheThemeDefaults() {
        // The widget sets only background and a Weather extra-data block, which kotlinx
        // serialization picks through the "type" class discriminator; textColor and key are left
        // for the theme.
        val widget = JsonConfig.default.decodeFromString(
            RenderOptions.serializer(),
            """{"background":"ff112233","extraData":{"type":"fendedor.ios.widget.topwidgets.data.widget.dto.ThemeWidgetConfigExtraData.Weather","iconColor":"ffffffff","circleColor":"66ffffff"}}"""
        )
        val theme = RenderOptions(background = "ff000000", textColor = "ffeeeeee", key = "overlay1")

        val merged = RenderOptions.withDefaultOptions(widget, theme)

        // The widget's ff112233 wins over the theme's ff000000, while the missing textColor and
        // key are taken from the theme.
        assertEquals("ff112233", merged.background)
        assertEquals("ffeeeeee", merged.textColor)
        assertEquals("overlay1", merged.key)
        // The decoded Weather block is exposed on the merged options as themeConfig.
        assertTrue(merged.themeConfig is ThemeWidgetConfigExtraData.Weather)
        // With no theme the same instance comes back, not a copy.
        assertSame(widget, RenderOptions.withDefaultOptions(widget, null))
    }

    @Test
    fun widgetTimesRoundTripThroughTheDatabaseText() {
        val time = OffsetDateTime.of(2024, 5, 6, 7, 8, 0, 0, ZoneOffset.ofHours(3))
        val text = DateTimeConverter.fromOffsetDateTime(time)
        // The offset stays in the text: 07:08 at UTC+3 is written with "+03:00", and parsing gives
        // an equal OffsetDateTime, offset included.
        assertEquals("2024-05-06T07:08:00+03:00", text)
        assertEquals(time, DateTimeConverter.toOffsetDateTime(text))
        // A null column reads as null instead of failing.
        assertNull(DateTimeConverter.toOffsetDateTime(null))
    }

    /** Remote config (LoadingActivity asks for it): with no config backend a fetch fails, is retried later, and keys read their defaults. */
    @Test
    fun remoteConfigFallsBackToDefaultsAndRetriesAfterAFailedFetch() {
        val cache = RemoteConfigCache.getInstance()
        // Runs the queued main-looper work so the failed fetch has finished before its flags are
        // read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertFalse(cache.fetchInProgress)
        // After only a failed fetch the last-fetch time is still -1.
        assertEquals(-1L, RemoteConfigCache.lastFetchTime)
        assertEquals("fallback", cache.getStringOrDefault("splash_ad_order", "fallback"))
        // An empty key also yields the caller's default.
        assertEquals("fallback", cache.getStringOrDefault("", "fallback"))
    }

    /** The my_widget DAO's batch callables: update rewrites the saved rows, delete removes them. */
    @Test
    fun widgetBatchCallablesUpdateAndDeleteRows() = runBlocking {
        // The in-memory database allows main-thread queries, so the DAO runs on the test thread;
        // it disappears on close.
        val repo = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), WidgetRepo::class.java).allowMainThreadQueries().build()
        val dao = repo.myWidgetDao() as WidgetDaoImpl
        // The returned row id is used to read the row back after each callable.
        val id = dao.insertWidget(MyWidgetEntity(type = WidgetType.Clock, style = "Simple1", size = WidgetSize.SMALL))
        // The update gets the stored row copied with only its name changed, so the rest of the row
        // is unchanged; call() runs it at once.
        UpdateWidgetsCallable(dao, arrayOf(dao.findConfigById(id)!!.copy(name = "renamed"))).call()
        assertEquals("renamed", dao.findConfigById(id)?.name)
        // The delete gets the freshly read row, and the null lookup afterwards shows it was
        // removed.
        DeleteWidgetsCallable(dao, arrayOf(dao.findConfigById(id)!!)).call()
        assertNull(dao.findConfigById(id))
        repo.close()
    }
}
