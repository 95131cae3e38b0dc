/*
 * Shows the customer's name, e-mail and mobile from the user repository's flow, updated on every
 * emission while the view lives. Tapping the e-mail or the mobile opens updateUserInfoFragment,
 * with "is_update" set to true or false to tell them apart.
 */
package com.elmerio.features.store.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import databinding.ProfileBinding
import kotlinx.coroutines.launch

/** The customer's profile: the stored name, e-mail and mobile; a tap on either contact changes it. */
class ProfileFragment : BaseFragment<ProfileBinding, ProfileViewModel>() {
    override val viewModel: ProfileViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ProfileBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // This is the same destination as the mobile row, and only the flag differs.
        binding!!.tvProfileEmail.setOnClickListener { openFragment(R.id.updateUserInfoFragment, bundleOf("is_update" to true)) }
        binding!!.tvProfileMobile.setOnClickListener { openFragment(R.id.updateUserInfoFragment, bundleOf("is_update" to false)) }
    }

    override fun setupObservers() {
        val words = component.languageWords().common.elements
        viewLifecycleOwner.lifecycleScope.launch {
            // Bindings are read null-safely because an emission may come while the view is being
            // torn down.
            viewModel.userRepository.userFlow().collect { user ->
                binding?.tvProfileName?.text = user?.name
                // A missing value leaves only the label, for example "Email: ".
                binding?.tvProfileEmail?.text = "${words["email"]}: ${user?.email.orEmpty()}"
                binding?.tvProfileMobile?.text = "${words["mobile"]}: ${user?.phone?.number.orEmpty()}"
            }
        }
    }
}
