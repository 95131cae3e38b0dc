package com.elmerio.features.store.cart

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.di.HiltViewModelFactory
import com.elmerio.App
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** What Hilt generates for CartFragment: its fields and view model from the app's component. */
abstract class Hilt_CartFragment : BaseFragment<FragmentTabBinding, CartViewModel>() {
    private val component get() = (requireContext().applicationContext as App).component

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as CartFragment).languageWords = component.languageWords()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactory(component)
}
