/*
 * Declares four argument-free callbacks named add, remove, refresh and settings.
 */
package app.permission

interface WidgetActions {
    fun onAdd()

    fun onRemove()

    fun onRefresh()

    fun onSettings()
}
