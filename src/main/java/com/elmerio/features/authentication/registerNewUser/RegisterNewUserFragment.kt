package com.elmerio.features.authentication.registerNewUser

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.di.SettingsManager
import app.ui.bindings.RegisterNewUserBinding
import com.elmerio.bases.BaseFragment
import com.elmerio.models.AuthModel

/** The sign-up screen: names and the contact the customer did not sign in with. */
class RegisterNewUserFragment : BaseFragment<RegisterNewUserBinding, RegisterNewUserViewModel>() {
    override val viewModel: RegisterNewUserViewModel by viewModels()

    var authModel = AuthModel()

    val settingsManager get() = component.settingsManagerProvider.get() as SettingsManager

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = RegisterNewUserBinding.inflate(inflater, container, false)
}
