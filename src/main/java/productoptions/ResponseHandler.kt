/*
 * Dispatches a server response to the product options view model, chosen by type. Types 0, 1 and 2
 * first pass the response message to showError, while the last branch only sends its file path
 * event.
 */
package productoptions

import app.cart.actions.GetCartItemsSuccess
import com.google.gson.JsonObject
import com.elmerio.features.menuTheme.menu.MenuFragment
import com.elmerio.features.store.productOptions.ProductOptionsViewModel
import com.elmerio.models.CartModel
import com.elmerio.models.ResponseModel
import messages.ErrorMessage
import app.di.ColorUtils

class ResponseHandler(
    private val viewModel: ProductOptionsViewModel,
    private val type: Int,
) : (Any?) -> Any {
    override fun invoke(it: Any?): Any {
        when (type) {
            0 -> {
                val response = it as ResponseModel<*>
                viewModel.showError(ErrorMessage(response.message))
                // Type 0 sends SuccessEvent, and also sets the menu event when
                // ColorUtils.menuChange() is true.
                viewModel.sendEvent(SuccessEvent)
                if (ColorUtils.menuChange()) MenuFragment.menuEvent.value = true
            }
            1 -> {
                val response = it as ResponseModel<*>
                viewModel.showError(ErrorMessage(response.message))
                // The uploaded path is read from the filePath field of the JSON data, and becomes
                // an empty string when the data or field is missing.
                viewModel.sendEvent(
                    FileUploadedEvent(
                        (response.data as JsonObject?)?.get("filePath")?.asString.orEmpty()
                    )
                )
            }
            2 -> {
                val response = it as ResponseModel<*>
                // When the cart data is null, no event is sent, but showError still runs.
                viewModel.showError(ErrorMessage(response.message))
                (response.data as CartModel?)?.let { cart -> viewModel.sendEvent(GetCartItemsSuccess(cart)) }
            }
            else -> {
                val response = it as ResponseModel<*>
                viewModel.sendEvent(
                    FilePathEvent((response.data as JsonObject?)?.get("filePath")?.asString.orEmpty())
                )
            }
        }
        return Unit
    }
}
