/*
 * Shows a product detail screen as a RecyclerView with a fixed twelve slots, each reserved for one
 * section, such as the price and action panel, description or options, bundled products, bank
 * offers, related products, brand, comments and similar products. A slot whose data is missing
 * takes the empty placeholder type 12. getItemViewType picks each slot's type from productDetails,
 * relatedItems, brand and the boolean flags. onCreateViewHolder and onBindViewHolder both map that
 * type through ProductSection.sectionsByIndex, and for the first two sections they choose one of
 * three holder classes by AppConfig.productDetailsStyle.type. The host sets the callback fields
 * and the lateinit data before the list lays out, and each bind hands those callbacks to the
 * holder. In the other direction, binding copies lambdas out of holders into productViewAction and
 * the options* fields, which later binds and the host read.
 */
package app.productdetails

import app.events.AnalyticsEvents
import android.content.res.ColorStateList
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.BankOffersBinding
import bindings.BannerSectionBinding
import bindings.BrandSectionBinding
import bindings.CommentsSectionBinding
import bindings.ConsistedProductsBinding
import bindings.GiftSectionBinding
import bindings.SecondaryActionPanelBinding as ProductDefaultViewBinding
import layouts.ProductDescriptionBinding
import databinding.ProductDetailsBinding as ProductNewDesignBinding
import bindings.ActionPanelBinding as ProductNewViewBinding
import layouts.ProductOptionsBinding
import bindings.ProductItemBinding as ProductSimpleViewBinding
import bindings.RelatedProductsBinding
import bindings.SimilarProductsBinding
import inflation.BindingInflater
import callbacks.ActionCallback
import callbacks.ClickCallback
import callbacks.CommentCallback
import callbacks.CurrencyListToken
import callbacks.ItemCallback
import callbacks.OptionsCallback
import callbacks.SelectionCallback
import callbacks.UploadFileCallback
import callbacks.VariantCallback
import com.elmerio.R
import com.elmerio.models.Brand
import com.elmerio.models.Comments
import com.elmerio.models.LanguageWords
import com.elmerio.models.Product
import com.elmerio.models.ProductDetails
import com.elmerio.models.appArchitecture.ComponentsStyle
import com.elmerio.views.SendCommentCell
import app.adapters.ClickDispatcher
import app.adapters.ItemViewHolder
import app.datastore.LikedCommentsDataStore
import app.common.DividerItemDecoration
import decoration.SpacingItemDecoration
import app.callbacks.DispatchLambda
import helpers.FragmentViewModelHelper
import kotlin.jvm.internal.Lambda
import app.listeners.ActionClickListener
import app.productdetails.ui.DescriptionViewHolder
import options.InstallmentsClickLambda
import app.productdetails.ui.InstallmentsLambda
import options.NewDesignOptionsViewHolder
import app.productdetails.ui.OptionsViewHolder
import app.productdetails.ui.ProductMediaLambda
import app.productdetails.ui.ViewCallbackLambda
import app.productdetails2.ActionPanel
import app.productdetails2.ProductViewHolder
import app.productdetails2.SecondaryActionPanel
import app.productdetails2.ShareProductLambda
import androidx.core.content.ContextCompat
import sections.BankOffersViewHolder
import sections.BannerViewHolder
import sections.BrandViewHolder
import sections.ButtonPanel
import sections.CommentsViewHolder
import sections.ConsistedProductsViewHolder
import sections.ErrorHandlerLambda
import sections.LoyaltyPrizeViewHolder
import sections.RelatedProductsViewHolder
import sections.SectionClickLambda
import sections.SimilarProductsViewHolder
import ui.ColorCallback
import app.di.AppConfig
import app.di.DimensionUnit
import app.di.SettingsManager
import utils.colorOf
import utils.createRoundedDrawable
import utils.currentLanguage
import app.utils.dpToPx
import utils.loadHtml
import app.utils.loadImage
import utils.parseHexColor
import utils.primaryColor
import utils.setClickAction
import utils.setCornerRadii
import utils.setIconDrawable
import utils.toPixels
import app.utils.ToStringUtils

class ProductDetailsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var consistedProductsCallback: ActionCallback? = null
    var colorCallback: ColorCallback? = null
    var uploadFileCallback: UploadFileCallback? = null
    var selectColorCallback: ItemCallback? = null
    var productCallback: ActionCallback? = null
    var detailsSectionCallback: ActionCallback? = null
    var sendGiftCallback: ClickCallback? = null
    var detailsSectionSecondaryCallback: ActionCallback? = null
    /**
     * Read by getItemViewType for several slots, and getItemCount is always 12, so this must be
     * set before the adapter is attached; otherwise the first layout throws
     * UninitializedPropertyAccessException. updateProductDetails replaces it, and the binds of
     * slots 2 and 9 may mutate it, for example by clearing tags.
     */
    lateinit var productDetails: ProductDetails
    /**
     * updateProductDetails does not assign this, so the host must set it directly before the first
     * layout, because getItemViewType reads it for slot 6.
     */
    lateinit var relatedItems: ArrayList<Product>
    /**
     * May stay null; slot 11 then binds an empty list, though the slot only appears when
     * hasSimilarProducts is true.
     */
    var similarProducts: ArrayList<Product>? = null
    var brand: Brand? = null
    /**
     * The seven options* fields are filled from the slot-2 holder when it binds. The default
     * design resets them to null, while the new and fallback designs copy lambdas from their
     * holders, so they hold whatever the last bind of slot 2 exported.
     */
    var optionsAction: Lambda<*>? = null
    var optionsUpdateAction: Lambda<*>? = null
    var optionsResultAction: Lambda<*>? = null
    var optionsSelectionAction: Lambda<*>? = null
    var optionsStateAction: Lambda<*>? = null
    var optionsRefreshAction: Lambda<*>? = null
    var optionsViewAction: Lambda<*>? = null
    /**
     * Taken from the slot-0 holder during its bind and handed to the slot-2 holder as
     * pendingAction, so slot 2 receives the value left by the latest bind of slot 0.
     */
    var productViewAction: Lambda<*>? = null
    var productViewCallback: ActionCallback? = null
    /**
     * Assigned from the BannerViewHolder's errorHandler when that holder binds; it stays null
     * until then.
     */
    var commentsListener: ErrorHandlerLambda? = null
    /**
     * Gates slot 11. No update method here changes it, so the host must set it and notify slot 11
     * itself.
     */
    var hasSimilarProducts = false
    var productViewItemCallback: ItemCallback? = null
    /**
     * Gates slot 10, and together with non-empty comments also slot 9, but only in the default
     * design.
     */
    var showComments = false
    var brandCallback: ActionCallback? = null
    var isGiftable = false
    var optionsClickCallback: ClickCallback? = null
    /**
     * Gates slot 7, both through its view type and through the gift panel's root visibility.
     */
    var showGiftOption = false
    var optionsCallback: OptionsCallback? = null
    var showCostPrice = false
    var optionsItemCallback: ActionCallback? = null
    /**
     * Read only in onCreateViewHolder, so a change reaches only slot-2 holders created afterwards.
     */
    var showMoreEnabled = false
    var sendFeedbackCallback: ActionCallback? = null
    /**
     * Like showMoreEnabled, read only when the new-design slot-2 holder is created.
     */
    var showInstallments = false
    var signInCallback: ClickCallback? = null
    /**
     * Must be set before slot 0 binds, because every price is formatted with it.
     */
    lateinit var userCurrencySymbol: String
    var commonClickCallback: ClickCallback? = null
    var allowComments = false
    var selectionCallback: SelectionCallback? = null
    /**
     * Supplies the localized labels for almost every section, so it must be set before any bind.
     */
    lateinit var languageWords: LanguageWords
    var commentsCallback: ActionCallback? = null
    var fromCart = false
    var commentActionCallback: CommentCallback? = null
    var showRatings = false
    var reviewsCallback: ActionCallback? = null
    var showReviews = false
    var variantSelector: VariantCallback? = null
    /**
     * Passed to the comments binding in slot 9 and in the new-design slot 2; it is lateinit, so it
     * must be set through updateProductDetails or directly before those slots bind.
     */
    lateinit var likedCommentsStore: LikedCommentsDataStore
    var productClickCallback: ItemCallback? = null
    var analyticsEvents: AnalyticsEvents? = null
    var productSelectedCallback: ActionCallback? = null
    var productViewClickCallback: ClickCallback? = null
    var productItemCallback: ActionCallback? = null
    var productActionCallback: ItemCallback? = null
    var productSecondaryCallback: ItemCallback? = null
    var uploadImageCallback: ActionCallback? = null
    var dispatchLambda: DispatchLambda? = null
    var secondaryClickCallback: ClickCallback? = null
    var productListCallback: CurrencyListToken? = null

    /**
     * Walks the positions from 0 and returns the first one whose view type equals the section's
     * ordinal, or null once the walk reaches 12. For example, with non-empty consistedProducts
     * position 3 has type 4, so a section with ordinal 4 yields 3. A section whose slot currently
     * shows the placeholder yields null. An ordinal of 12 yields 1, because position 1 always has
     * type 12.
     */
    fun findSectionPosition(section: ProductSection): Int? {
        var index = 0
        while (getItemViewType(index) != section.ordinal) {
            // 12 equals getItemCount, so stopping here keeps the search inside the adapter's
            // slots.
            if (index == 12) {
                return null
            }
            index++
        }
        return index
    }

    /**
     * Replaces the comments on the shared productDetails and refreshes slot 9, whose view type
     * itself depends on comments. A first non-empty list in the default design turns slot 9 from
     * the placeholder into the comments section. Slot 10 is not refreshed.
     */
    fun updateComments(comments: ArrayList<Comments>) {
        productDetails.comments = comments
        notifyItemChanged(9)
        // In the new design, comments are drawn by the slot-2 holder, whose bind passes
        // productDetails to it, and slot 2's type also counts comments, so slot 2 must be rebound
        // as well.
        if (AppConfig.productDetailsStyle.type == ComponentsStyle.ProductDetailsType.NewDesign) {
            notifyItemChanged(2)
        }
    }

    /**
     * Stores the display flags and dependencies before replacing productDetails, then notifies the
     * fixed slots that read them, so their rebinds see the new state. relatedItems, brand,
     * similarProducts, showComments, showGiftOption and hasSimilarProducts are not touched here.
     */
    fun updateProductDetails(
        newProductDetails: ProductDetails,
        isGiftable: Boolean,
        userCurrencySymbol: String,
        allowComments: Boolean, languageWords: LanguageWords,
        fromCart: Boolean, likedCommentsDataStore: LikedCommentsDataStore,
        settingsManager: SettingsManager
    ) {
        this.languageWords = languageWords
        this.allowComments = allowComments
        this.isGiftable = isGiftable
        this.userCurrencySymbol = userCurrencySymbol
        this.fromCart = fromCart
        likedCommentsStore = likedCommentsDataStore
        showRatings = settingsManager.isRatingsEnabled()
        showReviews = settingsManager.isReviewsEnabled()
        showCostPrice = settingsManager.isCostPriceEnabled()
        // Defaults to false when any link in the settings chain is null.
        showMoreEnabled =
            settingsManager.settings?.store?.settings?.product?.showMore ?: false
        // Example: installments enabled, not always visible, opened from the cart gives true; the
        // same settings not from the cart give false. The value only reaches new-design slot-2
        // holders created after this point.
        showInstallments =
            settingsManager.isInstallmentsEnabled() && (settingsManager.isInstallmentsAlwaysVisible() || fromCart)

        productDetails = newProductDetails
        // Covers slot 0, the price and action panel, and slot 1, which always holds the
        // placeholder.
        notifyItemRangeChanged(0, 2)
        notifyItemChanged(2)
        // Position 3's view type depends on the consisted products.
        notifyItemChanged(3)
        // Slot 5 is refreshed only when the new details carry bank offers.
        if (!productDetails.bankoffers.isNullOrEmpty()) {
            notifyItemChanged(5)
        }
        // Slots 4, 6, 7, 8, 10 and 11 are not notified and keep their last binding until the host
        // notifies them.
        notifyItemChanged(9)
    }

    /**
     * Hidden sections keep their slot as a placeholder instead of being removed, so positions
     * never shift and the fixed positions used in the update methods and in findSectionPosition
     * stay valid.
     */
    override fun getItemCount(): Int = 12

    /**
     * Each slot's id is its position, so a slot keeps the same id even when its view type switches
     * between a section and the placeholder.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    // Returns the ordinal of the ProductSection shown at the position; 12 is the empty placeholder.
    override fun getItemViewType(position: Int): Int {
        // Read on every call, so changing the design type at runtime changes the types of slots 9
        // and 10 right away.
        val designType = AppConfig.productDetailsStyle.type
        return when (position) {
            // Position 0 always has type 1. Position 1 has no branch of its own, so it falls to
            // the else and is always the placeholder.
            0 -> 1

            2 -> {
                val details = productDetails
                // Content counts for all designs, and comments count too because the new-design
                // slot-2 holder shows them. Example: null description, no options, no
                // installments, null weightLabel, hasSizeGuide null, empty sku and null comments
                // give 12.
                val hasContent = !details.description.isNullOrEmpty() ||
                    details.options.isNotEmpty() ||
                    !details.servicesBlocks?.installments.isNullOrEmpty() ||
                    details.weightLabel != null || details.hasSizeGuide == true || !details.sku.isNullOrEmpty() ||
                    !details.comments.isNullOrEmpty()

                if (hasContent) 2 else 12
            }

            // Dereferences productDetails and relatedItems below, so both lateinit fields must be
            // initialized before any of these slots is queried.
            3 -> if (!productDetails.consistedProducts.isNullOrEmpty()) 4 else 12
            4 -> if (isGiftable) 5 else 12
            5 -> if (!productDetails.bankoffers.isNullOrEmpty()) 3 else 12
            6 -> if (relatedItems.isNotEmpty()) 6 else 12
            7 -> if (showGiftOption) 7 else 12
            8 -> if (brand != null) 8 else 12
            // Example: in the default design with no comments but showComments true the result is
            // 9; in the new design it is 12 whatever the comments hold.
            9 -> if ((!productDetails.comments.isNullOrEmpty() || showComments) &&
                designType == ComponentsStyle.ProductDetailsType.DefaultDesign
            ) 9 else 12

            10 -> if (showComments && designType == ComponentsStyle.ProductDetailsType.DefaultDesign) 10 else 12
            11 -> if (hasSimilarProducts) 11 else 12
            else -> 12
        }
    }

    /**
     * The view type is mapped through ProductSection.sectionsByIndex in the same way as in
     * onCreateViewHolder, so creation and binding pick matching branches. Each branch safe-casts
     * the holder, so a holder of another class, for instance one created under a different design
     * type than the one read now, is skipped silently.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (ProductSection.sectionsByIndex[getItemViewType(position)].ordinal) {
            0 -> {
                (holder as? LoyaltyPrizeViewHolder)?.let { loyaltyHolder ->
                    val details = productDetails
                    val words = languageWords
                    val binding = loyaltyHolder.binding
                    binding.tvTitle.text = ToStringUtils.productsWord(words, "product_prize")
                    // The root is hidden on every bind, so the loyalty texts and click listener
                    // set below stay invisible.
                    binding.root.visibility = View.GONE
                    // The loyaltyProgram map must contain product_prize_desc, because the cast to
                    // String below throws when the entry is missing; {points} is replaced with the
                    // prize's cost points.
                    binding.tvSendAsGift.text = words.pages.loyaltyProgram["exchange_points"]
                    binding.tvDescription.text = (words.pages.loyaltyProgram["product_prize_desc"] as String)
                        .replace("{points}", details.loyaltyPrize?.costPoints.toString())
                    binding.container.setOnClickListener(ActionClickListener(15, loyaltyHolder, details))
                }
            }

            1 -> {
                // This must give the same answer it gave in onCreateViewHolder, or the cast below
                // fails and the slot stays unbound.
                when (AppConfig.productDetailsStyle.type) {
                    ComponentsStyle.ProductDetailsType.DefaultDesign -> (holder as? SecondaryActionPanel)?.let { panel ->
                        productViewAction = panel.productViewAction
                        panel.onQuantityChanged = productViewCallback
                        panel.productSelectedCallback = productSelectedCallback
                        panel.onShowAll = commonClickCallback
                        panel.selectionCallback = selectionCallback
                        panel.onCollapse = productViewClickCallback
                        panel.analyticsEvents = analyticsEvents
                        panel.onActionClick = secondaryClickCallback
                        panel.bind(productDetails, userCurrencySymbol, languageWords, showCostPrice)
                    }

                    // The new-design panel also receives the item and brand callbacks and the
                    // fromCart flag, which the default panel does not.
                    ComponentsStyle.ProductDetailsType.NewDesign -> (holder as? ActionPanel)?.let { panel ->
                        panel.productViewItemCallback = productViewItemCallback
                        panel.brandCallback = brandCallback
                        productViewAction = panel.productViewAction
                        panel.onQuantityChanged = productViewCallback
                        panel.productSelectedCallback = productSelectedCallback
                        panel.onShowAll = commonClickCallback
                        panel.selectionCallback = selectionCallback
                        panel.onCollapse = productViewClickCallback
                        panel.analytics = analyticsEvents
                        panel.onActionClick = secondaryClickCallback
                        panel.bind(productDetails, userCurrencySymbol, languageWords, showCostPrice, fromCart)
                    }

                    else -> (holder as? ProductViewHolder)?.let { productHolder ->
                        productViewAction = productHolder.clickHandler
                        productHolder.analytics = analyticsEvents
                        val details = productDetails
                        val currencySymbol = userCurrencySymbol
                        val words = languageWords
                        val binding = productHolder.binding
                        val productImage = binding.ivProduct
                        // 8dp corners and a 1dp stroke, converted to pixels on every bind.
                        val cornerRadius = toPixels(8.0f, DimensionUnit.DP)
                        productImage.setCornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
                        productImage.loadImage(details.images?.firstOrNull()?.url)
                        productImage.strokeWidth = toPixels(1.0f, DimensionUnit.DP)
                        productImage.strokeColor =
                            ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.image_stroke))
                        val promotionView = binding.tvPromotion
                        promotionView.text = details.promotion?.subTitle
                        promotionView.visibility =
                            if (details.promotion?.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
                        // Only an explicit false counts as having no special price. Example:
                        // hasSpecialPrice null shows the special-price color and the sale price,
                        // yet hides the previous price, which needs true.
                        val withoutSpecialPrice = details.hasSpecialPrice == false
                        binding.tvName.text = details.name ?: ""
                        val priceView = binding.tvPrice
                        priceView.setTextColor(
                            if (!withoutSpecialPrice) priceView.colorOf(R.color.special_price) else primaryColor()
                        )
                        val showRegularPrice = details.hasSpecialPrice == false
                        // An explicit skuTotal always wins. Example for the dash: regular amount
                        // 0.0, showCostPrice true and hasSpecialPrice false show "-". Otherwise
                        // the sale price is shown unless hasSpecialPrice is false, and the text is
                        // null when the chosen price is null.
                        priceView.text = when {
                            details.skuTotal != null -> details.skuTotal
                            details.regularPrice?.amount == 0.0 && showCostPrice && showRegularPrice -> "-"
                            else -> (if (!showRegularPrice) details.salePrice else details.regularPrice)
                                ?.formatPrice(currencySymbol = currencySymbol)
                        }
                        val previousPriceView = binding.tvPreviousPrice
                        previousPriceView.visibility =
                            if (details.hasSpecialPrice == true) View.VISIBLE else View.GONE
                        // Falls back to the formatted regular price when no previous-price text is
                        // supplied.
                        previousPriceView.text = details.previousPrice
                            ?: details.regularPrice?.formatPrice(currencySymbol = currencySymbol)
                        // OR-ing the strike-through flag into the existing flags keeps repeated
                        // binds of a recycled view from changing anything.
                        previousPriceView.paintFlags = previousPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        binding.btnShare.setClickAction(ShareProductLambda(productHolder, details, words))
                        val taxView = binding.tvTaxIncluded
                        // Shown only when includedTax is exactly true; null hides it.
                        taxView.visibility = if (details.includedTax != true) View.GONE else View.VISIBLE
                        taxView.text = words.pages.cart["prices_taxed"]
                        val discountView = binding.tvDiscount
                        discountView.visibility =
                            if (!details.discountPercent.isNullOrEmpty()) View.VISIBLE else View.GONE
                        discountView.text = details.discountPercent
                    }
                }
            }

            2 -> {
                when (AppConfig.productDetailsStyle.type) {
                    // The default-design description holder exposes no option actions, so all
                    // seven options* fields are reset to null. Callers therefore never invoke
                    // lambdas left over from a holder of another design.
                    ComponentsStyle.ProductDetailsType.DefaultDesign -> (holder as? DescriptionViewHolder)?.let { descriptionHolder ->
                        descriptionHolder.onReload = optionsClickCallback
                        descriptionHolder.onChange = detailsSectionSecondaryCallback
                        descriptionHolder.onItemClick = optionsCallback
                        descriptionHolder.onSelect = optionsItemCallback
                        descriptionHolder.onDismiss = dispatchLambda
                        descriptionHolder.onClick = detailsSectionCallback
                        optionsAction = null
                        optionsResultAction = null
                        optionsStateAction = null
                        optionsViewAction = null
                        optionsUpdateAction = null
                        optionsSelectionAction = null
                        optionsRefreshAction = null
                        val details = productDetails
                        val words = languageWords
                        val description = details.description
                        val binding = descriptionHolder.binding
                        if (description != null) {
                            // Descriptions of 14 characters or fewer hide both the details layout
                            // and the web view. A null description leaves both as the previous
                            // bind set them.
                            if (description.length > 14) {
                                binding.layoutDetails.visibility = View.VISIBLE
                                binding.webViewContainer.visibility = View.VISIBLE
                                binding.webView.loadHtml(description, currentLanguage())
                                binding.tvShowMore.setClickAction(ViewCallbackLambda(descriptionHolder, 3))
                            } else {
                                binding.webViewContainer.visibility = View.GONE
                                binding.layoutDetails.visibility = View.GONE
                            }
                        }
                        binding.tvDetailsTitle.text =
                            ToStringUtils.productsWord(words, "product_details")
                        binding.tvShowMore.title = words.pages.products["read_more"]
                        binding.tvOptionsTitle.text = words.pages.cart["item_options"]
                        val editOptionsView = binding.tvEditOptions
                        editOptionsView.text = words.pages.products["quick_edit"]
                        binding.tvSizeGuideTitle.text = words.pages.products["size_guides"]
                        val showSizeGuideView = binding.tvShowSizeGuide
                        showSizeGuideView.text = words.pages.products["show_size_guides"]
                        val selectBranchView = binding.tvSelectBranch
                        selectBranchView.text = words.pages.products["select_branch"]
                        binding.optionsContainer.visibility =
                            if (details.options.isNotEmpty() && details.type != "booking") View.VISIBLE else View.GONE
                        editOptionsView.setClickAction(ViewCallbackLambda(descriptionHolder, 2))
                        val selectedOptionsAdapter = descriptionHolder.selectedOptionsAdapter
                        // The selected-options adapter is filled from cachedSelectedOptions before
                        // it is attached, and the list is hidden when that cache is empty.
                        ActionState.updateSelectedOptions(selectedOptionsAdapter, details.cachedSelectedOptions)
                        val selectedOptionsList = binding.rvSelectedOption
                        selectedOptionsList.adapter = selectedOptionsAdapter
                        selectedOptionsList.visibility =
                            if (details.cachedSelectedOptions.isEmpty()) View.GONE else View.VISIBLE
                        val availabilityList = details.productAvailabilityList
                        val selectedScope = availabilityList.firstOrNull { it.isSelected == true }
                        // Example: two branches show the container; a single branch hides it even
                        // though its name and availability are still written below.
                        binding.availabilityContainer.visibility =
                            if (availabilityList.isNotEmpty() && availabilityList.size > 1) View.VISIBLE else View.GONE
                        if (availabilityList.isNotEmpty()) {
                            binding.tvBranchName.text = selectedScope?.name
                            val availabilityView = binding.tvAvailability
                            availabilityView.text = selectedScope?.availability?.label
                            availabilityView.setTextColor(parseHexColor(selectedScope?.availability?.color))
                        }
                        // The select-branch link is made visible on every bind, and its listener
                        // carries the whole availability list, including an empty one.
                        selectBranchView.visibility = View.VISIBLE
                        selectBranchView.setOnClickListener(ActionClickListener(16, descriptionHolder, availabilityList))
                        if (!details.servicesBlocks?.installments.isNullOrEmpty()) {
                            val installmentsAdapter = descriptionHolder.installmentsAdapter
                            installmentsAdapter.onInstallmentClick = InstallmentsClickLambda(descriptionHolder)
                            installmentsAdapter.submitList(details.servicesBlocks?.installments)
                            val installmentsList = binding.rvInstallments
                            // The count check adds the divider only once, so rebinding the same
                            // recycled holder does not stack dividers.
                            if (installmentsList.itemDecorationCount == 0) installmentsList.addItemDecoration(DividerItemDecoration(binding.root.context))
                            installmentsList.adapter = installmentsAdapter
                            binding.containerInstallments.visibility = View.VISIBLE
                        }
                        val customFields = details.customFields
                        if (customFields != null) {
                            val customFieldsAdapter = descriptionHolder.customFieldsAdapter
                            // The third argument is true only when there is more than one custom
                            // field; an empty list hides the list view.
                            customFieldsAdapter.setItems(words, customFields, customFields.size > 1)
                            val customFieldsList = binding.rvCustomFields
                            customFieldsList.visibility = if (customFields.isNotEmpty()) View.VISIBLE else View.GONE
                            customFieldsList.adapter = customFieldsAdapter
                            customFieldsAdapter.onItemClick = ViewCallbackLambda(descriptionHolder, 1)
                        }
                        if (details.hasSizeGuide == true) {
                            binding.sizeGuideContainer.visibility = View.VISIBLE
                        } else {
                            binding.sizeGuideContainer.visibility = View.GONE
                        }
                        showSizeGuideView.setOnClickListener(ClickDispatcher(descriptionHolder, 22))
                    }

                    // The new-design holder receives nearly every callback and exports its seven
                    // option actions into the shared fields. Its pendingAction is whatever
                    // productViewAction holds at this moment. Its bind gets the comments data and
                    // flags because this design shows comments inside slot 2.
                    ComponentsStyle.ProductDetailsType.NewDesign -> (holder as? NewDesignOptionsViewHolder)?.let { optionsHolder ->
                        optionsHolder.onReload = optionsClickCallback
                        optionsHolder.optionsCallback = optionsCallback
                        optionsHolder.onSelect = optionsItemCallback
                        optionsHolder.productSelectedCallback = this.productSelectedCallback
                        optionsHolder.uploadImageCallback = uploadImageCallback
                        optionsHolder.onSectionClick = commonClickCallback
                        optionsHolder.commentsCallback = commentsCallback
                        optionsHolder.reviewsCallback = reviewsCallback
                        optionsHolder.sendFeedbackCallback = sendFeedbackCallback
                        optionsHolder.onRefresh = signInCallback
                        optionsHolder.pendingAction = productViewAction
                        optionsHolder.onDismiss = dispatchLambda
                        optionsHolder.colorCallback = colorCallback
                        optionsHolder.uploadFileCallback = uploadFileCallback
                        optionsHolder.selectColorCallback = selectColorCallback
                        optionsHolder.onClick = detailsSectionCallback
                        optionsHolder.detailsSectionSecondaryCallback = detailsSectionSecondaryCallback
                        optionsHolder.onActionClick = secondaryClickCallback
                        optionsAction = optionsHolder.optionsAction
                        optionsResultAction = optionsHolder.optionsResultAction
                        optionsStateAction = optionsHolder.optionsStateAction
                        optionsViewAction = optionsHolder.optionsViewAction
                        optionsUpdateAction = optionsHolder.optionsUpdateAction
                        optionsSelectionAction = optionsHolder.optionsSelectionAction
                        optionsRefreshAction = optionsHolder.optionsRefreshAction
                        optionsHolder.bind(
                            productDetails, allowComments, languageWords,
                            likedCommentsStore, showRatings, showReviews
                        )
                    }

                    else -> (holder as? OptionsViewHolder)?.let { optionsHolder ->
                        optionsHolder.onSelect = uploadImageCallback
                        optionsHolder.pendingAction = productViewAction
                        optionsHolder.onDismiss = dispatchLambda
                        optionsHolder.onSelectImage = colorCallback
                        optionsHolder.uploadFileCallback = uploadFileCallback
                        optionsHolder.selectColorCallback = selectColorCallback
                        optionsAction = optionsHolder.cacheOptionsClick
                        optionsResultAction = optionsHolder.imageOptionClick
                        optionsStateAction = optionsHolder.locationOptionClick
                        optionsViewAction = optionsHolder.numberOptionClick
                        optionsUpdateAction = optionsHolder.fileOptionClick
                        optionsSelectionAction = optionsHolder.colorOptionClick
                        optionsRefreshAction = optionsHolder.restoreOptionClick
                        val details = productDetails
                        val words = languageWords
                        val binding = optionsHolder.binding
                        binding.tvDetailsTitle.text = ToStringUtils.productsWord(words, "detials")
                        binding.tvDisplayAll.text = words.blocks.home["display_all"]
                        val loyaltyLayout = binding.loyaltyLayout
                        loyaltyLayout.tvSendAsGift.text =
                            ToStringUtils.productsWord(words, "exchange_points")
                        val optionsView = binding.optionsView
                        optionsView.visibility = View.VISIBLE
                        // The options view is wired from the holder's fields just assigned above,
                        // so those assignments must come first or the view would get stale or null
                        // callbacks.
                        optionsView.onUploadImageClick = optionsHolder.onSelect
                        optionsView.onTotalCostChange = ProductMediaLambda(optionsHolder, 2)
                        optionsView.onUploadFileClick = optionsHolder.uploadFileCallback
                        optionsView.onSetLocationClick = optionsHolder.onSelectImage
                        optionsView.onSelectColorClick = optionsHolder.selectColorCallback
                        optionsView.setupOptions(details, false, true, true)
                        val detailsLayout = binding.layoutDetails
                        // Clearing mutates the shared productDetails, so the tags stay gone for
                        // every later bind until productDetails is replaced. It happens only when
                        // showTags is exactly false; null keeps the tags.
                        if (AppConfig.productDetailsStyle.showTags == false) {
                            details.tags?.clear()
                        }
                        val hasDescription = !details.description.isNullOrEmpty()
                        val hasTags = !details.tags.isNullOrEmpty()
                        val hasExtraInfo = details.weightLabel != null || details.hasSizeGuide == true ||
                            !details.sku.isNullOrEmpty()
                        // Example: no description, tags cleared and no weight, size guide or sku
                        // hide the details layout.
                        detailsLayout.visibility =
                            if (!hasDescription && !hasTags && !hasExtraInfo) View.GONE else View.VISIBLE
                        detailsLayout.setOnClickListener(ClickDispatcher(optionsHolder, 23))
                        if (!details.servicesBlocks?.installments.isNullOrEmpty()) {
                            val installmentsAdapter = optionsHolder.installmentsAdapter
                            installmentsAdapter.onInstallmentClick = InstallmentsLambda(optionsHolder)
                            installmentsAdapter.submitList(details.servicesBlocks?.installments)
                            val spacing = dpToPx(8.0f)
                            val installmentsList = binding.rvInstallments
                            // An 8dp spacing decoration is added only when none exists yet, so
                            // rebinding does not multiply the spacing.
                            if (installmentsList.itemDecorationCount == 0) installmentsList.addItemDecoration(SpacingItemDecoration(0, 0, spacing, spacing))
                            installmentsList.adapter = installmentsAdapter
                            binding.containerInstallments.visibility = View.VISIBLE
                        }
                        val loyaltyRoot = loyaltyLayout.root
                        // For a loyalty prize, the send-gift button is hidden and the send-as-gift
                        // text is tinted with the primary color and given the gift icon. The
                        // description cast to String throws when the entry is missing, as in the
                        // loyalty branch above.
                        if (details.loyaltyPrize != null) {
                            loyaltyRoot.visibility = View.VISIBLE
                            loyaltyLayout.tvTitle.text = words.pages.loyaltyProgram["product_prize"]
                            loyaltyLayout.tvDescription.text =
                                (words.pages.loyaltyProgram["product_prize_desc"] as String)
                                    .replace("{points}", details.loyaltyPrize?.costPoints.toString())
                            loyaltyLayout.btnSendGift.visibility = View.GONE
                            val tintList = ColorStateList.valueOf(primaryColor())
                            val sendAsGiftView = loyaltyLayout.tvSendAsGift
                            FragmentViewModelHelper.applyDrawableTint(sendAsGiftView, tintList)
                            val icon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_gift)
                            if (icon != null) {
                                sendAsGiftView.setIconDrawable(icon)
                            }
                            loyaltyLayout.container.setOnClickListener(ActionClickListener(17, optionsHolder, details))
                        } else {
                            loyaltyRoot.visibility = View.GONE
                        }
                    }
                }
            }

            3 -> {
                (holder as? BankOffersViewHolder)?.configureOffers(languageWords, productDetails.bankoffers, true)
            }

            4 -> {
                (holder as? ConsistedProductsViewHolder)?.let { consistedHolder ->
                    consistedHolder.productItemCallback = productItemCallback
                    consistedHolder.consistedProductsCallback = consistedProductsCallback
                    val consistedProducts = productDetails.consistedProducts
                    val words = languageWords
                    val binding = consistedHolder.binding
                    binding.tvTitle.text = words.pages.orders["sub_products"]
                    val displayAllView = binding.tvDisplayAll
                    displayAllView.text = words.blocks.home["display_all"]
                    // Example: 15 bundled products show the display-all link and the first 10; 10
                    // or fewer hide the link and show all of them.
                    displayAllView.visibility =
                        if ((consistedProducts ?: arrayListOf()).size > 10) View.VISIBLE else View.GONE
                    displayAllView.setClickAction(DispatchLambda(18, consistedHolder, consistedProducts))
                    val productsAdapter = consistedHolder.productsAdapter
                    productsAdapter.onProductCardClick = consistedHolder.productItemCallback
                    if (consistedProducts != null) {
                        if (consistedProducts.size > 10) {
                            // subList returns a view backed by the original list, so it is copied
                            // into a new ArrayList before being handed to the adapter.
                            productsAdapter.setItems(ArrayList(consistedProducts.subList(0, 10)), false, false)
                        } else {
                            productsAdapter.setItems(consistedProducts, false, false)
                        }
                    }
                }
            }

            5 -> {
                (holder as? BannerViewHolder)?.let { bannerHolder ->
                    commentsListener = bannerHolder.errorHandler
                    val binding = bannerHolder.binding
                    // The rounded primary-color background is rebuilt on each bind, and the three
                    // texts are set to null each time, so a recycled banner never keeps older
                    // text.
                    val background = createRoundedDrawable(
                        cornerRadius = toPixels(8.0f, DimensionUnit.DP),
                        backgroundColor = primaryColor()
                    )
                    val container = binding.container
                    container.background = background
                    container.setClickAction(SectionClickLambda(1))
                    val titleView = binding.tvTitle
                    titleView.setTextColor(titleView.colorOf(R.color.highlight))
                    titleView.text = null
                    binding.tvSubtitle.text = null
                    binding.tvDescription.text = null
                }
            }

            6 -> {
                (holder as? RelatedProductsViewHolder)?.let { relatedHolder ->
                    relatedHolder.productSelectedCallback = productSelectedCallback
                    val productsAdapter = relatedHolder.productsAdapter
                    productsAdapter.onProductAction = productActionCallback
                    productsAdapter.onProductListClick = productListCallback
                    productsAdapter.onProductCardClick = productItemCallback
                    productsAdapter.productEventLambda = DispatchLambda(17, analyticsEvents, relatedHolder)
                    productsAdapter.onProductClick = productClickCallback
                    // The adapter's list is cleared and refilled in place from relatedItems, so
                    // notifyDataSetChanged redraws it fully, and the loading flag is cleared
                    // afterwards.
                    val items = productsAdapter.items
                    items.clear()
                    items.addAll(relatedItems)
                    productsAdapter.notifyDataSetChanged()
                    productsAdapter.isLoading = false
                }
            }

            7 -> {
                (holder as? ButtonPanel)?.let { giftHolder ->
                    giftHolder.onButtonClick = sendGiftCallback
                    val words = languageWords
                    val binding = giftHolder.binding
                    binding.tvTitle.text = words.blocks.buyAsGift["gift_the_one_you_love"]
                    binding.tvDescription.text = words.blocks.buyAsGift["gift_the_one_you_love_message"]
                    binding.tvSendAsGift.text = words.blocks.buyAsGift["send_as_a_gift"]
                    // Visibility follows showGiftOption here in addition to the view type choice
                    // for slot 7.
                    binding.root.visibility = if (showGiftOption) View.VISIBLE else View.GONE
                }
            }

            8 -> {
                (holder as? BrandViewHolder)?.let { brandHolder ->
                    brandHolder.brandCallback = brandCallback
                    // Copied to a local so the nullable mutable property can be smart-cast to
                    // non-null.
                    val brandItem = brand
                    if (brandItem != null) {
                        val binding = brandHolder.binding
                        // A null or empty brand description hides its text view.
                        if (!brandItem.description.isNullOrEmpty()) {
                            binding.tvBrandDescription.text = brandItem.description
                            binding.tvBrandDescription.visibility = View.VISIBLE
                        } else {
                            binding.tvBrandDescription.visibility = View.GONE
                        }
                        binding.tvBrandName.text = brandItem.name
                        binding.ivBrandLogo.loadImage(brandItem.logo)
                        binding.root.setOnClickListener(ActionClickListener(14, brandHolder, brandItem))
                    }
                }
            }

            9 -> {
                (holder as? CommentsViewHolder)?.let { commentsHolder ->
                    commentsHolder.commonClickCallback = commonClickCallback
                    commentsHolder.commentsCallback = commentsCallback
                    commentsHolder.commentActionCallback = commentActionCallback
                    commentsHolder.reviewsCallback = reviewsCallback
                    // The comments, review summary, flags and liked-comments store are all passed
                    // on, and the holder builds the section from them.
                    commentsHolder.bindResponse(
                        productDetails.comments,
                        productDetails.reviewSummary,
                        allowComments,
                        languageWords,
                        false,
                        likedCommentsStore,
                        showRatings,
                        showReviews
                    )
                }
            }

            10 -> {
                (holder.itemView as? SendCommentCell)?.apply {
                    argOnSendFeedbackClicked = sendFeedbackCallback
                    argOnSignClick = signInCallback
                    setupVisibility()
                }
            }

            11 -> {
                (holder as? SimilarProductsViewHolder)?.let { similarHolder ->
                    similarHolder.productClickCallback = productClickCallback
                    similarHolder.productItemCallback = productItemCallback
                    similarHolder.productActionCallback = productActionCallback
                    similarHolder.productListCallback = productListCallback
                    // A null similarProducts list fills the adapter with an empty list instead of
                    // failing.
                    val products = similarProducts
                    val words = languageWords
                    similarHolder.binding.labelTv.text = ToStringUtils.productsWord(words, "similar_products")
                    val productsAdapter = similarHolder.productsAdapter
                    // The callbacks are first stored on the holder and then copied from the holder
                    // into its adapter, so both end up referencing the same objects.
                    productsAdapter.onProductClick = similarHolder.productClickCallback
                    productsAdapter.onProductListClick = similarHolder.productListCallback
                    productsAdapter.onProductAction = similarHolder.productActionCallback
                    productsAdapter.onProductCardClick = similarHolder.productItemCallback
                    val items = productsAdapter.items
                    items.clear()
                    items.addAll(products ?: arrayListOf())
                    productsAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Uses the same sectionsByIndex mapping as onBindViewHolder. The design type picks the holder
     * class for ordinals 1 and 2, and showMoreEnabled and showInstallments are captured only here,
     * at creation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (ProductSection.sectionsByIndex[viewType].ordinal) {
            // Ordinals 0 and 7 both inflate the gift_section layout but wrap it in different
            // holder classes.
            0 -> LoyaltyPrizeViewHolder(
                BindingInflater.inflateInternal(
                    LayoutInflater.from(parent.context),
                    R.layout.gift_section,
                    null, false,
                    null
                ) as GiftSectionBinding
            )

            1 -> when (AppConfig.productDetailsStyle.type) {
                ComponentsStyle.ProductDetailsType.DefaultDesign -> SecondaryActionPanel(
                    BindingInflater.inflate(
                        parent, LayoutInflater.from(parent.context), false,
                        R.layout.secondary_action_panel
                    )
                        as ProductDefaultViewBinding
                )

                ComponentsStyle.ProductDetailsType.NewDesign -> ActionPanel(
                    BindingInflater.inflate(
                        parent, LayoutInflater.from(parent.context), false,
                        R.layout.action_panel
                    )
                        as ProductNewViewBinding
                )

                else -> ProductViewHolder(
                    BindingInflater.inflate(
                        parent, LayoutInflater.from(parent.context), false,
                        R.layout.product_item
                    )
                        as ProductSimpleViewBinding
                )
            }

            2 -> when (AppConfig.productDetailsStyle.type) {
                // Only the description holder and the new-design holder receive showMoreEnabled;
                // the fallback OptionsViewHolder takes just its binding.
                ComponentsStyle.ProductDetailsType.DefaultDesign -> DescriptionViewHolder(
                    BindingInflater.inflate(
                        parent, LayoutInflater.from(parent.context), false,
                        R.layout.product_description
                    )
                        as ProductDescriptionBinding,
                    showMoreEnabled
                )

                ComponentsStyle.ProductDetailsType.NewDesign -> NewDesignOptionsViewHolder(
                    BindingInflater.inflate(
                        parent, LayoutInflater.from(parent.context), false,
                        R.layout.product_details
                    )
                        as ProductNewDesignBinding,
                    showMoreEnabled,
                    showInstallments
                )

                else -> OptionsViewHolder(
                    BindingInflater.inflate(
                        parent, LayoutInflater.from(parent.context), false,
                        R.layout.product_options
                    )
                        as ProductOptionsBinding
                )
            }

            // Created with false, whereas its bind later passes true to configureOffers.
            3 -> BankOffersViewHolder(
                BindingInflater.inflateInternal(
                    LayoutInflater.from(parent.context),
                    R.layout.bank_offers,
                    null, false,
                    null
                ) as BankOffersBinding,
                false
            )

            4 -> ConsistedProductsViewHolder(
                BindingInflater.inflate(
                    parent, LayoutInflater.from(parent.context), false,
                    R.layout.consisted_products
                ) as ConsistedProductsBinding
            )

            5 -> BannerViewHolder(
                BindingInflater.inflate(
                    null, LayoutInflater.from(parent.context), false,
                    R.layout.banner_section
                ) as BannerSectionBinding
            )

            6 -> RelatedProductsViewHolder(
                BindingInflater.inflate(
                    null, LayoutInflater.from(parent.context), false,
                    R.layout.related_products
                )
                        as RelatedProductsBinding
            )

            7 -> ButtonPanel(
                BindingInflater.inflateInternal(
                    LayoutInflater.from(parent.context),
                    R.layout.gift_section,
                    null, false,
                    null
                ) as GiftSectionBinding
            )

            8 -> BrandViewHolder(
                BindingInflater.inflate(
                    null, LayoutInflater.from(parent.context), false,
                    R.layout.brand_section
                ) as BrandSectionBinding
            )

            9 -> CommentsViewHolder(
                BindingInflater.inflate(
                    parent, LayoutInflater.from(parent.context), false,
                    R.layout.comments_section
                ) as CommentsSectionBinding
            )

            // Creates the comment-sending cell directly in code, with no layout inflation, and
            // wraps it in a generic holder.
            10 -> ItemViewHolder(
                SendCommentCell(parent.context, null)
            )

            11 -> SimilarProductsViewHolder(
                BindingInflater.inflate(
                    null, LayoutInflater.from(parent.context), false,
                    R.layout.similar_products
                ) as SimilarProductsBinding
            )

            // The placeholder is a bare View with no content, and onBindViewHolder has no branch
            // for it, so nothing is bound.
            12 -> ItemViewHolder(
                View(parent.context)
            )

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
