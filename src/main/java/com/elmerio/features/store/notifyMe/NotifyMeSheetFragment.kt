/*
 * A bottom sheet that asks to be told when a product, or one of its variants, is back. initViews
 * shows the email and mobile fields only for channels listed in the "availability_notify"
 * argument, and prefills them from the stored user. send checks the visible fields and either
 * reports an ErrorAction or passes the product, optional variant and contacts to the view model.
 * The view model's MessageAction returns through onAction, which shows a toast and closes the
 * sheet.
 */
package com.elmerio.features.store.notifyMe

import actions.ErrorAction
import android.util.Patterns
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.lorraVik.MessageAction
import app.menutheme.search.CartState
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.domain.responseHandler.ApplicationError
import com.elmerio.models.Product
import databinding.NotifyMeSheetBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** The sheet to be told when a product, or its variant, is back: a field per channel the product offers, filled from the signed-in customer. */
class NotifyMeSheetFragment : BaseBottomSheetFragment<NotifyMeSheetBinding, NotifyMeSheetViewModel>() {
    override val viewModel: NotifyMeSheetViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = NotifyMeSheetBinding.inflate(inflater, container, false)

    override fun initViews() {
        val words = component.languageWords().pages
        // A missing argument or null channels gives an empty list, which hides both fields.
        val channels = requireArguments().getParcelableCompat<Product.AvailabilityNotify>("availability_notify")?.channels.orEmpty()
        binding?.apply {
            tvTitle.text = words.products["notify_availability"]
            btnSend.text = words.products["notify_availability"]
            etEmail.hint = words.checkout["email"]
            etMobile.hint = words.checkout["mobile"]
            etEmail.isVisible = "email" in channels
            etMobile.isVisible = "sms" in channels
            btnSend.setOnClickListener { send() }
            viewLifecycleOwner.lifecycleScope.launch {
                // first() reads the current user once; a null user leaves the fields empty.
                component.userRepository().userFlow().first()?.let { etEmail.setText(it.email); etMobile.setText(it.phone?.number) }
            }
        }
    }

    /** Sends the shown fields; an empty or malformed one is refused with the words' message. */
    private fun send() {
        val b = binding ?: return
        val strings = component.languageWords().mobileApp.strings
        // A hidden field yields null, so it is neither checked nor sent with a value. A visible
        // blank field is an empty string, which fails the pattern check.
        val email = b.etEmail.text.toString().trim().takeIf { b.etEmail.isVisible }
        val mobile = b.etMobile.text.toString().trim().takeIf { b.etMobile.isVisible }
        val error = when {
            // Email is checked first, so when both fields are bad only the email message is shown.
            email != null && !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> strings["incorrect_email"]
            mobile != null && !Patterns.PHONE.matcher(mobile).matches() -> strings["incorrect_mobile"]
            else -> return viewModel.send(requireArguments().getLong("product_id"), requireArguments().getLong("variant_id").takeIf { it != 0L }, mapOf("email" to email, "mobile" to mobile))
        }
        dispatchAction(ErrorAction(ApplicationError(error)))
    }

    override fun onAction(action: CartState) {
        super.onAction(action)
        if (action is MessageAction) {
            Toast.makeText(requireContext(), action.message, Toast.LENGTH_LONG).show()
            // The sheet closes only after a message arrives; errors leave it open for correction.
            dismiss()
        }
    }
}
