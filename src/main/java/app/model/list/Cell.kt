package app.model.list

import model.Category
import themedto.ThemeLiteDto

/**
 * One row of the theme lists (home Themes tab and My themes): a category title, or a row of two,
 * three or four theme slots; slots past the end of a short last row are null.
 */
sealed interface Cell {
    /** The title row of a category group. */
    data class Title(val tabType: Category) : Cell

    /**
     * One theme slot. autoPlay is set on the leading theme of the very first row only, whose
     * preview pager then turns its pages by itself.
     */
    data class Theme(val dto: ThemeLiteDto, val autoPlay: Boolean = false)

    data class Themes2(val theme1: Theme?, val theme2: Theme?) : Cell {
        val first: Theme? get() = theme1
        val second: Theme? get() = theme2
    }

    data class Themes3(val theme1: Theme?, val theme2: Theme?, val theme3: Theme?) : Cell {
        val first: Theme? get() = theme1
        val second: Theme? get() = theme2
        val third: Theme? get() = theme3
    }

    data class Themes4(val theme1: Theme?, val theme2: Theme?, val theme3: Theme?, val theme4: Theme?) : Cell {
        val first: Theme? get() = theme1
        val second: Theme? get() = theme2
        val third: Theme? get() = theme3
        val fourth: Theme? get() = theme4
    }
}
