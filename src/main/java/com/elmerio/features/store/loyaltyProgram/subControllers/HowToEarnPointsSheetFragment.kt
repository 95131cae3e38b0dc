/*
 * Lists the ways to earn points in a sheet: a header line from the loyalty words, then one line
 * per way. The list is rebuilt on each OnGetLoyaltyProgramSuccess event. Collection starts on the
 * view's lifecycle before reload is called, and it stops with the view.
 */
package com.elmerio.features.store.loyaltyProgram.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentBinding
import app.loyalty.OnGetLoyaltyProgramSuccess
import app.loyalty2.StoreSectionAdapter
import com.elmerio.features.store.loyaltyProgram.LoyaltyProgramViewModel
import com.elmerio.models.LanguageWords
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/** How loyalty points are earned: the program's ways, each with its points. */
@AndroidEntryPoint
class HowToEarnPointsSheetFragment : Hilt_HowToEarnPointsSheetFragment() {
    @Inject
    lateinit var languageWords: LanguageWords

    override val viewModel: LoyaltyProgramViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentBinding.inflate(inflater, container, false)

    override fun initViews() {
        val list = StoreSectionAdapter()
        binding!!.recyclerView!!.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView!!.adapter = list
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { event ->
                if (event is OnGetLoyaltyProgramSuccess) list.run {
                    // Clearing first makes a repeated event replace the list instead of adding to
                    // it. A program with no ways still shows the header.
                    items.clear()
                    items.add(languageWords.pages.loyaltyProgram["increase_your_points"])
                    // For example, a way named Review worth 10 points shows as "Review +10".
                    event.loyaltyProgram.points?.forEach { items.add("${it.name} +${it.points}") }
                    notifyDataSetChanged()
                }
            }
        }
        viewModel.reload()
    }
}
