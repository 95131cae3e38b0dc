package com.elmerio.features.hostStoreFragment.forceUpdateMobileNumber

import app.cache.AuthRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class ForceUpdateMobileNumberViewModel(
    val authRepository: AuthRepository,
) : BaseViewModel()
