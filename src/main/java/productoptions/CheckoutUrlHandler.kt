/*
 * Turns a cart next-step response into a checkout event that carries its URL, which is empty when
 * the data or URL is null. It also raises the menu event when ColorUtils.menuChange() is true.
 */
package productoptions

import com.elmerio.features.menuTheme.menu.MenuFragment
import com.elmerio.features.store.productOptions.ProductOptionsViewModel
import com.elmerio.models.CartStatus
import com.elmerio.models.ResponseModel
import app.di.ColorUtils

class CheckoutUrlHandler(private val viewModel: ProductOptionsViewModel) : (Any?) -> Any {
    override fun invoke(it: Any?): Any {
        val response = it as ResponseModel<CartStatus.NextStep?>
        viewModel.sendEvent(CheckoutUrlEvent(response.data?.url.orEmpty()))
        if (ColorUtils.menuChange()) MenuFragment.menuEvent.value = true
        return Unit
    }
}
