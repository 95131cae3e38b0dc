/*
 * Carries fetched prize brands and their excluded flag as a parcelable cart state.
 */
package app.loyalty

import app.menutheme.search.CartState
import com.elmerio.models.Brand
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnGetLoyaltyPrizeBrandsSuccess(
    val brands: ArrayList<Brand>,
    val excluded: Boolean,
) : CartState()
