package util

import android.content.Context
import kotlin.math.max
import kotlin.math.sqrt

/** The largest bitmap side the crop code decodes: the screen diagonal, at most 4096 px. */
object SampleSizeCalculator {
    fun maxSize(context: Context): Int {
        val dm = context.resources.displayMetrics
        val diagonal = sqrt((dm.widthPixels.toDouble() * dm.widthPixels + dm.heightPixels.toDouble() * dm.heightPixels)).toInt()
        return max(diagonal, 1).coerceAtMost(4096)
    }
}
