/*
 * Wraps an Android Context in one read-only property.
 */
package app.widget.domain

import android.content.Context

class ContextHolder2(val context: Context)
