package adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elmerio.features.menuTheme.productsListRestaurant.ProductsListRestaurantFragment
import com.elmerio.models.StoreCategory

/** The menu's pages, one per tab; [cache] lives as long as the menu screen. */
class MenuPagerAdapter(fragment: Fragment, val tabs: List<StoreCategory>, val cache: HashMap<Any, Any>) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = tabs.size

    override fun createFragment(position: Int): Fragment = ProductsListRestaurantFragment().apply { arguments = bundleOf("tab" to tabs[position]) }
}
