package com.elmerio.features.authentication.login

import app.cache.AuthRepository
import com.elmerio.bases.BaseViewModel
import com.elmerio.models.AuthModel

/** The screen's view model, with what ViewModelFactory hands it. */
class LoginViewModel(
    val authRepository: AuthRepository,
) : BaseViewModel() {
    fun login(model: AuthModel): Unit = TODO("Q-auth: send the login request for this e-mail or mobile number")
}
