package app.vivo

/** Whether the permission was granted; the call form of [isGranted] that some callers use. */
fun PermissionResult.isGranted(): Boolean = this is PermissionResult.Granted
