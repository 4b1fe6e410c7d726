/*
 * Factory lambda that returns a new PermissionGuideDialog on each call; it is shared as INSTANCE
 * for use as a lazy initializer.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import app.permission.PermissionGuideDialog
import kotlin.jvm.internal.Lambda

class NewSessionFactory(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any {
        return PermissionGuideDialog()
    }

    companion object {
        @JvmField
        val INSTANCE = NewSessionFactory(0)
    }
}
