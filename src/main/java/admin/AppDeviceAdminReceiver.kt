package admin

import android.app.admin.DeviceAdminReceiver

/** The app's device-admin component, which the device-admin request names. */
class AppDeviceAdminReceiver : DeviceAdminReceiver()
