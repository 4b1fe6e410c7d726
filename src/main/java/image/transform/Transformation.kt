package image.transform

import android.graphics.Bitmap
import coil.size.Size

/**
 * Implementations that take parameters must include each one in key().
 */
interface Transformation {

  /**
   * Returns the transformed image.
   */
  fun transform(input: Bitmap, size: Size): Bitmap

  /**
   * Return a String that uniquely identifies the transformation and its parameters.
   */
  fun key(): String
}
