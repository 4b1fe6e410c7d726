/*
 * Builds the content of one lazy-list item by emitting fourteen layout nodes in a fixed order
 * through the Compose Composer API, each with a string label and a callback. The constructor's
 * onAction is the only input. Each node wraps it in its own action object, keeps that object in a
 * remembered slot, and hands it to M.H_2.b with a SyneNoPreviews content field. Every node repeats
 * the same sequence of group starts, node creation or reuse, updates and group ends. The nodes sit
 * inside one another's else branch, so a failed applier check for one node stops every node after
 * it.
 */
package app.addfriend

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * 元素块 - 解锁相关内容
 */
internal class UnlockListItems(val onAction: (SyneNoDebugDto) -> Unit) : Lambda<Unit>(3), (LazyItemScope, Composer, Int) -> Unit {
    /**
     * Called by the lazy list with the item scope, the active Composer and the change bitmask. The
     * receiver is never read, and nothing is returned; the only effects are on the composer's slot
     * table and node tree. Either the whole item is skipped, or the rows are emitted top to bottom
     * in one pass.
     */
    override fun invoke(receiver: LazyItemScope, composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: jump over this item's content
        if ((changed and 81) == 16 && composer.skipping) {
            // Skipping to the group end keeps every slot stored on the previous pass, including
            // the fourteen remembered callbacks. No wrapper objects are rebuilt and onAction is
            // not compared.
            composer.skipToGroupEnd()
        } else {
            // The first row differs from the others. Its modifier comes from g_2.e with the
            // argument 1.0f, while rows two to fourteen each take theirs from g_2.f(Modifier)
            // alone.
            val fillMaxWidth = androidx.compose.foundation.layout.g_2.e(Modifier, 1.0f)
            // top is used only by the first row's C.G0_2.a call. Every later row computes its own
            // value from C.d_2.a() instead of reusing this one.
            val top = C.d_2.f
            // center is read once here and passed to C.G0_2.a for all fourteen rows, so a change
            // to this value affects every row at once.
            val center = c0.a_2.a_3.k
            // Outer group with key 693286680, opened again at the start of each row. It must be
            // closed by the last endReplaceableGroup of the row, after endNode; otherwise the
            // group structure no longer matches on recomposition.
            composer.startReplaceableGroup(693286680)
            // The policy is computed with the composer inside the group just opened, so this call
            // has to stay after startReplaceableGroup(693286680) and before the second group
            // opens.
            val columnMeasurePolicy = C.G0_2.a(top, center, composer)
            // Second outer group with key -1323940314, also repeated in each row. It is closed
            // right after endNode, before 693286680 closes, which keeps the ends in reverse order
            // of the starts.
            composer.startReplaceableGroup(-1323940314)
            // The hash is read from the composer through C8.g_2.b. Later it is compared with
            // composer.rememberedValue() to decide whether C.L0_2.b runs for this row.
            val compositeKeyHash = C8.g_2.b(composer)
            // Snapshot of the composition locals at this point in the tree, handed to
            // ComposeNodeUpdater.updateNode once the node has been created or reused.
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            // The factory is consumed only by composer.createNode when the composer is inserting.
            // On a pass that reuses the existing node, the useNode branch is taken instead.
            val columnComposeUiNode = x0.e_2.a_2.a()
            // Built from the first row's modifier. Its g method runs later, inside the node and
            // before the label's content group opens.
            val columnApplier = v0.t_2.b(fillMaxWidth)

            // A node is emitted only when composer.applier is an Applier. Otherwise this row
            // throws, and because rows two to fourteen are nested inside this else branch, none of
            // them are emitted either.
            if (composer.applier !is Applier<*>) {
                C8.g_2.d()
                throw NullPointerException()
            } else {
                // Opens a node group that the composer fills either with a fresh node or with the
                // one already there. It is paired with the endNode after this row's button.
                composer.startReusableNode()
                // inserting is true when these slots are being written for the first time, such as
                // the first composition of this item, so a node is created. On later passes the
                // existing node is taken with useNode.
                if (composer.inserting) {
                    composer.createNode(columnComposeUiNode)
                } else {
                    composer.useNode()
                }

                // The measure policy and the locals map are applied to the node that was just
                // created or reused. The return value, virNode, is needed only by the
                // composite-key step that follows.
                val virNode = ComposeNodeUpdater.updateNode(composer, columnMeasurePolicy, composer, currentCompositionLocalMap)

                // C.L0_2.b runs when the composer is inserting, or when the value at the current
                // remembered slot is not equal to compositeKeyHash. Example: on the first pass
                // inserting is true, so the call runs whatever is stored. On a recomposition where
                // the stored value equals the hash, it is skipped.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    C.L0_2.b(compositeKeyHash, composer, compositeKeyHash, virNode)
                }

                // Runs after the node update and before the content group opens. Q.V0.a(composer)
                // is evaluated first as an argument, and the trailing 0 is the same in every row.
                columnApplier.g(Q.V0.a(composer), composer, 0)
                // Content group with key 2058660585, wrapping this row's label and button. It is
                // closed by the endReplaceableGroup that comes just before endNode.
                composer.startReplaceableGroup(2058660585)
                // The string literal is the only argument that varies between the fourteen
                // M.G3_2.b calls. All other arguments, including the three trailing integers, are
                // identical, and K0.A_2.a_2.a() is evaluated again for each row.
                M.G3_2.b("Loading", null, 0L, 0L, null, K0.A_2.a_2.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038)

                // Memo group with key -501984490, holding only the changed flag and the remembered
                // callback. Every row uses a different key here, so each row's callback keeps its
                // own slot.
                composer.startReplaceableGroup(-501984490)
                // composer.changed records onAction in the next slot and returns true when the
                // value stored on the previous pass is not equal to it. It must stay before
                // rememberedValue, because the two calls read consecutive slots in order.
                val changedUnlockAll = composer.changed(onAction)
                // Returns Composer.Empty the first time this slot is read; on later passes it
                // returns whatever updateRememberedValue stored.
                var rememberedValueUnlockAll = composer.rememberedValue()
                // Worked cases: on the first composition the value is Composer.Empty, so an
                // EnableAllFlagsAction is built. A later pass with an equal onAction finds changed
                // false and a stored object, and that object is reused. A pass where the caller
                // supplies a different onAction gets changed true and a new wrapper.
                if (changedUnlockAll || rememberedValueUnlockAll === Composer.Empty) {
                    rememberedValueUnlockAll = EnableAllFlagsAction(onAction)
                    // Storing the wrapper means later passes get back this same instance, so
                    // M.H_2.b receives an unchanged callback for as long as onAction stays equal.
                    composer.updateRememberedValue(rememberedValueUnlockAll)
                }

                // Whatever was stored in this slot must be a () -> Unit, or this cast throws. Each
                // action class constructed in this position therefore has to implement that
                // function type.
                val supplierUnlockAll = rememberedValueUnlockAll as () -> Unit
                // Closes the memo group before the button call, so the button's own slots follow
                // it inside the 2058660585 content group.
                composer.endReplaceableGroup()
                // The first row's button gets the remembered callback and
                // SyneNoPreviews.loadingButtonContent. In all fourteen M.H_2.b calls only these
                // two arguments change; the nulls, the false and the two integers stay the same.
                M.H_2.b(supplierUnlockAll, null, false, null, null, SyneNoPreviews.loadingButtonContent, composer, 805306368, 510)
                // Closes the 2058660585 content group opened before the label.
                composer.endReplaceableGroup()

                // Closes the node opened by startReusableNode. It must come after the content
                // group's end and before the two outer group ends.
                composer.endNode()
                // Closes -1323940314; the next line closes 693286680, mirroring the order in which
                // they were opened.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()

                // Row two begins here and repeats row one's steps, with suffix 2 on most locals.
                // From here on, fillMaxHeightN is fed into columnApplierN+1; for example,
                // fillMaxHeight13 goes to columnApplier14.
                val fillMaxHeight = androidx.compose.foundation.layout.g_2.f(Modifier)
                // station2 takes the place of top from row one. Each later row builds its own
                // fresh value from C.d_2.a(), and none of these values are shared.
                val station2 = C.d_2.a()
                composer.startReplaceableGroup(693286680)
                // The same center value read at the top of invoke is reused here, paired with this
                // row's station2.
                val stationMeasurePolicy2 = C.G0_2.a(station2, center, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash2 = C8.g_2.b(composer)
                val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
                val columnComposeUiNode2 = x0.e_2.a_2.a()
                val columnApplier2 = v0.t_2.b(fillMaxHeight)

                // This check runs only if row one got past its own check, since it sits inside row
                // one's else branch.
                if (composer.applier !is Applier<*>) {
                    C8.g_2.d()
                    throw NullPointerException()
                } else {
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(columnComposeUiNode2)
                    } else {
                        composer.useNode()
                    }

                    // Named node here rather than virNode, but it has the same role: it is the
                    // value C.L0_2.b receives below if the key step runs.
                    val node = ComposeNodeUpdater.updateNode(composer, stationMeasurePolicy2, composer, currentCompositionLocalMap2)

                    // Same rule as row one: the call runs on insertion or when the remembered
                    // value differs from compositeKeyHash2.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash2) {
                        C.L0_2.b(compositeKeyHash2, composer, compositeKeyHash2, node)
                    }

                    columnApplier2.g(Q.V0.a(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The label for row two is "LeavingTipsForNewbie". All other arguments match
                    // row one's call.
                    M.G3_2.b("LeavingTipsForNewbie", null, 0L, 0L, null, K0.A_2.a_2.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038)

                    // Memo key -501970308 keeps this row's callback slot separate from row one's,
                    // which uses -501984490.
                    composer.startReplaceableGroup(-501970308)
                    val changedLeavingTips = composer.changed(onAction)
                    var rememberedValueLeavingTips = composer.rememberedValue()
                    if (changedLeavingTips || rememberedValueLeavingTips === Composer.Empty) {
                        // A DebugConfigFlag1Action wrapping onAction is built only on the first
                        // pass or after onAction changes. Otherwise the instance stored on an
                        // earlier pass is reused.
                        rememberedValueLeavingTips = DebugConfigFlag1Action(onAction)
                        composer.updateRememberedValue(rememberedValueLeavingTips)
                    }

                    val supplierLeavingTips = rememberedValueLeavingTips as () -> Unit
                    composer.endReplaceableGroup()
                    // Row two's button pairs its callback with
                    // SyneNoPreviews.leavingTipsButtonContent.
                    M.H_2.b(supplierLeavingTips, null, false, null, null, SyneNoPreviews.leavingTipsButtonContent, composer, 805306368, 510)

                    // Closing order matches row one: this ends the content group, then endNode,
                    // then -1323940314 and 693286680.
                    composer.endReplaceableGroup()

                    composer.endNode()

                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()

                    // Row three begins here and follows the same sequence, built from
                    // fillMaxHeight2 and a fresh C.d_2.a() value.
                    val fillMaxHeight2 = androidx.compose.foundation.layout.g_2.f(Modifier)
                    val station3 = C.d_2.a()
                    composer.startReplaceableGroup(693286680)
                    val stationMeasurePolicy3 = C.G0_2.a(station3, center, composer)

                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash3 = C8.g_2.b(composer)
                    val currentCompositionLocalMap3 = composer.currentCompositionLocalMap
                    val columnComposeUiNode3 = x0.e_2.a_2.a()
                    val columnApplier3 = v0.t_2.b(fillMaxHeight2)

                    // Third level of nesting. If this check fails, rows one and two have already
                    // been emitted and rows four to fourteen are not.
                    if (composer.applier !is Applier<*>) {
                        C8.g_2.d()
                        throw NullPointerException()
                    } else {
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(columnComposeUiNode3)
                        } else {
                            composer.useNode()
                        }

                        // The node update uses row three's own measure policy and locals snapshot,
                        // both read inside row three's groups.
                        val node3 = ComposeNodeUpdater.updateNode(composer, stationMeasurePolicy3, composer, currentCompositionLocalMap3)

                        if (composer.inserting || composer.rememberedValue() != compositeKeyHash3) {
                            C.L0_2.b(compositeKeyHash3, composer, compositeKeyHash3, node3)
                        }

                        columnApplier3.g(Q.V0.a(composer), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        // The label for row three is "UnlockAllSuccess".
                        M.G3_2.b("UnlockAllSuccess", null, 0L, 0L, null, K0.A_2.a_2.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038)

                        // Memo key -501956063 for row three's callback slot.
                        composer.startReplaceableGroup(-501956063)
                        val changedUnlockAllSuccess = composer.changed(onAction)
                        var rememberedValueUnlockAllSuccess = composer.rememberedValue()
                        if (changedUnlockAllSuccess || rememberedValueUnlockAllSuccess === Composer.Empty) {
                            // DebugConfigFlag2Action wraps onAction for row three. It is rebuilt
                            // under the same changed-or-empty rule as the rows above.
                            rememberedValueUnlockAllSuccess = DebugConfigFlag2Action(onAction)
                            composer.updateRememberedValue(rememberedValueUnlockAllSuccess)
                        }

                        val supplierUnlockAllSuccess = rememberedValueUnlockAllSuccess as () -> Unit
                        composer.endReplaceableGroup()
                        // Row three's button receives
                        // SyneNoPreviews.unlockAllSuccessButtonContent.
                        M.H_2.b(supplierUnlockAllSuccess, null, false, null, null, SyneNoPreviews.unlockAllSuccessButtonContent, composer, 805306368, 510)

                        composer.endReplaceableGroup()

                        composer.endNode()

                        // Row three's outer groups close here, in reverse order of opening.
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()

                        // Row four begins here, with its modifier from g_2.f(Modifier) and a new
                        // C.d_2.a() value.
                        val fillMaxHeight3 = androidx.compose.foundation.layout.g_2.f(Modifier)
                        val station4 = C.d_2.a()
                        composer.startReplaceableGroup(693286680)
                        val stationMeasurePolicy4 = C.G0_2.a(station4, center, composer)

                        composer.startReplaceableGroup(-1323940314)
                        val compositeKeyHash4 = C8.g_2.b(composer)
                        val currentCompositionLocalMap4 = composer.currentCompositionLocalMap
                        val columnComposeUiNode4 = x0.e_2.a_2.a()
                        val columnApplier4 = v0.t_2.b(fillMaxHeight3)

                        // Reached only when rows one to three all passed their applier checks.
                        if (composer.applier !is Applier<*>) {
                            C8.g_2.d()
                            throw NullPointerException()
                        } else {
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(columnComposeUiNode4)
                            } else {
                                composer.useNode()
                            }

                            val node4 = ComposeNodeUpdater.updateNode(composer, stationMeasurePolicy4, composer, currentCompositionLocalMap4)

                            if (composer.inserting || composer.rememberedValue() != compositeKeyHash4) {
                                C.L0_2.b(compositeKeyHash4, composer, compositeKeyHash4, node4)
                            }

                            columnApplier4.g(Q.V0.a(composer), composer, 0)
                            composer.startReplaceableGroup(2058660585)
                            // The label for row four is "WallpaperSuccess".
                            M.G3_2.b("WallpaperSuccess", null, 0L, 0L, null, K0.A_2.a_2.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038)

                            // Memo key -501941660 for row four's callback slot.
                            composer.startReplaceableGroup(-501941660)
                            val changedWallpaperSuccess = composer.changed(onAction)
                            var rememberedValueWallpaperSuccess = composer.rememberedValue()
                            if (changedWallpaperSuccess || rememberedValueWallpaperSuccess === Composer.Empty) {
                                // DebugConfigFlag3Action wraps onAction for row four. The
                                // previously stored instance is kept while onAction is unchanged.
                                rememberedValueWallpaperSuccess = DebugConfigFlag3Action(onAction)
                                composer.updateRememberedValue(rememberedValueWallpaperSuccess)
                            }

                            val supplierWallpaperSuccess = rememberedValueWallpaperSuccess as () -> Unit
                            composer.endReplaceableGroup()
                            // Row four's button receives
                            // SyneNoPreviews.wallpaperSuccessButtonContent.
                            M.H_2.b(supplierWallpaperSuccess, null, false, null, null, SyneNoPreviews.wallpaperSuccessButtonContent, composer, 805306368, 510)

                            composer.endReplaceableGroup()

                            composer.endNode()

                            // Row four's outer groups close here.
                            composer.endReplaceableGroup()
                            composer.endReplaceableGroup()

                            // Row five begins here and follows the same pattern.
                            val fillMaxHeight4 = androidx.compose.foundation.layout.g_2.f(Modifier)
                            val station5 = C.d_2.a()
                            composer.startReplaceableGroup(693286680)
                            val stationMeasurePolicy5 = C.G0_2.a(station5, center, composer)

                            composer.startReplaceableGroup(-1323940314)
                            val compositeKeyHash5 = C8.g_2.b(composer)
                            val currentCompositionLocalMap5 = composer.currentCompositionLocalMap
                            val columnComposeUiNode5 = x0.e_2.a_2.a()
                            val columnApplier5 = v0.t_2.b(fillMaxHeight4)

                            // Example of the nesting: if this check throws, rows one to four
                            // already exist in the tree and rows six to fourteen are never
                            // reached.
                            if (composer.applier !is Applier<*>) {
                                C8.g_2.d()
                                throw NullPointerException()
                            } else {
                                composer.startReusableNode()
                                if (composer.inserting) {
                                    composer.createNode(columnComposeUiNode5)
                                } else {
                                    composer.useNode()
                                }

                                val node5 = ComposeNodeUpdater.updateNode(composer, stationMeasurePolicy5, composer, currentCompositionLocalMap5)

                                if (composer.inserting || composer.rememberedValue() != compositeKeyHash5) {
                                    C.L0_2.b(compositeKeyHash5, composer, compositeKeyHash5, node5)
                                }

                                columnApplier5.g(Q.V0.a(composer), composer, 0)
                                composer.startReplaceableGroup(2058660585)
                                // The label for row five is "WallpaperFailed".
                                M.G3_2.b("WallpaperFailed", null, 0L, 0L, null, K0.A_2.a_2.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038)

                                // Memo key -501927197 for row five's callback slot.
                                composer.startReplaceableGroup(-501927197)
                                val changedWallpaperFailed = composer.changed(onAction)
                                var rememberedValueWallpaperFailed = composer.rememberedValue()
                                if (changedWallpaperFailed || rememberedValueWallpaperFailed === Composer.Empty) {
                                    // DebugConfigFlag4Action wraps onAction for row five.
                                    rememberedValueWallpaperFailed = DebugConfigFlag4Action(onAction)
                                    composer.updateRememberedValue(rememberedValueWallpaperFailed)
                                }

                                val supplierWallpaperFailed = rememberedValueWallpaperFailed as () -> Unit
                                composer.endReplaceableGroup()
                                // Row five's button receives
                                // SyneNoPreviews.wallpaperFailedButtonContent.
                                M.H_2.b(supplierWallpaperFailed, null, false, null, null, SyneNoPreviews.wallpaperFailedButtonContent, composer, 805306368, 510)

                                composer.endReplaceableGroup()

                                composer.endNode()

                                composer.endReplaceableGroup()
                                composer.endReplaceableGroup()

                                // Row six begins here.
                                val fillMaxHeight5 = androidx.compose.foundation.layout.g_2.f(Modifier)
                                val station6 = C.d_2.a()
                                composer.startReplaceableGroup(693286680)
                                val stationMeasurePolicy6 = C.G0_2.a(station6, center, composer)

                                composer.startReplaceableGroup(-1323940314)
                                val compositeKeyHash6 = C8.g_2.b(composer)
                                val currentCompositionLocalMap6 = composer.currentCompositionLocalMap
                                val columnComposeUiNode6 = x0.e_2.a_2.a()
                                val columnApplier6 = v0.t_2.b(fillMaxHeight5)

                                if (composer.applier !is Applier<*>) {
                                    C8.g_2.d()
                                    throw NullPointerException()
                                } else {
                                    composer.startReusableNode()
                                    if (composer.inserting) {
                                        composer.createNode(columnComposeUiNode6)
                                    } else {
                                        composer.useNode()
                                    }

                                    // Same update step as every other row. Each row passes its own
                                    // policy and locals map, so values are not carried over from
                                    // one node to the next.
                                    val node6 = ComposeNodeUpdater.updateNode(composer, stationMeasurePolicy6, composer, currentCompositionLocalMap6)

                                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash6) {
                                        C.L0_2.b(compositeKeyHash6, composer, compositeKeyHash6, node6)
                                    }

                                    columnApplier6.g(Q.V0.a(composer), composer, 0)
                                    composer.startReplaceableGroup(2058660585)
                                    // The label for row six is "ShortcutRationale".
                                    M.G3_2.b("ShortcutRationale", null, 0L, 0L, null, K0.A_2.a_2.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038)

                                    // Memo key -501912704 for row six's callback slot.
                                    composer.startReplaceableGroup(-501912704)
                                    val changedShortcutRationale = composer.changed(onAction)
                                    var rememberedValueShortcutRationale = composer.rememberedValue()
                                    if (changedShortcutRationale || rememberedValueShortcutRationale === Composer.Empty) {
                                        // DebugConfigFlag5Action wraps onAction for row six.
                                        rememberedValueShortcutRationale = DebugConfigFlag5Action(onAction)
                                        composer.updateRememberedValue(rememberedValueShortcutRationale)
                                    }

                                    val supplierShortcutRationale = rememberedValueShortcutRationale as () -> Unit
                                    composer.endReplaceableGroup()
                                    // Row six's button receives
                                    // SyneNoPreviews.shortcutRationaleButtonContent.
                                    M.H_2.b(supplierShortcutRationale, null, false, null, null, SyneNoPreviews.shortcutRationaleButtonContent, composer, 805306368, 510)

                                    composer.endReplaceableGroup()

                                    composer.endNode()

                                    composer.endReplaceableGroup()
                                    composer.endReplaceableGroup()

                                    // Row seven begins here.
                                    val fillMaxHeight6 = androidx.compose.foundation.layout.g_2.f(Modifier)
                                    val station7 = C.d_2.a()
                                    composer.startReplaceableGroup(693286680)
                                    val stationMeasurePolicy7 = C.G0_2.a(station7, center, composer)

                                    composer.startReplaceableGroup(-1323940314)
                                    val compositeKeyHash7 = C8.g_2.b(composer)
                                    val currentCompositionLocalMap7 = composer.currentCompositionLocalMap
                                    val columnComposeUiNode7 = x0.e_2.a_2.a()
                                    val columnApplier7 = v0.t_2.b(fillMaxHeight6)

                                    if (composer.applier !is Applier<*>) {
                                        C8.g_2.d()
                                        throw NullPointerException()
                                    } else {
                                        composer.startReusableNode()
                                        if (composer.inserting) {
                                            composer.createNode(columnComposeUiNode7)
                                        } else {
                                            composer.useNode()
                                        }

                                        val node7 = ComposeNodeUpdater.updateNode(composer, stationMeasurePolicy7, composer, currentCompositionLocalMap7)

                                        if (composer.inserting || composer.rememberedValue() != compositeKeyHash7) {
                                            C.L0_2.b(compositeKeyHash7, composer, compositeKeyHash7, node7)
                                        }

                                        columnApplier7.g(Q.V0.a(composer), composer, 0)
                                        composer.startReplaceableGroup(2058660585)
                                        // The label for row seven is "ShortcutSuccess".
                                        M.G3_2.b("ShortcutSuccess", null, 0L, 0L, null, K0.A_2.a_2.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038)

                                        // Memo key -501898363 for row seven's callback slot.
                                        composer.startReplaceableGroup(-501898363)
                                        val changedShortcutSuccess = composer.changed(onAction)
                                        var rememberedValueShortcutSuccess = composer.rememberedValue()
                                        if (changedShortcutSuccess || rememberedValueShortcutSuccess === Composer.Empty) {
                                            // DebugConfigFlag6Action wraps onAction for row seven.
                                            rememberedValueShortcutSuccess = DebugConfigFlag6Action(onAction)
                                            composer.updateRememberedValue(rememberedValueShortcutSuccess)
                                        }

                                        val supplierShortcutSuccess = rememberedValueShortcutSuccess as () -> Unit
                                        composer.endReplaceableGroup()
                                        // Row seven's button receives
                                        // SyneNoPreviews.shortcutSuccessButtonContent.
                                        M.H_2.b(supplierShortcutSuccess, null, false, null, null, SyneNoPreviews.shortcutSuccessButtonContent, composer, 805306368, 510)

                                        composer.endReplaceableGroup()

                                        composer.endNode()

                                        composer.endReplaceableGroup()
                                        composer.endReplaceableGroup()

                                        // Row eight begins here.
                                        val fillMaxHeight7 = androidx.compose.foundation.layout.g_2.f(Modifier)
                                        val station8 = C.d_2.a()
                                        composer.startReplaceableGroup(693286680)
                                        val stationMeasurePolicy8 = C.G0_2.a(station8, center, composer)

                                        composer.startReplaceableGroup(-1323940314)
                                        val compositeKeyHash8 = C8.g_2.b(composer)
                                        val currentCompositionLocalMap8 = composer.currentCompositionLocalMap
                                        val columnComposeUiNode8 = x0.e_2.a_2.a()
                                        val columnApplier8 = v0.t_2.b(fillMaxHeight7)

                                        if (composer.applier !is Applier<*>) {
                                            C8.g_2.d()
                                            throw NullPointerException()
                                        } else {
                                            composer.startReusableNode()
                                            if (composer.inserting) {
                                                composer.createNode(columnComposeUiNode8)
                                            } else {
                                                composer.useNode()
                                            }

                                            val node8 = ComposeNodeUpdater.updateNode(composer, stationMeasurePolicy8, composer, currentCompositionLocalMap8)

                                            if (composer.inserting || composer.rememberedValue() != compositeKeyHash8) {
                                                C.L0_2.b(compositeKeyHash8, composer, compositeKeyHash8, node8)
                                            }

                                            columnApplier8.g(Q.V0.a(composer), composer, 0)
                                            composer.startReplaceableGroup(2058660585)
                                            // The label for row eight is "ShortcutFailed".
                                            M.G3_2.b("ShortcutFailed", null, 0L, 0L, null, K0.A_2.a_2.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038)

                                            // Memo key -501883900 for row eight's callback slot.
                                            composer.startReplaceableGroup(-501883900)
                                            val changedShortcutFailed = composer.changed(onAction)
                                            var rememberedValueShortcutFailed = composer.rememberedValue()
                                            if (changedShortcutFailed || rememberedValueShortcutFailed === Composer.Empty) {
                                                // For row eight the wrapper is a
                                                // ThemeDebugSetShortcutInstallFailed, not one of the
                                                // DebugConfigFlag classes. It is stored and reused
                                                // under the same rule.
                                                rememberedValueShortcutFailed = ThemeDebugSetShortcutInstallFailed(onAction)
                                                composer.updateRememberedValue(rememberedValueShortcutFailed)
                                            }

                                            val supplierShortcutFailed = rememberedValueShortcutFailed as () -> Unit
                                            composer.endReplaceableGroup()
                                            // Row eight's button receives
                                            // SyneNoPreviews.shortcutFailedButtonContent.
                                            M.H_2.b(supplierShortcutFailed, null, false, null, null, SyneNoPreviews.shortcutFailedButtonContent, composer, 805306368, 510)

                                            composer.endReplaceableGroup()

                                            composer.endNode()

                                            composer.endReplaceableGroup()
                                            composer.endReplaceableGroup()

                                            // Row nine begins here.
                                            val fillMaxHeight8 = androidx.compose.foundation.layout.g_2.f(Modifier)
                                            val station9 = C.d_2.a()
                                            composer.startReplaceableGroup(693286680)
                                            val stationMeasurePolicy9 = C.G0_2.a(station9, center, composer)

                                            composer.startReplaceableGroup(-1323940314)
                                            val compositeKeyHash9 = C8.g_2.b(composer)
                                            val currentCompositionLocalMap9 = composer.currentCompositionLocalMap
                                            val columnComposeUiNode9 = x0.e_2.a_2.a()
                                            val columnApplier9 = v0.t_2.b(fillMaxHeight8)

                                            if (composer.applier !is Applier<*>) {
                                                C8.g_2.d()
                                                throw NullPointerException()
                                            } else {
                                                composer.startReusableNode()
                                                if (composer.inserting) {
                                                    composer.createNode(columnComposeUiNode9)
                                                } else {
                                                    composer.useNode()
                                                }

                                                val node9 = ComposeNodeUpdater.updateNode(composer, stationMeasurePolicy9, composer, currentCompositionLocalMap9)

                                                if (composer.inserting || composer.rememberedValue() != compositeKeyHash9) {
                                                    C.L0_2.b(compositeKeyHash9, composer, compositeKeyHash9, node9)
                                                }

                                                columnApplier9.g(Q.V0.a(composer), composer, 0)
                                                composer.startReplaceableGroup(2058660585)
                                                // The label for row nine is "Unlock/Apply Intro".
                                                // The slash is part of the literal text.
                                                M.G3_2.b("Unlock/Apply Intro", null, 0L, 0L, null, K0.A_2.a_2.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038)

                                                // Memo key -501869343 for row nine's callback slot.
                                                composer.startReplaceableGroup(-501869343)
                                                val changedUnlockOrApply = composer.changed(onAction)
                                                var rememberedValueUnlockOrApply = composer.rememberedValue()
                                                if (changedUnlockOrApply || rememberedValueUnlockOrApply === Composer.Empty) {
                                                    // ThemeDebugSetUnlockOrApplyIntro wraps onAction for
                                                    // row nine.
                                                    rememberedValueUnlockOrApply = ThemeDebugSetUnlockOrApplyIntro(onAction)
                                                    composer.updateRememberedValue(rememberedValueUnlockOrApply)
                                                }

                                                val supplierUnlockOrApply = rememberedValueUnlockOrApply as () -> Unit
                                                composer.endReplaceableGroup()
                                                // Row nine's button receives
                                                // SyneNoPreviews.unlockApplyIntroButtonContent.
                                                M.H_2.b(supplierUnlockOrApply, null, false, null, null, SyneNoPreviews.unlockApplyIntroButtonContent, composer, 805306368, 510)

                                                composer.endReplaceableGroup()

                                                composer.endNode()

                                                composer.endReplaceableGroup()
                                                composer.endReplaceableGroup()

                                                // Row ten begins here.
                                                val fillMaxHeight9 = androidx.compose.foundation.layout.g_2.f(Modifier)
                                                val station10 = C.d_2.a()
                                                composer.startReplaceableGroup(693286680)
                                                val stationMeasurePolicy10 = C.G0_2.a(station10, center, composer)

                                                composer.startReplaceableGroup(-1323940314)
                                                val compositeKeyHash10 = C8.g_2.b(composer)
                                                val currentCompositionLocalMap10 = composer.currentCompositionLocalMap
                                                val columnComposeUiNode10 = x0.e_2.a_2.a()
                                                val columnApplier10 = v0.t_2.b(fillMaxHeight9)

                                                if (composer.applier !is Applier<*>) {
                                                    C8.g_2.d()
                                                    throw NullPointerException()
                                                } else {
                                                    composer.startReusableNode()
                                                    if (composer.inserting) {
                                                        composer.createNode(columnComposeUiNode10)
                                                    } else {
                                                        composer.useNode()
                                                    }

                                                    val node10 = ComposeNodeUpdater.updateNode(composer, stationMeasurePolicy10, composer, currentCompositionLocalMap10)

                                                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash10) {
                                                        C.L0_2.b(compositeKeyHash10, composer, compositeKeyHash10, node10)
                                                    }

                                                    columnApplier10.g(Q.V0.a(composer), composer, 0)
                                                    composer.startReplaceableGroup(2058660585)
                                                    // The label for row ten is "Menu Intro".
                                                    M.G3_2.b("Menu Intro", null, 0L, 0L, null, K0.A_2.a_2.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038)

                                                    // Memo key -501855144 for row ten's callback slot.
                                                    composer.startReplaceableGroup(-501855144)
                                                    val changedMenuIntro = composer.changed(onAction)
                                                    var rememberedValueMenuIntro = composer.rememberedValue()
                                                    if (changedMenuIntro || rememberedValueMenuIntro === Composer.Empty) {
                                                        // OptionsLambda wraps onAction for row ten. Like
                                                        // every wrapper here, it must be a () -> Unit for
                                                        // the cast below to succeed.
                                                        rememberedValueMenuIntro = OptionsLambda(onAction)
                                                        composer.updateRememberedValue(rememberedValueMenuIntro)
                                                    }

                                                    val supplierMenuIntro = rememberedValueMenuIntro as () -> Unit
                                                    composer.endReplaceableGroup()
                                                    // Row ten's button receives
                                                    // SyneNoPreviews.menuIntroButtonContent.
                                                    M.H_2.b(supplierMenuIntro, null, false, null, null, SyneNoPreviews.menuIntroButtonContent, composer, 805306368, 510)

                                                    composer.endReplaceableGroup()

                                                    composer.endNode()

                                                    composer.endReplaceableGroup()
                                                    composer.endReplaceableGroup()

                                                    // Row eleven begins here.
                                                    val fillMaxHeight10 = androidx.compose.foundation.layout.g_2.f(Modifier)
                                                    val station11 = C.d_2.a()
                                                    composer.startReplaceableGroup(693286680)
                                                    val stationMeasurePolicy11 = C.G0_2.a(station11, center, composer)

                                                    composer.startReplaceableGroup(-1323940314)
                                                    val compositeKeyHash11 = C8.g_2.b(composer)
                                                    val currentCompositionLocalMap11 = composer.currentCompositionLocalMap
                                                    val columnComposeUiNode11 = x0.e_2.a_2.a()
                                                    val columnApplier11 = v0.t_2.b(fillMaxHeight10)

                                                    if (composer.applier !is Applier<*>) {
                                                        C8.g_2.d()
                                                        throw NullPointerException()
                                                    } else {
                                                        composer.startReusableNode()
                                                        if (composer.inserting) {
                                                            composer.createNode(columnComposeUiNode11)
                                                        } else {
                                                            composer.useNode()
                                                        }

                                                        val node11 = ComposeNodeUpdater.updateNode(composer, stationMeasurePolicy11, composer, currentCompositionLocalMap11)

                                                        if (composer.inserting || composer.rememberedValue() != compositeKeyHash11) {
                                                            C.L0_2.b(compositeKeyHash11, composer, compositeKeyHash11, node11)
                                                        }

                                                        columnApplier11.g(Q.V0.a(composer), composer, 0)
                                                        composer.startReplaceableGroup(2058660585)
                                                        // The label for row eleven is "Unlock All".
                                                        M.G3_2.b("Unlock All", null, 0L, 0L, null, K0.A_2.a_2.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038)

                                                        // Memo key -501841223 for row eleven's callback
                                                        // slot.
                                                        composer.startReplaceableGroup(-501841223)
                                                        val changedUnlockAllButton = composer.changed(onAction)
                                                        var rememberedValueUnlockAllButton = composer.rememberedValue()
                                                        if (changedUnlockAllButton || rememberedValueUnlockAllButton === Composer.Empty) {
                                                            // DefaultConfigProvider wraps onAction for row
                                                            // eleven.
                                                            rememberedValueUnlockAllButton = DefaultConfigProvider(onAction)
                                                            composer.updateRememberedValue(rememberedValueUnlockAllButton)
                                                        }

                                                        val supplierUnlockAllButton = rememberedValueUnlockAllButton as () -> Unit
                                                        composer.endReplaceableGroup()
                                                        // Row eleven's button receives
                                                        // SyneNoPreviews.unlockAllButtonContent.
                                                        M.H_2.b(supplierUnlockAllButton, null, false, null, null, SyneNoPreviews.unlockAllButtonContent, composer, 805306368, 510)

                                                        composer.endReplaceableGroup()

                                                        composer.endNode()

                                                        composer.endReplaceableGroup()
                                                        composer.endReplaceableGroup()

                                                        // Row twelve begins here.
                                                        val fillMaxHeight11 = androidx.compose.foundation.layout.g_2.f(Modifier)
                                                        val station12 = C.d_2.a()
                                                        composer.startReplaceableGroup(693286680)
                                                        val stationMeasurePolicy12 = C.G0_2.a(station12, center, composer)

                                                        composer.startReplaceableGroup(-1323940314)
                                                        val compositeKeyHash12 = C8.g_2.b(composer)
                                                        val currentCompositionLocalMap12 = composer.currentCompositionLocalMap
                                                        val columnComposeUiNode12 = x0.e_2.a_2.a()
                                                        val columnApplier12 = v0.t_2.b(fillMaxHeight11)

                                                        if (composer.applier !is Applier<*>) {
                                                            C8.g_2.d()
                                                            throw NullPointerException()
                                                        } else {
                                                            composer.startReusableNode()
                                                            if (composer.inserting) {
                                                                composer.createNode(columnComposeUiNode12)
                                                            } else {
                                                                composer.useNode()
                                                            }

                                                            val node12 = ComposeNodeUpdater.updateNode(composer, stationMeasurePolicy12, composer, currentCompositionLocalMap12)

                                                            if (composer.inserting || composer.rememberedValue() != compositeKeyHash12) {
                                                                C.L0_2.b(compositeKeyHash12, composer, compositeKeyHash12, node12)
                                                            }

                                                            columnApplier12.g(Q.V0.a(composer), composer, 0)
                                                            composer.startReplaceableGroup(2058660585)
                                                            // The label for row twelve is "Unlock Wallpapers".
                                                            M.G3_2.b("Unlock Wallpapers", null, 0L, 0L, null, K0.A_2.a_2.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038)

                                                            // Memo key -501827045 for row twelve's callback
                                                            // slot.
                                                            composer.startReplaceableGroup(-501827045)
                                                            val changedUnlockWallpapers = composer.changed(onAction)
                                                            var rememberedValueUnlockWallpapers = composer.rememberedValue()
                                                            if (changedUnlockWallpapers || rememberedValueUnlockWallpapers === Composer.Empty) {
                                                                // ThemeConfigBuilder wraps onAction for row twelve.
                                                                rememberedValueUnlockWallpapers = ThemeConfigBuilder(onAction)
                                                                composer.updateRememberedValue(rememberedValueUnlockWallpapers)
                                                            }

                                                            val supplierUnlockWallpapers = rememberedValueUnlockWallpapers as () -> Unit
                                                            composer.endReplaceableGroup()
                                                            // Row twelve's button receives
                                                            // SyneNoPreviews.unlockWallpapersButtonContent.
                                                            M.H_2.b(supplierUnlockWallpapers, null, false, null, null, SyneNoPreviews.unlockWallpapersButtonContent, composer, 805306368, 510)

                                                            composer.endReplaceableGroup()

                                                            composer.endNode()

                                                            composer.endReplaceableGroup()
                                                            composer.endReplaceableGroup()

                                                            // Row thirteen begins here.
                                                            val fillMaxHeight12 = androidx.compose.foundation.layout.g_2.f(Modifier)
                                                            val station13 = C.d_2.a()
                                                            composer.startReplaceableGroup(693286680)
                                                            val stationMeasurePolicy13 = C.G0_2.a(station13, center, composer)

                                                            composer.startReplaceableGroup(-1323940314)
                                                            val compositeKeyHash13 = C8.g_2.b(composer)
                                                            val currentCompositionLocalMap13 = composer.currentCompositionLocalMap
                                                            val columnComposeUiNode13 = x0.e_2.a_2.a()
                                                            val columnApplier13 = v0.t_2.b(fillMaxHeight12)

                                                            if (composer.applier !is Applier<*>) {
                                                                C8.g_2.d()
                                                                throw NullPointerException()
                                                            } else {
                                                                composer.startReusableNode()
                                                                if (composer.inserting) {
                                                                    composer.createNode(columnComposeUiNode13)
                                                                } else {
                                                                    composer.useNode()
                                                                }

                                                                val node13 = ComposeNodeUpdater.updateNode(composer, stationMeasurePolicy13, composer, currentCompositionLocalMap13)

                                                                if (composer.inserting || composer.rememberedValue() != compositeKeyHash13) {
                                                                    C.L0_2.b(compositeKeyHash13, composer, compositeKeyHash13, node13)
                                                                }

                                                                columnApplier13.g(Q.V0.a(composer), composer, 0)
                                                                composer.startReplaceableGroup(2058660585)
                                                                // The label for row thirteen is "Unlock Icons".
                                                                M.G3_2.b("Unlock Icons", null, 0L, 0L, null, K0.A_2.a_2.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038)

                                                                // Memo key -501812970 for row thirteen's callback
                                                                // slot.
                                                                composer.startReplaceableGroup(-501812970)
                                                                val changedUnlockIcons = composer.changed(onAction)
                                                                var rememberedValueUnlockIcons = composer.rememberedValue()
                                                                if (changedUnlockIcons || rememberedValueUnlockIcons === Composer.Empty) {
                                                                    // AltThemeConfigBuilder wraps onAction for row
                                                                    // thirteen.
                                                                    rememberedValueUnlockIcons = AltThemeConfigBuilder(onAction)
                                                                    composer.updateRememberedValue(rememberedValueUnlockIcons)
                                                                }

                                                                val supplierUnlockIcons = rememberedValueUnlockIcons as () -> Unit
                                                                composer.endReplaceableGroup()
                                                                // Row thirteen's button receives
                                                                // SyneNoPreviews.unlockIconsButtonContent.
                                                                M.H_2.b(supplierUnlockIcons, null, false, null, null, SyneNoPreviews.unlockIconsButtonContent, composer, 805306368, 510)

                                                                composer.endReplaceableGroup()

                                                                composer.endNode()

                                                                composer.endReplaceableGroup()
                                                                composer.endReplaceableGroup()

                                                                // Row fourteen, the last one, begins here. Adding a
                                                                // row means adding another nested block with its own
                                                                // distinct memo key and the same start and end
                                                                // order.
                                                                val fillMaxHeight13 = androidx.compose.foundation.layout.g_2.f(Modifier)
                                                                val station14 = C.d_2.a()
                                                                composer.startReplaceableGroup(693286680)
                                                                val stationMeasurePolicy14 = C.G0_2.a(station14, center, composer)

                                                                composer.startReplaceableGroup(-1323940314)
                                                                val compositeKeyHash14 = C8.g_2.b(composer)
                                                                val currentCompositionLocalMap14 = composer.currentCompositionLocalMap
                                                                val columnComposeUiNode14 = x0.e_2.a_2.a()
                                                                val columnApplier14 = v0.t_2.b(fillMaxHeight13)

                                                                // The deepest check. It runs only when all thirteen
                                                                // earlier rows passed theirs.
                                                                if (composer.applier !is Applier<*>) {
                                                                    C8.g_2.d()
                                                                    throw NullPointerException()
                                                                } else {
                                                                    composer.startReusableNode()
                                                                    if (composer.inserting) {
                                                                        composer.createNode(columnComposeUiNode14)
                                                                    } else {
                                                                        composer.useNode()
                                                                    }

                                                                    val node14 = ComposeNodeUpdater.updateNode(composer, stationMeasurePolicy14, composer, currentCompositionLocalMap14)

                                                                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash14) {
                                                                        C.L0_2.b(compositeKeyHash14, composer, compositeKeyHash14, node14)
                                                                    }

                                                                    columnApplier14.g(Q.V0.a(composer), composer, 0)
                                                                    composer.startReplaceableGroup(2058660585)
                                                                    // The label for row fourteen is "Unlock Widgets".
                                                                    M.G3_2.b("Unlock Widgets", null, 0L, 0L, null, K0.A_2.a_2.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038)

                                                                    // Memo key -501798984 for the last row's callback
                                                                    // slot.
                                                                    composer.startReplaceableGroup(-501798984)
                                                                    val changedUnlockWidgets = composer.changed(onAction)
                                                                    var rememberedValueUnlockWidgets = composer.rememberedValue()
                                                                    if (changedUnlockWidgets || rememberedValueUnlockWidgets === Composer.Empty) {
                                                                        // DebugConfigFlag13Action wraps onAction for row
                                                                        // fourteen.
                                                                        rememberedValueUnlockWidgets = DebugConfigFlag13Action(onAction)
                                                                        composer.updateRememberedValue(rememberedValueUnlockWidgets)
                                                                    }

                                                                    val supplierUnlockWidgets = rememberedValueUnlockWidgets as () -> Unit
                                                                    composer.endReplaceableGroup()
                                                                    // Row fourteen's button receives
                                                                    // SyneNoPreviews.unlockWidgetsButtonContent.
                                                                    M.H_2.b(supplierUnlockWidgets, null, false, null, null, SyneNoPreviews.unlockWidgetsButtonContent, composer, 805306368, 510)

                                                                    composer.endReplaceableGroup()

                                                                    composer.endNode()

                                                                    composer.endReplaceableGroup()
                                                                    // The last group end of the item. At this point
                                                                    // every group and node that invoke opened has been
                                                                    // closed.
                                                                    composer.endReplaceableGroup()
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
