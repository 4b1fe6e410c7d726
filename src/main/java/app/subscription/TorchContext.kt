/*
 * Wraps an Android Context in a type of its own for torch-state code.
 */
package app.subscription

import android.content.Context

class TorchContext(val context: Context)
