package app.theme

import themedto.ThemeLiteDto

// 中文注释: ThemeLiteDto -> Unit 回调。(ThemeLiteDto) -> Unit lambda 的类。
class ThemeLiteCallback(
    private val callback: (String) -> Unit
) : (ThemeLiteDto) -> Unit {
    /**
     * Forwards only the theme key to the callback; the rest of the DTO is not passed on.
     */
    override fun invoke(themeLite: ThemeLiteDto) {
        callback(themeLite.key)
    }
}
