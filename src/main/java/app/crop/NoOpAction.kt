/*
 * Empty action used as the default onComplete callback of CropImage.
 */
package app.crop

object NoOpAction {
    val instance: () -> Unit = { }
}
