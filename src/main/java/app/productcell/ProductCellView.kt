/*
 * Shows one product as a card in a list: the init blocks inflate one of three layouts chosen by
 * the configured button type, look up its child views and style the parts that never change, and
 * setData then binds a Product to them. Binding runs in a fixed order: like button, add-to-cart
 * button, promotion badge and subtitle, then rating, discount and images (or a single thumbnail),
 * price texts, available or out-of-stock state, and finally calories. The view never acts on taps
 * itself. It forwards them through the nullable callbacks, which the owner may set at any time
 * before a tap. Most child views are nullable because each layout holds only some of them, so
 * every styling step is skipped where its view is absent.
 */
package app.productcell

import app.productdetails.ProductImagesAdapter
import app.events.AnalyticsEvents
import base.BaseView
import app.di.AppConfig
import app.di.DimensionUnit
import app.di.LayoutSize
import app.di.SettingsManager
import app.di.FontUtils.applyIconFont
import app.utils.setOnSafeClickListener
import utils.colorFrom
import app.di.ViewUtils.connectConstraint
import app.di.DrawableUtils.cornerRadii
import app.di.DrawableUtils.createDrawable
import app.di.ViewUtils.formatBadgeTitle
import app.di.ColorUtils.isRtl
import app.di.ViewUtils.createLayoutParams
import app.utils.loadImage
import app.di.ColorUtils.parseColor
import app.di.ViewUtils.primaryColor
import utils.setCornerRadius
import app.di.ViewUtils.toPx
import app.repository.DualStoreHolder
import app.repository.UserRepository
import icons.IconFontType
import com.elmerio.R

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.like.LikeButton
import com.elmerio.models.LanguageWords
import com.elmerio.models.Product
import com.elmerio.models.ProductDetails
import com.elmerio.models.appArchitecture.ComponentsStyle
import com.elmerio.models.appArchitecture.ComponentsStyle.ProductCellBadgeType
import com.elmerio.models.appArchitecture.ComponentsStyle.ProductCellButtonType
import com.elmerio.views.CornerRibbonView
import com.elmerio.views.pagerIndicator.PagerIndicator
import com.elmerio.views.widgets.ElmerioIcons
import com.elmerio.views.widgets.ElmerioTextView
import com.elmerio.views.widgets.ElmerioTextWithIconView

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * The injected fields are read while the view is being built (the second init block reads
 * languageWords), so injection must be complete before the init blocks run.
 */
@AndroidEntryPoint
class ProductCellView(context: Context) : BaseView(context) {
    @Inject
    lateinit var analyticsEvents: AnalyticsEvents

    @Inject
    lateinit var currencyDataStore: DualStoreHolder

    @Inject
    lateinit var languageWords: LanguageWords

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var userDataStore: UserRepository


    private val imagesAdapter = ProductImagesAdapter()

    /**
     * Read once, on the first price that is formatted, then kept for the life of this view; a
     * currency change made later does not reach a cell that already exists.
     */
    private val userCurrencySymbol by lazy {
        currencyDataStore.getCurrency().symbol
    }

    /**
     * True only for the fully detailed button type. It decides which like button is styled,
     * whether removeEndMargins does anything, and how far the badge sits from the bottom.
     */
    val favoriteEnabled by lazy {
        AppConfig.productCellStyle.buttonType == ProductCellButtonType.ButtonFullyDetailed
    }

    /**
     * Every tap calls these through a safe call, so an unset callback makes the tap do nothing.
     * Add-to-cart and notify-me pass the product id, or 0 when it is null.
     */
    internal var onImageClick: ((Product) -> Unit)? = null
    internal var onAddToCartClick: ((Long, String) -> Unit)? = null
    internal var onNotifyMeClick: ((Long, Product.AvailabilityNotify) -> Unit)? = null
    internal var onLikeClick: ((Long, Boolean) -> Unit)? = null

