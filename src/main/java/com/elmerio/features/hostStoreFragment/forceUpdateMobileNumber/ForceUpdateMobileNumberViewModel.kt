package com.elmerio.features.hostStoreFragment.forceUpdateMobileNumber

import androidx.lifecycle.ViewModel
import app.cache.AuthRepository

/** The screen's view model, with what ViewModelFactory hands it. */
class ForceUpdateMobileNumberViewModel(
    val authRepository: AuthRepository,
) : ViewModel()
