/*
 * Shows a full-screen Google map with the local user's and a friend's positions as avatar markers,
 * plus banners about GPS state and how fresh the friend's location is. onCreate reads the
 * launching intent: a debug type index fakes a banner or hint and skips loading and rendering,
 * otherwise data is fetched and every emission of the view model's uiState redraws markers and
 * banners. GPS provider state reaches the shared `_uiState` from three places: a one-off read in
 * onCreate, `gpsStateFlow` and a settings result in onActivityResult. `map` stays null until
 * something assigns it, and every map call is null-guarded, so updates before that only touch
 * views.
 */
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
import androidx.activity.addCallback
import androidx.core.view.WindowCompat
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import fendedor.ios.widget.topwidgets.databinding.ActivityMapBinding
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import analytics.Analytics
import preferences.PreferenceStore
import store.BillingItem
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
import app.map.MapDebugType
import app.map.MapHintDialog
import app.map.MapInsetsListener
import app.map.MapReadyListener
import app.map.MapRefreshClickListener
import dto.UserData
import dto.LocationPoint
import dto.MockSecondUserInfo
import kotlinx.coroutines.flow.update
import app.tracker.req.WidgetInfo
import org.koin.android.ext.android.inject
import app.storage.UspPrefs
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import java.time.Instant
import kotlin.math.max
import kotlin.math.min

class MapActivity : BaseActivity() {

    val viewModel by inject<MapViewModel>()
    private val preferences by inject<UspPrefs>()
    internal val widgetRepo by inject<WidgetRepo>()
    /**
     * Not thread-safe and has a side effect: the first access inflates the layout and calls
     * setContentView. In onCreate that first access is the insets listener line, so the content
     * view exists before any toast is touched.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMapBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val context by inject<Context>()
    private val imageLoader by inject<ImageLoader>()
    private val remoteConfig by inject<BillingItem>()
    private val locationTracker by inject<LocationContext>()

    /**
     * Cold flow: each collector registers its own receiver for the location mode broadcast. It
     * first emits the GPS provider's current state, then every value the receiver reports. When
     * the collector is cancelled, awaitClose disposes the LocationSubscription built from the same
     * receiver.
     */
    val gpsStateFlow = channelFlow {
        val gpsStatusReceiver = LocationReceiver {
            trySend(it)
        }

        val locationManager = locationTracker.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        trySend(isGPSEnable)
        locationTracker.context.registerReceiver(gpsStatusReceiver, IntentFilter("android.location.MODE_CHANGED"))

        val unregisterFn = LocationSubscription(locationTracker, gpsStatusReceiver)

        awaitClose(unregisterFn::dispose)
    }

    private val mapBottomSheet = MapHintDialog()

    var map: GoogleMap? = null

