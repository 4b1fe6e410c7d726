package usecase

import javax.inject.Inject

/**
 * The fancy fonts a shortcut label can be written in. Each maps the Latin letters and digits onto
 * a Unicode alphabet of another style (the plain font keeps them).
 */
class GetFancyFontListUseCase @Inject constructor() {

    class FancyFont(val name: String, private val upperA: Int, private val lowerA: Int, private val zero: Int) {
        fun apply(text: String): String = buildString {
            for (ch in text) {
                when {
                    upperA != 0 && ch in 'A'..'Z' -> appendCodePoint(upperA + (ch - 'A'))
                    lowerA != 0 && ch in 'a'..'z' -> appendCodePoint(lowerA + (ch - 'a'))
                    zero != 0 && ch in '0'..'9' -> appendCodePoint(zero + (ch - '0'))
                    else -> append(ch)
                }
            }
        }
    }

    operator fun invoke(): List<FancyFont> = fonts

    private val fonts = listOf(
        FancyFont("default", 0, 0, 0),
        FancyFont("bold", 0x1D400, 0x1D41A, 0x1D7CE),
        FancyFont("sans", 0x1D5A0, 0x1D5BA, 0x1D7E2),
        FancyFont("monospace", 0x1D670, 0x1D68A, 0x1D7F6),
    )
}
