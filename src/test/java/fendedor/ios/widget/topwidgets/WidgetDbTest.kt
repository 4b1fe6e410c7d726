package fendedor.ios.widget.topwidgets

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.jalrerex.AppWidgetEntity
import app.jalrerex.MyWidgetEntity
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType

/**
 * The widget database WidgetRepo ("widget-db") on Room 2.7 through its generated WidgetRepo_Impl:
 * a saved widget (my_widget) bound to a home-screen widget (app_widget) as the editors and
 * UpdateAppWidgetCoroutine do, read back, then soft deleted as SoftDeleteAppWidget does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WidgetDbTest {
    private lateinit var repo: WidgetRepo

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        repo = Room.inMemoryDatabaseBuilder(context, WidgetRepo::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() = repo.close()

    @Test
    fun savedWidgetBoundToAppWidgetIsReadBackAndSoftDeleteHidesIt() = runBlocking {
        val created = OffsetDateTime.parse("2026-12-16T07:00:00+08:00")
        // AddOrUpdateMyWidgetUseCase: a new widget (id 0) is inserted and gets its row id.
        val myWidgetId = repo.myWidgetDao().insert(
            MyWidgetEntity(
                type = WidgetType.Weather, style = "Style1", size = WidgetSize.MEDIUM,
                extraData = "{\"city\":\"Tokyo\"}", temp1 = "C", createTime = created, updateTime = created,
            )
        )
        assertTrue(myWidgetId > 0)
        // UpdateAppWidgetCoroutine: the placed widget 42 has no row yet -> a row bound to the saved widget.
        assertNull(repo.appWidgetDao.getAppWidgetById(42))
        repo.appWidgetDao.insert(AppWidgetEntity(42, myWidgetId))

        val myWidget = repo.myWidgetDao().getById(myWidgetId)!!
        assertEquals(WidgetType.Weather, myWidget.type)
        assertEquals(WidgetSize.MEDIUM, myWidget.size)
        assertEquals("C", myWidget.unitForWeatherOrDistance)
        assertEquals(created.toInstant(), myWidget.createTime!!.toInstant())
        // the same-configuration lookup finds it; another unit does not
        assertEquals(myWidgetId, repo.myWidgetDao().findSameConfig(WidgetType.Weather, "Style1", WidgetSize.MEDIUM, "C", "")?.id)
        assertNull(repo.myWidgetDao().findSameConfig(WidgetType.Weather, "Style1", WidgetSize.MEDIUM, "F", ""))
        assertEquals(listOf(myWidgetId), repo.myWidgetDao().getConfigList().map { it.id })

        val bound = repo.appWidgetDao().getByAppWidgetId(42)!!
        assertEquals(myWidgetId, bound.myWidgetId)
        assertEquals(listOf(42), repo.appWidgetDao().findByMyWidgetId(myWidgetId).map { it!!.appWidgetId })

        // SoftDeleteAppWidget: mark deleted, then update
        bound.deleted = true
        bound.deleteTime = OffsetDateTime.now()
        repo.appWidgetDao.update(bound)
        assertTrue(repo.appWidgetDao().findByMyWidgetId(myWidgetId).isEmpty())
        assertTrue(repo.appWidgetDao().getAppWidgetById(42)!!.deleted) // kept, only marked

        // SoftDeleteMyWidgetUseCase: the saved widget is marked deleted too
        repo.myWidgetDao().update(myWidget.copy(isDeleted = true, deletedTime = OffsetDateTime.now()))
        assertNull(repo.myWidgetDao().findAvailableById(myWidgetId)) // the live-row lookup
        assertTrue(repo.myWidgetDao().getAll().isEmpty())
        assertTrue(repo.myWidgetDao().getConfigList().isEmpty())
        assertNotNull(repo.myWidgetDao().findConfigById(myWidgetId))
    }
}
