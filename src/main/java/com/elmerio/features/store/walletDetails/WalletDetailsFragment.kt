/*
 * Parses a wallet transaction from the JSON in the "transaction" argument with Gson. It then shows
 * the note, formatted amount, date and number on separate lines of the title.
 */
package com.elmerio.features.store.walletDetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import com.elmerio.features.store.wallet.WalletViewModel
import com.elmerio.models.Wallet
import com.google.gson.Gson
import databinding.FragmentTabBinding
import helpers.formatPrice

/** A wallet transaction's details: its note, amount, date and number. */
class WalletDetailsFragment : BaseFragment<FragmentTabBinding, WalletViewModel>() {
    override val viewModel: WalletViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)

    override fun setupViews() {
        val transaction = Gson().fromJson(requireArguments().getString("transaction"), Wallet.WalletTransactionData::class.java)
        // Reads the currency flow's value once, at setup; this class does not watch for later
        // changes.
        val currency = component.dualStoreHolder().currencySymbolFlow.value
        // listOfNotNull drops a null note or date; for example, a null note with id 42 gives three
        // lines: the amount, the date and "#42".
        binding!!.tvTitle.text = listOfNotNull(transaction.note, transaction.amount.formatPrice(currency), transaction.date, "#${transaction.id}").joinToString("\n")
    }
}
