/*
 * Two-argument lambda that calls DebugMenuItem with its label and click action, passing flags with
 * the lowest bit set through y_2.b.
 */
package app.ads.override

import kotlin.jvm.internal.Lambda
import Ec.y_2
import Q.k_2

class LabelledButton(val label: String, val onClick: () -> Unit, val flags: Int) :
    Lambda<Unit>(2), (k_2, Int) -> Unit {
    override fun invoke(composer: k_2, changed: Int) {
        DebugMenuItem(label, onClick, composer, y_2.b(flags or 1))
    }
}
