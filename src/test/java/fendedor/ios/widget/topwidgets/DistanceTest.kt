/*
 * Exercises the friend and distance features end to end with runBlocking, against a TrackerServer
 * started fresh for each test. setUp points the "tracker.base.url", "cognito.url" and
 * "avatar.bucket.url" properties at that server, then builds UspPrefs, the API and the repo.
 * tearDown clears those properties, stops the server and stops Koin. The friend() helper registers
 * a second user directly through the API, while the tests reach their own user through flows keyed
 * on repo.observeUserId(). Assertions check the client side (UspPrefs, flow results) and the
 * server side: its recorded request paths, friend lists and stored avatars.
 */
package fendedor.ios.widget.topwidgets

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.jalrerex.MyWidgetEntity
import app.widget.domain.LocationSource
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import fendedor.ios.widget.topwidgets.work.UploadWidgetInfoForDistanceWorker
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import storage.CacheSettings
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import java.util.UUID
import java.util.concurrent.Executors
import app.api.ApiClient
import app.exception.UserIDNotExistException
import app.friend.AddFriendFlow
import app.friend.DeleteFriendFlow
import app.friend.FriendApi
import app.friend.FriendRepo
import app.friend.GetFriendsFlow
import app.friend.GetWidgetInfoFlow
import app.network.ServiceContainer
import app.storage.UspPrefs
import app.tracker.TrackerKind
import app.tracker.req.WidgetInfo
import app.widget.domain.AppContextHolder2
import app.widget.domain.ContextHolder3
import app.widget.domain.ContextWrapper2
import app.widget.remote.WidgetRemoteSource
import cognito.CognitoDeps
import cognito.CognitoHttpClient
import cognito.CredentialsStorage
import database.WidgetDatabase
import http.ConnectionChecker
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import trackerserver.TrackerServer

