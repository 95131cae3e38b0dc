package com.elmerio.features.authentication.login

import androidx.lifecycle.ViewModel
import app.cache.AuthRepository

/** The screen's view model, with what ViewModelFactory hands it. */
class LoginViewModel(
    val authRepository: AuthRepository,
) : ViewModel()
