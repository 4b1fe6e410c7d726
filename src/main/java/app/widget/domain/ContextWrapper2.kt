/*
 * Wraps one Context, exposed as the read-only context property.
 */
package app.widget.domain

import android.content.Context

class ContextWrapper2(
    val context: Context
) {
}
