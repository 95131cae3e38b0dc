/*
 * Turns a ResponseModel callback into view model work, chosen by kind. Kinds 0 and 1 unwrap the
 * data and launch a coroutine in the view model's scope, either to save the loyalty points or to
 * update the user's points from the program. Any other kind reads the cart's message and posts it,
 * sets the page to CartUpdated and reloads, all on the calling thread.
 */
package app.loyalty

import com.elmerio.features.store.loyaltyProgram.LoyaltyProgramViewModel
import com.elmerio.models.CartModel
import com.elmerio.models.LoyaltyPoints
import com.elmerio.models.LoyaltyProgram
import com.elmerio.models.ResponseModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import events.MessageEvent

// kind picks the response: 0 = loyalty points, 1 = loyalty program, otherwise cart
class LoyaltyResponseHandler(
    private val viewModel: LoyaltyProgramViewModel,
    private val kind: Int
) : (Any?) -> Unit {
    /**
     * p1 must be a ResponseModel, or the cast throws. Null data skips the work for kinds 0
     * and 1.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                (p1 as ResponseModel<*>).let { response ->
                    (response.data as LoyaltyPoints?)?.let {
                        // The save runs in the view model's scope, so invoke returns before it
                        // finishes, and the work is cancelled along with that scope.
                        viewModel.viewModelScope.launch {
                            updateLoyaltyPoints(it, viewModel)
                        }
                    }
                }
            }

            1 -> {
                (p1 as ResponseModel<*>).let { response ->
                    (response.data as LoyaltyProgram?)?.let { loyaltyProgram ->
                        viewModel.viewModelScope.launch {
                            updateUserLoyaltyPoints(viewModel, loyaltyProgram)
                        }
                    }
                }
            }

            else -> {
                (p1 as ResponseModel<*>).let { response ->
                    MessageEvent(message = (response.data as CartModel?)?.message).let {
                        // Unlike kinds 0 and 1, null data does not stop this branch: it still
                        // posts an event whose message is null, then switches the page and
                        // reloads.
                        viewModel.postMessage(it)
                    }
                    viewModel.setPageType(PageType.CartUpdated)
                    viewModel.reload()
                }
            }
        }
    }
}
