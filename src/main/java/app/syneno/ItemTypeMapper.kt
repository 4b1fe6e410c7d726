/*
 * Maps a list position to an item type key. Icon cells use their hash code, and feedback cells use
 * the string feedback. An out-of-range index throws from items[index].
 */
package app.syneno

import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SetupCell

class ItemTypeMapper(
    private val items: List<SetupCell>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = when (val item = items[index]) {
        is SetupCell.IconCell -> item.hashCode()
        is SetupCell.FeedbackCell -> "feedback"
    }
}
