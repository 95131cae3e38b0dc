package com.elmerio.features.store.loyaltyProgram

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.FragmentBinding
import com.elmerio.models.LanguageWords
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** The cart's loyalty sheet: the prizes to exchange the points for. */
@AndroidEntryPoint
class LoyaltyProgramSheetFragment : Hilt_LoyaltyProgramSheetFragment() {
    @Inject
    lateinit var languageWords: LanguageWords

    /**
     * This view model is scoped to this sheet alone, so a new sheet loads the program anew.
     */
    override val viewModel: LoyaltyProgramViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentBinding.inflate(inflater, container, false)

    override fun initViews() = exchangePrizes(languageWords)
}
