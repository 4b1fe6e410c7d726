package fendedor.ios.widget.topwidgets

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import ads.state.AdFlags
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog
import store.BillingItem

/**
 * The app-open ad: BaseApp registers AppOpenAdLifecycle, which watches the process
 * lifecycle for the return to the foreground and reloads the open ad when the home resumes.
 */
@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {

    @Before
    fun setUp() {
        resetComposeStatics()
        ShadowChoreographer.setPaused(true)
        // The process owner is one static for the JVM, still counting earlier tests' activities and
        // observed by their apps: give it the state of a process that has just started. This test's
        // BaseApp subscribes to it once the main looper runs.
        val owner = ProcessLifecycleOwner.get()
        for ((field, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true)) {
            owner.javaClass.getDeclaredField(field).apply { isAccessible = true }.set(owner, value)
        }
        val registry = owner.lifecycle as LifecycleRegistry
        val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
            .get(registry) as Iterable<Map.Entry<LifecycleObserver, *>>
        observers.map { it.key }.forEach { registry.removeObserver(it) }
        registry.currentState = Lifecycle.State.CREATED
    }

    @After
    fun tearDown() {
        resetComposeStatics()
        stopKoin()
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    private fun logged(text: String): Int = ShadowLog.getLogs().count { it.msg.contains(text) }

    /** Lets the main looper and the flow on Dispatchers.Default run until the log holds `count` lines of text. */
    private fun awaitLogged(text: String, count: Int) {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (logged(text) >= count) return
            Thread.sleep(25)
        }
    }

    @Test
    fun returnToForegroundTakesTheOpenAdPath() {
        // The remote switch of the open ad is off: each return to the foreground only logs so.
        GlobalContext.get().get<BillingItem>().source.putBoolean("ad_enable_open_ad", false)
        AdFlags.consentGiven = true
        ShadowLog.clear()
        val home = Robolectric.buildActivity(MainActivity2::class.java).setup()
        awaitLogged("OpenAd is disabled", 1)
        // A resumed screen that is no ad's own clears the flag; the home reloads the open ad,
        // which the ad stand-in fails.
        assertFalse(AdFlags.consentGiven)
        assertEquals(1, logged("OpenAd load failed"))

        home.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.restart().resume()
        awaitLogged("OpenAd is disabled", 2)
        assertEquals(2, logged("OpenAd is disabled"))
        assertEquals(2, logged("OpenAd load failed"))
    }
}
