package customicon

import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconSetupActivity2
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import iconmodel.CustomIconItem
import icon.CustomIcon
import iconsetup.loadShortcutBitmap
import kotlin.coroutines.Continuation

/** The ad slot's contents of the second setup screen: empty until an ad is there, and with ads off. */
object SetupContentSingletons {
    val initialContent: @Composable () -> Unit = {}

    val adFreeContent: @Composable () -> Unit = {}
}

/** Each ad state fills the ad slot (the loader does so once). */
class AdStateObserver(
    private val activity: CustomIconSetupActivity2,
    private val loadAdContent: () -> Unit,
    private val continuation: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(state: Any?) {
        loadAdContent()
    }
}

/** The item's picture, drawn as the first setup screen draws a custom icon. */
fun loadIconBitmap(context: Context, item: CustomIconItem): Bitmap? = loadShortcutBitmap(
    context,
    CustomIcon(item.id, item.name, item.targetPackage, item.shortcutData,
        CustomIcon.Style(item.textStyle.fontId, item.textStyle.color, item.textStyle.background)),
)
