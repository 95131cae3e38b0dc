/*
 * Turns a single View click into an action chosen by an integer code that is fixed when the
 * listener is built. Each branch of onClick casts the stored target and extra to the classes that
 * code expects. It then does one of three things: hands the extra to a callback on the target,
 * shows a sheet or map, or validates form input before calling a view model. Validation branches
 * report only the first failing check, as an ErrorAction through dispatchAction, and send nothing
 * in that case. No state is kept between clicks beyond the three immutable fields.
 */
package app.listeners

import actions.ErrorAction
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import sections.BrandViewHolder
import cart.CartProductHolder
import com.google.android.gms.maps.model.LatLng
import com.elmerio.domain.responseHandler.ApplicationError
import com.elmerio.features.authentication.login.LoginFragment
import com.elmerio.features.store.map.MapFragment
import com.elmerio.features.store.orderDetails.subControllers.OrderProductOptionsSheetFragment
import com.elmerio.features.store.productDetails.subControllers.DigitalProductDetailsSheetFragment
import com.elmerio.features.store.productDetails.subControllers.QuickOrderSheetFragment
import com.elmerio.features.store.productDetails.subControllers.customFields.CustomFieldsSheetFragment
import com.elmerio.features.store.productDetails.subControllers.giftingSystem.GiftingSystemSheetFragment
import com.elmerio.features.store.updateUserInfo.UpdateUserInfoFragment
import com.elmerio.features.store.wallet.WalletFragment
import com.elmerio.features.store.wallet.subControllers.WalletGiftCardBottomSheet
import com.elmerio.models.AuthModel
import com.elmerio.models.Brand
import com.elmerio.models.MapLocation
import com.elmerio.models.Product
import com.elmerio.models.ProductDetails
import com.elmerio.models.Wallet
import com.elmerio.views.MaintenanceView
import com.elmerio.views.widgets.ElmerioButtonView
import com.elmerio.views.widgets.ElmerioTextView
import databinding.GiftCardSheetBinding
import databinding.GiftingSheetBinding
import app.databinding.LoginViewBinding
import com.elmerio.R
import databinding.QuickOrderSheetBinding
import databinding.UpdateUserInfoBinding
import databinding.WalletBinding
import app.di.FileDownloader
import app.di.SettingsManager
import di.isValidDateFormat
import di.openUrl
import favorites.FavoriteHolder
import gifting.GiftingStep
import app.home.holders.AppInfoViewHolder
import productdetails.ProductItemHolder
import app.productdetails.SelectionState
import app.productdetails.ui.DescriptionViewHolder
import app.productdetails.ui.ProductDetailsFragment2
import app.productdetails2.ActionPanel
import app.productdetails2.SecondaryActionPanel
import app.product.SliderViewHolder
import tracking.TrackingBottomSheet
import transactions.WalletTransactionHolder
import wallet.GiftCardCallback

/**
 * Dispatches one click by `type`; `target` and `extra` are cast to the pair that branch expects, so a
 * mismatched pair throws ClassCastException on click, not at construction. Any type not listed,
 * including negative or above 28, falls to the cart branch.
 */
class ActionClickListener : View.OnClickListener {

    /**
     * Receiver and payload of the action. They are typed Any? only so one class can serve every
     * code. Branches 15 and 17 never read them. Every other branch casts target, and usually
     * extra, with a non-null cast, so a null where a class is expected throws on click.
     */
    val target: Any?
    val extra: Any?
    val type: Int
    /**
     * General form. The caller must pair type with exactly the target and extra classes that the
     * matching branch of onClick casts to.
     */
    constructor(type: Int, target: Any?, extra: Any?) {
        this.type = type
        this.target = target
        this.extra = extra
    }

    /**
     * Shortcut for branch 21. The function becomes target, the list becomes extra and type is
     * fixed to 21, so a click simply calls target(extra).
     */
    constructor(target: Function1<ArrayList<*>, Unit>, extra:  ArrayList<*>){
        this.target = target
        this.extra = extra
        this.type = 21
    }

