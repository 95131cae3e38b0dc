package com.elmerio.features.store.loyaltyProgram.subControllers

import android.content.Context
import app.databinding.FragmentBinding
import com.elmerio.bases.BaseFragment
import com.elmerio.features.store.loyaltyProgram.LoyaltyProgramViewModel

/** What Hilt generates for SelectPrizeFragment: its fields from the app's component. */
abstract class Hilt_SelectPrizeFragment : BaseFragment<FragmentBinding, LoyaltyProgramViewModel>() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as SelectPrizeFragment).languageWords = component.languageWords()
    }
}
