package com.elmerio.features.store.categories

import android.content.Context
import com.elmerio.bases.BaseFragment
import databinding.FragmentCategoriesBinding

/** What Hilt generates for CategoriesFragment: its fields from the app's component. */
abstract class Hilt_CategoriesFragment : BaseFragment<FragmentCategoriesBinding, CategoriesViewModel>() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as CategoriesFragment).languageWords = component.languageWords()
    }
}
