package com.elmerio.features.store.cart

import android.content.Context
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** What Hilt generates for CartFragment: its fields from the app's component. */
abstract class Hilt_CartFragment : BaseFragment<FragmentTabBinding, CartViewModel>() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as CartFragment).languageWords = component.languageWords()
    }
}
