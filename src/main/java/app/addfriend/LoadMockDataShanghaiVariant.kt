package app.addfriend

import dto.DistanceExtraData
import dto.LocationPoint
import dto.MockSecondUserInfo
import dto.UserData
import java.time.Instant

/**
 * Same users and points as LoadMockDataShanghai. The only difference is enableLight = true on the
 * second user's point.
 */
internal class LoadMockDataShanghaiVariant(
    private val onUpdate: (DistanceDebugDto) -> Unit,
    private val state: DistanceDebugDto
) : () -> Unit {
    override fun invoke() {
        // Compare this output with LoadMockDataShanghai to isolate the effect of the light flag.
        val extraData = DistanceExtraData(
            userInfo1 = UserData(uid = 1000010, displayName = "Mock1", avatarId = "DEFAULT_BOY",
                locationPoint = LocationPoint(
                    timestamp = Instant.now().epochSecond.toInt(),
                    location = TrackerInfo(latitude = "121.5283233", longitude = "31.1876761")
                )
            ),
            userInfo2 = UserData(uid = 1000010, displayName = "Mock2", avatarId = "DEFAULT_GIRL",
                locationPoint = MockSecondUserInfo(
                    timestamp = Instant.now().epochSecond.toInt(),
                    batteryLevel = 2, signal = 2, networkType = 2,
                    location = TrackerInfo(latitude = "-117.9215491", longitude = "33.8120918"),
                    enableLight = true,
                ),
            ),
            distanceUnit = KM,
            colorfulDistance = true,
        )
        // Only extraData is replaced, and the flags already set in state stay as they were.
        onUpdate(state.copy(extraData = extraData))
    }
}
