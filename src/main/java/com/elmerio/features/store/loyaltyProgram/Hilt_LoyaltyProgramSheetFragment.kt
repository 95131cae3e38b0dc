package com.elmerio.features.store.loyaltyProgram

import android.content.Context
import app.databinding.FragmentBinding
import com.elmerio.bases.BaseBottomSheetFragment

/** What Hilt generates for LoyaltyProgramSheetFragment: its fields from the app's component. */
abstract class Hilt_LoyaltyProgramSheetFragment : BaseBottomSheetFragment<FragmentBinding, LoyaltyProgramViewModel>() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as LoyaltyProgramSheetFragment).languageWords = component.languageWords()
    }
}
