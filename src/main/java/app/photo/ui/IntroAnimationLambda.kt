/*
 * Composes an intro overlay inside a ConstraintLayout scope. It draws a box with an animated
 * highlight border, plus a column holding a bouncing arrow image and a tip text. The border width
 * and the arrow offset each run a 750 ms tween that repeats forever in reverse, on separate
 * infinite transitions. visible fades the border box, while the startOffset and endOffset states
 * feed the column's alpha and its e_2.c modifier. Both constraint lambdas are remembered, keyed on
 * the bounds and on the box reference, so they are rebuilt only when those change.
 */
package app.photo.ui

import A6.Backgrounds
import C.Alpha
import C.Arrangements
import C.Boxes
import C.Columns
import C.NodeUpdates
import C0.PainterResources
import C0.StringResources
import C8.ComposeErrors
import D5.LayoutOutlines
import Ec.BoundsConversions
import F0.Borders
import H7.ConstraintScopes
import I.Shapes
import J.Sizing
import J5.GroupOutlines
import K0.FontWeight
import M.ColorLocals
import M.Colors
import M.TextUnits
import M.Texts
import Q.Applier
import Q.Composer
import Q.MutableState
import Q.SkippableUpdater
import Q.State
import Q.Updater
import S5.BorderConstraintLambda
import S5.ContentConstraintLambda
import T0.Density
import T0.Dp
import Z0.ConstraintLayoutScope
import androidx.compose.ui.Modifier
import c0.Alignment
import h0.Bounds
import app.functional.BiMapper
import app.functional.Supplier
import pc.Lambda
import app.layout.subcompose.Layouts
import x.AnimationSpecs
import x.Easings
import x.InfiniteTransitions
import x.RepeatMode
import x.Transition
import x.VectorConverters
import x0.ComposeUiNode
import y.Images
import y0.CompositionLocals
import fendedor.ios.widget.topwidgets.R

