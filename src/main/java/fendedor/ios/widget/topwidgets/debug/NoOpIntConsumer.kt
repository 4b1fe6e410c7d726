/*
 * Int callback that ignores its value, for handlers needing no action.
 */
package fendedor.ios.widget.topwidgets.debug

object NoOpIntConsumer : (Int) -> Unit {
  override operator fun invoke(value: Int) {
    // No op
  }

}
