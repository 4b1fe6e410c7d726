/*
 * Drives the screen-recording service, its notification receiver, the progress ring and the
 * heartbeat database under Robolectric, and checks the state left in the shared RecorderState and
 * ScreenCaptureManager objects. Service tests build the service from an intent that carries a
 * capture type and run a single start command. Timer and receiver tests then pump the main looper
 * so that posted messages run. Those objects outlive each test, so tearDown resets them after
 * every test.
 */
package fendedor.ios.widget.topwidgets

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.room.Room
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import capture.ScreenCaptureManager
import fendedor.ios.widget.topwidgets.data.event.EventRepo
import fendedor.ios.widget.topwidgets.recorder.receivers.NotificationClickReceiver
import fendedor.ios.widget.topwidgets.recorder.service.ScreenRecordService
import fendedor.ios.widget.topwidgets.recorder.view.CircleProgressBarWithNum
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import record.RecorderState

/**
 * The screen recorder (ScreenRecordService, its notification's NotificationClickReceiver), the
 * recorder's progress ring and the heartbeat database EventRepo. Nothing in the main program starts
 * them; these run them as Android would. No screen-capture projection is held here (only the
 * system's capture consent gives one), so a capture start ends in the service stopping itself.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecorderTest {
    /**
     * A getter, so each read fetches the application context that Robolectric sets up for the
     * current test.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        // These fields live on objects shared by all tests; clearing them keeps one test's service
        // or flags from reaching the next.
        RecorderState.service = null
        RecorderState.isStarting = false
        ScreenCaptureManager.isActive = false
        ScreenCaptureManager.isRecording = false
    }

    private fun startRecorder(type: Int): ScreenRecordService {
        // The int extra picks the capture kind: these tests pass 0 for recording and 1 for a
        // screenshot.
        val intent = Intent(context, ScreenRecordService::class.java).putExtra("key_media_project_type", type)
        // create() and startCommand(flags 0, startId 1) run onCreate and onStartCommand
        // synchronously, so the start path has already run when this returns.
        return Robolectric.buildService(ScreenRecordService::class.java, intent).create().startCommand(0, 1).get()
    }

    /**
     * Runs every task already due on the main looper without moving its clock; delayed messages
     * stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun recordingStartWithoutProjectionShowsTheRecorderNotificationAndStops() {
        val service = startRecorder(0)
        assertSame(service, RecorderState.service)
        val manager = context.getSystemService(NotificationManager::class.java)!!
        assertNotNull(manager.getNotificationChannel("screen_recode"))
        // Robolectric records the id last passed for the foreground notification; the test pins it
        // at 1001.
        assertEquals(1001, shadowOf(service).lastForegroundNotificationId)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertFalse(ScreenCaptureManager.isActive)
    }

    @Test
    fun recordStartStartsTheRecorderServiceAfterItsDelay() {
        ScreenRecordService.start(context)
        assertTrue(RecorderState.isStarting)
        val app = shadowOf(context as Application)
        // start() only schedules the service, so nothing has started until the looper clock moves
        // 200 ms.
        assertEquals(null, app.peekNextStartedService())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val started = app.nextStartedService
        assertEquals(ScreenRecordService::class.java.name, started.component!!.className)
        assertEquals(0, started.getIntExtra("key_media_project_type", -1))
    }

    @Test
    fun clockCountsRecordingTimeWithoutPauses() {
        val service = startRecorder(0)
        // Fakes a recording that began elapsedMs ago with pausedMs of pause, then delivers one
        // message 1 so the timer recomputes the text from those fields; 100 000 ms with 5 000
        // paused leaves 95 s, shown as 01:35.
        fun tickAfter(elapsedMs: Long, pausedMs: Long): String {
            // Dropping queued ticks first keeps a tick from an earlier call from running during
            // idle().
            service.timerHandler.removeMessages(1)
            service.startElapsedMillis = SystemClock.elapsedRealtime() - elapsedMs
            service.pausedMillis = pausedMs
            service.timerHandler.sendEmptyMessage(1)
            idle()
            return RecorderState.timeText.value.value
        }
        // 100 000 ms is 100 s, which is 1 min 40 s.
        assertEquals("01:40", tickAfter(100_000, 0))
        assertEquals("01:35", tickAfter(100_000, 5_000))
        // hours are not padded
        assertEquals("1:02:05", tickAfter(3_725_000, 0))
        // 3 725 000 ms is 3725 whole seconds, which is 1 h 2 min 5 s.
        assertEquals(3725, service.elapsedSeconds)
        // each tick posts the next one
        assertTrue(service.timerHandler.hasMessages(1))
    }

    @Test
    fun notificationStopEndsTheRecordingAndHomeGoesHome() {
        val service = startRecorder(0)
        // Marks capture as recording, so the stop action has a running recording to end.
        ScreenCaptureManager.isRecording = true
        // Starts the tick loop, so the test can see the stop action cancel it.
        service.timerHandler.sendEmptyMessage(1)
        idle()
        assertTrue(service.timerHandler.hasMessages(1))

        // The receiver is called directly with the action string instead of going through a
        // broadcast.
        NotificationClickReceiver().onReceive(
            context, Intent("fendedor.ios.widget.topwidgets.services.SEREENRECODESERVICE_STOP")
        )
        idle()
        // No pending message 1 means the tick loop ended together with the recording.
        assertFalse(service.timerHandler.hasMessages(1))
        assertFalse(ScreenCaptureManager.isRecording)
        // the "finished" notification stays behind
        assertTrue(shadowOf(service).isForegroundStopped)
        assertFalse(shadowOf(service).notificationShouldRemoved)

        NotificationClickReceiver().onReceive(
            context, Intent("fendedor.ios.widget.topwidgets.services.SEREENRECODESERVICE_HOME")
        )
        // The home action shows up as an activity started from the application.
        val home = shadowOf(context as Application).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, home.action)
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
    }

    @Test
    fun screenshotStartWithoutProjectionStops() {
        val service = startRecorder(1)
        // Type 1 takes the same path without a projection: the service stops itself and capture
        // stays inactive.
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertFalse(ScreenCaptureManager.isActive)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun progressRingReadsItsStyleableAndClampsProgress() {
        // Building the attributes in code feeds the ring's styleable without a layout file: a 10
        // px ring, a blue disc, a green reached part and a red unreached part.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.cpb_reached_bar_height, "10px")
            .addAttribute(R.attr.cpb_bg_color, "#FF0000FF")
            .addAttribute(R.attr.cpb_reached_color, "#FF00FF00")
            .addAttribute(R.attr.cpb_unreached_color, "#FFFF0000")
            .build()
        val ring = CircleProgressBarWithNum(context, attrs)
        // Sets max 100 and the given progress, lays the ring out at 100 × 100 px and renders it
        // into a fresh bitmap so single pixels can be checked.
        fun draw(progress: Long): Bitmap {
            ring.setMax(100)
            ring.setProgress(progress)
            val spec = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)
            ring.measure(spec, spec)
            ring.layout(0, 0, 100, 100)
            return Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).also { ring.draw(Canvas(it)) }
        }
        // a quarter done: the ring is reached from twelve to three o'clock, the disc shows inside
        val quarter = draw(25)
        // The centre lies inside the ring, on the background disc.
        assertEquals(Color.BLUE, quarter.getPixel(50, 50))
        // The point (78, 22) is up and right of the centre (50, 50), inside the first quarter
        // swept from twelve o'clock.
        assertEquals(Color.GREEN, quarter.getPixel(78, 22))
        // The point (11, 50) is at nine o'clock, outside a quarter sweep, so it shows the
        // unreached colour.
        assertEquals(Color.RED, quarter.getPixel(11, 50))
        // progress past the max counts as all done
        assertEquals(Color.GREEN, draw(500).getPixel(11, 50))
        // below zero counts as none done
        assertEquals(Color.RED, draw(-5).getPixel(78, 22))
    }

    @Test
    fun heartbeatDatabaseCreatesItsTableAndReopensWithItsSchema() {
        val name = "event-test-db"
        // Deleting first leaves no old file, so Room creates the table fresh.
        context.deleteDatabase(name)
        // Room refuses queries on the calling thread unless this is allowed.
        val repo = Room.databaseBuilder(context, EventRepo::class.java, name).allowMainThreadQueries().build()
        // Raw SQL through the open helper writes a row without needing a DAO.
        repo.openHelper.writableDatabase.execSQL(
            "INSERT INTO AppWidgetHeartbeat (appWidgetId, heartbeatTime) VALUES (?, ?)", arrayOf<Any>(42, 1_000L)
        )
        // Closing makes the reopen below read the stored file again.
        repo.close()
        // reopening checks the stored identity hash against the generated schema
        val reopened = Room.databaseBuilder(context, EventRepo::class.java, name).allowMainThreadQueries().build()
        val db = reopened.openHelper.writableDatabase
        // use closes the cursor even when an assertion fails.
        db.query("SELECT appWidgetId FROM AppWidgetHeartbeat").use {
            assertTrue(it.moveToFirst())
            assertEquals(42, it.getInt(0))
        }
        // clearAllTables deletes every row but keeps the table, so the count below reads 0.
        reopened.clearAllTables()
        db.query("SELECT COUNT(*) FROM AppWidgetHeartbeat").use {
            it.moveToFirst()
            assertEquals(0, it.getInt(0))
        }
        reopened.close()
    }
}
