package picker

/** The photo picker the editors open for backgrounds. */
class PickerRepository
