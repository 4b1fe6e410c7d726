package base

import android.content.Context
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet with a layout resource: onPreInit runs before the layout is set, initView after it,
 * both once (on prepare or on the first show).
 */
abstract class BaseBottomDialog(context: Context) : BottomSheetDialog(context) {
    private var prepared = false

    abstract fun getLayoutId(): Int
    abstract fun onPreInit()
    abstract fun initView()

    /** Builds the content now, so the dialog is ready before show. */
    fun prepare() {
        if (prepared) return
        prepared = true
        onPreInit()
        setContentView(getLayoutId())
        initView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepare()
    }
}
