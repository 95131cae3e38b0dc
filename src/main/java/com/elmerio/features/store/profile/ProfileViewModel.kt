package com.elmerio.features.store.profile

import app.cache.AuthRepository
import app.repository.UserRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class ProfileViewModel(
    val authRepository: AuthRepository,
    val userRepository: UserRepository,
) : BaseViewModel()
