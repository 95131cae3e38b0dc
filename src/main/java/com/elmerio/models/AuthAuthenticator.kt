package com.elmerio.models

import app.di.SettingFlow
import app.repository.UserRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/** On a 401 answer the session has ended: the stored login is marked signed out and the call is not retried. */
class AuthAuthenticator(private val userRepository: UserRepository, private val settingsManager: SettingFlow) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        runBlocking {
            userRepository.loginFlow().first()?.let { userRepository.saveLogin(it.copy(logged = false, token = null)) }
        }
        return null
    }
}
