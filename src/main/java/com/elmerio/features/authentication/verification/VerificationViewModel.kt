package com.elmerio.features.authentication.verification

import app.cache.AuthRepository
import app.cache.AuthRequestLambda
import app.view.handlers.CallbackDispatcher
import com.elmerio.bases.BaseViewModel
import com.elmerio.models.AuthModel
import kotlinx.coroutines.flow.flow
import userinfo.AuthModelAction

/** The screen's view model, with what ViewModelFactory hands it. */
class VerificationViewModel(
    val authRepository: AuthRepository,
) : BaseViewModel() {
    /** Sends a code to the account's new e-mail or mobile, then AuthModelAction to verify it. */
    fun verifyAccount(authModel: AuthModel) =
        handleRequest(flow { emit(AuthRequestLambda(authRepository, authModel)()) }, { sendAction(AuthModelAction(authModel)) })

    /**
     * Checks [code]: a sign-in stores a known contact's session (AuthCompleted) or sends an unknown
     * one on to the sign-up (the model itself); an update stores the new contact.
     */
    fun verify(authModel: AuthModel, code: String, isUpdate: Boolean) = handleRequest(flow {
        val params = AuthRepository.buildParams(authModel, code)
        if (isUpdate) {
            val user = com.google.gson.Gson().fromJson(authRepository.authService.verifyContact(params).asJsonObject["data"], com.elmerio.models.User::class.java)
            emit(authRepository.userRepository.saveUser(user))
        } else emit(authRepository.storeSession(authRepository.authService.verify(params)))
    }, { if (it == null) sendAction(authModel) else CallbackDispatcher(11, this, authModel)(it) })
}
