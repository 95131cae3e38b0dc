package com.elmerio.features.hostStoreFragment

import android.content.Context
import com.elmerio.bases.BaseFragment
import databinding.FragmentHostStoreBinding

/** What Hilt generates for HostStoreFragment: its fields from the app's component. */
abstract class Hilt_HostStoreFragment : BaseFragment<FragmentHostStoreBinding, HostStoreViewModel>() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val fragment = this as HostStoreFragment
        fragment.schemaDataStore = component.schemaStorage()
        fragment.languageWords = component.languageWords()
    }
}
