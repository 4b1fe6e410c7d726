/*
 * Draws one row of a theme grid from a list of Cell values. invoke takes entries[index] and, for a
 * Themes2, Themes3 or Themes4 cell, builds a row holding two, three or four boxes, each filled by
 * ThemeScreenKt.ThemeItem. The row's bottom spacing comes from screenWidthDp in the current
 * Configuration and is zero when index equals items.size - 1. The two constructor callbacks are
 * never called here. They are wrapped in a different class for each box position, and those
 * wrappers are cached via composer.f and composer.B and rebuilt only when the callback changes.
 * Within every branch the opening and closing composer calls balance exactly, so they cannot be
 * reordered or dropped one at a time.
 */
package app.theme

import android.content.res.Configuration
import app.crop.ActionDispatchLambda
import app.compose.ComposableSlot
import app.ui.dimension.DimensionUtils
import app.distance.mask.FriendItemLambda
import app.theme.HomeThemeClickTracker
import app.model.list.Cell
import kotlin.jvm.internal.Lambda

/**
 * Holds what a row needs. entries supplies the cell for an index, while items is read only for its
 * size in the last-row test. The two lists are never checked against each other; only entries must
 * cover index. enabled is forwarded unchanged to every ThemeItem call, and the Lambda arity of 4
 * matches the four invoke parameters.
 */
