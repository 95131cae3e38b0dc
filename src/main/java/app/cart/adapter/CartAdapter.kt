/*
 * Renders a shopping cart screen as a RecyclerView list of typed rows: the sold-out alert, the
 * items total, the section header, one row per product, the loyalty rows, the coupon row, the
 * summary and the selection offer. The caller fills the public fields and the items list, and each
 * entry's enum ordinal becomes the view type. onCreateViewHolder turns that ordinal back into a
 * holder, and onBindViewHolder chooses its branch by the holder's class and reads the shared
 * fields. Product rows index cartProducts by their offset from the first CartItems row. The
 * loyalty and coupon rows each read the other's state, so applying a coupon greys out point
 * exchange and a redeemed prize hides coupon entry.
 */
package app.cart.adapter

import com.elmerio.R
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.utils.ToStringUtils
import bindings.CartItemBinding
import bindings.CartSummaryBinding
import bindings.CouponBinding
import bindings.ItemsSectionBinding
import bindings.LoyaltyProgramBinding
import bindings.SelectionOfferBinding
import bindings.SoldOutAlertBinding
import cartitem.CartItemAction
import cartitem.CartItemClickListener
import cartitem.CartItemViewHolder
import cartitem.NotifyClickAction
import cartitem.StockStatus
import com.elmerio.models.CartModel
import com.elmerio.models.LanguageWords
import com.elmerio.models.OfferModel
import com.elmerio.models.Price
import com.elmerio.models.ProductDetails
import common.EmptyViewHolder
import extensions.accentColor
import extensions.colorOf
import extensions.formatAmount
import extensions.highlight
import extensions.iconOf
import extensions.loadImage
import extensions.onClick
import formatters.ProductFormatter
import holders.ApplyCouponAction
import holders.CartSummaryViewHolder
import holders.CouponViewHolder
import holders.ItemsTotalViewHolder
import holders.LoyaltyClickListener
import holders.LoyaltyItemsView
import holders.LoyaltyItemsViewHolder
import holders.LoyaltyProgramViewHolder
import holders.RemoveCouponAction
import holders.SelectionOfferViewHolder
import holders.SoldOutViewHolder
import labels.generalWord
import labels.pageWord
import language.wordOf
import listeners.AvailabilityListener
import listeners.CartActionListener
import listeners.CartProductListener
import listeners.CouponListener
import listeners.LoyaltyListener
import listeners.OfferListener
import listeners.OptionsListener
import listeners.ProductFilesListener
import listeners.ProductNoteListener
import listeners.ProductOptionsListener
import listeners.QuantityListener
import sections.ItemsSectionViewHolder
import strings.joinWords
import strings.loyaltyWord
import viewbindings.ItemsTotalBinding
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.NoWhenBranchMatchedException

class CartAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the first bind and before any selection-offer holder is created;
     * reading a lateinit property before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var languageWords: LanguageWords
    /**
     * This and the other listener fields are copied onto holders during each bind. Reassigning one
     * reaches a row only when that row is bound again, because holders keep the reference they
     * were given.
     */
    var itemListener: CartProductListener? = null
    var itemActionListener: CartActionListener? = null
    var optionsChangeListener: ProductOptionsListener? = null
    var offerListener: OfferListener? = null
    var noteListener: ProductNoteListener? = null
    var filesListener: ProductFilesListener? = null
    var availabilityListener: AvailabilityListener? = null
    /**
     * Kept apart from itemActionListener so the loyalty row can get its own CartActionListener;
     * couponActionListener does the same for the coupon row.
     */
    var loyaltyActionListener: CartActionListener? = null
    var loyaltyListener: LoyaltyListener? = null
    var couponActionListener: CartActionListener? = null
    var couponListener: CouponListener? = null
    var couponItemListener: CartProductListener? = null
    var quantityListener: QuantityListener? = null
    var extraItemListener: CartProductListener? = null
    /**
     * The final amount: it is shown in the items-total row and as the summary's last line, and it
     * is subtracted from cartTotal to get the summary discount.
     */
    var price: Price? = null
    /**
     * The amount before discount: it is shown as the summary's items total and passed to the
     * selection offer row, which uses 0.0 when this is null.
     */
    var cartTotal: Price? = null
    /**
     * A non-null prize here means points were redeemed, and the coupon row then hides its entry
     * field.
     */
    var loyaltyProgram: CartModel.LoyaltyProgram? = null
    /**
     * Non-null greys out the loyalty row and hides its exchange action; when the coupon row is
     * bound, it also locks the entry field and shows the remove action.
     */
    var appliedCoupon: CartModel.Coupon? = null
    var offerModel: OfferModel? = null
    var productFormatter: ProductFormatter? = null
    var optionsListener: OptionsListener? = null
    var sectionItems: ArrayList<Any>? = null
    /**
     * Must hold one entry per CartItems row in items, in the same order, because product rows
     * index it by their offset from the first CartItems row.
     */
    val cartProducts = arrayListOf<ProductDetails>()
    val loyaltyItems = arrayListOf<Any>()
    var cartItemsList: ArrayList<Any> = arrayListOf()
    /**
     * Only an exact true shows the alert text; false and null both hide it.
     */
    var showOutOfStock: Boolean? = false
    @JvmField var itemCount: Int = -1
    var userCurrencySymbol = ""

    /**
     * Defines the rows in display order. After changing it, the caller has to notify the adapter,
     * because RecyclerView reads getItemCount and getItemViewType only when it lays out again.
     */
    val items = arrayListOf<CartItemType>()

    /**
     * The view type is the enum ordinal, which onCreateViewHolder decodes as the numbers 0 to 9.
     * Reordering the enum's constants therefore changes which holder each row gets.
     */
    override fun getItemViewType(position: Int): Int = items[position].ordinal

    /**
     * Ids equal positions, so a row's id changes whenever rows before it are inserted or removed.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemCount(): Int = items.size

    /**
     * Chooses the branch by the holder's runtime class instead of the view type; an
     * EmptyViewHolder falls into the empty else branch and gets no data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemsSectionViewHolder -> {
                holder.bind(languageWords, sectionItems, false)
            }

            is SoldOutViewHolder -> {
                val words = languageWords
                // Joins the cart, general and orders words into one sentence that begins with the
                // sold-out phrase and an exclamation mark.
                val alertText = "${words.pages.cart["has_sold_out_item"]}! ${wordOf(words, "some")} " +
                        "${words.pages.orders["items"]} ${wordOf(words, "ran_out")}"
                val boldPart = "${words.pages.cart["has_sold_out_item"]}!"
                val spannable = SpannableString(alertText)
                // The sentence starts with boldPart, so start is 0. For example, if the phrase has
                // 10 characters, characters 0 to 10 (end exclusive) are bolded, the exclamation
                // mark included.
                val start = alertText.indexOf(boldPart)
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range from
                // becoming bold.
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    boldPart.length + start,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.binding.tvAlertOutOfStock.setSpannableTitle(spannable)
                // Only the text view is hidden, not the row, so the row keeps its place in the
                // list when showOutOfStock is not true.
                holder.binding.tvAlertOutOfStock.visibility =
                    if (showOutOfStock == true) View.VISIBLE else View.GONE
            }

            is ItemsTotalViewHolder -> {
                val words = languageWords
                // A null price leaves the total text empty instead of showing a formatted zero.
                val totalText = price?.formatPrice(currencySymbol = userCurrencySymbol) ?: ""
                val titleText = "$itemCount ${words.pages.cart["total"]} : (${pageWord(words, "tax_included")})"
                holder.binding.tvTotalTitle.text = titleText
                holder.binding.tvTotalPrice.text = totalText
            }

            is CartItemViewHolder -> {
                // Position of this product among the cart rows
                val pos = items.indexOf(items.first { it == CartItemType.CartItems })
                // Turns the adapter position into a cartProducts index. For example, if the first
                // CartItems row is at index 2, position 5 reads cartProducts[3]. The rows in
                // between must all be CartItems rows for the mapping to hold.
                val itemPosition = position - pos
                // Reassigned on every bind because a recycled holder may still carry listeners
                // from the product it showed before.
                holder.itemListener = itemListener
                holder.itemActionListener = itemActionListener
                holder.optionsChangeListener = optionsChangeListener
                holder.offerListener = offerListener
                holder.noteListener = noteListener
                holder.filesListener = filesListener
                holder.availabilityListener = availabilityListener
                holder.quantityListener = quantityListener
                holder.extraItemListener = extraItemListener
                val details = cartProducts[itemPosition]
                val words = languageWords
                holder.currency = userCurrencySymbol
                holder.productFormatter = productFormatter
                val binding = holder.binding
                // Each control gets its own integer code, which the shared handler reads to tell
                // which control fired; the remove and options buttons use CartItemClickListener,
                // and the other controls use CartItemAction.
                binding.btnRemoveItem.setOnClickListener(CartItemClickListener(holder, details, 0))
                binding.layoutProductInfo.onClick(CartItemAction(holder, details, 2))
                binding.ivProduct.onClick(CartItemAction(holder, details, 3))
                binding.btnItemOptions.setOnClickListener(CartItemClickListener(holder, details, 1))
                binding.tvProductGroup.onClick(CartItemAction(holder, details, 4))
                binding.tvUploadImage.setTitle(ToStringUtils.getWord(words, "add_image"))
                binding.tvWriteNote.setTitle(words.pages.products["add_note"] as String?)
                binding.tvPriceLabel.text = "${words.pages.products["price"]} :"
                binding.tvProductGroup.setTitle(
                    "${words.mobileApp.strings["browse"]} ${words.pages.orders["sub_products"]}"
                )
                binding.tvSpecialOffer.setTitle(words.pages.products["special_offer"] as String?)

                // Zero stock counts as out of stock only when unlimitedQunatity is exactly false;
                // a null flag does not.
                val isOutOfStock = details.availableQuantity == 0 && details.unlimitedQunatity == false
                val quantityView = binding.quantityView
                // The stepper appears only when hideQuantity is exactly false, the per-user limit
                // is not 1 and the item is not out of stock. For example, a limit of 1 hides the
                // stepper even when stock is 5.
                if (details.hideQuantity == false) {
                    if (details.maxItemsPerUser != 1 && !isOutOfStock) {
                        quantityView.visibility = View.VISIBLE
                        // A limit of 0 is replaced by the available quantity, for example 0
                        // becomes 4 when 4 are in stock. This writes to details, so later binds of
                        // the same product see the new value.
                        if (details.maxItemsPerUser == 0) {
                            details.maxItemsPerUser = details.availableQuantity
                        }
                        // With a limited stock and no per-user limit, the stepper is capped at
                        // 999; the ?: 999 below covers a limit that is still null.
                        if (details.unlimitedQunatity == false && details.maxItemsPerUser == null) {
                            details.maxItemsPerUser = 999
                        }
                        quantityView.maxQuantity = details.maxItemsPerUser ?: 999
                        quantityView.quantity = details.quantity ?: 1
                        quantityView.onChangeQuantity = CartItemAction(details, holder, 5)
                    } else {
                        quantityView.visibility = View.GONE
                    }
                } else {
                    quantityView.visibility = View.GONE
                }

                // Reset to true on every bind so a recycled holder does not keep a false value
                // from another product; for unlimited products it stays true.
                holder.allOptionsAvailable = true
                val stockStatus = if (details.unlimitedQunatity == true) {
                    StockStatus.AVAILABLE
                } else {
                    val noOptions = details.options.isEmpty()
                    if (details.selectedOptions.isEmpty() || details.options.isEmpty()) {
                        holder.allOptionsAvailable = true
                    }
                    // A selected value that is out of stock makes the options unavailable
                    for (option in details.selectedOptions) {
                        // Every selected option is checked against every product option, and
                        // values are matched by id alone. A single out-of-stock match anywhere
                        // sets the flag to false.
                        for (productOption in details.options) {
                            // A pattern of only '#' digits with US symbols formats the number as a
                            // whole number with ASCII digits and no grouping. Under
                            // DecimalFormat's default HALF_EVEN rounding, 17.0 gives "17" and 2.5
                            // gives "2". A value that is not a Number becomes id 0.
                            val format = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
                            format.applyPattern("############")
                            val valueId = if (option.value is Number) {
                                format.format(option.value).toLong()
                            } else {
                                0L
                            }
                            val optionValue = productOption.values?.firstOrNull { it.id == valueId }
                            if (optionValue?.isOutOfStock == true) {
                                holder.allOptionsAvailable = false
                            }
                        }
                    }
                    when {
                        details.availableQuantity == 1 && noOptions -> StockStatus.LAST_AVAILABLE
                        details.availableQuantity == 1 && !noOptions && holder.allOptionsAvailable ->
                            StockStatus.LAST_AVAILABLE
                        details.availableQuantity != 0 ->
                            if (!noOptions && !holder.allOptionsAvailable) {
                                StockStatus.OTHER_OPTION_AVAILABLE
                            } else {
                                StockStatus.AVAILABLE
                            }
                        !noOptions -> StockStatus.ALL_OPTIONS_OUT_OF_STOCK
                        else -> StockStatus.OUT_OF_STOCK
                    }
                }

                // This icon is the default for both out-of-stock states; the LAST_AVAILABLE and
                // OTHER_OPTION_AVAILABLE branches replace it, and AVAILABLE clears it.
                var tagIcon = "\uf3a1"
                // Cleared before the status is chosen so a recycled stepper drops the last-item
                // look unless this product sets it again.
                quantityView.setLastAvailable(false)
                val tagText = when (stockStatus) {
                    StockStatus.AVAILABLE -> {
                        tagIcon = ""
                        ""
                    }
                    StockStatus.OUT_OF_STOCK -> pageWord(words, "out_of_stock") as String
                    StockStatus.LAST_AVAILABLE -> {
                        quantityView.setLastAvailable(true)
                        tagIcon = "\uf2f5"
                        "${words.common.elements["last"]} ${pageWord(words, "product")} ${generalWord(words, "available")}"
                    }
                    StockStatus.OTHER_OPTION_AVAILABLE -> {
                        tagIcon = "\ueb7b"
                        "${generalWord(words, "available")} ${pageWord(words, "options")} ${wordOf(words, "other")}"
                    }
                    StockStatus.ALL_OPTIONS_OUT_OF_STOCK ->
                        joinWords(words.pages.cart["item_options"], " ", wordOf(words, "ran_out"))
                }
                val tagView = binding.tagView
                // Only the AVAILABLE branch returns empty text, and empty text hides the tag
                // entirely.
                if (tagText.isNotEmpty()) {
                    tagView.visibility = View.VISIBLE
                    tagView.setTagText(tagText)
                    tagView.setTagIcon(tagIcon)
                } else {
                    tagView.visibility = View.GONE
                }

                binding.layoutSpecialOffer.visibility = if (details.hasOffer == true) View.VISIBLE else View.GONE
                // The click action is attached even while the offer layout is hidden; a hidden
                // view receives no taps.
                binding.layoutSpecialOffer.onClick(CartItemAction(holder, details, 6))

                val tvPreviousPrice = binding.tvPreviousPrice
                val tvPrice = binding.tvPrice
                // The previous price appears when there is a discount or a special price, and the
                // current price is then drawn in the special-price colour.
                if (details.discountDetails == null && details.hasSpecialPrice != true) {
                    tvPreviousPrice.visibility = View.GONE
                    tvPrice.setTextColor(tvPrice.colorOf(R.color.gray_600))
                } else {
                    tvPreviousPrice.text = details.regularPrice?.formatPrice(currencySymbol = holder.currency)
                    tvPreviousPrice.visibility = View.VISIBLE
                    tvPrice.setTextColor(tvPrice.colorOf(R.color.special_price))
                }
                // This may be overwritten by the discount branch below, so the unit price shown
                // can differ from details.price.
                tvPrice.text = details.price?.formatPrice(currencySymbol = holder.currency)

                val tvTotalPrice = binding.tvTotalPrice
                val discountDetails = details.discountDetails
                // A discount replaces both the unit and total texts. A free item shows the free
                // words in both. Otherwise itemTotalPrice, when present, supplies the total and
                // specialPrice the unit price; when it is absent, specialPrice fills both.
                if (discountDetails != null) {
                    if (discountDetails.isFree == true) {
                        tvTotalPrice.text = generalWord(words, "free") as CharSequence?
                        tvPrice.text = words.pages.checkout["free"] as CharSequence?
                    } else {
                        val itemTotalPrice = discountDetails.itemTotalPrice
                        if (itemTotalPrice != null) {
                            tvTotalPrice.text = itemTotalPrice.formatPrice(currencySymbol = holder.currency)
                            tvPrice.text = discountDetails.specialPrice?.formatPrice(currencySymbol = holder.currency)
                        } else {
                            tvTotalPrice.text = discountDetails.specialPrice?.formatPrice(currencySymbol = holder.currency)
                            tvPrice.text = discountDetails.specialPrice?.formatPrice(currencySymbol = holder.currency)
                        }
                    }
                } else {
                    // A missing price counts as 0.0, so the total then shows a formatted zero.
                    val amount = details.price?.amount ?: 0.0
                    // The item's quantity, as the stepper starts it; a hidden stepper keeps an older
                    // value. Example: quantity 3 at 12.5 gives 37.5.
                    tvTotalPrice.text = formatAmount((details.quantity ?: 1) * amount, holder.currency)
                }
                holder.bindDetails(details, words)

                // The notify button needs the item to be out of stock or a selected option to be
                // unavailable, and it also needs an availabilityNotify feature. This reads
                // allOptionsAvailable, so it must stay after the option scan above.
                val showNotify = (details.availableQuantity == 0 && details.unlimitedQunatity == false
                        || details.options.isNotEmpty() && !holder.allOptionsAvailable)
                        && details.features?.availabilityNotify != null
                val layoutSpecialActions = binding.layoutSpecialActions
                val viewDividerActions = binding.viewDividerActions
                val btnNotify = binding.btnNotify
                // The notify button takes the place of the note and upload actions, and hides
                // their divider too.
                if (showNotify) {
                    btnNotify.visibility = View.VISIBLE
                    viewDividerActions.visibility = View.GONE
                    layoutSpecialActions.visibility = View.GONE
                    val availabilityNotify = details.features?.availabilityNotify
                    if (availabilityNotify != null) {
                        btnNotify.onClick(NotifyClickAction(holder, details, availabilityNotify))
                    } else {
                        btnNotify.setOnClickListener(null)
                    }
                } else {
                    // The note and upload actions appear only when their feature flags are exactly
                    // true; the action layout and the divider are shown or hidden together.
                    val hasNote = details.features?.note == true
                    val hasUploadFile = details.features?.uploadFile == true
                    btnNotify.visibility = View.GONE
                    layoutSpecialActions.visibility = if (hasNote || hasUploadFile) View.VISIBLE else View.GONE
                    viewDividerActions.visibility = if (hasNote || hasUploadFile) View.VISIBLE else View.GONE
                    binding.root.layoutDirection
                    val tvWriteNote = binding.tvWriteNote
                    if (hasNote) {
                        tvWriteNote.visibility = View.VISIBLE
                        // The icon shows whether a note already exists; the upload action below
                        // does the same for uploaded files.
                        if ((details.notes ?: "").isNotEmpty()) {
                            tvWriteNote.setIcon("\ueb81")
                        } else {
                            tvWriteNote.setIcon("\ueced")
                        }
                        tvWriteNote.onClick(CartItemAction(details, holder, 0))
                    } else {
                        tvWriteNote.visibility = View.GONE
                    }
                    val tvUploadImage = binding.tvUploadImage
                    if (hasUploadFile) {
                        tvUploadImage.visibility = View.VISIBLE
                        if (!details.uploadedFiles.isNullOrEmpty()) {
                            tvUploadImage.setIcon("\ueb81")
                        } else {
                            tvUploadImage.setIcon("\ueb2b")
                        }
                        tvUploadImage.onClick(CartItemAction(details, holder, 1))
                    } else {
                        tvUploadImage.visibility = View.GONE
                    }
                }

                // A null or empty image URL shows the placeholder drawable, so a recycled row
                // never keeps another product's picture.
                if (!details.image.isNullOrEmpty()) {
                    binding.ivProduct.loadImage(details.image)
                } else {
                    binding.ivProduct.setImageResource(R.drawable.product_placeholder)
                }
                binding.tvProductName.text = details.name
                val weightLabel = details.weightLabel
                // The weight line appears only for a non-null label and reads "<weight word> :
                // <label>".
                if (weightLabel != null) {
                    binding.tvWeight.visibility = View.VISIBLE
                    binding.tvWeight.text = "${words.pages.products["weight"]} : $weightLabel"
                } else {
                    binding.tvWeight.visibility = View.GONE
                }
            }

            is LoyaltyItemsViewHolder -> {
                // Hands the shared loyaltyItems list to the custom view, which the holder wraps
                // directly with no inflated binding.
                holder.view.setData(loyaltyItems)
            }

            is LoyaltyProgramViewHolder -> {
                holder.actionListener = loyaltyActionListener
                holder.loyaltyListener = loyaltyListener
                val loyalty = loyaltyProgram
                // Points can only be exchanged while no coupon is applied
                val canExchangePoints = appliedCoupon == null
                val words = languageWords
                val binding = holder.binding
                binding.tvLoyaltyDetails.setTitle(loyaltyWord(words, "exchange_points") as String?)
                binding.tvCantUseLoyaltyPoints.setTitle(
                    words.pages.loyaltyProgram["points_cannot_be_exchanged_with_discount_coupon_or_special_offer"] as String?
                )
                binding.tvLoyaltyTitle.text = words.pages.loyaltyProgram["loyalty_points"] as CharSequence?
                binding.tvLoyaltyPoints.text = loyalty?.points?.toString()
                val ivLoyalty = binding.ivLoyalty
                // With a coupon applied, the icon, title and points are drawn in grey instead of
                // the dark colours.
                val iconColor = if (canExchangePoints) {
                    ivLoyalty.colorOf(R.color.text_dark)
                } else {
                    ivLoyalty.colorOf(R.color.gray_icon)
                }
                ivLoyalty.imageTintList = ColorStateList.valueOf(iconColor)
                val titleColor = if (canExchangePoints) {
                    binding.tvLoyaltyTitle.colorOf(R.color.black)
                } else {
                    binding.tvLoyaltyTitle.colorOf(R.color.gray_400)
                }
                binding.tvLoyaltyTitle.setTextColor(titleColor)
                val pointsColor = if (canExchangePoints) {
                    binding.tvLoyaltyPoints.colorOf(R.color.black)
                } else {
                    binding.tvLoyaltyPoints.colorOf(R.color.gray_400)
                }
                binding.tvLoyaltyPoints.setTextColor(pointsColor)
                // The cannot-exchange notice is shown instead of the exchange button and the
                // redeemed message.
                binding.tvCantUseLoyaltyPoints.visibility = if (!canExchangePoints) View.VISIBLE else View.GONE
                binding.tvLoyaltyDetails.visibility = if (canExchangePoints) View.VISIBLE else View.GONE
                binding.tvLoyaltyPointsMessage.visibility = if (canExchangePoints) View.VISIBLE else View.GONE
                // With a prize redeemed, the button becomes a cancel action; otherwise it offers
                // exchange, with the icon chosen by the device's default language, and Arabic gets
                // a different one.
                if (loyalty?.prize != null) {
                    binding.tvLoyaltyDetails.setTitle(wordOf(words, "cancel") as String?)
                    binding.tvLoyaltyDetails.setIcon("\ueb98")
                } else {
                    binding.tvLoyaltyDetails.setTitle(loyaltyWord(words, "exchange_points") as String?)
                    binding.tvLoyaltyDetails.setIcon(
                        if (Locale.getDefault().language == "ar") iconOf(60004) else iconOf(60014)
                    )
                }
                binding.tvLoyaltyDetails.setOnClickListener(LoyaltyClickListener(0, loyalty, holder))
                val prize = loyalty?.prize
                // This overrides the visibility set above, so the redeemed message shows whenever
                // a prize exists, even with a coupon applied.
                if (prize != null) {
                    binding.tvLoyaltyPointsMessage.visibility = View.VISIBLE
                    // Lowercasing with Locale.ROOT keeps the dictionary key the same on every
                    // device locale; a null type gives an empty key.
                    val prizeType = prize.type?.lowercase(Locale.ROOT) ?: ""
                    // For example, a prize of 200 points gives "<you_have_redeemed> 200 <point>
                    // <for> <prize-type word>", and "200" is passed on for highlighting in the
                    // accent colour.
                    val message = "${words.pages.loyaltyProgram["you_have_redeemed"]} ${prize.points} " +
                            "${loyaltyWord(words, "point")} ${loyaltyWord(words, "for")} " +
                            "${words.pages.loyaltyProgram[prizeType]}"
                    binding.tvLoyaltyPointsMessage.text = message
                    binding.tvLoyaltyPointsMessage.highlight(message, prize.points.toString(), accentColor())
                } else {
                    binding.tvLoyaltyPointsMessage.visibility = View.GONE
                }
            }

            is CouponViewHolder -> {
                holder.actionListener = couponActionListener
                holder.couponListener = couponListener
                holder.itemListener = couponItemListener
                val coupon = appliedCoupon
                // A coupon can only be used while no points are redeemed
                val canUseCoupon = loyaltyProgram?.prize == null
                val words = languageWords
                val binding = holder.binding
                binding.tvCantUseCoupon.setTitle(
                    loyaltyWord(words, "coupon_cannot_be_used_with_exchanged_points") as String?
                )
                binding.tvRemoveCoupon.setTitle(words.common.elements["cancel"] as String?)
                binding.tvApplyCoupon.text = words.pages.checkout["apply"] as CharSequence?
                binding.tvCouponTitle.text = words.pages.loyaltyProgram["coupon_discount"] as CharSequence?
                binding.etCoupon.hint = words.pages.cart["coupon_placeholder"] as CharSequence?
                binding.etCoupon.setText(coupon?.name)
                binding.tvRemoveCoupon.onClick(RemoveCouponAction(holder))
                binding.tvApplyCoupon.onClick(ApplyCouponAction(binding, holder))
                binding.layoutCouponEntry.visibility = if (canUseCoupon) View.VISIBLE else View.GONE
                binding.tvCantUseCoupon.visibility = if (!canUseCoupon) View.VISIBLE else View.GONE
                val titleColor = if (canUseCoupon) {
                    binding.tvCouponTitle.colorOf(R.color.black)
                } else {
                    binding.tvCouponTitle.colorOf(R.color.gray_400)
                }
                binding.tvCouponTitle.setTextColor(titleColor)
                // An applied coupon locks the entry field and swaps the apply action for the
                // remove action.
                if (coupon != null) {
                    binding.etCoupon.isEnabled = false
                    binding.tvRemoveCoupon.visibility = View.VISIBLE
                    binding.tvApplyCoupon.visibility = View.GONE
                } else {
                    binding.etCoupon.isEnabled = true
                    binding.tvRemoveCoupon.visibility = View.GONE
                    binding.tvApplyCoupon.visibility = View.VISIBLE
                }
            }

            is CartSummaryViewHolder -> {
                val total = price
                val itemsTotal = cartTotal
                val words = languageWords
                holder.languageWords = words
                val binding = holder.binding
                binding.tvSummaryTitle.text = words.pages.cart["summary"] as CharSequence?
                val discount = (itemsTotal?.amount ?: 0.0) - (total?.amount ?: 0.0)
                binding.productsTotalView.setData(
                    itemsTotal,
                    holder.languageWords.pages.cart["items_total"] as String?
                )
                binding.discountView.setData(
                    Price(discount),
                    holder.languageWords.pages.cart["discount"] as String?,
                    isDiscount = true
                )
                // The divider is hidden only when the items total is exactly 0.0 and the discount
                // is 0; a null items total compares unequal to 0.0, so it still shows the divider.
                binding.totalView.setData(
                    total,
                    joinWords(holder.languageWords.pages.cart["total"], " ", holder.languageWords.pages.cart["final_total"]),
                    showDivider = itemsTotal?.amount != 0.0 || discount != 0.0
                )
            }

            is SelectionOfferViewHolder -> {
                // Passes the cart total, the quantity sum with null quantities counted as 0 (for
                // example 2, null and 3 give 5), whether any product is free through its discount,
                // and the currency symbol.
                holder.bind(
                    offerModel,
                    cartTotal?.amount ?: 0.0,
                    cartProducts.fold(0) { completion, product ->
                        completion + (product.quantity ?: 0)
                    },
                    cartProducts.isNotEmpty()
                            && cartProducts.firstOrNull { it.discountDetails?.isFree == true } != null,
                    userCurrencySymbol
                )
            }

            else -> {}
        }
    }

    /**
     * Creates a holder for a view type produced by getItemViewType; the numbers below must match
     * the declaration order of CartItemType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (CartItemType.entries[viewType].ordinal) {
            // Inflating without a parent drops the layout's root layout_* attributes, and
            // RecyclerView gives such rows its default layout params.
            0 -> ItemsTotalViewHolder(
                ItemsTotalBinding.inflate(LayoutInflater.from(parent.context))
            )
            1 -> SoldOutViewHolder(
                SoldOutAlertBinding.inflate(LayoutInflater.from(parent.context))
            )
            2 -> ItemsSectionViewHolder(
                ItemsSectionBinding.inflate(LayoutInflater.from(parent.context)),
                true
            )
            3 -> CartItemViewHolder(
                CartItemBinding.inflate(LayoutInflater.from(parent.context))
            )
            4 -> LoyaltyItemsViewHolder(
                LoyaltyItemsView(parent.context)
            )
            5 -> LoyaltyProgramViewHolder(
                LoyaltyProgramBinding.inflate(LayoutInflater.from(parent.context))
            )
            6 -> CouponViewHolder(
                CouponBinding.inflate(LayoutInflater.from(parent.context))
            )
            7 -> CartSummaryViewHolder(
                CartSummaryBinding.inflate(LayoutInflater.from(parent.context))
            )
            8 -> EmptyViewHolder(
                View(parent.context)
            )
            // This one is inflated against the parent with attachToRoot false, so its root layout
            // attributes are kept.
            9 -> {
                val binding = SelectionOfferBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // The listeners and words are fixed at creation time, so later changes to
                // offerListener, optionsListener or languageWords do not reach an offer holder
                // that already exists.
                SelectionOfferViewHolder(
                    binding,
                    offerListener,
                    languageWords,
                    optionsListener
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
