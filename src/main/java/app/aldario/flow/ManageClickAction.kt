/*
 * Throttled click handler that branches on key. Key 0 logs the profile click, sends
 * PERSONAL_INFORMATION to the view model and logs that the profile is shown. Any other key passes
 * RippleButtonStyle.WIDGETS to the callback held in param. Both branches act only while
 * isClickAble is true, call onToggle(false) first, then launch a re-enable coroutine in scope:
 * ProfileClickCoroutine for key 0, which calls onToggle(true) after delayTimeMillis, and
 * ThrottleClickEffect otherwise.
 */
package app.aldario.flow

import analytics.Analytics
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import main.RippleButtonStyle
import app.theme.ThrottleClickEffect

/**
 * param's required type depends on key. Key 0 needs a AldaRioViewModel, and any other key
 * needs a (RippleButtonStyle) -> Unit. A mismatch throws ClassCastException when clicked.
 */
internal class ManageClickAction(
    private val isClickAble: Boolean,
    private val onToggle: (clicked: Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val delayTimeMillis: Long,
    private val param: Any,
    private val key: Int
): Function0<Unit> {
    /**
     * The suppression covers the function-type cast, which cannot be checked at run time because
     * function type parameters are erased; the AldaRioViewModel cast is fully checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when(key) {
            0 -> {
                if(isClickAble) {
                    onToggle(false)
                    Analytics.log("distance_friendlist_profile_click", null)
                    (param as AldaRioViewModel).onEvent(AldaRioViewModel.UiEvent.PERSONAL_INFORMATION)
                    Analytics.log("distance_profile_show", "manage")
                    scope.launch(
                        block = ProfileClickCoroutine(
                            delayTimeMillis = delayTimeMillis,
                            onClick = onToggle
                        )
                    )
                }
            }

            else -> {
                // Unlike key 0, this branch logs no analytics event.
                if(isClickAble) {
                    onToggle(false)

                    (param as (RippleButtonStyle) -> Unit).invoke(RippleButtonStyle.WIDGETS)
                    scope.launch(
                        block = ThrottleClickEffect(
                            delayTimeMillis = delayTimeMillis,
                            onClick = onToggle
                        )
                    )
                }
            }
        }
    }
}
