package listener

import model.PhotoItem

/** Told when the photo selector starts with the current choice and when the user has picked. */
interface PictureSelectorListener {
    fun onStart(photoList: ArrayList<PhotoItem>)

    fun onResult(photoList: List<PhotoItem>)
}
