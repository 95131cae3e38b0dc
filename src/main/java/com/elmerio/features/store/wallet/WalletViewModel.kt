package com.elmerio.features.store.wallet

import app.intro.IntroImagesDataStore
import app.wallet.WalletStore
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class WalletViewModel(
    val introImagesDataStore: IntroImagesDataStore,
    val walletStore: WalletStore,
) : BaseViewModel()
