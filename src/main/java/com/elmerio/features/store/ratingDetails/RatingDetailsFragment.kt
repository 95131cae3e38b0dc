/*
 * Shows an order's rating screen in one of two modes, chosen by the "is_edit_period_open"
 * argument. In the first, the customer rates the store, shipping and products in turn. In the
 * second, existing reviews are browsed step by step and, when settings allow, added, edited or
 * deleted through bottom sheets. setupViews starts the load through the view model and wires the
 * controls; the view model answers with actions, and handleAction binds the loaded rating, picks
 * the step and keeps the adapters and buttons in sync. Picked images pass a size filter before
 * upload, and ImagesAddedAction writes the returned image urls into the bound rating, which most
 * methods read and change in place.
 */
package com.elmerio.features.store.ratingDetails

import base.BaseAction
import base.ErrorAction
import databinding.FragmentRatingDetailsBinding
import app.repository.SchemaRepository
import app.repository.UserRepository
import app.di.ColorUtils
import app.di.DimensionUnit
import app.di.DrawableUtils
import app.di.SettingsManager
import app.di.ViewUtils
import decoration.SpacingItemDecoration
import messages.MsgType
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.i0_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.elmerio.R
import com.elmerio.domain.responseHandler.ApplicationError
import com.elmerio.features.store.ratingDetails.subControllers.DeleteReviewSheetFragment
import com.elmerio.features.store.ratingDetails.subControllers.EditReviewSheetFragment
import com.elmerio.models.LanguageWords
import com.elmerio.models.OrderDetailsRating
import com.elmerio.models.Product
import com.elmerio.views.CustomToast
import dagger.hilt.android.AndroidEntryPoint
import f.c_2
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import mb.BaseActivity
import actions.ImagesAddedAction
import actions.LoadingHideAction
import actions.RatingFailedAction
import actions.RefreshStepAction
import actions.SettingsLoadAction
import app.productdetails2.DispatchLambda
import app.ratings.OrderRatingAdapter
import app.ratings.ProductRatingAdapter
import review.RatingStep
import review.RatingType

/**
 * Hilt injects the four repositories and settings fields before the fragment's lifecycle callbacks
 * run. The generated base class is given the binding type and view model type, and it drives
 * createBinding, setupViews, setupAdapterListener and handleAction.
 */
