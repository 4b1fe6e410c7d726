package util

import android.graphics.Matrix

/** Text form of a crop matrix, as photos store it (PhotoItem.cutMatrixStr) and AddPhotoViewModel reads it back. */
object MatrixUtils {
    /** The nine values of [matrix], comma-separated, e.g. "1.0,0.0,0.0,0.0,1.0,0.0,0.0,0.0,1.0". */
    fun describe(matrix: Matrix): String {
        val values = FloatArray(9)
        matrix.getValues(values)
        return values.joinToString(",")
    }
}
