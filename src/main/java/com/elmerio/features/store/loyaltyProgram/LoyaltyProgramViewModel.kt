/*
 * Holds the loyalty screens' requests. Login and points come as flows from the user repository.
 * reload, loadPrize and exchange answer through events and state, which come from the loyalty
 * helpers and the base request handling. The helpers in the loyalty package receive the view model
 * itself.
 */
package com.elmerio.features.store.loyaltyProgram

import androidx.lifecycle.viewModelScope
import app.cache.AnalyticsRepository
import app.cache.CartRepository
import app.cache.RedeemLoyaltyPrizeAction
import app.cache.StoreDataRepository
import app.loyalty.LoyaltyResponseHandler
import app.loyalty.PageType
import app.loyalty.fetchLoyaltyPrizeBrands
import app.loyalty.fetchLoyaltyPrizeProducts
import app.loyalty.loadUserLoyaltyPoints
import app.repository.UserRepository
import com.elmerio.bases.BaseViewModel
import com.elmerio.models.CartModel
import com.elmerio.models.LoyaltyProgram
import com.elmerio.models.ResponseModel
import com.google.gson.Gson
import events.MessageEvent
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/** The screen's view model, with what ViewModelFactory hands it. */
class LoyaltyProgramViewModel(
    val cartRepository: CartRepository,
    val storeDataRepository: StoreDataRepository,
    val analyticsRepository: AnalyticsRepository,
    val userRepository: UserRepository,
) : BaseViewModel() {
    fun loggedInFlow() = userRepository.observeLogin()

    fun loyaltyPointsFlow() = userRepository.loyaltyFlow()

    fun postMessage(event: MessageEvent) = sendEvent(event)

    /**
     * The page type becomes the state and replaces any earlier state.
     */
    fun setPageType(type: PageType) = setState(type)

    fun reload() {
        // The helper runs in viewModelScope, so it keeps going if the view closes during the load
        // and ends with the view model.
        viewModelScope.launch { loadUserLoyaltyPoints(this@LoyaltyProgramViewModel) }
    }

    /** The prize's products and brands, as OnGetLoyaltyPrize*Success events. */
    fun loadPrize(prize: LoyaltyProgram.Prize) {
        // Each id list is copied into a new ArrayList, and a prize without ids passes an empty
        // list. The success handlers do nothing, so the results reach the screen only through what
        // the helpers send.
        handleRequest(flow<Any?> { fetchLoyaltyPrizeProducts(this@LoyaltyProgramViewModel, ArrayList(prize.productIds.orEmpty()), prize.excluded) }, {})
        handleRequest(flow<Any?> { fetchLoyaltyPrizeBrands(this@LoyaltyProgramViewModel, ArrayList(prize.brandIds.orEmpty()), prize.excluded) }, {})
    }

    /** Puts [prize] in the cart for its points; a refusal's message shows. */
    fun exchange(prize: LoyaltyProgram.Prize) = handleRequest(flow {
        val data = RedeemLoyaltyPrizeAction(cartRepository, prize.id)().data
        // The redeem answer's data is turned into a JSON tree and read back as a CartModel,
        // whatever its type was.
        emit(ResponseModel(data = Gson().run { fromJson(toJsonTree(data), CartModel::class.java) }))
    }, LoyaltyResponseHandler(this, 2)) { postMessage(MessageEvent(it.message)) }
}
