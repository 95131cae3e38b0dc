/*
 * Lets the user edit either the email or the mobile number on an account, choosing the mode from
 * the "is_update" argument: true gives the email layout, and false or a missing key gives the
 * mobile one. setupViews writes that choice into authModel.authType, fills in the localized title
 * and placeholder, and tints the matching icon. The continue button reports through
 * ActionClickListener. Results come back through handleAction: a ButtonStateAction drives the
 * button's loading state, and an AuthModelAction opens the verification screen with the model.
 * onCreateView and onDestroyView bracket the view's life by switching the window's keyboard mode
 * to resize and then back to pan.
 */
package com.elmerio.features.store.updateUserInfo

import actions.Action
import actions.ButtonStateAction
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.listeners.ActionClickListener
import bindings.BindingBase
import com.elmerio.R
import com.elmerio.bases.BaseViewModel
import com.elmerio.features.authentication.verification.VerificationViewModel
import com.elmerio.models.AuthModel
import com.elmerio.models.LanguageWords
import dagger.hilt.android.AndroidEntryPoint
import databinding.UpdateUserInfoBinding
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import helpers.ThemeUtils
import javax.inject.Inject
import userinfo.AuthModelAction

@AndroidEntryPoint
class UpdateUserInfoFragment : Hilt_UpdateUserInfoFragment<UpdateUserInfoBinding, VerificationViewModel>() {

    @Inject
    lateinit var languageWords: LanguageWords

    var authModel = AuthModel()
    /**
     * Read lazily on first access, so the arguments bundle must exist by then; requireArguments
     * throws if the fragment was created without one, while a bundle that lacks the key yields
     * false.
     */
    private val isUpdate: Boolean by lazy { requireArguments().getBoolean("is_update", false) }

    override val viewModel: VerificationViewModel by viewModels()

    override fun createViewModel(): BaseViewModel {
        return viewModel
    }

    override fun setupViews() {
        binding?.apply {

            btnContinue.setOnClickListener {
                authModel.apply {
                    if (!this.authInput.isNullOrBlank()) viewModel.verifyAccount(this)
                }
            }

            if (isUpdate) {
                // The auth type set here travels inside authModel to verifyAccount and on to the
                // next screen, so it must match the input view that is made visible.
                authModel.authType = AuthModel.TabType.Email
                tvInpuTitle.text =
                    "${languageWords.common.elements["edit"]} ${languageWords.common.elements["email"]}"
                // A missing key gives null, which the nullable cast lets through, leaving the
                // field without placeholder text.
                inputInfo.text = languageWords.common.elements["email_placeholder"] as CharSequence?
                emailView.visibility = View.VISIBLE
                val context = requireContext()
                val color = ThemeUtils.getPrimaryColor()
                val drawable = VectorDrawableCompat.create(context.resources, R.drawable.ic_message, context.theme)!!
                // SRC_IN keeps the icon's shape and paints all of it in the theme's primary color;
                // the !! above throws if the vector resource cannot be created.
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                imgInfoType.setImageDrawable(drawable)
                tvEmailMessage.visibility = View.VISIBLE
            } else {
                authModel.authType = AuthModel.TabType.Mobile
                tvInpuTitle.text =
                    "${languageWords.common.elements["edit"]} ${languageWords.common.elements["mobile"]}"
                inputInfo.text = languageWords.common.elements["mobile_placeholder"] as CharSequence?
                phoneNumberView.visibility = View.VISIBLE
                val context = requireContext()
                val color = ThemeUtils.getPrimaryColor()
                val drawable = VectorDrawableCompat.create(context.resources, R.drawable.ic_smartphone, context.theme)!!
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                imgInfoType.setImageDrawable(drawable)
            }
            btnContinue.setOnClickListener(ActionClickListener(5, this@UpdateUserInfoFragment, this))
        }
    }

    override fun handleAction(action: Action) {
        super.handleAction(action)
        when (action) {
            is ButtonStateAction -> {
                // Mirrors each loading state the view model reports onto the continue button.
                binding?.btnContinue?.setLoading(action.isLoading, true)
            }
            is AuthModelAction -> {
                // is_update is sent as true here whichever mode this screen was in, and the title
                // cast to String throws if the activation string is absent from the loaded words.
                openFragment(R.id.action_add_verify_account, bundleOf(
                        "auth_model" to action.authModel,
                        "is_update" to true,
                        "arg_title" to languageWords.mobileApp.strings["activation"] as String,
                    )
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Switches the window back to pan, undoing the resize set in onCreateView, so screens
        // shown after this one in the same activity get pan behaviour again.
        requireActivity().window.setSoftInputMode((WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN))
    }

    /**
     * The keyboard mode is changed before delegating to the base inflation, and onDestroyView
     * switches it back.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //Disable keyboard overlap feature for this fragment
        requireActivity().window.setSoftInputMode((WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BindingBase {
        return UpdateUserInfoBinding.inflate(inflater, container, false).apply {
            // The binding's layout expressions read their localized text from words, so it is
            // assigned before the binding is returned.
            words = languageWords
        }
    }
}
