package providers

import android.app.Activity
import shortcut.checkInstallShortcutPermission

/** The shortcut install permission as it stands when first asked. */
class ActivityValueProvider(private val activity: Activity, private val index: Int) : () -> Any? {
    override fun invoke(): Any? = checkInstallShortcutPermission(activity)
}
