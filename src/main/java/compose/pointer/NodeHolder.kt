/*
 * Base class giving subclasses a mutable, initially null GestureEvent owner.
 */
package compose.pointer

import app.layout.subcompose.GestureEvent

// 持有关联的 [GestureEvent]
internal abstract class NodeHolder {
    var owner: GestureEvent? = null
}
