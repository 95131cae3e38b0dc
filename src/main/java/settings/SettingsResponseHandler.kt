/*
 * Routes a network response by the request type fixed at construction. Loyalty points are saved,
 * pages and wallets become view-model events, and users go to phone validation. Casts are
 * unchecked, so each request type must be paired with its matching response shape, or a
 * ClassCastException is thrown. Null data is ignored, except for pages, which fall back to an
 * empty list. Saving and validation are suspend calls, so they are launched in the view-model
 * scope.
 */
package settings

import androidx.lifecycle.viewModelScope
import com.elmerio.features.store.settings.SettingsViewModel
import com.elmerio.models.LoyaltyPoints
import com.elmerio.models.ResponseListModel
import com.elmerio.models.ResponseModel
import com.elmerio.models.User
import com.elmerio.models.Wallet
import kotlinx.coroutines.launch

// requestType: 0 loyalty points, 1 pages, 2 user, anything else wallet.
internal class SettingsResponseHandler(
    private val viewModel: SettingsViewModel,
    private val requestType: Int,
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        when (requestType) {
            0 -> {
                val data = (response as ResponseModel<*>).data as LoyaltyPoints?
                if (data != null) {
                    viewModel.viewModelScope.launch { viewModel.updateLoyaltyPoints(data) }
                }
            }
            1 -> {
                val pages = (response as ResponseListModel<*>).data ?: ArrayList()
                viewModel.sendEvent(SettingsContract.Event.PageType(pages))
            }
            2 -> {
                val data = (response as ResponseModel<*>).data as User?
                if (data != null) {
                    viewModel.viewModelScope.launch { viewModel.validateUserPhone(data) }
                }
            }
            else -> {
                val data = (response as ResponseModel<*>).data as Wallet?
                if (data != null) {
                    viewModel.sendEvent(SettingsContract.Event.WalletLoaded(data))
                }
            }
        }
    }
}
