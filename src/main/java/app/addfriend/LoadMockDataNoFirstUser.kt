package app.addfriend

import dto.DistanceExtraData
import dto.MockSecondUserInfo
import dto.UserData
import java.time.Instant

/**
 * The first user has no location point at all, while the second keeps a full point with the
 * current time.
 */
internal class LoadMockDataNoFirstUser(
    private val onUpdate: (DistanceDebugDto) -> Unit,
    private val state: DistanceDebugDto
) : () -> Unit {
    override fun invoke() {
        // A null locationPoint for userInfo1 covers a pair where only one position is known.
        val extraData = DistanceExtraData(
            userInfo1 = UserData(uid = 1000010, displayName = "Mock1", avatarId = "DEFAULT_BOY",
                locationPoint = null
            ),
            userInfo2 = UserData(uid = 1000010, displayName = "Mock2", avatarId = "DEFAULT_GIRL",
                locationPoint = MockSecondUserInfo(
                    timestamp = Instant.now().epochSecond.toInt(),
                    batteryLevel = 2, signal = 2, networkType = 2,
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
