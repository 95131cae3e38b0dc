package com.elmerio.features.store.wallet

import androidx.lifecycle.ViewModel
import app.intro.IntroImagesDataStore
import app.wallet.WalletStore

/** The screen's view model, with what ViewModelFactory hands it. */
class WalletViewModel(
    val introImagesDataStore: IntroImagesDataStore,
    val walletStore: WalletStore,
) : ViewModel()
