/*
 * Loads the next wallet page when the user scrolls down while the last item is visible.
 */
package walletui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.features.store.wallet.WalletFragment

/** Scrolling down to the last transaction asks for the next page. */
class WalletScrollListener(private val manager: LinearLayoutManager, private val fragment: WalletFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // With 20 items, position 19 visible and dy > 0, this requests currentPage + 1; upward
        // scrolls never request a page.
        if (dy > 0 && manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
            fragment.viewModel.getWalletWithTransactions(fragment.viewModel.pagination.currentPage + 1)
        }
    }
}
