package model

/**
 * One photo picked for a photo widget: the picked file (path, or the local copy when there is
 * one), its name and type, and the crop (cutPath and the crop matrix as text). An item counts as
 * cut exactly when it has a cutPath.
 */
class PhotoItem {
    var id: Long = 0
    var path: String? = null
    var localPath: String? = null
    var fileName: String? = null
    var folderName: String? = null
    var mimeType: String? = null
    var cutPath: String? = null
    var cutMatrixStr: String? = null
    var isCut: Boolean = false

    /** The cropped image, when the photo was cut. */
    val croppedPath: String? get() = cutPath

    override fun toString(): String = "PhotoItem(id=$id, path=$path, cutPath=$cutPath, fileName=$fileName)"
}
