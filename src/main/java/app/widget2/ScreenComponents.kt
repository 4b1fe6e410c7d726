/*
 * Builds four screen pieces on the composer passed in: a top bar with a back button, a titled
 * panel, a surface that holds one row, and a scaffold, plus a do-nothing click handler and the bar
 * height. Each function keeps one order. It packs every parameter into a 3-bit slot of a dirty
 * int, where a composer comparison that returns true gives 4, false gives 2 and a defaulted
 * parameter gives 6. It then tests those slots to choose a skip path, or fills in defaults and
 * draws. Last, it sets a restart callback on the scope that X() returns. TitledPanel and
 * TabbedSheet pass their resolved values to M.r_2.b and p2_2.b, with the slots moved to new
 * positions.
 */
package app.widget2

import M.B2_2
import M.C2_2
import M.D2_2
import M.G3_2
import M.c3_2
import M.n1_2
import M.p2_2
import M.u1_2
import Q.w1_2
import androidx.compose.ui.ZIndexElement
import fendedor.ios.widget.topwidgets.R
import y0.`y0_2$a`

/**
 * Screen building blocks. Each function drives the composer directly: `changed` carries the
 * per-parameter change bits and `defaults` marks the parameters that take their default value.
 */
object ScreenComponents {

    /**
     * Top bar with a back button, a title, an optional action button and trailing actions
     */
    @JvmStatic
    fun TopBarWithNavigation(
        showAction: Boolean,
        title: String,
        iconRes: Int,
        backgroundColor: Long,
        onActionClicked: oc.a_2<bc.A_2>?,
        raised: Boolean,
        actions: oc.q_2<in C.H0_2, in Q.k_2, in Int, bc.A_2>?,
        onNavigateUpClicked: oc.a_2<bc.A_2>,
        composer: Q.k_2,
        changed: Int,
        defaults: Int
    ) {
        // dirty starts as the caller's bits. Each parameter owns a 3-bit slot from bit 1 upward:
        // showAction 0xe, title 0x70, iconRes 0x380, and so on up to onNavigateUpClicked at
        // 0x1c00000. Bit 0 is not a slot and is read on its own below.
        var dirty = changed
        var showActionValue = showAction
        var iconValue = iconRes
        var colorValue = backgroundColor
        // composer.o receives this function's fixed key -140618167. Every later call in this body
        // goes through the returned composerImpl, and the restart scope is also read from it at
        // the end.
        val composerImpl = composer.o(-140618167)
        val showActionDefault = defaults and 1
        // A defaulted parameter gets 6 in its slot, whatever the caller sent. Otherwise the
        // composer is asked only when the caller left the slot at 0, and the caller's bits are
        // kept as sent. Example: defaults = 1 and changed = 0 give dirty = 6.
        if (showActionDefault != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.c(showAction)) 4 else 2) or changed
        }
        if ((2 and defaults) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.I(title)) 32 else 16)
        }
        val iconDefault = defaults and 4
        if (iconDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.h(iconRes)) 256 else 128)
        }
        // backgroundColor has no plain default mark. When defaults bit 8 is set, the comparison is
        // skipped and the slot gets 1024, which is the 2-pattern for this slot, because the colour
        // is computed later.
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if ((defaults and 8) == 0 && composerImpl.i(backgroundColor)) 2048 else 1024)
        }
        val actionDefault = defaults and 0x10
        if (actionDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0xe000) == 0) {
            dirty = dirty or (if (composerImpl.k(onActionClicked)) 16384 else 8192)
        }
        if ((0x20 and defaults) != 0) {
            dirty = dirty or 196608
        } else if ((0x70000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.c(raised)) 131072 else 65536)
        }
        val actionsDefault = defaults and 0x40
        if (actionsDefault != 0) {
            dirty = dirty or 0x180000
        } else if ((changed and 0x380000) == 0) {
            dirty = dirty or (if (composerImpl.k(actions)) 1048576 else 524288)
        }
        if ((0x80 and defaults) != 0) {
            dirty = dirty or 12582912
        } else if ((0x1c00000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.k(onNavigateUpClicked)) 8388608 else 4194304)
        }
        // finalAction is a val with no initial value. Kotlin needs it assigned exactly once on
        // every path: the skip branch, the shown-button branch and the hidden-button branch. The
        // restart callback reads it.
        val finalAction: oc.a_2<bc.A_2>?
        var actionsValue: oc.q_2<in C.H0_2, in Q.k_2, in Int, bc.A_2>? = actions
        // The mask keeps bit 0 and the lowest and highest bit of each of the eight slots. The
        // target 0x492492 wants only the lowest bits set. So slots that hold 2 or 6 pass, a slot
        // that holds 4 fails, and a set bit 0 fails. Example: a changed title puts 32 in the 0x70
        // slot, its bit 16 is clear, and the bar is drawn. r() is only consulted once the bits
        // match.
        if ((0x16db6db and dirty) == 4793490 && composerImpl.r()) {
            composerImpl.w()
            // On the skip path every local keeps the value it received, so the restart callback
            // sends back exactly what came in.
            finalAction = onActionClicked
        } else {
            composerImpl.p0()
            var actionValue: oc.a_2<bc.A_2>? = onActionClicked
            // When bit 0 of changed is set and b0() is false, the received values are kept. Only
            // the slot of the computed colour is zeroed, just as the fill-in path zeroes it after
            // computing the colour.
            if ((changed and 1) != 0 && !composerImpl.b0()) {
                composerImpl.w()
                if ((defaults and 8) != 0) {
                    dirty = dirty and 0x1c00.inv()
                }
            } else {
                // Each default reads its own defaults bit. For example, defaults = 4 alone
                // replaces only iconRes, with R.drawable.ic_default_avatar, and leaves showAction
                // and the handlers as passed.
                if (showActionDefault != 0) {
                    showActionValue = false
                }
                if (iconDefault != 0) {
                    iconValue = R.drawable.ic_default_avatar
                }
                if ((defaults and 8) != 0) {
                    // The default colour is .a() of the M.L_2 that composerImpl.s returns for
                    // M.M_2.a_5. The slot is then cleared to 0, so it no longer carries the 1024
                    // set above.
                    colorValue = (composerImpl.s(M.M_2.a_5) as M.L_2).a()
                    dirty = dirty and 0x1c00.inv()
                }
                if (actionDefault != 0) {
                    // A defaulted click handler becomes NoOpAction rather than the value the
                    // caller passed.
                    actionValue = NoOpAction
                }
                if (actionsDefault != 0) {
                    // actions defaults to p_2.f_4. This matters because actionsValue is
                    // dereferenced with !! after the row's contents are laid out.
                    actionsValue = p_2.f_4
                }
            }
            composerImpl.U()
            val modifierCompanion = androidx.compose.ui.d_2.a_2.a
            // A ZIndexElement of Float.MAX_VALUE places the bar above siblings with a lower
            // z-index in the same parent. androidx.compose.ui.c_2.a joins it with inspectorInfo
            // and the part built from raised.
            val zIndexElement = ZIndexElement(Float.MAX_VALUE)
            c6.e_2.a_5
            val shadowFactory = c6.j_2(raised, 0.0f, 500)
            val inspectorInfo = `y0_2$a`.b
            // The nesting runs from the inside out: the z-index and raised part first, then the
            // background with colorValue, then I4.n_2.b, and finally g_2.g with
            // DefaultAppBarHeight (56f) as the outermost call.
            val barModifier = androidx.compose.foundation.layout.g_2.g(
                I4.n_2.b(
                    androidx.compose.foundation.c_2.b(
                        androidx.compose.ui.c_2.a(zIndexElement, inspectorInfo, shadowFactory),
                        colorValue,
                        i0.v0_2.a
                    )
                ),
                DefaultAppBarHeight
            )
            val verticalAlignment = c0.a_2.a_3.k
            composerImpl.e(693286680)
            // The row's policy comes from C.d_2.a and the vertical alignment c0.a_2.a_3.k. The
            // surface row in BorderedSurface uses C.d_2.f and c0.a_2.a_3.j instead.
            val rowPolicy = C.G0_2.a(C.d_2.a, verticalAlignment, composerImpl)
            composerImpl.e(-1323940314)
            // rowKeyHash is read before the node is set up. After the policy and locals are
            // written, it is compared with f(), and H5.j_2.c writes it only when O is true or the
            // stored value differs.
            val rowKeyHash = composerImpl.P
            val rowLocals = composerImpl.P()
            val nodeFactory = x0.e_2.a_2.b_5
            val rowContent = v0.t_2.b(barModifier)
            val applier = composerImpl.a
            // Any applier that is not a Q.e_2 ends here: C8.g_2.d() runs and a
            // NullPointerException is thrown. The code below therefore relies on that type. The
            // same check guards the back box and the action box.
            if (applier !is Q.e_2) {
                C8.g_2.d()
                throw NullPointerException()
            }
            composerImpl.q()
            // When O is true, u is given nodeFactory; otherwise A() is called. nodeFactory and the
            // three setters read here are reused by both boxes below, so they are fetched once.
            if (composerImpl.O) {
                composerImpl.u(nodeFactory)
            } else {
                composerImpl.A()
            }
            val setMeasurePolicy = x0.e_2.a_2.e
            // The measure policy is written first and the locals second, both through w1_2.a. The
            // key hash check comes after them, in the same order for every node in this file.
            w1_2.a(composerImpl, rowPolicy, setMeasurePolicy)
            val setLocals = x0.e_2.a_2.d_4
            w1_2.a(composerImpl, rowLocals, setLocals)
            val setKeyHash = x0.e_2.a_2.f
            if (composerImpl.O || composerImpl.f() != rowKeyHash) {
                H5.j_2.c(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            J.f_2.d(0, rowContent, Q.V0(composerImpl), composerImpl, 2058660585)
            val rowScope = C.I0_2.a
            H5.j_2.d(20, composerImpl, modifierCompanion, composerImpl)
            // The back box is sized with J.T_2.e(24, composerImpl). The same value is passed to
            // P.q_2.a for its indication, so the box and the indication use one number.
            val backModifier = androidx.compose.foundation.layout.g_2.l(modifierCompanion, J.T_2.e(24, composerImpl))
            composerImpl.e(285636627)
            val rememberedBack = composerImpl.f()
            val emptyValue = Q.k_2.a_2.a
            // The interaction source is whatever f() returns, unless that equals emptyValue
            // (Q.k_2.a_2.a); then E7.d_2.d makes one. A stored value of another type makes the
            // cast to B.m_2 throw ClassCastException.
            val backInteractionSource =
                (if (rememberedBack == emptyValue) E7.d_2.d(composerImpl) else rememberedBack) as B.m_2
            composerImpl.T(false)
            val backIndication = P.q_2.a(false, J.T_2.e(24, composerImpl), 0L, composerImpl, 6, 4)
            val backRole = D0.i_2(0)
            // r5.p_2 joins the interaction source, the indication, role D0.i_2(0) and
            // onNavigateUpClicked into the back box's modifier. onNavigateUpClicked has no default
            // value and is used as received.
            val backClickable = androidx.compose.ui.c_2.a(
                backModifier,
                inspectorInfo,
                r5.p_2(backInteractionSource, backIndication, backRole, onNavigateUpClicked)
            )
            val centerAlignment = c0.a_2.a_3.e
            composerImpl.e(733328855)
            val backPolicy = C.k_2.c(centerAlignment, false, composerImpl)
            composerImpl.e(-1323940314)
            val backKeyHash = composerImpl.P
            val backLocals = composerImpl.P()
            val backContent = v0.t_2.b(backClickable)
            if (applier !is Q.e_2) {
                C8.g_2.d()
                throw NullPointerException()
            }
            composerImpl.q()
            if (composerImpl.O) {
                composerImpl.u(nodeFactory)
            } else {
                composerImpl.A()
            }
            w1_2.a(composerImpl, backPolicy, setMeasurePolicy)
            w1_2.a(composerImpl, backLocals, setLocals)
            if (composerImpl.O || composerImpl.f() != backKeyHash) {
                H5.j_2.c(backKeyHash, composerImpl, backKeyHash, setKeyHash)
            }
            J.f_2.d(0, backContent, Q.V0(composerImpl), composerImpl, 2058660585)
            // The back icon is painted from iconValue, so a defaulted iconRes shows
            // R.drawable.ic_default_avatar. The icon carries the text "Back to Main".
            y.K_2.a(C0.b_2.a(iconValue, composerImpl), "Back to Main", null, null, null, 0.0f, null, composerImpl, 56, 124)
            J.i_2.c(composerImpl, false, true, false, false)
            H5.j_2.d(16, composerImpl, modifierCompanion, composerImpl)
            val titleModifier = rowScope.a(modifierCompanion, 1.0f, true)
            val titleWeight = K0.A_2.C_3
            val titleSize = u1_2.e(20)
            // Only the title slot is forwarded. (dirty shr 3) and 0xe moves title's 0x70 slot into
            // the first slot, so a changed title's 32 becomes 4. That value is OR'd with the fixed
            // 0x30d80.
            G3_2.b(
                title, titleModifier, i0.b0_2.b, titleSize, null, titleWeight, null, 0L, null, Q0.h_2(5), 0L, 2,
                false, 1, 0, null, null, composerImpl,
                ((dirty shr 3) and 0xe) or 0x30d80, 3120, 120272
            )
            // e(285656170) comes before the if and T(false) after it, outside both branches, so
            // the same calls surround the optional button whether or not it is drawn.
            composerImpl.e(285656170)
            // showAction defaults to false, so the action button appears only when a caller passes
            // true with defaults bit 1 clear.
            if (showActionValue) {
                val actionModifier = androidx.compose.foundation.layout.g_2.l(modifierCompanion, J.T_2.e(24, composerImpl))
                composerImpl.e(285662547)
                val rememberedAction = composerImpl.f()
                val actionInteractionSource =
                    (if (rememberedAction == emptyValue) E7.d_2.d(composerImpl) else rememberedAction) as B.m_2
                composerImpl.T(false)
                val actionIndication = P.q_2.a(false, J.T_2.e(24, composerImpl), 0L, composerImpl, 6, 4)
                val actionRole = D0.i_2(0)
                finalAction = actionValue
                val actionClickable = androidx.compose.ui.c_2.a(
                    actionModifier,
                    inspectorInfo,
                    r5.p_2(actionInteractionSource, actionIndication, actionRole, finalAction)
                )
                composerImpl.e(733328855)
                val actionPolicy = C.k_2.c(centerAlignment, false, composerImpl)
                composerImpl.e(-1323940314)
                val actionKeyHash = composerImpl.P
                val actionLocals = composerImpl.P()
                val actionContent = v0.t_2.b(actionClickable)
                if (applier !is Q.e_2) {
                    C8.g_2.d()
                    throw NullPointerException()
                }
                composerImpl.q()
                if (composerImpl.O) {
                    composerImpl.u(nodeFactory)
                } else {
                    composerImpl.A()
                }
                w1_2.a(composerImpl, actionPolicy, setMeasurePolicy)
                w1_2.a(composerImpl, actionLocals, setLocals)
                if (composerImpl.O || composerImpl.f() != actionKeyHash) {
                    H5.j_2.c(actionKeyHash, composerImpl, actionKeyHash, setKeyHash)
                }
                // The action box makes the content call and e(2058660585) as two separate steps.
                // The row and the back box pass both of them to J.f_2.d.
                actionContent.g(Q.V0(composerImpl), composerImpl, 0)
                composerImpl.e(2058660585)
                n1_2.b(N.c_2.a(), null, null, 0L, composerImpl, 48, 12)
                J.i_2.c(composerImpl, false, true, false, false)
            } else {
                finalAction = actionValue
            }
            composerImpl.T(false)
            // actions runs with rowScope. Its flags put 6 in the first slot, for rowScope, and
            // shift the actions slot (0x380000) down by 15 into the second slot, so 1048576
            // becomes 32. A null actions with defaults bit 0x40 clear makes !! throw
            // NullPointerException.
            actionsValue!!.g(rowScope, composerImpl, 6 or ((dirty shr 15) and 0x70))
            C.N0_2.a(composerImpl, androidx.compose.foundation.layout.g_2.l(modifierCompanion, J.T_2.e(20, composerImpl)))
            composerImpl.T(false)
            C.h_2.b(composerImpl, true, false, false)
        }
        // The scope is read after both the skip path and the draw path. When X() returns null, no
        // restart callback is set.
        val scope = composerImpl.X()
        if (scope != null) {
            // The resolved values are captured here. title, raised and onNavigateUpClicked are
            // passed on as received, because no branch replaces them.
            val restartShowAction = showActionValue
            val restartIcon = iconValue
            val restartColor = colorValue
            val restartAction = finalAction
            val restartActions = actionsValue
            // Recomposes this bar with the values resolved above
            scope.d = object : pc.m_2(2), oc.p_2<Any?, Any?, Any?> {
                override fun q(p1: Any?, p2: Any?): Any? {
                    // changed or 1 sets bit 0, the bit the keep-values check tests, before the
                    // value goes through Ec.y_2.b. defaults is sent unchanged.
                    TopBarWithNavigation(
                        restartShowAction, title, restartIcon, restartColor, restartAction, raised, restartActions,
                        onNavigateUpClicked, p1 as Q.k_2, Ec.y_2.b(changed or 1), defaults
                    )
                    return bc.A_2.a
                }
            }
        }
    }

    /**
     * Top bar with a title, an optional leading slot and actions
     */
    @JvmStatic
    fun TitledPanel(
        elevation: Float,
        changed: Int,
        defaults: Int,
        backgroundColor: Long,
        contentColor: Long,
        insets: C.T0_2?,
        composer: Q.k_2,
        modifier: androidx.compose.ui.d_2?,
        title: oc.p_2<*, *, *>,
        navigationIcon: oc.p_2<*, *, *>?,
        actions: oc.q_2<*, *, *, *>?
    ) {
        // Slot order here is modifier 0xe, title 0x70, insets 0x380, navigationIcon 0x1c00,
        // actions 0xe000, backgroundColor 0x70000, contentColor 0x380000 and elevation 0x1c00000.
        // This differs from the parameter list. The defaults bits follow the slot order, from 1 to
        // 0x80.
        var elevationValue = elevation
        var backgroundValue = backgroundColor
        var contentColorValue = contentColor
        var modifierValue = modifier
        var insetsValue = insets
        var navigationIconValue = navigationIcon
        var actionsValue = actions
        val composerImpl = composer.o(-134957437)
        val modifierDefault = defaults and 1
        // dirty has no initial value, and each of the three branches below assigns it. A caller
        // slot that is already non-zero is kept as sent.
        var dirty: Int
        if (modifierDefault != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.I(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((2 and defaults) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.k(title)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            // insets, backgroundColor, contentColor and elevation are computed defaults. When
            // their defaults bit is set, the comparison is skipped and the slot gets the
            // 2-pattern.
            dirty = dirty or (if ((defaults and 4) == 0 && composerImpl.I(insets)) 256 else 128)
        }
        val navigationIconDefault = defaults and 8
        if (navigationIconDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (composerImpl.k(navigationIcon)) 2048 else 1024)
        }
        val actionsDefault = 0x10 and defaults
        if (actionsDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0xe000) == 0) {
            dirty = dirty or (if (composerImpl.k(actions)) 16384 else 8192)
        }
        if ((changed and 0x70000) == 0) {
            dirty = dirty or (if ((defaults and 0x20) == 0 && composerImpl.i(backgroundColor)) 131072 else 65536)
        }
        if ((changed and 0x380000) == 0) {
            dirty = dirty or (if ((defaults and 0x40) == 0 && composerImpl.i(contentColor)) 1048576 else 524288)
        }
        if ((changed and 0x1c00000) == 0) {
            dirty = dirty or (if ((defaults and 0x80) == 0 && composerImpl.g(elevation)) 8388608 else 4194304)
        }
        // This is the same eight-slot skip test as the top bar: mask 0x16db6db and target 4793490
        // (0x492492).
        if ((dirty and 0x16db6db) == 4793490 && composerImpl.r()) {
            composerImpl.w()
        } else {
            composerImpl.p0()
            // The keep-values path leaves every received value in place and zeroes the slots of
            // the four computed defaults that are marked in defaults.
            if ((changed and 1) != 0 && !composerImpl.b0()) {
                composerImpl.w()
                if ((4 and defaults) != 0) {
                    dirty = dirty and 0x380.inv()
                }
                if ((0x20 and defaults) != 0) {
                    dirty = dirty and 0x70000.inv()
                }
                if ((defaults and 0x40) != 0) {
                    dirty = dirty and 0x380000.inv()
                }
                if ((0x80 and defaults) != 0) {
                    dirty = dirty and 0x1c00000.inv()
                }
            } else {
                if (modifierDefault != 0) {
                    modifierValue = androidx.compose.ui.d_2.a_2.a
                }
                if ((4 and defaults) != 0) {
                    // Default insets are field f of the holder that C.W0_2.a_2.c returns. They are
                    // fetched between e(-675090670) and T(false).
                    composerImpl.e(-675090670)
                    C.W0_2.u
                    val insetsHolder = C.W0_2.a_2.c(composerImpl)
                    composerImpl.T(false)
                    dirty = dirty and 0x380.inv()
                    insetsValue = insetsHolder.f
                }
                if (navigationIconDefault != 0) {
                    navigationIconValue = null
                }
                if (actionsDefault != 0) {
                    // This default is p_2.e_4, not the p_2.f_4 used by the top bar.
                    actionsValue = p_2.e_4
                }
                if ((0x20 and defaults) != 0) {
                    backgroundValue = M.M_2.c(composerImpl.s(M.M_2.a_5) as M.L_2)
                    dirty = dirty and 0x70000.inv()
                }
                if ((defaults and 0x40) != 0) {
                    // contentColor is derived from backgroundValue by M.M_2.b, so the background
                    // default has to be resolved first. With an explicit background and a
                    // defaulted contentColor, the content colour follows the caller's background.
                    contentColorValue = M.M_2.b(backgroundValue, composerImpl)
                    dirty = dirty and 0x380000.inv()
                }
                if ((0x80 and defaults) != 0) {
                    elevationValue = M.p_2.a
                    dirty = dirty and 0x1c00000.inv()
                }
            }
            composerImpl.U()
            // The flags for M.r_2.b move title to the first slot, insets to the second and
            // modifier to the third; the other slots stay in place. Example: a changed title (32)
            // arrives as 4, and a changed modifier (4) arrives as 256.
            val shifted = dirty shr 3
            M.r_2.b(
                elevationValue,
                (dirty and 0x1c00000) or ((shifted and 0x70) or (shifted and 0xe) or ((dirty shl 6) and 0x380) or
                    (dirty and 0x1c00) or (0xe000 and dirty) or (dirty and 0x70000) or (dirty and 0x380000)),
                0, backgroundValue, contentColorValue, insetsValue, composerImpl, modifierValue, title,
                navigationIconValue, actionsValue
            )
        }
        val scope = composerImpl.X()
        if (scope != null) {
            // The restart callback is a y0_2 built from the resolved values together with changed
            // and defaults.
            scope.d = y0_2(
                elevationValue, changed, defaults, backgroundValue, contentColorValue, insetsValue, modifierValue,
                title, navigationIconValue, actionsValue
            )
        }
    }

    /**
     * Surface holding a full-width row that is at least the app bar height tall
     */
    @JvmStatic
    fun BorderedSurface(
        modifier: androidx.compose.ui.d_2?,
        backgroundColor: Long,
        contentColor: Long,
        elevation: Float,
        shape: i0.A0_2,
        content: oc.q_2<in C.H0_2, in Q.k_2, in Int, bc.A_2>,
        composer: Q.k_2,
        changed: Int,
        defaults: Int
    ) {
        // The six slots are modifier 0xe, backgroundColor 0x70, contentColor 0x380, elevation
        // 0x1c00, shape 0xe000 and content 0x70000.
        var dirty = changed
        var modifierValue = modifier
        var backgroundValue = backgroundColor
        var contentColorValue = contentColor
        var elevationValue = elevation
        val composerImpl = composer.o(680016776)
        val modifierDefault = defaults and 1
        if (modifierDefault != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.I(modifier)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if ((defaults and 2) == 0 && composerImpl.i(backgroundColor)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if ((defaults and 4) == 0 && composerImpl.i(contentColor)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if ((defaults and 8) == 0 && composerImpl.g(elevation)) 2048 else 1024)
        }
        // Defaults bits 0x10 and 0x20 only put 6 into the shape and content slots. No value is put
        // in place of shape or content later.
        if ((defaults and 0x10) != 0) {
            dirty = dirty or 0x6000
        } else if ((0xe000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.I(shape)) 16384 else 8192)
        }
        if ((defaults and 0x20) != 0) {
            dirty = dirty or 196608
        } else if ((changed and 0x70000) == 0) {
            dirty = dirty or (if (composerImpl.k(content)) 131072 else 65536)
        }
        // This is the six-slot form of the skip test: mask 0x5b6db and target 74898 (0x12492),
        // with bit 0 clear and each slot's lowest bit set and highest bit clear.
        if ((0x5b6db and dirty) == 74898 && composerImpl.r()) {
            composerImpl.w()
        } else {
            composerImpl.p0()
            if ((changed and 1) != 0 && !composerImpl.b0()) {
                composerImpl.w()
                if ((defaults and 2) != 0) {
                    dirty = dirty and 0x70.inv()
                }
                if ((defaults and 4) != 0) {
                    dirty = dirty and 0x380.inv()
                }
                if ((defaults and 8) != 0) {
                    dirty = dirty and 0x1c00.inv()
                }
            } else {
                if (modifierDefault != 0) {
                    modifierValue = androidx.compose.ui.d_2.a_2.a
                }
                if ((defaults and 2) != 0) {
                    backgroundValue = M.M_2.c(composerImpl.s(M.M_2.a_5) as M.L_2)
                    dirty = dirty and 0x70.inv()
                }
                if ((defaults and 4) != 0) {
                    // contentColor comes from backgroundValue, so this step must stay after the
                    // background default.
                    contentColorValue = M.M_2.b(backgroundValue, composerImpl)
                    dirty = dirty and 0x380.inv()
                }
                if ((defaults and 8) != 0) {
                    // The elevation default here is M.A_2.a, not the M.p_2.a used by TitledPanel.
                    elevationValue = M.A_2.a
                    dirty = dirty and 0x1c00.inv()
                }
            }
            composerImpl.U()
            // The row lambda is wrapped by Y.b_2.b under key -2015749684 and handed to c3_2.a. It
            // captures content, so content is drawn only when that lambda runs.
            val rowContent = Y.b_2.b(composerImpl, -2015749684, object : pc.m_2(2), oc.p_2<Any?, Any?, Any?> {
                override fun q(p1: Any?, p2: Any?): Any? {
                    val innerComposer = p1 as Q.k_2
                    // 0xb keeps bit 0 and the lowest and highest bit of the first slot. The body
                    // is skipped only when these read 2 and r() returns true.
                    if (((p2 as Number).toInt() and 0xb) == 2 && innerComposer.r()) {
                        innerComposer.w()
                    } else {
                        // The minimum passed here is AppBarHeight, the @JvmField copy, with 0.0f
                        // before it and 1 after it. The top bar uses DefaultAppBarHeight instead.
                        val rowModifier = D0.o_2.a(
                            androidx.compose.foundation.layout.g_2.b(
                                androidx.compose.foundation.layout.g_2.e(androidx.compose.ui.d_2.a_2.a, 1.0f),
                                0.0f, AppBarHeight, 1
                            ),
                            false, H.a_2.b
                        )
                        val arrangement = C.d_2.f
                        innerComposer.e(693286680)
                        val measurePolicy = C.G0_2.a(arrangement, c0.a_2.a_3.j, innerComposer)
                        innerComposer.e(-1323940314)
                        val keyHash = innerComposer.C()
                        val locals = innerComposer.z()
                        val nodeFactory = x0.e_2.a_2.b_5
                        val skippableContent = v0.t_2.b(rowModifier)
                        // This is the same applier check as in the top bar, read through t(). l()
                        // takes the place of O below.
                        if (innerComposer.t() !is Q.e_2) {
                            C8.g_2.d()
                            throw NullPointerException()
                        }
                        innerComposer.q()
                        if (innerComposer.l()) {
                            innerComposer.u(nodeFactory)
                        } else {
                            innerComposer.A()
                        }
                        w1_2.a(innerComposer, measurePolicy, x0.e_2.a_2.e)
                        w1_2.a(innerComposer, locals, x0.e_2.a_2.d_4)
                        val setKeyHash = x0.e_2.a_2.f
                        if (innerComposer.l() || innerComposer.f() != keyHash) {
                            C.L0_2.b(keyHash, innerComposer, keyHash, setKeyHash)
                        }
                        D5.p_2.c(0, skippableContent, Q.V0(innerComposer), innerComposer, 2058660585)
                        val rowScope = C.I0_2.a
                        // content receives rowScope (C.I0_2.a) with flags 6, so its first slot
                        // holds the 6-pattern.
                        content.g(rowScope, innerComposer, 6)
                        // These four calls come after content and must stay in this order.
                        innerComposer.G()
                        innerComposer.H()
                        innerComposer.G()
                        innerComposer.G()
                    }
                    return bc.A_2.a
                }
            })
            // shape's slot moves down by 9 into the second slot. Background and contentColor move
            // up by 3, and elevation moves up by 6 into 0x70000. The fifth slot stays 0 for the
            // null argument, which the trailing 16 marks as defaulted. 0x180000 fills rowContent's
            // slot. Example: a changed elevation (2048) arrives as 131072.
            val shifted = dirty shl 3
            c3_2.a(
                modifierValue, shape, backgroundValue, contentColorValue, null, elevationValue, rowContent, composerImpl,
                (dirty and 0xe) or 0x180000 or ((dirty shr 9) and 0x70) or (shifted and 0x380) or
                    (shifted and 0x1c00) or ((dirty shl 6) and 0x70000),
                16
            )
        }
        val scope = composerImpl.X()
        if (scope != null) {
            val restartModifier = modifierValue
            val restartBackground = backgroundValue
            val restartContentColor = contentColorValue
            // shape and content go back as received, since this body never replaces them.
            val restartElevation = elevationValue
            // Recomposes this surface with the values resolved above
            scope.d = object : pc.m_2(2), oc.p_2<Any?, Any?, Any?> {
                override fun q(p1: Any?, p2: Any?): Any? {
                    BorderedSurface(
                        restartModifier, restartBackground, restartContentColor, restartElevation, shape, content,
                        p1 as Q.k_2, Ec.y_2.b(changed or 1), defaults
                    )
                    return bc.A_2.a
                }
            }
        }
    }

    /**
     * Resolves the defaults of [BorderedSurface] itself and then draws it
     */
    @JvmStatic
    fun BorderedSurfaceWithDefaults(
        modifier: androidx.compose.ui.d_2?,
        backgroundColor: Long,
        contentColor: Long,
        elevation: Float,
        shape: i0.A0_2,
        content: oc.q_2<in C.H0_2, in Q.k_2, in Int, bc.A_2>,
        composer: Q.k_2,
        changed: Int,
        defaults: Int
    ) {
        // This function uses the same slot layout, skip test and defaults as BorderedSurface.
        var dirty = changed
        var modifierValue = modifier
        var backgroundValue = backgroundColor
        var contentColorValue = contentColor
        var elevationValue = elevation
        val composerImpl = composer.o(949304413)
        val modifierDefault = defaults and 1
        if (modifierDefault != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.I(modifier)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if ((defaults and 2) == 0 && composerImpl.i(backgroundColor)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if ((defaults and 4) == 0 && composerImpl.i(contentColor)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if ((defaults and 8) == 0 && composerImpl.g(elevation)) 2048 else 1024)
        }
        if ((defaults and 0x10) != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0xe000) == 0) {
            dirty = dirty or (if (composerImpl.I(shape)) 16384 else 8192)
        }
        if ((defaults and 0x20) != 0) {
            dirty = dirty or 196608
        } else if ((changed and 0x70000) == 0) {
            dirty = dirty or (if (composerImpl.k(content)) 131072 else 65536)
        }
        if ((0x5b6db and dirty) == 74898 && composerImpl.r()) {
            composerImpl.w()
        } else {
            composerImpl.p0()
            if ((changed and 1) != 0 && !composerImpl.b0()) {
                composerImpl.w()
                if ((defaults and 2) != 0) {
                    dirty = dirty and 0x70.inv()
                }
                if ((defaults and 4) != 0) {
                    dirty = dirty and 0x380.inv()
                }
                if ((defaults and 8) != 0) {
                    dirty = dirty and 0x1c00.inv()
                }
            } else {
                if (modifierDefault != 0) {
                    modifierValue = androidx.compose.ui.d_2.a_2.a
                }
                if ((defaults and 2) != 0) {
                    backgroundValue = M.M_2.c(composerImpl.s(M.M_2.a_5) as M.L_2)
                    dirty = dirty and 0x70.inv()
                }
                if ((defaults and 4) != 0) {
                    // This stays after the background default, because the content colour is
                    // derived from backgroundValue.
                    contentColorValue = M.M_2.b(backgroundValue, composerImpl)
                    dirty = dirty and 0x380.inv()
                }
                if ((defaults and 8) != 0) {
                    elevationValue = M.A_2.a
                    dirty = dirty and 0x1c00.inv()
                }
            }
            composerImpl.U()
            // Every default is resolved here, so BorderedSurface gets defaults 0 and each slot in
            // place. Its own default block then replaces nothing. The computed-default slots
            // zeroed above reach it as 0, so it compares those values itself.
            BorderedSurface(
                modifierValue, backgroundValue, contentColorValue, elevationValue, shape, content, composerImpl,
                (dirty and 0xe) or (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00) or
                    (dirty and 0xe000) or (dirty and 0x70000),
                0
            )
        }
        val scope = composerImpl.X()
        if (scope != null) {
            val restartModifier = modifierValue
            val restartBackground = backgroundValue
            val restartContentColor = contentColorValue
            val restartElevation = elevationValue
            // Recomposes this surface with the values resolved above
            scope.d = object : pc.m_2(2), oc.p_2<Any?, Any?, Any?> {
                override fun q(p1: Any?, p2: Any?): Any? {
                    BorderedSurfaceWithDefaults(
                        restartModifier, restartBackground, restartContentColor, restartElevation, shape, content,
                        p1 as Q.k_2, Ec.y_2.b(changed or 1), defaults
                    )
                    return bc.A_2.a
                }
            }
        }
    }

    /**
     * Screen scaffold with bars, a floating button, an optional drawer and content
     */
    @JvmStatic
    fun TabbedSheet(
        drawerElevation: Float,
        fabPosition: Int,
        changed: Int,
        changed1: Int,
        defaults: Int,
        drawerBackgroundColor: Long,
        drawerContentColor: Long,
        drawerScrimColor: Long,
        backgroundColor: Long,
        contentColor: Long,
        insets: C.T0_2?,
        scaffoldState: B2_2?,
        composer: Q.k_2,
        modifier: androidx.compose.ui.d_2?,
        drawerShape: i0.A0_2?,
        topBar: oc.p_2<*, *, *>?,
        bottomBar: oc.p_2<*, *, *>?,
        floatingActionButton: oc.p_2<*, *, *>?,
        snackbarHost: oc.q_2<*, *, *, *>?,
        drawerContent: oc.q_2<*, *, *, *>?,
        content: oc.q_2<*, *, *, *>,
        isFabDocked: Boolean,
        drawerGesturesEnabled: Boolean
    ) {
        // Nineteen parameters need two dirty words. dirty holds modifier, insets, scaffoldState,
        // topBar, bottomBar, snackbarHost, floatingActionButton, fabPosition, isFabDocked and
        // drawerContent, ten slots over bits 1-30. dirty1 holds drawerGesturesEnabled,
        // drawerShape, drawerElevation, the five colours in parameter order, and content.
        var elevationValue = drawerElevation
        var fabPositionValue = fabPosition
        var drawerBackgroundValue = drawerBackgroundColor
        var drawerContentColorValue = drawerContentColor
        var scrimColorValue = drawerScrimColor
        var backgroundValue = backgroundColor
        var contentColorValue = contentColor
        var insetsValue = insets
        var scaffoldStateValue = scaffoldState
        var modifierValue = modifier
        var drawerShapeValue = drawerShape
        var topBarValue = topBar
        var bottomBarValue = bottomBar
        var fabValue = floatingActionButton
        var snackbarHostValue = snackbarHost
        var drawerContentValue = drawerContent
        var isFabDockedValue = isFabDocked
        var gesturesEnabledValue = drawerGesturesEnabled
        val composerImpl = composer.o(-506398259)
        val modifierDefault = defaults and 1
        val modifierDirty = if (modifierDefault != 0) {
            changed or 6
        } else if ((changed and 0xe) == 0) {
            changed or (if (composerImpl.I(modifier)) 4 else 2)
        } else {
            changed
        }
        // The insets slot (0x70) is never compared here. It only holds what the caller sent, or 0
        // once it is cleared.
        var dirty = if ((changed and 0x380) == 0) {
            modifierDirty or (if ((defaults and 4) == 0 && composerImpl.I(scaffoldState)) 256 else 128)
        } else {
            modifierDirty
        }
        val topBarDefault = defaults and 8
        if (topBarDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (composerImpl.k(topBar)) 2048 else 1024)
        }
        val bottomBarDefault = defaults and 0x10
        if (bottomBarDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0xe000) == 0) {
            dirty = dirty or (if (composerImpl.k(bottomBar)) 16384 else 8192)
        }
        val snackbarHostDefault = defaults and 0x20
        if (snackbarHostDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((changed and 0x70000) == 0) {
            dirty = dirty or (if (composerImpl.k(snackbarHost)) 131072 else 65536)
        }
        val fabDefault = defaults and 0x40
        if (fabDefault != 0) {
            dirty = dirty or 0x180000
        } else if ((changed and 0x380000) == 0) {
            dirty = dirty or (if (composerImpl.k(floatingActionButton)) 1048576 else 524288)
        }
        if ((changed and 0x1c00000) == 0) {
            dirty = dirty or (if ((defaults and 0x80) == 0 && composerImpl.h(fabPosition)) 8388608 else 4194304)
        }
        val dockedDefault = defaults and 0x100
        if (dockedDefault != 0) {
            dirty = dirty or 0x6000000
        } else if ((changed and 0xe000000) == 0) {
            dirty = dirty or (if (composerImpl.c(isFabDocked)) 67108864 else 33554432)
        }
        val drawerContentDefault = defaults and 0x200
        if (drawerContentDefault != 0) {
            dirty = dirty or 805306368
        } else if ((changed and 0x70000000) == 0) {
            dirty = dirty or (if (composerImpl.k(drawerContent)) 536870912 else 268435456)
        }
        val gesturesDefault = defaults and 0x400
        var dirty1 = if (gesturesDefault != 0) {
            changed1 or 6
        } else if ((changed1 and 0xe) == 0) {
            changed1 or (if (composerImpl.c(drawerGesturesEnabled)) 4 else 2)
        } else {
            changed1
        }
        if ((changed1 and 0x70) == 0) {
            dirty1 = dirty1 or (if ((defaults and 0x800) == 0 && composerImpl.I(drawerShape)) 32 else 16)
        }
        if ((changed1 and 0x380) == 0) {
            dirty1 = dirty1 or (if ((defaults and 0x1000) == 0 && composerImpl.g(drawerElevation)) 256 else 128)
        }
        if ((changed1 and 0x1c00) == 0) {
            dirty1 = dirty1 or (if ((defaults and 0x2000) == 0 && composerImpl.i(drawerBackgroundColor)) 2048 else 1024)
        }
        if ((changed1 and 0xe000) == 0) {
            dirty1 = dirty1 or (if ((defaults and 0x4000) == 0 && composerImpl.i(drawerContentColor)) 16384 else 8192)
        }
        if ((changed1 and 0x70000) == 0) {
            dirty1 = dirty1 or (if ((defaults and 0x8000) == 0 && composerImpl.i(drawerScrimColor)) 131072 else 65536)
        }
        if ((changed1 and 0x380000) == 0) {
            dirty1 = dirty1 or (if ((defaults and 0x10000) == 0 && composerImpl.i(backgroundColor)) 1048576 else 524288)
        }
        if ((changed1 and 0x1c00000) == 0) {
            dirty1 = dirty1 or (if ((defaults and 0x20000) == 0 && composerImpl.i(contentColor)) 8388608 else 4194304)
        }
        if ((0x40000 and defaults) != 0) {
            dirty1 = dirty1 or 100663296
        } else if ((changed1 and 0xe000000) == 0) {
            dirty1 = dirty1 or (if (composerImpl.k(content)) 67108864 else 33554432)
        }
        // dirty's mask 0x5b6db68b leaves out bits 4 and 6, so insets never affects skipping. Its
        // target 306783362 (0x12492482) wants the lowest bit of the other nine slots. dirty1 is
        // checked the same way over nine slots with 0xb6db6db and 38347922. Both words must match
        // before r() is asked.
        if ((0x5b6db68b and dirty) == 306783362 && (dirty1 and 0xb6db6db) == 38347922 && composerImpl.r()) {
            composerImpl.w()
        } else {
            composerImpl.p0()
            if ((changed and 1) != 0 && !composerImpl.b0()) {
                composerImpl.w()
                if ((defaults and 2) != 0) {
                    dirty = dirty and 0x70.inv()
                }
                if ((defaults and 4) != 0) {
                    dirty = dirty and 0x380.inv()
                }
                if ((0x80 and defaults) != 0) {
                    dirty = dirty and 0x1c00000.inv()
                }
                // The zeroed slots of dirty1 collect in skippedDirty1, and dirty1 is assigned from
                // it once, after the drawerShape through contentColor checks.
                var skippedDirty1 = if ((0x800 and defaults) != 0) dirty1 and 0x70.inv() else dirty1
                if ((defaults and 0x1000) != 0) {
                    skippedDirty1 = skippedDirty1 and 0x380.inv()
                }
                if ((0x2000 and defaults) != 0) {
                    skippedDirty1 = skippedDirty1 and 0x1c00.inv()
                }
                if ((0x4000 and defaults) != 0) {
                    skippedDirty1 = skippedDirty1 and 0xe000.inv()
                }
                if ((defaults and 0x8000) != 0) {
                    skippedDirty1 = skippedDirty1 and 0x70000.inv()
                }
                if ((defaults and 0x10000) != 0) {
                    skippedDirty1 = skippedDirty1 and 0x380000.inv()
                }
                dirty1 = if ((defaults and 0x20000) != 0) skippedDirty1 and 0x1c00000.inv() else skippedDirty1
            } else {
                if (modifierDefault != 0) {
                    modifierValue = androidx.compose.ui.d_2.a_2.a
                }
                if ((defaults and 2) != 0) {
                    composerImpl.e(-282936756)
                    C.W0_2.u
                    val insetsHolder = C.W0_2.a_2.c(composerImpl)
                    composerImpl.T(false)
                    dirty = dirty and 0x70.inv()
                    // Default insets are field g of the holder, not the f used by TitledPanel.
                    insetsValue = insetsHolder.g
                }
                if ((defaults and 4) != 0) {
                    // The default scaffoldState comes from p2_2.f, the same p2_2 that later draws
                    // the scaffold.
                    scaffoldStateValue = p2_2.f(composerImpl)
                    dirty = dirty and 0x380.inv()
                }
                if (topBarDefault != 0) {
                    topBarValue = p_2.a_5
                }
                if (bottomBarDefault != 0) {
                    bottomBarValue = p_2.b_5
                }
                if (snackbarHostDefault != 0) {
                    snackbarHostValue = p_2.c_4
                }
                if (fabDefault != 0) {
                    fabValue = p_2.d_4
                }
                if ((0x80 and defaults) != 0) {
                    dirty = dirty and 0x1c00000.inv()
                    // A defaulted fabPosition becomes 2, and its slot is cleared.
                    fabPositionValue = 2
                }
                if (dockedDefault != 0) {
                    isFabDockedValue = false
                }
                if (drawerContentDefault != 0) {
                    drawerContentValue = null
                }
                if (gesturesDefault != 0) {
                    gesturesEnabledValue = true
                }
                if ((0x800 and defaults) != 0) {
                    // The default drawer shape is field c of the C2_2 that composerImpl.s returns
                    // for D2_2.a_5.
                    drawerShapeValue = (composerImpl.s(D2_2.a_5) as C2_2).c
                    dirty1 = dirty1 and 0x70.inv()
                }
                if ((defaults and 0x1000) != 0) {
                    elevationValue = M.i0_2.a
                    dirty1 = dirty1 and 0x380.inv()
                }
                if ((0x2000 and defaults) != 0) {
                    drawerBackgroundValue = (composerImpl.s(M.M_2.a_5) as M.L_2).g()
                    dirty1 = dirty1 and 0x1c00.inv()
                }
                if ((0x4000 and defaults) != 0) {
                    // The drawer content colour is derived from drawerBackgroundValue, so it must
                    // follow the drawer background default.
                    drawerContentColorValue = M.M_2.b(drawerBackgroundValue, composerImpl)
                    dirty1 = dirty1 and 0xe000.inv()
                }
                if ((defaults and 0x8000) != 0) {
                    // The scrim uses M.i0_2.a(composerImpl), while the elevation default reads the
                    // property M.i0_2.a.
                    scrimColorValue = M.i0_2.a(composerImpl)
                    dirty1 = dirty1 and 0x70000.inv()
                }
                if ((defaults and 0x10000) != 0) {
                    backgroundValue = (composerImpl.s(M.M_2.a_5) as M.L_2).a()
                    dirty1 = dirty1 and 0x380000.inv()
                }
                if ((defaults and 0x20000) != 0) {
                    // contentColor is derived from backgroundValue, so this step must stay after
                    // the background default.
                    contentColorValue = M.M_2.b(backgroundValue, composerImpl)
                    dirty1 = dirty1 and 0x1c00000.inv()
                }
            }
            composerImpl.U()
            // shr 3 moves each dirty slot after modifier down by one position. insets drops out,
            // and insetsValue is not passed to p2_2.b at all. drawerGesturesEnabled, the first
            // slot of dirty1, moves up by 27 into the tenth slot. dirty1's other eight slots move
            // down by 3. Example: a changed topBar (2048) arrives as 256.
            val shifted = dirty shr 3
            val shifted1 = dirty1 shr 3
            p2_2.b(
                modifierValue, scaffoldStateValue, topBarValue, bottomBarValue, snackbarHostValue, fabValue,
                fabPositionValue, isFabDockedValue, drawerContentValue, gesturesEnabledValue, drawerShapeValue,
                elevationValue, drawerBackgroundValue, drawerContentColorValue, scrimColorValue, backgroundValue,
                contentColorValue, content, composerImpl,
                (dirty and 0xe) or (shifted and 0x70) or (shifted and 0x380) or (shifted and 0x1c00) or
                    (shifted and 0xe000) or (shifted and 0x70000) or (shifted and 0x380000) or
                    (shifted and 0x1c00000) or (shifted and 0xe000000) or ((dirty1 shl 27) and 0x70000000),
                (shifted1 and 0xe) or (shifted1 and 0x70) or (shifted1 and 0x380) or (shifted1 and 0x1c00) or
                    (shifted1 and 0xe000) or (shifted1 and 0x70000) or (shifted1 and 0x380000) or
                    (shifted1 and 0x1c00000),
                0
            )
        }
        val scope = composerImpl.X()
        if (scope != null) {
            // The restart callback is an x0_2 built from every resolved value, including
            // insetsValue, together with changed, changed1 and defaults.
            scope.d = x0_2(
                elevationValue, fabPositionValue, changed, changed1, defaults, drawerBackgroundValue,
                drawerContentColorValue, scrimColorValue, backgroundValue, contentColorValue, insetsValue,
                scaffoldStateValue, modifierValue, drawerShapeValue, topBarValue, bottomBarValue, fabValue,
                snackbarHostValue, drawerContentValue, content, isFabDockedValue, gesturesEnabledValue
            )
        }
    }

    // Click handler that does nothing
    object NoOpAction : pc.m_2(0), oc.a_2<bc.A_2> {
        /**
         * Returns bc.A_2.a and does nothing else. It serves as the default for the top bar's
         * onActionClicked.
         */
        override fun b(): bc.A_2 = bc.A_2.a
    }

    // Constants
    const val DefaultAppBarHeight = 56f

    /**
     * This field is initialised from DefaultAppBarHeight (56f). Changing the constant changes both
     * the top bar and the surface row, but changing only this initialiser affects only
     * BorderedSurface.
     */
    @JvmField
    val AppBarHeight: Float = DefaultAppBarHeight
}
