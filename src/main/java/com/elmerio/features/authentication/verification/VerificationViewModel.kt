package com.elmerio.features.authentication.verification

import app.cache.AuthRepository
import com.elmerio.bases.BaseViewModel
import com.elmerio.models.AuthModel

/** The screen's view model, with what ViewModelFactory hands it. */
class VerificationViewModel(
    val authRepository: AuthRepository,
) : BaseViewModel() {
    fun verifyAccount(authModel: AuthModel): Unit =
        TODO("Q-auth: send the account's new e-mail or mobile, then send AuthModelAction to verify it")
}