    /**
     * Runs on the main dispatcher with a plain Job, so a failure in one child coroutine cancels
     * the rest of the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    // The layout has to be inflated before the views below are looked up
    init {
        // Fully detailed uses the second layout, corner uses the third, and every other type uses
        // the base layout. Which of the lookups below return a view depends on this choice.
        when (AppConfig.productCellStyle.buttonType) {
            ProductCellButtonType.ButtonFullyDetailed -> View.inflate(context, R.layout.view_product_cell2, this)
            ProductCellButtonType.ButtonCorner -> View.inflate(context, R.layout.view_product_cell3, this)
            else -> View.inflate(context, R.layout.view_product_cell, this)
        }

        // Fills the parent's width and wraps its content in height.
        layoutParams = createLayoutParams(LayoutSize.FILL, LayoutSize.WRAP)
    }

    /**
     * Property initializers and init blocks run in the order they are written, so these lookups
     * happen after inflation. The three views read with !! must exist in all three layouts, or
     * construction throws.
     */
    private val buttonIcon: ElmerioIcons? = findViewById(R.id.buttonIcon)
    private val tvPrice: ElmerioTextView = findViewById(R.id.tvPrice)!!
    private val tvPreviousPrice: ElmerioTextView = findViewById(R.id.tvPreviousPrice)!!
    private val productImage: ShapeableImageView? = findViewById(R.id.productImage)
    private val tvMainTitle: ElmerioTextView = findViewById(R.id.tvMainTitle)!!
    private val tvSubTitle: ElmerioTextView? = findViewById(R.id.tvSubTitle)
    private val tvOutOfStock: ElmerioTextView? = findViewById(R.id.tvOutOfStock)
    private val iconSecondary: ElmerioIcons? = findViewById(R.id.iconSecondary)
    private val buttonContainer: ConstraintLayout? = findViewById(R.id.buttonContainer)
    private val tvBadge: ElmerioTextView? = findViewById(R.id.tvBadge)
    private val contentLayout: ConstraintLayout? = findViewById(R.id.contentLayout)
    private val favoriteContainer: FrameLayout? = findViewById(R.id.favoriteContainer)
    private val guideline: Guideline? = findViewById(R.id.guideline)
    private val cornerRibbon: CornerRibbonView? = findViewById(R.id.cornerRibbon)
    private val textWithIcon: ElmerioTextWithIconView? = findViewById(R.id.textWithIcon)
    private val cardLayout: ConstraintLayout? = findViewById(R.id.cardLayout)
    private val tvRating: ElmerioTextView? = findViewById(R.id.tvRating)
    private val iconStar: ElmerioIcons? = findViewById(R.id.iconStar)
    private val tvDiscount: ElmerioTextView? = findViewById(R.id.tvDiscount)
    private val rvImages: RecyclerView? = findViewById(R.id.rvImages)
    private val pagerIndicator: PagerIndicator? = findViewById(R.id.pagerIndicator)
    private val likeButton: LikeButton? = findViewById(R.id.likeButton)
    private val likeButtonFavorite: LikeButton? = findViewById(R.id.likeButtonFavorite)
    private val tvStartingPrice: ElmerioTextView? = findViewById(R.id.tvStartingPrice)

