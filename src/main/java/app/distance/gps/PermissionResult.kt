/*
 * Pairs a permission outcome with whether it came from a dialog.
 */
package app.distance.gps

internal data class PermissionResult(val result: Boolean, val isDialog: Boolean)
