/*
 * Tests the app's start-up under Robolectric: the application built from the manifest, Koin's
 * global context, the WorkManager queue and LoadingActivity's routing. Each test reads state that
 * this start-up left in process-wide singletons. tearDown clears Koin and the static instances of
 * androidx.startup and WorkManager, so the next test's application builds them again. launch
 * starts the launcher activity from the package's launch intent, then advances the main looper
 * past the router's delay before any assertion runs.
 */
package fendedor.ios.widget.topwidgets

import android.app.Application
import android.os.Looper
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.consent.RatingManager
import app.storage.UspPrefs
import fendedor.ios.widget.topwidgets.ui.activity.WelcomeActivity
import fendedor.ios.widget.topwidgets.ui.activity.loading.LoadingActivity
import fendedor.ios.widget.topwidgets.ui.activity.loading.LoadingViewModel
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import fendedor.ios.widget.topwidgets.service.WidgetService
import fendedor.ios.widget.topwidgets.work.DownloadAddressDbWorker
import fendedor.ios.widget.topwidgets.work.UploadWidgetInfoForDistanceWorker
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start as Android runs it: the manifest's BaseApp, Koin started by KoinInitializer
 * through androidx.startup with StartupLambda's modules, the workers enqueued, and the launcher's
 * LoadingActivity routed by StartNextActivityJob.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun tearDown() {
        stopKoin()
        // These static instances outlive the per-test Robolectric application, so they are nulled
        // by reflection; otherwise the next test would reuse initializers and a WorkManager bound
        // to a discarded application.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    private fun launch(): LoadingActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The !! fails the test outright if the manifest declares no launcher entry.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup() drives the activity through create, start and resume, so the router is already
        // scheduled when the looper is advanced.
        val activity = Robolectric.buildActivity(LoadingActivity::class.java, intent).setup().get()
        // The router waits one progress cycle (1.5 s) before it routes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return activity
    }

    @Test
    fun baseAppStartsKoinAndEnqueuesTheWorkers() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is BaseApp)
        val koin = GlobalContext.get()
        // What the launcher screen injects resolves from the modules StartupLambda loads.
        koin.get<LoadingViewModel>()
        koin.get<RatingManager>()
        val workManager = WorkManager.getInstance(app)
        // WorkManager tags every request with its worker's class name, which makes the class name
        // a usable lookup key.
        assertTrue(workManager.getWorkInfosByTag(DownloadAddressDbWorker::class.java.name).get().isNotEmpty())
        assertTrue(workManager.getWorkInfosByTag(UploadWidgetInfoForDistanceWorker::class.java.name).get().isNotEmpty())
    }

    /** A second start of the process keeps one periodic distance upload and one address download waiting. */
    @Test
    fun secondStartKeepsOneOfEachWorker() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Calling onCreate again on the same application replays start-up, so enqueueing must not
        // add a second live copy of either job.
        app.onCreate()
        val workManager = WorkManager.getInstance(app)
        for (tag in listOf(UploadWidgetInfoForDistanceWorker::class.java.name, DownloadAddressDbWorker::class.java.name)) {
            // Work that is finished, including cancelled work that was replaced, is ignored;
            // exactly one unfinished request per tag must remain.
            assertEquals(tag, 1, workManager.getWorkInfosByTag(tag).get().count { !it.state.isFinished })
        }
    }

    @Test
    fun firstRunRoutesToWelcome() {
        val activity = launch()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, next.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun laterRunRoutesToHome() {
        GlobalContext.get().get<UspPrefs>().prefs.put("v1_usp_fl", false)
        val activity = launch()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity2::class.java.name, next.component?.className)
    }

    /** A later start after the notification prompt was answered no still starts the widget service. */
    @Test
    fun laterRunWithoutNotificationPermissionStartsTheWidgetService() {
        GlobalContext.get().get<UspPrefs>().prefs.put("v1_usp_srnp", false)
        launch()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // generateSequence stops at the first null, draining every service start the application's
        // shadow recorded.
        val started = generateSequence { shadowOf(app).nextStartedService }.map { it.component?.className }.toList()
        // The list is the failure message, so a miss shows what did start.
        assertTrue(started.toString(), WidgetService::class.java.name in started)
    }
}
