/*
 * Each invoke builds a new SyneNoDebugDto with unlockWallpapers set to true and passes it to
 * configBlock.
 */
package app.addfriend

import kotlin.jvm.internal.Lambda

class DefaultConfigProvider(val configBlock: (SyneNoDebugDto) -> Unit) : Lambda<Unit>(0), () -> Unit {

    override operator fun invoke() {
        // 创建配置对象并应用配置块
        SyneNoDebugDto(
            unlockWallpapers = true
        ).apply {
            configBlock(this)
        }
    }
}
