package com.elmerio.features.authentication.verification

import androidx.lifecycle.ViewModel
import app.cache.AuthRepository

/** The screen's view model, with what ViewModelFactory hands it. */
class VerificationViewModel(
    val authRepository: AuthRepository,
) : ViewModel()
