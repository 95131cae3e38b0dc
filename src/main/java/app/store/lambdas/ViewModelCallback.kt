/*
 * Forwards a callback value to the notifications view model as an action chosen by kind: kind 0
 * wraps a U0_2 page in PageType, and any other kind wraps product details data.
 */
package app.store.lambdas

import L3.U0_2
import com.elmerio.features.store.notifications.NotificationsViewModel
import com.elmerio.models.ProductDetailsResponseModel

class ViewModelCallback(
    private val viewModel: NotificationsViewModel,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if value is of a different type.
                val page = value as U0_2
                viewModel.sendAction(PageType(page))
            }
            else -> {
                val response = value as ProductDetailsResponseModel
                // A response with null data sends no action.
                response.data?.let { viewModel.sendAction(ProductDetailsAction(it)) }
            }
        }
    }
}
