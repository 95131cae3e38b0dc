/*
 * Routes a click to one of many actions, picked by the type code fixed at construction, so one
 * listener class can serve many views. The target is stored untyped, and each branch casts it to
 * the class that branch expects, so a type paired with the wrong target throws ClassCastException
 * on click. Most branches close a sheet or fire an optional callback. Type 9 checks the signup
 * form and starts the signup request.
 */
package app.ui.callbacks

import app.ui.bindings.RegisterNewUserBinding
import app.ui.bindings.QuantityInputBinding
import app.ui.bindings.ColorPickerBinding

import app.cache.SignupRequest
import app.cache.SignupCoroutine

import app.di.ViewUtils
import app.di.ColorUtils

import kotlinx.coroutines.flow.flow
import app.ui.handlers.ViewModelLambda
import app.ui.common.CallbackHolder
import app.ui.views.SearchHelper
import app.ui.views.SearchInputHolder
import app.ui.views.PasswordFieldHolder

import android.text.method.PasswordTransformationMethod
import android.view.View

import com.akexorcist.roundcornerprogressbar.IconRoundCornerProgressBar
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.SingleDateSelector
import com.elmerio.bases.BaseViewModel
import com.elmerio.features.authentication.registerNewUser.RegisterNewUserFragment
import com.elmerio.features.authentication.singupSuccessDialog.SignupSuccessBottomSheetFragment
import com.elmerio.features.hostStoreFragment.branches.BranchesSheetFragment
import com.elmerio.features.store.cart.subControllers.DeleteCartProductSheetFragment
import com.elmerio.features.store.cart.subControllers.SpecialOfferSheetFragment
import com.elmerio.features.store.cart.subControllers.SpecialPriceSheetFragment
import com.elmerio.features.store.cart.subControllers.WriteNoteSheetFragment
import com.elmerio.features.store.productDetails.subControllers.ProductGroupSheetFragment
import com.elmerio.features.store.productDetails.subControllers.QuickOrderSheetFragment
import com.elmerio.features.store.productDetails.subControllers.customFields.CustomFieldsSheetFragment
import com.elmerio.features.store.productDetails.subControllers.giftingSystem.GiftingSystemSheetFragment
import com.elmerio.features.store.productDetails.subControllers.sizeGuide.SizeGuideSheetFragment
import com.elmerio.features.store.productOptions.ProductOptionSheetFragment
import com.elmerio.features.store.productOptions.subControllers.SelectColorBottomSheetFragment
import com.elmerio.features.store.profile.subControllers.DeleteAccountSheetFragment
import com.elmerio.models.AuthModel
import com.elmerio.views.CartTotalView
import com.elmerio.views.CustomToast
import com.elmerio.views.FiltersView
import com.elmerio.views.widgets.ElmerioTextView

import io.intercom.android.sdk.activities.IntercomCarouselActivity
import io.intercom.android.sdk.databinding.IntercomActivityArticleSearchBinding
import io.intercom.android.sdk.helpcenter.search.IntercomArticleSearchActivity

/**
 * Holds the receiver and the branch selector. Both are fixed for the listener's life and are
 * exposed as plain public fields to Java callers.
 */
