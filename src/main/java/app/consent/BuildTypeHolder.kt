/*
 * Exposes a lazily created build type that is always RELEASE.
 */
package app.consent

/**
 * 构建类型，默认 release
 */
object BuildTypeHolder {
    val buildType by lazy { BuildType.RELEASE }
}
