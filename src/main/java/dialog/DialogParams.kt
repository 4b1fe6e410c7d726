package dialog

import image.ImageSpec

/** What DialogShower shows: a message with an icon. One instance is reused per screen. */
class DialogParams {
    var message: CharSequence? = null
    var icon: ImageSpec? = null
    /** The same icon under the name some callers use. */
    var image: ImageSpec?
        get() = icon
        set(value) { icon = value }
    /** 0: a short tip that dismisses itself. */
    var type: Int = 0
}
