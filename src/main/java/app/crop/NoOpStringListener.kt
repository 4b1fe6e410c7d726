/*
 * Empty string listener, the default onUriError of CropImage.
 */
package app.crop

object NoOpStringListener {
    val instance: (String) -> Unit = { }
}
