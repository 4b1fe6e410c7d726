package image

/** The editors' saved background images. */
class ImageRepository