    /**
     * Picks a camera move from which points exist. With no points it does nothing, with one point
     * it centres on it, and with both it frames them. Two points more than the threshold apart
     * centre on the friend instead.
     */
    fun moveCameraToUsers(state: MapViewModel.UiState) {
        val myPoint = state.localUser.data?.coordinates
        val myLatLng = if (myPoint != null) MapViewModel.toLatLng(myPoint) else null
        val friendData = state.remoteUser
        val friendPoint = friendData.data?.location
        val friendLatLng = if (friendPoint != null) MapViewModel.toLatLng(friendPoint) else null

        if (myLatLng == null) {
            if (friendLatLng != null) {
                map?.moveCamera(CameraUpdateFactory.newLatLng(friendLatLng))
            }
        } else if (friendLatLng == null) {
            map?.moveCamera(CameraUpdateFactory.newLatLng(myLatLng))
        } else {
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
            // The `!!` re-reads the same two points already checked non-null above, to feed
            // distanceBetween.
            val myLocation = MapViewModel.toLatLng(state.localUser.data?.coordinates!!)
            val friendLocation = MapViewModel.toLatLng(friendData.data?.location!!)
            Location.distanceBetween(
                myLocation.latitude,
                myLocation.longitude,
                friendLocation.latitude,
                friendLocation.longitude,
                results,
            )

            // Users too far apart: focus on the friend only, otherwise frame both
            if (results[0] / 1000 > remoteConfig.source.getInt(5000, "distance_threshold")) {
                map?.moveCamera(CameraUpdateFactory.newLatLng(friendLatLng))
            } else {
                val googleMap = map
                if (googleMap != null) {
                    // Zero padding fits both points exactly to the map edges. newLatLngBounds
                    // without a size needs the map view to have been laid out already.
                    val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 0)
                    googleMap.moveCamera(cameraUpdate)
                }
            }
        }
    }

    /**
     * Only the first and last arguments are applied, each flag showing or hiding both of its
     * views. A single argument is applied twice, and an empty call throws from first(). INVISIBLE
     * keeps the hidden views' layout space.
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
        // Converts 0.5 dp to pixels for the avatar stroke; at density 2.0 this gives 1.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, .5f, context.resources.displayMetrics)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On request code 1, only RESULT_OK marks GPS as on and refreshes the banners. The hint
        // check runs whatever the result.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Writing `_uiState` also wakes the uiState collector from onCreate, which may
                // call updateWidgetState again with the same values.
                viewModel._uiState.update { it.copy(isGpsEnabled = true) }
                updateWidgetState(true, viewModel.uiState.value.remoteUser.data)
            }

            showHintIfNeeded()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logEvent("distance_map_show", null)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        // Transparent status bar and white (-1 is 0xFFFFFFFF) navigation bar, because the content
        // draws edge to edge and MapInsetsListener handles the insets.
        window.statusBarColor = 0
        window.navigationBarColor = -1

        binding.contentLayout.setOnApplyWindowInsetsListener(MapInsetsListener())

        // The extra is an index into MapDebugType.entries. Absent or -1 means no debug mode, and
        // an index outside the entries throws.
        val debugStateId = intent.getIntExtra("extra_debug_type", -1)
            .takeIf { it != -1 }
            ?.let { MapDebugType.entries[it] }
        // Each debug branch sets the banners by hand and yields true. That skips fetching data,
        // the first-run hint and the uiState rendering collector below, so the faked views are not
        // overwritten.
        val mockFriendUpdateStateDeeplinkRunning = when (debugStateId) {
            MapDebugType.SHOW_YOU_FRIEND_HAS_NOT_SELECT_YOU -> {
                binding.friendToast.visibility = View.VISIBLE
                binding.gpsToast.visibility = View.GONE

                binding.friendToastText.text = getString(R.string.add_to_show_friend_location)

                binding.avatarFriendToast.loadAvatar(viewModel.uiState.value.remoteUser.avatar, true, getStrokeWidthPx())
                true
            }

            MapDebugType.mockFriendActiveWidget -> {
                binding.friendToast.visibility = View.VISIBLE
                binding.gpsToast.visibility = View.GONE

                binding.friendToastText.text = getString(R.string.friend_location_not_updated)

                binding.avatarFriendToast.loadAvatar(viewModel.uiState.value.remoteUser.avatar, true, getStrokeWidthPx())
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

        if (!mockFriendUpdateStateDeeplinkRunning) {
            // Both ids fall back to 0 when the extras are missing. They are passed to
            // fetchWidgetData as app widget id first, then the other widget id.
            val myWidgetId = intent.getLongExtra("extra_my_widget_id", 0L)
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)

            lifecycleScope.launch {
                fetchWidgetData(appWidgetId, myWidgetId)
            }

            showHintIfNeeded()
        }

        val mapOptions = GoogleMapOptions()
        mapOptions.mapToolbarEnabled(false)
        mapOptions.zoomControlsEnabled(false)
        mapOptions.compassEnabled(false)
        mapOptions.tiltGesturesEnabled(false)
        mapOptions.mapType(GoogleMap.MAP_TYPE_NORMAL)
        mapOptions.useViewLifecycleInFragment(true)
        AppLogger.debug("mapOptions: $mapOptions")
        val mapFragment = SupportMapFragment.newInstance(mapOptions)

        // A failed commit is only logged. getMapAsync is still called on the detached fragment.
        try {
            supportFragmentManager.commit {
                replace(R.id.fragment_container, mapFragment)
            }
        } catch (e: Throwable) {
            AppLogger.error(e)
        }

        // Hand the callback to the map delegate, or queue it until the delegate exists
        val mapReadyListener = MapReadyListener(this)
        mapFragment.getMapAsync(mapReadyListener)

        // Seeds `isGpsEnabled` from the provider before the collectors start, so the first
        // rendered state already reflects the real GPS setting.
        viewModel._uiState.update {
            val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            it.copy(isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
        }

        lifecycleScope.launch {
            gpsStateFlow.collect { isEnabled ->
                viewModel._uiState.update { it.copy(isGpsEnabled = isEnabled) }
            }
        }

        // Back logs an event and opens the optional deeplink route through MainActivity2. The
        // activity finishes either way.
        onBackPressedDispatcher.addCallback(this) {
            Analytics.logEvent("distance_map_back", null)
            val deeplink = intent.getStringExtra("extra_deeplink_route")
            if (deeplink != null) {
                MainActivity2.openDeeplink(this@MapActivity, deeplink)
            }

            finish()
        }

        binding.locateButton.setOnClickListener(LocateClickListener(this))

        // Both base triples always carry false, and the chosen one is copied with true when views
        // are updated. Selection is by identity (===), so a second tap on the same photo clears
        // it. Example: tap boy, then girl: boy hides, girl shows. Tap girl again: both hide.
        val boyFilter = Triple(false, binding.boyFilterBackground, binding.boyFilterIcon)
        val girlFilter = Triple(false, binding.girlFilterBackground, binding.girlFilterIcon)
        var selectedFilter: Triple<Boolean, ImageView, ImageView>? = null

        binding.photoBoy.setOnClickListener {
            selectedFilter = if (selectedFilter === boyFilter) null else boyFilter
            updateFilterViews(boyFilter.copy(first = selectedFilter === boyFilter), girlFilter)
        }

        binding.photoGirl.setOnClickListener {
            selectedFilter = if (selectedFilter === girlFilter) null else girlFilter
            updateFilterViews(boyFilter, girlFilter.copy(first = selectedFilter === girlFilter))
        }

        binding.refreshAnimation.setOnClickListener(MapRefreshClickListener(this))

        // Prompts once each time the GPS flag turns false, including an initial false.
        // distinctUntilChanged stops other field changes in uiState from prompting again.
        viewModel.uiState
            .map { it.isGpsEnabled }
            .distinctUntilChanged()
            .filter { !it }
            .onEach {
                promptEnableGps(this@MapActivity)
            }
            .launchIn(lifecycleScope)

        if (!mockFriendUpdateStateDeeplinkRunning) {
            // Each state stops the refresh animation, updates the banners only once the remote
            // user has an id, then redraws the markers. Markers are redrawn by a suspend call, so
            // later states wait until it finishes.
            viewModel.uiState
                .onEach { state ->
                    binding.refreshAnimation.pauseAnimation()

                    if (state.remoteUser.id != null) {
                        val widgetInfo = state.remoteUser.data
                        updateWidgetState(state.isGpsEnabled, widgetInfo)
                    }

                    loadAvatarMarkers(state.localUser, state.remoteUser)
                }
                .launchIn(lifecycleScope)
        }
    }

    /**
     * The flag defaults to true, so the hint shows on first use. It is cleared only after show()
     * returns; if show() throws, the flag stays true and the hint is tried again next time.
     */
    private fun showHintIfNeeded() {
        val preference = preferences.prefs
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

    /**
     * Every caller passes the GPS enabled flag as `inCall`. The friend counts as updated when
     * `lastTime` is non-zero, and as recent when that epoch-second time is not before now minus
     * `update_time_threshold` seconds. Example with 1800: `lastTime` 600 s ago is recent, but 3600
     * s ago is not.
     */
    private fun updateWidgetState(
        inCall: Boolean,
        widgetInfo: MockSecondUserInfo?,
    ) {
        AppLogger.debug("widgetInfo: $widgetInfo")

        AppLogger.debug("widgetInfo?.lastTime: ${widgetInfo?.lastTime}")
        val hasFriendUpdated = widgetInfo != null && widgetInfo.lastTime != 0L
        val isFriendUpdateRecent =
            if (!hasFriendUpdated) {
                false
            } else {
                !(widgetInfo?.let { Instant.ofEpochSecond(it.lastTime) } ?: Instant.now())
                    .isBefore(
                        Instant.now().minusSeconds(
                            remoteConfig.source.getLong(
                                key = "update_time_threshold",
                                1800L,
                            )
                        )
                    )
            }
        AppLogger.debug("isFriendUpdateRecent: $isFriendUpdateRecent")

        // GPS off takes precedence: only the GPS banner shows, and tapping it is handled by
        // GpsToastClickListener.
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

                binding.avatarFriendToast.loadAvatar(viewModel.uiState.value.remoteUser.avatar, true, getStrokeWidthPx())
            }
        }
    }

    /**
     * Clears every marker, then re-adds one per user with a known position. The friend uses the
     * photoGirl views and the local user the photoBoy views. A null bitmap or a null map skips the
     * marker, but the avatar views still update.
     */
    private suspend fun loadAvatarMarkers(
        myData: UserData<LocationPoint>,
        friendData: UserData<MockSecondUserInfo>,
    ) {
        map?.let { googleMap ->
            googleMap.clear()
        }

        // Friend
        if (friendData.data?.location == null) {
            binding.photoGirl.visibility = View.GONE
            binding.photoGirlBackground.visibility = View.GONE
        } else {
            binding.photoGirl.visibility = View.VISIBLE
            binding.photoGirlBackground.visibility = View.VISIBLE

            // Avatars and the friend's location are read from the current uiState value, not from
            // the parameters, so they can come from a newer state than `friendData`.
            binding.photoGirl.loadAvatar(viewModel.uiState.value.remoteUser.avatar)

            imageLoader
                .loadBitmap(viewModel.uiState.value.remoteUser.avatar)
                ?.let { imageBitmap ->
                    viewModel.uiState.value.remoteUser.data?.location
                        ?.let {
                            val latLon = MapViewModel.toLatLng(it)
                            map?.let { googleMap ->
                                val markerOptions = MarkerOptions()
                                    .position(latLon)
                                    .icon(BitmapDescriptorFactory.fromBitmap(imageBitmap))
                                googleMap.addMarker(markerOptions)
                            }
                        }
                }
        }

        val myLocation = myData.data?.coordinates

        // Me
        if (myLocation == null) {
            binding.photoBoy.visibility = View.GONE
            binding.photoBoyBackground.visibility = View.GONE
        } else {
            binding.photoBoy.visibility = View.VISIBLE
            binding.photoBoyBackground.visibility = View.VISIBLE

            binding.photoBoy.loadAvatar(viewModel.uiState.value.localUser.avatar)

            imageLoader
                .loadBitmap(viewModel.uiState.value.localUser.avatar)
                ?.let { imageBitmap ->
                    map?.let { googleMap ->
                        val markerOptions = MarkerOptions()
                            .position(LatLng(myLocation.lat.toDouble(), myLocation.long.toDouble()))
                            .icon(BitmapDescriptorFactory.fromBitmap(imageBitmap))
                        googleMap.addMarker(markerOptions)
                    }
                }
        }
    }
}
