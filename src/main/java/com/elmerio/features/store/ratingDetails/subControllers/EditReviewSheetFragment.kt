/*
 * Shows a bottom sheet for adding or editing one review of a product, a store or shipping,
 * choosing the kind from the "rating_type" argument and reading the other arguments lazily.
 * bindViews fills either the product section or the shared shipping section from an
 * OrderDetailsRating, then the submit button either calls submitReview, which sends the values to
 * the view model's editRating, or validateForm, which shows a toast. Images travel from the
 * gallery or camera launchers through addImages (size filter) to viewModel.uploadImages, and come
 * back as an ImagesAddedAction that appends or replaces paths in the product's feedback list. The
 * view model belongs to the parent fragment, and reviewState must be built by submitReview before
 * the SubmitAction that hands it to onSubmitListener.
 */
package com.elmerio.features.store.ratingDetails.subControllers

import actions.CancelAction
import actions.ImagesAddedAction
import actions.LoadingHideAction
import actions.SubmitAction
import adapters.ImagesAdapter
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import base.BaseAction
import base.ButtonStateAction
import base.ErrorAction
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.elmerio.domain.responseHandler.ApplicationError
import com.elmerio.features.store.ratingDetails.RatingDetailsViewModel
import com.elmerio.models.LanguageWords
import com.elmerio.models.OrderDetailsRating
import com.elmerio.models.Product
import com.elmerio.views.CustomToast
import dagger.hilt.android.AndroidEntryPoint
import databinding.EditReviewBinding
import icons.IconFontType
import helpers.ImageUploadHelper
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import messages.MsgType
import review.RatingType
import review.ReviewFormState
import app.di.ColorUtils
import app.di.DimensionUnit
import app.di.ImageLoader
import app.di.SettingsManager
import app.di.ViewUtils

@AndroidEntryPoint
class EditReviewSheetFragment : Hilt_EditReviewSheetFragment<EditReviewBinding, RatingDetailsViewModel>() {

    /**
     * Called from onAction on a SubmitAction with whatever reviewState submitReview last built.
     */
    var onSubmitListener: ((ReviewFormState) -> Unit)? = null
    /**
     * Called both by the close button and by a CancelAction from the view model.
     */
    var onCancelListener: (() -> Unit)? = null

    @Inject
    lateinit var languageWords: LanguageWords

    @Inject
    lateinit var imageUploadHelper: ImageUploadHelper

    @Inject
    lateinit var settingsManager: SettingsManager

    /**
     * Replaced on every submitReview call; until the first submit it holds a default
     * ReviewFormState.
     */
    var reviewState = ReviewFormState()
    /**
     * Its remove and replace callbacks are set in bindProductRating, and only when the image
     * uploader is shown.
     */
    val imagesAdapter = ImagesAdapter()

    // Image that gets replaced by the next uploaded one; null means uploads are appended
    var replacingImagePath: String? = null

    /**
     * Scoped to the parent fragment, so actions and state are shared with it;
     * requireParentFragment throws if this fragment has no parent fragment.
     */
    val ratingDetailsViewModel: RatingDetailsViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * True only when the "is_edit_mode" argument is true; it selects the "add" title word and
     * turns on auto-focus of the text field.
     */
    val isNewReview by lazy { arguments?.getBoolean("is_edit_mode", false) ?: false }
    val showUploadImage by lazy { arguments?.getBoolean("show_upload_image", false) ?: false }
    /**
     * Lazy, so a missing argument throws on first read, not when the fragment is created.
     */
    val product by lazy {
        arguments?.getParcelable<Product>("product")
            ?: throw IllegalArgumentException("Product parameter is required")
    }
    /**
     * Falls back to RatedStore when the argument is missing or is not a RatingType.
     */
    val ratingType by lazy {
        arguments?.getSerializable("rating_type") as? RatingType ?: RatingType.RatedStore
    }
    /**
     * bindViews reads this for every rating type, so a missing argument fails as soon as the views
     * are bound.
     */
    val orderRating by lazy {
        arguments?.getParcelable<OrderDetailsRating>("order_rating")
            ?: throw IllegalArgumentException("OrderRating parameter is required")
    }