class ClickDispatcher(
    @JvmField val target: Any,
    @JvmField val type: Int
) : View.OnClickListener {

    /**
     * The view argument is used only by the branches that pass it on to the single-letter static
     * helpers (17, 26, 27, 28). All other branches act on target alone.
     */
    override fun onClick(view: View) {
        // Any type not listed, whether negative or above 28, falls to the delete-account sheet
        // branch, which invokes the callback and then dismisses.
        when (type) {
            0 -> (target as ProductGroupSheetFragment).dismiss()
            1 -> (target as QuickOrderSheetFragment).dismiss()
            2 -> (target as CustomFieldsSheetFragment).dismiss()
            3 -> {
                val textView = target as ElmerioTextView
                // Opens an info sheet with the context of the clicked text view and a fixed,
                // percent-encoded page address.
                ViewUtils.showInfoSheet(textView.context, "https://shop.example/p/%D8%B3%D9%8A%D8%A7%D8%B3%D8%A9-%D8%A7%D9%84%D8%AE%D8%B5%D9%88%D8%B5%D9%8A%D8%A9")
            }
            4 -> (target as GiftingSystemSheetFragment).dismiss()
            // With no action set, the safe call makes the click do nothing.
            5 -> (target as CartTotalView).onActionClick?.invoke()
            6 -> (target as CustomToast).hide(0)
            // Hands the view's current filters to the listener. With no listener, the click is
            // ignored.
            7 -> (target as FiltersView).apply { onFiltersApplied?.invoke(filters) }
            // Selects the whole quantity text so that typing replaces it.
            8 -> (target as QuantityInputBinding).input.selectAll()
            9 -> {
                val fragment = target as RegisterNewUserFragment
                // The form asks for the contact method the user did not sign in with
                val isMobileAuth = fragment.authModel.authType == AuthModel.TabType.Mobile
                // When the binding is null, nothing happens, not even the error view.
                val binding = fragment.binding as RegisterNewUserBinding?
                if (binding != null) {
                    val firstName = binding.firstNameInput.text.toString()
                    val lastName = binding.lastNameInput.text.toString()
                    val emailView = binding.emailView
                    val phoneView = binding.phoneView
                    // Under mobile sign-in, the email passes if it is valid or if settings do not
                    // require it, so an empty email can pass. Otherwise, the phone number must be
                    // valid.
                    val isContactValid = if (isMobileAuth) {
                        emailView.isValidEmail() || !fragment.settingsManager.isEmailRequired()
                    } else {
                        phoneView.phoneInput.isValidNumber()
                    }
                    // Example: first name "A", last name "B" and a valid phone under email sign-in
                    // pass. An empty last name fails and shows the error view instead.
                    if (isContactValid && firstName.isNotEmpty() && lastName.isNotEmpty()) {
                        // Only the fields of the other contact method are copied into authModel,
                        // and this happens before the request is built from it.
                        if (isMobileAuth) {
                            fragment.authModel.email = emailView.data.email
                        } else {
                            fragment.authModel.mobile = phoneView.data.mobile
                            fragment.authModel.countryCode = phoneView.data.countryCode
                            fragment.authModel.countryKey = phoneView.data.countryKey
                        }
                        val viewModel = fragment.viewModel
                        val authModel = fragment.authModel
                        // Created after the contact fields are written into authModel, which it
                        // receives along with both names.
                        val signup = SignupCoroutine(viewModel.authRepository, authModel, firstName, lastName, null)
                        val request = SignupRequest(signup, null)
                        // The request goes through the view model's handler, and its result is
                        // routed to ViewModelLambda with selector 22.
                        viewModel.handleRequest(flow(request), ViewModelLambda(viewModel, 22))
                    } else {
                        (fragment.binding as RegisterNewUserBinding?)?.errorView?.visibility = View.VISIBLE
                    }
                }
            }
            // The callback runs before dismiss(). Changing the order changes what the callback sees.
            10 -> (target as SignupSuccessBottomSheetFragment).apply { callback?.invoke(); dismiss() }
            // Same order as 10: callback first, then dismiss.
            11 -> (target as DeleteCartProductSheetFragment).apply { callback?.invoke(); dismiss() }
            12 -> (target as SpecialOfferSheetFragment).dismiss()
            // Unlike 10 and 11, this branch only invokes the callback and never calls dismiss().
            13 -> (target as SpecialPriceSheetFragment).callback?.invoke()
            14 -> (target as WriteNoteSheetFragment).dismiss()
            15 -> (target as SizeGuideSheetFragment).dismiss()
            16 -> (target as ProductOptionSheetFragment).dismiss()
            17 -> IconRoundCornerProgressBar.f(target as IconRoundCornerProgressBar, view)
            18 -> {
            }
            19 -> (target as BranchesSheetFragment).dismiss()
            // With no action set, the safe call makes this a no-op.
            20 -> (target as CallbackHolder).action?.invoke()
            21 -> {
                val holder = target as SearchInputHolder
                val input = holder.input
                // With no input view, nothing is cleared and clearSearch is not called. Otherwise,
                // the text is cleared first and the search state is reset after.
                if (input != null) {
                    input.text?.clear()
                    holder.clearSearch()
                }
            }
            22 -> (target as SearchHelper).reset()
            23 -> (target as PasswordFieldHolder).apply {
                textField?.let { field ->
                    val cursor = field.selectionEnd
                    // Toggles the field: a masked field becomes plain text, and any other state
                    // becomes masked.
                    if (field.transformationMethod is PasswordTransformationMethod) field.transformationMethod = null
                    else field.transformationMethod = PasswordTransformationMethod.getInstance()
                    if (cursor >= 0) field.setSelection(cursor)
                    // Runs only when the text field exists.
                    refresh()
                }
            }
            24 -> (target as SelectColorBottomSheetFragment).dismiss()
            // Resets the picker to the color parsed from the fixed hex string.
            25 -> (target as ColorPickerBinding).colorPicker.setInitialColor(ColorUtils.parseColor("#FFFFFF"))
            26 -> IntercomCarouselActivity.g(target as IntercomCarouselActivity, view)
            27 -> IntercomArticleSearchActivity.h(target as IntercomArticleSearchActivity, view)
            28 -> IntercomArticleSearchActivity.i(target as IntercomActivityArticleSearchBinding, view)
            else -> (target as DeleteAccountSheetFragment).apply { callback?.invoke(); dismiss() }
        }
    }
}