    init {
        // The inner card gets a thin border in the primary tint, converted to pixels, with an 8dp
        // corner radius.
        cardLayout?.background = createDrawable(
            borderWidth = 1F.toPx(),
            surroundingColor = androidx.core.content.ContextCompat.getColor(context, R.color.app_primary80_2),
            radius = toPx(8F, DimensionUnit.DP)
        )
        val radius = toPx(8F, DimensionUnit.DP)
        // The same 8dp radius is used for the cell's white background and for the image corners
        // below, so their outlines line up.
        background = createDrawable(radius = radius, color = colorFrom(R.color.white))

        // ORs the strike-through flag into the existing paint flags, so any flags already set stay
        // in place.
        tvPreviousPrice.paintFlags = tvPreviousPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // Rounds only the second and fourth corners that setCornerRadius takes and leaves the
        // other two square.
        productImage?.setCornerRadius(0F, radius, 0F, radius)

        tvStartingPrice?.setTextColor(primaryColor())
        // The text comes from the products dictionary under "starting_price"; the label's
        // visibility is decided in setData.
        tvStartingPrice?.text = languageWords.pages.products["starting_price"]

        // One fill drawable in the button border colour, shared by all button types; only its
        // corner shape differs per type below, and types not listed keep square corners.
        val initButtonColor = createDrawable(color = AppConfig.buttonBorderColor)
        when (AppConfig.productCellStyle.buttonType) {
            // Wide: smaller text, all four corners rounded, and 6 units of padding on the
            // container.
            ProductCellButtonType.ButtonWide -> {
                buttonIcon?.textSize = 13F
                initButtonColor.setCornerRadii(cornerRadii(radius, radius, radius, radius))
                val padding = 6F.toPx()
                buttonContainer?.setPadding(padding, padding, padding, padding)
            }

            ProductCellButtonType.ButtonFullyDetailed -> {
                initButtonColor.setCornerRadii(cornerRadii(radius, radius, radius, radius))
                buttonIcon?.applyIconFont()
            }

            // Corner: the icon gets 8 units of padding and a typeface built from an asset font,
            // and only the top-right and bottom-right corners are rounded.
            ProductCellButtonType.ButtonCorner -> {
                buttonIcon?.let {
                    val padding = 8F.toPx()
                    it.setPadding(padding, padding, padding, padding)
                }
                buttonIcon?.typeface = Typeface.create(
                    Typeface.createFromAsset(context.assets, "fonts/sallaicons.ttf"),
                    Typeface.NORMAL
                )
                initButtonColor.setCornerRadii(cornerRadii(topRight = radius, bottomRight = radius))
            }

            // Fit: smaller text and only the bottom-right corner rounded.
            ProductCellButtonType.ButtonFit -> {
                buttonIcon?.textSize = 13F
                initButtonColor.setCornerRadii(cornerRadii(bottomRight = radius))
            }

            else -> {}
        }
        // Set after the when so that every button type, the else case included, ends up with this
        // fill.
        buttonIcon?.background = initButtonColor
    }

    /**
     * Runs on every bind of the fully detailed layout, so the list's settings and snap helper are
     * applied again each time.
     */
    private fun setupRvImages(product: Product) {
        if (rvImages != null) {
            rvImages.adapter = imagesAdapter
            rvImages.setHasFixedSize(true)
            rvImages.setItemViewCacheSize(10)
            // SnapHelper.attachToRecyclerView throws IllegalStateException if the RecyclerView
            // already has a fling listener, so the listener left by the previous bind is cleared
            // first.
            rvImages.onFlingListener = null
            PagerSnapHelper().attachToRecyclerView(rvImages)
        }

        // A null image list falls back to one image built from the thumbnail. A list that is empty
        // but not null is passed on as it is.
        imagesAdapter.setItems(
            product.images
                ?: arrayListOf(ProductDetails.Image(product.thumbnail)),
            true,
            false
        )

        // Replaced on each bind so that a tap reports the product currently shown, not one bound
        // earlier.
        imagesAdapter.onItemClick = {
            onImageClick?.invoke(product)
        }
    }

    /**
     * An empty or null promotion title hides the subtitle as INVISIBLE, which keeps its space so
     * cells stay the same height. A null product title leaves the text that was already there.
     */
    fun setTitles(productTitle: String?, promotionTitle: String?) {
        when {
            promotionTitle.isNullOrEmpty() -> tvSubTitle?.visibility = View.INVISIBLE
            else -> {
                tvSubTitle?.text = promotionTitle
                tvSubTitle?.visibility = View.VISIBLE
            }
        }
        productTitle?.let { tvMainTitle.text = it }
    }

    /**
     * Does anything only for the fully detailed type. It zeroes the end margins of both buttons
     * and sets the params again so the layout is redone.
     */
    fun removeEndMargins() {
        if (favoriteEnabled) {
            (buttonIcon?.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginEnd = 0
            }.run {
                buttonIcon?.layoutParams = this
            }

            (iconSecondary?.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginEnd = 0
            }.run {
                iconSecondary?.layoutParams = this
            }
        }
    }

