package fendedor.ios.widget.topwidgets.ui.activity.map

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import base.handleBackPressed
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import fendedor.ios.widget.topwidgets.databinding.ActivityMapBinding
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import com.solrelix.baselib.utils.ViewBindingUtil
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import common.Analytics
import common.PreferenceStore
import config.BillingItem
import app.vivo.ErrorLogger
import extensions.loadAvatar
import extensions.promptEnableGps
import app.subscription.LocationContext
import app.subscription.LocationReceiver
import app.subscription.LocationSubscription
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.AppLogger
import mapui.GpsToastClickListener
import mapui.ImageLoader
import mapui.LocateClickListener
import mapui.MapDebugType
import app.map.MapHintDialog
import app.map.MapInsetsListener
import app.map.MapReadyListener
import app.map.MapRefreshClickListener
import dto.UserData
import model.UserInfo
import app.tracker.req.WidgetInfo
import org.koin.android.ext.android.inject
import app.storage.UspPrefs
import app.view.traversal.H_2
import app.view.traversal.S0_2
import app.view.traversal.l0_2
import java.time.Instant
import kotlin.math.max
import kotlin.math.min

class MapActivity : BaseActivity() {

    private val viewModel by inject<MapViewModel>()
    private val preferences by inject<UspPrefs>()
    private val widgetRepo by inject<WidgetRepo>()
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ViewBindingUtil.inflate<ActivityMapBinding>(layoutInflater).also { setContentView(it.root) }
    }
    private val context by inject<Context>()
    private val imageLoader by inject<ImageLoader>()
    private val remoteConfig by inject<BillingItem>()
    private val locationTracker by inject<LocationContext>()

    val gpsStateFlow = channelFlow {
        val gpsStatusReceiver = LocationReceiver {
            // trySend does not suspend, so it can be called from the receiver callback.
            trySend(it)
        }

        val locationManager = locationTracker.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // The current provider state is sent before registering, so collectors get a value even if
        // no mode change is ever broadcast.
        trySend(isGPSEnable)
        locationTracker.context.registerReceiver(gpsStatusReceiver, IntentFilter("android.location.MODE_CHANGED"))

        val unregisterFn = LocationSubscription(locationTracker, gpsStatusReceiver)

        // When the collector is cancelled, the subscription is disposed, so the receiver does not
        // outlive the flow.
        awaitClose(unregisterFn::dispose)
    }

    private val mapBottomSheet = MapHintDialog()

    var map: S.f_2? = null

    fun moveCameraToUsers(state: MapViewModel.UiState) {
        val myPoint = state.myData.info?.location
        val myLatLng = if (myPoint != null) viewModel.toLatLng(myPoint) else null
        val friendData = state.friendData
        val friendPoint = friendData.info?.location
        val friendLatLng = if (friendPoint != null) viewModel.toLatLng(friendPoint) else null

        if (myLatLng == null) {
            if (friendLatLng != null) {
                map?.c(S.e_2.d(friendLatLng))
            }
        } else if (friendLatLng == null) {
            map?.c(S.e_2.d(myLatLng))
        } else {
            // The bounds need a true southwest/northeast corner pair, so each coordinate takes the
            // min or max of the two points rather than assuming either user's position.
            val southwest = LatLng(
                min(myLatLng.latitude, friendLatLng.latitude),
                min(myLatLng.longitude, friendLatLng.longitude),
            )
            val northeast = LatLng(
                max(myLatLng.latitude, friendLatLng.latitude),
                max(myLatLng.longitude, friendLatLng.longitude),
            )
            val bounds = LatLngBounds(southwest, northeast)
            val results = FloatArray(3)
            // This branch is reached only when both locations were non-null above, so the two !!
            // here hold.
            val myLocation = viewModel.toLatLng(state.myData.info?.location!!)
            val friendLocation = viewModel.toLatLng(friendData.info?.location!!)
            Location.distanceBetween(
                myLocation.latitude,
                myLocation.longitude,
                friendLocation.latitude,
                friendLocation.longitude,
                results,
            )

            // Users too far apart: focus on the friend only, otherwise frame both
            if (results[0] / 1000 > remoteConfig.config.getInt(5000, "distance_threshold")) {
                map?.c(S.e_2.d(friendLatLng))
            } else {
                val googleMap = map
                if (googleMap != null) {
                    val cameraUpdate: U8.b_2 = try {
                        val cameraUpdateFactory = S.e_2.a
                        Preconditions.checkNotNull(cameraUpdateFactory, "CameraUpdateFactory is not initialized")
                        val update: U8.b_2 = cameraUpdateFactory.z(bounds)
                        Preconditions.checkNotNull(update)
                        update
                    } catch (e: RemoteException) {
                        throw Z8.e_2(e)
                    }
                    try {
                        (googleMap.a as Y8.b_2).o(cameraUpdate)
                    } catch (e: RemoteException) {
                        throw Z8.e_2(e)
                    }
                }
            }
        }
    }

    /**
     * Only the first and last entries are applied, which covers both filters when exactly two are
     * passed. An empty call throws from first().
     */
    fun updateFilterViews(vararg filters: Triple<Boolean, ImageView, ImageView>) {
        val firstFilter = filters.first()
        val lastFilter = filters.last()

        when (firstFilter.first) {
            true -> {
                firstFilter.second.visibility = View.VISIBLE
                firstFilter.third.visibility = View.VISIBLE
            }

            false -> {
                firstFilter.second.visibility = View.INVISIBLE
                firstFilter.third.visibility = View.INVISIBLE
            }
        }

        when (lastFilter.first) {
            true -> {
                lastFilter.second.visibility = View.VISIBLE
                lastFilter.third.visibility = View.VISIBLE
            }

            false -> {
                lastFilter.second.visibility = View.INVISIBLE
                lastFilter.third.visibility = View.INVISIBLE
            }
        }
    }

    fun getStrokeWidthPx(): Float {
        // 0.5 dp converted for the current density. At density 3.0 this is 1.5 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, .5f, context.resources.displayMetrics)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // GPS is treated as enabled from the OK result alone, and the widget toasts are
                // refreshed straight away.
                viewModel.updateState { it.copy(isGpsEnabled = true) }
                updateWidgetState(true, viewModel.uiState.value.friendData.info)
            }

            // The hint check runs whether or not the result was OK.
            showHintIfNeeded()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logEvent("distance_map_show", null)

        l0_2.a(window, false)
        val keyboardController = H_2(window.decorView)
        (if (Build.VERSION.SDK_INT >= 30) S0_2.d_2(window, keyboardController) else S0_2.c_2(window, keyboardController))
            .c(true)
        // 0 is fully transparent. -1 is opaque white (0xFFFFFFFF).
        window.statusBarColor = 0
        window.navigationBarColor = -1

        binding.contentLayout.setOnApplyWindowInsetsListener(MapInsetsListener())

        // A missing extra (-1) means normal mode. Any other value indexes MapDebugType.entries
        // directly, and an out-of-range index throws.
        val debugStateId = intent.getIntExtra("extra_debug_type", -1)
            .takeIf { it != -1 }
            ?.let { MapDebugType.entries[it] }
        val mockFriendUpdateStateDeeplinkRunning = when (debugStateId) {
            MapDebugType.SHOW_YOU_FRIEND_HAS_NOT_SELECT_YOU -> {
                binding.friendToast.visibility = View.VISIBLE
                binding.gpsToast.visibility = View.GONE

                binding.friendToastText.text = getString(R.string.add_to_show_friend_location)

                binding.avatarFriendToast.loadAvatar(viewModel.uiState.value.friendData.avatarUrl, true, getStrokeWidthPx())
                true
            }

            MapDebugType.mockFriendActiveWidget -> {
                binding.friendToast.visibility = View.VISIBLE
                binding.gpsToast.visibility = View.GONE

                binding.friendToastText.text = getString(R.string.friend_location_not_updated)

                binding.avatarFriendToast.loadAvatar(viewModel.uiState.value.friendData.avatarUrl, true, getStrokeWidthPx())
                true
            }

            MapDebugType.mockMapBoxPermissionBtn -> {
                binding.friendToast.visibility = View.GONE
                binding.gpsToast.visibility = View.VISIBLE
                true
            }

            MapDebugType.mockMapBoxHint -> {
                binding.friendToast.visibility = View.GONE
                binding.gpsToast.visibility = View.GONE
                try {
                    mapBottomSheet.show(supportFragmentManager, "MapBottomSheetDialog")
                } catch (e: Throwable) {
                    ErrorLogger.report(null, e)
                }

                true
            }

            null -> false
        }

        // While a debug mock is running, data loading and the state-driven toasts are skipped so
        // the mocked views are not overwritten.
        if (!mockFriendUpdateStateDeeplinkRunning) {
            val myWidgetId = intent.getLongExtra("extra_my_widget_id", 0L)
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)

            lifecycleScope.launch {
                viewModel.loadWidgetData(widgetRepo, appWidgetId, myWidgetId)
            }

            showHintIfNeeded()
        }

        val mapOptions = GoogleMapOptions()
        mapOptions.F = false
        mapOptions.z = false
        mapOptions.D = false
        mapOptions.C = false
        mapOptions.c = 1
        mapOptions.b = true
        AppLogger.debug("mapOptions: $mapOptions")
        val mapFragment = X8.e_2.W(mapOptions)

        // A failed fragment commit is only logged. The activity stays open without the map
        // fragment.
        try {
            supportFragmentManager.commit {
                replace(R.id.frameLayout, mapFragment)
            }
        } catch (e: Throwable) {
            AppLogger.error(e)
        }

        // Hand the callback to the map delegate, or queue it until the delegate exists
        val mapReadyListener = MapReadyListener(this)
        Preconditions.checkMainThread("getMapAsync must be called on the main thread.")
        val lifecycleDelegate = mapFragment.q0
        val mapFragmentDelegate = lifecycleDelegate.a
        if (mapFragmentDelegate != null) {
            try {
                (mapFragmentDelegate as X8.h_2).b.a0(X8.g_2(mapReadyListener))
            } catch (e: RemoteException) {
                throw Z8.e_2(e)
            }
        } else {
            lifecycleDelegate.h.add(mapReadyListener)
        }

        // The GPS state is seeded synchronously so the first UI state already reflects the
        // provider before the flow emits.
        viewModel.updateState {
            val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            it.copy(isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
        }

        lifecycleScope.launch {
            gpsStateFlow.collect { isEnabled ->
                viewModel.updateState { it.copy(isGpsEnabled = isEnabled) }
            }
        }

        handleBackPressed {
            Analytics.logEvent("distance_map_back", null)
            // The deeplink is opened before finish() so the route is started while this activity
            // still exists.
            val deeplink = intent.getStringExtra("extra_deeplink_route")
            if (deeplink != null) {
                MainActivity2.openDeeplink(this@MapActivity, deeplink)
            }

            finish()
        }

        binding.locateButton.setOnClickListener(LocateClickListener(this))

        val boyFilter = Triple(false, binding.boyFilterBackground, binding.boyFilterIcon)
        val girlFilter = Triple(false, binding.girlFilterBackground, binding.girlFilterIcon)
        var selectedFilter: Triple<Boolean, ImageView, ImageView>? = null

        binding.photoBoy.setOnClickListener {
            // Filters are compared by identity. Tapping the selected filter again clears the
            // selection. Only a copy carries true, so boyFilter and girlFilter keep false and at
            // most one filter is shown at a time.
            selectedFilter = if (selectedFilter === boyFilter) null else boyFilter
            updateFilterViews(boyFilter.copy(first = selectedFilter === boyFilter), girlFilter)
        }

        binding.photoGirl.setOnClickListener {
            selectedFilter = if (selectedFilter === girlFilter) null else girlFilter
            updateFilterViews(boyFilter, girlFilter.copy(first = selectedFilter === girlFilter))
        }

        binding.refreshAnimation.setOnClickListener(MapRefreshClickListener(this))

        // distinctUntilChanged plus the filter prompts only when GPS becomes disabled (or starts
        // disabled), not on every state emission.
        viewModel.uiState
            .map { it.isGpsEnabled }
            .distinctUntilChanged()
            .filter { !it }
            .onEach {
                promptEnableGps(this@MapActivity)
            }
            .launchIn(lifecycleScope)

        // Same guard as above. Otherwise every state emission would reset the mocked toasts and
        // markers.
        if (!mockFriendUpdateStateDeeplinkRunning) {
            viewModel.uiState
                .onEach { state ->
                    binding.refreshAnimation.pauseAnimation()

                    if (state.friendData.id != null) {
                        val widgetInfo = state.friendData.info
                        updateWidgetState(state.isGpsEnabled, widgetInfo)
                    }

                    loadAvatarMarkers(state.myData, state.friendData)
                }
                .launchIn(lifecycleScope)
        }
    }

    private fun showHintIfNeeded() {
        val preference = preferences.store
        // The flag defaults to true, so the hint appears on first visit. It is cleared only after
        // show() returns, so a failed show is retried next time.
        if (preference.sharedPreferences.getBoolean("v1_usp_mpcp", true)) {
            try {
                Analytics.logEvent("distance_map_hint_show", null)
                mapBottomSheet.show(supportFragmentManager, "MapBottomSheetDialog")

                PreferenceStore.putBoolean(store = preference, key = "v1_usp_mpcp", value = false)
            } catch (e: Throwable) {
                ErrorLogger.report(null, e)
            }
        }
    }

    private fun updateWidgetState(
        inCall: Boolean,
        widgetInfo: WidgetInfo?,
    ) {
        AppLogger.debug("widgetInfo: $widgetInfo")

        AppLogger.debug("widgetInfo?.lastUpdateTime: ${widgetInfo?.lastUpdateTime}")
        // An updateCount of 0 means the friend has never updated, which selects the "add to show"
        // text instead of the "not updated" text.
        val hasFriendUpdated = widgetInfo != null && widgetInfo.updateCount != 0
        val isFriendUpdateRecent =
            if (!hasFriendUpdated) {
                false
            } else {
                // lastUpdateTime is read as epoch seconds. An update counts as recent unless it is
                // older than now minus update_time_threshold (default 1800 s). With the default,
                // an update 1200 s ago is recent and 2400 s ago is not.
                !(widgetInfo?.let { Instant.ofEpochSecond(it.lastUpdateTime.toLong()) } ?: Instant.now())
                    .isBefore(
                        Instant.now().minusSeconds(
                            remoteConfig.config.getLong(
                                key = "update_time_threshold",
                                1800L,
                            )
                        )
                    )
            }
        AppLogger.debug("isFriendUpdateRecent: $isFriendUpdateRecent")

        // With GPS off, only the GPS toast shows and the friend toast is hidden whatever the
        // friend's state.
        if (!inCall) {
            binding.friendToast.visibility = View.GONE
            binding.gpsToast.visibility = View.VISIBLE

            binding.gpsToast.setOnClickListener(GpsToastClickListener(this))
        } else {
            binding.gpsToast.visibility = View.GONE

            // Friend location is recent, nothing to show
            if (hasFriendUpdated && isFriendUpdateRecent) {
                binding.friendToast.visibility = View.GONE
            } else {
                binding.friendToast.visibility = View.VISIBLE

                if (!hasFriendUpdated) {
                    binding.friendToastText.text = getString(R.string.add_to_show_friend_location)
                } else {
                    binding.friendToastText.text = getString(R.string.friend_location_not_updated)
                }

                binding.avatarFriendToast.loadAvatar(viewModel.uiState.value.friendData.avatarUrl, true, getStrokeWidthPx())
            }
        }
    }

    private suspend fun loadAvatarMarkers(
        myData: UserData<UserInfo>,
        friendData: UserData<WidgetInfo>,
    ) {
        // This runs on every state emission, so the map is cleared first and each run starts
        // without the previous run's markers.
        map?.let { googleMap ->
            try {
                (googleMap.a as Y8.b_2).clear()
            } catch (e: RemoteException) {
                throw Z8.e_2(e)
            }
        }

        // Friend
        if (friendData.info?.location == null) {
            binding.photoGirl.visibility = View.GONE
            binding.photoGirlBackground.visibility = View.GONE
        } else {
            binding.photoGirl.visibility = View.VISIBLE
            binding.photoGirlBackground.visibility = View.VISIBLE

            // The avatar comes from the current uiState value, not the friendData parameter.
            binding.photoGirl.loadAvatar(viewModel.uiState.value.friendData.avatarUrl)

            // A marker is added only when both the bitmap loads and the map is set. A null bitmap
            // leaves just the avatar view.
            imageLoader
                .loadBitmap(viewModel.uiState.value.friendData.avatarUrl)
                ?.let { imageBitmap ->
                    viewModel.uiState.value.friendData.info?.location
                        ?.let {
                            val latLon = viewModel.toLatLng(it)
                            map?.let { googleMap ->
                                val markerOptions = Z8.b_2()
                                markerOptions.a = latLon
                                markerOptions.d = L.l.a(imageBitmap)
                                markerOptions.C = true
                                googleMap.b(markerOptions)
                            }
                        }
                }
        }

        val myLocation = myData.info?.location

        // Me
        if (myLocation == null) {
            binding.photoBoy.visibility = View.GONE
            binding.photoBoyBackground.visibility = View.GONE
        } else {
            binding.photoBoy.visibility = View.VISIBLE
            binding.photoBoyBackground.visibility = View.VISIBLE

            binding.photoBoy.loadAvatar(viewModel.uiState.value.myData.avatarUrl)

            imageLoader
                .loadBitmap(viewModel.uiState.value.myData.avatarUrl)
                ?.let { imageBitmap ->
                    map?.let { googleMap ->
                        val markerOptions = Z8.b_2()
                        markerOptions.a = LatLng(myLocation.latitude.toDouble(), myLocation.longitude.toDouble())
                        markerOptions.d = L.l.a(imageBitmap)
                        markerOptions.C = true
                        googleMap.b(markerOptions)
                    }
                }
        }
    }
}