/**
 * Distance widget, friends and map, against the stand-in friend/tracker server
 * (stubs/tracker-server). Requests go the program's way: FriendRepo -> FriendApi (WidgetRemoteSource)
 * -> ServiceContainer's OkHttpClient with SecureRequestInterceptor; app.api.ApiUrls reads the
 * server's address from the system property "tracker.base.url".
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DistanceTest {
    /**
     * Each lateinit field is assigned in setUp, so every test gets a new server, preferences and
     * repo, and none may be read before setUp runs.
     */
    private lateinit var server: TrackerServer
    private lateinit var context: Context
    private lateinit var api: FriendApi
    private lateinit var prefs: UspPrefs
    private lateinit var repo: FriendRepo

    @Before
    fun setUp() {
        // The server must start before the properties below are set, because their values come
        // from server.baseUrl(). The "cognito" and "avatars" suffixes are appended straight to
        // that address, and the avatar test expects exactly that prefix in the returned upload
        // URL.
        server = TrackerServer.start()
        System.setProperty("tracker.base.url", server.baseUrl())
        System.setProperty("cognito.url", server.baseUrl() + "cognito")
        System.setProperty("avatar.bucket.url", server.baseUrl() + "avatars")
        context = ApplicationProvider.getApplicationContext()
        prefs = UspPrefs(context)
        // api and repo share one prefs instance, so the user and token that repo stores are the
        // same ones the direct api calls and the prefs assertions see.
        api = WidgetRemoteSource(ServiceContainer(ContextHolder3(context), AppContextHolder2(context), prefs, context))
        repo = FriendRepo(api, prefs, ContextWrapper2(context))
        // A non-empty secure ANDROID_ID lets repo.observeUserId() create a user; the device-id
        // test blanks it to get the opposite case.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    }

    /**
     * Clearing the three properties keeps a later test from reaching a server that has already
     * stopped.
     */
    @After
    fun tearDown() {
        System.clearProperty("tracker.base.url")
        System.clearProperty("cognito.url")
        System.clearProperty("avatar.bucket.url")
        server.stop()
        // Koin's context is global, so the one started by the upload-worker test must be stopped
        // before another test can call startKoin.
        org.koin.core.context.stopKoin()
    }

    /** The friend signs in on another device: its own user and share code. */
    private fun friend(): Pair<Int, String> = runBlocking {
        // The friend is looked up under the aid "friend-device" and comes back as a second user;
        // data!! fails the test if the server answers without data.
        val res = api.findWidgetByAid("friend-device").data!!
        res.userId to res.shareCode
    }

    @Test
    fun shareMyCode_createsUserAndStoresCodeAndToken() = runBlocking {
        // observeUserId below must answer from the stored id, because afterwards server.requests
        // has to hold the user/create path alone.
        val me = repo.userCreate().first()!!
        assertEquals(6, me.shareCode.length)
        // The signed-in user is kept for later requests, the token goes out as the "u" header.
        assertEquals(me.shareCode, prefs.loadUspData()!!.shareCode)
        assertEquals(me.token, prefs.prefs.getString("v1_usp_faut", ""))
        // A known user is not created again: observeUserId answers from the stored id.
        assertEquals(me.userId, repo.observeUserId().first())
        assertEquals(listOf("user/create"), server.requests)
    }

    @Test
    fun enterFriendCode_addsFriendToList_emptyAndWrongCodesRefused() = runBlocking {
        val (friendId, friendCode) = friend()
        // The empty and unknown codes must each fail with the server's own error code, and the
        // friends list must stay empty after both.
        val empty = AddFriendFlow(repo.observeUserId(), repo, "").first()
        assertEquals(TrackerServer.ERR_CODE_EMPTY, empty.code)
        val wrong = AddFriendFlow(repo.observeUserId(), repo, "ZZZZZZ").first()
        assertEquals(TrackerServer.ERR_CODE_UNKNOWN, wrong.code)
        assertNull(wrong.data)
        assertTrue(GetFriendsFlow(repo.observeUserId(), repo).first()!!.list.isEmpty())

        // Codes are sent upper-case, so a code typed in lower case is found too.
        val ok = AddFriendFlow(repo.observeUserId(), repo, friendCode.lowercase()).first()
        assertEquals(0, ok.code)
        val list = GetFriendsFlow(repo.observeUserId(), repo).first()!!
        assertEquals(listOf(friendId), list.list.map { it.targetId })
        // A user who has not renamed itself is expected to be listed as "User" followed by its id.
        assertEquals("User$friendId", list.list.single().targetNickname)
        // The friends-list response also carries my own share code, which must match the one
        // stored in prefs.
        assertEquals(prefs.loadUspData()!!.shareCode, list.shareCode)
    }

    @Test
    fun saveWidget_bindsFriendAndBothLocationsGiveTheDistance() = runBlocking {
        val (friendId, friendCode) = friend()
        AddFriendFlow(repo.observeUserId(), repo, friendCode).first()
        assertEquals(0, repo.bindWidget(friendId).first().code)

        // My location (Shanghai, People's Square) and my friend's (Zhengzhou, Erqi Tower).
        assertEquals(0, repo.putWidgetInfo(WidgetInfo.TrackerInfo("121.4737", "31.2304")).first().code)
        // The friend's position is posted under friendId with TrackerKind.FriendTracker, as the
        // friend's own device would report it.
        api.postComment(friendId, WidgetInfo.TrackerInfo("113.6654", "34.7579"), TrackerKind.FriendTracker)

        val res = GetWidgetInfoFlow(repo.observeUserId(), repo, friendId).first()
        assertEquals(0, res.code)
        val item = res.data!!.items.single()
        assertEquals(1, item.selfWidgetType) // the widget is bound to this friend
        val theirs = item.content as WidgetInfo.TrackerInfo
        assertEquals("34.7579", theirs.lat)
        // The widget shows the great-circle distance between the two points (DistanceWidgetBuilder
        // measures with Location.distanceBetween): Shanghai-Zhengzhou is about 830 km.
        val out = FloatArray(1)
        // TrackerInfo takes longitude first, but distanceBetween takes latitude first. So the
        // points are (31.2304, 121.4737) and (34.7579, 113.6654). The result in metres is divided
        // by 1000 and must fall between 800 and 860 km.
        Location.distanceBetween(31.2304, 121.4737, theirs.lat.toDouble(), theirs.long.toDouble(), out)
        assertTrue(out[0] / 1000 in 800f..860f)
    }

    @Test
    fun manageFriends_renameAndDelete() = runBlocking {
        val (friendId, friendCode) = friend()
        val me = repo.userCreate().first()!!
        AddFriendFlow(repo.observeUserId(), repo, friendCode).first()

        // Rename (and a new avatar address): the friend sees them in its list.
        assertEquals(0, repo.userUpdate("Alda", "https://img.example/alda.png").first().code)
        // getWidgetCount(friendId) returns the friend's list as the server holds it, so the rename
        // is checked from the friend's side.
        val seen = api.getWidgetCount(friendId).data!!.list.single()
        assertEquals(me.userId, seen.targetId)
        assertEquals("Alda", seen.targetNickname)
        assertEquals("https://img.example/alda.png", seen.targetHeadImg)

        // Delete: the friend leaves both lists; deleting again is refused.
        assertEquals(0, DeleteFriendFlow(repo.observeUserId(), repo, friendId).first().code)
        assertTrue(GetFriendsFlow(repo.observeUserId(), repo).first()!!.list.isEmpty())
        assertTrue(api.getWidgetCount(friendId).data!!.list.isEmpty())
        // Deleting a friend who is no longer in the list must return a non-zero code.
        assertNotEquals(0, DeleteFriendFlow(repo.observeUserId(), repo, friendId).first().code)
    }

    @Test
    fun noDeviceId_userIdNotExistEndsTheFlowWithoutARequest() = runBlocking {
        // Both the secure and the system id are blanked, so neither can supply a device identity.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "")
        Settings.System.putString(context.contentResolver, Settings.System.ANDROID_ID, "")
        // No secure id, no system id, no advertising id (no Play services): no user can be made.
        val error = runCatching { repo.observeUserId().first() }.exceptionOrNull()
        // UserIDNotExistException is used here as a single value that the thrown error must equal;
        // runCatching turns the throw into that value.
        assertEquals(UserIDNotExistException, error)
        // The failure has to happen before any network call, so the server records nothing.
        assertTrue(server.requests.isEmpty())
    }

    @Test
    fun avatarUpload_signedWithCognitoCredentialsThenSetAsHeadImage() = runBlocking {
        val (friendId, friendCode) = friend()
        AddFriendFlow(repo.observeUserId(), repo, friendCode).first()
        // prefs holds my user only after AddFriendFlow, because that flow created the user through
        // observeUserId.
        val me = prefs.loadUspData()!!
        val client = ConnectionChecker()
        // The uploader takes its credentials through CredentialsStorage over the same prefs, so
        // any credentials it stores can be read back from prefs.
        val uploader = WidgetDatabase(CognitoDeps(CredentialsStorage(prefs), CognitoHttpClient(client)), ApiClient(client))
        // The file content only has to round-trip: the server's stored bytes must equal what was
        // written here.
        val file = File(context.cacheDir, "avatar.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 1, 2, 3)) }

        // The key the profile sheet builds: public/UserAvatar/<userId>/avatar-<epoch second>.png
        val key = "public/UserAvatar/${me.userId}/avatar-1700000000.png"
        // uploadFile emits the public address, which is the server base, then "avatars/", then the
        // key.
        val url = uploader.uploadFile(key, file).first()
        assertEquals(server.baseUrl() + "avatars/" + key, url)
        assertTrue(server.avatars[key]!!.contentEquals(file.readBytes()))
        // Cognito was asked once; the credentials are kept and reused for the next upload.
        assertTrue(prefs.prefs.getString("v1_usp_amz_cj", "").contains("SessionToken"))
        uploader.uploadFile(key, file).first()
        assertEquals(2, server.requests.count { it == "cognito" })

        // The uploaded address becomes my head image, and the friend's list must then show it for
        // me.
        assertEquals(0, repo.userUpdate(me.nickname, url).first().code)
        assertEquals(url, api.getWidgetCount(friendId).data!!.list.single().targetHeadImg)
    }

    /** The periodic upload (BaseApp schedules it every 15 minutes). */
    private fun uploadWorker(): UploadWidgetInfoForDistanceWorker {
        // The parameters are built by hand: a random id, empty input data, no tags, default
        // runtime extras, run attempt 1 and generation 0, with single-thread executors and the
        // default worker factory.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
            Executors.newSingleThreadExecutor(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()),
            WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> androidx.work.impl.utils.futures.SettableFuture.create<Void>() },
            { _, _, _ -> androidx.work.impl.utils.futures.SettableFuture.create<Void>() },
        )
        // Each call builds a new worker with a new id, so the test can run doWork twice.
        return UploadWidgetInfoForDistanceWorker(context, params)
    }

    @Test
    fun uploadWorker_sendsMyLocationOnlyWhileADistanceWidgetExists() = runBlocking {
        // An in-memory database leaves no widget rows behind between tests; main-thread queries
        // are allowed because doWork runs on the test thread inside runBlocking.
        val db = Room.inMemoryDatabaseBuilder(context, WidgetRepo::class.java).allowMainThreadQueries().build()
        // The worker is built from only the context and the parameters, so the test registers the
        // database, repo, LocationSource and CacheSettings in Koin before any doWork call.
        startKoin {
            modules(module {
                single { db }
                single { repo }
                single { LocationSource(context) }
                single { CacheSettings(context) }
            })
        }
        val (friendId, friendCode) = friend()
        AddFriendFlow(repo.observeUserId(), repo, friendCode).first()
        val me = prefs.loadUspData()!!
        // Coarse permission, an enabled network provider and a simulated fix in Shanghai give the
        // worker a location to report.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(context.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        locations.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 31.2304
            longitude = 121.4737
        })

        // No distance widget on the home screen: nothing is sent.
        assertEquals(ListenableWorker.Result.success(), uploadWorker().doWork())
        assertFalse(server.requests.contains("widget/put"))

        // A single Distance row in the widget table is enough to make the next run upload.
        db.myWidgetDao().insert(
            MyWidgetEntity(type = WidgetType.Distance, style = "DEFAULT", size = WidgetSize.MEDIUM, extraData = null)
        )
        assertEquals(ListenableWorker.Result.success(), uploadWorker().doWork())
        // My friend's widgets now read my position.
        val seen = api.loadWidgetFeed(friendId, me.userId, TrackerKind.FriendTracker).data!!.items.single()
        val info = seen.content as WidgetInfo.TrackerInfo
        assertEquals("31.2304", info.lat)
        assertEquals("121.4737", info.long)
        // The database is closed here, inside the test, because teardown does not close it.
        db.close()
    }
}
