package app.addfriend

import dto.DistanceExtraData
import dto.LocationPoint
import dto.MockSecondUserInfo
import dto.UserData
import java.time.Instant

/**
 * Loads two users whose points almost coincide. Both timestamps are the current time, so the data
 * reads as fresh.
 */
internal class LoadMockDataZhengzhou(
    private val onUpdate: (DistanceDebugDto) -> Unit,
    private val state: DistanceDebugDto
) : () -> Unit {
    override fun invoke() {
        // The second point differs from the first only in its first value, 113.5363990 against
        // 113.5363951, a gap of 0.0000039.
        val extraData = DistanceExtraData(
            userInfo1 = UserData(uid = 1000010, displayName = "Mock1", avatarId = "DEFAULT_BOY",
                locationPoint = LocationPoint(
                    timestamp = Instant.now().epochSecond.toInt(),
                    location = TrackerInfo(latitude = "113.5363951", longitude = "34.8068")
                )
            ),
            userInfo2 = UserData(uid = 1000010, displayName = "Mock2", avatarId = "DEFAULT_GIRL",
                locationPoint = MockSecondUserInfo(
                    timestamp = Instant.now().epochSecond.toInt(),
                    batteryLevel = 2, signal = 2, networkType = 2,
                    location = TrackerInfo(latitude = "113.5363990", longitude = "34.8068"),
                )
            ),
            distanceUnit = KM,
            colorfulDistance = true,
        )
        // Only extraData is replaced, and the flags already set in state stay as they were.
        onUpdate(state.copy(extraData = extraData))
    }
}
