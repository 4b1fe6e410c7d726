/*
 * Builds a two-user distance sample with both users seen at the current time and far-apart points.
 * It passes the sample to onUpdate inside a copy of the captured state. The result is a baseline
 * with fresh times, types of 2 and unit KM.
 */
package app.addfriend

import app.tracker.DistanceUnit.KM
import app.tracker.req.WidgetInfo.TrackerInfo
import dto.WidgetExtraData.DistanceExtraData
import dto.LocationPoint
import dto.MockSecondUserInfo
import dto.UserData
import java.time.Instant

internal class LoadMockDataShanghai(
    private val onUpdate: (DistanceDebugDto) -> Unit,
    private val state: DistanceDebugDto
) : () -> Unit {
    /**
     * Both users get the same id, 1000010, and differ only in nickname, avatar and data.
     */
    override fun invoke() {
        // The follow and both widget types are 2, and both timestamps are the current time.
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
                )
            ),
            unit = KM,
            loadingData = true,
        )
        // The new state is built from the state given at construction, so invoking an old instance
        // after the state has moved on brings back its earlier fields.
        onUpdate(state.copy(extraData = extraData))
    }
}
