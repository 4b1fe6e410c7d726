/*
 * Builds a two-user distance sample in which the two points are almost the same. It hands the
 * sample to onUpdate as a copy of the captured state, with both times set to now and all types set
 * to 2.
 */
package app.addfriend

import app.tracker.DistanceUnit.KM
import app.tracker.req.WidgetInfo.TrackerInfo
import dto.WidgetExtraData.DistanceExtraData
import dto.LocationPoint
import dto.MockSecondUserInfo
import dto.UserData
import java.time.Instant

internal class LoadMockDataZhengzhou(
    private val onUpdate: (DistanceDebugDto) -> Unit,
    private val state: DistanceDebugDto
) : () -> Unit {
    override fun invoke() {
        // Both points have lat 34.8068. The long values, 113.5363951 and 113.5363990, differ by
        // 0.0000039, so any distance shown comes only from that gap.
        val extraData = DistanceExtraData(
            mine = UserData(id = 1000010, nickname = "Mock1", avatar = "DEFAULT_BOY",
                data = LocationPoint(
                    timestamp = Instant.now().epochSecond.toInt(),
                    coordinates = TrackerInfo(long = "113.5363951", lat = "34.8068")
                )
            ),
            friend = UserData(id = 1000010, nickname = "Mock2", avatar = "DEFAULT_GIRL",
                data = MockSecondUserInfo(
                    lastTime = Instant.now().epochSecond,
                    selfFollowType = 2, selfWidgetType = 2, targetWidgetType = 2,
                    content = TrackerInfo(long = "113.5363990", lat = "34.8068"),
                )
            ),
            unit = KM,
            loadingData = true,
        )
        // Only extraData is replaced, and the rest of the state is the one captured when this
        // action was built.
        onUpdate(state.copy(extraData = extraData))
    }
}
