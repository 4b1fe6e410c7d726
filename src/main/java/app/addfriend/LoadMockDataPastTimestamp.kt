/*
 * Builds a two-user distance sample in which the friend was last seen an hour ago and the first
 * user is seen now. It hands the sample to onUpdate as a copy of the captured state in which only
 * extraData changes.
 */
package app.addfriend

import app.tracker.DistanceUnit.KM
import app.tracker.req.WidgetInfo.TrackerInfo
import dto.WidgetExtraData.DistanceExtraData
import dto.LocationPoint
import dto.MockSecondUserInfo
import dto.UserData
import java.time.Instant

internal class LoadMockDataPastTimestamp(
    private val onUpdate: (DistanceDebugDto) -> Unit,
    private val state: DistanceDebugDto
) : () -> Unit {
    override fun invoke() {
        // The two times are read separately: mine is now as an Int, and the friend's lastTime is
        // now minus 3600 as a Long. For example, if now is 10000 seconds, the times are 10000 and
        // 6400.
        val extraData = DistanceExtraData(
            mine = UserData(id = 1000010, nickname = "Mock1", avatar = "DEFAULT_BOY",
                data = LocationPoint(
                    timestamp = Instant.now().epochSecond.toInt(),
                    coordinates = TrackerInfo(long = "121.5283233", lat = "31.1876761")
                )
            ),
            friend = UserData(id = 1000010, nickname = "Mock2", avatar = "DEFAULT_GIRL",
                data = MockSecondUserInfo(
                    lastTime = Instant.now().minusSeconds(3600).epochSecond,
                    selfFollowType = 2, selfWidgetType = 2, targetWidgetType = 2,
                    content = TrackerInfo(long = "-117.9215491", lat = "33.8120918"),
                )
            ),
            unit = KM,
            loadingData = true,
        )
        // Every field of the state except extraData is kept exactly as it was when this action was
        // built.
        onUpdate(state.copy(extraData = extraData))
    }
}
