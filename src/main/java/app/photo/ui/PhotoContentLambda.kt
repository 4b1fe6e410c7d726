/*
 * Composable lambda that draws DurationSelector for one PhotoItem. It passes the captured flags
 * with bit 0 set through updateChangedFlags; p2 is ignored.
 */
package app.photo.ui

import Ec.RecomposeFlags
import Q.Composer
import S5.PhotoItem
import fendedor.ios.widget.topwidgets.ui.activity.photo.DurationSelector
import app.functional.BiMapper
import pc.Lambda

class PhotoContentLambda(
    @JvmField val owner: PhotoItem,
    @JvmField val onClick: (PhotoItem) -> Unit,
    @JvmField val flags: Int,
    @JvmField val index: Int,
) : Lambda(2),
    BiMapper<Composer, Int, Unit> {

    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        val composer = p1
        val changed = RecomposeFlags.updateChangedFlags(flags or 0x1)
        DurationSelector(owner, onClick, composer, changed, index)
    }
}
