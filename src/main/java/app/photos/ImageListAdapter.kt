/*
 * Binds a list of image file paths to RecyclerView rows, optionally followed by one extra row that
 * shows an add button. Each photo row decodes a downsampled bitmap, rotates it by its EXIF
 * orientation and shows a delete button. Both row kinds share one holder type and differ only in
 * which views are visible. The adapter keeps the caller's list, so changes to that list appear
 * only after the usual RecyclerView notify calls.
 */
package app.photos

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.view.RoundRecImageView
import logging.AppLogger
import java.io.IOException

/**
 * 图片列表适配器，末尾可显示添加按钮
 */
@Suppress("MemberVisibilityCanBePrivate")
class ImageListAdapter(data: ArrayList<String>, @JvmField val listener: Listener) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Shares the caller's list rather than copying it; row positions index straight into it.
     */
    val items: List<String>
    /**
     * When true, one trailing row at index items.size is added for the add button.
     */
    var showAddButton = true

    init {
        this.items = data
    }

    override fun getItemCount(): Int {
        // Example: three paths with the button shown give four rows, the add row at position 3.
        return if (showAddButton) items.size + 1 else items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val h = holder as ImageViewHolder
        val itemCount = items.size
        val deleteButton = h.deleteButton
        val photoView = h.photoView
        val addButton = h.addButton
        // Position items.size is the trailing add row, reached only when showAddButton is true.
        if (position == itemCount) {
            // A different add icon is used when the list is empty and the add row is the only row.
            if (position > 0) {
                addButton.setImageResource(R.drawable.add_photo)
            } else {
                addButton.setImageResource(R.drawable.add_photo_white)
            }
            addButton.visibility = View.VISIBLE
            photoView.visibility = View.GONE
            deleteButton.visibility = View.GONE
        } else {
            val path = items[position]
            try {
                val options = BitmapFactory.Options()
                // First pass reads only the image size into outWidth and outHeight, without
                // decoding pixels.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(path, options)
                options.inJustDecodeBounds = false
                val maxDimension = 200
                // Sample size is the larger integer ratio of a side to 200; e.g. 4000x3000 gives
                // max(15, 20) = 20, and sides at or under 200 give 1.
                val heightRatio = if (options.outHeight > maxDimension) options.outHeight / maxDimension else 1
                val widthRatio = if (options.outWidth > maxDimension) options.outWidth / maxDimension else 1
                options.inSampleSize = Math.max(heightRatio, widthRatio)

                photoView.setImageDrawable(null)
                var bitmap = BitmapFactory.decodeFile(path, options)
                // A null result leaves photoView empty rather than showing what this reused
                // holder displayed before.
                if (bitmap != null) {
                    var rotatedBitmap: Bitmap?
                    // Rotate photo
                    val degree = try {
                        val exif = ExifInterface(path)
                        // Only the three plain rotation orientations turn the image; normal,
                        // mirrored and unknown values give 0 degrees.
                        when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                            ExifInterface.ORIENTATION_ROTATE_180 -> 180
                            ExifInterface.ORIENTATION_ROTATE_90 -> 90
                            ExifInterface.ORIENTATION_ROTATE_270 -> 270
                            else -> 0
                        }
                    } catch (e: IOException) {
                        // An unreadable EXIF block is logged and treated as no rotation.
                        AppLogger.logError(e)
                        0
                    }

                    if (degree != 0) {
                        // Create matrix
                        val matrix = Matrix()
                        matrix.postRotate(degree.toFloat())
                        rotatedBitmap = try {
                            // Filtered copy rotated by the matrix; width and height swap for 90
                            // and 270 degrees.
                            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                        } catch (e: OutOfMemoryError) {
                            // Running out of memory here falls back to showing the unrotated
                            // bitmap.
                            AppLogger.logError(e)
                            null
                        }

                        if (rotatedBitmap == null) rotatedBitmap = bitmap
                        // The source is recycled only when a distinct rotated copy replaced it, so
                        // the bitmap about to be shown is never recycled.
                        if (bitmap != rotatedBitmap) bitmap.recycle()
                        bitmap = rotatedBitmap
                    }
                    // Show photo
                    photoView.setImageBitmap(bitmap)
                }
            } catch (e: Throwable) {
                // Any failure in the sized path retries a full-size decode with no rotation; a
                // second failure is only printed.
                try {
                    val bitmap = BitmapFactory.decodeFile(path)
                    photoView.setImageBitmap(bitmap)
                } catch (e1: Throwable) {
                    e1.printStackTrace()
                }

                e.printStackTrace()
            }

            // Reverses the add row's visibility settings, which a reused holder may still carry.
            addButton.visibility = View.GONE
            photoView.visibility = View.VISIBLE
            deleteButton.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Every row inflates the same layout; photo and add rows differ only in visibility.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_photo_txn, parent, false)
        return ImageViewHolder(view)
    }

    /**
     * Callbacks the host implements for the row buttons; delete receives a row position.
     */
    interface Listener {
        fun onDeleteClick(position: Int)

        fun onAddClick()
    }

    /**
     * 图片列表view holder
     */
    inner class ImageViewHolder(view: View) : ViewHolder(view) {
        val photoView: RoundRecImageView = view.requireViewById(R.id.ivPhoto)
        val addButton: ImageView = view.requireViewById(R.id.buttonAdd)
        val deleteButton: ImageView = view.requireViewById(R.id.buttonDelete)

        /**
         * Listeners are attached once when the holder is created, not on each bind, and the delete
         * listener is given the holder itself.
         */
        init {
            addButton.setOnClickListener(FooterClickListener(this@ImageListAdapter))
            deleteButton.setOnClickListener(HolderClickListener(this@ImageListAdapter, this))
        }
    }
}
