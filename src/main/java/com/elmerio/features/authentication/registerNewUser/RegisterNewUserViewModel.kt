package com.elmerio.features.authentication.registerNewUser

import app.cache.AuthRepository
import app.repository.UserRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class RegisterNewUserViewModel(
    val authRepository: AuthRepository,
    val userRepository: UserRepository,
) : BaseViewModel()
