/*
 * Helpers for 4x4 matrix products, for handling one exception type inside a flow, and for
 * converting amounts between duration units through TimeUnit.
 */
package app.exception

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

// Dot product of one row of the left 4x4 matrix with one column of the right one (row-major arrays).
fun matrixProductCell(row: Int, column: Int, left: FloatArray, right: FloatArray): Float =
    (left[row * 4] * right[column]) +
            (left[row * 4 + 1] * right[4 + column]) +
            (left[row * 4 + 2] * right[8 + column]) +
            (left[row * 4 + 3] * right[12 + column])

fun <T> Flow<T>.catchUserIDNotExist(original: (UserIDNotExistException) -> Unit): Flow<T> =
    catch { if (it is UserIDNotExistException) original(it) else throw it }

fun Double.conversion(sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
    // Counts how many target units make one source unit. TimeUnit truncates this to 0 when the
    // target is coarser, so the else branch divides instead: 1500.0 ms to seconds gives 1500 /
    // 1000 = 1.5.
    val otherUnits = targetUnit.toTimeUnit().convert(1, sourceUnit.toTimeUnit())
    return if (otherUnits > 0) {
        this * otherUnits
    } else {
        this / sourceUnit.toTimeUnit().convert(1, targetUnit.toTimeUnit())
    }
}

fun Long.conversion(sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
    // The result truncates toward zero, so 1500 ms becomes 1 s.
    return targetUnit.toTimeUnit().convert(this, sourceUnit.toTimeUnit())
}
