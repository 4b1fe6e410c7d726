package widget.style

import android.os.Parcelable

/**
 * Parcelable Style の基底インターフェース。
 */
interface StyleOption: Parcelable {
    /**
     * Every style must be Parcelable and return a non-null label.
     */
    fun label(): String
}
