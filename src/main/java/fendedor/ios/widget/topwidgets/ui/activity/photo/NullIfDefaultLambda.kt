/*
 * Adapts a callback that takes a nullable h0.d_2 so it can stand where a non-null h0.d_2 handler
 * is expected.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

/**
 * 包装 [callback]：收到的值等于 [h0.d_2.e] 时传入 null。
 */
class NullIfDefaultLambda(private val callback: (h0.d_2?) -> Unit) :
    (h0.d_2) -> Unit {
    override fun invoke(friendDetail: h0.d_2) {
        val friendDetailNullable = when (friendDetail) {
            // when compares with equals, so any value equal to e becomes null, not only that exact
            // instance.
            h0.d_2.e -> null
            else -> friendDetail
        }
        callback(friendDetailNullable)
    }
}
