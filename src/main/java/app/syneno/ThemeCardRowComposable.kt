/*
 * Draws one list row that holds the two themes of a pair side by side, each as an image card. The
 * item function n receives the item scope, the index and the composer, and takes themes[index]. It
 * then builds a row that holds a leading N0_2.a call, the first card, a middle N0_2.a call, the
 * second card and a trailing N0_2.a call. Each card loads its image from the theme's imagePath
 * once per theme and keeps the result in the composer. A card gets a preview button only while
 * isSelected returns false for its theme, and every e/q opening is closed by G/H calls in reverse
 * order.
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

/** Một hàng gồm hai theme của một cặp trong danh sách. */
class ThemeCardRowComposable(
    val themes: List<bc.k_2<ThemeWidget, ThemeWidget>>,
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
        // dirty starts as changed and gains bits only for parameters whose slot in changed is
        // zero: bits 0xe get 4 when composer.I(itemScope) is true and 2 otherwise, and bits 0x70
        // get 32 when composer.h(index) is true and 16 otherwise.
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.I(itemScope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.h(index)) 32 else 16)
        }
        // The w() branch is taken only when dirty masked with 0x2db equals 146 and composer.r() is
        // true. With changed = 128 and both checks false, dirty is 128 | 2 | 16 = 146, which
        // passes the mask test. With changed = 0 and both checks true, dirty is 36, its masked
        // value is 0, and the row is built.
        if ((dirty and 0x2db) == 146 && composer.r()) {
            composer.w()
        } else {
            // Throws if index is outside themes; pair.a becomes the first card and pair.b the
            // second.
            val pair = themes[index]
            composer.e(2072813130)
            val modifierCompanion = androidx.compose.ui.d_2.a_2.a
            val rowModifier = androidx.compose.foundation.layout.g_2.e(modifierCompanion, 1.0f)

            // Row chứa hai thẻ theme
            composer.e(693286680)
            // The row's measure policy comes from C.d_2.a and c0.a_2.a_3.j. This policy, the
            // locals from z() and the key hash from C() are written into the node below in that
            // order.
            val rowPolicy = C.G0_2.a(C.d_2.a, c0.a_2.a_3.j, composer)
            composer.e(-1323940314)
            val rowKeyHash = composer.C()
            val rowLocals = composer.z()
            val nodeFactory = x0.e_2.a_2.b_5
            val rowContent = v0.t_2.b(rowModifier)
            // C8.g_2.d() runs only when composer.t() is not a Q.e_2, and the check comes before
            // the node is created.
            if (composer.t() !is Q.e_2) {
                C8.g_2.d()
            }
            composer.q()
            // composer.l() chooses between creating a node from nodeFactory and the A() path; the
            // same flag also forces the key-hash write below.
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
            // L0_2.b is called when l() is true or when the current slot value differs from
            // rowKeyHash, so an unchanged hash skips the write.
            if (composer.l() || composer.f() != rowKeyHash) {
                L0_2.b(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            ComposeHelpers.invokeContent(0, rowContent, V0(composer), composer, 2058660585)
            val rowScope = C.I0_2.a
            // The row passes 21f, 100f, 17f, 217f and 20f to rowScope.a, in that order: the
            // leading call, the first card, the middle call, the second card and the trailing
            // call.
            N0_2.a(composer, rowScope.a(modifierCompanion, 21.0f, true))

            // Thẻ theme thứ nhất
            val firstModifier = ComposeHelpers.clipRounded(
                12, composer,
                androidx.compose.foundation.layout.b_2.a(rowScope.a(modifierCompanion, 100.0f, true), 1.0f, false)
            )
            // The flag is passed to the clickable modifier here and is asked again before the
            // preview button, so isSelected runs twice for each card on each pass.
            val firstSelected = isSelected.a(pair.a)
            // FirstThemeClickAction is built from the whole pair and onClick; 6 and the selection
            // flag go to d_2.d unchanged.
            val firstClickable = androidx.compose.foundation.d_2.d(
                6, firstModifier, FirstThemeClickAction(pair, onClick), firstSelected
            )
            val center = c0.a_2.a_3.h
            composer.e(733328855)
            val firstBoxPolicy = C.k_2.c(center, false, composer)
            composer.e(-1323940314)
            val firstBoxKeyHash = composer.C()
            val firstBoxLocals = composer.z()
            val firstBoxContent = v0.t_2.b(firstClickable)
            if (composer.t() !is Q.e_2) {
                C8.g_2.d()
            }
            composer.q()
            if (composer.l()) {
                composer.u(nodeFactory)
            } else {
                composer.A()
            }
            w1_2.a(composer, firstBoxPolicy, setMeasurePolicy)
            w1_2.a(composer, firstBoxLocals, setLocals)
            if (composer.l() || composer.f() != firstBoxKeyHash) {
                L0_2.b(firstBoxKeyHash, composer, firstBoxKeyHash, setKeyHash)
            }
            ComposeHelpers.invokeContent(0, firstBoxContent, V0(composer), composer, 2058660585)
            val firstTheme = pair.a
            composer.e(-746134081)
            // The first card's image value is rebuilt only when composer.I(firstTheme) is true or
            // the slot read by f() is the same object as Q.k_2.a_2.a. The new value is stored with
            // B, so later passes reuse it.
            val firstChanged = composer.I(firstTheme)
            var firstRemembered = composer.f()
            val empty = Q.k_2.a_2.a
            val policy = u1_2.a
            if (firstChanged || firstRemembered === empty) {
                // The builder takes the context and a File made from imagePath. builder.a() and
                // the policy u1_2.a go to O3.A_2.n, and its result is later cast to Q.l0_2.
                val builder = e4.h_2.a_2(context)
                builder.c = File(firstTheme.imagePath)
                firstRemembered = O3.A_2.n(builder.a(), policy)
                composer.B(firstRemembered)
            }
            val firstImageState: r1_2 = firstRemembered as Q.l0_2
            composer.G()
            val firstImageModifier = androidx.compose.foundation.layout.g_2.d(modifierCompanion, 1.0f)
            // The held value must be an e4.h_2; any other type throws ClassCastException here.
            val firstImage = firstImageState.value as e4.h_2
            val crop = v0.f_2.a_2.f
            U3.q_2.a(firstImage, "", firstImageModifier, null, crop, 0.0f, composer, 1573304, 4024)
            composer.e(-746122096)
            val firstIsSelected = isSelected.a(pair.a)
            val topStart = c0.a_2.a_3.a
            // A selected theme shows only its image; the corner preview button is built only when
            // isSelected is false.
            if (!firstIsSelected) {
                // Nút xem thử ở góc
                val buttonModifier = androidx.compose.foundation.layout.f_2.h(
                    androidx.compose.foundation.layout.f_2.j(
                        modifierCompanion,
                        0.0f, 0.0f, 0.0f, DimensionUtils.getDimensionInComposition(12, composer), 7
                    ),
                    DimensionUtils.getDimensionInComposition(4, composer), 0.0f, 2
                )
                composer.e(733328855)
                // The cards use the center alignment, but the button box is aligned with topStart
                // (c0.a_2.a_3.a).
                val buttonPolicy = C.k_2.c(topStart, false, composer)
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
                // Here the content is invoked directly with g and then e(2058660585), not through
                // ComposeHelpers.invokeContent as for the row and the cards.
                buttonContent.g(V0(composer), composer, 0)
                composer.e(2058660585)
                // FirstThemePreviewAction is built from the pair and onPreviewClick; false, 0 and
                // 1 go to PreviewButton unchanged.
                PreviewButton(false, FirstThemePreviewAction(pair, onPreviewClick), composer, 0, 1)
                // These close the button block in reverse: G for e(2058660585), H for q(), G for
                // e(-1323940314) and G for e(733328855).
                composer.G()
                composer.H()
                composer.G()
                composer.G()
            }
            // The first G closes e(-746122096). The following G, H, G, G mirror this card box's
            // opening sequence, with H matching its q(), and they must finish before the middle
            // N0_2.a call.
            composer.G()
            composer.G()
            composer.H()
            composer.G()
            composer.G()
            N0_2.a(composer, rowScope.a(modifierCompanion, 17.0f, true))

            // Thẻ theme thứ hai
            val secondModifier = androidx.compose.foundation.layout.b_2.a(
                e2.a_2.i(
                    rowScope.a(modifierCompanion, 217.0f, true),
                    I.f_2.a(DimensionUtils.getDimensionInComposition(12, composer))
                ),
                2.17f, false
            )
            // From here the second card repeats the first card's steps for pair.b, with its own e
            // keys.
            val second = pair.b
            val secondSelected = isSelected.a(second)
            val secondClickable = androidx.compose.foundation.d_2.d(
                6, secondModifier, SecondThemeClickAction(pair, onClick), secondSelected
            )
            composer.e(733328855)
            val secondBoxPolicy = C.k_2.c(center, false, composer)
            composer.e(-1323940314)
            val secondBoxKeyHash = composer.C()
            val secondBoxLocals = composer.z()
            val secondBoxContent = v0.t_2.b(secondClickable)
            if (composer.t() !is Q.e_2) {
                C8.g_2.d()
            }
            composer.q()
            if (composer.l()) {
                composer.u(nodeFactory)
            } else {
                composer.A()
            }
            w1_2.a(composer, secondBoxPolicy, setMeasurePolicy)
            w1_2.a(composer, secondBoxLocals, setLocals)
            if (composer.l() || composer.f() != secondBoxKeyHash) {
                L0_2.b(secondBoxKeyHash, composer, secondBoxKeyHash, setKeyHash)
            }
            ComposeHelpers.invokeContent(0, secondBoxContent, V0(composer), composer, 2058660585)
            val secondTheme = second
            composer.e(-746101407)
            // Same cache rule as the first card, reusing empty and policy from it, but keyed by
            // composer.I(secondTheme) and stored in its own slot.
            val secondChanged = composer.I(secondTheme)
            var secondRemembered = composer.f()
            if (secondChanged || secondRemembered === empty) {
                val builder = e4.h_2.a_2(context)
                builder.c = File(secondTheme.imagePath)
                secondRemembered = O3.A_2.n(builder.a(), policy)
                composer.B(secondRemembered)
            }
            val secondImageState: r1_2 = secondRemembered as Q.l0_2
            composer.G()
            val secondImageModifier = androidx.compose.foundation.layout.g_2.d(modifierCompanion, 1.0f)
            U3.q_2.a(secondImageState.value as e4.h_2, "", secondImageModifier, null, crop, 0.0f, composer, 1573304, 4024)
            composer.e(-746089358)
            if (!isSelected.a(second)) {
                val buttonModifier = androidx.compose.foundation.layout.f_2.h(
                    androidx.compose.foundation.layout.f_2.j(
                        modifierCompanion,
                        0.0f, 0.0f, 0.0f, DimensionUtils.getDimensionInComposition(12, composer), 7
                    ),
                    DimensionUtils.getDimensionInComposition(4, composer), 0.0f, 2
                )
                composer.e(733328855)
                val buttonPolicy = C.k_2.c(topStart, false, composer)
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
                // The second card's preview action is Q.p_2 built from 1, onPreviewClick and the
                // pair, not a named action class as for the first card.
                PreviewButton(false, Q.p_2(1, onPreviewClick, pair), composer, 0, 1)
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
            N0_2.a(composer, rowScope.a(modifierCompanion, 20.0f, true))
            // Closes the row: H pairs with the row's q(), and the final G closes e(2072813130)
            // from the start of the item.
            composer.G()
            composer.H()
            composer.G()
            composer.G()
            composer.G()
        }
        return bc.A_2.a
    }
}
