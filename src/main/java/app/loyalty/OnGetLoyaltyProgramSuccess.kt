/*
 * Carries a loaded loyalty program as a parcelable cart state.
 */
package app.loyalty

import app.menutheme.search.CartState
import com.elmerio.models.LoyaltyProgram
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnGetLoyaltyProgramSuccess(
    val loyaltyProgram: LoyaltyProgram,
) : CartState()
