package fendedor.ios.widget.topwidgets

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** The semantics nodes of every Compose root under [view], depth first. */
fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
    if (view is RootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
    if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
    return out
}

private fun collect(node: SemanticsNode, out: MutableList<SemanticsNode>) {
    out.add(node)
    node.children.forEach { collect(it, out) }
}

/** The texts an activity's Compose screens show. */
fun texts(activity: ComponentActivity) = nodes(activity.window.decorView)
    .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
