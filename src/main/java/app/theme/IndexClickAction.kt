package app.theme

// 中文注释: 点击时以 index 调用回调的 lambda。
class IndexClickAction(
    private val index: Int,
    private val onIndexClick: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The index is fixed when the object is built, so every call reports the same position.
        onIndexClick(index)
    }
}
