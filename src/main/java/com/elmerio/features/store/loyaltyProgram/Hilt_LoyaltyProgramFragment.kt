package com.elmerio.features.store.loyaltyProgram

import android.content.Context
import app.databinding.FragmentBinding
import com.elmerio.bases.BaseFragment

/** What Hilt generates for LoyaltyProgramFragment: its fields from the app's component. */
abstract class Hilt_LoyaltyProgramFragment : BaseFragment<FragmentBinding, LoyaltyProgramViewModel>() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as LoyaltyProgramFragment).languageWords = component.languageWords()
    }
}
