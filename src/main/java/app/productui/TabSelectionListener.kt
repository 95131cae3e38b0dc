/*
 * Reacts to TabLayout selection changes in a way picked by kind, casting target to whatever that
 * way needs. Kind 0 recolours ElmerioTextView tabs, 1 and 2 move a ViewPager or ViewPager2 to the
 * tab's position, 3 restyles a ProductsCategoryFragment tab and reloads its products, and any
 * other kind restyles a LoyaltyPrizeDetailsFragment tab and swaps its list adapter. Unselection
 * undoes each restyle, and reselection is handled only for kind 0.
 */
package app.productui

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import androidx.core.content.ContextCompat
import app.databinding.FragmentBinding
import app.di.FilterCache
import app.di.FontUtils
import app.di.ViewUtils
import app.loyalty2.StoreSectionAdapter
import com.google.android.material.tabs.TabLayout
import com.elmerio.R
import com.elmerio.features.store.loyaltyProgram.subControllers.subControllers.LoyaltyPrizeDetailsFragment
import com.elmerio.features.store.productsCategory.ProductsCategoryFragment
import com.elmerio.models.StoreCategory
import com.elmerio.models.appArchitecture.enums.FontTypeface
import com.elmerio.views.widgets.ElmerioTextView
import com.elmerio.views.widgets.ElmerioTextWithIconView

// Tab listener shared by several screens; kind selects how the target reacts to tab changes.
class TabSelectionListener(val target: Any, val kind: Int) : TabLayout.OnTabSelectedListener {
    /**
     * Reselection reapplies the primary colour for kind 0 only, so reselecting a pager, category
     * or loyalty tab never reloads or swaps anything.
     */
    override fun onTabReselected(event: TabLayout.Tab?) {
        when (kind) {
            0 -> {
                val tv = event?.customView as? ElmerioTextView
                tv?.setTextColor(ViewUtils.primaryColor())
            }
            else -> {}
        }
    }

    override fun onTabSelected(event: TabLayout.Tab?) {
        when (kind) {
            0 -> {
                val tv = event?.customView as? ElmerioTextView
                tv?.setTextColor(ViewUtils.primaryColor())
            }
            1 -> {
                // A null tab throws on !!, and a target that is not a ViewPager throws on the
                // cast; kind 2 has the same rules for ViewPager2.
                val pager = target as ViewPager
                pager.setCurrentItem(event!!.position)
            }
            2 -> {
                val pager = target as ViewPager2
                pager.setCurrentItem(event!!.position)
            }
            3 -> {
                // Tabs whose custom view is not a TextView are skipped entirely, including the
                // product reload.
                val tab = event?.customView as? TextView
                if (tab != null) {
                    val fragment = target as ProductsCategoryFragment
                    FontUtils.setFontTypeface(tab, FontTypeface.BOLD)
                    val data = fragment.appData
                    val assistantBar = data.assistantBar
                    val categoryBar = assistantBar?.categoryBar
                    val selectedItemColor = categoryBar?.selectedItemColor
                    // The configured colour is used only when the categoryBar chain and
                    // selectedItemColor are all present; any missing link falls back to the black
                    // resource.
                    val color = if (assistantBar != null && categoryBar != null && selectedItemColor != null) {
                        selectedItemColor.toInt()
                    } else {
                        ViewUtils.getColor(tab, R.color.black)
                    }
                    tab.setTextColor(color)
                    fragment.tabSelected = true
                    val position = event?.position
                    // Position 0 reloads the fragment's own categoryId, and any other position
                    // takes the category from the tab's tag. For example, a tab at position 2
                    // tagged with a StoreCategory whose numId is 15 sets selectedCategoryId to
                    // "15", while an untagged tab gets styling but no reload.
                    if (position == null || position != 0) {
                        val category = event?.tag as? StoreCategory
                        if (category != null) {
                            fragment.selectedCategoryId = category.numId?.toString()
                            // Filters and the cursor are reset before loadProducts(null), so the
                            // new category is not loaded with the previous one's filter parameters
                            // or cursor.
                            FilterCache.filterParams = LinkedHashMap()
                            fragment.pageCursor = null
                            fragment.loadProducts(null)
                        }
                    } else {
                        fragment.selectedCategoryId = fragment.categoryId
                        FilterCache.filterParams = LinkedHashMap()
                        fragment.pageCursor = null
                        fragment.loadProducts(null)
                    }
                }
            }
            else -> {
                // Reached by every kind outside 0 to 3, negatives included.
                val fragment = target as LoyaltyPrizeDetailsFragment
                val tab = event?.customView
                if (tab != null) {
                    val label = tab.findViewById<ElmerioTextWithIconView?>(R.id.tab_title)
                    if (label != null) {
                        label.setTitleColor(ViewUtils.primaryColor())
                        // The glyph depends only on position, and unselection picks the same one,
                        // so switching tabs changes colours but not icons.
                        label.setIcon(if ((event?.position ?: 0) == 0) "\ueb7b" else "\ueb98")
                        label.setIconColor(ViewUtils.primaryColor())
                    }
                }
                val binding = fragment.binding
                if (binding != null) {
                    val pager = (binding as FragmentBinding).recyclerView
                    if (pager != null) {
                        // Position 0 gets prizesAdapter(); any other position, or a null event,
                        // gets the sectionAdapter value.
                        pager.setAdapter(if (event?.position != 0) fragment.sectionAdapter.value as StoreSectionAdapter else fragment.prizesAdapter())
                    }
                }
            }
        }
    }

    /**
     * Kind 0 needs target to be a TabLayout for its context; kinds 1 and 2 do nothing on
     * unselection.
     */
    override fun onTabUnselected(event: TabLayout.Tab?) {
        when (kind) {
            0 -> {
                val tv = event?.customView as? ElmerioTextView
                tv?.setTextColor(ContextCompat.getColor((target as TabLayout).context, R.color.gray_400))
            }
            1, 2 -> {}
            3 -> {
                val tab = event?.customView as? TextView
                if (tab != null) {
                    val fragment = target as ProductsCategoryFragment
                    val data = fragment.appData
                    val assistantBar = data.assistantBar
                    val categoryBar = assistantBar?.categoryBar
                    val unselectedItemColor = categoryBar?.unselectedItemColor
                    // Same fallback rule as selection, with unselectedItemColor and the gray_600
                    // resource; the typeface goes back to MEDIUM after recolouring.
                    val color = if (assistantBar != null && categoryBar != null && unselectedItemColor != null) {
                        unselectedItemColor.toInt()
                    } else {
                        ViewUtils.getColor(tab, R.color.gray_600)
                    }
                    tab.setTextColor(color)
                    FontUtils.setFontTypeface(tab, FontTypeface.MEDIUM)
                }
            }
            else -> {
                val fragment = target as LoyaltyPrizeDetailsFragment
                val tab = event?.customView
                if (tab != null) {
                    val label = tab.findViewById<ElmerioTextWithIconView?>(R.id.tab_title)
                    if (label != null) {
                        label.setIcon(if ((event?.position ?: 0) == 0) "\ueb7b" else "\ueb98")
                        label.setIconColor(ViewUtils.getColor(label, R.color.gray_600))
                        label.setTitleColor(ViewUtils.getColor(label, R.color.gray_600))
                    }
                }
            }
        }
    }
}
