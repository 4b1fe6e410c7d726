/*
 * Defines the extra data a widget can carry as an event payload, in four serializable variants:
 * weather for one city, distance between the user and a friend, a photo slideshow, and a device
 * status panel. Because the interface is sealed and @Serializable, kotlinx.serialization handles
 * it polymorphically and tells the variants apart by a class discriminator.
 */
package dto

import app.subscription.BatteryStatus
import app.tracker.DistanceUnit
import app.weather.coroutines.CityWithCoord
import kotlinx.serialization.Serializable
import weather.dto.CurrentWeather
import weather.dto.DailyWeather
import weather.dto.HourlyWeather
import weather.dto.WeatherUnit

@Serializable
sealed interface WidgetExtraData : EventPayload {
    @Serializable
    data class WeatherWidgetExtraData(
        val coordinate: CityWithCoord,
        val weatherUnit: WeatherUnit,
        val currentWeather: CurrentWeather,
        val hourlyWeather: HourlyWeather,
        val dailyWeather: DailyWeather
    ) : WidgetExtraData {
        /**
         * Declared in the body, so it is left out of equals, hashCode and toString, and copy()
         * recomputes it from the new currentWeather.
         */
        val id: Long = currentWeather.cityId

        // just for mock
        var isMock: Boolean = false

        /**
         * An empty companion lets extension functions be declared on Companion.
         */
        companion object {}
    }

    @Serializable
    data class DistanceExtraData(
        val mine: UserData<LocationPoint>,
        val friend: UserData<MockSecondUserInfo>,
        val unit: DistanceUnit,
        val loadingData: Boolean = true
    ) : WidgetExtraData {
        companion object
    }

    @Serializable
    data class PhotoWidgetExtraData(
        val photoList: List<Photo>,
        val refreshInterval: Int,
        val playingIndex: Int = 0,
        val lastRemainedTime: Long = 0L
    ) : WidgetExtraData {
        @Serializable
        data class Photo(
            val id: Long,
            val fileName: String,
            val path: String,
            val originalPath: String? = path,
            val cutPath: String? = null,
            val cutMatrixStr: String? = null
        ) {
            companion object {}
        }

        companion object {}
    }

    @Serializable
    data class XPanelWidgetExtraData(
        val batteryPercent: Int,
        val batteryStatus: BatteryStatus,
        val usedDiskSize: String,
        val allDiskSize: String,
        val usedOfDiskPercent: Int,
        val isBluetoothEnabled: Boolean,
        val isWifiEnabled: Boolean,
        val isCellularEnabled: Boolean,
        val isFlashlightOn: Boolean
    ) : WidgetExtraData {
        companion object {}
    }

    companion object {}
}
