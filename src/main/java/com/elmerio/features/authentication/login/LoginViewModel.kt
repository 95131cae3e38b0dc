package com.elmerio.features.authentication.login

import app.cache.AuthRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class LoginViewModel(
    val authRepository: AuthRepository,
) : BaseViewModel()
