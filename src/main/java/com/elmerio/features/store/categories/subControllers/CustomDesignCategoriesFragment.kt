/*
 * Rebuilds the custom design from the JSON that the parent put in its arguments, fills the side
 * menu's adapter and keeps one row selected at a time. setupViews ends by selecting the first row.
 * Each later tap reaches select through the adapter's click listener, which marks the rows and
 * sets the title.
 */
package com.elmerio.features.store.categories.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.categories.CustomCategoriesAdapter
import app.lambda.CategoryClickListener
import com.elmerio.bases.BaseFragment
import com.elmerio.features.store.categories.CategoriesViewModel
import com.elmerio.models.CustomCategoriesModel
import com.google.gson.Gson
import databinding.FragmentCustomCategoriesBinding

/** The categories in the store's custom design (argument "categories"): a side menu whose tapped row is the one selected. */
class CustomDesignCategoriesFragment : BaseFragment<FragmentCustomCategoriesBinding, CategoriesViewModel>() {
    override val viewModel: CategoriesViewModel by viewModels()
    val adapter = CustomCategoriesAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentCustomCategoriesBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // requireArguments throws if the fragment was made without arguments. The "categories"
        // string is the model that CategoriesFragment wrote with Gson.
        val model = Gson().fromJson(requireArguments().getString("categories"), CustomCategoriesModel::class.java)
        adapter.design = model.design ?: CustomCategoriesModel.CategoriesDesign()
        // The adapter lives with the fragment and not with the view, so clearing first keeps a
        // second setupViews from doubling its rows.
        adapter.items.clear()
        adapter.items.addAll(model.categories.orEmpty())
        adapter.clickListener = CategoryClickListener(::select)
        binding!!.rvSideMenu.layoutManager = LinearLayoutManager(requireContext())
        binding!!.rvSideMenu.adapter = adapter
        adapter.items.firstOrNull()?.let(::select)
    }

    private fun select(category: CustomCategoriesModel.CustomCategory) {
        // Selection compares by identity, so only the tapped instance is marked even when two rows
        // hold equal data. Every row is then redrawn.
        adapter.items.forEach { it.isSelected = it === category }
        adapter.notifyDataSetChanged()
        binding?.tvCategoryTitle?.text = category.settings?.title
    }
}
