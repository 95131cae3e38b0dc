/*
 * Checks the wishlist under Robolectric. likeGreenTea writes the login as the token preference,
 * starts the store and opens category "2". It then taps the heart on that category's first product
 * and waits for the wishlist screen the tap leads to. The signed-in test follows the listed
 * product to its details and back, then removes it with the row's heart until the list is empty.
 * The guest test expects a refusal toast and an empty list.
 */
package com.elmerio.features.store.wishList

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.di.store
import app.repository.DataStoreManager
import com.elmerio.R
import com.elmerio.features.store.productDetails.ProductDetailsFragment
import com.elmerio.features.store.productsCategory.ProductsCategoryFragment
import com.like.LikeButton
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testing.ScreenTest

/** The wishlist against the stand-in: Green tea 100g's heart in Tea's products adds it, its row's heart takes it off; a guest is refused. */
@RunWith(RobolectricTestRunner::class)
class WishListTest : ScreenTest(copied = true) {
    /**
     * English is chosen in init, before any test starts the activity.
     */
    init { chooseEnglish() }

    /**
     * The row at position 0, or null while the list has not laid it out yet, so callers can poll
     * for it.
     */
    private fun RecyclerView.first() = findViewHolderForAdapterPosition(0)?.itemView

    /** Taps Green tea 100g's heart in Tea's products as [login] (null: a guest); the wishlist opens. */
    private fun likeGreenTea(login: String?): WishListFragment {
        // The login JSON is written before setup, so the app starts with it already stored.
        runBlocking { component.store.writePreference(DataStoreManager.tokenKey, login ?: "") }
        controller.setup()
        shownStore()
        NavHostFragment.findNavController(screen()!!).navigate(R.id.productsCategoryFragment, bundleOf("category_id" to "2"))
        val list = { screen()!!.requireView().findViewById<RecyclerView>(R.id.rvProducts)!! }
        runUntil { screen() is ProductsCategoryFragment && list().first() != null }
        // Toasts are cleared just before the tap, so any later toast comes from it.
        ShadowToast.reset()
        list().first()!!.findViewById<View>(R.id.likeButtonFavorite)!!.performClick()
        runUntil { screen() is WishListFragment }
        return screen() as WishListFragment
    }

    @Test
    fun aHeartListsTheProductItsRowOpensItAndItsRowsHeartRemovesIt() {
        var screen = likeGreenTea("""{"logged": true, "token": "t-mona"}""")
        runUntil { screen.binding!!.rvProducts.first() != null }
        assertEquals(listOf(102L), screen.items.map { it.product!!.id })
        assertTrue(screen.binding!!.rvProducts.first()!!.findViewById<LikeButton>(R.id.likeButtonFavorite)!!.isLiked)
        screen.binding!!.rvProducts.first()!!.performClick()
        runUntil { screen() is ProductDetailsFragment }
        assertEquals(102L, screen()!!.requireArguments().getLong("product_id"))
        controller.get().onBackPressedDispatcher.onBackPressed()
        // After back, the wishlist is taken from the screen again rather than through the old
        // reference, once its first row is laid out.
        runUntil { (screen() as? WishListFragment)?.binding?.rvProducts?.first() != null }
        screen = screen() as WishListFragment
        screen.binding!!.rvProducts.first()!!.findViewById<View>(R.id.likeButtonFavorite)!!.performClick()
        runUntil { screen.items.isEmpty() }
        assertEquals(View.VISIBLE, screen.binding!!.emptyView.visibility)
    }

    @Test
    fun aGuestsHeartIsRefused() {
        val screen = likeGreenTea(null)
        runUntil { ShadowToast.shownToastCount() > 0 }
        assertEquals("unauthenticated", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, screen.binding!!.emptyView.visibility)
    }
}
