/*
 * Shows the loyalty program's prizes in a vertical list and opens a prize's details when one is
 * tapped. setupViews gives the adapter its points label and tap callback, attaches it to the
 * recycler view, then asks the view model to reload. Nothing is returned from that call. Instead,
 * handleEvent fills the list when OnGetLoyaltyProgramSuccess arrives, replacing every row with the
 * program's prizes.
 */
package com.elmerio.features.store.loyaltyProgram.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentBinding
import app.loyalty.OnGetLoyaltyProgramSuccess
import app.loyalty2.SelectableListAdapter
import com.elmerio.R
import com.elmerio.features.store.loyaltyProgram.LoyaltyProgramViewModel
import com.elmerio.models.LanguageWords
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** The loyalty prizes; a tapped one opens its details. */
@AndroidEntryPoint
class SelectPrizeFragment : Hilt_SelectPrizeFragment() {
    @Inject
    lateinit var languageWords: LanguageWords

    override val viewModel: LoyaltyProgramViewModel by viewModels()

    private val list = SelectableListAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentBinding.inflate(inflater, container, false)

    override fun setupViews() {
        list.pointsWord = languageWords.pages.loyaltyProgram["point"]
        // The tapped prize travels in the bundle under "prize", the key
        // LoyaltyPrizeDetailsFragment reads back with getSerializable.
        list.onItemSelected = { navigate(R.id.loyaltyPrizeDetailsFragment, bundleOf("prize" to it)) }
        binding!!.recyclerView!!.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView!!.adapter = list
        // Results come back through handleEvent, not as a return value, so the adapter must
        // already be attached here.
        viewModel.reload()
    }

    override fun handleEvent(event: Any) {
        // A null prize list becomes empty, so an answer with no prizes clears the old rows rather
        // than leaving them shown.
        if (event is OnGetLoyaltyProgramSuccess) list.run { items.clear(); items.addAll(event.loyaltyProgram.prizes.orEmpty()); notifyDataSetChanged() }
    }
}
