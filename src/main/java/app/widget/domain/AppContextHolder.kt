/*
 * Wraps one Android Context so it can be passed around as a single value.
 */
package app.widget.domain

import android.content.Context

class AppContextHolder(val context: Context)
