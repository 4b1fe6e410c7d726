package dto

import app.tracker.req.WidgetInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The friend's side of a distance widget (UserData<MockSecondUserInfo>), from the tracker server's
 * widget info: when the friend last reported (epoch seconds), the follow and widget kinds of
 * both sides, the friend's location and the friend's visibility flags.
 */
@Serializable
@SerialName("fendedor.ios.widget.topwidgets.data.widget.dto.MockSecondUserInfo")
data class MockSecondUserInfo(
    val lastTime: Long = 0,
    val selfFollowType: Int = 0,
    val selfWidgetType: Int = 0,
    val targetWidgetType: Int = 0,
    val content: WidgetInfo.TrackerInfo? = null,
    val isHidden: Boolean = false,
    val isOnline: Boolean = false,
) {
    /** The spelling of GetWidgetInfoCoroutine: time is lastTime, widgetInfo is content. */
    constructor(
        time: Long,
        selfFollowType: Int,
        selfWidgetType: Int,
        targetWidgetType: Int,
        widgetInfo: WidgetInfo.TrackerInfo?,
    ) : this(
        lastTime = time,
        selfFollowType = selfFollowType,
        selfWidgetType = selfWidgetType,
        targetWidgetType = targetWidgetType,
        content = widgetInfo,
    )

    /** Epoch seconds of the friend's last report. */
    val updateTime: Long get() = lastTime

    /** The friend's location. */
    val location: WidgetInfo.TrackerInfo? get() = content

    /** Above 0 when the friend's widget is bound to me: the friend shares its location with me. */
    val selectedCount: Int get() = targetWidgetType

    /** 0 until my widget is bound to this friend (no friend chosen yet). */
    val bindCount: Int get() = selfWidgetType
}
