/*
 * Carries fetched prize products and their excluded flag as a parcelable cart state.
 */
package app.loyalty

import app.menutheme.search.CartState
import com.elmerio.models.Product
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnGetLoyaltyPrizeProductsSuccess(
    val products: ArrayList<Product>,
    val excluded: Boolean,
) : CartState()
