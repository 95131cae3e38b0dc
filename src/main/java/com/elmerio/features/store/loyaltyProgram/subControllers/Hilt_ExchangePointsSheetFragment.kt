/*
 * In onAttach, after the base attach, sets ExchangePointsSheetFragment's language words from the
 * app's component, so they are ready before initViews builds the list.
 */
package com.elmerio.features.store.loyaltyProgram.subControllers

import android.content.Context
import app.databinding.FragmentBinding
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.loyaltyProgram.LoyaltyProgramViewModel

/** What Hilt generates for ExchangePointsSheetFragment: its fields from the app's component. */
abstract class Hilt_ExchangePointsSheetFragment : BaseBottomSheetFragment<FragmentBinding, LoyaltyProgramViewModel>() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as ExchangePointsSheetFragment).languageWords = component.languageWords()
    }
}
