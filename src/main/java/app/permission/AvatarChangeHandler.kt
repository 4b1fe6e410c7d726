/*
 * Forwards avatar type, avatar and nickname to the owner's dialogListener.onResult, and does
 * nothing while no listener is set.
 */
package app.permission

class AvatarChangeHandler(
    private val owner: AvatarEditDialog
) : (PurchaseInfo, String, String) -> Unit {
    override fun invoke(avatarType: PurchaseInfo, avatar: String, nickname: String) {
        owner.dialogListener?.onResult(avatarType, avatar, nickname)
    }
}
