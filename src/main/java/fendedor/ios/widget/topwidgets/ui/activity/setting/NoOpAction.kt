/*
 * No-argument callback that does nothing; SettingScreen's default for onShareApp.
 */
package fendedor.ios.widget.topwidgets.ui.activity.setting

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
