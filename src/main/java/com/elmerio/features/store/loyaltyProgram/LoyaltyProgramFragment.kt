/*
 * Shows the loyalty program through LoyaltyProgramAdapter and sends its button taps to the loyalty
 * helpers. setupViews wires the adapter and calls reload. The loaded program comes back as an
 * OnGetLoyaltyProgramSuccess event, which handleEvent hands to updateLoyaltyProgramView, and
 * OnLoggedOutFailed opens the login.
 */
package com.elmerio.features.store.loyaltyProgram

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentBinding
import app.loyalty.OnGetLoyaltyProgramSuccess
import app.loyalty.OnLoggedOutFailed
import app.loyalty.handleLoyaltyPrizeAction
import app.loyalty.handleLoyaltyProgramAction
import app.loyalty.shareLoyaltyProgramStoreUrl
import app.loyalty.updateLoyaltyProgramView
import com.elmerio.R
import com.elmerio.models.LanguageWords
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The loyalty program: the customer's points, the ways to earn them and the prizes they buy. */
@AndroidEntryPoint
class LoyaltyProgramFragment : Hilt_LoyaltyProgramFragment() {
    @Inject
    lateinit var languageWords: LanguageWords

    override val viewModel: LoyaltyProgramViewModel by viewModels()

    val adapter = LoyaltyProgramAdapter()
    /**
     * Read anew from the component's store holder on each access.
     */
    val currencyState get() = component.dualStoreHolder().currencySymbolFlow

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentBinding.inflate(inflater, container, false)

    override fun setupViews() {
        adapter.languageWords = languageWords
        // The indexes are the ones the adapter assigns to its buttons. Each action runs in a
        // coroutine of the fragment's lifecycle.
        adapter.onAction = { kind, point ->
            lifecycleScope.launch {
                when (kind) {
                    0 -> handleLoyaltyProgramAction(this@LoyaltyProgramFragment)
                    1 -> handleLoyaltyPrizeAction(this@LoyaltyProgramFragment)
                    // The adapter sets index 2 only on share buttons, each bound to its way's
                    // point, so the !! holds for taps that come from it.
                    2 -> shareLoyaltyProgramStoreUrl(this@LoyaltyProgramFragment, point!!)
                    else -> navigate(R.id.howToEarnPointsSheetFragment)
                }
            }
        }
        binding!!.recyclerView!!.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView!!.adapter = adapter
        viewModel.reload()
    }

    fun sendEvent(event: Any) = viewModel.sendEvent(event)

    override fun handleEvent(event: Any) {
        if (event is OnGetLoyaltyProgramSuccess) lifecycleScope.launch { updateLoyaltyProgramView(this@LoyaltyProgramFragment, event) }
        if (event == OnLoggedOutFailed) showLogin()
    }
}
