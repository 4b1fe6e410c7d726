package userdata

/** The signed-in user's data, as the GIF editor receives it. */
class UserDataRepo
