package billing

import app.billing.BillingRepo
import kotlinx.coroutines.flow.StateFlow

/**
 * The other-version editors' view of the app's billing: premium follows BillingRepo's VIP state.
 */
class BillingRepository(private val repo: BillingRepo) {
    val isPremium: StateFlow<Boolean> get() = repo.vipFlow
}
