/*
 * Builds the prize list for sheets that use LoyaltyProgramViewModel, and both prize sheets share
 * it. It wires the adapter, then collects the view model's events for the view's lifetime, showing
 * messages and refilling the prizes when the program loads. Only after that collector is launched
 * does it call reload.
 */
package com.elmerio.features.store.loyaltyProgram

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentBinding
import app.loyalty.OnGetLoyaltyProgramSuccess
import app.loyalty2.SelectableListAdapter
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.models.LanguageWords
import com.elmerio.models.LoyaltyProgram
import events.MessageEvent
import kotlinx.coroutines.launch

/** Lists the program's prizes in the sheet; a tapped one goes to the cart for its points, and the answer's message shows. */
fun BaseBottomSheetFragment<FragmentBinding, LoyaltyProgramViewModel>.exchangePrizes(words: LanguageWords) {
    val list = SelectableListAdapter()
    list.pointsWord = words.pages.loyaltyProgram["point"]
    // The cast expects the adapter to hold only LoyaltyProgram.Prize items, which are what the
    // event handler below puts there.
    list.onItemSelected = { viewModel.exchange(it as LoyaltyProgram.Prize) }
    binding!!.recyclerView!!.layoutManager = LinearLayoutManager(requireContext())
    binding!!.recyclerView!!.adapter = list
    viewLifecycleOwner.lifecycleScope.launch {
        viewModel.events.collect {
            if (it is MessageEvent) Toast.makeText(requireContext(), it.message, Toast.LENGTH_LONG).show()
            if (it is OnGetLoyaltyProgramSuccess) list.run { items.clear(); items.addAll(it.loyaltyProgram.prizes.orEmpty()); notifyDataSetChanged() }
        }
    }
    viewModel.reload()
}
