/*
 * Embeds a HostLoginFragment in its navHostContainer and gives it a reference to this sheet so
 * that it can dismiss the sheet. It also hides the shared layout's back button and opens
 * full-screen.
 */
package com.elmerio.features.authentication.hostLoginSheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import bindings.HostLoginBinding
import com.elmerio.R
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.bases.EmptyViewModel
import com.elmerio.features.authentication.hostLogin.HostLoginFragment

/** Shows the login screens (a HostLoginFragment) in a sheet, which a sign-in closes. */
class HostLoginSheetFragment : BaseBottomSheetFragment<HostLoginBinding, EmptyViewModel>() {
    override val viewModel: EmptyViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = HostLoginBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding!!.btnBack.visibility = View.GONE
        // The child is added only when none exists, so a recreated sheet keeps the restored
        // HostLoginFragment instead of stacking a second one. commitNow attaches it before
        // initViews returns.
        if (childFragmentManager.fragments.isEmpty()) {
            childFragmentManager.beginTransaction().replace(R.id.navHostContainer, HostLoginFragment().also { it.bottomSheet = this }).commitNow()
        }
        setupSheetHeight(true)
    }
}
