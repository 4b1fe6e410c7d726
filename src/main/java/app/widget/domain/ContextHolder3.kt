/*
 * Holds a single Context as a public read-only property.
 */
package app.widget.domain

import android.content.Context

class ContextHolder3(
    val context: Context
)
