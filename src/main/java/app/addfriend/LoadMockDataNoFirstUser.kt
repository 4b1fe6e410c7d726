/*
 * Builds a two-user distance sample in which the first user has no location at all (data = null)
 * and hands it to onUpdate as an updated copy of the state. The friend has a point, the current
 * time and follow and widget types of 2. The unit is always KM and loadingData is always true.
 */
package app.addfriend

import app.tracker.DistanceUnit.KM
import app.tracker.req.WidgetInfo.TrackerInfo
import dto.WidgetExtraData.DistanceExtraData
import dto.MockSecondUserInfo
import dto.UserData
import java.time.Instant

internal class LoadMockDataNoFirstUser(
    private val onUpdate: (DistanceDebugDto) -> Unit,
    private val state: DistanceDebugDto
) : () -> Unit {
    /**
     * Each call builds a new friend record, so lastTime is the time of that call, not the time
     * this action was created.
     */
    override fun invoke() {
        val extraData = DistanceExtraData(
            mine = UserData(id = 1000010, nickname = "Mock1", avatar = "DEFAULT_BOY",
                data = null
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
        // The copy starts from the state passed to the constructor, so this action must be rebuilt
        // whenever that state changes, or it will write back stale fields.
        onUpdate(state.copy(extraData = extraData))
    }
}
