/*
 * Paints, in one colour, the two bottom corners cut off by a quadratic curve that bows down from
 * the side edges to the bottom edge.
 */
package fendedor.ios.widget.topwidgets.ratelib

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import fendedor.ios.widget.topwidgets.R

class BezierCurveView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private var paint:Paint? = null

    init {
        paint = Paint().apply { isAntiAlias =  true }
        paint?.color = resources.getColor(R.color.rate_white)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        if(paint == null){
            paint = Paint().apply { isAntiAlias =  true }
            paint?.color = resources.getColor(R.color.rate_white)
        }
        val path = Path()
        path.moveTo(0f, height.toFloat() * (1 - 0.26f))
        // The control point sits at 1.26 × height, so the curve's midpoint y is 0.25·0.74h +
        // 0.5·1.26h + 0.25·0.74h = h. With height 100, the curve runs from y 74 at each side and
        // touches the bottom edge at the centre.
        path.quadTo((width / 2).toFloat(), height.toFloat() * (1 + 0.26f), width.toFloat(), height.toFloat() * (1 - 0.26f))
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(0f, height.toFloat())
        path.lineTo(0f, height.toFloat() * (1 - 0.26f))
        canvas.drawPath(path, paint !!)
    }
}
