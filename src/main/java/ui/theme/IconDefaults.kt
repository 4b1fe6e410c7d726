package ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import androidx.compose.material.Typography


object IconDefaults {

    /**
     * The five entries differ only in id and A_2 member, and each passes 12.
     */
    val navigationIcons = Typography(
        FontFamily(
            listOf(
                *arrayOf(
                    Font(2131296259, FontWeight.Light),
                    Font(2131296258, FontWeight.Normal),
                    Font(2131296260, FontWeight.Medium),
                    Font(2131296257, FontWeight.SemiBold),
                    Font(2131296256, FontWeight.Bold)
                )
            )
        ),
    )
}
