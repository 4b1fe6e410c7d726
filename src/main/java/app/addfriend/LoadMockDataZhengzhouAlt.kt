package app.addfriend

import dto.DistanceExtraData
import dto.LocationPoint
import dto.MockSecondUserInfo
import dto.UserData
import java.time.Instant

/**
 * Loads two users a short distance apart. Both timestamps are taken at call time.
 */
internal class LoadMockDataZhengzhouAlt(
    private val onUpdate: (DistanceDebugDto) -> Unit,
    private val state: DistanceDebugDto
) : () -> Unit {
    override fun invoke() {
        // The second point differs by 0.153841 in the first value (113.6902361 - 113.5363951) and
        // by 0.032246 in the second (34.8068 - 34.774554).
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
                    location = TrackerInfo(latitude = "113.6902361", longitude = "34.774554"),
                )
            ),
            distanceUnit = KM,
            colorfulDistance = true,
        )
        // Only extraData is replaced, and the flags already set in state stay as they were.
        onUpdate(state.copy(extraData = extraData))
    }
}
