package icon

/** The tip dialog icon; the same class as image.ImageSpec. */
typealias ImageSpec = image.ImageSpec
