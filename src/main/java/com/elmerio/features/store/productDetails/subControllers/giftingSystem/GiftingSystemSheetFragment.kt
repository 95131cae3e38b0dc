/*
 * Runs a two-step gift form. initViews reads the product, labels every view from the buy-as-gift
 * words and shows the gift step first. The stepper's change switches to the receiver step, and the
 * next button's ActionClickListener handles the rest. The chosen gift is passed as a GiftState to
 * updateState, which mirrors it into selectedValue, the clear button and the image. The sheet
 * closes once the view model's state turns non-null, which sendGift sets from its result. Errors
 * that arrive as ApplicationError are rewrapped as ErrorAction.
 */
package com.elmerio.features.store.productDetails.subControllers.giftingSystem

import actions.ErrorAction
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.callbacks.DispatchLambda
import app.listeners.ActionClickListener
import app.ui.callbacks.ClickDispatcher
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.domain.responseHandler.ApplicationError
import com.elmerio.features.store.productDetails.subControllers.giftingSystem.subControllers.SelectGiftMessagesSheetFragment
import com.elmerio.models.ProductDetails
import databinding.GiftingSheetBinding
import extensions.loadImage
import gifting.GiftState
import giftingviews.GiftContainer
import kotlinx.coroutines.launch

/**
 * The sheet where the product of its "product_details" is sent as a gift: first the gift (the product's picture, chosen
 * until cleared) and its message, typed or picked from the ready ones, then its receiver; the gift sent closes it.
 */
class GiftingSystemSheetFragment : BaseBottomSheetFragment<GiftingSheetBinding, GiftingSystemViewModel>() {
    override val viewModel: GiftingSystemViewModel by viewModels()

    /**
     * Stays empty while no gift is chosen; otherwise it holds the gift's text form, written by
     * updateState.
     */
    var selectedValue = ""

    val container = GiftContainer()

    /**
     * An empty ProductDetails until initViews runs, and it stays empty when the "product_details"
     * argument is missing.
     */
    var productDetails = ProductDetails()

    /**
     * Set in initViews from the "default_gift_message" word, or empty when that word is missing.
     */
    var defaultGiftMessage = ""

    /**
     * Fetched from the component on first use, which is inside initViews.
     */
    val settingsManager by lazy { component.languageWords() }

    /** The sheet in [state]: its chosen gift, none when null. */
    fun updateState(state: GiftState) {
        selectedValue = state.gift?.toString().orEmpty()
        // With no binding, only selectedValue changes.
        binding?.giftItem?.apply {
            btnClearGift.visibility = if (state.gift == null) View.GONE else View.VISIBLE
            // The picture is dimmed to 40% opacity while no gift is chosen and fully opaque once
            // one is.
            ivGift.alpha = if (state.gift == null) 0.4f else 1f
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = GiftingSheetBinding.inflate(inflater, container, false)

    override fun initViews() {
        // Falls back to the product already held when the argument is missing.
        productDetails = arguments?.getParcelableCompat<ProductDetails>("product_details") ?: productDetails
        val words = settingsManager.blocks.buyAsGift
        defaultGiftMessage = words["default_gift_message"].orEmpty()
        // The first image's url, or the product's own image when there are no images. Both can be
        // null, and the null then reaches loadImage and GiftState.
        val image = productDetails.images?.firstOrNull()?.url ?: productDetails.image
        binding!!.apply {
            tvTitle.text = words["send_as_a_gift"]
            btnClose.setOnClickListener(ClickDispatcher(this@GiftingSystemSheetFragment, 4))
            giftItem.ivGift.loadImage(image)
            // Tapping the picture chooses it again after it has been cleared.
            giftItem.ivGift.setOnClickListener { updateState(GiftState(image)) }
            // Builds a new DispatchLambda on every tap, with the tapped view and this sheet.
            giftItem.btnClearGift.setOnClickListener { DispatchLambda(27, it, this@GiftingSystemSheetFragment)(it) }
            giftItem.giftMessageInput.hint = words["gift_message"]
            giftItem.tvReadyMessages.text = words["ready_messages"]
            giftItem.tvReadyMessages.setOnClickListener {
                // Shown with no tag. The chosen message replaces whatever was typed in the message
                // field.
                SelectGiftMessagesSheetFragment().apply { onMessageSelected = { giftItem.giftMessageInput.setText(it) } }.show(childFragmentManager, null)
            }
            // The gift quantity starts at 1 each time the views are set up.
            giftItem.quantityView.quantity = 1
            receiver.senderNameInput.hint = words["sender_name"]
            receiver.receiverNameInput.hint = words["receiver_name"]
            receiver.etReceiverPhoneNumber.phoneInput.inputField.hint = words["receiver_mobile"]
            receiver.scheduleCheckBox.text = words["schedule_delivery"]
            btnNext.text = words["next"]
            // The receiver's step: its form at once in place of the gift's (the scene's end state), and the button sends.
            stepperView.onStepChanged = {
                btnNext.text = words["send"]
                motionLayout.progress = 1f
                giftItem.root.visibility = View.GONE
                receiver.root.visibility = View.VISIBLE
            }
            // The same listener serves both steps; only the button's label changes when the step
            // changes.
            btnNext.setOnClickListener(ActionClickListener(27, this, this@GiftingSystemSheetFragment))
        }
        // Runs after the views are labelled, so the clear button and the picture's opacity match
        // the starting gift from the start.
        updateState(GiftState(image))
        // Any non-null state closes the sheet. Collection runs in the view's lifecycle scope and
        // stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.state.collect { if (it != null) dismiss() } }
    }

    /**
     * Every other action goes to the base handling unchanged.
     */
    override fun handleAction(action: Any) = if (action is ApplicationError) dispatchAction(ErrorAction(action)) else super.handleAction(action)
}
