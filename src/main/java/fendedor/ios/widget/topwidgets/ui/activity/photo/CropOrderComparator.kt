/*
 * Sorts photos into the order the crop result gave its items, by matching each photo to the first
 * item whose URL-decoded source path ends with the photo's path, case-sensitively; with items [b,
 * a], photo b comes first.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResultHolder
import model.PhotoItem
import java.net.URLDecoder

class CropOrderComparator(private val result: CropResultHolder.Result) : Comparator<PhotoItem> {

    // Orders photos by the position of their crop entry; photos without one get -1
    override fun compare(o1: PhotoItem, o2: PhotoItem): Int {
        // Throws ClassCastException when the result is not a Success.
        val success = result as CropResultHolder.Result.Success
        val first = success.items.indexOfFirst {
            // A photo with a null path matches the first item, since every string ends with the
            // empty string.
            URLDecoder.decode(it.sourcePath).endsWith(o1.path.orEmpty(), false)
        }
        val second = success.items.indexOfFirst {
            URLDecoder.decode(it.sourcePath).endsWith(o2.path.orEmpty(), false)
        }
        return compareValues(first, second)
    }
}
