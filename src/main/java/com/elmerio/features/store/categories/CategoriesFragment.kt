package com.elmerio.features.store.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.features.store.categories.subControllers.DefaultCategoriesFragment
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
        val container = binding!!.categoriesContainer.id
        if (childFragmentManager.findFragmentById(container) == null) childFragmentManager.beginTransaction().add(container, DefaultCategoriesFragment()).commit()
    }
}
