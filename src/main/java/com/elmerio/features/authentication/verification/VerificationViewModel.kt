package com.elmerio.features.authentication.verification

import app.cache.AuthRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class VerificationViewModel(
    val authRepository: AuthRepository,
) : BaseViewModel()
