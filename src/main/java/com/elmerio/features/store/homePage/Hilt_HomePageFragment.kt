package com.elmerio.features.store.homePage

import android.content.Context
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** What Hilt generates for HomePageFragment: its fields from the app's component. */
abstract class Hilt_HomePageFragment : BaseFragment<FragmentTabBinding, HomePageViewModel>() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as HomePageFragment).languageWords = component.languageWords()
    }
}
