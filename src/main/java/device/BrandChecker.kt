package device

import app.vivo.BackgroundPermissions

/**
 * The maker whose notifications take the recorder's custom layout without the decorated frame:
 * the vivo family, the brand the app's own device checks name.
 */
object BrandChecker {
    fun isTargetBrand(): Boolean = BackgroundPermissions.isVivoDevice.value
}
