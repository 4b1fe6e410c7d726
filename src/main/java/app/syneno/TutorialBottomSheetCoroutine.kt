package app.syneno

import app.permission.WidgetSettingsDialog
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoActivity

/**
 * Hiện bottom sheet, set callback khi nhấn nút đồng ý, rồi giữ flow mở cho đến khi bị đóng.
 *
 * @param collector ProducerScope của callbackFlow.
 */
suspend fun tutorialBottomSheetCoroutine(activity: SyneNoActivity, collector: Bc.t_2<Boolean>) {
    val callback = TutorialSheetCallback(collector)

    val bottomSheet = activity.tutorialBottomSheetLazy.value as WidgetSettingsDialog
    bottomSheet.run {
        showSafely(activity.supportFragmentManager)
        resultListener = callback
        pager.y(0)
        tutorialConfig = activity.tutorialConfig
    }

    // collector stays open here until closed elsewhere. Only the callback sends to it.
    Bc.q_2.a(collector) {}
}

/** Callback dùng để trả giá trị của user cho [tutorialBottomSheetCoroutine]. */
class TutorialSheetCallback(val collector: Bc.t_2<in Boolean>) : WidgetSettingsDialog.ResultListener {
    override fun onConfirm() {
        // Only true is ever sent; nothing in this class sends false.
        collector.i(true)
    }
}
