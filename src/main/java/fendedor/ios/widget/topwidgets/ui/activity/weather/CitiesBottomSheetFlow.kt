/*
 * Shows the city search sheet and turns its callbacks into WeatherSearchResult values sent on the
 * caller's producer channel. Before the sheet is shown, it is set up with the current location
 * permission and the locating status. The producer then suspends in awaitClose until the channel
 * is closed.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import app.permission.SearchCallbacks
import app.vivo.PermissionType
import permission.PermissionUtils
import app.weather.coroutines.CityWithCoord
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

/**
 * 城市选择抽屉的回调流转换
 * 将城市选择的回调转换为Flow
 */
class CitiesBottomSheetFlow(
    private val activity: AddWeatherActivity
) {
    suspend fun ProducerScope<WeatherSearchResult>.run() {
        val permissions = PermissionType.LOCATION_COARSE.getPermissions()
        val permissionStates = PermissionUtils.getPermissionStates(activity, permissions)
        // One granted entry among the coarse-location permissions is enough to mark the sheet as
        // permitted.
        val hasLocationPermission = permissionStates.any { PermissionUtils.isGranted(it) }
        
        val listener = object : SearchCallbacks {
            override fun onItemSelected(city: CityWithCoord) {
                // trySend does not suspend, so a value the channel cannot accept is dropped. The
                // sheet is dismissed either way.
                trySend(WeatherSearchResult.CityResult(city))
                activity.addressPaging.value.dismissSafely()
            }

            override fun onTextChanged(searchWord: String) {
                activity.viewModel.setSearchWord(searchWord)
            }

            override fun onClear() {
                // This runs in a launched coroutine because the permission check suspends. The
                // sheet closes only when permission is granted, so a denial leaves it open.
                launch {
                    val granted = activity.checkLocationPermission()
                    trySend(WeatherSearchResult.PermissionResult(granted))
                    if (granted) {
                        activity.addressPaging.value.dismissSafely()
                    }
                }
            }
        }
        
        activity.addressPaging.value.apply {
            setSearchText("")
            setPermissionGranted(hasLocationPermission)
            isLocating(activity.viewModel.uiState.value.citiesLocationStatus)
            setSearchCallbacks(listener)
            show(activity.supportFragmentManager)
        }
        
        // Keeps the producer alive so that later callbacks can still send.
        awaitClose()
    }
}
