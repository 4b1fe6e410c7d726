/*
 * Load listener for CropImageView: on a matrix change it applies a copy of the caller's latest
 * matrix, if there is one, and then calls onComplete; load errors are logged only when the
 * exception is non-null.
 */
package app.crop

import android.graphics.Matrix
import androidx.compose.runtime.State
import app.vivo.ErrorLogger
import cropview.BaseCropView.MatrixChangeListener
import cropview.CropImageView

class ImageMatrixListener(
    private val imageView: CropImageView,
    private val onComplete: () -> Unit,
    private val matrixState: State<Matrix?>,
) : MatrixChangeListener {

    override fun onLoadError(e: Exception?) {
        if (e != null) {
            ErrorLogger.logError(null, e)
        }
    }

    override fun onMatrixChanged() {
        val currentMatrix = matrixState.value
        if (currentMatrix != null) {
            imageView.setImageMatrix(Matrix(currentMatrix))
        }
        onComplete()
    }
}