    /**
     * A null product leaves the view unchanged, because both blocks below check for null.
     */
    internal fun setData(product: Product?) {
        if (product != null) {
            if (favoriteEnabled) {
                // The favourite-style button gets a primary-coloured border of 1.5 units, an 8dp
                // radius and a white fill.
                likeButtonFavorite?.background = createDrawable(
                    borderWidth = 1.5F.toPx(), // Border thickness
                    surroundingColor = primaryColor(), // Border color
                    radius = toPx(8F, DimensionUnit.DP),
                    color = colorFrom(R.color.white)
                )

                // SRC_IN keeps the icon's shape and replaces its colour with the primary colour;
                // the unliked icon gets the same tint.
                likeButtonFavorite?.setLikeDrawable(
                    ResourcesCompat.getDrawable(context.resources, R.drawable.ic_liked, context.theme)!!.apply {
                        setColorFilter(primaryColor(), PorterDuff.Mode.SRC_IN)
                    }
                )
                likeButtonFavorite?.setUnlikeDrawable(
                    ResourcesCompat.getDrawable(context.resources, R.drawable.ic_unliked, context.theme)!!.apply {
                        setColorFilter(primaryColor(), PorterDuff.Mode.SRC_IN)
                    }
                )
                // A missing favorite object or status counts as not liked.
                likeButtonFavorite?.isLiked = product.favorite?.status ?: false

                likeButtonFavorite?.setOnLikeListener(FavoriteLikeListener(this, product))

            } else {
                // The plain like button has a white rounded background with no border, and both of
                // its icons are tinted black.
                likeButton?.background = createDrawable(
                    radius = toPx(8F, DimensionUnit.DP),
                    color = colorFrom(R.color.white)
                )

                likeButton?.setLikeDrawable(
                    ResourcesCompat.getDrawable(context.resources, R.drawable.ic_liked, context.theme)!!.apply {
                        setColorFilter(colorFrom(R.color.black), PorterDuff.Mode.SRC_IN) // liked icon
                    }
                )
                likeButton?.setUnlikeDrawable(
                    ResourcesCompat.getDrawable(context.resources, R.drawable.ic_unliked, context.theme)!!.apply {
                        setColorFilter(colorFrom(R.color.black), PorterDuff.Mode.SRC_IN) // unliked icon
                    }
                )
                likeButton?.isLiked = product.favorite?.status ?: false

                likeButton?.setOnLikeListener(LikeListener(this, product))
            }

            if (buttonIcon != null) {

                buttonIcon.iconFontType = IconFontType.REMIX_ICONS
                // Booking products and all others get different glyphs. The corner type shows only
                // the glyph, while the other types put the localized "book_now" or "add_to_cart"
                // word before it.
                buttonIcon.text = when (product.type) {
                    "booking" -> {
                        when (AppConfig.productCellStyle.buttonType) {
                            ProductCellButtonType.ButtonCorner -> "\ueb27"
                            else -> "${languageWords.pages.cart["book_now"]}\ueb27  "
                        }
                    }

                    else -> {
                        when (AppConfig.productCellStyle.buttonType) {
                            ProductCellButtonType.ButtonCorner -> "\uf116"
                            else -> "${languageWords.pages.cart["add_to_cart"]}\uf116 "
                        }
                    }
                }

                buttonIcon.setOnSafeClickListener {
                    // A null id is sent as 0 and a null type as an empty string.
                    onAddToCartClick?.invoke(product.id ?: 0, product.type.orEmpty())
                }
            }


            // The badge, ribbon and subtitle are hidden before a case is chosen, so a reused cell
            // never keeps an earlier product's promotion.
            tvBadge?.visibility = View.GONE
            cornerRibbon?.visibility = View.GONE
            setTitles(product.name, null)
            when {
                // Only an explicit true counts as available. For example, isAvailable = null with
                // isAvailableForProductDetails = false takes this branch, and no promotion is
                // shown.
                product.isAvailable != true &&
                        product.isAvailableForProductDetails != true -> {
                    tvBadge?.visibility = View.GONE
                    cornerRibbon?.visibility = View.GONE
                    setTitles(product.name, null)
                }

                // With no promotion, the badge and ribbon stay hidden and only the name is set, as
                // above.
                product.promotion == null -> {}

                // With a promotion that has no title, only its subtitle is shown and no badge
                // appears.
                product.promotion?.title.isNullOrEmpty() -> {
                    tvBadge?.visibility = View.GONE
                    cornerRibbon?.visibility = View.GONE
                    setTitles(product.name, product.promotion?.subTitle)
                }

                else -> {
                    // The title is never empty here, because the earlier branches catch null and
                    // empty titles.
                    val title = product.promotion?.title.orEmpty()

                    // 1. Placement and positioning
                    when (AppConfig.productCellStyle.badgeType) {
                        ProductCellBadgeType.RibbonLeft,
                        ProductCellBadgeType.LabelRibbon,
                            -> {
                            // Cast without a null check, so the ribbon and label badge types need
                            // a layout whose tvBadge sits in a FrameLayout.
                            val params = tvBadge?.layoutParams as FrameLayout.LayoutParams
                            val vertical: Int = if (AppConfig.productCellStyle.badgePlacement == ComponentsStyle.BadgePlacement.Top) {
                                params.topMargin = 14F.toPx()
                                Gravity.TOP
                            } else {
                                // Bottom placement leaves 35 units of margin when favourites are
                                // enabled and the pager indicator is visible, and 16 otherwise.
                                // That visibility is the one left by the layout or by the last
                                // bind, because this bind sets it later, in the fully detailed
                                // block.
                                params.bottomMargin = if (
                                    pagerIndicator?.isVisible == true &&
                                    favoriteEnabled
                                ) {
                                    35F.toPx()
                                } else {
                                    16F.toPx()
                                }
                                Gravity.BOTTOM
                            }
                            params.marginEnd = 8F.toPx()
                            // START mirrors in right-to-left layouts, so the badge sits at the
                            // reading-start edge.
                            params.gravity = vertical or Gravity.START
                            tvBadge?.layoutParams = params

                            // The favourite container is pinned to the parent's start with no
                            // margin.
                            favoriteContainer?.also { connectConstraint(contentLayout!!, it.id, ConstraintSet.PARENT_ID, ConstraintSet.START, ConstraintSet.START, 0) }
                        }

                        ProductCellBadgeType.CornerRibbon -> {
                            val params = cornerRibbon?.layoutParams as FrameLayout.LayoutParams
                            // The ribbon goes to the top or bottom, at the start edge, following
                            // the configured placement.
                            val vertical =
                                if (AppConfig.productCellStyle.badgePlacement == ComponentsStyle.BadgePlacement.Top) Gravity.TOP else Gravity.BOTTOM
                            params.gravity = vertical or Gravity.START
                            favoriteContainer?.also { connectConstraint(contentLayout!!, it.id, ConstraintSet.PARENT_ID, ConstraintSet.START, ConstraintSet.START, 0) }
                        }

                        ProductCellBadgeType.CircleContainer -> {
                            val params = tvBadge?.layoutParams as FrameLayout.LayoutParams
                            val vertical: Int =
                                if (AppConfig.productCellStyle.badgePlacement == ComponentsStyle.BadgePlacement.Top) {
                                    params.topMargin = 14F.toPx()
                                    Gravity.TOP
                                } else {
                                    params.bottomMargin = if (
                                        pagerIndicator?.isVisible == true &&
                                        favoriteEnabled
                                    ) {
                                        35F.toPx()
                                    } else {
                                        16F.toPx()
                                    }
                                    Gravity.BOTTOM
                                }
                            // Equal margins on both sides together with CENTER keep the circle
                            // badge in the middle horizontally.
                            params.marginStart = 8F.toPx()
                            params.marginEnd = 8F.toPx()
                            params.gravity = vertical or Gravity.CENTER
                            tvBadge?.layoutParams = params
                            when {
                                favoriteContainer == null -> {}
                                // With favourites off, the favourite button shown and the badge at
                                // the top, the container starts at the guideline's end. Otherwise
                                // it is tied to both parent edges, which centres it.
                                !favoriteEnabled &&
                                        AppConfig.productCellStyle.showFavoriteButton &&
                                        AppConfig.productCellStyle.badgePlacement == ComponentsStyle.BadgePlacement.Top ->
                                    connectConstraint(contentLayout!!, favoriteContainer.id, guideline!!.id, ConstraintSet.START, ConstraintSet.END, 0)

                                else -> {
                                    connectConstraint(contentLayout!!, favoriteContainer.id, ConstraintSet.PARENT_ID, ConstraintSet.START, ConstraintSet.START, 0)
                                    connectConstraint(contentLayout!!, favoriteContainer.id, ConstraintSet.PARENT_ID, ConstraintSet.END, ConstraintSet.END, 0)

                                }
                            }
                        }

                        else -> {}
                    }

                    // 2. Design type
                    when (AppConfig.productCellStyle.badgeType) {
                        // Only the first and third corners given to cornerRadii are rounded.
                        ProductCellBadgeType.RibbonLeft -> {
                            if (tvBadge != null) {
                                val badgeRadius = toPx(8F, DimensionUnit.DP)
                                tvBadge.background = createDrawable(color = AppConfig.badgeColor).apply {
                                    setCornerRadii(cornerRadii(badgeRadius, 0F, badgeRadius, 0F))
                                }
                                tvBadge.visibility = View.VISIBLE
                                tvBadge.text = title.formatBadgeTitle()
                                tvBadge.setTextColor(parseColor(AppConfig.productCellStyle.badgeTitleColor))
                            }
                        }

                        ProductCellBadgeType.CornerRibbon -> {
                            cornerRibbon?.visibility = View.VISIBLE
                            // Right-to-left is decided only by whether the default locale's
                            // language is "ar"; the ribbon is always drawn on the left.
                            cornerRibbon?.set(
                                title = title,
                                isRtl = Locale.getDefault().language == "ar", isLeft = true
                            )
                        }

                        ProductCellBadgeType.CircleContainer -> {
                            if (tvBadge != null) {
                                // The circle container badge is rounded on all corners with 8dp.
                                tvBadge.background = createDrawable(
                                    radius = toPx(8F, DimensionUnit.DP), color = AppConfig.badgeColor
                                )
                                tvBadge.visibility = View.VISIBLE
                                tvBadge.text = title.formatBadgeTitle()
                                tvBadge.setTextColor(parseColor(AppConfig.productCellStyle.badgeTitleColor))
                            }
                        }

                        ProductCellBadgeType.LabelRibbon -> {
                            // The label background comes from a drawable resource tinted in the
                            // badge colour; getDrawable must return a drawable, or !! throws.
                            tvBadge?.background = ResourcesCompat.getDrawable(context.resources, R.drawable.bg_label_badge, context.theme)!!
                                .apply { setColorFilter(AppConfig.badgeColor, PorterDuff.Mode.SRC_IN) }
                            tvBadge?.visibility = View.VISIBLE
                            tvBadge?.text = title.formatBadgeTitle()
                            tvBadge?.setTextColor(parseColor(AppConfig.productCellStyle.badgeTitleColor))
                        }

                        else -> {}
                    }

                    // With a badge shown, the promotion subtitle still appears under the name.
                    setTitles(product.name, product.promotion?.subTitle)
                }
            }



            if (AppConfig.productCellStyle.buttonType == ProductCellButtonType.ButtonFullyDetailed) {
                // A null rating leaves both views unchanged. A null rate hides them, and so does a
                // rate of 0. Otherwise 4.5 shows as "4.50"; the English locale keeps the decimal
                // separator a dot on every device.
                product.rating?.let { rating ->
                    rating.rate?.toFloat()?.also { rate ->
                        tvRating?.isGone = rate == 0F
                        iconStar?.isGone = rate == 0F
                        tvRating?.text = "%.2f".format(Locale.ENGLISH, rate)
                    } ?: run {
                        tvRating?.visibility = View.GONE
                        iconStar?.visibility = View.GONE
                    }
                }

                // An empty discount string hides the label. A value such as "20" shows as "-20",
                // or "20-" in right-to-left text; a null discount hides it.
                product.discountPercent?.also {
                    tvDiscount?.background = createDrawable(
                        radius = toPx(8F, DimensionUnit.DP),
                        color = colorFrom(R.color.app_error)
                    )
                    tvDiscount?.isVisible = it.isNotEmpty()
                    tvDiscount?.text = (if (isRtl()) "$it-" else "-$it")
                } ?: run {
                    tvDiscount?.visibility = View.GONE
                }

                setupRvImages(product)

                // When the favourite button is not wanted, the end margins it would need are
                // removed instead.
                if (AppConfig.productCellStyle.showFavoriteButton) {
                    likeButtonFavorite?.visibility = View.VISIBLE
                } else {
                    removeEndMargins()
                }

                // The indicator appears only for two or more images. One image, or a null list,
                // hides it, even though the carousel still shows the thumbnail fallback.
                if ((product.images?.size ?: 0) > 1) {
                    pagerIndicator?.setData(rvImages, product.images?.size ?: 0, false)
                    pagerIndicator?.visibility = View.VISIBLE
                } else {
                    pagerIndicator?.visibility = View.GONE
                }
            } else {
                // Layouts other than the fully detailed one show a single thumbnail instead of a
                // carousel.
                productImage?.loadImage(product.thumbnail)
                if (AppConfig.productCellStyle.showFavoriteButton) {
                    likeButton?.visibility = View.VISIBLE
                } else {
                    removeEndMargins()
                }

                product.discountPercent?.also {
                    tvDiscount?.background = createDrawable(
                        radius = toPx(8F, DimensionUnit.DP),
                        color = colorFrom(R.color.app_error)
                    )
                    tvDiscount?.isVisible = it.isNotEmpty()
                    tvDiscount?.text = (if (isRtl()) "$it-" else "-$it")
                } ?: run {
                    tvDiscount?.visibility = View.GONE
                }
            }
            // This setting is checked only in the no-starting-price, no-special-price case below.
            val showDashForZeroPrice = settingsManager.shouldShowDashForZeroPrice()
            tvPrice.setTextColor(primaryColor())
            when {
                // With a starting price, the regular price is shown struck through and the
                // starting-price label appears. The main price is the sale price when
                // hasSpecialPrice is true, and the starting price otherwise.
                product.startingPrice != null -> {
                    tvPreviousPrice.visibility = View.VISIBLE
                    tvPreviousPrice.text = product.regularPrice?.formatPrice(currencySymbol = userCurrencySymbol)
                    tvStartingPrice?.visibility = View.VISIBLE

                    tvPrice.text = when {
                        AppConfig.productCellStyle.buttonType == ProductCellButtonType.ButtonFit ||
                                AppConfig.productCellStyle.buttonType == ProductCellButtonType.ButtonWide -> when {
                            product.hasSpecialPrice == true -> "${product.salePrice?.formatPrice(
                                currencySymbol = userCurrencySymbol)}"

                            else -> "${product.startingPrice?.formatPrice(currencySymbol = userCurrencySymbol)}"
                        }

                        else -> when {
                            product.hasSpecialPrice == true -> "${product.salePrice?.formatPrice(
                                currencySymbol = userCurrencySymbol)}"

                            else -> "${product.startingPrice?.formatPrice(currencySymbol = userCurrencySymbol)}"
                        }
                    }
                }

                else -> {
                    tvStartingPrice?.visibility = View.GONE
                    // Without a starting price, the price is held to one line.
                    tvPrice.setLines(1)
                    // True shows the sale price over the struck-through regular price. False or
                    // null shows only the regular price. For example, regularPrice.amount = 0.0
                    // with the dash setting on shows "-" instead of a formatted zero.
                    when (product.hasSpecialPrice) {
                        true -> {
                            tvPreviousPrice.visibility = View.VISIBLE
                            tvPrice.text = product.salePrice?.formatPrice(currencySymbol = userCurrencySymbol)
                            tvPreviousPrice.text = product.regularPrice?.formatPrice(
                                currencySymbol = userCurrencySymbol
                            )
                        }

                        else -> {
                            tvPreviousPrice.visibility = View.GONE
                            tvPrice.text = if (product.regularPrice?.amount == 0.0 && showDashForZeroPrice)
                                "-" else product.regularPrice?.formatPrice(currencySymbol = userCurrencySymbol)
                        }
                    }
                }
            }

            when {
                // Same availability test as in the badge step. INVISIBLE keeps the add-to-cart
                // button's space, so the notify button can take its place without the layout
                // shifting.
                product.isAvailable != true && product.isAvailableForProductDetails != true -> {
                    buttonIcon?.visibility = View.INVISIBLE

                    if (tvOutOfStock != null) {
                        tvOutOfStock.text = languageWords.pages.products["out_of_stock"]
                        tvOutOfStock.visibility = View.VISIBLE
                        // The background is built again on each bind, with a smaller 4dp radius
                        // than the buttons use.
                        tvOutOfStock.background = createDrawable(
                            radius = toPx(4F, DimensionUnit.DP),
                            color = tvOutOfStock.colorFrom(R.color.out_of_stock_background)
                        )
                    }
                    if (iconSecondary != null) {
                        val buttonType = AppConfig.productCellStyle.buttonType
                        val availabilityNotify = product.features?.availabilityNotify
                        val productType = product.type
                        // Sets the alpha of the whole cell, not just the button: 0.5 when the
                        // product offers no availability notification, 1 when it does.
                        val displayAlpha = if (availabilityNotify == null) 0.5F else 1F
                        val borderWidth = 1.5f.toPx() // Border thickness
                        val buttonRadius = toPx(8F, DimensionUnit.DP)
                        val subTextColor = colorFrom(R.color.app_primary)
                        val borderColor = colorFrom(R.color.gray2)
                        val bgColor = colorFrom(R.color.gray2)
                        // The corner type shows only the glyph, while the others put the localized
                        // "notify_availability" word before it.
                        val iconValue = when (buttonType) {
                            ProductCellButtonType.ButtonCorner -> "\uef9a"
                            else -> "${languageWords.pages.products["notify_availability"]}\uef9a "
                        }
                        alpha = displayAlpha
                        val drawable = createDrawable(
                            borderWidth = borderWidth,
                            surroundingColor = borderColor,
                            color = bgColor
                        )
                        iconSecondary.iconFontType = IconFontType.REMIX_ICONS
                        // The corner shapes match those of the add-to-cart button for the same
                        // type, so the notify button fits in its place.
                        when (buttonType) {

                            ProductCellButtonType.ButtonFullyDetailed -> {
                                drawable.setCornerRadii(
                                    cornerRadii(buttonRadius, buttonRadius, buttonRadius, buttonRadius)
                                )
                                iconSecondary.applyIconFont()
                            }

                            ProductCellButtonType.ButtonCorner -> {
                                drawable.setCornerRadii(
                                    cornerRadii(topRight = buttonRadius, bottomRight = buttonRadius)
                                )
                                iconSecondary.typeface = Typeface.create(
                                    Typeface.createFromAsset(iconSecondary.context.assets, "fonts/sallaicons.ttf"),
                                    Typeface.NORMAL
                                )
                                iconSecondary.textSize = 15F
                            }

                            ProductCellButtonType.ButtonWide -> {
                                drawable.setCornerRadii(
                                    cornerRadii(buttonRadius, buttonRadius, buttonRadius, buttonRadius)
                                )
                                iconSecondary.applyIconFont()
                            }

                            ProductCellButtonType.ButtonFit -> {
                                drawable.setCornerRadii(
                                    cornerRadii(bottomRight = buttonRadius)
                                )
                                iconSecondary.applyIconFont()
                            }

                            else -> {}
                        }
                        iconSecondary.text = iconValue
                        iconSecondary.setTextColor(subTextColor)
                        iconSecondary.background = drawable
                        iconSecondary.isVisible = true
                        iconSecondary.iconFontType = IconFontType.REMIX_ICONS

                        when {
                            // Without notification data, the old listener is cleared, so a reused
                            // cell cannot send an earlier product's request.
                            availabilityNotify == null -> iconSecondary.setOnClickListener(null)
                            else -> iconSecondary.setOnSafeClickListener {
                                onNotifyMeClick?.invoke(product.id ?: 0, availabilityNotify)
                            }
                        }
                    }
                }

                else -> {
                    // Restores the available state and resets the alpha that an earlier
                    // out-of-stock bind may have lowered.
                    buttonIcon?.visibility = View.VISIBLE
                    tvOutOfStock?.visibility = View.GONE
                    iconSecondary?.visibility = View.GONE
                    alpha = 1F
                }
            }
        }

        if (product != null) {
            when {
                (product.calories ?: 0.0) >= 1.0 -> textWithIcon?.apply {
                    iconFontType = IconFontType.REMIX_ICONS
                    visibility = View.VISIBLE
                    title = "${product.calories?.toInt()} ${languageWords.pages.products["calories"]}"
                    icon = "\ued33"
                }


                else -> textWithIcon?.visibility = View.INVISIBLE
            }
        }
    }

}
