package app.addfriend

import dto.DistanceExtraData
import dto.LocationPoint
import dto.MockSecondUserInfo
import dto.UserData
import java.time.Instant

/**
 * Same points as LoadMockDataShanghai, but the second user has signal 1 and networkType 0 instead
 * of 2 and 2. Battery stays at 2.
 */
internal class LoadMockDataShanghaiAltCounts(
    private val onUpdate: (DistanceDebugDto) -> Unit,
    private val state: DistanceDebugDto
) : () -> Unit {
    override fun invoke() {
        // Only the signal and network counts differ, so any change on screen comes from them.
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
                    batteryLevel = 2, signal = 1, networkType = 0,
                    location = TrackerInfo(latitude = "-117.9215491", longitude = "33.8120918"),
                )
            ),
            distanceUnit = KM,
            colorfulDistance = true,
        )
        // Only extraData is replaced, and the flags already set in state stay as they were.
        onUpdate(state.copy(extraData = extraData))
    }
}
