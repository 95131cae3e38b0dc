package app.listeners

import actions.ErrorAction
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.u_2
import sections.BrandViewHolder
import cart.CartProductHolder
import com.google.android.gms.maps.model.LatLng
import com.elmerio.domain.responseHandler.ApplicationError
import com.elmerio.features.authentication.login.LoginFragment
import com.elmerio.features.authentication.login.LoginViewModel
import com.elmerio.features.authentication.verification.VerificationViewModel
import com.elmerio.features.store.map.MapFragment
import com.elmerio.features.store.orderDetails.subControllers.OrderProductOptionsSheetFragment
import com.elmerio.features.store.productDetails.ProductDetailsViewModel
import com.elmerio.features.store.productDetails.subControllers.DigitalProductDetailsSheetFragment
import com.elmerio.features.store.productDetails.subControllers.QuickOrderSheetFragment
import com.elmerio.features.store.productDetails.subControllers.customFields.CustomFieldsSheetFragment
import com.elmerio.features.store.productDetails.subControllers.giftingSystem.GiftingSystemSheetFragment
import com.elmerio.features.store.productDetails.subControllers.giftingSystem.GiftingSystemViewModel
import com.elmerio.features.store.updateUserInfo.UpdateUserInfoFragment
import com.elmerio.features.store.wallet.WalletFragment
import com.elmerio.features.store.wallet.WalletViewModel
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
import databinding.QuickOrderSheetBinding
import databinding.UpdateUserInfoBinding
import databinding.WalletBinding
import app.di.FileDownloader
import app.di.SettingsManager
import di.isValidDateFormat
import di.openUrl
import utils.switchState as transitionToScene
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
 * Dispatches one click by `type`; `it` and `extra` are cast to the pair that branch expects, so a
 * mismatched pair throws ClassCastException on click, not at construction. Any type not listed,
 * including negative or above 28, falls to the cart branch.
 */
class ActionClickListener : View.OnClickListener {

    val it: Any?
    val extra: Any?
    val type: Int
    constructor(type: Int, it: Any?, extra: Any?) {
        this.type = type
        this.it = it
        this.extra = extra
    }

    constructor(it: Function1<ArrayList<*>, Unit>, extra:  ArrayList<*>){
        this.it = it
        this.extra = extra
        // This constructor always routes to branch 21, so the function and its list argument are
        // paired by construction.
        this.type = 21
    }

