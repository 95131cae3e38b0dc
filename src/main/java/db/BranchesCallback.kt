/*
 * Handles results of branch requests and picks its step by callbackType. Type 0 sets page state to
 * PageType(true) and requests a cart id, passing a type-1 instance of this class as the success
 * handler and a retrying error handler; any other type treats the result as a branch id and saves
 * a new cart for it in a coroutine.
 */
package db

import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.elmerio.bases.BaseViewModel
import com.elmerio.features.hostStoreFragment.branches.BranchesViewModel
import kotlinx.coroutines.launch

class BranchesCallback(private val viewModel: BranchesViewModel, private val callbackType: Int) :
    (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (callbackType) {
            0 -> {
                p1 as JsonObject
                viewModel.setState(PageType(true))
                viewModel.handleRequest(
                    viewModel.storeDataRepository.requestCartId(),
                    BranchesCallback(viewModel, 1),
                    BranchesRetryErrorHandler(viewModel),
                )
            }
            else -> {
                // Throws ClassCastException unless the payload is a Number; a fractional value is
                // truncated by toLong.
                val branchId = (p1 as Number).toLong()
                viewModel.viewModelScope.launch {
                    GenerateCartRequest(viewModel, branchId).run()
                }
            }
        }
    }
}
