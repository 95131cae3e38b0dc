/*
 * Builds the menu-theme view model from its repositories and, on creation, makes sure a cart
 * exists by reading the stored cart once.
 */
package com.elmerio.features.hostRestaurantFragment

import app.cache.StoreDataRepository
import app.datastore.PaymentMethodsDataStore
import app.repository.CartRepository
import app.repository.LanguageWordsDataStore
import app.repository.SchemaRepository
import app.repository.UserRepository
import com.elmerio.bases.BaseViewModel
import com.elmerio.models.GenerateCart
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** The screen's view model, with what ViewModelFactory hands it. */
class MainRestaurantViewModel(
    val cartDataStore: CartRepository,
    val userRepository: UserRepository,
    val cartRepository: app.cache.CartRepository,
    val storeDataRepository: StoreDataRepository,
    val paymentMethodsDataStore: PaymentMethodsDataStore,
    val languageWordsDataStore: LanguageWordsDataStore,
    val languageDataStore: SchemaRepository,
) : BaseViewModel() {
    init {
        viewModelScope.launch {
            // first() reads one value of the stored cart; a cartId of 0L means none is stored, so
            // an empty GenerateCart is saved through handleRequest, whose success callback does
            // nothing, while any other id, e.g. 42, skips the request.
            if (cartDataStore.request().first().cartId == 0L) handleRequest(cartRepository.saveCart(GenerateCart(), false), {})
        }
    }
}
