/*
 * Renders a friend-management screen from the current AldaRioViewModel.UiState. From top to bottom
 * it shows a header with a background image, the profile avatar and display name with an edit
 * icon, a constraint-measured content area, a title row with the friend count and actions, either
 * the friend list or an empty-state message, and a full-width action button. AldaRioContent holds
 * every collaborator the screen needs, and its g method emits the whole tree in one pass on the
 * given composer, reading state.value wherever it needs data. Click and toggle handlers are built
 * around presenter, coroutineScope, state, navigator and context, while the two bounds callbacks
 * receive friendState and selectedFriendState. Each layout level follows the same sequence of
 * opening calls, creating or reusing the node, setting policy and locals, and emitting content, so
 * the closing run at the end of each section must stay in step with the opening calls.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import C.G0_2
import C.L0_2
import C.N0_2
import C.y0_2
import M.G3_2
import Q.V0
import Q.l0_2
import Q.r1_2
import Q.u1_2
import Q.w1_2
import android.content.Context
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.g_2
import bc.A_2
import app.widget2.C0_2
import app.widget2.r0_2
import app.functional.q_2
import pc.m_2
import zc.D_2
import fendedor.ios.widget.topwidgets.R

/**
 * Holds the screen's inputs as read-only constructor properties. state is read through its value
 * on each pass. friendState and selectedFriendState only reach the two bounds callbacks, and
 * pendingRequest only reaches the constraint-layout content. listState, resources,
 * onFriendSelected and onFriendClick only reach the friend list. The 3 passed to m_2 matches the
 * three parameters of g.
 */
