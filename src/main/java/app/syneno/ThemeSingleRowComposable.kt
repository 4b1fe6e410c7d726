/*
 * Draws one list row that holds a single theme card. The function n takes themes[index] and
 * computes a bottom padding that is zero only at the last index of themeGroups. It then builds a
 * row with a leading N0_2.a call, the card and two trailing N0_2.a calls. The card keeps its image
 * per theme in the composer and shows a preview button only while isSelected returns false. Every
 * e/q opening is closed by G/H calls in reverse order.
 */
package app.syneno

import C.L0_2
import C.N0_2
import Q.V0
import Q.r1_2
import Q.u1_2
import Q.w1_2
import android.content.Context
import app.compose.ComposeHelpers
import app.ui.dimension.DimensionUtils
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.PreviewButton
import java.io.File

/** Một hàng chỉ chứa một theme; hàng cuối không có khoảng cách phía dưới. */
class ThemeSingleRowComposable(
    val themes: List<ThemeWidget>,
    val themeGroups: List<*>,
    val isSelected: oc.l<ThemeWidget, Boolean>,
    val onClick: oc.l<ThemeWidget, bc.A_2>,
    val context: Context,
    val onPreviewClick: oc.l<ThemeWidget, bc.A_2>
) : pc.m_2<bc.A_2>(4), oc.r_2<D.b_2, Int, Q.k_2, Int, bc.A_2> {
    override fun n(
        itemScope: D.b_2,
        index: Int,
        composer: Q.k_2,
        changed: Int
    ): bc.A_2 {
        // Same parameter check as the pair row: bits 0xe get 4 or 2 for itemScope and bits 0x70
        // get 32 or 16 for index, each added only when that slot of changed is zero.
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.I(itemScope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.h(index)) 32 else 16)
        }
        // w() runs only when the masked value is 146 and composer.r() is true; for example,
        // changed = 128 with both checks false gives 146.
        if ((dirty and 0x2db) == 146 && composer.r()) {
            composer.w()
        } else {
            // The theme is looked up in themes, but the padding check below counts themeGroups, so
            // the two lists are read separately.
            val theme = themes[index]
            composer.e(2078266185)
            composer.e(1591060942)
            // With 3 themeGroups, index 2 gets 0f and index 0 or 1 gets the 17 dimension. With an
            // empty themeGroups the target is -1, so every row keeps the padding.
            val bottomPadding = if (index != themeGroups.size - 1) {
                DimensionUtils.getDimensionInComposition(17, composer)
            } else {
                0.0f
            }
            // Closes e(1591060942), which wraps only the padding choice; e(2078266185) stays open
            // until the end of the item.
            composer.G()
            val modifierCompanion = androidx.compose.ui.d_2.a_2.a
            // bottomPadding is the fourth float to f_2.j with mask 7, the same form the preview
            // button uses for its 12 dimension.
            val rowModifier = androidx.compose.foundation.layout.f_2.j(modifierCompanion, 0.0f, 0.0f, 0.0f, bottomPadding, 7)
            composer.e(693286680)
            val rowPolicy = C.G0_2.a(C.d_2.a, c0.a_2.a_3.j, composer)
            composer.e(-1323940314)
            val rowKeyHash = composer.C()
            val rowLocals = composer.z()
            val nodeFactory = x0.e_2.a_2.b_5
            val rowContent = v0.t_2.b(rowModifier)
            if (composer.t() !is Q.e_2) {
                C8.g_2.d()
            }
            composer.q()
            if (composer.l()) {
                composer.u(nodeFactory)
            } else {
                composer.A()
            }
            val setMeasurePolicy = x0.e_2.a_2.e
            w1_2.a(composer, rowPolicy, setMeasurePolicy)
            val setLocals = x0.e_2.a_2.d_4
            w1_2.a(composer, rowLocals, setLocals)
            val setKeyHash = x0.e_2.a_2.f
            if (composer.l() || composer.f() != rowKeyHash) {
                L0_2.b(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            ComposeHelpers.invokeContent(0, rowContent, V0(composer), composer, 2058660585)
            val rowScope = C.I0_2.a
            N0_2.a(composer, rowScope.a(modifierCompanion, 21.0f, true))
            // The card uses 217f and 2.17f, like the pair row's second card, but clips with
            // ComposeHelpers.clipRounded(12), like its first card.
            val cardModifier = ComposeHelpers.clipRounded(
                12, composer,
                androidx.compose.foundation.layout.b_2.a(rowScope.a(modifierCompanion, 217.0f, true), 2.17f, false)
            )
            val selected = isSelected.a(theme)
            // ThemeClickAction takes onClick first and the theme second, the reverse order of the
            // pair row's click actions.
            val clickable = androidx.compose.foundation.d_2.d(6, cardModifier, ThemeClickAction(onClick, theme), selected)
            val center = c0.a_2.a_3.h
            composer.e(733328855)
            val boxPolicy = C.k_2.c(center, false, composer)
            composer.e(-1323940314)
            val boxKeyHash = composer.C()
            val boxLocals = composer.z()
            val boxContent = v0.t_2.b(clickable)
            if (composer.t() !is Q.e_2) {
                C8.g_2.d()
            }
            composer.q()
            if (composer.l()) {
                composer.u(nodeFactory)
            } else {
                composer.A()
            }
            w1_2.a(composer, boxPolicy, setMeasurePolicy)
            w1_2.a(composer, boxLocals, setLocals)
            if (composer.l() || composer.f() != boxKeyHash) {
                L0_2.b(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            ComposeHelpers.invokeContent(0, boxContent, V0(composer), composer, 2058660585)
            composer.e(-745953445)
            // The image is rebuilt only when composer.I(theme) is true or the slot holds
            // Q.k_2.a_2.a. Otherwise the stored Q.l0_2 is reused, and its value is cast to e4.h_2.
            val themeChanged = composer.I(theme)
            var remembered = composer.f()
            if (themeChanged || remembered === Q.k_2.a_2.a) {
                val builder = e4.h_2.a_2(context)
                builder.c = File(theme.imagePath)
                remembered = O3.A_2.n(builder.a(), u1_2.a)
                composer.B(remembered)
            }
            val imageState: r1_2 = remembered as Q.l0_2
            composer.G()
            val imageModifier = androidx.compose.foundation.layout.g_2.d(modifierCompanion, 1.0f)
            U3.q_2.a(imageState.value as e4.h_2, "", imageModifier, null, v0.f_2.a_2.f, 0.0f, composer, 1573304, 4024)
            composer.e(-745941588)
            // isSelected is asked again here; a selected theme gets no preview button.
            if (!isSelected.a(theme)) {
                // Nút xem thử ở góc
                val buttonModifier = androidx.compose.foundation.layout.f_2.h(
                    androidx.compose.foundation.layout.f_2.j(
                        modifierCompanion,
                        0.0f, 0.0f, 0.0f, DimensionUtils.getDimensionInComposition(12, composer), 7
                    ),
                    DimensionUtils.getDimensionInComposition(4, composer), 0.0f, 2
                )
                composer.e(733328855)
                val buttonPolicy = C.k_2.c(c0.a_2.a_3.a, false, composer)
                composer.e(-1323940314)
                val buttonKeyHash = composer.C()
                val buttonLocals = composer.z()
                val buttonContent = v0.t_2.b(buttonModifier)
                if (composer.t() !is Q.e_2) {
                    C8.g_2.d()
                }
                composer.q()
                if (composer.l()) {
                    composer.u(nodeFactory)
                } else {
                    composer.A()
                }
                w1_2.a(composer, buttonPolicy, setMeasurePolicy)
                w1_2.a(composer, buttonLocals, setLocals)
                if (composer.l() || composer.f() != buttonKeyHash) {
                    L0_2.b(buttonKeyHash, composer, buttonKeyHash, setKeyHash)
                }
                buttonContent.g(V0(composer), composer, 0)
                composer.e(2058660585)
                PreviewButton(false, ThemePreviewAction(onPreviewClick, theme), composer, 0, 1)
                // G, H, G, G close, in reverse, the button box's e(2058660585), q(),
                // e(-1323940314) and e(733328855).
                composer.G()
                composer.H()
                composer.G()
                composer.G()
            }
            composer.G()
            composer.G()
            composer.H()
            composer.G()
            composer.G()
            // After the card box is closed, two N0_2.a calls follow, with 117f and then 20f.
            N0_2.a(composer, rowScope.a(modifierCompanion, 117.0f, true))
            N0_2.a(composer, rowScope.a(modifierCompanion, 20.0f, true))
            // Closes the row: H pairs with the row's q(), and the last G closes e(2078266185).
            composer.G()
            composer.H()
            composer.G()
            composer.G()
            composer.G()
        }
        return bc.A_2.a
    }
}