class ListItemContent(
    val entries: List<Cell>,
    val items: List<Cell>,
    val enabled: Boolean,
    val onItemClick: Function1<*, *>,
    val onItemLongClick: Function2<*, *, *>,
) : Lambda<Unit>(4), Function4<D.b_2, Int, Q.k_2, Int, Unit> {

    /**
     * Builds the row for position index. listKey is read only by composer.I to fill the change
     * bits. changed carries the caller's bits, and composer is threaded through every layout and
     * ThemeItem call.
     */
    override fun invoke(listKey: D.b_2, index: Int, composer: Q.k_2, changed: Int) {
        // dirty starts as the caller's bits and gains new bits only in slots the caller left at
        // zero.
        var dirty = changed

        // The slot under mask 0xE describes listKey. When the caller left it empty, dirty gets 4
        // if composer.I(listKey) returns true and 2 otherwise.
        if ((changed and 0xE) == 0) {
            dirty = dirty or (if (composer.I(listKey)) 4 else 2)
        }
        // Same scheme for index in the slot under mask 0x70: 32 when composer.h(index) returns
        // true, 16 otherwise.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.h(index)) 32 else 16)
        }

        // Skip the whole item when nothing changed and the composer allows skipping
        if ((dirty and 0x2DB) != 146 || !composer.r()) {
            // Worked case: with changed = 128 and both checks false, dirty = 2 or 16 or 128 = 146.
            // Masked with 0x2DB it stays 146, so if composer.r() is true this body is skipped.
            // With composer.I(listKey) true instead, dirty is 148, but bit 4 is outside 0x2DB, so
            // the masked value is 144 and the row is built. entries[index] throws
            // IndexOutOfBoundsException for an index outside entries.
            val cell = this.entries[index]
            // Opens the outer group; the single composer.G after the if/else chain closes it,
            // whichever branch ran. In each branch, the composer.e calls plus invokeContent calls
            // equal the composer.G calls, and the composer.q calls equal the composer.H calls.
            composer.e(999080905)
            // Only Themes2, Themes3 and Themes4 draw anything. Any other Cell subtype reaches the
            // final else, which opens and immediately closes an empty group.
            if (cell is Cell.Themes2) {
                composer.e(998964065)

                // Both outer values come from DimensionUtils.scaledDp(20, composer), so the two
                // sides get the same inset. The inner call receives 1.0f, and the Themes3 and
                // Themes4 branches repeat this exact base.
                val modifierJ = androidx.compose.foundation.layout.f_2.j(
                    androidx.compose.foundation.layout.g_2.e(androidx.compose.ui.d_2.a_2.a, 1.0f),
                    DimensionUtils.scaledDp(20, composer),
                    0.0f,
                    DimensionUtils.scaledDp(20, composer),
                    0.0f,
                    10
                )

                composer.e(1971891340)
                // The last row gets no bottom spacing
                val bottomPadding = if (index == this.items.size - 1) {
                    0f
                } else {
                    // Read from the Configuration on every run and never stored. The Themes3 and
                    // Themes4 paddings, by contrast, are kept until screenWidthDp or the last-row
                    // state changes.
                    val configuration = composer.s(y0.P_2.a_5) as Configuration
                    // At 375 dp wide this gives 17f, at 360 dp 16.32f, and at 414 dp about 18.77f.
                    // The result stays a Float with no truncation, unlike the Int paddings of the
                    // other two branches.
                    configuration.screenWidthDp * 17.0f / 375.0f
                }
                composer.G()

                // The bottom padding is added by a second call on top of modifierJ, and the row is
                // built from this result rather than from modifierJ.
                val modifierJ2 = androidx.compose.foundation.layout.f_2.j(
                    modifierJ,
                    0f,
                    0f,
                    0f,
                    bottomPadding,
                    7
                )

                composer.e(693286680)
                // The row's measure policy comes from C.d_2.a and c0.a_2.a_3.j. Each box below
                // instead takes C.k_2.c with c0.a_2.a_3.a and false.
                val measurePolicy = C.G0_2.a(
                    C.d_2.a,
                    c0.a_2.a_3.j,
                    composer
                )

                composer.e(-1323940314)
                // The hash from composer.C() is taken before the node starts. It is compared after
                // the node's values are set, to decide whether C.L0_2.b has to run.
                val compoundKeyHash = composer.C()
                val localMap = composer.z()
                // One constructor value serves the row and both boxes of this branch. composer.u
                // receives it only when composer.l() is true; otherwise composer.A runs.
                val constructor = x0.e_2.a_2.b_5
                val getScope = v0.t_2.b(modifierJ2)

                // C8.g_2.d is called whenever composer.t() is not a Q.e_2. The same guard precedes
                // the row and every box in all three branches.
                if (composer.t() !is Q.e_2<*>) C8.g_2.d()
                composer.q()
                if (composer.l()) {
                    composer.u(constructor)
                } else {
                    composer.A()
                }
                // The measure policy and then the local map are passed to Q.w1_2.a, each with its
                // own x0.e_2.a_2 member. Every node in this method uses this order.
                Q.w1_2.a(composer, measurePolicy, x0.e_2.a_2.e)
                Q.w1_2.a(composer, localMap, x0.e_2.a_2.d_4)

                val setCompositeKeyHash = x0.e_2.a_2.f
                // C.L0_2.b runs when composer.l() is true or when the value read by composer.f()
                // differs from compoundKeyHash. When neither holds, it is skipped.
                if (composer.l() || composer.f() != compoundKeyHash) {
                    C.L0_2.b(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                }
                // Counts as an opener in the balance: each invokeContent call here is matched by
                // one later composer.G.
                ComposableSlot.invokeContent(0, getScope, Q.V0(composer), composer, 2058660585)

                // Both Themes2 boxes get identical figures (159f with true, then 0.4622093f with
                // true), so they differ only in the ThemeDto and the wrappers passed to ThemeItem.
                val rowA = androidx.compose.foundation.layout.b_2.a(
                    C.I0_2.a.a(androidx.compose.ui.d_2.a_2.a, 159f, true),
                    0.4622093f,
                    true
                )

                composer.e(733328855)
                val columnMeasureMeasurePolicy = C.k_2.c(c0.a_2.a_3.a, false, composer)
                composer.e(-1323940314)
                val compoundKeyHash2 = composer.C()
                val localMap2 = composer.z()
                val getScope2 = v0.t_2.b(rowA)

                if (composer.t() !is Q.e_2<*>) C8.g_2.d()
                composer.q()
                if (composer.l()) {
                    composer.u(constructor)
                } else {
                    composer.A()
                }
                Q.w1_2.a(composer, columnMeasureMeasurePolicy, x0.e_2.a_2.e)
                Q.w1_2.a(composer, localMap2, x0.e_2.a_2.d_4)

                if (composer.l() || composer.f() != compoundKeyHash2) {
                    C.L0_2.b(compoundKeyHash2, composer, compoundKeyHash2, setCompositeKeyHash)
                }
                ComposableSlot.invokeContent(0, getScope2, Q.V0(composer), composer, 2058660585)

                val themes2Cell = cell as Cell.Themes2
                val themeDto = themes2Cell.first
                composer.e(-1647877503)
                // A new wrapper is built when composer.I reports onItemClick as changed, or when
                // the stored slot still holds Q.k_2.a_2.a (compared by identity). The new wrapper
                // is then handed to composer.B. Otherwise the stored instance is reused, so
                // ThemeItem receives the same object while onItemClick stays the same.
                val dependencyChanged = composer.I(this.onItemClick)
                var remembered = composer.f()
                if (dependencyChanged || remembered === Q.k_2.a_2.a) {
                    remembered = ActionDispatchLambda(onItemClick, 1)
                    composer.B(remembered)
                }
                val mapper = remembered as Function1<*, *>
                composer.G()
                composer.e(-1647875421)
                // Same caching for the long-click wrapper, keyed on onItemLongClick. It sits in
                // its own group, so either wrapper can be rebuilt without the other.
                val dependencyChanged2 = composer.I(this.onItemLongClick)
                var remembered2 = composer.f()
                if (dependencyChanged2 || remembered2 === Q.k_2.a_2.a) {
                    remembered2 = ThemeClickLogger(onItemLongClick)
                    composer.B(remembered2)
                }
                val biMapper = remembered2 as Function2<*, *, *>
                composer.G()
                // The first box shows themes2Cell.first and the second box shows
                // themes2Cell.second. Apart from the dto, enabled and the wrappers, every
                // ThemeItem call here passes the same null, 0, 8 and 6.
                ThemeScreenKt.ThemeItem(themeDto, null, 0, this.enabled, mapper, biMapper, composer, 8, 6)
                // Closes the first box: these four calls pair with the box's invokeContent,
                // composer.q and two composer.e openers, in reverse order.
                composer.G()
                composer.H()
                composer.G()
                composer.G()

                // A 17f node sits between the two 159f boxes. 17 is also the numerator of the
                // Themes2 bottom padding.
                val rowA2 = C.I0_2.a.a(androidx.compose.ui.d_2.a_2.a, 17f, true)
                C.N0_2.a(composer, rowA2)

                val rowA3 = androidx.compose.foundation.layout.b_2.a(
                    C.I0_2.a.a(androidx.compose.ui.d_2.a_2.a, 159f, true),
                    0.4622093f,
                    true
                )

                composer.e(733328855)
                val columnMeasureMeasurePolicy2 = C.k_2.c(c0.a_2.a_3.a, false, composer)
                composer.e(-1323940314)
                val compoundKeyHash3 = composer.C()
                val localMap3 = composer.z()
                val getScope3 = v0.t_2.b(rowA3)

                if (composer.t() !is Q.e_2<*>) C8.g_2.d()
                composer.q()
                if (composer.l()) {
                    composer.u(constructor)
                } else {
                    composer.A()
                }
                Q.w1_2.a(composer, columnMeasureMeasurePolicy2, x0.e_2.a_2.e)
                Q.w1_2.a(composer, localMap3, x0.e_2.a_2.d_4)

                if (composer.l() || composer.f() != compoundKeyHash3) {
                    C.L0_2.b(compoundKeyHash3, composer, compoundKeyHash3, setCompositeKeyHash)
                }
                ComposableSlot.invokeContent(0, getScope3, Q.V0(composer), composer, 2058660585)

                // The second box repeats the first with its own group keys and its own wrapper
                // classes. Its cached wrappers are therefore stored apart from the first box's.
                composer.e(-1647858623)
                val dependencyChanged3 = composer.I(this.onItemClick)
                var remembered3 = composer.f()
                if (dependencyChanged3 || remembered3 === Q.k_2.a_2.a) {
                    remembered3 = FriendItemLambda(onItemClick, 1)
                    composer.B(remembered3)
                }
                val mapper2 = remembered3 as Function1<*, *>
                composer.G()
                composer.e(-1647856541)
                val dependencyChanged4 = composer.I(this.onItemLongClick)
                var remembered4 = composer.f()
                if (dependencyChanged4 || remembered4 === Q.k_2.a_2.a) {
                    remembered4 = HomeThemeClickLogger(onItemLongClick)
                    composer.B(remembered4)
                }
                val biMapper2 = remembered4 as Function2<*, *, *>
                composer.G()
                ThemeScreenKt.ThemeItem(themes2Cell.second, null, 0, this.enabled, mapper2, biMapper2, composer, 8, 6)
                // Nine closing calls: the second box's four, then the row's invokeContent,
                // composer.q and two openers. The last G pairs with composer.e(998964065), which
                // closes the Themes2 branch.
                composer.G()
                composer.H()
                composer.G()
                composer.G()
                composer.G()
                composer.H()
                composer.G()
                composer.G()
                composer.G()

            } else if (cell is Cell.Themes3) {
                // Three boxes separated by two 2.0f nodes. Unlike Themes2, the bottom padding is
                // cached as an Int.
                composer.e(1000437588)
                val configuration = composer.s(y0.P_2.a_5) as Configuration
                val screenWidthDp = configuration.screenWidthDp
                composer.e(1971936087)
                // Kotlin's Boolean or does not short-circuit, so composer.h(screenWidthDp) and
                // composer.I(...) both run on every pass. With || instead, the second call would
                // be skipped whenever the first returned true.
                val widthChanged = composer.h(screenWidthDp) or composer.I(index == this.items.size - 1)
                var remembered5 = composer.f()
                // Recomputed only when the width or the last-row state changes, or nothing has been
                // stored yet. On every other run the stored Int is reused unchanged.
                if (widthChanged || remembered5 === Q.k_2.a_2.a) {
                    // The last row gets no bottom spacing
                    val computedPadding = if (index == this.items.size - 1) {
                        0
                    } else {
                        // At 375 dp: (375 - 40) * 2 = 670, and 670 / 139 = 4.82, truncated to 4.
                        // At 360 dp: 640 / 139 = 4.60, giving 4. 139 equals 45 + 2 + 45 + 2 + 45,
                        // the figures passed to C.I0_2.a.a in this branch. For any width from 0 to
                        // 40 the quotient lies between -1 and 0, and toInt makes it 0.
                        val width = (screenWidthDp - 40) * 2
                        val padding = width / 139.0f
                        padding.toInt()
                    }
                    remembered5 = computedPadding
                    composer.B(remembered5)
                }
                // Reads back the Int stored in the slot, whether it was freshly computed or kept
                // from an earlier pass.
                val bottomPadding = (remembered5 as Number).toInt()
                composer.G()

                // Same insets as the Themes2 base, built as one nested expression, with the cached
                // Int turned into a Float for the bottom value.
                val modifierJ = androidx.compose.foundation.layout.f_2.j(
                    androidx.compose.foundation.layout.f_2.j(
                        androidx.compose.foundation.layout.g_2.e(androidx.compose.ui.d_2.a_2.a, 1.0f),
                        DimensionUtils.scaledDp(20, composer),
                        0.0f,
                        DimensionUtils.scaledDp(20, composer),
                        0.0f,
                        10
                    ),
                    0.0f,
                    0.0f,
                    0.0f,
                    bottomPadding.toFloat(),
                    7
                )

                composer.e(693286680)
                val measurePolicy2 = C.G0_2.a(
                    C.d_2.a,
                    c0.a_2.a_3.j,
                    composer
                )

                composer.e(-1323940314)
                val compoundKeyHash4 = composer.C()
                val localMap4 = composer.z()
                val constructor2 = x0.e_2.a_2.b_5
                val getScope4 = v0.t_2.b(modifierJ)

                if (composer.t() !is Q.e_2<*>) C8.g_2.d()
                composer.q()
                if (composer.l()) {
                    composer.u(constructor2)
                } else {
                    composer.A()
                }
                Q.w1_2.a(composer, measurePolicy2, x0.e_2.a_2.e)
                Q.w1_2.a(composer, localMap4, x0.e_2.a_2.d_4)

                val setCompositeKeyHash2 = x0.e_2.a_2.f
                if (composer.l() || composer.f() != compoundKeyHash4) {
                    C.L0_2.b(compoundKeyHash4, composer, compoundKeyHash4, setCompositeKeyHash2)
                }
                ComposableSlot.invokeContent(0, getScope4, Q.V0(composer), composer, 2058660585)

                // All three Themes3 boxes use 45.0f and 0.46182266f, and the Themes4 boxes reuse
                // the same figures.
                val rowA4 = androidx.compose.foundation.layout.b_2.a(
                    C.I0_2.a.a(androidx.compose.ui.d_2.a_2.a, 45.0f, true),
                    0.46182266f,
                    true
                )

                composer.e(733328855)
                val columnMeasureMeasurePolicy3 = C.k_2.c(c0.a_2.a_3.a, false, composer)
                composer.e(-1323940314)
                val compoundKeyHash5 = composer.C()
                val localMap5 = composer.z()
                val getScope5 = v0.t_2.b(rowA4)

                if (composer.t() !is Q.e_2<*>) C8.g_2.d()
                composer.q()
                if (composer.l()) {
                    composer.u(constructor2)
                } else {
                    composer.A()
                }
                Q.w1_2.a(composer, columnMeasureMeasurePolicy3, x0.e_2.a_2.e)
                Q.w1_2.a(composer, localMap5, x0.e_2.a_2.d_4)

                if (composer.l() || composer.f() != compoundKeyHash5) {
                    C.L0_2.b(compoundKeyHash5, composer, compoundKeyHash5, setCompositeKeyHash2)
                }
                ComposableSlot.invokeContent(0, getScope5, Q.V0(composer), composer, 2058660585)

                // themes3Cell.first, second and third fill the three boxes in the order they are
                // emitted.
                val themes3Cell = cell as Cell.Themes3
                val themeDto = themes3Cell.first
                composer.e(-1647825567)
                val dependencyChanged5 = composer.I(this.onItemClick)
                var remembered6 = composer.f()
                if (dependencyChanged5 || remembered6 === Q.k_2.a_2.a) {
                    remembered6 = HomeThemeClickTracker(onItemClick, 1)
                    composer.B(remembered6)
                }
                val mapper3 = remembered6 as Function1<*, *>
                composer.G()
                composer.e(-1647823485)
                val dependencyChanged6 = composer.I(this.onItemLongClick)
                var remembered7 = composer.f()
                if (dependencyChanged6 || remembered7 === Q.k_2.a_2.a) {
                    remembered7 = HomeThemeClickHandler(onItemLongClick)
                    composer.B(remembered7)
                }
                val biMapper3 = remembered7 as Function2<*, *, *>
                composer.G()
                ThemeScreenKt.ThemeItem(themeDto, null, 0, this.enabled, mapper3, biMapper3, composer, 8, 6)
                composer.G()
                composer.H()
                composer.G()
                composer.G()

                // These 2.0f nodes separate the boxes: two in a Themes3 row and three in a Themes4
                // row.
                val rowA5 = C.I0_2.a.a(androidx.compose.ui.d_2.a_2.a, 2.0f, true)
                C.N0_2.a(composer, rowA5)

                val rowA6 = androidx.compose.foundation.layout.b_2.a(
                    C.I0_2.a.a(androidx.compose.ui.d_2.a_2.a, 45.0f, true),
                    0.46182266f,
                    true
                )

                composer.e(733328855)
                val columnMeasureMeasurePolicy4 = C.k_2.c(c0.a_2.a_3.a, false, composer)
                composer.e(-1323940314)
                val compoundKeyHash6 = composer.C()
                val localMap6 = composer.z()
                val getScope6 = v0.t_2.b(rowA6)

                if (composer.t() !is Q.e_2<*>) C8.g_2.d()
                composer.q()
                if (composer.l()) {
                    composer.u(constructor2)
                } else {
                    composer.A()
                }
                Q.w1_2.a(composer, columnMeasureMeasurePolicy4, x0.e_2.a_2.e)
                Q.w1_2.a(composer, localMap6, x0.e_2.a_2.d_4)

                if (composer.l() || composer.f() != compoundKeyHash6) {
                    C.L0_2.b(compoundKeyHash6, composer, compoundKeyHash6, setCompositeKeyHash2)
                }
                ComposableSlot.invokeContent(0, getScope6, Q.V0(composer), composer, 2058660585)

                // The third pair of cached wrappers uses the same two fields but different wrapper
                // classes, so each position keeps its own stored instances.
                composer.e(-1647806719)
                val dependencyChanged7 = composer.I(this.onItemClick)
                var remembered8 = composer.f()
                if (dependencyChanged7 || remembered8 === Q.k_2.a_2.a) {
                    remembered8 = SwitchDelegateLambda(onItemClick, 0)
                    composer.B(remembered8)
                }
                val mapper4 = remembered8 as Function1<*, *>
                composer.G()
                composer.e(-1647804637)
                val dependencyChanged8 = composer.I(this.onItemLongClick)
                var remembered9 = composer.f()
                if (dependencyChanged8 || remembered9 === Q.k_2.a_2.a) {
                    remembered9 = Themes3SecondLongClickLambda(onItemLongClick)
                    composer.B(remembered9)
                }
                val biMapper4 = remembered9 as Function2<*, *, *>
                composer.G()
                ThemeScreenKt.ThemeItem(themes3Cell.second, null, 0, this.enabled, mapper4, biMapper4, composer, 8, 6)
                composer.G()
                composer.H()
                composer.G()
                composer.G()

                val rowA7 = C.I0_2.a.a(androidx.compose.ui.d_2.a_2.a, 2.0f, true)
                C.N0_2.a(composer, rowA7)

                val rowA8 = androidx.compose.foundation.layout.b_2.a(
                    C.I0_2.a.a(androidx.compose.ui.d_2.a_2.a, 45.0f, true),
                    0.46182266f,
                    true
                )

                composer.e(733328855)
                val columnMeasureMeasurePolicy5 = C.k_2.c(c0.a_2.a_3.a, false, composer)
                composer.e(-1323940314)
                val compoundKeyHash7 = composer.C()
                val localMap7 = composer.z()
                val getScope7 = v0.t_2.b(rowA8)

                if (composer.t() !is Q.e_2<*>) C8.g_2.d()
                composer.q()
                if (composer.l()) {
                    composer.u(constructor2)
                } else {
                    composer.A()
                }
                Q.w1_2.a(composer, columnMeasureMeasurePolicy5, x0.e_2.a_2.e)
                Q.w1_2.a(composer, localMap7, x0.e_2.a_2.d_4)

                if (composer.l() || composer.f() != compoundKeyHash7) {
                    C.L0_2.b(compoundKeyHash7, composer, compoundKeyHash7, setCompositeKeyHash2)
                }
                ComposableSlot.invokeContent(0, getScope7, Q.V0(composer), composer, 2058660585)

                composer.e(-1647787871)
                val dependencyChanged9 = composer.I(this.onItemClick)
                var remembered10 = composer.f()
                if (dependencyChanged9 || remembered10 === Q.k_2.a_2.a) {
                    remembered10 = ForwardingLambda(onItemClick, 0)
                    composer.B(remembered10)
                }
                val mapper5 = remembered10 as Function1<*, *>
                composer.G()
                composer.e(-1647785789)
                val dependencyChanged10 = composer.I(this.onItemLongClick)
                var remembered11 = composer.f()
                if (dependencyChanged10 || remembered11 === Q.k_2.a_2.a) {
                    remembered11 = ThemeOrContentLambda(onItemLongClick, 0)
                    composer.B(remembered11)
                }
                val biMapper5 = remembered11 as Function2<*, *, *>
                composer.G()
                // After the third box, the closing run also closes the row and finally the branch
                // group opened by composer.e(1000437588).
                ThemeScreenKt.ThemeItem(themes3Cell.third, null, 0, this.enabled, mapper5, biMapper5, composer, 8, 6)
                composer.G()
                composer.H()
                composer.G()
                composer.G()
                composer.G()
                composer.H()
                composer.G()
                composer.G()
                composer.G()

            } else if (cell is Cell.Themes4) {
                // Four boxes with three 2.0f nodes, using the same caching and truncation as
                // Themes3 but with divisor 186.
                composer.e(1002649190)
                val configuration = composer.s(y0.P_2.a_5) as Configuration
                val screenWidthDp = configuration.screenWidthDp
                composer.e(1972006839)
                val widthChanged = composer.h(screenWidthDp) or composer.I(index == this.items.size - 1)
                var remembered12 = composer.f()
                if (widthChanged || remembered12 === Q.k_2.a_2.a) {
                    // The last row gets no bottom spacing
                    val computedPadding = if (index == this.items.size - 1) {
                        0
                    } else {
                        // At 375 dp: 670 / 186 = 3.60, truncated to 3. At 414 dp: 748 / 186 =
                        // 4.02, giving 4. 186 equals 4 × 45 + 3 × 2, the figures passed to
                        // C.I0_2.a.a here. Widths from 0 to 40 again give 0.
                        val width = (screenWidthDp - 40) * 2
                        val padding = width / 186.0f
                        padding.toInt()
                    }
                    remembered12 = computedPadding
                    composer.B(remembered12)
                }
                val bottomPadding = (remembered12 as Number).toInt()
                composer.G()

                val modifierJ = androidx.compose.foundation.layout.f_2.j(
                    androidx.compose.foundation.layout.f_2.j(
                        androidx.compose.foundation.layout.g_2.e(androidx.compose.ui.d_2.a_2.a, 1.0f),
                        DimensionUtils.scaledDp(20, composer),
                        0.0f,
                        DimensionUtils.scaledDp(20, composer),
                        0.0f,
                        10
                    ),
                    0.0f,
                    0.0f,
                    0.0f,
                    bottomPadding.toFloat(),
                    7
                )

                composer.e(693286680)
                val measurePolicy3 = C.G0_2.a(
                    C.d_2.a,
                    c0.a_2.a_3.j,
                    composer
                )

                composer.e(-1323940314)
                val compoundKeyHash8 = composer.C()
                val localMap8 = composer.z()
                val constructor3 = x0.e_2.a_2.b_5
                val getScope8 = v0.t_2.b(modifierJ)

                if (composer.t() !is Q.e_2<*>) C8.g_2.d()
                composer.q()
                if (composer.l()) {
                    composer.u(constructor3)
                } else {
                    composer.A()
                }
                Q.w1_2.a(composer, measurePolicy3, x0.e_2.a_2.e)
                Q.w1_2.a(composer, localMap8, x0.e_2.a_2.d_4)

                val setCompositeKeyHash3 = x0.e_2.a_2.f
                if (composer.l() || composer.f() != compoundKeyHash8) {
                    C.L0_2.b(compoundKeyHash8, composer, compoundKeyHash8, setCompositeKeyHash3)
                }
                ComposableSlot.invokeContent(0, getScope8, Q.V0(composer), composer, 2058660585)

                val rowA9 = androidx.compose.foundation.layout.b_2.a(
                    C.I0_2.a.a(androidx.compose.ui.d_2.a_2.a, 45.0f, true),
                    0.46182266f,
                    true
                )

                composer.e(733328855)
                val columnMeasureMeasurePolicy6 = C.k_2.c(c0.a_2.a_3.a, false, composer)
                composer.e(-1323940314)
                val compoundKeyHash9 = composer.C()
                val localMap9 = composer.z()
                val getScope9 = v0.t_2.b(rowA9)

                if (composer.t() !is Q.e_2<*>) C8.g_2.d()
                composer.q()
                if (composer.l()) {
                    composer.u(constructor3)
                } else {
                    composer.A()
                }
                Q.w1_2.a(composer, columnMeasureMeasurePolicy6, x0.e_2.a_2.e)
                Q.w1_2.a(composer, localMap9, x0.e_2.a_2.d_4)

                if (composer.l() || composer.f() != compoundKeyHash9) {
                    C.L0_2.b(compoundKeyHash9, composer, compoundKeyHash9, setCompositeKeyHash3)
                }
                ComposableSlot.invokeContent(0, getScope9, Q.V0(composer), composer, 2058660585)

                // themes4Cell.first through fourth fill the four boxes in emission order, each
                // with its own click and long-click wrapper classes.
                val themes4Cell = cell as Cell.Themes4
                val themeDto = themes4Cell.first
                composer.e(-1647754815)
                val dependencyChanged11 = composer.I(this.onItemClick)
                var remembered13 = composer.f()
                if (dependencyChanged11 || remembered13 === Q.k_2.a_2.a) {
                    remembered13 = Themes4FirstClickLambda(onItemClick)
                    composer.B(remembered13)
                }
                val mapper6 = remembered13 as Function1<*, *>
                composer.G()
                composer.e(-1647752733)
                val dependencyChanged12 = composer.I(this.onItemLongClick)
                var remembered14 = composer.f()
                if (dependencyChanged12 || remembered14 === Q.k_2.a_2.a) {
                    remembered14 = Themes4FirstLongClickLambda(onItemLongClick)
                    composer.B(remembered14)
                }
                val biMapper6 = remembered14 as Function2<*, *, *>
                composer.G()
                ThemeScreenKt.ThemeItem(themeDto, null, 0, this.enabled, mapper6, biMapper6, composer, 8, 6)
                composer.G()
                composer.H()
                composer.G()
                composer.G()

                val rowA10 = C.I0_2.a.a(androidx.compose.ui.d_2.a_2.a, 2.0f, true)
                C.N0_2.a(composer, rowA10)

                val rowA11 = androidx.compose.foundation.layout.b_2.a(
                    C.I0_2.a.a(androidx.compose.ui.d_2.a_2.a, 45.0f, true),
                    0.46182266f,
                    true
                )

                composer.e(733328855)
                val columnMeasureMeasurePolicy7 = C.k_2.c(c0.a_2.a_3.a, false, composer)
                composer.e(-1323940314)
                val compoundKeyHash10 = composer.C()
                val localMap10 = composer.z()
                val getScope10 = v0.t_2.b(rowA11)

                if (composer.t() !is Q.e_2<*>) C8.g_2.d()
                composer.q()
                if (composer.l()) {
                    composer.u(constructor3)
                } else {
                    composer.A()
                }
                Q.w1_2.a(composer, columnMeasureMeasurePolicy7, x0.e_2.a_2.e)
                Q.w1_2.a(composer, localMap10, x0.e_2.a_2.d_4)

                if (composer.l() || composer.f() != compoundKeyHash10) {
                    C.L0_2.b(compoundKeyHash10, composer, compoundKeyHash10, setCompositeKeyHash3)
                }
                ComposableSlot.invokeContent(0, getScope10, Q.V0(composer), composer, 2058660585)

                composer.e(-1647735967)
                val dependencyChanged13 = composer.I(this.onItemClick)
                var remembered15 = composer.f()
                if (dependencyChanged13 || remembered15 === Q.k_2.a_2.a) {
                    remembered15 = Themes4SecondClickLambda(onItemClick, 0)
                    composer.B(remembered15)
                }
                val mapper7 = remembered15 as Function1<*, *>
                composer.G()
                composer.e(-1647733885)
                val dependencyChanged14 = composer.I(this.onItemLongClick)
                var remembered16 = composer.f()
                if (dependencyChanged14 || remembered16 === Q.k_2.a_2.a) {
                    remembered16 = Themes4SecondLongClickLambda(onItemLongClick)
                    composer.B(remembered16)
                }
                val biMapper7 = remembered16 as Function2<*, *, *>
                composer.G()
                ThemeScreenKt.ThemeItem(themes4Cell.second, null, 0, this.enabled, mapper7, biMapper7, composer, 8, 6)
                composer.G()
                composer.H()
                composer.G()
                composer.G()

                val rowA12 = C.I0_2.a.a(androidx.compose.ui.d_2.a_2.a, 2.0f, true)
                C.N0_2.a(composer, rowA12)

                val rowA13 = androidx.compose.foundation.layout.b_2.a(
                    C.I0_2.a.a(androidx.compose.ui.d_2.a_2.a, 45.0f, true),
                    0.46182266f,
                    true
                )

                composer.e(733328855)
                val columnMeasureMeasurePolicy8 = C.k_2.c(c0.a_2.a_3.a, false, composer)
                composer.e(-1323940314)
                val compoundKeyHash11 = composer.C()
                val localMap11 = composer.z()
                val getScope11 = v0.t_2.b(rowA13)

                if (composer.t() !is Q.e_2<*>) C8.g_2.d()
                composer.q()
                if (composer.l()) {
                    composer.u(constructor3)
                } else {
                    composer.A()
                }
                Q.w1_2.a(composer, columnMeasureMeasurePolicy8, x0.e_2.a_2.e)
                Q.w1_2.a(composer, localMap11, x0.e_2.a_2.d_4)

                if (composer.l() || composer.f() != compoundKeyHash11) {
                    C.L0_2.b(compoundKeyHash11, composer, compoundKeyHash11, setCompositeKeyHash3)
                }
                ComposableSlot.invokeContent(0, getScope11, Q.V0(composer), composer, 2058660585)

                composer.e(-1647717087)
                val dependencyChanged15 = composer.I(this.onItemClick)
                var remembered17 = composer.f()
                if (dependencyChanged15 || remembered17 === Q.k_2.a_2.a) {
                    remembered17 = Themes4ThirdClickLambda(onItemClick, 0)
                    composer.B(remembered17)
                }
                val mapper8 = remembered17 as Function1<*, *>
                composer.G()
                composer.e(-1647715005)
                val dependencyChanged16 = composer.I(this.onItemLongClick)
                var remembered18 = composer.f()
                if (dependencyChanged16 || remembered18 === Q.k_2.a_2.a) {
                    remembered18 = Themes4ThirdLongClickLambda(onItemLongClick)
                    composer.B(remembered18)
                }
                val biMapper8 = remembered18 as Function2<*, *, *>
                composer.G()
                ThemeScreenKt.ThemeItem(themes4Cell.third, null, 0, this.enabled, mapper8, biMapper8, composer, 8, 6)
                composer.G()
                composer.H()
                composer.G()
                composer.G()

                val rowA14 = C.I0_2.a.a(androidx.compose.ui.d_2.a_2.a, 2.0f, true)
                C.N0_2.a(composer, rowA14)

                val rowA15 = androidx.compose.foundation.layout.b_2.a(
                    C.I0_2.a.a(androidx.compose.ui.d_2.a_2.a, 45.0f, true),
                    0.46182266f,
                    true
                )

                composer.e(733328855)
                val columnMeasureMeasurePolicy9 = C.k_2.c(c0.a_2.a_3.a, false, composer)
                composer.e(-1323940314)
                val compoundKeyHash12 = composer.C()
                val localMap12 = composer.z()
                val getScope12 = v0.t_2.b(rowA15)

                if (composer.t() !is Q.e_2<*>) C8.g_2.d()
                composer.q()
                if (composer.l()) {
                    composer.u(constructor3)
                } else {
                    composer.A()
                }
                Q.w1_2.a(composer, columnMeasureMeasurePolicy9, x0.e_2.a_2.e)
                Q.w1_2.a(composer, localMap12, x0.e_2.a_2.d_4)

                if (composer.l() || composer.f() != compoundKeyHash12) {
                    C.L0_2.b(compoundKeyHash12, composer, compoundKeyHash12, setCompositeKeyHash3)
                }
                ComposableSlot.invokeContent(0, getScope12, Q.V0(composer), composer, 2058660585)

                composer.e(-1647698239)
                val dependencyChanged17 = composer.I(this.onItemClick)
                var remembered19 = composer.f()
                if (dependencyChanged17 || remembered19 === Q.k_2.a_2.a) {
                    remembered19 = Themes4FourthClickLambda(onItemClick)
                    composer.B(remembered19)
                }
                val mapper9 = remembered19 as Function1<*, *>
                composer.G()
                composer.e(-1647696157)
                val dependencyChanged18 = composer.I(this.onItemLongClick)
                var remembered20 = composer.f()
                if (dependencyChanged18 || remembered20 === Q.k_2.a_2.a) {
                    remembered20 = Themes4FourthLongClickLambda(onItemLongClick)
                    composer.B(remembered20)
                }
                val biMapper9 = remembered20 as Function2<*, *, *>
                composer.G()
                // After the fourth box, the closing run closes the box, the row and finally the
                // group opened by composer.e(1002649190).
                ThemeScreenKt.ThemeItem(themes4Cell.fourth, null, 0, this.enabled, mapper9, biMapper9, composer, 8, 6)
                composer.G()
                composer.H()
                composer.G()
                composer.G()
                composer.G()
                composer.H()
                composer.G()
                composer.G()
                composer.G()

            } else {
                // An opener closed right away. Nothing is emitted for a cell of any other subtype.
                composer.e(1005331000)
                composer.G()
            }
            // Closes the outer group with key 999080905, shared by all branches.
            composer.G()
        } else {
            // Reached only when the masked dirty value equals 146 and composer.r() is true.
            // entries is not read, and no ThemeItem is called on this path.
            composer.w()
        }
    }
}