class AldaRioContent(
    val state: r1_2<AldaRioViewModel.UiState>,
    val presenter: AldaRioViewModel,
    val friendState: l0_2<h0.d_2>,
    val scope: y0.h0_2,
    val coroutineScope: D_2,
    val navigator: C0_2,
    val context: Context,
    val pendingRequest: l0_2<h0.d_2>,
    val listState: D.J_2,
    val resources: O6.e_2,
    val onFriendSelected: (b5.j_2<b5.d_2>) -> Unit,
    val onFriendClick: (h0.d_2) -> Unit,
    val selectedFriendState: l0_2<h0.d_2>,
) : m_2<A_2>(3), q_2<y0_2, Q.k_2, Int, A_2> {

    /**
     * The casts of values read back from composer slots and from measureResult are unchecked. Each
     * cast relies on the same slot having been filled with the matching type by the create-once
     * branch earlier in this method on a previous pass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun g(innerPadding: y0_2, composer: Q.k_2, changed: Int): A_2 {
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.I(innerPadding)) 4 else 2) else changed
        // Rendering is skipped only when dirty masked by 0x5b equals exactly 18 and composer.r()
        // is true. Example: changed 18 keeps dirty at 18, because 18 and 0xe is 2. Then 18 and
        // 0x5b is 18, so only w() runs. Dirty 2 masks to 2 and never skips.
        if ((dirty and 0x5b) == 18 && composer.r()) {
            composer.w()
        } else {
            // This base modifier is the start of every child modifier chain below, so no child
            // inherits the screen's padding or background.
            val modifier = androidx.compose.ui.d_2.a_2.a
            val paddedModifier = f_2.e(modifier, innerPadding)
            // surfaceColor is shared by the screen background, the avatar border, the name text,
            // the button label and the strip under the button. rectangleShape is used for the two
            // backgrounds.
            val surfaceColor = i0.b0_2.d
            val rectangleShape = i0.v0_2.a
            val screenModifier = f_2.j(
                f_2.h(
                    androidx.compose.foundation.c_2.b(paddedModifier, surfaceColor, rectangleShape),
                    J.T_2.e(20, composer), 0.0f, 2
                ),
                0.0f, 0.0f, 0.0f, J.T_2.e(16, composer), 7
            )

            // Screen column
            composer.e(-483455358)
            // topArrangement and startAlignment are reused for the header column, and
            // topArrangement is reused again for the empty-state column.
            val topArrangement = C.d_2.c
            val startAlignment = c0.a_2.a_3.m
            val screenPolicy = C.s_2.a(topArrangement, startAlignment, composer)
            composer.e(-1323940314)
            val screenHash = composer.C()
            val screenLocals = composer.z()
            // nodeFactory and the three setter objects fetched below are looked up once and passed
            // to every nested layout level in this method.
            val nodeFactory = x0.e_2.a_2.b_5
            val screenContent = v0.t_2.b(screenModifier)
            // Every layout level starts with this check. When composer.t() is not a Q.e_2, the
            // code calls C8.g_2.d() and then throws NullPointerException, so nothing after it
            // runs.
            if (composer.t() !is Q.e_2<*>) {
                C8.g_2.d()
                throw NullPointerException()
            }
            composer.q()
            // composer.l() chooses between building a node with nodeFactory and the A() call. The
            // same test also decides below whether the composite hash is written.
            if (composer.l()) {
                composer.u(nodeFactory)
            } else {
                composer.A()
            }
            val setMeasurePolicy = x0.e_2.a_2.e
            w1_2.a(composer, screenPolicy, setMeasurePolicy)
            val setLocals = x0.e_2.a_2.d_4
            w1_2.a(composer, screenLocals, setLocals)
            val setCompositeHash = x0.e_2.a_2.f
            // L0_2.b receives the hash only when l() is true or the value from f() differs from
            // screenHash. An unchanged hash on a later pass therefore writes nothing.
            if (composer.l() || composer.f() != screenHash) {
                L0_2.b(screenHash, composer, screenHash, setCompositeHash)
            }
            // Emits the content built from screenModifier. Every later level ends its setup with
            // the same call and the same 2058660585 key.
            D5.p_2.c(0, screenContent, V0(composer), composer, 2058660585)

            // Header box with background image
            val headerModifier = g_2.g(
                f_2.j(g_2.e(modifier, 1.0f), 0.0f, J.T_2.e(16, composer), 0.0f, 0.0f, 13),
                J.T_2.e(140, composer)
            )
            // Box levels use key 733328855 with C.k_2.c: the header, the list box and the button.
            // Column levels use -483455358 with C.s_2.a, and row levels use 693286680 with G0_2.a.
            composer.e(733328855)
            val topStart = c0.a_2.a_3.a
            val headerPolicy = C.k_2.c(topStart, false, composer)
            composer.e(-1323940314)
            val headerHash = composer.C()
            val headerLocals = composer.z()
            val headerContent = v0.t_2.b(headerModifier)
            if (composer.t() !is Q.e_2<*>) {
                C8.g_2.d()
                throw NullPointerException()
            }
            composer.q()
            if (composer.l()) {
                composer.u(nodeFactory)
            } else {
                composer.A()
            }
            w1_2.a(composer, headerPolicy, setMeasurePolicy)
            w1_2.a(composer, headerLocals, setLocals)
            if (composer.l() || composer.f() != headerHash) {
                L0_2.b(headerHash, composer, headerHash, setCompositeHash)
            }
            D5.p_2.c(0, headerContent, V0(composer), composer, 2058660585)
            // The header background comes from bg_friend_header and is emitted before the header
            // column, so the column's children follow it within the same header level.
            val backgroundPainter = C0.b_2.a(R.drawable.bg_friend_header, composer)
            val contentScale = v0.f_2.a_2.f
            y.K_2.a(
                backgroundPainter, "profileBg", D5.p_2.a(16, composer, g_2.d(modifier, 1.0f)), null, contentScale,
                0.0f, null, composer, 24632, 104
            )

            // The header column reuses the screen's arrangement and alignment but has a new
            // modifier, so it gets its own policy, hash and locals.
            val headerColumnModifier = g_2.d(modifier, 1.0f)
            composer.e(-483455358)
            val headerColumnPolicy = C.s_2.a(topArrangement, startAlignment, composer)
            composer.e(-1323940314)
            val headerColumnHash = composer.C()
            val headerColumnLocals = composer.z()
            val headerColumnContent = v0.t_2.b(headerColumnModifier)
            if (composer.t() !is Q.e_2<*>) {
                C8.g_2.d()
                throw NullPointerException()
            }
            composer.q()
            if (composer.l()) {
                composer.u(nodeFactory)
            } else {
                composer.A()
            }
            w1_2.a(composer, headerColumnPolicy, setMeasurePolicy)
            w1_2.a(composer, headerColumnLocals, setLocals)
            if (composer.l() || composer.f() != headerColumnHash) {
                L0_2.b(headerColumnHash, composer, headerColumnHash, setCompositeHash)
            }
            D5.p_2.c(0, headerColumnContent, V0(composer), composer, 2058660585)

            // Avatar, name and edit button
            val profileRowModifier = g_2.g(
                f_2.h(
                    f_2.j(g_2.e(modifier, 1.0f), 0.0f, J.T_2.e(20, composer), 0.0f, 0.0f, 13),
                    J.T_2.e(16, composer), 0.0f, 2
                ),
                J.T_2.e(24, composer)
            )
            // centerVertically is reused for the friends header row, the title row and the title
            // text.
            val centerVertically = c0.a_2.a_3.k
            composer.e(693286680)
            val startArrangement = C.d_2.a
            val profileRowPolicy = G0_2.a(startArrangement, centerVertically, composer)
            composer.e(-1323940314)
            val profileRowHash = composer.C()
            val profileRowLocals = composer.z()
            val profileRowContent = v0.t_2.b(profileRowModifier)
            if (composer.t() !is Q.e_2<*>) {
                C8.g_2.d()
                throw NullPointerException()
            }
            composer.q()
            if (composer.l()) {
                composer.u(nodeFactory)
            } else {
                composer.A()
            }
            w1_2.a(composer, profileRowPolicy, setMeasurePolicy)
            w1_2.a(composer, profileRowLocals, setLocals)
            if (composer.l() || composer.f() != profileRowHash) {
                L0_2.b(profileRowHash, composer, profileRowHash, setCompositeHash)
            }
            D5.p_2.c(0, profileRowContent, V0(composer), composer, 2058660585)
            // The avatar source is profile.c from the current state. It is clipped to circleShape
            // and given a border of width borderWidth in surfaceColor.
            val avatarUrl = state.value.profile.c
            val avatarModifier = androidx.compose.foundation.layout.b_2.a(g_2.c(modifier, 1.0f), 1.0f, false)
            val borderWidth = J.T_2.e(1, composer)
            val circleShape = I.f_2.a
            r0_2.a(
                e2.a_2.i(F0.D_2.a(avatarModifier, borderWidth, surfaceColor, circleShape), circleShape),
                avatarUrl, null, false, 0.0f, composer, 0, 28
            )
            // The shown name is profile.b, replaced by nickname only when profile.b is non-empty
            // and nickname is non-null. A null or empty profile.b gives the fixed dashes. Example:
            // b "abc" with nickname null shows "abc"; b empty with nickname "xy" still shows the
            // dashes.
            var displayName = state.value.profile.b
            if (displayName != null && displayName.length != 0) {
                val nickname = state.value.nickname
                if (nickname != null) {
                    displayName = nickname
                }
            } else {
                displayName = "-------"
            }
            val nameFontSize = J.T_2.g(14, composer)
            val nameWeight = K0.A_2.A
            G3_2.b(
                displayName, f_2.j(modifier, J.T_2.e(8, composer), 0.0f, J.T_2.e(4, composer), 0.0f, 10), surfaceColor,
                nameFontSize, null, nameWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196992, 0,
                131024
            )
            // The edit icon's click is L5.t_2, built from a new B.n_2 instance, the presenter and
            // 0. The icon carries the description EditPersonalInformation.
            val editPainter = C0.b_2.a(R.drawable.ic_friend_edit, composer)
            val editIconModifier = g_2.l(modifier, J.T_2.e(20, composer))
            val editInteraction = B.n_2()
            val editClick = L5.t_2(editInteraction, presenter, 0)
            val noInspectorInfo = y0.y0_2.a.b
            y.K_2.a(
                editPainter, "EditPersonalInformation", androidx.compose.ui.c_2.a(editIconModifier, noInspectorInfo, editClick),
                null, null, 0.0f, null, composer, 56, 120
            )
            // This G, H, G, G order ends every layout level in this method and here closes the
            // profile row. The header column is still open after it.
            composer.G()
            composer.H()
            composer.G()
            composer.G()

            val contentAreaModifier = C.t_2.a(g_2.e(modifier, 1.0f), 1.0f)
            composer.e(1703725048)
            // The content-area callback is cached under key 1703725048. When f() returns the empty
            // marker, a ContentBoundsCallback around friendState is built and handed to B.
            // Otherwise the stored instance is reused, so friendState keeps one callback across
            // passes.
            var contentBoundsCallback = composer.f()
            val empty = Q.k_2.a_2.a
            if (contentBoundsCallback === empty) {
                contentBoundsCallback = ContentBoundsCallback(friendState)
                composer.B(contentBoundsCallback)
            }
            val onContentPositioned = contentBoundsCallback as oc.l<Any?, A_2>
            composer.G()
            val constraintModifier = f_2.h(
                androidx.compose.ui.layout.c_2.a(contentAreaModifier, onContentPositioned),
                J.T_2.e(16, composer), 0.0f, 2
            )
            // Three slots follow the same create-once pattern: the measurer, the constraint scope,
            // and a Boolean l0_2 from O3.A_2.n(false, u1_2.a). All three feed Z0.n_2.b, so they
            // must be read in this order on every pass for the slots to line up.
            var measurerSlot = H7.d_2.e(composer, -270267587, -3687241)
            if (measurerSlot === empty) {
                measurerSlot = Z0.z_2()
                composer.B(measurerSlot)
            }
            composer.G()
            val measurer = measurerSlot as Z0.z_2
            composer.e(-3687241)
            var constraintScopeSlot = composer.f()
            if (constraintScopeSlot === empty) {
                constraintScopeSlot = Z0.p_2()
                composer.B(constraintScopeSlot)
            }
            composer.G()
            val constraintScope = constraintScopeSlot as Z0.p_2
            composer.e(-3687241)
            var remeasureSlot = composer.f()
            if (remeasureSlot === empty) {
                remeasureSlot = O3.A_2.n(false, u1_2.a)
                composer.B(remeasureSlot)
            }
            composer.G()
            // measureResult supplies both the policy used to lay out the content area and the
            // onHelpersChanged callback passed into its content.
            val measureResult = Z0.n_2.b(constraintScope, remeasureSlot as l0_2<Boolean>, measurer, composer)
            val constraintPolicy = measureResult.a as app.layout.subcompose.D_2
            val onHelpersChanged = measureResult.b as oc.a_2<A_2>
            // The semantics wrapper gets L5.p_2 around the same measurer instance that Z0.n_2.b
            // used.
            val semanticsModifier = D0.o_2.a(constraintModifier, false, L5.p_2(measurer))
            // The content lambda is built by L5.q_2 from the constraint scope, onHelpersChanged
            // and the screen's collaborators, including pendingRequest. Y.b_2.b wraps it under key
            // -819894182.
            v0.t_2.a(
                semanticsModifier,
                Y.b_2.b(
                    composer, -819894182,
                    L5.q_2(
                        constraintScope, onHelpersChanged, state, scope, coroutineScope, navigator, context,
                        pendingRequest, presenter
                    )
                ),
                constraintPolicy, composer, 48, 0
            )
            // This run ends the content area and the header levels that were opened above it. The
            // next section starts again at the screen column's level.
            composer.G()
            composer.G()
            composer.H()
            composer.G()
            composer.G()
            composer.G()
            composer.H()
            composer.G()
            composer.G()

            // Friends title, count and actions
            val friendsHeaderModifier = f_2.j(g_2.e(modifier, 1.0f), 0.0f, J.T_2.e(24, composer), 0.0f, 0.0f, 13)
            // The friends header row uses spaceBetween. It holds, in order, the title row, a
            // C.k_2.a element built with 6, and the action row.
            val spaceBetween = C.d_2.f
            composer.e(693286680)
            val friendsHeaderPolicy = G0_2.a(spaceBetween, centerVertically, composer)
            composer.e(-1323940314)
            val friendsHeaderHash = composer.C()
            val friendsHeaderLocals = composer.z()
            val friendsHeaderContent = v0.t_2.b(friendsHeaderModifier)
            if (composer.t() !is Q.e_2<*>) {
                C8.g_2.d()
                throw NullPointerException()
            }
            composer.q()
            if (composer.l()) {
                composer.u(nodeFactory)
            } else {
                composer.A()
            }
            w1_2.a(composer, friendsHeaderPolicy, setMeasurePolicy)
            w1_2.a(composer, friendsHeaderLocals, setLocals)
            if (composer.l() || composer.f() != friendsHeaderHash) {
                L0_2.b(friendsHeaderHash, composer, friendsHeaderHash, setCompositeHash)
            }
            D5.p_2.c(0, friendsHeaderContent, V0(composer), composer, 2058660585)
            composer.e(693286680)
            val titleRowPolicy = G0_2.a(startArrangement, centerVertically, composer)
            composer.e(-1323940314)
            val titleRowHash = composer.C()
            val titleRowLocals = composer.z()
            val titleRowContent = v0.t_2.b(modifier)
            if (composer.t() !is Q.e_2<*>) {
                C8.g_2.d()
                throw NullPointerException()
            }
            composer.q()
            if (composer.l()) {
                composer.u(nodeFactory)
            } else {
                composer.A()
            }
            w1_2.a(composer, titleRowPolicy, setMeasurePolicy)
            w1_2.a(composer, titleRowLocals, setLocals)
            if (composer.l() || composer.f() != titleRowHash) {
                L0_2.b(titleRowHash, composer, titleRowHash, setCompositeHash)
            }
            D5.p_2.c(0, titleRowContent, V0(composer), composer, 2058660585)
            // The title uses friend_manage_title in accentColor and is aligned in its row through
            // VerticalAlignElement with centerVertically.
            val title = C0.d_2.a(R.string.friend_manage_title, composer)
            val accentColor = i0.b0_2.b
            val titleFontSize = J.T_2.g(16, composer)
            val titleWeight = K0.A_2.C_3
            G3_2.b(
                title, VerticalAlignElement(centerVertically), accentColor, titleFontSize, null, titleWeight, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 196992, 0, 131024
            )
            // The count label is built from the friends list size, or 0 when friends is null,
            // together with the fixed "/10" suffix. For three friends the parts passed in are 3
            // and "/10".
            val builder = StringBuilder()
            val friendList = state.value.friends
            val countText = Q.c_2.b(builder, friendList?.size ?: 0, "/10")
            val countColor = o6.a_2.j
            val countFontSize = J.T_2.g(14, composer)
            G3_2.b(
                countText, f_2.j(modifier, J.T_2.e(4, composer), 0.0f, 0.0f, 0.0f, 14), countColor, countFontSize, null,
                nameWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196992, 0, 131024
            )
            composer.G()
            composer.H()
            composer.G()
            composer.G()
            C.k_2.a(6, composer, modifier)
            composer.e(693286680)
            val actionRowPolicy = G0_2.a(startArrangement, c0.a_2.a_3.j, composer)
            composer.e(-1323940314)
            val actionRowHash = composer.C()
            val actionRowLocals = composer.z()
            val actionRowContent = v0.t_2.b(modifier)
            if (composer.t() !is Q.e_2<*>) {
                C8.g_2.d()
                throw NullPointerException()
            }
            composer.q()
            if (composer.l()) {
                composer.u(nodeFactory)
            } else {
                composer.A()
            }
            w1_2.a(composer, actionRowPolicy, setMeasurePolicy)
            w1_2.a(composer, actionRowLocals, setLocals)
            if (composer.l() || composer.f() != actionRowHash) {
                L0_2.b(actionRowHash, composer, actionRowHash, setCompositeHash)
            }
            D5.p_2.c(0, actionRowContent, V0(composer), composer, 2058660585)
            // The toggle shows state.value.toggleState. ToggleChangeCallback gets the same
            // presenter, coroutineScope, state, navigator and context as the bottom button's
            // click.
            d6.g0_2.a(
                state.value.toggleState, ToggleChangeCallback(presenter, coroutineScope, state, navigator, context),
                composer, 0
            )
            // The delete icon sits in its own keyed group, which is closed after the if whether or
            // not the icon is emitted. The icon appears only when friends is non-null and
            // non-empty, and its click is L5.z_2 built from the presenter.
            composer.e(1703937654)
            val friendsForDelete = state.value.friends
            if (friendsForDelete != null && !friendsForDelete.isEmpty()) {
                val deletePainter = C0.b_2.a(R.drawable.ic_friend_delete, composer)
                val deleteIconModifier = g_2.l(
                    f_2.j(modifier, J.T_2.e(16, composer), 0.0f, 0.0f, 0.0f, 14),
                    J.T_2.e(24, composer)
                )
                val deleteInteraction = B.n_2()
                y.K_2.a(
                    deletePainter, "deleteFriend",
                    androidx.compose.ui.c_2.a(deleteIconModifier, noInspectorInfo, L5.z_2(deleteInteraction, presenter)),
                    null, null, 0.0f, null, composer, 56, 120
                )
            }
            composer.G()
            composer.G()
            composer.H()
            composer.G()
            composer.G()
            composer.G()
            composer.H()
            composer.G()
            composer.G()

            // Friend list, or a placeholder when there are no friends
            val listBoxModifier = f_2.j(
                C.t_2.a(g_2.d(modifier, 1.0f), 1.0f), 0.0f, J.T_2.e(16, composer), 0.0f, 0.0f, 13
            )
            // The list box is aligned topStart when there are friends and center otherwise. This
            // uses the same null-or-empty test on friends as the list-or-placeholder choice below.
            val friendsForAlignment = state.value.friends
            val center = c0.a_2.a_3.e
            val listBoxAlignment = if (friendsForAlignment != null && !friendsForAlignment.isEmpty()) topStart else center
            composer.e(733328855)
            val listBoxPolicy = C.k_2.c(listBoxAlignment, false, composer)
            composer.e(-1323940314)
            val listBoxHash = composer.C()
            val listBoxLocals = composer.z()
            val listBoxContent = v0.t_2.b(listBoxModifier)
            if (composer.t() !is Q.e_2<*>) {
                C8.g_2.d()
                throw NullPointerException()
            }
            composer.q()
            if (composer.l()) {
                composer.u(nodeFactory)
            } else {
                composer.A()
            }
            w1_2.a(composer, listBoxPolicy, setMeasurePolicy)
            w1_2.a(composer, listBoxLocals, setLocals)
            if (composer.l() || composer.f() != listBoxHash) {
                L0_2.b(listBoxHash, composer, listBoxHash, setCompositeHash)
            }
            D5.p_2.c(0, listBoxContent, V0(composer), composer, 2058660585)
            val friendsForList = state.value.friends
            // Each branch opens its own group key, -708109083 for the list and -709095379 for the
            // placeholder, and closes it before the shared closing run. The two branches therefore
            // never share a key.
            if (friendsForList != null && !friendsForList.isEmpty()) {
                composer.e(-708109083)
                // FriendListContent gets the state, resources, presenter and both friend
                // callbacks. The list is bound to listState, so its scroll position is held
                // outside this method.
                val listContent = FriendListContent(state, resources, presenter, onFriendSelected, onFriendClick)
                D.a_2.a(modifier, listState, null, false, null, null, null, false, listContent, composer, 6, 252)
                composer.G()
            } else {
                // The placeholder is a horizontally centred column. It holds the R.raw.empty_list
                // resource sized from J.T_2.e(96), a 16 gap and the friend_list_empty text, with
                // N0_2 elements built from 3.0f above and 4.0f below.
                composer.e(-709095379)
                val emptyModifier = f_2.h(g_2.e(modifier, 1.0f), J.T_2.e(16, composer), 0.0f, 2)
                val centerHorizontally = c0.a_2.a_3.n
                composer.e(-483455358)
                val emptyPolicy = C.s_2.a(topArrangement, centerHorizontally, composer)
                composer.e(-1323940314)
                val emptyHash = composer.C()
                val emptyLocals = composer.z()
                val emptyContent = v0.t_2.b(emptyModifier)
                if (composer.t() !is Q.e_2<*>) {
                    C8.g_2.d()
                    throw NullPointerException()
                }
                composer.q()
                if (composer.l()) {
                    composer.u(nodeFactory)
                } else {
                    composer.A()
                }
                w1_2.a(composer, emptyPolicy, setMeasurePolicy)
                w1_2.a(composer, emptyLocals, setLocals)
                if (composer.l() || composer.f() != emptyHash) {
                    L0_2.b(emptyHash, composer, emptyHash, setCompositeHash)
                }
                D5.p_2.c(0, emptyContent, V0(composer), composer, 2058660585)
                N0_2.a(composer, C.t_2.a(modifier, 3.0f))
                d6.b0_2.a(g_2.l(modifier, J.T_2.e(96, composer)), R.raw.empty_list, null, false, composer, 48, 12)
                N0_2.a(composer, g_2.l(modifier, J.T_2.e(16, composer)))
                G3_2.b(
                    C0.d_2.a(R.string.friend_list_empty, composer), null, 0L, M.u1_2.e(14), null, nameWeight, null, 0L, null,
                    Q0.h_2(3), 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 130518
                )
                N0_2.a(composer, C.t_2.a(modifier, 4.0f))
                // The first four calls close the placeholder column, and the fifth closes the
                // -709095379 group.
                composer.G()
                composer.H()
                composer.G()
                composer.G()
                composer.G()
            }
            // Closes the list box, which leaves the screen column as the open level for the
            // button.
            composer.G()
            composer.H()
            composer.G()
            composer.G()

            // Bottom action button
            val buttonBaseModifier = g_2.e(modifier, 1.0f)
            val bottomPadding = J.T_2.e(8, composer)
            // The button modifier starts from the full-width base and the 12 and bottomPadding
            // values, then goes through A6.k_2.e with 16 and accentColor.
            val buttonModifier = A6.k_2.e(
                16, composer,
                g_2.g(
                    f_2.j(buttonBaseModifier, 0.0f, J.T_2.e(12, composer), 0.0f, bottomPadding, 5),
                    J.T_2.e(56, composer)
                ),
                accentColor
            )
            composer.e(588553009)
            // The button's positioning callback is cached in the same way as the content-area one,
            // here under key 588553009, with ButtonBoundsCallback around selectedFriendState.
            var buttonBoundsCallback = composer.f()
            if (buttonBoundsCallback === empty) {
                buttonBoundsCallback = ButtonBoundsCallback(selectedFriendState)
                composer.B(buttonBoundsCallback)
            }
            val onButtonPositioned = buttonBoundsCallback as oc.l<Any?, A_2>
            composer.G()
            // The click is attached on top of the positioning callback. L5.o_2 gets the same
            // presenter, coroutineScope, state, navigator and context as the toggle callback.
            val clickableButtonModifier = androidx.compose.ui.c_2.a(
                androidx.compose.ui.layout.c_2.a(buttonModifier, onButtonPositioned), noInspectorInfo,
                L5.o_2(presenter, coroutineScope, state, navigator, context)
            )
            composer.e(733328855)
            val buttonPolicy = C.k_2.c(center, false, composer)
            composer.e(-1323940314)
            val buttonHash = composer.C()
            val buttonLocals = composer.z()
            val buttonContent = v0.t_2.b(clickableButtonModifier)
            if (composer.t() !is Q.e_2<*>) {
                C8.g_2.d()
                throw NullPointerException()
            }
            composer.q()
            if (composer.l()) {
                composer.u(nodeFactory)
            } else {
                composer.A()
            }
            w1_2.a(composer, buttonPolicy, setMeasurePolicy)
            w1_2.a(composer, buttonLocals, setLocals)
            if (composer.l() || composer.f() != buttonHash) {
                L0_2.b(buttonHash, composer, buttonHash, setCompositeHash)
            }
            D5.p_2.c(0, buttonContent, V0(composer), composer, 2058660585)
            // The button label is the accept_invite string in surfaceColor with titleWeight. It
            // also receives the 14 and 18 values from J.T_2.g through app.widget2.A_2.
            d6.i_2.a(
                C0.d_2.a(R.string.accept_invite, composer), app.widget2.A_2(J.T_2.g(14, composer), J.T_2.g(18, composer)),
                f_2.h(modifier, J.T_2.e(20, composer), 0.0f, 2), surfaceColor, null, titleWeight, null, 0L,
                null, null, 0L, 0, false, 0, null, composer, 199680, 0, 32720
            )
            composer.G()
            composer.H()
            composer.G()
            composer.G()
            // After the button level is closed, a C.k_2.a element with a full-width surfaceColor
            // background is the last child of the screen column.
            C.k_2.a(
                0, composer,
                androidx.compose.foundation.c_2.b(
                    g_2.g(g_2.e(modifier, 1.0f), J.T_2.e(16, composer)), surfaceColor, rectangleShape
                )
            )
            // Closes the screen column opened at the start of the render branch, which is the last
            // level still open.
            composer.G()
            composer.H()
            composer.G()
            composer.G()
        }
        // Returns A_2.a whether the pass rendered or was skipped.
        return A_2.a
    }
}
