package settings

/** The GIF editor's settings sheet, when one is open. */
class SettingsHelper
