package fendedor.ios.widget.topwidgets

// AldaRio job (friends screen), started as AldaRioActivity.Navigator.launch does.

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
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
        ShadowChoreographer.setPaused(false)
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            wakeCompose()
            ShadowLooper.idleMainLooper(17, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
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
        // The screen's guide masks animate forever: frames come only as the clock moves (with
        // frames drawn at every idle, the main looper never gets idle).
        ShadowChoreographer.setPaused(true)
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

    /**
     * Manage friends: a friend's share link copied elsewhere is picked up when the screen gets the
     * focus back and opens the enter-code sheet with its code; submitting adds the friend. Then a
     * cropped picture and a new name are saved (the picture is uploaded to the avatar bucket first),
     * and a friend is deleted.
     */
    @Test
    fun friendsScreen_pastedLinkAddsFriend_renameUploadsAvatar_deleteRemoves() {
        val first = meWithOneFriend()
        val activity = startAldaRio()
        val vm = activity.viewModel
        waitUntil { vm.state.value.friends?.size == 1 }

        val second = runBlocking { api.findWidgetByAid("second-device").data!! }
        val clipboard = context.getSystemService(ClipboardManager::class.java)!!
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "Join me https://share.example/?share_code=${second.shareCode}&hl=en"))
        activity.onWindowFocusChanged(true)
        waitUntil { vm.state.value.incomingShareCode == second.shareCode }
        assertEquals(BottomDrawerType.ENTER_FRIEND_CODE, vm.state.value.drawerType)
        assertTrue(vm.state.value.isSheetVisible)
        assertTrue(clipboard.primaryClip == null || clipboard.primaryClip!!.getItemAt(0).text.isNullOrEmpty())
        vm.addFriendByCode(vm.state.value.incomingShareCode!!)
        waitUntil { vm.state.value.friends?.size == 2 }

        // The crop screen's result becomes my custom avatar, saved with a new name.
        val picture = File(context.cacheDir, "crop.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 9, 8, 7)) }
        vm.saveProfile(PurchaseInfo.CUSTOM, picture.path, "Alda")
        waitUntil { vm.state.value.profile.nickname == "Alda" }
        val key = server.avatars.keys.single()
        assertTrue(key, key.startsWith("public/UserAvatar") && key.contains("/${vm.state.value.profile.id}/avatar-"))
        assertEquals(server.baseUrl() + "avatars/" + key, vm.state.value.profile.avatar)
        val seen = runBlocking { api.getWidgetCount(first).data!!.list.single() }
        assertEquals("Alda" to vm.state.value.profile.avatar, seen.targetNickname to seen.targetHeadImg)

        vm.deleteFriend(first)
        waitUntil { vm.state.value.friends?.size == 1 }
        assertEquals(second.userId, vm.state.value.friends!!.single().id)
        assertTrue(runBlocking { api.getWidgetCount(first).data!!.list.isEmpty() })
    }
}
