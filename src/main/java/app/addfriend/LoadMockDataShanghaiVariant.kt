package app.addfriend

import app.tracker.DistanceUnit.KM
import app.tracker.req.WidgetInfo.TrackerInfo
import dto.WidgetExtraData.DistanceExtraData
import dto.LocationPoint
import dto.MockSecondUserInfo
import dto.UserData
import java.time.Instant

/**
 * Same users and points as LoadMockDataShanghai. The only difference is isHidden = true on the
 * second user's point.
 */
internal class LoadMockDataShanghaiVariant(
    private val onUpdate: (DistanceDebugDto) -> Unit,
    private val state: DistanceDebugDto
) : () -> Unit {
    override fun invoke() {
        // Compare this output with LoadMockDataShanghai to isolate the effect of the hidden flag.
        val extraData = DistanceExtraData(
            mine = UserData(id = 1000010, nickname = "Mock1", avatar = "DEFAULT_BOY",
                data = LocationPoint(
                    timestamp = Instant.now().epochSecond.toInt(),
                    coordinates = TrackerInfo(long = "121.5283233", lat = "31.1876761")
                )
            ),
            friend = UserData(id = 1000010, nickname = "Mock2", avatar = "DEFAULT_GIRL",
                data = MockSecondUserInfo(
                    lastTime = Instant.now().epochSecond,
                    selfFollowType = 2, selfWidgetType = 2, targetWidgetType = 2,
                    content = TrackerInfo(long = "-117.9215491", lat = "33.8120918"),
                    isHidden = true,
                ),
            ),
            unit = KM,
            loadingData = true,
        )
        // Only extraData is replaced, and the flags already set in state stay as they were.
        onUpdate(state.copy(extraData = extraData))
    }
}
