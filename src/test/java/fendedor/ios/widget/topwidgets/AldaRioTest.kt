package fendedor.ios.widget.topwidgets

// AldaRio job (issue 7: friends screen), started as AldaRioActivity.Navigator.launch does.

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.di.AppModuleHolder
import app.di.UiModuleHolder
import app.di.appModule
import app.friend.AddFriendFlow
import app.friend.FriendApi
import app.friend.FriendRepo
import app.network.ServiceContainer
import app.permission.PurchaseInfo
import app.storage.UspPrefs
import app.subscription.WifiContext
import app.widget.domain.AppContextHolder2
import app.widget.domain.ContextHolder3
import app.widget.domain.ContextWrapper2
import app.widget.remote.WidgetRemoteSource
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioActivity
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.BottomDrawerType
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import trackerserver.TrackerServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AldaRioTest {
    private lateinit var server: TrackerServer
    private lateinit var context: Context
    private lateinit var api: FriendApi

    @Before
    fun setUp() {
        server = TrackerServer.start()
        System.setProperty("tracker.base.url", server.baseUrl())
        System.setProperty("cognito.url", server.baseUrl() + "cognito")
        System.setProperty("avatar.bucket.url", server.baseUrl() + "avatars")
        context = ApplicationProvider.getApplicationContext()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val prefs = UspPrefs(context)
        api = WidgetRemoteSource(ServiceContainer(ContextHolder3(context), AppContextHolder2(context), prefs, context))
    }

    @After
    fun tearDown() {
        System.clearProperty("tracker.base.url")
        System.clearProperty("cognito.url")
        System.clearProperty("avatar.bucket.url")
        server.stop()
        stopKoin()
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /** A friend on another device, already in my list (added by its share code). */
    private fun meWithOneFriend(): Int = runBlocking {
        val friend = api.findWidgetByAid("friend-device").data!!
        val repo = FriendRepo(api, UspPrefs(context), ContextWrapper2(context))
        repo.userCreate().first()
        assertEquals(0, AddFriendFlow(repo.observeUserId(), repo, friend.shareCode).first().code)
        friend.userId
    }

    /**
     * koin-compose 1.1.5 keeps the first Koin's root scope as the default of LocalKoinScope for the
     * whole JVM; every test here starts its own Koin, so koinInject() is pointed at it again.
     */
    @OptIn(KoinInternalApi::class)
    private fun pointComposeAtCurrentKoin() {
        val holder = Class.forName("androidx.compose.runtime.LazyValueHolder").getConstructor(Function0::class.java)
        val field = androidx.compose.runtime.CompositionLocal::class.java.getDeclaredField("defaultValueHolder")
        field.isAccessible = true
        field.set(LocalKoinScope, holder.newInstance({ GlobalContext.get().scopeRegistry.rootScope }))
        field.set(LocalKoinApplication, holder.newInstance({ GlobalContext.get() }))
    }

    /** Opens the friends screen the way AldaRioActivity.Navigator.launch does. */
    private fun startAldaRio(): AldaRioActivity {
        startKoin {
            androidContext(context)
            modules(AppModuleHolder.appModule, appModule, UiModuleHolder.uiModule, module { single { WifiContext(get()) } })
        }
        pointComposeAtCurrentKoin()
        val intent = Intent(context, AldaRioActivity::class.java).putExtras(Bundle().apply { putBoolean("ebsr", false) })
        return Robolectric.buildActivity(AldaRioActivity::class.java, intent).setup().get()
    }

    /** A wrong code typed in the sheet adds nobody and shows why; a right one adds the friend. */
    @Test
    fun friendsScreen_wrongCodeIsRefusedRightCodeAdds() {
        meWithOneFriend()
        val vm = startAldaRio().viewModel
        waitUntil { vm.state.value.friends?.size == 1 }
        vm.addFriendByCode("ZZZZZZ")
        waitUntil { vm.state.value.codeError != null && !vm.state.value.isLoading }
        assertEquals(context.getString(R.string.distance_code_invalid), vm.state.value.codeError)
        assertEquals(1, vm.state.value.friends?.size)

        // A second friend's real code adds it: the list is reloaded from the server.
        val second = runBlocking { api.findWidgetByAid("second-device").data!! }
        vm.addFriendByCode(second.shareCode)
        waitUntil { vm.state.value.friends?.size == 2 }
        assertTrue(vm.state.value.friends!!.any { it.id == second.userId })
    }
}
