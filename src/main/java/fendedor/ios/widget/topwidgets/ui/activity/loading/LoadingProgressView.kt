/*
 * Draws a horizontal progress bar: a faint rounded background across the whole view, with a
 * rounded gradient fill on top whose length is the view width times `progress`. Setting `progress`
 * stores the value and calls `invalidate()`, so every draw rebuilds both rectangles and the
 * gradient from the current size and value. In right-to-left locales, the fill is anchored to the
 * right edge and uses the reversed color list, so the first color always sits at the edge where
 * the bar starts.
 */
package fendedor.ios.widget.topwidgets.ui.activity.loading

import utils.DimensionUtils
import localization.LocaleUtils
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

class LoadingProgressView : View {
    private var forwardColors = intArrayOf(
        Color.parseColor("#0E62F7"),
        Color.parseColor("#6136F4"),
        Color.parseColor("#DA4CC3"),
        Color.parseColor("#FFC253")
    )

    private var reverseColors = intArrayOf(
        Color.parseColor("#FFC253"),
        Color.parseColor("#DA4CC3"),
        Color.parseColor("#6136F4"),
        Color.parseColor("#0E62F7")
    )
    /**
     * Positions along the gradient for the four colors, with one stop per color. They apply to the
     * fill's own length, so a short bar shows the whole color ramp squeezed into it.
     */
    private val colorStops = floatArrayOf(.1f, .4f, .85f, 1f)
    private var backgroundPaint: Paint = Paint()

    private val progressPaint = Paint().apply {
        isAntiAlias = true
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        backgroundPaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#14000000")
        }
        progressPaint.isAntiAlias = true
    }

    /**
     * Fraction of the width to fill. For example, a width of 300 with progress 0.5 fills 0..150 in
     * left-to-right layouts and 150..300 in right-to-left layouts. Any change triggers a redraw.
     */
    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        val width = width.toFloat()
        val height = height.toFloat()
        val backgroundRect = RectF(0f, 0f, width, height)
        val isRtl =
            TextUtils.getLayoutDirectionFromLocale(LocaleUtils.getLocale(context)) == View.LAYOUT_DIRECTION_RTL
        // In right-to-left layouts the bar grows from the right edge
        val progressRect = if (isRtl) {
            RectF(
                width - width * progress,
                0f,
                width,
                height
            )
        } else {
            RectF(
                0f,
                0f,
                width * progress,
                height
            )
        }

        // The gradient spans exactly the fill rectangle, recomputed for each progress value,
        // rather than the whole view.
        val gradient = if (TextUtils.getLayoutDirectionFromLocale(LocaleUtils.getLocale(context)) == View.LAYOUT_DIRECTION_RTL) {
            LinearGradient(
                width - width * progress,
                0f,
                width,
                height,
                reverseColors, colorStops, Shader.TileMode.CLAMP
            )
        } else {
            LinearGradient(
                0f,
                0f,
                width * progress,
                height,
                forwardColors, colorStops, Shader.TileMode.CLAMP
            )
        }
        progressPaint.shader = gradient
        // The background is drawn before the fill, so the fill paints over it. Both use the same
        // 4dp corner radius, so their rounded ends line up.
        canvas.drawRoundRect(
            backgroundRect,
            DimensionUtils.dpToPx(context ,4f),
            DimensionUtils.dpToPx(context, 4f),
            backgroundPaint
        )
        canvas.drawRoundRect(
            progressRect,
            DimensionUtils.dpToPx(context ,4f),
            DimensionUtils.dpToPx(context, 4f),
            progressPaint
        )
    }
}
