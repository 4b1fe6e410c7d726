package app.theme

/**
 * 统一的“空操作”回调常量，作为 WidgetState 回调参数的默认值。
 */
object NoOpWidgetAction : (WidgetState) -> Unit {
    /**
     * One shared instance keeps the default argument identical across calls. Its argument is
     * ignored.
     */
    override fun invoke(it: WidgetState) {
        // no-op
    }
}
