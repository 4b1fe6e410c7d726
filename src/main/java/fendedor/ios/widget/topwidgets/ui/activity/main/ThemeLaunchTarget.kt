/*
 * Describes which theme to open and from which launch source, as a Parcelable that can travel in
 * an Intent or Bundle. Each variant writes the theme DTO first, then its indices, then the
 * source's enum name. Its Creator reads the same fields back in the same order.
 * ThemeSelectionWithPreview adds a variant index, and its shorter constructor sets the source to
 * ThemePreview.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import android.os.Parcel
import android.os.Parcelable
import ad.full.LaunchSource
import themedto.ThemeLiteDto

sealed interface ThemeLaunchTarget : Parcelable {

    val themeLiteDto: ThemeLiteDto

    val destination: LaunchSource

    class ThemeSelection(

        override val themeLiteDto: ThemeLiteDto,
        val themeIndex: Int,
        override val destination: LaunchSource
    ) : ThemeLaunchTarget {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The DTO's own parcel data comes first, and the creator reads it back through
            // parcelableCreator before the index. Reordering these writes would misalign every
            // later read.
            themeLiteDto.writeToParcel(parcel, flags)
            parcel.writeInt(themeIndex)
            // The source is stored by name. On read, valueOf throws for a name that LaunchSource
            // no longer has.
            parcel.writeString(destination.name)
        }

        class ThemeSelectionCreator : Parcelable.Creator<ThemeSelection> {
            override fun createFromParcel(parcel: Parcel): ThemeSelection {
                return ThemeSelection(
                    kotlinx.parcelize.parcelableCreator<ThemeLiteDto>().createFromParcel(parcel),
                    parcel.readInt(),
                    LaunchSource.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<ThemeSelection?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ThemeSelection> =
                ThemeSelectionCreator()
        }
    }

    class ThemeSelectionWithPreview(

        override val themeLiteDto: ThemeLiteDto,
        val themeIndex: Int,
        val variantIndex: Int,
        override val destination: LaunchSource
    ) : ThemeLaunchTarget {

        /**
         * Secondary constructor for callers opening a preview, with destination fixed to
         * LaunchSource.ThemePreview.
         */
        constructor(
            themeLiteDto: ThemeLiteDto,
            themeIndex: Int,
            variantIndex: Int
        ) : this(themeLiteDto, themeIndex, variantIndex, LaunchSource.ThemePreview)

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            themeLiteDto.writeToParcel(parcel, flags)
            parcel.writeInt(themeIndex)
            // variantIndex goes between themeIndex and the source name, matching the two readInt
            // calls in ThemeSelectionWithPreviewCreator.
            parcel.writeInt(variantIndex)
            parcel.writeString(destination.name)
        }

        class ThemeSelectionWithPreviewCreator :
            Parcelable.Creator<ThemeSelectionWithPreview> {
            override fun createFromParcel(parcel: Parcel): ThemeSelectionWithPreview {
                return ThemeSelectionWithPreview(
                    kotlinx.parcelize.parcelableCreator<ThemeLiteDto>().createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt(),
                    LaunchSource.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<ThemeSelectionWithPreview?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ThemeSelectionWithPreview> =
                ThemeSelectionWithPreviewCreator()
        }
    }
}
