package icondata

import kotlinx.serialization.Serializable

/** A text shown for an app, such as its label. */
@Serializable
data class TextValue(val text: String) {
    /** What the icon loader is asked for: the app a row stands for, by name. */
    data class TextValueBuilder(val name: String)
}
