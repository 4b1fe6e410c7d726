package fendedor.ios.widget.topwidgets.control.permission

import dagger.hilt.android.AndroidEntryPoint

/** The Hilt entry point on [Hilt_PermissionRequestBackupActivity]; all its work is [PermissionRequestBaseActivity]'s. */
@AndroidEntryPoint
class PermissionRequestBackupActivity : Hilt_PermissionRequestBackupActivity()
