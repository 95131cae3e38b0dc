/*
 * Sets LoyaltyPrizeDetailsFragment's languageWords from the app component in onAttach, which runs
 * before the fragment's views are set up and read the words.
 */
package com.elmerio.features.store.loyaltyProgram.subControllers.subControllers

import android.content.Context
import app.databinding.FragmentBinding
import com.elmerio.bases.BaseFragment
import com.elmerio.features.store.loyaltyProgram.LoyaltyProgramViewModel

/** What Hilt generates for LoyaltyPrizeDetailsFragment: its fields from the app's component. */
abstract class Hilt_LoyaltyPrizeDetailsFragment : BaseFragment<FragmentBinding, LoyaltyProgramViewModel>() {
    /**
     * The cast means only LoyaltyPrizeDetailsFragment can extend this class; any other subclass
     * would throw ClassCastException on attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as LoyaltyPrizeDetailsFragment).languageWords = component.languageWords()
    }
}
