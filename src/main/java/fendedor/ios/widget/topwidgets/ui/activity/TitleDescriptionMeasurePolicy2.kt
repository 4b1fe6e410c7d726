package fendedor.ios.widget.topwidgets.ui.activity

import androidx.compose.ui.layout.layoutId
import app.layout.subcompose.C_2
import app.layout.subcompose.D_2
import app.layout.subcompose.E_2
import app.layout.subcompose.F_2
import app.layout.subcompose.X_2

object TitleDescriptionMeasurePolicy2 : D_2 {
    override fun e(scope: F_2, measurables: List<C_2>, constraints: Long): E_2 {

        // Same logic as TitleDescriptionMeasurePolicy; a change to one does not carry over to the
        // other. first throws if "title" or "Des" is absent.
        val titlePlaceable = measurables.first {
            it.layoutId == "title"
        }.E(constraints)
        val desPlaceable = measurables.first {
            it.layoutId == "Des"
        }.E(constraints)
        // Example: b values 20 and 30 give 50; if that is within y0(58), the description sits at
        // offset 20 and 50 is reported.
        val twoLinesWidth = titlePlaceable.b + desPlaceable.b
        // When title and description together exceed 58, only the title is placed
        if (twoLinesWidth > scope.y0(58)) {
            return scope.U0(titlePlaceable.a_5, titlePlaceable.b, emptyMap()) {
                X_2.a_2.c(titlePlaceable, 0, 0, 0f)
            }
        } else {
            return scope.U0(desPlaceable.a_5, titlePlaceable.b + desPlaceable.b, emptyMap()) {
                X_2.a_2.c(titlePlaceable, 0, 0, 0f)
                X_2.a_2.c(desPlaceable, 0, titlePlaceable.b, 0f)
            }
        }
    }
}
