package app.addfriend

import app.tracker.DistanceUnit.KM
import app.tracker.req.WidgetInfo.TrackerInfo
import dto.WidgetExtraData.DistanceExtraData
import dto.LocationPoint
import dto.MockSecondUserInfo
import dto.UserData
import java.time.Instant

/**
 * Same points as LoadMockDataShanghai, but the second user has selfWidgetType 1 and
 * targetWidgetType 0 instead of 2 and 2 (the friend has not put its widget on me). The follow type
 * stays at 2.
 */
internal class LoadMockDataShanghaiAltCounts(
    private val onUpdate: (DistanceDebugDto) -> Unit,
    private val state: DistanceDebugDto
) : () -> Unit {
    override fun invoke() {
        // Only the two widget types differ, so any change on screen comes from them.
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
                    selfFollowType = 2, selfWidgetType = 1, targetWidgetType = 0,
                    content = TrackerInfo(long = "-117.9215491", lat = "33.8120918"),
                )
            ),
            unit = KM,
            loadingData = true,
        )
        // Only extraData is replaced, and the flags already set in state stay as they were.
        onUpdate(state.copy(extraData = extraData))
    }
}
