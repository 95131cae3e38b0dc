/*
 * Shows the categories tab's title and hosts one child page in the categories container, which is
 * chosen once the view model reports the store's custom categories. setupViews asks for
 * getCustomCategories only while the container is empty. A recreated view therefore keeps the
 * child that the fragment manager restored and does not get a second one. The answer arrives
 * through handleAction, which adds the child page.
 */
package com.elmerio.features.store.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.features.store.categories.subControllers.CustomDesignCategoriesFragment
import com.elmerio.features.store.categories.subControllers.DefaultCategoriesFragment
import com.elmerio.models.CustomCategoriesModel
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.elmerio.models.LanguageWords
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentCategoriesBinding
import javax.inject.Inject

/** The tab of the store's categories: its title in the store's words, and the categories under it. */
@AndroidEntryPoint
class CategoriesFragment : Hilt_CategoriesFragment() {
    @Inject
    lateinit var languageWords: LanguageWords

    override val viewModel: CategoriesViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentCategoriesBinding.inflate(inflater, container, false)

    override fun setupViews() {
        binding!!.tvTitle.text = languageWords.pages.categories["title"]
        if (childFragmentManager.findFragmentById(binding!!.categoriesContainer.id) == null) viewModel.getCustomCategories()
    }

    /** The side menu when the store serves custom categories, else the default design. */
    override fun handleAction(action: Any) {
        // Only a CustomCategoriesModel picks the child page, and every other action goes to the
        // base handling.
        if (action !is CustomCategoriesModel) return super.handleAction(action)
        // A null or empty list gives the default design, so the empty model that the view model
        // sends on a null or failed answer also lands here. The custom page gets the whole model
        // as JSON.
        val page = if (action.categories.isNullOrEmpty()) DefaultCategoriesFragment() else CustomDesignCategoriesFragment().apply { arguments = bundleOf("categories" to Gson().toJson(action)) }
        childFragmentManager.beginTransaction().add(binding!!.categoriesContainer.id, page).commit()
    }
}
