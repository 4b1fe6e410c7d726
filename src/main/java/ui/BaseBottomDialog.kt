package ui

import android.content.Context

/**
 * Bottom sheet of the feedback dialogs: onCreated runs before the layout is set, bindViews after.
 */
abstract class BaseBottomDialog(context: Context) : base.BaseBottomDialog(context) {
    abstract fun onCreated()
    abstract fun bindViews()

    override fun onPreInit() = onCreated()
    override fun initView() = bindViews()

    /** Builds the content and shows the dialog. */
    fun showDialog() {
        prepare()
        show()
    }
}
