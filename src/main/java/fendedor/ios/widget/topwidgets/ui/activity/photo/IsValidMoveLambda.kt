package fendedor.ios.widget.topwidgets.ui.activity.photo

import org.burnoutcrew.reorderable.ItemPosition

object IsValidMoveLambda : (ItemPosition, ItemPosition) -> Boolean {
    override fun invoke(from: ItemPosition, to: ItemPosition): Boolean {
        // A move is valid only when neither endpoint's index is zero.
        return from.index != 0 && to.index != 0
    }
}
