package app.widget2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

class PagerItemContent(
    private val modifier: Modifier,
    private val pageMapper: (Int) -> Int,
    private val pagerState: F.E_2,
    private val color: Int,
    private val tint: Long,
    private val shape: Shape
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        Box(modifier) {
            val a = pageMapper(pagerState.j())
            // The neighbouring item the pager is moving toward, wrapped around the item count.
            val m3 = ((Math.signum(pagerState.k()).toInt() + a) + color) % color
            // Adding color keeps the sum non-negative: with color 5, page 0 and a negative offset,
            // (-1+0+5)%5 = 4.
            val progress = Math.abs(pagerState.k())

            // The current item fades out while the neighbouring one fades in.
            when (index) {
                // At zero offset, signum is 0, so m3 equals a and only this branch draws.
                a -> Box(modifier.background(i0.b0_2.b(tint, 1 - progress), shape))
                m3 -> Box(modifier.background(i0.b0_2.b(tint, progress), shape))
            }
        }
    }
}