    /**
     * The file path comes from the helper, which records it when the camera intent is built; a
     * cancelled result or a null path adds nothing.
     */
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val path = if (result.resultCode == Activity.RESULT_OK) {
            imageUploadHelper.currentCameraImagePath
        } else {
            null
        }
        if (path != null) {
            addImages(arrayListOf(File(path)))
        }
    }

    /**
     * Each picked URI becomes a File; URIs the helper returns null for are dropped, and an empty
     * pick reaches addImages as an empty list, which uploads nothing.
     */
    val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        addImages(ArrayList(uris.mapNotNull { imageUploadHelper.getFile(requireContext(), it) }))
    }

    /**
     * The camera opens only when permission is granted; a denial does nothing.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            cameraLauncher.launch(imageUploadHelper.getCameraIntent(requireContext()))
        }
    }

    override fun bindViews() {
        initBottomSheet()
        mBinding?.progressBar?.setProgressColor(ViewUtils.primaryColor())
        mBinding?.closeButton?.setOnClickListener { onCancelListener?.invoke() }

        // The shipping section is the default; bindProductRating swaps the two sections for
        // product reviews.
        mBinding?.productSection?.rootLayout?.visibility = View.GONE
        mBinding?.shippingSection?.rootLayout?.visibility = View.VISIBLE

        when (ratingType) {
            RatingType.RatedProduct -> {
                bindProductRating(orderRating, product)
            }
            RatingType.RatedStore -> {
                bindRatingForm(orderRating, true)
            }
            RatingType.RatedShipping -> {
                bindRatingForm(orderRating, false)
            }
        }

        mBinding?.submitButton?.setOnClickListener {
            val binding = mBinding ?: return@setOnClickListener
            // Complete means any non-empty text plus a rating other than zero, read from whichever
            // section the rating type uses.
            val isComplete = if (ratingType == RatingType.RatedProduct) {
                binding.productSection.content.text.toString().isNotEmpty() &&
                    binding.productSection.ratingBar.rating != 0f
            } else {
                binding.shippingSection.content.text.toString().isNotEmpty() &&
                    binding.shippingSection.ratingBar.rating != 0f
            }
            // When incomplete, validateForm shows a toast for the first missing field instead of
            // submitting.
            if (isComplete) submitReview() else validateForm(ratingType)
        }
    }

    /**
     * Fills the product section from the entry in orderRating.products whose product id matches
     * the argument product, and wires the image uploader when that entry exists and uploads are
     * enabled.
     */
    private fun bindProductRating(orderRating: OrderDetailsRating, product: Product) {
        mBinding?.let { binding ->
            binding.orderRating = orderRating
            // The title joins three localized words with spaces, starting with "add" for a new
            // review and "edit" otherwise.
            binding.title.text = "${if (isNewReview) languageWords.common.elements["add"] else languageWords.common.elements["edit"]} ${languageWords.pages.rating["rate"]} ${languageWords.pages.cart["item"]}"
            // Null when no entry matches, in which case the upload block below is skipped and the
            // form starts empty.
            val ratingProductModel = orderRating.products?.find { it.product?.id == product.id }
            val section = binding.productSection
            section.setOrderRating(ratingProductModel)
            section.productName.text = product.name
            if (ratingProductModel?.feedback?.rating != 0f) section.content.setText(ratingProductModel?.feedback?.content)
            section.ivCollapse.visibility = View.GONE
            // Starts the expression label from the stored rating, or from 0 when there is no
            // feedback.
            ColorUtils.setRatingExpression(ratingProductModel?.feedback?.rating ?: 0f, section.tvRatingExpression, languageWords)
            // 8 dp is converted to pixels once and used for all four corners of the product image.
            val radius = ViewUtils.toPx(8f, DimensionUnit.DP)
            ImageLoader.setCornerRadius(section.image, radius, radius, radius, radius)
            // Stars fill from the right in right-to-left layouts and from the left otherwise.
            val gravity = if (ColorUtils.isRtl()) SimpleRatingBar.Gravity.Right else SimpleRatingBar.Gravity.Left
            section.ratingBar.setGravity(gravity)
            ratingProductModel?.feedback?.let { section.ratingBar.rating = it.rating }
            // Keeps the expression label in step with the stars while the user rates.
            section.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
                ColorUtils.setRatingExpression(rating, section.tvRatingExpression, languageWords)
            }
            if (ratingProductModel != null) {
                mBinding?.productSection?.let { productSection ->
                    productSection.layoutUploadImages.visibility = if (showUploadImage) View.VISIBLE else View.GONE
                    if (showUploadImage) {
                        productSection.addImageButton.text = languageWords.mobileApp.strings["add_image"]
                        val imageSection = productSection.imageSection
                        imageSection.uploadButton.apply {
                            setOnClickListener {
                                galleryLauncher.launch("image/*")
                            }
                            setIconFontType(IconFontType.REMIX_ICONS)
                            title = languageWords.common.uploader["upload"]
                            icon = "\uf249"
                            iconColor = ViewUtils.primaryColor()
                        }
                        imageSection.selectText.text = languageWords.common.elements["select"]
                        // Each localized message has its placeholder replaced, giving three lines:
                        // the 3-image maximum, the allowed types and the recommended size.
                        val infoText = "${
                            languageWords.common.messages["maximum_images"]
                                .replace(":count", "3")
                        }\n${
                            languageWords.common.messages["allowed_images"]
                                .replace(":types", "jpg , jpeg , png")
                        }\n${
                            languageWords.common.messages["right_size_image"]
                                .replace(":size", "263*350")
                        }"
                        productSection.infoText.text = infoText
                        // The list is hidden while there are no images and is shown again by
                        // ImagesAddedAction after an upload.
                        productSection.imagesList.visibility =
                            if (!ratingProductModel.feedback?.images.isNullOrEmpty()) View.VISIBLE else View.GONE
                        productSection.imagesList.adapter = imagesAdapter
                        updateImagesVisibility(ratingProductModel.feedback?.images?.size)
                        imagesAdapter.setImages(ratingProductModel.feedback?.images ?: arrayListOf(), languageWords)
                        // Removes the path in place from the feedback list that submitReview later
                        // reads, then re-feeds the adapter and shows the add buttons again once
                        // the count drops below 3.
                        imagesAdapter.onRemoveImage = { image ->
                            ratingProductModel.feedback?.images?.remove(image)
                            mBinding?.executePendingBindings()
                            imagesAdapter.setImages(ratingProductModel.feedback?.images ?: arrayListOf(), languageWords)
                            updateImagesVisibility(ratingProductModel.feedback?.images?.size)
                        }
                        // Remembers which path to replace; the next ImagesAddedAction uses and
                        // clears it.
                        imagesAdapter.onReplaceImage = { image ->
                            replacingImagePath = image
                            galleryLauncher.launch("image/*")
                        }
                    }
                }
            }

            // Sets the text a second time, only when the stored rating is not zero and content
            // exists.
            if (ratingProductModel?.feedback?.rating != 0f) {
                if (ratingProductModel?.feedback?.content != null) section.content.setText(ratingProductModel.feedback?.content)
            }
            // The hint is the localized prompt followed by the error text with ":chars" replaced
            // by 4.
            section.ratingHint.text = "${languageWords.pages.rating["write_product_rate"]} ${languageWords.common.errors["not_less_than_chars"].replace(":chars", "4")}"
            if (isNewReview) {
                // Focus the review text and open the keyboard once the sheet is shown
                Handler(Looper.getMainLooper()).postDelayed({
                    section.content.requestFocus()
                    section.content.context.getSystemService(InputMethodManager::class.java)
                        ?.showSoftInput(section.content, InputMethodManager.SHOW_IMPLICIT)
                }, 500L)
            }
        }
        // Runs after the section is filled, hiding the shipping section that bindViews made
        // visible.
        mBinding?.productSection?.rootLayout?.visibility = View.VISIBLE
        mBinding?.shippingSection?.rootLayout?.visibility = View.GONE
    }

    /**
     * Removes from the caller's list every file larger than the store's upload limit in KB, shows
     * one error if any were removed, then uploads what is left. Example: a 2,560,000-byte file is
     * 2500 KB and is dropped under a 2048 KB limit. Without store settings the limit is 0, so any
     * file with content is dropped.
     */
    fun addImages(newImages: ArrayList<File>) {
        var exceedsLimit = false
        // An explicit iterator lets files be removed during the loop without a
        // ConcurrentModificationException.
        val iterator = newImages.iterator()
        while (iterator.hasNext()) {
            val img = iterator.next()
            val fileSizeInKb = img.length().toDouble() / 1024
            val maxUploadSize = settingsManager.settings?.store?.settings?.uploadSize ?: 0
            if (fileSizeInKb > maxUploadSize) {
                iterator.remove()
                exceedsLimit = true
            }
        }
        if (exceedsLimit) {
            dispatchAction(ErrorAction(ApplicationError(languageWords.common.uploader["too_large"])))
        }
        // The upload section stays visible until an ImagesAddedAction or LoadingHideAction hides
        // it.
        if (newImages.isNotEmpty()) {
            viewModel.uploadImages(newImages)
            mBinding?.uploadSection?.visibility = View.VISIBLE
        }
    }

    /**
     * Builds reviewState from the visible section and sends it to editRating; onSubmitListener
     * fires later, when the view model answers with a SubmitAction. The item id is the existing
     * feedback id for the chosen type, or 0L when there is none. Store and shipping both read the
     * shipping section because they share it.
     */
    fun submitReview() {
        val itemId = when (ratingType) {
            RatingType.RatedProduct -> orderRating.products?.find { it.product?.id == product.id }?.feedback?.id
            RatingType.RatedShipping -> orderRating.shipping?.feedback?.id
            RatingType.RatedStore -> orderRating.store?.feedback?.id
        }
        reviewState = if (ratingType == RatingType.RatedProduct) {
            // Reads the same list that the remove, replace and upload handlers edit, trimming
            // surrounding quotes, so "\"a.jpg\"" is sent as a.jpg.
            val images = orderRating.products?.find { it.product?.id == product.id }?.feedback?.images?.map {
                it.trim('"') // Strip surrounding double quotes
            }
            ReviewFormState(
                rating = mBinding?.productSection?.ratingBar?.rating ?: 0f,
                content = mBinding?.productSection?.content?.text?.toString() ?: "",
                images = images ?: arrayListOf(),
                itemId = itemId ?: 0L
            )
        } else {
            ReviewFormState(
                rating = mBinding?.shippingSection?.ratingBar?.rating ?: 0f,
                content = mBinding?.shippingSection?.content?.text?.toString() ?: "",
                itemId = itemId ?: 0L
            )
        }
        // Reads the state back through a local val so all four arguments come from the one object
        // just stored.
        val state = reviewState
        viewModel.editRating(state.itemId, state.rating, state.content, state.images)
    }

    /**
     * Returns the parent-scoped instance, so the base class and this fragment use the same view
     * model.
     */
    override val viewModel: RatingDetailsViewModel get() = ratingDetailsViewModel

    /**
     * For the given type, checks text before rating, so a tap shows at most one toast: the text
     * prompt when the field is empty, otherwise the stars prompt when the rating is 0. Each toast
     * is a CustomToast shown in the child fragment manager with the tag "MessagesDialog".
     */
    fun validateForm(rating: RatingType) {
        when (rating) {
            RatingType.RatedStore -> {
                mBinding?.shippingSection?.let {
                    if (it.content.text.toString().isEmpty()) {
                        val message = "${languageWords.pages.rating["write_store_rate"]} ${languageWords.common.errors["not_less_than_chars"].replace(":chars", "4")}"
                        val toast = CustomToast()
                        toast.arguments = bundleOf("message" to message, "type" to MsgType.DANGER)
                        toast.show(childFragmentManager, "MessagesDialog")
                    } else if (it.ratingBar.rating == 0f) {
                        val message = languageWords.pages.rating["rate_store_stars"]
                        val toast = CustomToast()
                        toast.arguments = bundleOf("message" to message, "type" to MsgType.DANGER)
                        toast.show(childFragmentManager, "MessagesDialog")
                    }
                }
            }

            RatingType.RatedShipping -> {
                mBinding?.shippingSection?.let {
                    if (it.content.text.toString().isEmpty()) {
                        val message = "${languageWords.pages.rating["write_shipping_rate"]} ${languageWords.common.errors["not_less_than_chars"].replace(":chars", "4")}"
                        val toast = CustomToast()
                        toast.arguments = bundleOf("message" to message, "type" to MsgType.DANGER)
                        toast.show(childFragmentManager, "MessagesDialog")
                    } else if (it.ratingBar.rating == 0f) {
                        val message = languageWords.pages.rating["rate_shipping_stars"]
                        val toast = CustomToast()
                        toast.arguments = bundleOf("message" to message, "type" to MsgType.DANGER)
                        toast.show(childFragmentManager, "MessagesDialog")
                    }
                }
            }

            RatingType.RatedProduct -> {
                mBinding?.productSection?.let {
                    if (it.content.text.toString().isEmpty()) {
                        val message = "${languageWords.pages.rating["write_product_rate"]} ${languageWords.common.errors["not_less_than_chars"].replace(":chars", "4")}"
                        val toast = CustomToast()
                        toast.arguments = bundleOf("message" to message, "type" to MsgType.DANGER)
                        toast.show(childFragmentManager, "MessagesDialog")
                    } else if (it.ratingBar.rating == 0f) {
                        // The "(:item)" placeholder, parentheses included, is replaced with the
                        // localized word for products.
                        val message = languageWords.pages.rating["rate_product_stars"]
                            .replace("(:item)", languageWords.pages.rating["products"])
                        val toast = CustomToast()
                        toast.arguments = bundleOf("message" to message, "type" to MsgType.DANGER)
                        toast.show(childFragmentManager, "MessagesDialog")
                    }
                }
            }
        }
    }

    /**
     * Fills the shared shipping section for a store review when isStore is true, or for a shipping
     * review otherwise; isStore also sets the binding's rating flag and the title's last word.
     */
    fun bindRatingForm(orderRating: OrderDetailsRating, isStore: Boolean) {
        mBinding?.let { binding ->
            binding.orderRating = orderRating
            binding.rating = isStore
            binding.title.text = "${if (isNewReview) languageWords.common.elements["add"] else languageWords.common.elements["edit"]} ${languageWords.pages.rating["rate"]} ${if (isStore) languageWords.pages.rating["store"] else languageWords.pages.rating["shipping"]}"
            val shippingSection = binding.shippingSection
            // lifecycleScope launches on the main dispatcher, so the views are updated on the UI
            // thread and the block is cancelled if the fragment's lifecycle is destroyed.
            mBinding?.let { observedBinding ->
                lifecycleScope.launch {
                    val section = observedBinding.shippingSection
                    // The feedback is chosen by ratingType, not isStore; bindViews passes values
                    // that agree.
                    val feedback = if (ratingType == RatingType.RatedStore) {
                        orderRating.store?.feedback
                    } else {
                        orderRating.shipping?.feedback
                    }
                    section.ratingBar.setGravity(
                        if (ColorUtils.isRtl()) SimpleRatingBar.Gravity.Right else SimpleRatingBar.Gravity.Left
                    )
                    // Stored rating and text are restored only when feedback exists; otherwise the
                    // form starts empty.
                    feedback?.let {
                        section.ratingBar.rating = it.rating
                        section.content.setText(it.content)
                    }
                    section.ratingBar.setOnRatingBarChangeListener { _, value, _ ->
                        ColorUtils.setRatingExpression(value, section.tvRatingExpression, languageWords)
                    }
                }
            }
            // The prompt depends on whether this is a store review, followed by the error text
            // with ":chars" replaced by 4.
            shippingSection.ratingHint.text =
                "${if (ratingType == RatingType.RatedStore) languageWords.pages.rating["write_store_rate"] else languageWords.pages.rating["write_shipping_rate"]} ${languageWords.common.errors["not_less_than_chars"].replace(":chars", "4")}"
            if (isNewReview) {
                // Focus the review text and open the keyboard once the sheet is shown
                Handler(Looper.getMainLooper()).postDelayed({
                    val content = binding.shippingSection.content
                    content.requestFocus()
                    content.context.getSystemService(InputMethodManager::class.java)
                        ?.showSoftInput(content, InputMethodManager.SHOW_IMPLICIT)
                }, 500L)
            } else {
                mBinding?.let {
                    ColorUtils.setRatingExpression(
                        (if (isStore) orderRating.store else orderRating.shipping)?.feedback?.rating ?: 0f,
                        it.shippingSection.tvRatingExpression, languageWords
                    )
                }
            }
        }
    }

    fun updateImagesVisibility(imagesSize: Int?) {
        // Both add buttons hide once the count reaches 3, the same maximum as the info text. A
        // null count keeps them visible.
        mBinding?.productSection?.imageSection?.uploadButton?.visibility = if ((imagesSize ?: 0) < 3) View.VISIBLE else View.GONE
        mBinding?.productSection?.addImageButton?.visibility = if ((imagesSize ?: 0) < 3) View.VISIBLE else View.GONE
    }

    /**
     * The base handling runs first, then this fragment reacts to the actions it knows.
     */
    override fun onAction(action: BaseAction) {
        super.onAction(action)
        when (action) {
            is ButtonStateAction -> mBinding?.submitButton?.setLoading(action.isLoading, true)

            is SubmitAction -> onSubmitListener?.invoke(reviewState)

            is CancelAction -> onCancelListener?.invoke()

            is ImagesAddedAction -> {
                mBinding?.uploadSection?.visibility = View.GONE
                // Reads the product entry from the binding's orderRating, the same object
                // bindViews set, and creates empty feedback when the entry has none so the images
                // have somewhere to go.
                val ratingProductModel = mBinding?.orderRating?.products?.find { it.product?.id == product.id }
                if (ratingProductModel != null) {
                    if (ratingProductModel.feedback == null) {
                        ratingProductModel.feedback = OrderDetailsRating.Feedback()
                    }
                    // The replace path is cleared before the lookup, so later uploads append again
                    // even when the lookup fails. Example: images [a, b, c] with b being replaced
                    // and upload x give [a, x, c]; only the first uploaded image is used, and
                    // nothing changes if b is no longer in the list.
                    val path = replacingImagePath
                    if (path != null) {
                        replacingImagePath = null
                        val index = ratingProductModel.feedback?.images?.indexOf(path) ?: -1
                        if (index != -1 && !ratingProductModel.feedback?.images.isNullOrEmpty()) {
                            ratingProductModel.feedback?.images?.set(index, action.images[0])
                        }
                    } else {
                        // Without a pending replacement, all uploaded paths are appended in the
                        // order they arrived.
                        ratingProductModel.feedback?.images?.addAll(action.images)
                    }
                    mBinding?.executePendingBindings()
                    // The adapter, list and add buttons are refreshed only when the feedback has
                    // an image list.
                    if (ratingProductModel.feedback?.images != null) {
                        imagesAdapter.setImages(ratingProductModel.feedback?.images ?: arrayListOf(), languageWords)
                        mBinding?.productSection?.imagesList?.visibility = View.VISIBLE
                        updateImagesVisibility(ratingProductModel.feedback?.images?.size)
                    }
                }
            }

            is LoadingHideAction -> mBinding?.uploadSection?.visibility = View.GONE
        }
    }

    /**
     * Inflates without attaching to the container and sets languageWords on the binding before
     * returning it, so layout expressions can use it.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val binding = EditReviewBinding.inflate(inflater, container, false)
        binding.languageWords = languageWords
        return binding
    }

    var onAddImages: ((ArrayList<File>) -> Unit)? = null
}
