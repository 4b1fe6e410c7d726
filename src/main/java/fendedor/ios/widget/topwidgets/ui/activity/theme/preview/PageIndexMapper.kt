/*
 * Wraps pages into 0 until pageSeed: seed 5 maps 16382 to 4.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.preview


class PageIndexMapper(private val pageSeed: Int) : (Int) -> Int {
    override fun invoke(page: Int): Int = Math.floorMod(page - 16383, pageSeed)
}
