package user

/** The signed-in user's data, as the date editor receives it. */
class UserDataRepo
