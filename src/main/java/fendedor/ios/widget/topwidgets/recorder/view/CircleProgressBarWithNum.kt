/*
 * Draws a circular progress indicator: a filled disc, a ring split into a reached arc and an
 * unreached arc, and optionally the raw progress number centered on top. Colors, text size, stroke
 * width, margin and the text flag are read once in init, either as fixed defaults or from the
 * styled attributes by index. onMeasure fits both drawing rects into a square inside the view's
 * bounds. onDraw turns progress/max into a sweep angle. setProgress clamps the value and requests
 * a redraw.
 */
package fendedor.ios.widget.topwidgets.recorder.view

import resources.Attrs

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import kotlin.properties.Delegates

class CircleProgressBarWithNum(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var progress = 0L

    /**
     * Each notNull property is assigned in both init branches before any paint uses it; reading
     * one earlier would throw.
     */
    private var textSize: Float by Delegates.notNull()
    private var textColor: Int by Delegates.notNull()
    private var reachedBarColor: Int by Delegates.notNull()
    private var unReachedBarColor: Int by Delegates.notNull()
    private var bgColor: Int by Delegates.notNull()
    private val showText: Boolean
    private var reachedProgressBarHeight: Float by Delegates.notNull()
    private var reachedProgressBarMargin: Float by Delegates.notNull()
    /**
     * Upper bound for setProgress's clamp and the divisor for the drawn fraction.
     */
    private var max = 100L
    private val textPaint = Paint()
    private val progressPaint = Paint()
    private val backgroundPaint = Paint()
    private val arcRect = RectF()
    private val backgroundRect = RectF()
    init {
        // With no attributes, the same fallback values that the else branch passes to the
        // TypedArray getters are used directly.
        if (attrs == null) {
            textColor = Color.parseColor("#000000")
            textSize = 10f
            reachedBarColor = Color.parseColor("#000000")
            unReachedBarColor = Color.parseColor("#000000")
            bgColor = Color.parseColor("#000000")
            reachedProgressBarHeight = 2f
            reachedProgressBarMargin = 0f
            showText = false
        } else {
            // Values are read by position in Attrs.attrs, so each index must match that array's
            // order.
            val typedArray: TypedArray =
                context.obtainStyledAttributes(attrs, Attrs.attrs)

            textColor = typedArray.getColor(
                4,
                Color.parseColor("#000000")
            )
            textSize = typedArray.getDimension(
                5,
                10f
            )
            reachedBarColor = typedArray.getColor(
                3,
                Color.parseColor("#000000")
            )
            unReachedBarColor = typedArray.getColor(
                7,
                Color.parseColor("#000000")
            )
            bgColor = typedArray.getColor(
                2,
                Color.parseColor("#000000")
            )
            reachedProgressBarHeight = typedArray.getDimension(
                0,
                2f
            )
            reachedProgressBarMargin = typedArray.getDimension(
                1,
                0f
            )

            showText = typedArray.getBoolean(
                6,
                false
            )
            // Recycled only after the last read; the TypedArray must not be touched afterwards.
            typedArray.recycle()
        }


        // Paints are configured once here; later attribute values would not reach them.
        textPaint.apply {
            setTextSize(this@CircleProgressBarWithNum.textSize)
            setColor(textColor)
            setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD))
            setFakeBoldText(true)
            isAntiAlias = true
        }
        // No color is set here because onDraw switches it between the unreached and reached colors
        // on each frame.
        progressPaint.apply {
            setStyle(Paint.Style.STROKE)
            strokeWidth = reachedProgressBarHeight
            isAntiAlias = true
        }
        backgroundPaint.apply {
            setStyle(Paint.Style.FILL)
            setColor(bgColor)
            isAntiAlias = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Example: progress 25, max 100 gives now 0.25 and a sweep of 90 degrees.
        val now = (progress * 1f / max)
        val nowStartAngle = 360f * now

        canvas.drawArc(backgroundRect, 0f, 360f, true, backgroundPaint)

        progressPaint.setColor(unReachedBarColor)
        // Angles run clockwise from 3 o'clock, so 270 is 12 o'clock. With a 90 degree sweep the
        // unreached arc starts at 360 and covers the remaining 270 degrees.
        canvas.drawArc(arcRect, 270 + nowStartAngle, 360 - nowStartAngle, false, progressPaint)

        // At zero progress only the unreached ring is drawn.
        if (nowStartAngle > 0) {
            progressPaint.setColor(reachedBarColor)
            canvas.drawArc(arcRect, 270f, nowStartAngle, false, progressPaint)
        }


        if (showText) {
            val text = progress.toString()
            val textWidth = textPaint.measureText(text)
            // ascent is negative, so this sum is usually negative. Subtracting half of it moves
            // the baseline down and centers the glyphs vertically.
            val textHeight = (textPaint.descent() + textPaint.ascent())

            canvas.drawText(
                text,
                (width / 2 - textWidth / 2),
                (height / 2 - textHeight / 2),
                textPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Uses the spec sizes, not the measured size, so the rects assume the view gets the size
        // it asked for.
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)

        // Both rects are squares centered along the longer side of the view
        arcRect.apply {
            // Example: width 200, height 300, stroke 2, margin 0 gives top 150 - 100 + 2 = 52 and
            // bottom 150 + 100 - 2 = 248. That is a 196-pixel square, inset by the full stroke
            // plus the margin.
            when {
                height > width -> {
                    set(
                        reachedProgressBarHeight + reachedProgressBarMargin,
                        height / 2 - width / 2 + reachedProgressBarHeight + reachedProgressBarMargin,
                        width - reachedProgressBarHeight - reachedProgressBarMargin,
                        height / 2 + width / 2 - reachedProgressBarHeight - reachedProgressBarMargin
                    )
                }
                width > height -> {
                    set(
                        width / 2 - height / 2 + reachedProgressBarHeight + reachedProgressBarMargin,
                        reachedProgressBarHeight + reachedProgressBarMargin,
                        width / 2 + height / 2 - reachedProgressBarHeight - reachedProgressBarMargin,
                        height - reachedProgressBarHeight - reachedProgressBarMargin
                    )
                }
                else -> {
                    set(
                        reachedProgressBarHeight + reachedProgressBarMargin,
                        reachedProgressBarHeight + reachedProgressBarMargin,
                        width - reachedProgressBarHeight - reachedProgressBarMargin,
                        height - reachedProgressBarHeight - reachedProgressBarMargin
                    )
                }
            }
        }
        // Inset by only half the stroke, so the filled disc reaches under the outer half of the
        // ring's stroke.
        backgroundRect.apply {
            when {
                height > width -> {
                    set(
                        reachedProgressBarHeight / 2,
                        height / 2 - width / 2 + reachedProgressBarHeight / 2,
                        width - reachedProgressBarHeight / 2,
                        height / 2 + width / 2 - reachedProgressBarHeight / 2
                    )
                }
                width > height -> {
                    set(
                        width / 2 - height / 2 + reachedProgressBarHeight / 2,
                        reachedProgressBarHeight / 2,
                        width / 2 + height / 2 - reachedProgressBarHeight / 2,
                        height - reachedProgressBarHeight / 2
                    )
                }
                else -> {
                    set(
                        reachedProgressBarHeight / 2,
                        reachedProgressBarHeight / 2,
                        width - reachedProgressBarHeight / 2,
                        height - reachedProgressBarHeight / 2
                    )
                }
            }
        }

        // Called after the rects are set. It records the measured dimensions.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Only stores the bound. It neither re-clamps the current progress nor redraws.
     */
    fun setMax(max: Long) {
        this.max = max
    }

    fun setProgress(progress: Long) {
        // Example: with max 100, an input of -5 becomes 0 and 150 becomes 100. postInvalidate lets
        // this be called from any thread.
        this.progress = progress.coerceAtLeast(0L).coerceAtMost(max)
        postInvalidate()
    }
}