class IntroAnimationLambda(
    @JvmField val insets: ConstraintLayoutScope,
    @JvmField val onDismiss: Supplier<Unit>,
    @JvmField val density: Bounds,
    @JvmField val visible: MutableState<Boolean>,
    @JvmField val borderWidth: Float,
    startOffset: Transition<*>.TransitionAnimationState<Float, *>,
    endOffset: Transition<*>.TransitionAnimationState<Dp, *>,
) : Lambda(2),
    BiMapper<Composer, Int, Unit> {

    /**
     * Kept as a State so that reading value during composition ties this lambda's recomposition to
     * the animation.
     */
    @JvmField
    val startOffset: State<Float> = startOffset

    @JvmField
    val endOffset: State<Dp> = endOffset

    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // This is Compose's skip check. With p2 = 2, (2 and 0xb) xor 2 is 0, so the group is
        // skipped if the composer allows it; with p2 = 3 the result is 1, so the body runs.
        if (((p2 and 0xb) xor 2) == 0 && p1.isSkipping()) {
            p1.skipToGroupEnd()
        } else {
            // Two references are created: it anchors the border box and contentRef anchors the
            // column.
            val scope = ConstraintScopes.createRefs(insets, p1, -432412889).`this$0`
            val it = scope.createRef()
            val contentRef = scope.createRef()
            val introTransition = InfiniteTransitions.rememberInfiniteTransition("intro_tx", p1)
            val borderFrom = Dp(Sizing.scaled(3, p1))
            val borderTo = Dp(Sizing.scaled(1, p1))
            val dpConverter = VectorConverters.DP
            val easing = Easings.DEFAULT
            val tween = AnimationSpecs.tween(750, 0, easing, 2)
            val mirrorMode = RepeatMode.Reverse
            // The animated value goes from scaled(3) to scaled(1) dp and back, each leg taking 750
            // ms, and the whole cycle never stops.
            val nodePointer =
                InfiniteTransitions.animateValue(
                    introTransition,
                    borderFrom,
                    borderTo,
                    dpConverter,
                    AnimationSpecs.infiniteRepeatable(tween, mirrorMode, 4),
                    "intro_anim_border",
                    p1
                )
            val localDensity = p1.consume(CompositionLocals.LocalDensity) as Density
            // The density bounds converted to Dp are the key for the remembered border
            // constraints.
            val s = BoundsConversions.toDpBounds(density, localDensity)
            val base = Modifier
            // When visible is false the box is drawn at alpha 0 but stays in the layout.
            val faded = Alpha.alpha(base, if (visible.value) 1.0F else 0.0F)
            // The current animated width is read on every composition, so the border follows the
            // animation.
            val borderSize = (nodePointer.valueState.value as Dp).value
            val colorsLocal = ColorLocals.LocalColors
            val measuresOwnerChecker =
                Borders.border(faded, borderSize, (p1.consume(colorsLocal) as Colors).getHighlight(), Shapes.DEFAULT)
            p1.startReplaceableGroup(-1122305061)
            val z = p1.changed(s)
            var immutableFlags2 = p1.rememberedValue()
            val empty = Composer.Companion.Empty
            // The constraint lambda is rebuilt when s changed or on first composition, where the
            // Empty sentinel means nothing is remembered yet; otherwise the previous instance is
            // reused.
            if (z || immutableFlags2 === empty) {
                immutableFlags2 = BorderConstraintLambda(s, borderWidth)
                p1.updateRememberedValue(immutableFlags2)
            }
            val borderConstraints = immutableFlags2 as Function1<*, *>
            p1.endReplaceableGroup()
            // The border box is constrained to reference it using the remembered border
            // constraints.
            Boxes.box(0, p1, ConstraintLayoutScope.constrainAs(measuresOwnerChecker, it, borderConstraints))
            // The chain is built from the inside out: alpha from startOffset, then e_2.c with
            // endOffset's dp value, then a radius-16 highlight background, then f_2.h with
            // scaled(20), then f_2.j with scaled(12) and scaled(16).
            val modifier =
                androidx.compose.foundation.layout.f_2.j(
                    androidx.compose.foundation.layout.f_2.h(
                        Backgrounds.rounded(
                            16,
                            p1,
                            androidx.compose.foundation.layout.e_2.c(
                                Alpha.alpha(base, startOffset.value),
                                0.0F,
                                endOffset.value.value,
                                1
                            ),
                            (p1.consume(colorsLocal) as Colors).getHighlight()
                        ),
                        Sizing.scaled(20, p1),
                        0.0F,
                        2
                    ),
                    0.0F,
                    Sizing.scaled(12, p1),
                    0.0F,
                    Sizing.scaled(16, p1),
                    5
                )
            p1.startReplaceableGroup(-1122285276)
            val z1 = p1.changed(it)
            var immutableFlags3 = p1.rememberedValue()
            // This is keyed on it, because the content constraints are built from the border box's
            // reference.
            if (z1 || immutableFlags3 === empty) {
                immutableFlags3 = ContentConstraintLambda(it)
                p1.updateRememberedValue(immutableFlags3)
            }
            val contentConstraints = immutableFlags3 as Function1<*, *>
            p1.endReplaceableGroup()
            val modifier2 = ConstraintLayoutScope.constrainAs(modifier, contentRef, contentConstraints)
            p1.startReplaceableGroup(-483455358)
            // This and the node handling below set up the column's measure policy and layout node
            // by hand.
            val measurePolicy = Columns.columnMeasurePolicy(
                Arrangements.columnArrangement,
                Alignment.Companion.columnAlignment,
                p1
            )
            p1.startReplaceableGroup(-1323940314)
            val modifier3 = p1.getCompoundKeyHash()
            val verticalBiasAlignment = p1.getCurrentCompositionLocalMap()
            val modifier4 = ComposeUiNode.Companion.nodeFactory
            val materializer = Layouts.materializerOf(modifier2)
            // If the composer's applier is not an Applier, ComposeErrors.invalidApplier is called
            // before any node is touched.
            if (p1.getApplier() !is Applier<*>) {
                ComposeErrors.invalidApplier()
            }
            p1.startReusableNode()
            // A node is created on first insertion and reused on later recompositions.
            if (p1.getInserting()) {
                p1.createNode(modifier4)
            } else {
                p1.useNode()
            }
            Updater.set(p1, measurePolicy, ComposeUiNode.Companion.setMeasurePolicy)
            Updater.set(
                p1,
                verticalBiasAlignment,
                ComposeUiNode.Companion.setResolvedCompositionLocals
            )
            val setKeyHash = ComposeUiNode.Companion.setCompositeKeyHash
            // The key hash is written only on insertion or when the remembered value differs from
            // the current compound key hash.
            if (p1.getInserting() || p1.rememberedValue() != modifier3) {
                NodeUpdates.applyKeyHash(modifier3, p1, modifier3, setKeyHash)
            }
            LayoutOutlines.materialize(0, materializer, SkippableUpdater<Any?>(p1), p1, 2058660585)
            // The arrow's animation runs on its own infinite transition, from 0 to 10 dp and back,
            // with the same 750 ms reversing tween as the border.
            val arrowOffset =
                androidx.compose.foundation.layout.e_2.c(
                    base,
                    (InfiniteTransitions.animateValue(
                        InfiniteTransitions.rememberInfiniteTransition("offset_tx", p1),
                        Dp(0f),
                        Dp(10f),
                        dpConverter,
                        AnimationSpecs.infiniteRepeatable(
                            AnimationSpecs.tween(750, 0, easing, 2),
                            mirrorMode,
                            4
                        ),
                        "offset_anim",
                        p1
                    ).valueState.value as Dp).value,
                    0.0F,
                    2
                )
            Images.image(
                PainterResources.painterResource(
                    R.drawable.ic_intro_arrow,
                    p1
                ), "arrow Icon", arrowOffset, null, null, 0.0F, null, p1, 56, 120
            )
            val message = StringResources.stringResource(R.string.intro_swipe_tip, p1)
            val weight = FontWeight.EMPHASIS
            val textColor = (p1.consume(colorsLocal) as Colors).getOnHighlight()
            val textSize = TextUnits.sp(16)
            // The text uses the tip string, the onHighlight color, 16 sp and EMPHASIS weight;
            // every other argument is left empty or zero.
            Texts.text(
                message,
                null,
                textColor,
                textSize,
                null,
                weight,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                p1,
                199680,
                0,
                131026
            )
            // This must follow the image and the text, so that both are emitted inside the
            // column's node.
            GroupOutlines.endLayout(p1)
        }
    }
}
