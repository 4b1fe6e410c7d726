/*
 * Tracks one node's focus state in J, reacts to changes in it, and answers lookups by walking up
 * the tree. B, K and M share one walk. It starts at z.C and follows each node's C link. It then
 * moves through o1.i_2.e(this) and z() to each next layout node and restarts at its a0.d, scanning
 * a chain only when that node's a0.e.B has a bit of the mask. J() calls focusOwner.l(true) or M()
 * depending on the state, while z() runs L() and calls x0.f_2.b only if that changed J.
 */
package androidx.compose.ui.focus

class FocusTargetModifierNode : u0.f_2.c_2(), o1.v0_2, n1.f_2 {
    @JvmField
    var J: x0.w_2 = x0.w_2.Inactive

    /**
     * a() builds a fresh node and g() returns the given node unchanged. Equality is identity with
     * a fixed hash, so any two uses of this object compare equal.
     */
    object FocusTargetModifierElement : o1.k0_2<FocusTargetModifierNode>() {
        override fun a(): FocusTargetModifierNode {
            return FocusTargetModifierNode()
        }

        override fun g(node: FocusTargetModifierNode): FocusTargetModifierNode {
            return node
        }

        override fun equals(other: Any?): Boolean {
            return other === this
        }

        override fun hashCode(): Int {
            return 1739042953;
        }
    }

    // Value of the local from the nearest ancestor node that provides it, else the local's default.
    override fun B(scope: n1.i_2): Any? {
        require(z.I)
        check(z.I)
        var current: u0.f_2.c_2? = z.C
        var layoutNode: o1.a0_2? = o1.i_2.e(this)
        while (layoutNode != null) {
            // A layout node whose a0.e.B lacks the 0x20 bit is skipped without walking its chain.
            // The first matching node, nearest first, gives the result.
            if ((layoutNode.a0.e.B and 0x20) != 0) {
                while (current != null) {
                    if ((current.A and 0x20) != 0 && current is n1.f_2) {
                        if (current.q().n0(scope)) {
                            return current.q().u0(scope)
                        }
                    }
                    current = current.C
                }
            }
            layoutNode = layoutNode.z()
            // Each later layout node is scanned from its a0.d. When z() yields null the walk ends
            // and the default below is returned.
            current = layoutNode?.a0?.d
        }
        return scope.a()
    }

    override fun J() {
        val state: x0.w_2 = J
        // Active or Captured calls focusOwner.l(true). ActiveParent runs M() and then drops to
        // Inactive. Inactive runs M() only. Any other state does nothing.
        if (state == x0.w_2.Active || state == x0.w_2.Captured) {
            o1.i_2.f(this).focusOwner.l(true)
        } else if (state == x0.w_2.ActiveParent) {
            M()
            J = x0.w_2.Inactive
        } else if (state == x0.w_2.Inactive) {
            M()
        }
    }

    // Collects the focus properties of the ancestor nodes up to the first node of kind 0x400.
    fun K(): x0.n_2 {
        val focusProperties = x0.n_2()
        check(z.I)
        var current: u0.f_2.c_2? = z.C
        var layoutNode: o1.a0_2? = o1.i_2.e(this)
        while (layoutNode != null) {
            // Mask 0xc00 holds both the 0x400 and 0x800 bits, so a chain is scanned if it holds
            // either kind.
            if ((layoutNode.a0.e.B and 0xc00) != 0) {
                while (current != null) {
                    val kindSet = current.A
                    if ((kindSet and 0xc00) != 0) {
                        // The nearest node with 0x400 ends the walk, so nodes above it are never
                        // applied. Every node before it fills the same object, nearest first.
                        if ((kindSet and 0x400) != 0) {
                            return focusProperties
                        }
                        // A node with 0x800 but not 0x400 must be an x0.o_2, or check throws
                        // IllegalStateException.
                        check(current is x0.o_2)
                        current.g(focusProperties)
                    }
                    current = current.C
                }
            }
            layoutNode = layoutNode.z()
            current = layoutNode?.a0?.d
        }
        return focusProperties
    }

    // Clears focus held by this node when the collected properties no longer allow it.
    fun L() {
        val state: x0.w_2 = J
        if (state == x0.w_2.Active || state == x0.w_2.Captured) {
            lateinit var focusProperties: x0.m_2
            // focusProperties is read right after this call, so the block must have run by the
            // time o1.w0_2.a returns. Otherwise reading the lateinit throws.
            o1.w0_2.a(this) { focusProperties = K() }
            if (!focusProperties.a()) {
                o1.i_2.f(this).focusOwner.l(true)
            }
        }
    }

    // Hands the focus event nodes among the ancestors to the focus owner's g().
    fun M() {
        check(z.I)
        var current: u0.f_2.c_2? = z.C
        var layoutNode: o1.a0_2? = o1.i_2.e(this)
        while (layoutNode != null) {
            if ((layoutNode.a0.e.B and 0x1400) != 0) {
                while (current != null) {
                    val kindSet = current.A
                    // Only nodes with the 0x1000 bit and without 0x400 are handed on. Unlike K, a
                    // 0x400 node does not stop the walk, which goes on to the root.
                    if ((kindSet and 0x1400) != 0 && (kindSet and 0x400) == 0) {
                        check(current is x0.e_2)
                        o1.i_2.f(this).focusOwner.g(current)
                    }
                    current = current.C
                }
            }
            layoutNode = layoutNode.z()
            current = layoutNode?.a0?.d
        }
    }

    override fun q(): android.support.v4.media.a_2 = n1.b_2.A

    override fun z() {
        val focusState = J
        L()
        // x0.f_2.b runs only if J differs after L(). An unchanged state makes no call.
        if (focusState != J) {
            x0.f_2.b(this)
        }
    }
}
