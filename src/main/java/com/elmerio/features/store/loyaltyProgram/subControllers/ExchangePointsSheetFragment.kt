/*
 * Builds the same prize list as the cart's loyalty sheet, through exchangePrizes. It uses the
 * language words set in onAttach and a LoyaltyProgramViewModel scoped to this sheet.
 */
package com.elmerio.features.store.loyaltyProgram.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.FragmentBinding
import com.elmerio.features.store.loyaltyProgram.LoyaltyProgramViewModel
import com.elmerio.features.store.loyaltyProgram.exchangePrizes
import com.elmerio.models.LanguageWords
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** The sheet to exchange loyalty points for a prize. */
@AndroidEntryPoint
class ExchangePointsSheetFragment : Hilt_ExchangePointsSheetFragment() {
    @Inject
    lateinit var languageWords: LanguageWords

    override val viewModel: LoyaltyProgramViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentBinding.inflate(inflater, container, false)

    /**
     * exchangePrizes calls reload itself, so opening the sheet loads the program.
     */
    override fun initViews() = exchangePrizes(languageWords)
}
