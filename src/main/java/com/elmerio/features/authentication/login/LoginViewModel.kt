package com.elmerio.features.authentication.login

import app.cache.AuthRepository
import app.cache.AuthRequestLambda
import app.callbacks.DispatchLambda
import com.elmerio.bases.BaseViewModel
import com.elmerio.models.AuthModel
import kotlinx.coroutines.flow.flow

/** The screen's view model, with what ViewModelFactory hands it. */
class LoginViewModel(
    val authRepository: AuthRepository,
) : BaseViewModel() {
    /** Asks for a one-time code to this e-mail or mobile number; then the code screen. */
    fun login(model: AuthModel) = handleRequest(flow { emit(AuthRequestLambda(authRepository, model)()) }, DispatchLambda(25, this, model))
}
