/*
 * Wraps a raw response in a branches event and sends it to the view model, with kind choosing the
 * event type.
 */
package app.branches

import com.elmerio.features.menuTheme.branches.BranchesViewModel
import com.elmerio.models.Branch
import com.elmerio.models.ResponseListModel

class BranchesResponseLambda(private val viewModel: BranchesViewModel,private val kind:Int):(Any?) -> Unit{
    override fun invoke(response:Any?) {
        // Kind 0 expects the list itself. Every other kind expects a ResponseListModel whose null
        // data becomes an empty list. A response of another class throws ClassCastException at the
        // cast.
        when(kind){
            0 -> {viewModel. sendEvent(BranchesLoaded(response as ArrayList<Branch>))}
            1 -> {viewModel. sendEvent(BranchesUpdated((response as ResponseListModel<ArrayList<Branch>>).data?: ArrayList()))}
            2 -> {viewModel. sendEvent(BranchesReceived((response as ResponseListModel<ArrayList<Branch>>).data?: ArrayList()))}
            else ->{
                viewModel. sendEvent(BranchesChanged((response as ResponseListModel<ArrayList<Branch>>).data?: ArrayList()))
            }
        }

    }
}
