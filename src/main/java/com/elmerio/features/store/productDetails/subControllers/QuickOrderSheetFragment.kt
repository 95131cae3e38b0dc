/*
 * Bottom sheet for placing a quick order on a product, sharing ProductDetailsViewModel with its
 * parent fragment. Labels come from the injected languageWords, and button and title texts come
 * from the store's quick-order settings in settingsManager. handleAction reacts to actions by
 * switching the apply button's loading state or by calling onOrderPlaced with true. createBinding
 * puts languageWords on the binding, so injection has to be complete before the view is inflated.
 */
package com.elmerio.features.store.productDetails.subControllers

import app.callbacks.DispatchLambda
import app.listeners.ActionClickListener
import app.ui.callbacks.ClickDispatcher
import app.ui.callbacks.ProductIdLambda
import actions.ButtonStateAction
import databinding.QuickOrderSheetBinding
import actions.OrderPlacedAction
import app.di.FontUtils
import app.di.SettingFlow
import app.di.ViewUtils
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.elmerio.R
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.productDetails.ProductDetailsViewModel
import com.elmerio.models.LanguageWords
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class QuickOrderSheetFragment :
    Hilt_QuickOrderSheetFragment<QuickOrderSheetBinding, ProductDetailsViewModel>() {

    /**
     * Scoped to requireParentFragment(), so the sheet must be shown as a child fragment; it then
     * shares the parent's view model instance and its state.
     */
    override val viewModel by viewModels<ProductDetailsViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Set by the caller; while it is null, an OrderPlacedAction gets only the base class handling.
     */
    var onOrderPlaced: DispatchLambda? = null
    val productId = lazy(ProductIdLambda(this, 0))
    /* Initializations */


    @Inject
    lateinit var languageWords: LanguageWords
    @Inject
    lateinit var settingsManager: SettingFlow


    override fun handleAction(action: Any) {
        // The base handling runs first for every action, then the cases below.
        super.handleAction(action)
        when (action) {
            is ButtonStateAction -> binding?.applyNowBtn?.setLoading(action.isLoading, true)
            is OrderPlacedAction -> {
                onOrderPlaced?.invoke(true)
            }
            else -> {}
        }
    }

    /* Init */

    override fun initViews() {
        binding?.apply {
            tvUsername.text = languageWords.pages.products["your_name"] as CharSequence?
            otpMobileNumberTv.text = languageWords.pages.checkout["email"] as CharSequence?
            tvMobile.text = languageWords.pages.checkout["mobile"] as CharSequence?
            applyNowBtn.setText(settingsManager.appData?.store?.settings?.quickOrder?.buttonAlertPlaceholder ?: "")
            FontUtils.apply(tvUsername)
            FontUtils.apply(tvMobile)
            // The currency button shows a fixed drawable tinted with the app's primary color.
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.currency_saudi)
            currency.setButtonDrawable(drawable)
            currency.buttonTintList = ColorStateList.valueOf(ViewUtils.primaryColor())
            emailView.setHint("your@email.com" + if (settingsManager.storeSupportsCurrencies()) {
                (languageWords.common.elements as HashMap<*, *>)["optional"] as String?
            } else
                "")

            // This replaces the text set a few lines above, so buttonPlaceholder is what shows;
            // when it is unset, the button is blank.
            applyNowBtn.setText(settingsManager.appData?.store?.settings?.quickOrder?.buttonPlaceholder ?: "")
            // Gives the inner input fields the fixed ids R.id.etEmail and R.id.phoneInput, so code
            // that looks them up by those ids finds them.
            emailView.inputLayout.editText?.id = R.id.etEmail
            phoneNumberView.phoneInput.inputField.id = R.id.phoneInput
            applyNowBtn.setOnClickListener(ActionClickListener(23, this, this@QuickOrderSheetFragment))
            backBtn.setOnClickListener(ClickDispatcher(this@QuickOrderSheetFragment, 1))

            // The sheet title is empty when the store sets no quick-order title.
            createAccount.text = settingsManager.appData?.store?.settings?.quickOrder?.title
                ?: ""

            verifyNumber.setOnClickListener {
                // Without a navigation controller, or a screen in its graph for the link, the tap
                // does nothing.
                if (hasNavigationController())
                    runCatching { findNavController().navigate(AppDeepLinks.amountCalculations) }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): QuickOrderSheetBinding{
        val binding = QuickOrderSheetBinding.inflate(inflater, container, false)
        // Sets the trad variable on the binding to languageWords, which is why languageWords must
        // already be injected when createBinding runs.
        binding.trad = languageWords
        return binding
    }


}
