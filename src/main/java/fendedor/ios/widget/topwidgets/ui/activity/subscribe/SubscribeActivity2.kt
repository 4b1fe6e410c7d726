package fendedor.ios.widget.topwidgets.ui.activity.subscribe

import android.net.Network
import android.widget.ImageView
import app.widget.domain.StringPrefReader
import dialog.DialogParams
import kotlin.jvm.internal.Ref

/**
 * The paywall's second style, opened by SubscribeActivity.launch while "subscribe_style_v2" is 0.
 * The recovered tree has only its listeners and actions (the *2 classes); the screen itself is the
 * same paywall as SubscribeActivity, whose layout, plans and billing it shares.
 */
class SubscribeActivity2 : SubscribeActivity() {

    /** The string lookup under the name the *2 actions use. */
    val resourceProvider: StringPrefReader get() = stringProvider

    /** Close button: closes the way the origin asks. */
    fun onPaywallClosed(origin: SubscribeViewModel.Origin) = finishWithResult(origin)

    companion object {
        /** Time of the last continue tap; plan changes right after it are ignored. */
        @JvmField
        var lastContinueTime = 0L
    }
}

/** Restore tap of SubscribeActivity2: the same restore as SubscribeActivity's. */
class RestorePurchasesAction(
    origin: SubscribeViewModel.Origin,
    activity: SubscribeActivity2,
    params: DialogParams,
    network: Network?
) : () -> Unit by SubscribeActivity.WrapTask(origin, activity, params, network)

/** Continue tap of SubscribeActivity2: records the tap time, then buys as SubscribeActivity does. */
class ContinueClickAction(
    private val activity: SubscribeActivity2,
    private val origin: SubscribeViewModel.Origin,
    private val holder: Ref.ObjectRef<ImageView>,
    private val params: DialogParams,
) : () -> Unit {
    override fun invoke() {
        SubscribeActivity2.lastContinueTime = System.currentTimeMillis()
        SubscribeActivity.WrapOutsideTask(activity, origin, holder, params).invoke()
    }
}
