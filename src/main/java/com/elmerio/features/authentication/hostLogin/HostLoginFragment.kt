package com.elmerio.features.authentication.hostLogin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import bindings.HostLoginBinding
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.EmptyViewModel

/** Hosts the login screens in their own navigation, as a screen or inside [bottomSheet]. */
class HostLoginFragment : BaseFragment<HostLoginBinding, EmptyViewModel>() {
    override val viewModel: EmptyViewModel by viewModels()

    var bottomSheet: DialogFragment? = null

    val isShownInSheet = lazy { bottomSheet != null }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = HostLoginBinding.inflate(inflater, container, false)
}
