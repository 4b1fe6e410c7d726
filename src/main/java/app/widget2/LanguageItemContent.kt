package app.widget2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import language.AppLanguage

/**
 * Renders one language row, highlighted when its language equals the current selection.
 */
class LanguageItemContent(
    private val languages: List<Pair<String, AppLanguage>>,
    private val selection: MutableState<AppLanguage>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within languages, or this throws.
        val data = languages[index]
        // Reading selection.value here makes the row recompose whenever the selection changes.
        val isSelected = selection.value == data.second
        val background = Modifier
            .fillMaxWidth(1.0f)
            .heightIn(min = J.T_2.e(56))
            .background(if (isSelected) M.h1_2.c(4294506494L) else i0.b0_2.d, RectangleShape)
        Row(
            modifier = background
                .composed(factory = SnackbarClickableModifier(data, selection))
                .padding(horizontal = J.T_2.e(20), vertical = J.T_2.e(16)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = data.first,
                color = if (isSelected) M.M_2.a_5.current.e() else i0.b0_2.b,
                fontSize = M.u1_2.e(16),
                fontWeight = if (isSelected) K0.A_2.C_3 else K0.A_2.A
            )
            // Pushes the check icon to the end of the row.
            Spacer(Modifier.weight(1.0f))
            // The icon resource switches with the selection state, alongside the text colour and
            // weight.
            Image(
                painter = painterResource(if (isSelected) 0x7F08015C else 0x7F08015B),
                contentDescription = "language-options-item"
            )
        }
    }
}
