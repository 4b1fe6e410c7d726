package basedialog

import android.content.Context
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet of the rate dialog: setupWindow runs before the layout is set, bindViews after.
 */
abstract class BaseBottomDialog(context: Context) : base.BaseBottomDialog(context) {
    abstract fun layoutId(): Int
    open fun setupWindow() {}
    abstract fun bindViews()

    override fun getLayoutId(): Int = layoutId()
    override fun onPreInit() = setupWindow()
    override fun initView() = bindViews()

    /** Builds the content now, before show. */
    fun setupDialog() = prepare()

    fun behavior(): BottomSheetBehavior<FrameLayout> = behavior
}