@AndroidEntryPoint
class RatingDetailsFragment :
    Hilt_RatingDetailsFragment<FragmentRatingDetailsBinding, RatingDetailsViewModel>() {

    // Image url being replaced and the id of the product it belongs to
    var pendingSelection: Pair<String, Long>? = null

    /**
     * Product rows of the last loaded rating. Every row is set to expanded before the list is
     * handed to either adapter.
     */
    private var ratingProducts: ArrayList<OrderDetailsRating.RatingProductModel>? = null

    @Inject
    lateinit var languageWords: LanguageWords

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var schemaRepository: SchemaRepository

    // Product that receives uploaded images when no image is being replaced
    var selectedProductId: Long = 0

    /**
     * The fragment-scoped view model, which the base class also reaches through the viewModel
     * override, so both sides share one instance.
     */
    private val ratingViewModel: RatingDetailsViewModel by viewModels()

    /**
     * Falls back to 0 when the fragment has no arguments; that id is then passed to every load and
     * submit.
     */
    val orderId: Long by lazy { arguments?.getLong("order_id") ?: 0L }

    /**
     * Read lazily from the arguments, so it is fixed for the fragment's life and selects which
     * half of setupViews and of the SettingsLoadAction handling runs.
     */
    private val isEditPeriodOpen by lazy { arguments?.getBoolean("is_edit_period_open") ?: false }

    /**
     * Fills rvProducts in the rating flow; the send step checks its getSubmittedRatings to decide
     * whether products still need rating.
     */
    private val productsAdapter = ProductRatingAdapter()
    /**
     * Fills rvRatedProducts in the edit-period mode, where its rows open the same edit and delete
     * sheets as the product adapter.
     */
    private val shippingAdapter = OrderRatingAdapter()

    private val motionLayoutEnabled by lazy { settingsManager.canEditRating() }

    /**
     * Each of the three launchers accepts its result only when it is an ArrayList of files; any
     * other result, including a cancelled pick, is dropped without a message.
     */
    private val imagePickerLauncher = registerForActivityResult(i0_2(2)) { result ->
        (result as? ArrayList<File>)?.let { handleSelectedImages(it) }
    }

    private val galleryLauncher = registerForActivityResult(c_2(2)) { result ->
        (result as? ArrayList<File>)?.let { handleSelectedImages(it) }
    }

    private val cameraLauncher = registerForActivityResult(c_2(3)) { result ->
        (result as? ArrayList<File>)?.let { handleSelectedImages(it) }
    }


    /**
     * Sets the labels of the back and next buttons in the edit-period mode from the rated
     * stepper's current, previous and next steps. Example: on the store step with shipping next,
     * next reads the "continue", "to" and "shipping" words joined by spaces. When there is no next
     * step, next takes the back_rating label, because its click handler then pops the screen.
     */
    private fun updateStepperButtons() {

        // The binding is gone after the view is destroyed; without this return, the lines below
        // would only skip their work one by one.
        itemBinding ?: return

        itemBinding?.layoutStepperNavigation?.visibility = View.VISIBLE

        // A stepper with no current step is treated as being on the store step.
        val currentStep = itemBinding?.ratedStepperView?.currentRatedStep ?: RatingType.RatedStore

        itemBinding?.let { binding ->
            when (currentStep) {
                // The store step is first, so back is always hidden here.
                RatingType.RatedStore -> {
                    binding.tvBack.visibility = View.GONE
                    when (binding.ratedStepperView.nextRatedStep) {
                        null ->
                            binding.tvNext.title = languageWords.pages.rating["back_rating"]

                        RatingType.RatedShipping -> {
                            val next = languageWords.pages.gift["continue"]
                            val to = languageWords.common.elements["to"]
                            val shipping = languageWords.pages.rating["shipping"]
                            binding.tvNext.title = "$next $to $shipping"
                        }

                        RatingType.RatedProduct -> {
                            val next = languageWords.pages.gift["continue"]
                            val to = languageWords.common.elements["to"]
                            val products = languageWords.pages.rating["products"]
                            binding.tvNext.title = "$next $to $products"
                        }

                        else -> {}
                    }
                }

                // Shipping may or may not be the first step shown, so back is hidden only when the
                // stepper reports no previous step.
                RatingType.RatedShipping -> {
                    binding.tvBack.visibility = View.VISIBLE
                    when (binding.ratedStepperView.previousRatedStep) {
                        null ->
                            binding.tvBack.visibility = View.GONE

                        RatingType.RatedStore ->
                            binding.tvBack.title = languageWords.common.elements["back"]

                        else -> {}
                    }
                    when (binding.ratedStepperView.nextRatedStep) {
                        null ->
                            binding.tvNext.title = languageWords.pages.rating["back_rating"]

                        RatingType.RatedProduct -> {
                            val next = languageWords.pages.gift["continue"]
                            val to = languageWords.common.elements["to"]
                            val products = languageWords.pages.rating["products"]
                            binding.tvNext.title = "$next $to $products"
                        }

                        else -> {}
                    }
                }

                // Products are the last step in the order store, shipping, products, so next
                // always offers to leave the screen.
                RatingType.RatedProduct -> {
                    binding.tvBack.visibility = View.VISIBLE
                    when (binding.ratedStepperView.previousRatedStep) {
                        null ->
                            binding.tvBack.visibility = View.GONE

                        RatingType.RatedStore, RatingType.RatedShipping ->
                            binding.tvBack.title = languageWords.common.elements["back"]

                        else -> {}
                    }
                    binding.tvNext.title = languageWords.pages.rating["back_rating"]
                }

                else -> {}
            }
        }
    }


    /**
     * Picks the first enabled part that still lacks feedback, in the order store, shipping (only
     * when a company is set), products, else completed. It then titles the send button after the
     * part that follows. Example: store unrated and shipping enabled with a company gives
     * RateStore and a "rate shipping" title. The motion layout then moves to the state for that
     * step. The hint asks for at least 4 characters by replacing ":chars" in the error text.
     */
    private fun updateRatingStep(rating: OrderDetailsRating) {

        val step = when {
            rating.testimonialsEnabled && rating.store?.feedback == null -> RatingStep.RateStore
            rating.shippingEnabled && rating.shipping?.company != null && rating.shipping?.feedback == null ->
                RatingStep.RateShipping

            // Products count as pending while the product adapter reports no submitted ratings.
            rating.productsEnabled && productsAdapter.getSubmittedRatings() == null -> RatingStep.RateProduct
            else -> RatingStep.CompletedRating
        }

        val shippingCompaniesEnabled = rating.shippingEnabled && rating.shipping?.company != null
        val productsEnabled = rating.productsEnabled
        val ratingLanguageWords = languageWords.pages.rating
        itemBinding?.let { binding ->
            with(binding.tvSend) {
                when (step) {

                    // When neither shipping nor products follow, the store is the only part, so
                    // the button sends at once.
                    RatingStep.RateStore -> {
                        when {
                            shippingCompaniesEnabled -> {
                                title = "${languageWords.pages.rating["rate"]} ${ratingLanguageWords["shipping"]}"
                                binding.layoutStoreRating.tvHint.setText("${ratingLanguageWords["write_store_rate"]} ${languageWords.common.errors["not_less_than_chars"]!!.replace(":chars", "4")}")
                            }

                            productsEnabled -> {
                                title = "${languageWords.pages.rating["rate"]} ${ratingLanguageWords["products"]}"
                                binding.layoutStoreRating.tvHint.setText("${ratingLanguageWords["write_store_rate"]} ${languageWords.common.errors["not_less_than_chars"]!!.replace(":chars", "4")}")
                            }

                            else -> {
                                title = ratingLanguageWords["send_ratings"]
                            }
                        }
                    }

                    RatingStep.RateShipping -> {
                        if (productsEnabled) {
                            title = "${languageWords.pages.rating["rate"]} ${ratingLanguageWords["products"]}"
                            binding.layoutShippingRating.tvHint.setText("${ratingLanguageWords["write_shipping_rate"]} ${languageWords.common.errors["not_less_than_chars"]!!.replace(":chars", "4")}")
                        } else {
                            title = ratingLanguageWords["send_ratings"]
                        }
                    }

                    RatingStep.RateProduct -> {
                        title = ratingLanguageWords["send_ratings"]
                    }

                    // Once every part is rated, the stepper is hidden and the done view below
                    // takes its place.
                    RatingStep.CompletedRating -> binding.stepperView.binding.mainView.visibility = View.GONE

                    else -> {}
                }
            }
        }
        itemBinding?.let { binding ->
            val footer = binding.layoutFooter
            // INVISIBLE keeps the footer's space in the layout, so the content above does not
            // shift on the last step.
            footer.visibility = if (step == RatingStep.CompletedRating) View.INVISIBLE else View.VISIBLE
            with(binding.stepperView) {
                when (step) {
                    RatingStep.RateStore -> {
                        animateMotionLayout(R.id.launchSeen, false)
                        updateStatus(RatingStep.RateStore, rating)
                    }

                    RatingStep.RateShipping -> {
                        animateMotionLayout(R.id.shipping, false)
                        updateStatus(RatingStep.RateShipping, rating)
                    }

                    // Inside with(binding.stepperView), currentStep is the stepper's own step,
                    // read before updateStatus is called. Coming directly from the store step
                    // animates to the products state; any other origin animates to the showSpinner
                    // state.
                    RatingStep.RateProduct -> {
                        if (currentStep == RatingStep.RateStore) {
                            animateMotionLayout(R.id.products, false)
                        } else {
                            animateMotionLayout(R.id.showSpinner, false)
                        }
                        updateStatus(RatingStep.RateProduct, rating)
                    }

                    RatingStep.CompletedRating -> {
                        footer.visibility = View.INVISIBLE
                        binding.layoutRatingDone.visibility = View.VISIBLE
                        binding.motionLayout.visibility = View.GONE
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Drops files above the store's upload size in kilobytes, reports the drop once, and uploads
     * the rest. Example: a file of 3,145,728 bytes is 3072 KB, which is over a limit of 2048, so
     * it is removed. When the setting is missing the limit is 0, so every non-empty file is
     * removed.
     */
    fun handleSelectedImages(uris: ArrayList<File>) {
        // The loop walks this copy because removing from uris while iterating uris itself would
        // throw ConcurrentModificationException.
        val images = uris.toList()

        var hasHugeImages = false

        images.forEach { file ->
            val fileSizeKB = file.length().toDouble() / 1024
            val uploadSize = settingsManager.settings?.store?.settings?.uploadSize ?: 0

            if (fileSizeKB > uploadSize) {
                uris.remove(file)
                hasHugeImages = true
            }
        }

        if (hasHugeImages) {
            dispatchAction(ErrorAction(ApplicationError(languageWords.common.uploader["too_large"])))
        }

        // The uploading overlay stays visible until ImagesAddedAction or LoadingHideAction hides
        // it. With an empty list nothing is uploaded and the overlay is not shown.
        if (uris.isNotEmpty()) {
            viewModel.uploadImages(uris)
            itemBinding?.layoutUploading?.visibility = View.VISIBLE
        }

    }

    /**
     * Opens the add or edit sheet. For a product, rating_type is the product type; otherwise it is
     * the stepper's current rated step, which may be null. The sheet is put on the child fragment
     * manager, which is where handleAction looks for it when forwarding actions.
     */
    private fun showEditReviewSheet(
        isProduct: Boolean = false,
        product: Product? = null,
        addRating: Boolean = false
    ) {
        val currentRatedStep = itemBinding?.ratedStepperView?.currentRatedStep
        val canUploadImages = settingsManager.canUploadImages()
        val rating = itemBinding?.rating
        val id = orderId
        EditReviewSheetFragment().apply {
            arguments = bundleOf(
                "arg_is_product" to isProduct,
                "rating_type" to if (isProduct) RatingType.RatedProduct else currentRatedStep,
                "order_rating" to rating,
                "product" to product,
                "is_edit_mode" to addRating,
                "arg_order_id" to id,
                "show_upload_image" to canUploadImages
            )
            // After a submit, the sheet closes and the order rating is reloaded with the mode
            // flag, so the screen shows the saved review.
            onSubmitListener = {
                dismiss()
                this@RatingDetailsFragment.viewModel.loadOrderRating(id, isEditPeriodOpen)
            }

            // Images picked inside the sheet go through the same size filter and upload as images
            // picked on this screen.
            onAddImages = { files ->
                handleSelectedImages(files)
            }
        }.show(childFragmentManager, "EditReviewSheetFragment")
    }

    override val viewModel: RatingDetailsViewModel get() = ratingViewModel

    /**
     * Shows the add, edit and delete actions and the edit-period badge for the step shown in the
     * edit-period mode. When rating editing is off in the settings, all of them are hidden.
     */
    private fun updateActionButtons(model: OrderDetailsRating) {

        itemBinding?.let { binding ->
            val canEditRating = settingsManager.canEditRating()
            val shippingRating = binding.layoutShippingReview
            val storeRating = binding.layoutStoreReview
            val editAllowedDaysView = binding.tvEditAllowedDays
            if (canEditRating) {
                val ratedStep = binding.ratedStepperView.currentRatedStep

                // The store and shipping action rows are both set here, but only the row for the
                // current step gets its add, edit and delete buttons set below.
                storeRating.layoutActions.visibility =
                    if (model.store?.feedback?.canUpdate == true) View.VISIBLE else View.GONE
                shippingRating.layoutActions.visibility =
                    if (model.shipping?.feedback?.canUpdate == true) View.VISIBLE else View.GONE

                when (ratedStep) {
                    RatingType.RatedStore -> {
                        if (model.store?.feedback?.canUpdate == true) {
                            // A zero rating can still be added, any other rating can be edited or deleted
                            storeRating.tvAddRating.visibility =
                                if (model.store?.feedback?.rating == 0f) View.VISIBLE else View.GONE
                            storeRating.tvEditRating.visibility =
                                if (model.store?.feedback?.rating != 0f) View.VISIBLE else View.GONE
                            storeRating.tvDeleteRating.visibility =
                                if (model.store?.feedback?.rating != 0f) View.VISIBLE else View.GONE
                        }
                        updateEditPeriodLabel(model.store?.feedback?.canUpdate == true)
                        ViewUtils.updateVisibility(
                            editAllowedDaysView,
                            if (model.store?.feedback?.canUpdate == true) View.VISIBLE else View.GONE
                        )
                    }

                    RatingType.RatedShipping -> {
                        if (model.shipping?.feedback?.canUpdate == true) {
                            shippingRating.tvAddRating.visibility =
                                if (model.shipping?.feedback?.rating == 0f) View.VISIBLE else View.GONE
                            shippingRating.tvEditRating.visibility =
                                if (model.shipping?.feedback?.rating != 0f) View.VISIBLE else View.GONE
                            shippingRating.tvDeleteRating.visibility =
                                if (model.shipping?.feedback?.rating != 0f) View.VISIBLE else View.GONE
                        }
                        updateEditPeriodLabel(model.shipping?.feedback?.canUpdate == true)
                        ViewUtils.updateVisibility(
                            editAllowedDaysView,
                            if (model.shipping?.feedback?.canUpdate == true) View.VISIBLE else View.GONE
                        )
                    }

                    // The badge reports an open period if any product's feedback can still be
                    // updated. Example: products with canUpdate false and true give an open label.
                    RatingType.RatedProduct -> {
                        if (settingsManager.canEditRating()) {
                            var shouldShowEditPeriodSheetButton: Boolean = false
                            model.products?.forEach { product ->
                                if (product.feedback?.canUpdate == true) {
                                    shouldShowEditPeriodSheetButton = true
                                }
                            }
                            updateEditPeriodLabel(shouldShowEditPeriodSheetButton)
                            ViewUtils.updateVisibility(
                                editAllowedDaysView,
                                if (shouldShowEditPeriodSheetButton) View.VISIBLE else View.GONE
                            )
                        }
                    }

                    else -> {}
                }
            } else {
                storeRating.layoutActions.visibility = View.GONE
                shippingRating.layoutActions.visibility = View.GONE
                ViewUtils.updateVisibility(editAllowedDaysView, View.GONE)
            }

        }
    }

    /**
     * Runs when send is tapped in the rating flow. It checks the store or shipping card for a
     * non-empty review and a non-zero star count, showing the first problem as a danger toast, and
     * otherwise submits the text and stars for this order. On the product step the tap does
     * nothing here.
     */
    private fun showStepValidationError(currentStep: RatingStep) {
        when (currentStep) {
            RatingStep.RateShipping -> {
                itemBinding?.layoutShippingRating?.let { card ->
                    if (card.etReview.text.toString().isEmpty()) {
                        val message =
                            "${languageWords.pages.rating["write_shipping_rate"]} ${languageWords.common.errors["not_less_than_chars"]!!.replace(":chars", "4")}"
                        val toast = CustomToast()
                        toast.arguments = bundleOf("message" to message, "type" to MsgType.DANGER)
                        toast.show(parentFragmentManager, "MessagesDialog")
                    } else if (card.ratingBar.rating == 0f) {
                        val message = languageWords.pages.rating["rate_shipping_stars"] as String
                        val toast = CustomToast()
                        toast.arguments = bundleOf("message" to message, "type" to MsgType.DANGER)
                        toast.show(parentFragmentManager, "MessagesDialog")
                    } else viewModel.submitRating(orderId, card.etReview.text.toString(), card.ratingBar.rating)
                }
            }

            RatingStep.RateStore -> {
                itemBinding?.layoutStoreRating?.let { card ->
                    if (card.etReview.text.toString().isEmpty()) {
                        val message =
                            "${languageWords.pages.rating["write_store_rate"]} ${languageWords.common.errors["not_less_than_chars"]!!.replace(":chars", "4")}"
                        val toast = CustomToast()
                        toast.arguments = bundleOf("message" to message, "type" to MsgType.DANGER)
                        toast.show(parentFragmentManager, "MessagesDialog")
                    } else if (card.ratingBar.rating == 0f) {
                        val message = languageWords.pages.rating["rate_store_stars"] as String
                        val toast = CustomToast()
                        toast.arguments = bundleOf("message" to message, "type" to MsgType.DANGER)
                        toast.show(parentFragmentManager, "MessagesDialog")
                    } else viewModel.submitRating(orderId, card.etReview.text.toString(), card.ratingBar.rating)
                }
            }

            else -> {}
        }
    }


    /**
     * Restyles the edit-period badge with a 1 dp border and 4 dp corners, green-like edit_period
     * colors when open and edit_ended colors when closed. Example: with an updatePeriod of 14, the
     * open title reads the "within" phrase, then 14, then the "days since added" phrase; a missing
     * setting shows 0.
     */
    private fun updateEditPeriodLabel(canEdit: Boolean) {
        itemBinding?.let { binding ->
            with(binding.tvEditAllowedDays) {
                if (canEdit) {
                    val bgColor = ViewUtils.getColor(this, R.color.edit_period_background)
                    val radius = ViewUtils.toPx(4f, DimensionUnit.DP)
                    val borderColor = ViewUtils.getColor(this, R.color.edit_period_stroke)
                    this.background =
                        DrawableUtils.createDrawable(ViewUtils.dpToPx(1f), borderColor, radius, bgColor)
                    this.setTitleColor(ViewUtils.getColor(this, R.color.edit_period_text))
                    this.setIconColor(ViewUtils.getColor(this, R.color.edit_period_text))
                    val updatePeriod =
                        settingsManager.settings?.store?.settings?.rating?.updatePeriod ?: 0
                    title =
                        "${languageWords.pages.order["can_edit_or_delete_your_review_within"]} $updatePeriod ${languageWords.pages.order["days_since_added"]}"
                } else {
                    val bgColor = ViewUtils.getColor(this, R.color.edit_ended_background)
                    val radius = ViewUtils.toPx(4f, DimensionUnit.DP)
                    val borderColor = ViewUtils.getColor(this, R.color.edit_ended_stroke)
                    background =
                        DrawableUtils.createDrawable(ViewUtils.dpToPx(1f), borderColor, radius, bgColor)
                    this.setTitleColor(ViewUtils.getColor(this, R.color.edit_ended_text))
                    this.setIconColor(ViewUtils.getColor(this, R.color.edit_ended_text))
                    title = languageWords.pages.order["edit_period_ended"]
                }
            }
        }
    }

    /**
     * Adds spacing and a divider and attaches the adapter. Both callers first check that the list
     * has no decorations, so repeated setup does not stack spacing.
     */
    private fun setupRecyclerView(
        recyclerView: RecyclerView?,
        adapter: RecyclerView.Adapter<*>?
    ) {
        // Add item decorations and set adapter
        recyclerView?.apply {
            val cardSpacing = ViewUtils.dpToPx(6f)
            val horizontalPadding = ViewUtils.dpToPx(12f)
            addItemDecoration(
                SpacingItemDecoration(
                    horizontalPadding,
                    horizontalPadding,
                    cardSpacing,
                    cardSpacing
                )
            )
            val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.list_divider)!!)
            addItemDecoration(divider)
            this.adapter = adapter
            // Get device height in pixels
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels

            // Stretch the products list to the screen height
            itemBinding?.rvProducts?.layoutParams?.height = screenHeight
        }
    }

    /**
     * Moves either the rated motion layout (edit-period mode, when isSheetState is true) or the
     * rating-flow motion layout from its current state to stateId over 500 ms.
     */
    private fun animateMotionLayout(stateId: Int, isSheetState: Boolean) {
        itemBinding?.let { binding ->
            if (isSheetState) {
                binding.motionLayoutRated.apply {
                    setTransition(currentState, stateId)
                    setTransitionDuration(500)
                    transitionToEnd()
                }
            } else {
                binding.motionLayout.apply {
                    setTransition(currentState, stateId)
                    setTransitionDuration(500)
                    transitionToEnd()
                }
            }
        }
    }

    /**
     * Handles the view model's actions after forwarding them to a visible edit sheet and the base
     * class. A load either merges an edit into the bound rating or binds a fresh rating for the
     * current mode. A failed load shows a lasting toast and leaves. Uploaded images are placed
     * into the chosen product's feedback.
     */
    override fun handleAction(action: BaseAction) {
        // The review sheet shares this view model, whose actions reach one collector each: the sheet gets those this screen takes too.
        childFragmentManager.fragments.filterIsInstance<EditReviewSheetFragment>().firstOrNull { it.view != null }?.onAction(action)
        super.handleAction(action)
        when (action) {

            is ErrorAction -> {
                dispatchAction(ErrorAction(action.error))
            }

            is SettingsLoadAction -> {
                val rating = action.rating
                ratingProducts = rating.products
                ratingProducts?.forEach { it.isExpanded = true }
                if (action.isEdited) {
                    when (itemBinding?.ratedStepperView?.currentRatedStep) {
                        RatingType.RatedStore -> {
                            val store = itemBinding?.rating?.store
                            if (store != null) {
                                store.feedback = rating.store?.feedback
                            }
                            itemBinding?.layoutStoreReview?.tvRatingValue?.let { view ->
                                view.visibility = View.VISIBLE
                                ColorUtils.setRatingExpression(rating.store?.feedback?.rating ?: 0f, view, languageWords)
                            }
                        }

                        RatingType.RatedShipping -> {
                            val shipping = itemBinding?.rating?.shipping
                            if (shipping != null) {
                                shipping.feedback = rating.shipping?.feedback
                            }
                            itemBinding?.layoutShippingReview?.tvRatingValue?.let { view ->
                                view.visibility = View.VISIBLE
                                ColorUtils.setRatingExpression(rating.shipping?.feedback?.rating ?: 0f, view, languageWords)
                            }
                        }

                        // Each bound product takes the feedback of the product with the same id in
                        // the new rating, or null if it is no longer there. The list adapter is
                        // notified once per product.
                        RatingType.RatedProduct -> {
                            itemBinding?.rating?.products?.forEach { model ->
                                lifecycleScope.launch {
                                    val updated = action.rating.products
                                        ?.firstOrNull { it.product?.id == model.product?.id }
                                    model.feedback = updated?.feedback
                                    shippingAdapter.notifyDataSetChanged()
                                }
                            }
                        }

                        else -> {}
                    }
                    // The bound objects were changed in place, so the binding is made to re-read
                    // them before the buttons are refreshed.
                    itemBinding?.invalidateAll()
                    itemBinding?.rating?.let { updateActionButtons(it) }
                } else {
                    itemBinding?.setRating(rating)
                    ratingProducts = rating.products
                    ratingProducts?.forEach { it.isExpanded = true }
                    // Edit-period mode: fill the rated list, show the rating labels for store and
                    // shipping, then open the first step that has a review.
                    if (isEditPeriodOpen) {
                        itemBinding?.motionLayoutRated?.visibility = View.VISIBLE
                        itemBinding?.ratedStepperView?.updateRatingSteps(rating, isEditPeriodOpen)
                        val list = ratingProducts ?: ArrayList()
                        ColorUtils.isRtl()
                        shippingAdapter.setItems(languageWords, list, settingsManager.canEditRating())
                        itemBinding?.layoutStoreReview?.tvRatingValue?.let { view ->
                            view.visibility = View.VISIBLE
                            ColorUtils.setRatingExpression(rating.store?.feedback?.rating ?: 0f, view, languageWords)
                        }
                        itemBinding?.layoutShippingReview?.tvRatingValue?.let { view ->
                            view.visibility = View.VISIBLE
                            ColorUtils.setRatingExpression(rating.shipping?.feedback?.rating ?: 0f, view, languageWords)
                        }
                        itemBinding?.let { binding ->
                            val boundRating = binding.rating
                            val stepper = binding.ratedStepperView
                            if (boundRating != null) {
                                stepper.orderDetailsRating = boundRating
                            }
                            // Start at the first part of the order that already has a review
                            val firstRatedStep = when {
                                boundRating?.store?.feedback != null -> RatingType.RatedStore
                                boundRating?.shipping?.feedback != null -> RatingType.RatedShipping
                                !boundRating?.products.isNullOrEmpty() -> RatingType.RatedProduct
                                else -> null
                            }
                            when (firstRatedStep) {
                                RatingType.RatedStore -> {
                                    animateMotionLayout(R.id.launchSeen, true)
                                    itemBinding?.ratedStepperView?.updateRatedStepViews(RatingType.RatedStore)
                                }

                                RatingType.RatedShipping -> {
                                    animateMotionLayout(R.id.shipping, true)
                                    stepper.updateRatedStepViews(RatingType.RatedShipping)
                                }

                                RatingType.RatedProduct -> {
                                    animateMotionLayout(R.id.products, true)
                                    stepper.updateRatedStepViews(RatingType.RatedProduct)
                                }

                                // With no store or shipping review and no products, there is
                                // nothing to browse, so the screen closes.
                                null -> findNavController().popBackStack()

                                else -> {}
                            }
                        }
                        updateStepperButtons()
                        updateActionButtons(rating)
                    } else {
                        // Rating-flow mode: fill the product list, prepare the done view, then
                        // choose the step to rate.
                        itemBinding?.motionLayout?.visibility = View.VISIBLE
                        itemBinding?.stepperView?.updateRatingSteps(rating, isEditPeriodOpen)
                        val list = ratingProducts ?: ArrayList()
                        ColorUtils.isRtl()
                        productsAdapter.setData(languageWords, list, settingsManager.canUploadImages())
                        itemBinding?.layoutRatingDone?.let { doneView ->
                            doneView.setTextMessage(Regex("<br[^>]*>|</br>").replace(rating.thanksMessage, " "))
                            doneView.setImageDrawable(R.drawable.rating_done)
                            doneView.setButtonText(languageWords.pages.offer["continue_shopping"])
                            doneView.setButtonAction { findNavController().popBackStack() }
                        }
                        updateRatingStep(rating)
                    }
                }
            }

            is RatingFailedAction -> {
                val context = requireContext()
                val message = action.message
                if (context is BaseActivity<*>) {
                    val toast = CustomToast()
                    toast.arguments = bundleOf("message" to message, "type" to MsgType.DANGER)
                    toast.isCancelable = false
                    toast.show(context.supportFragmentManager, "MessagesDialog")
                }
                findNavController().popBackStack()
            }

            is RefreshStepAction -> {
                // Recomputes the step from the bound rating, for example after a submit has
                // changed its feedback.
                itemBinding?.rating?.let { updateRatingStep(it) }
            }

            is ImagesAddedAction -> {
                // Targets the product named by pendingSelection, or else selectedProductId, and
                // returns quietly when there is no bound rating or no matching product. The
                // overlay is hidden first in every case.
                itemBinding?.layoutUploading?.visibility = View.GONE
                val rating = itemBinding?.rating ?: return
                val products = rating.products ?: return
                val model = products.firstOrNull {
                    it.product?.id == (pendingSelection?.second ?: selectedProductId)
                } ?: return
                if (model.feedback == null) {
                    model.feedback = OrderDetailsRating.Feedback()
                }
                val selection = pendingSelection
                if (selection != null) {
                    // Replace the selected image with the uploaded one
                    val index = model.feedback?.images?.indexOf(selection.first) ?: -1
                    if (index != -1 && !model.feedback?.images.isNullOrEmpty()) {
                        model.feedback?.images?.set(index, action.images[0])
                    }
                } else {
                    model.feedback?.images?.addAll(action.images)
                }
                itemBinding?.invalidateAll()
                ColorUtils.isRtl()
                productsAdapter.setData(languageWords, rating.products, settingsManager.canUploadImages())
            }

            is LoadingHideAction -> {
                itemBinding?.layoutUploading?.visibility = View.GONE
            }

            else -> {}
        }
    }

    /**
     * The binding gets the language words for its text expressions, and this fragment as lifecycle
     * owner so observed data in the layout updates while the view lives.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentRatingDetailsBinding.inflate(inflater, container, false).apply {
            setLanguageWords(this@RatingDetailsFragment.languageWords)
            lifecycleOwner = this@RatingDetailsFragment
        }

    /**
     * Product rows in both lists open the add or edit sheet for their product, or the delete
     * sheet. A row whose feedback has no id does nothing on delete.
     */
    override fun setupAdapterListener() {
        super.setupAdapterListener()

        productsAdapter.onRateClick = { model ->
            showEditReviewSheet(true, model.product, addRating = true)
        }
        productsAdapter.onDelete = { model ->
            model.feedback?.id?.let { showDeleteReviewSheet(it) }
        }

        productsAdapter.onEdit = { model ->
            showEditReviewSheet(true, model.product, addRating = false)
        }

        shippingAdapter.onDelete = { model ->
            model.feedback?.id?.let { showDeleteReviewSheet(it) }
        }

        shippingAdapter.onEdit = { model ->
            showEditReviewSheet(true, model.product, addRating = false)
        }
        shippingAdapter.onRateClick = { model ->
            showEditReviewSheet(true, model.product, addRating = true)
        }
    }

    override fun setupViews() {
        // The first load passes false. In the edit period, the edit sheet reloads with true after a submit;
        // in the rating flow it reloads as a first load, so the steps move on.
        viewModel.loadOrderRating(orderId, false)

        itemBinding?.progressBar?.setProgressColor(ViewUtils.primaryColor())
        if (isEditPeriodOpen) {
            // The decoration count is zero only the first time this list is set up, so
            // decorations, labels and click listeners below are added once per list.
            itemBinding?.rvRatedProducts?.takeIf { it.itemDecorationCount == 0 }?.let {

                setupRecyclerView(itemBinding?.rvRatedProducts, shippingAdapter)
                itemBinding?.let { binding ->
                    if (ColorUtils.isRtl()) {
                        binding.layoutShippingReview.ratingBar.setGravity(SimpleRatingBar.Gravity.Right)
                        binding.layoutStoreReview.ratingBar.setGravity(SimpleRatingBar.Gravity.Right)
                    } else {
                        binding.layoutShippingReview.ratingBar.setGravity(SimpleRatingBar.Gravity.Left)
                        binding.layoutStoreReview.ratingBar.setGravity(SimpleRatingBar.Gravity.Left)
                    }
                }

                itemBinding?.tvEditAllowedDays?.visibility =
                    if (settingsManager.canEditRating()) {
                        View.VISIBLE
                    } else View.GONE
                itemBinding?.ratedStepperView?.visibility = View.VISIBLE

                // The transition to the first state is started now and once more 500 ms later on
                // the main thread.
                Handler(Looper.getMainLooper()).postDelayed({
                    animateMotionLayout(R.id.launchSeen, true)

                }, 500)
                animateMotionLayout(R.id.launchSeen, true)

                itemBinding?.let { binding ->
                    with(binding.layoutStoreReview) {
                        tvDeleteRating.title = languageWords.common.elements["delete"]
                        tvEditRating.title = languageWords.common.elements["edit"]
                    }
                    with(binding.layoutShippingReview) {
                        tvDeleteRating.title = languageWords.common.elements["delete"]
                        tvEditRating.title = languageWords.common.elements["edit"]
                    }

                    binding.layoutStoreReview.tvAddRating.title =
                        "${languageWords.common.elements["add"]} ${languageWords.pages.rating["rate"]}"
                    binding.layoutShippingReview.tvAddRating.title =
                        "${languageWords.common.elements["add"]} ${languageWords.pages.rating["rate"]}"

                    // Moves to the next rated step, or leaves the screen when there is none. It
                    // then refreshes the labels and action buttons for the new step.
                    ColorUtils.setOnSingleClickListener(binding.tvNext) {
                        val stepper = binding.ratedStepperView
                        when (stepper.nextRatedStep) {
                            RatingType.RatedShipping -> {
                                animateMotionLayout(R.id.shipping, true)
                                stepper.updateRatedStepViews(RatingType.RatedShipping)
                            }

                            RatingType.RatedProduct -> {
                                animateMotionLayout(R.id.products, true)
                                stepper.updateRatedStepViews(RatingType.RatedProduct)
                            }

                            else -> findNavController().popBackStack()
                        }
                        updateStepperButtons()
                        binding.rating?.let { updateActionButtons(it) }
                    }

                    // With no earlier step the stepper stays where it is, but the labels and
                    // buttons are still refreshed.
                    ColorUtils.setOnSingleClickListener(binding.tvBack) {
                        val stepper = binding.ratedStepperView
                        when (stepper.previousRatedStep) {
                            RatingType.RatedStore -> {
                                animateMotionLayout(R.id.launchSeen, true)
                                stepper.updateRatedStepViews(RatingType.RatedStore)
                            }

                            RatingType.RatedShipping -> {
                                animateMotionLayout(R.id.shipping, true)
                                stepper.updateRatedStepViews(RatingType.RatedShipping)
                            }

                            else -> {}
                        }
                        updateStepperButtons()
                        binding.rating?.let { updateActionButtons(it) }
                    }
                }
            }
            itemBinding?.let { binding ->
                val primaryColor = ViewUtils.primaryColor()
                binding.tvBack.setTitleColor(primaryColor)
                binding.tvBack.setIconColor(ViewUtils.primaryColor())
                // Icons direction depends on language
                if (ColorUtils.isRtl()) {
                    binding.tvNext.setIcon("\uea64")
                    binding.tvBack.setIcon("\uea6c")
                } else {
                    binding.tvNext.setIcon("\uea6e")
                    binding.tvBack.setIcon("\uea60")
                }
            }
            itemBinding?.let { binding ->
                val storeReview = binding.layoutStoreReview
                // Editing the store review passes no arguments, so the sheet's rating type comes
                // from the stepper's current step.
                ColorUtils.setOnSingleClickListener(storeReview.tvEditRating) {
                    showEditReviewSheet()
                }
                ColorUtils.setOnSingleClickListener(storeReview.tvDeleteRating) {
                    binding.rating?.store?.feedback?.id?.let { showDeleteReviewSheet(it) }
                }
                ColorUtils.setOnSingleClickListener(storeReview.tvAddRating) {
                    showEditReviewSheet(isProduct = false, addRating = true)
                }
                val shippingReview = binding.layoutShippingReview
                ColorUtils.setOnSingleClickListener(shippingReview.tvEditRating) {
                    showEditReviewSheet(isProduct = false, addRating = false)
                }
                ColorUtils.setOnSingleClickListener(shippingReview.tvDeleteRating) {
                    binding.rating?.shipping?.feedback?.id?.let { showDeleteReviewSheet(it) }
                }
                ColorUtils.setOnSingleClickListener(shippingReview.tvAddRating) {
                    showEditReviewSheet(isProduct = false, addRating = true)
                }
            }
        } else {
            // Rating-flow setup, done once per list as in the other mode.
            itemBinding?.rvProducts?.takeIf { it.itemDecorationCount == 0 }?.let {

                setupRecyclerView(itemBinding?.rvProducts, productsAdapter)
                itemBinding?.let { binding ->
                    lifecycleScope.launch {
                        binding.tvSend.setIconColor(ViewUtils.primaryColor())
                    }
                    // The minimum-length hint is shown only while the card has zero stars.
                    binding.layoutStoreRating.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
                        binding.layoutStoreRating.tvHint.visibility =
                            if (rating == 0f) View.VISIBLE else View.GONE
                    }
                    binding.layoutShippingRating.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
                        binding.layoutShippingRating.tvHint.visibility =
                            if (rating == 0f) View.VISIBLE else View.GONE
                    }
                }
                Handler(Looper.getMainLooper()).postDelayed({
                    animateMotionLayout(R.id.launchSeen, false)

                }, 500)
                animateMotionLayout(R.id.launchSeen, false)

                itemBinding?.let { binding ->
                    binding.tvSend.setOnClickListener {
                        showStepValidationError(binding.stepperView.currentStep)
                    }
                }
            }

            // Support links appear only when the store allows contact from ratings and at least
            // one contact is set. Each icon is shown only for a contact that is not empty.
            val allowContactSupport =
                settingsManager.settings?.store?.settings?.rating?.allowContactSupport ?: false
            if (allowContactSupport) {
                if (settingsManager.getPrimarySupportContact().isNotEmpty() ||
                    settingsManager.getSecondarySupportContact().isNotEmpty()
                ) {
                    itemBinding?.reviewSupportLinks?.let { ViewUtils.updateVisibility(it, View.VISIBLE) }
                    val primaryIcon = itemBinding?.reviewSupportLinks?.binding?.iconPrimaryContact
                    if (settingsManager.getPrimarySupportContact().isEmpty()) {
                        primaryIcon?.visibility = View.GONE
                    } else {
                        primaryIcon?.visibility = View.VISIBLE
                        primaryIcon?.let { icon ->
                            ColorUtils.setOnSingleClickListener(icon) {
                                // The primary contact is parsed as a URI and opened with an
                                // ACTION_VIEW intent.
                                startActivity(
                                    Intent(Intent.ACTION_VIEW, Uri.parse(settingsManager.getPrimarySupportContact()))
                                )
                            }
                        }
                    }
                    val secondaryIcon = itemBinding?.reviewSupportLinks?.binding?.iconSecondaryContact
                    val otherIcon = itemBinding?.reviewSupportLinks?.binding?.iconPrimaryContact
                    val contactsLayout = itemBinding?.reviewSupportLinks?.binding?.layoutContacts
                    if (settingsManager.getSecondarySupportContact().isEmpty()) {
                        secondaryIcon?.visibility = View.GONE
                    } else {
                        // The secondary icon is wired and shown only after the first value of the
                        // user flow arrives. A missing user or name gives an empty sender.
                        lifecycleScope.launch {
                            // The icon e-mails the store, signed with the customer's name.
                            val sender = userRepository.userFlow().first()?.name.orEmpty()
                            secondaryIcon?.let { icon ->
                                ColorUtils.setOnSingleClickListener(icon) {
                                    DispatchLambda(this@RatingDetailsFragment, settingsManager, settingsManager.settings?.store?.name.orEmpty(), sender)(null)
                                }
                            }
                            secondaryIcon?.visibility = View.VISIBLE
                            contactsLayout?.visibility = View.VISIBLE
                            if (settingsManager.getPrimarySupportContact().isEmpty()) {
                                otherIcon?.visibility = View.GONE
                            }
                        }
                    }
                } else {
                    itemBinding?.reviewSupportLinks?.let { ViewUtils.updateVisibility(it, View.GONE) }
                }
            } else {
                itemBinding?.reviewSupportLinks?.let { ViewUtils.updateVisibility(it, View.GONE) }
            }

            // Icons direction depends on language
            if (ColorUtils.isRtl()) {
                itemBinding?.tvSend?.setIcon("\uea64")
            } else {
                itemBinding?.tvSend?.setIcon("\uea6e")
            }

        }
    }

    /**
     * The delete sheet goes on the parent fragment manager, so handleAction does not forward
     * actions to it. On confirm, the feedback with this id is deleted through the view model and
     * the sheet closes.
     */
    private fun showDeleteReviewSheet(id: Long) = DeleteReviewSheetFragment().apply {
        arguments = bundleOf("feedback_id" to id)
        onDeleteConfirmed = {
            this@RatingDetailsFragment.viewModel.deleteFeedback(id)
            dismiss()
        }
    }.show(parentFragmentManager, "DeleteReviewSheetFragment")
}
