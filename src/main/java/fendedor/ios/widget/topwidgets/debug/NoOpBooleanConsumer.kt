/*
 * Boolean callback that ignores its value, for handlers needing no action.
 */
package fendedor.ios.widget.topwidgets.debug

object NoOpBooleanConsumer : (Boolean) -> Unit {
  override operator fun invoke(value: Boolean) {
    // No op
  }
}
