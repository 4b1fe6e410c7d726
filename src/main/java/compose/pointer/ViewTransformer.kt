/*
 * Holds either a pointer list with its MotionEvent, or a FloatArray scratch matrix with an
 * IntArray location. In the matrix form, calculateMatrixToWindow resets the output and walks from
 * the view up to the root. Then, from the root back down, it combines each view's negated scroll,
 * its offset from the parent (the window location for the root) and any non-identity view matrix
 * into the output.
 */
package compose.pointer

import android.view.MotionEvent
import android.view.View
import graphics.MatrixConverter
import matrix.MatrixOps
import platform.ViewTransformation
import unit.AdConfigFactory
import java.util.ArrayList

internal class ViewTransformer : ViewTransformation {
    val matrix: Any
    val location: Any

    constructor(pointers: ArrayList<*>, motionEvent: MotionEvent) {
        matrix = pointers
        location = motionEvent
    }

    constructor(matrix: FloatArray) {
        this.matrix = matrix
        location = IntArray(2)
    }

    override fun calculateMatrixToWindow(view: View, fs: FloatArray) {
        MatrixOps.reset(fs)
        transformInView(view, fs)
    }

    /**
     * Uses matrix as a FloatArray, so only the FloatArray-constructed form can call this.
     */
    fun transformInView(view: View, fs: FloatArray) {
        val parent = view.parent
        val tmpMatrix = matrix as FloatArray

        if (parent is View) {
            // Recursing first applies the ancestors' steps to fs before this view's.
            transformInView(parent, fs)

            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            // tmpMatrix is shared by all recursion levels, so it is reset before each translation;
            // for example, left 10 scrolled by 5 gives a -5 step, then a +10 step.
            MatrixOps.reset(tmpMatrix)
            MatrixOps.translate(tmpMatrix, scrollX, scrollY)
            AdConfigFactory.preTransform(fs, tmpMatrix)

            val viewOffsetX = view.left.toFloat()
            val viewOffsetY = view.top.toFloat()
            MatrixOps.reset(tmpMatrix)
            MatrixOps.translate(tmpMatrix, viewOffsetX, viewOffsetY)
            AdConfigFactory.preTransform(fs, tmpMatrix)
        } else {
            // 根视图：使用其在窗口中的位置
            val locationArray = location as IntArray
            view.getLocationInWindow(locationArray)

            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            MatrixOps.reset(tmpMatrix)
            MatrixOps.translate(tmpMatrix, scrollX, scrollY)
            AdConfigFactory.preTransform(fs, tmpMatrix)

            val windowOffsetX = locationArray[0].toFloat()
            val windowOffsetY = locationArray[1].toFloat()
            MatrixOps.reset(tmpMatrix)
            MatrixOps.translate(tmpMatrix, windowOffsetX, windowOffsetY)
            AdConfigFactory.preTransform(fs, tmpMatrix)
        }

        // 视图自身的变换矩阵不是单位矩阵时再叠加
        val matrix = view.matrix
        if (!matrix.isIdentity) {
            MatrixConverter.setFrom(matrix, tmpMatrix)
            AdConfigFactory.preTransform(fs, tmpMatrix)
        }
    }
}