    override fun onClick(it: View?) {
        when (type) {
            0 -> {
                val item = this.it as ProductPickerHolder
                val p = extra as Product
                // Toggles selection. If the check icon is showing (visible or invisible, anything
                // but GONE), the click clears the selection by passing null; otherwise it selects
                // this product.
                if (item.binding.checkIcon.visibility != View.GONE) {
                    item.onProductSelected?.invoke(null)
                } else {
                    item.onProductSelected?.invoke(p)
                }
            }
            1 -> {
                val item = this.it as AppInfoViewHolder
                // If the settings, store, tax or certificate is null, the callback receives an
                // empty string rather than null.
                item.onTaxClick?.invoke(
                    (extra as SettingsManager).settingsModel?.store?.settings?.tax?.certificate ?: ""
                )
            }
            2 -> {
                val item = this.it as AppInfoViewHolder
                val edition = extra as String
                item.onCertificateClick?.invoke(edition)
            }
            3 -> {
                val item = this.it as TrackingBottomSheet
                val edition = extra as String
                item.onTrackingClick?.invoke(edition)
            }
            4 -> {
                val item = this.it as OrderProductOptionsSheetFragment
                val position = extra as LatLng?
                val fragment = MapFragment()
                // With no position, the map sheet opens without arguments, so there is no
                // location, read-only flag or title.
                if (position != null) {
                    // A missing "show" or "location" key appears as the text "null" in the title,
                    // because a string template renders a null map value that way.
                    fragment.arguments = bundleOf(
                        "location_details" to MapLocation(position.latitude, position.longitude, "", false),
                        "is_read_only" to true,
                        "title" to "${item.settingsManager.common.elements["show"]} ${item.settingsManager.common.elements["location"]}",
                        "is_full_screen" to true
                    )
                }
                fragment.show(item.parentFragmentManager, "MapFragment")
            }
            5 -> {
                val f = this.it as UpdateUserInfoFragment
                val b = extra as UpdateUserInfoBinding

                when {
                    // Each check runs only for its own auth type, so one valid field is enough to
                    // continue.
                    f.authModel.authType == AuthModel.TabType.Mobile && !b.phoneNumberView.phoneInput.isValidNumber() -> {
                        f.dispatchAction(
                            ErrorAction(
                                ApplicationError(f.languageWords.mobileApp.strings["incorrect_mobile"] as String?)
                            )
                        )
                    }
                    f.authModel.authType == AuthModel.TabType.Email && !b.emailView.isValidEmail() -> {
                        f.dispatchAction(
                            ErrorAction(
                                ApplicationError(f.languageWords.mobileApp.strings["incorrect_email"] as String?)
                            )
                        )
                    }
                    else -> {
                        // Any auth type other than Mobile takes the email view's data. The entered
                        // data replaces authModel before the code is requested.
                        f.authModel = if (f.authModel.authType == AuthModel.TabType.Mobile) b.phoneNumberView.data else b.emailView.data
                        val v = f.viewModel as VerificationViewModel
                        val data = f.authModel

                        v.verifyAccount(data)
                    }
                }
            }
            6 -> {
                val f = this.it as WalletFragment
                val b = extra as WalletBinding

                val bottomSheet = WalletGiftCardBottomSheet()
                // The callback holds the fragment and its binding. The sheet is shown in the child
                // fragment manager, so it belongs to this fragment.
                bottomSheet.onGiftCardRedeemed = GiftCardCallback(f, b)
                bottomSheet.show(f.childFragmentManager, "WalletGiftCardBottomSheet")
            }
            7 -> {
                val holder = this.it as WalletTransactionHolder
                val l = extra as Wallet.WalletTransactionData
                holder.onTransactionClick?.invoke(l)
            }
            8 -> {
                val b = this.it as GiftCardSheetBinding
                val f = extra as WalletGiftCardBottomSheet
                val code = b.pinInput.text.toString().trim()
                val zeroBalance = b.cardNumberInput.text.toString()

                when {
                    // The card number is checked before the pin. The pin is trimmed and the card
                    // number is not, so a card number of only spaces passes this check.
                    zeroBalance.isEmpty() -> f.dispatchAction(
                        ErrorAction(
                            ApplicationError(f.languageWords.pages.gift["code_error"] as String?)
                        )
                    )
                    code.isEmpty() -> f.dispatchAction(
                        ErrorAction(
                            ApplicationError(f.languageWords.pages.gift["pin_error"] as String?)
                        )
                    )
                    else -> {
                        val v = f.viewModel as WalletViewModel
                        v.redeemGiftCard(cardNumber = zeroBalance, pin = code)
                    }
                }
            }
            9 -> {
                val nav = this.it as u_2
                nav.h()
                nav.q()
            }
            10 -> {
                val holder = this.it as FavoriteHolder
                val l = extra as Product.Favorite
                holder.onProductClick?.invoke(l.product)
            }
            11 -> {
                val holder = this.it as SelectionState
                val item = extra as ProductDetails.ServicesBlocks.Installment
                holder.onInstallmentClick?.invoke(item)
            }
            12 -> {
                val holder = this.it as ProductItemHolder
                val product = extra as Product
                holder.onProductClick?.invoke(product)
            }
            13 -> {
                val holder = this.it as SliderViewHolder
                val item = extra as ProductDetails.Image
                holder.videoClickListener?.invoke(item.videoUrl ?: "", ProductDetails.ImageType.Video)
            }
            14 -> {
                val holder = this.it as BrandViewHolder
                val brand = extra as Brand
                holder.brandCallback?.invoke(brand)
            }
            15 -> {
                // No action is bound to this click
            }
            16 -> {
                val holder = this.it as DescriptionViewHolder
                // Unchecked cast. Only ArrayList is verified at runtime, not its element type.
                val r = extra as ArrayList<ProductDetails.MetaDataItem>
                holder.onChange?.invoke(r)
            }
            17 -> {
                // No action is bound to this click
            }
            18 -> {
                val f = this.it as ProductDetailsFragment2
                val r = extra as ArrayList<ProductDetails.MetaDataItem>
                f.detailsSectionSecondaryCallback?.invoke(r)
            }
            19 -> {
                val item = this.it as ProductDetails
                val view = extra as ActionPanel
                // Elvis binds tighter than >, so this reads (size ?: 0) > 3. Null or 3 comments
                // collapse; 4 or more show all.
                if (item.comments?.size ?: 0 > 3)
                    view.onShowAll?.invoke()
                else
                    view.onCollapse?.invoke()
            }
            20 -> {
                val item = this.it as ProductDetails
                val view = extra as SecondaryActionPanel
                if (item.comments?.size ?: 0 > 3)
                    view.onShowAll?.invoke()
                else
                    view.onCollapse?.invoke()
            }
            21 -> {
                // Generic type arguments are erased, so this cast only checks that the value is a
                // Function1. The list's element types are never checked.
                val item = this.it as Function1<ArrayList<*>, Unit>
                val extra = extra as ArrayList<*>
                item.invoke(extra)
            }
            22 -> {
                val item = this.it as DigitalProductDetailsSheetFragment
                val extra = extra as ArrayList<*>
                item.onAvailabilityClick?.invoke(extra)
            }
            23 -> {
                val item = this.it as QuickOrderSheetBinding
                val f = extra as QuickOrderSheetFragment

                var errorMessage: String? = null

                // Only the first failing check sets a message, in this order: terms, email, phone,
                // message. An invalid email is accepted when the settings do not require one.
                when {
                    !item.termsCheckBox.isChecked ->
                        errorMessage = f.getString(2132017976)

                    !item.emailView.isValidEmail() && f.settingsManager.isEmailRequired() -> errorMessage = f.languageWords.mobileApp.strings["incorrect_email"] as String?

                    !item.phoneNumberView.phoneInput.isValidNumber() -> errorMessage = f.languageWords.mobileApp.strings["incorrect_mobile"] as String?

                    item.messageInput.text.isNullOrEmpty() -> errorMessage =
                        f.languageWords.common.messages["required_fields"] as String?
                }

                if (errorMessage != null)
                    f.dispatchAction(ErrorAction(ApplicationError(errorMessage)))
                else {
                    // If the binding is already null, the click does nothing and no error is
                    // shown.
                    f.binding?.let { b ->
                        val v = f.viewModel as ProductDetailsViewModel
                        val productNumericId = f.productDetails.value as Long
                        val message = b.messageInput.text.toString()
                        val email = b.emailView.data.email

                        val data = b.phoneNumberView

                        v.submitQuickOrder(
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
                val holder = this.it as ElmerioTextView
                val extra = extra as String
                holder.context.openUrl(extra)
            }
            25 -> {
                val f = this.it as CustomFieldsSheetFragment
                val item = extra as String
                f.selectedFieldName = item
                f.permissionLauncher.launch(FileDownloader.storagePermissions)
            }
            26 -> {
                val f = this.it as LoginFragment
                val b = extra as LoginViewBinding

                // The error view follows only the active mode: phone validity in phone mode, email
                // validity in email mode. The other field's state is ignored.
                if((!f.isPhoneValid && !f.isEmailMode) || (!f.isEmailValid && f.isEmailMode)){
                    f.binding?.errorView?.visibility = View.VISIBLE
                } else {
                    f.binding?.errorView?.visibility = View.GONE

                    // A hidden terms checkbox counts as accepted. A visible one must be checked
                    // before login is requested.
                    if ((b.cbTermsAndCondition.visibility == View.VISIBLE && b.cbTermsAndCondition.isChecked) || b.cbTermsAndCondition.visibility == View.GONE) {
                        val v = f.viewModel as LoginViewModel
                        val model = if (f.isEmailMode) b.emailView.data else b.phoneView.data

                        v.login(model)
                    } else
                        f.dispatchAction(ErrorAction(ApplicationError(f.getString(2132017976))))
                }
            }
            27 -> {
                val b = this.it as GiftingSheetBinding
                val f = extra as GiftingSystemSheetFragment

                // 2131363629 is the stepper's second step state
                if(b.stepperMotionLayout.currentState == 2131363629) {
                    var errorMessage: String? = null

                    f.binding?.let { b ->
                        val transactionData = b.receiver
                        // An empty message falls back to defaultGiftMessage. A whitespace-only
                        // message is sent as typed.
                        val caption = if (b.giftItem.giftMessageInput.text?.isEmpty() == true) f.defaultGiftMessage else b.giftItem.giftMessageInput.text.toString()
                        val senderName = transactionData.senderNameInput.text.toString()
                        val receiverName = transactionData.receiverNameInput.text.toString()
                        val model = transactionData.etReceiverPhoneNumber
                        val date = transactionData.deliveryDateView.date
                        val quantity = b.giftItem.quantityView.quantity

                        when {
                            (senderName.trim().isEmpty()) -> errorMessage =
                                f.settingsManager.blocks.buyAsGift["incorrect_sender_name"] as String?

                            (receiverName.trim().isEmpty()) -> errorMessage =
                                f.settingsManager.blocks.buyAsGift["incorrect_receiver_name"] as String?

                            (!model.phoneInput.isValidNumber()) -> errorMessage =
                                f.settingsManager.mobileApp.strings["incorrect_mobile"] as String?

                            (!transactionData.scheduleCheckBox.isChecked && date.trim().isEmpty()) || date.isValidDateFormat(
                                "YYYY-MM-dd hh:mm a"
                            ) -> errorMessage = null

                            else -> errorMessage =
                                f.settingsManager.blocks.buyAsGift["incorrect_date"] as String?
                        }

                        if (errorMessage != null)
                            f.dispatchAction(ErrorAction(ApplicationError(errorMessage!!)))
                        else {
                            val v = f.viewModel as GiftingSystemViewModel
                            val productId = f.productDetails.id
                            val receiverCountryCode = model.countryIso
                            val receiverMobileNo = model.fullMobileNo
                            // The AM/PM marker is sent in lower case, so "PM" becomes "pm"; the
                            // digits are unchanged.
                            val deliverAt = date.lowercase()

                            val image = f.selectedValue

                            v.sendGift(
                                productId = productId,
                                message = caption,
                                senderName = senderName,
                                receiverName = receiverName,
                                countryCode = receiverCountryCode,
                                mobile = receiverMobileNo,
                                quantity = quantity,
                                deliverAt = deliverAt,
                                imageUrl = image
                            )
                        }
                    }
                } else {
                    f.binding?.let { b ->
                        val data = b.giftItem
                        val text = data.giftMessageInput.text
                        val error = when {
                            (if (text?.isEmpty() == true) f.defaultGiftMessage else data.giftMessageInput.text.toString()).trim().isEmpty() -> f.settingsManager.blocks.buyAsGift["incorrect_gift_text"] as String?
                            f.selectedValue.isEmpty() -> (f.settingsManager.blocks.buyAsGift["select_image_for_your_gift"] as String?)
                            else -> null
                        }

                        if(error != null){
                            f.dispatchAction(ErrorAction(ApplicationError(error)))
                        } else {
                            b.motionLayout.transitionToScene(2131363628)
                            b.stepperMotionLayout.transitionToScene(2131363629)
                            b.stepperView.moveTo(GiftingStep.STEP_2)
                        }
                    }
                }
            }
            28 -> {
                    val f = this.it as MaintenanceView
                    val b = extra as ElmerioButtonView
                    // With a null base URL, the click does nothing.
                    f.appData.baseURL?.let { url ->
                        b.context.openUrl(url)
                    }
                }
            else -> {
                val holder = this.it as CartProductHolder
                val product = extra as Product
                // The cart callback takes ProductDetails, so the product is converted on each
                // click.
                holder.onProductClick?.invoke(product.convertProductModelToProductDetails())
            }
        }
    }
}
