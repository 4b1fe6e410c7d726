/*
 * Immutable data class implementing DebugDto. Every field has a default, so DistanceDebugDto()
 * gives all flags false, extraData and mapDebugType null and permissionStatus DoNotModify; callers
 * change single fields through copy.
 */
package app.addfriend

import app.map.MapDebugType
import fendedor.ios.widget.topwidgets.data.OverrideStatus
import dto.WidgetExtraData.DistanceExtraData

data class DistanceDebugDto(
    val extraData: DistanceExtraData? = null,
    val showAddFriendMask: Boolean = false,
    val showAddWidgetMask: Boolean = false,
    val permissionStatus: OverrideStatus = OverrideStatus.DoNotModify,
    val showClipboardPrompt: Boolean = false,
    val showNormalLocationRationale1: Boolean = false,
    val showNormalLocationRationale2: Boolean = false,
    val showGpsSwitchRationale: Boolean = false,
    val showBgLocationRationale: Boolean = false,
    val showBgLocationRational2: Boolean = false,
    val mapDebugType: MapDebugType? = null
) : DebugDto
