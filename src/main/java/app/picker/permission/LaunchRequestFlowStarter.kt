package app.picker.permission

// Default step after the permission launcher has been started; nothing more is done here.
@Suppress("FunctionName")
internal suspend fun LaunchRequestFlowStarter() {
}
