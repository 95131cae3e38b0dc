/*
 * Adds the current selection to the cart after tracking an analytics event. It uses addCartItem
 * when logged in, and addItem with an empty string otherwise.
 */
package productoptions

import auth.LoginRequiredEvent
import com.elmerio.features.store.productOptions.ProductOptionSheetFragment
import kotlinx.coroutines.flow.first

suspend fun submitOptions(fragment: ProductOptionSheetFragment) {
    // If isLoggedIn is true but the stored login reads false, a login-required state is posted and
    // nothing is added.
    if (fragment.isLoggedIn.value && !fragment.userDataStore.observeLogin().first()) {
        fragment.updateState(LoginRequiredEvent)
        return
    }
    val optionsView = fragment.binding?.optionsView ?: return
    fragment.analyticsEvents.trackAddToCart(fragment.product, fragment.context)
    val viewModel = fragment.viewModelFlow.value
    val id = fragment.product.id
    val qty = optionsView.getQuantity()
    val list = optionsView.getSelectedOptionsList()
    if (fragment.isLoggedIn.value) {
        viewModel.addCartItem(id, qty, list)
    } else {
        viewModel.addItem(id, qty, "", list)
    }
}