    /**
     * The clicked view argument is never read. Every branch works only from target and extra.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // Branch 0 toggles a picker row. A check icon that is not GONE marks the row as
                // already selected, so the click reports null to clear it. Otherwise it reports
                // the product to select it.
                val item = target as ProductPickerHolder
                val p = extra as Product
                if (item.binding.checkIcon.visibility != View.GONE) {
                    item.onProductSelected?.invoke(null)
                } else {
                    item.onProductSelected?.invoke(p)
                }
            }
            1 -> {
                val item = target as AppInfoViewHolder
                // The tax certificate is read through a chain of nullable settings links. If any
                // link is null the callback still fires, with an empty string.
                item.onTaxClick?.invoke(
                    (extra as SettingsManager).settingsModel?.store?.settings?.tax?.certificate ?: ""
                )
            }
            2 -> {
                val item = target as AppInfoViewHolder
                val text = extra as String
                item.onCertificateClick?.invoke(text)
            }
            3 -> {
                val item = target as TrackingBottomSheet
                val link = extra as String
                item.onTrackingClick?.invoke(link)
            }
            4 -> {
                val item = target as OrderProductOptionsSheetFragment
                // The position may be null. The map is then shown with no arguments, so only a
                // non-null LatLng gets the read-only, full-screen setup with a title.
                val position = extra as LatLng?
                val fragment = MapFragment()
                if (position != null) {
                    // The title joins two common element strings with one space. For example,
                    // elements Show and Location give the title Show Location.
                    fragment.arguments = bundleOf(
                        "location_details" to MapLocation(position.latitude, position.longitude, "", false),
                        "is_read_only" to true,
                        "title" to "${item.settingsManager.common.elements["show"]} ${item.settingsManager.common.elements["location"]}",
                        "is_full_screen" to true
                    )
                }
                // The map is attached to the options sheet's parent fragment manager, not the
                // sheet's own child manager.
                fragment.show(item.parentFragmentManager, "MapFragment")
            }
            5 -> {
                val fragment = target as UpdateUserInfoFragment
                val binding = extra as UpdateUserInfoBinding

                // Only the input matching the current auth type is checked. A Mobile user with an
                // invalid number, or an Email user with an invalid address, gets the localized
                // error and no verification request is made.
                when {
                    fragment.authModel.authType == AuthModel.TabType.Mobile && !binding.phoneNumberView.phoneInput.isValidNumber() -> {
                        fragment.dispatchAction(
                            ErrorAction(
                                ApplicationError(fragment.languageWords.mobileApp.strings["incorrect_mobile"] as String?)
                            )
                        )
                    }
                    fragment.authModel.authType == AuthModel.TabType.Email && !binding.emailView.isValidEmail() -> {
                        fragment.dispatchAction(
                            ErrorAction(
                                ApplicationError(fragment.languageWords.mobileApp.strings["incorrect_email"] as String?)
                            )
                        )
                    }
                    else -> {
                        // authModel is replaced with the active input view's data before viewModel
                        // reads it back, so verifyAccount receives the newly entered value rather
                        // than the old model.
                        fragment.authModel = if (fragment.authModel.authType == AuthModel.TabType.Mobile) binding.phoneNumberView.data else binding.emailView.data
                        val viewModel = fragment.viewModel
                        val data = fragment.authModel

                        viewModel.verifyAccount(data)
                    }
                }
            }
            6 -> {
                val fragment = target as WalletFragment
                val binding = extra as WalletBinding

                // The redeem handler is a GiftCardCallback built from the wallet fragment and its
                // binding. The sheet is shown through the wallet fragment's child fragment
                // manager.
                val bottomSheet = WalletGiftCardBottomSheet()
                bottomSheet.onGiftCardRedeemed = GiftCardCallback(fragment, binding)
                bottomSheet.show(fragment.childFragmentManager, "WalletGiftCardBottomSheet")
            }
            7 -> {
                val holder = target as WalletTransactionHolder
                val transaction = extra as Wallet.WalletTransactionData
                holder.onTransactionClick?.invoke(transaction)
            }
            8 -> {
                val binding = target as GiftCardSheetBinding
                val fragment = extra as WalletGiftCardBottomSheet
                // Only the PIN is trimmed; the card number is used exactly as typed. The card
                // number is checked first, so when both fields are empty only the code error
                // appears.
                val pin = binding.pinInput.text.toString().trim()
                val cardNumber = binding.cardNumberInput.text.toString()

                when {
                    cardNumber.isEmpty() -> fragment.dispatchAction(
                        ErrorAction(
                            ApplicationError(fragment.languageWords.pages.gift["code_error"] as String?)
                        )
                    )
                    pin.isEmpty() -> fragment.dispatchAction(
                        ErrorAction(
                            ApplicationError(fragment.languageWords.pages.gift["pin_error"] as String?)
                        )
                    )
                    else -> {
                        val viewModel = fragment.viewModel
                        viewModel.redeemGiftCard(cardNumber = cardNumber, pin = pin)
                    }
                }
            }
            9 -> {
                // Branch 9 ignores extra and pops one destination off the navigation back stack.
                val nav = target as NavController
                nav.navigateUp()
            }
            10 -> {
                val holder = target as FavoriteHolder
                // The holder's callback receives the wrapped product, not the Favorite itself.
                val favorite = extra as Product.Favorite
                holder.onProductClick?.invoke(favorite.product)
            }
            11 -> {
                val holder = target as SelectionState
                val item = extra as ProductDetails.ServicesBlocks.Installment
                holder.onInstallmentClick?.invoke(item)
            }
            12 -> {
                val holder = target as ProductItemHolder
                val product = extra as Product
                holder.onProductClick?.invoke(product)
            }
            13 -> {
                val holder = target as SliderViewHolder
                val item = extra as ProductDetails.Image
                // A missing video URL is passed as an empty string, and the call is always tagged
                // ImageType.Video.
                holder.videoClickListener?.invoke(item.videoUrl ?: "", ProductDetails.ImageType.Video)
            }
            14 -> {
                val holder = target as BrandViewHolder
                val brand = extra as Brand
                holder.brandCallback?.invoke(brand)
            }
            15 -> {
                // No action is bound to this click
            }
            16 -> {
                // The casts to typed lists here and in branch 18 check only the ArrayList class at
                // runtime, because generic element types are erased.
                val holder = target as DescriptionViewHolder
                val metaData = extra as ArrayList<ProductDetails.MetaDataItem>
                holder.onChange?.invoke(metaData)
            }
            17 -> {
                // No action is bound to this click
            }
            18 -> {
                val fragment = target as ProductDetailsFragment2
                val metaData = extra as ArrayList<ProductDetails.MetaDataItem>
                fragment.detailsSectionSecondaryCallback?.invoke(metaData)
            }
            19 -> {
                val item = target as ProductDetails
                val panel = extra as ActionPanel
                // Elvis binds tighter than the comparison, so null comments count as zero. Five
                // comments call onShowAll; three, zero or null call onCollapse.
                if (item.comments?.size ?: 0 > 3)
                    panel.onShowAll?.invoke()
                else
                    panel.onCollapse?.invoke()
            }
            20 -> {
                // Same more-than-three rule as branch 19, applied to the secondary panel's
                // callbacks.
                val item = target as ProductDetails
                val panel = extra as SecondaryActionPanel
                if (item.comments?.size ?: 0 > 3)
                    panel.onShowAll?.invoke()
                else
                    panel.onCollapse?.invoke()
            }
            21 -> {
                val item = target as Function1<ArrayList<*>, Unit>
                val list = extra as ArrayList<*>
                item.invoke(list)
            }
            22 -> {
                val item = target as DigitalProductDetailsSheetFragment
                val list = extra as ArrayList<*>
                // Forwards the list to the sheet's availability callback. A null callback makes
                // the click do nothing.
                item.onAvailabilityClick?.invoke(list)
            }
            23 -> {
                val item = target as QuickOrderSheetBinding
                val fragment = extra as QuickOrderSheetFragment

                var errorMessage: String? = null

                // The first failing check alone sets errorMessage, in this order: the terms box,
                // then email (only when settings require it), then phone, then a non-empty
                // message. For example, unchecked terms plus a bad phone shows only the terms
                // text.
                when {
                    !item.termsCheckBox.isChecked ->
                        errorMessage = fragment.getString(R.string.accept_terms)

                    !item.emailView.isValidEmail() && fragment.settingsManager.isEmailRequired() -> errorMessage = fragment.languageWords.mobileApp.strings["incorrect_email"] as String?

                    !item.phoneNumberView.phoneInput.isValidNumber() -> errorMessage = fragment.languageWords.mobileApp.strings["incorrect_mobile"] as String?

                    item.messageInput.text.isNullOrEmpty() -> errorMessage =
                        fragment.languageWords.common.messages["required_fields"] as String?
                }

                if (errorMessage != null)
                    fragment.dispatchAction(ErrorAction(ApplicationError(errorMessage)))
                else {
                    // Submission reads the fields from fragment.binding, not from the binding
                    // passed as target. Nothing is sent if that binding is null.
                    fragment.binding?.let { binding ->
                        val viewModel = fragment.viewModel
                        // productId.value is cast to a non-null Long, so an unset id or a value of
                        // another type throws here.
                        val productNumericId = fragment.productId.value as Long
                        val message = binding.messageInput.text.toString()
                        val email = binding.emailView.data.email

                        // The phone view supplies both the ISO country code and the full number,
                        // which is sent as the contact number.
                        val data = binding.phoneNumberView

                        viewModel.submitQuickOrder(
                            countryCode = data.countryIso,
                            contactNumber = data.fullMobileNo,
                            productNumericId = productNumericId,
                            email = email,
                            message = message
                        )
                    }
                }
            }
            24 -> {
                val holder = target as ElmerioTextView
                val url = extra as String
                // Branch 24 opens the URL using the text view's context through the openUrl
                // extension.
                holder.context.openUrl(url)
            }
            25 -> {
                val fragment = target as CustomFieldsSheetFragment
                val item = extra as String
                // The field name is stored on the fragment first, so it is already set when the
                // storage permission request is launched.
                fragment.selectedFieldName = item
                fragment.permissionLauncher.launch(FileDownloader.storagePermissions)
            }
            26 -> {
                val fragment = target as LoginFragment
                val binding = extra as LoginViewBinding

                // The error view is shown when the input for the active mode is invalid. Phone
                // validity counts only in phone mode and email validity only in email mode.
                // Otherwise the error view is hidden.
                if((!fragment.isPhoneValid && !fragment.isEmailMode) || (!fragment.isEmailValid && fragment.isEmailMode)){
                    fragment.binding?.errorView?.visibility = View.VISIBLE
                } else {
                    fragment.binding?.errorView?.visibility = View.GONE

                    // Login goes ahead when the terms box is GONE, or when it is VISIBLE and
                    // checked. A visible unchecked box gives the accept-terms error, and so does
                    // an INVISIBLE box, since it matches neither case.
                    if ((binding.cbTermsAndCondition.visibility == View.VISIBLE && binding.cbTermsAndCondition.isChecked) || binding.cbTermsAndCondition.visibility == View.GONE) {
                        val viewModel = fragment.viewModel
                        // The login model comes from whichever input view matches the current
                        // mode.
                        val model = if (fragment.isEmailMode) binding.emailView.data else binding.phoneView.data

                        viewModel.login(model)
                    } else
                        fragment.dispatchAction(ErrorAction(ApplicationError(fragment.getString(R.string.accept_terms))))
                }
            }
            27 -> {
                val sheetBinding = target as GiftingSheetBinding
                val fragment = extra as GiftingSystemSheetFragment

                // The gifting sheet works in two steps, keyed on the stepper's motion state. On
                // step two the receiver form is validated and the gift is sent. In any other state
                // the gift item is validated and the sheet advances to step two.
                if(sheetBinding.stepperMotionLayout.currentState == R.id.gift_stepper_step_two) {
                    var errorMessage: String? = null

                    fragment.binding?.let { binding ->
                        val receiver = binding.receiver
                        // An empty gift message falls back to defaultGiftMessage.
                        val message = if (binding.giftItem.giftMessageInput.text?.isEmpty() == true) fragment.defaultGiftMessage else binding.giftItem.giftMessageInput.text.toString()
                        val senderName = receiver.senderNameInput.text.toString()
                        val receiverName = receiver.receiverNameInput.text.toString()
                        val phoneView = receiver.etReceiverPhoneNumber
                        val date = receiver.deliveryDateView.date
                        val quantity = binding.giftItem.quantityView.quantity

                        // Checks run in order: sender name, receiver name, receiver phone, then
                        // date. The date passes when scheduling is unchecked and the date is
                        // blank, or when it matches the given pattern. Any other date gives the
                        // incorrect-date error.
                        when {
                            (senderName.trim().isEmpty()) -> errorMessage =
                                fragment.settingsManager.blocks.buyAsGift["incorrect_sender_name"] as String?

                            (receiverName.trim().isEmpty()) -> errorMessage =
                                fragment.settingsManager.blocks.buyAsGift["incorrect_receiver_name"] as String?

                            (!phoneView.phoneInput.isValidNumber()) -> errorMessage =
                                fragment.settingsManager.mobileApp.strings["incorrect_mobile"] as String?

                            (!receiver.scheduleCheckBox.isChecked && date.trim().isEmpty()) || date.isValidDateFormat(
                                "YYYY-MM-dd hh:mm a"
                            ) -> errorMessage = null

                            else -> errorMessage =
                                fragment.settingsManager.blocks.buyAsGift["incorrect_date"] as String?
                        }

                        if (errorMessage != null)
                            fragment.dispatchAction(ErrorAction(ApplicationError(errorMessage!!)))
                        else {
                            val viewModel = fragment.viewModel
                            val productId = fragment.productDetails.id
                            val receiverCountryCode = phoneView.countryIso
                            val receiverMobileNo = phoneView.fullMobileNo
                            // The delivery time is lowercased before sending, so a value ending in
                            // PM is sent ending in pm.
                            val deliverAt = date.lowercase()

                            // The selected image value is sent as the gift image URL. Step one
                            // rejects an empty selection before step two can be reached.
                            val imageUrl = fragment.selectedValue

                            viewModel.sendGift(
                                productId = productId,
                                message = message,
                                senderName = senderName,
                                receiverName = receiverName,
                                countryCode = receiverCountryCode,
                                mobile = receiverMobileNo,
                                quantity = quantity,
                                deliverAt = deliverAt,
                                imageUrl = imageUrl
                            )
                        }
                    }
                } else {
                    fragment.binding?.let { binding ->
                        val data = binding.giftItem
                        val text = data.giftMessageInput.text
                        // Step one needs a non-blank message, after the default fallback is
                        // applied, and then a selected image. The message error wins when both
                        // checks fail.
                        val error = when {
                            (if (text?.isEmpty() == true) fragment.defaultGiftMessage else data.giftMessageInput.text.toString()).trim().isEmpty() -> fragment.settingsManager.blocks.buyAsGift["incorrect_gift_text"] as String?
                            fragment.selectedValue.isEmpty() -> (fragment.settingsManager.blocks.buyAsGift["select_image_for_your_gift"] as String?)
                            else -> null
                        }

                        if(error != null){
                            fragment.dispatchAction(ErrorAction(ApplicationError(error)))
                        } else {
                            // On success three views move together. The main layout goes to the
                            // receiver scene and the stepper motion state goes to step two, which
                            // the next click checks. The stepper view also moves to STEP_2.
                            binding.motionLayout.transitionToState(R.id.gift_receiver_scene)
                            binding.stepperMotionLayout.transitionToState(R.id.gift_stepper_step_two)
                            binding.stepperView.moveTo(GiftingStep.STEP_2)
                        }
                    }
                }
            }
            28 -> {
                    val maintenanceView = target as MaintenanceView
                    val button = extra as ElmerioButtonView
                    // Nothing is opened when the app data has no base URL.
                    maintenanceView.appData.baseURL?.let { url ->
                        button.context.openUrl(url)
                    }
                }
            else -> {
                // Fallback for every unlisted type. The product is converted to ProductDetails
                // before it reaches the holder's callback.
                val holder = target as CartProductHolder
                val product = extra as Product
                holder.onProductClick?.invoke(product.convertProductModelToProductDetails())
            }
        }
    }
}
