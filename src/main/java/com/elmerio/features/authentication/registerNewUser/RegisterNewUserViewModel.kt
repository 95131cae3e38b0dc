package com.elmerio.features.authentication.registerNewUser

import androidx.lifecycle.ViewModel
import app.cache.AuthRepository
import app.repository.UserRepository

/** The screen's view model, with what ViewModelFactory hands it. */
class RegisterNewUserViewModel(
    val authRepository: AuthRepository,
    val userRepository: UserRepository,
) : ViewModel()
