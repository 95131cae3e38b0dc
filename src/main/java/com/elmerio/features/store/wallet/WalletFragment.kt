/*
 * Shows the wallet balance and a paged list of transactions, plus a gift-card entry that appears
 * only when the store's feature list includes it. setupViews requests the first load and wires up
 * the RecyclerView, its scroll listener and pull-to-refresh. Each load result comes back to
 * handleAction as a WalletLoadedAction. There the balance is formatted in the current store's
 * currency, and the adapter's items are replaced on page 1 or extended on later pages, using the
 * page number held in the view model's pagination. ButtonStateAction toggles the refresh spinner.
 */
package com.elmerio.features.store.wallet

import actions.Action
import actions.ButtonStateAction
import actions.PageTitleAction
import adapters.WalletTransactionAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.BindingBase
import com.elmerio.R
import com.elmerio.models.LanguageWords
import com.elmerio.models.ScreenEnum
import com.elmerio.models.SettingsModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.WalletBinding
import app.di.SettingsManager
import helpers.formatPrice
import javax.inject.Inject
import app.repository.DualStoreHolder
import walletui.WalletListener
import walletui.WalletLoadedAction
import walletui.WalletScrollListener

@AndroidEntryPoint
class WalletFragment : Hilt_WalletFragment<WalletBinding, WalletViewModel>() {

    @Inject
    lateinit var languageWords: LanguageWords

    @Inject
    lateinit var storeHolder: DualStoreHolder

    @Inject
    lateinit var settingsManager: SettingsManager

    /**
     * Looked up once, on first use, from whichever store is current at that moment; a later change
     * of current store does not reach this fragment.
     */
    private val currency by lazy { storeHolder.current().storeModel.mobileApp.strings["currency"] as String }
    override val viewModel: WalletViewModel by viewModels()

    // Initialize adapter and set stable IDs
    private val transactionAdapter = WalletTransactionAdapter().apply {
        // Set in the initializer so it runs before the adapter is attached in setupViews, since
        // RecyclerView rejects changing stable IDs once the adapter has observers.
        setHasStableIds(true)
    }

    override fun createViewModel(): WalletViewModel {
        return viewModel
    }

    override fun setupViews() {
        // Loads with the view model's default arguments, whereas the refresh handler below
        // explicitly asks for page 1.
        viewModel.getWalletWithTransactions()
        binding?.apply {
            // Matched against the feature's value string, so the entry shows only if the settings
            // list carries that exact value.
            if (settingsManager.getStoreFeatures().contains(SettingsModel.Store.Feature.GIFT_CARD.value)) {
                tvAddGift.isGone = false
                tvAddGift.text = languageWords.pages.gift["activate"] as String
                tvAddGift.setOnClickListener { openActivity(ScreenEnum.ENTER_CODE_OUTSIDE.id, null) }
            } else {
                tvAddGift.isGone = true
            }
            noTransactionView.setImageDrawable(R.drawable.ic_transaction_img)
            rvTransactions.adapter = transactionAdapter
            val manager = LinearLayoutManager(rvTransactions.context)
            rvTransactions.layoutManager = manager
            // The scroll listener is given the same manager instance that was attached on the line
            // above, together with this fragment.
            rvTransactions.addOnScrollListener(WalletScrollListener(manager, this@WalletFragment))
            srLayout.setOnRefreshListener { viewModel.getWalletWithTransactions(1) }
            tvTransactionTitle.text =
                "${languageWords.common.elements["date"]} ${languageWords.pages.wallet["the_transactions"]}"
        }
    }

    override fun setupAdapterListener() {
        super.setupAdapterListener()
        // WalletListener wraps this fragment and is handed to the adapter after the base class's
        // own listener setup has run.
        transactionAdapter.listener = WalletListener(this)
    }

    override fun onStart() {
        super.onStart()
        // Placed in onStart, so the title is applied again each time the fragment becomes visible,
        // for example after returning from the gift-card screen.
        setupToolbar(PageTitleAction(languageWords.pages.wallet["my_wallet"] as String), false)
    }

    override fun handleAction(action: Action) {
        super.handleAction(action)
        when (action) {
            is WalletLoadedAction -> {
                // The balance is redrawn on every load, whether or not any transactions came back.
                binding?.tvBalance?.text = action.wallet.balance.formatPrice(currency, false)
                action.wallet.transactions?.let {
                    // An empty page and a null transactions block, handled below, both end in the
                    // empty-state image instead of the list.
                    if (it.data.isEmpty()) {
                        binding?.rvTransactions?.isGone = true
                        binding?.noTransactionView?.isGone = false
                    } else {
                        binding?.rvTransactions?.isGone = false
                        binding?.noTransactionView?.isGone = true
                        val currentPage = viewModel.pagination.currentPage
                        transactionAdapter.currency = currency
                        transactionAdapter.items.apply {
                            // Page 1 replaces the list and later pages append: loading page 1 with
                            // 10 items leaves 10 rows, then page 2 with 10 more leaves 20.
                            if (currentPage == 1)
                            { this.clear() }
                            addAll(it.data)
                        }
                        // Rebinds every row, since the whole list may have been cleared and
                        // refilled.
                        transactionAdapter.notifyDataSetChanged()
                    }
                } ?: kotlin.run {
                    binding?.rvTransactions?.isGone = true
                    binding?.noTransactionView?.isGone = false
                }
            }
            is ButtonStateAction -> {
                // Shows the view model's loading state on the swipe-refresh spinner, which also
                // stops the spinner once a pull-to-refresh finishes.
                binding?.srLayout?.isRefreshing = action.isLoading
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BindingBase {
        return WalletBinding.inflate(inflater, container, false).apply {
            // Layout expressions read their localized text from words.
            words = languageWords
        }
    }

}
