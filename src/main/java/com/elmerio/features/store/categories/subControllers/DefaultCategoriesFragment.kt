/*
 * Lists the store's categories in a RecyclerView and answers the adapter's CategoryListener
 * callbacks. setupViews builds the adapter and asks for categories only if the view model has no
 * state yet, and the list then arrives in handleState. Taps on a category or on Offers navigate to
 * the products screen with a category_id, which is "offers" for the latter. Opening a nested group
 * first finds the view holder that shows the group, even inside another row's subcategory list,
 * and then hands it to CallbackDispatcher.
 */
package com.elmerio.features.store.categories.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.categories.StoreCategoriesAdapter
import app.view.handlers.CallbackDispatcher
import callbacks.CategoryListener
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.features.store.categories.CategoriesViewModel
import com.elmerio.models.ResponseListModel
import com.elmerio.models.StoreCategory
import databinding.FragmentDefaultCategoriesBinding
import viewholders.StoreCategoryViewHolder

/** The store's categories, Offers first: a tap opens a category's products, or unfolds or folds its subcategories. */
class DefaultCategoriesFragment : BaseFragment<FragmentDefaultCategoriesBinding, CategoriesViewModel>(), CategoryListener {
    override val viewModel: CategoriesViewModel by viewModels()

    lateinit var adapter: StoreCategoriesAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentDefaultCategoriesBinding.inflate(inflater, container, false)

    override fun setupViews() {
        adapter = StoreCategoriesAdapter(false)
        // Stable ids must be set before the adapter is attached to the RecyclerView, because
        // RecyclerView refuses the change once the adapter has observers. That is why this line
        // comes before the assignment below.
        adapter.setHasStableIds(true)
        adapter.languageWords = component.languageWords()
        adapter.listener = this
        binding!!.rvCategories.adapter = adapter
        if (viewModel.state.value == null) viewModel.getCategories()
    }

    override fun handleState(state: Any?) {
        // Any other state, or a null list, leaves the current rows untouched. Elements that are
        // not StoreCategory are dropped.
        val categories = (state as? ResponseListModel<*>)?.data ?: return
        adapter.items.clear()
        adapter.items.addAll(categories.filterIsInstance<StoreCategory>())
        adapter.notifyDataSetChanged()
    }

    override fun openOffers() = openCategoryDetails("offers")

    override fun openCategoryDetails(id: String?) = navigate(R.id.productsCategoryFragment, bundleOf("category_id" to id))

    override fun openNestedCategory(group: StoreCategory) {
        val holder = holderOf(binding!!.rvCategories, group) ?: return
        // A subcategory tap in this holder now opens that subcategory's products by its id.
        holder.onCategoryClick = { openCategoryDetails(it.id) }
        CallbackDispatcher(22, group, holder)(null)
    }

    /**
     * Looks for the group's position in the top list, comparing by identity. When the group is not
     * a top row (index -1), or its row is off screen, it searches each visible row's rvSubCategory
     * in turn. The result is null when no visible holder shows the group, and openNestedCategory
     * then does nothing.
     */
    private fun holderOf(list: RecyclerView, group: StoreCategory): StoreCategoryViewHolder? {
        val items = (list.adapter as? StoreCategoriesAdapter)?.items ?: return null
        return list.findViewHolderForAdapterPosition(items.indexOfFirst { it === group }) as StoreCategoryViewHolder?
            ?: list.children.firstNotNullOfOrNull { holderOf((list.getChildViewHolder(it) as StoreCategoryViewHolder).binding.rvSubCategory, group) }
    }
}
