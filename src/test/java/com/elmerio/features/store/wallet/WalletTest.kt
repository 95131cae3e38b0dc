/*
 * Checks the wallet screen under Robolectric against a local backend. open picks English,
 * optionally saves a login, starts the store and navigates to the wallet. It then waits until the
 * balance text appears or, for a guest, a toast. Tests read the transaction adapter's count, call
 * the view model's paging directly, feed load actions to the fragment and drive the gift card
 * sheet in the wallet's child fragment manager. One test serves the backend from a copy of the
 * settings file that lacks the gift card feature.
 */
package com.elmerio.features.store.wallet

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.di.store
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.features.store.wallet.subControllers.GiftCardRedeemSuccessSheetFragment
import com.elmerio.features.store.wallet.subControllers.WalletGiftCardBottomSheet
import com.elmerio.features.store.walletDetails.WalletDetailsFragment
import com.elmerio.models.Wallet
import databinding.FragmentTabBinding
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import walletui.WalletLoadedAction
import testing.ScreenTest
import java.io.File
import java.nio.file.Files

/** The wallet of the seeded customer against the backend stand-in: balance, pages, details, gift cards. */
@RunWith(RobolectricTestRunner::class)
class WalletTest : ScreenTest() {
    private fun wallet() = screen() as WalletFragment
    private fun binding() = wallet().binding!!
    private fun items() = binding().rvTransactions.adapter!!.itemCount

    /** Starts the app in English, signed in as the seeded customer or not, and opens the wallet. */
    private fun open(signedIn: Boolean = true) {
        chooseEnglish()
        if (signedIn) runBlocking { component.userRepository().saveLogin(com.elmerio.models.LoginModel(true, "t-mona", "r")) }
        controller.setup()
        shownStore()
        NavHostFragment.findNavController(screen()!!).navigate(R.id.walletFragment)
        // A guest gets no balance, so for a guest a toast ends the wait; a signed-in run keeps
        // waiting for the balance text.
        runUntil { (screen() as? WalletFragment)?.binding?.let { it.tvBalance.text.isNotEmpty() || !signedIn && ShadowToast.shownToastCount() > 0 } == true }
    }

    @Test
    fun theBalanceAndTheFirstPageShow() {
        open()
        assertTrue(binding().tvBalance.text.startsWith("25.50"))
        assertEquals(10, items())
    }

    @Test
    fun theNextPageIsAddedAndARefreshStartsAgain() {
        open()
        // Page 2 appends its rows to the first page's 10, giving 12; asking for page 1 again
        // replaces the list, bringing it back to 10.
        wallet().viewModel.getWalletWithTransactions(2)
        runUntil { items() == 12 }
        assertEquals(12, items())
        wallet().viewModel.getWalletWithTransactions(1)
        runUntil { items() == 10 }
        assertEquals(10, items())
    }

    @Test
    fun aTappedTransactionShowsItsDetails() {
        open()
        runUntil { binding().rvTransactions.childCount > 0 }
        binding().rvTransactions.getChildAt(0).performClick()
        runUntil { screen() is WalletDetailsFragment }
        // The details screen is read through BaseFragment's binding cast to FragmentTabBinding;
        // its title starts with the tapped transaction's description.
        assertTrue(((screen() as BaseFragment<*, *>).binding as FragmentTabBinding).tvTitle.text.startsWith("Refund of order 1012"))
    }

    @Test
    fun noTransactionsOrNoneAtAllShowTheEmptyView() {
        open()
        for (wallet in listOf(Wallet(transactions = Wallet.Transactions()), Wallet())) {
            // The empty view is hidden before each action, so the assertion shows that handling
            // the action made it visible, both for empty transactions and for none at all.
            binding().noTransactionView.visibility = View.GONE
            wallet().handleAction(WalletLoadedAction(wallet))
            assertEquals(View.VISIBLE, binding().noTransactionView.visibility)
        }
    }

    @Test
    fun aRedeemRaisesTheBalanceAndAWrongPinIsRefused() {
        open()
        assertEquals(View.VISIBLE, binding().tvAddGift.visibility)
        binding().tvAddGift.performClick()
        runUntil { wallet().childFragmentManager.fragments.any { it is WalletGiftCardBottomSheet } }
        val sheet = wallet().childFragmentManager.fragments.filterIsInstance<WalletGiftCardBottomSheet>().first()
        // The first attempt uses a PIN the backend refuses and is answered with a toast; the same
        // sheet is then used again with the right PIN.
        sheet.binding!!.run { cardNumberInput.setText("GC-1000"); pinInput.setText("0000"); btnRedeem.performClick() }
        runUntil { ShadowToast.shownToastCount() > 0 }
        assertEquals("The card number or PIN is wrong, or the card was used", ShadowToast.getTextOfLatestToast())
        sheet.binding!!.run { pinInput.setText("4321"); btnRedeem.performClick() }
        // Redeeming adds 50 to the balance, so 25.50 becomes 75.50, and the success sheet is
        // shown.
        runUntil { binding().tvBalance.text.startsWith("75.50") }
        assertTrue(binding().tvBalance.text.startsWith("75.50"))
        assertTrue(wallet().childFragmentManager.fragments.any { it is GiftCardRedeemSuccessSheetFragment })
    }

    @Test
    fun withoutTheGiftCardFeatureTheLinkIsHidden() {
        backend.stop()
        // The settings file is copied to a temporary folder with "gift_card" removed, and the
        // backend is served from that copy, so the wallet loads without the feature.
        val seed = Files.createTempDirectory("nogift").toFile()
        File(seed, "settings.json").writeText(File("stubs/data/settings.json").readText().replace("\"gift_card\"", ""))
        serve(seed)
        open()
        assertEquals(View.GONE, binding().tvAddGift.visibility)
    }

    @Test
    fun aGuestSeesTheRefusalNotACrash() {
        open(signedIn = false)
        assertEquals("unauthenticated", ShadowToast.getTextOfLatestToast())
    }
}
