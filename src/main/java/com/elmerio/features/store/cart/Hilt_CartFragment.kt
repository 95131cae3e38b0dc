package com.elmerio.features.store.cart

import android.content.Context
import com.elmerio.bases.BaseFragment
import databinding.SheetBinding

/** What Hilt generates for CartFragment: its fields from the app's component. */
abstract class Hilt_CartFragment : BaseFragment<SheetBinding, CartViewModel>() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val fragment = this as CartFragment
        fragment.languageWords = component.languageWords()
        fragment.cartDataStore = component.cartDataStore()
    }
}
