/*
 * The confirm button invokes the caller-set onConfirm, if there is one, and then dismisses the
 * sheet.
 */
package com.elmerio.features.authentication.logoutDialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.bases.EmptyViewModel
import databinding.LogoutConfirmationSheetBinding

/** Asks to confirm the log out: confirming runs [onConfirm], then closes the sheet. */
class LogoutConfirmationBottomSheetFragment : BaseBottomSheetFragment<LogoutConfirmationSheetBinding, EmptyViewModel>() {
    override val viewModel: EmptyViewModel by viewModels()

    /**
     * Set by whoever shows the sheet. As a plain field it is null again after the sheet is
     * recreated, and confirming then only closes the sheet.
     */
    var onConfirm: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        LogoutConfirmationSheetBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding!!.confirmButton.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
    }
}
