package com.elmerio.features.store.profile

import androidx.lifecycle.ViewModel
import app.cache.AuthRepository
import app.repository.UserRepository

/** The screen's view model, with what ViewModelFactory hands it. */
class ProfileViewModel(
    val authRepository: AuthRepository,
    val userRepository: UserRepository,
) : ViewModel()
