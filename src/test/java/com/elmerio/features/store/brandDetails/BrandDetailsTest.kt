/*
 * Walks from a product's details to its brand's screen and back under Robolectric, then opens a
 * brand whose product list is empty. The helper `shown` runs the app until the current screen is a
 * fragment of the wanted type that has a view and passes a condition. The helper `tap` brings a
 * list row into being before it clicks that row.
 */
package com.elmerio.features.store.brandDetails

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.R
import com.elmerio.features.store.productDetails.ProductDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenTest

/** A brand's screen: its name and products, opened from a product's brand row; a cell opens its product; a brand without products shows the empty state. */
@RunWith(RobolectricTestRunner::class)
class BrandDetailsTest : ScreenTest() {
    /**
     * The `as?` inside the wait turns any other screen into null, so an earlier screen only keeps
     * the loop running. The plain cast on return relies on the wait having passed.
     */
    private inline fun <reified T : Fragment> shown(crossinline test: (T) -> Boolean): T {
        runUntil { (screen() as? T)?.takeIf { it.view != null }?.let(test) == true }
        return screen() as T
    }

    private fun tap(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        // `scrollToPosition` only asks for a layout, and the holder exists only once the main loop
        // has laid out the list. Clicking at once would hit a null holder.
        runUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun aProductsBrandRowListsTheBrandsProductsWhoseCellOpensOne() {
        controller.setup()
        shownStore().navigate(R.id.productDetailsFragment, bundleOf("product_id" to 102L))
        // Position 8 of the details list is taken as the brand row. Adding or moving rows above it
        // changes which row gets tapped.
        tap(shown<ProductDetailsFragment> { it.productDetails != null }.binding!!.rvDetails, 8)
        // Both the list and the title must be filled, because one can be shown before the other.
        val brand = shown<BrandDetailsFragment> { it.adapter.items.isNotEmpty() && it.binding!!.tvTitle.text.isNotEmpty() }
        assertEquals("Leaf & Co" to listOf(102L), brand.binding!!.tvTitle.text.toString() to brand.adapter.items.map { it.id })
        tap(brand.binding!!.rvProducts, 0)
        val product = shown<ProductDetailsFragment> { true }
        assertEquals(102L, product.requireArguments().getLong("product_id"))

        // Unlike `product_id`, which is passed as a Long, the brand id goes in as a String.
        product.navigate(R.id.brandDetailsFragment, bundleOf("brand_id" to "9"))
        val none = shown<BrandDetailsFragment> { it.binding!!.emptyView.visibility == View.VISIBLE }
        assertEquals(0, none.adapter.itemCount)
    }
}
