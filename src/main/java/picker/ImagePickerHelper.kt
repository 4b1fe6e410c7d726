package picker

/** The battery editor's name for the crop launcher. */
typealias ImagePickerHelper = CropLauncher
