/*
 * Shown after a sign-up, this sheet labels its message and done button from the language words and
 * hands the button's click to ClickDispatcher.
 */
package com.elmerio.features.authentication.singupSuccessDialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.callbacks.ClickDispatcher
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.authentication.registerNewUser.RegisterNewUserViewModel
import databinding.SignupSuccessSheetBinding

/** The sheet shown after a sign-up: its button runs [callback], then closes it. */
class SignupSuccessBottomSheetFragment : BaseBottomSheetFragment<SignupSuccessSheetBinding, RegisterNewUserViewModel>() {
    override val viewModel: RegisterNewUserViewModel by viewModels()
    /**
     * RegisterNewUserFragment sets this before showing the sheet. As a plain field it is not kept
     * if the sheet is recreated.
     */
    var callback: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = SignupSuccessSheetBinding.inflate(inflater, container, false)

    override fun initViews() {
        val words = component.languageWords()
        binding!!.tvSignupMessage.text = words.mobileApp.strings["signup_success"]
        binding!!.btnDone.text = words.common.elements["done"]
        binding!!.btnDone.setOnClickListener(ClickDispatcher(this, 10))
    }
}
