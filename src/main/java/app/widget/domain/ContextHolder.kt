/*
 * Carries one Context as a read-only property, with no other behaviour.
 */
package app.widget.domain

import android.content.Context

class ContextHolder(
    val context: Context
)
