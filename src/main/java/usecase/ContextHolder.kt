package usecase

import android.content.Context

/**
 * Holds a Context reference only, with no behaviour of its own.
 */
class ContextHolder(
    val context: Context,
)
