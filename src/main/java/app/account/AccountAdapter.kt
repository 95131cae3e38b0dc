/*
 * Builds a five-row account screen in a RecyclerView from public fields the caller fills in:
 * isLoggedIn, hasLoyalty and hasWallet pick which row type each position gets, and
 * onCreateViewHolder turns that type back into a holder. onBindViewHolder then fills each holder
 * from the user, balance, language words, settings and the three StoreAbout lists, and hands the
 * stored listeners to the holders or their views. Nothing here calls a notify method, so a field
 * change shows only after the caller notifies the adapter or the row is bound again.
 */
package app.account

import databinding.AboutSectionBinding
import databinding.DiscoverItemBinding
import databinding.FooterItemBinding
import databinding.LoyaltyItemBinding

import app.di.DimensionUnit
import app.di.SettingFlow
import utils.withAlpha
import app.di.ViewUtils.connectConstraint
import app.di.DrawableUtils.createDrawable
import helpers.formatPrice
import app.di.ViewUtils.getColorCompat
import utils.isRtl
import app.di.ColorUtils.lighten
import app.utils.loadImage
import utils.primaryColor
import utils.setOnSingleClickListener
import app.di.ViewUtils.toPx
import app.di.ViewUtils.updateMargins

import app.di.loyaltyWord
import app.di.storeWord

import app.home.holders.AppInfoViewHolder
import app.home.holders.LogoutViewHolder
import app.home.holders.LoyaltyWalletViewHolder
import app.home.holders.StyledActionViewHolder

import app.adapters.ItemViewHolder
import app.listeners.ActionClickListener
import app.adapters.MoreMenuView

import kotlinx.coroutines.launch
import common.EmptyViewHolder

import actions.ActionCallback
import settings.FooterCallback
import settings.StringAction
import settings.ItemClickListener
import settings.ActionListener

import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.elmerio.R
import com.elmerio.features.store.settings.sections.LoginView
import com.elmerio.models.LanguageWords
import com.elmerio.models.StoreAbout
import com.elmerio.models.User

/**
 * Every listener field is only passed on during binding, so a listener set after a row is bound
 * reaches that row at its next bind.
 */
class AccountAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Any nonzero balance makes the wallet box visible even without a wallet, and it is shown
     * formatted with currencySymbol.
     */
    var balance :Double = 0.0
    var user: User?=null
    /**
     * Only chooses the discover row's subtitle: the exchange-points text when true, the discover
     * text when false.
     */
    var showPoints : Boolean = false
    var settings: SettingFlow?=null
    var footerClickListener: ActionCallback?=null
    var supportClickListener: FooterCallback?=null
    var userItemClickListener: StringAction?=null
    var loyaltyClickListener: ActionCallback?=null
    var aboutClickListener: ActionCallback?=null
    var itemClickListener: ItemClickListener?=null
    var taxClickListener: ActionListener?=null
    var certificateClickListener: ActionListener?=null
    var versionClickListener: ActionListener?=null
    var discoverClickListener: ActionCallback?=null
    /**
     * Chooses rows 0, 1 and 3: user card, support menu and logout when true; login, discover (or
     * an empty row) and an empty row when false.
     */
    var isLoggedIn: Boolean = false
    var hasLoyalty: Boolean = false
    var hasWallet: Boolean = false
    /**
     * menuItems, supportItems and aboutItems all go to the menu row; aboutItems also supplies the
     * social links of the about row.
     */
    val menuItems = ArrayList<StoreAbout>()
    val supportItems = ArrayList<StoreAbout>()
    val aboutItems = ArrayList<StoreAbout>()
    var currencySymbol=""
    var languageWords: LanguageWords = LanguageWords()

    override fun getItemCount(): Int {
        // Five rows whatever the about groups: the user card or login, the support menu or discover
        // card, the menu, logout (an empty row when logged out) and the about section.
        return 5
    }
    /**
     * Each type is returned as an enum ordinal, which onCreateViewHolder maps back through
     * AccountViewType.entries. Example: logged out with hasLoyalty true gives LOGIN, DISCOVER,
     * MENU, HEADER, ABOUT.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> if (isLoggedIn) AccountViewType.LOYALTY_WALLET.ordinal else AccountViewType.LOGIN.ordinal
            1 -> when {
                isLoggedIn -> AccountViewType.SUPPORT.ordinal
                // Checked only when logged out, so a logged-in user always gets SUPPORT here,
                // whatever hasLoyalty is.
                hasLoyalty -> AccountViewType.DISCOVER.ordinal
                else -> AccountViewType.HEADER.ordinal
            }


            2 -> AccountViewType.MENU.ordinal
            // A logged-out user gets HEADER here, which becomes an empty View with nothing bound.
            3 ->
                if (isLoggedIn) AccountViewType.LOGOUT.ordinal else AccountViewType.HEADER.ordinal
            4 -> AccountViewType.ABOUT.ordinal
            else -> AccountViewType.HEADER.ordinal
        }
    }

    /**
     * Each branch casts with as?, so a holder of an unexpected type is skipped without binding
     * rather than throwing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            when (position) {
                0 -> if (isLoggedIn) {
                    (holder as? LoyaltyWalletViewHolder)?.let {holder->
                        holder.onNavigate = userItemClickListener
                        // The loyalty listener is stored as the holder's onLogout.
                        holder.onLogout = loyaltyClickListener
                        // Local copies of the mutable properties let the compiler smart-cast user
                        // after the null check below, which it can't do on a var property.
                        val user=user
                        val balance=balance
                        val hasLoyalty=hasLoyalty
                        val hasWallet=hasWallet
                        val currencySymbol=currencySymbol
                        val word=languageWords
                        // A user without loyalty points, or no user at all, counts as 0 points and
                        // gets the increase-points text instead of exchange.
                        val points = user?.loyaltyProgramPoints ?: 0L
                        val actionText = if (points > 0) {
                            word.loyaltyWord("exchange_points") as String?
                        } else {
                            word.loyaltyWord("increase_your_points") as String?
                        }
                        holder.binding.tvLoyaltyDetails.apply {
                            setTitle(actionText)
                        }
                        val walletTitle = word.pages.wallet["wallet_balance"] as CharSequence?
                        val loyaltyPointsTitle = word.pages.loyaltyProgram["loyalty_points"] as CharSequence?
                        val detailsTitle = word.common.elements["details"] as String?
                        val binding=holder.binding
                        binding.tvWalletBalanceTitle.text = walletTitle
                        binding.tvLoyaltyPointsTitle.text =   loyaltyPointsTitle
                        binding.tvWalletDetails.setTitle(detailsTitle)
                        val pointsString = points.toString()

                        binding.tvLoyaltyPoints.text = pointsString
                        // Example: hasWallet false and balance 0.0 give false, so the wallet box
                        // hides and the loyalty details link shows instead.
                        val showDetails = hasWallet || balance != 0.0
                        binding.tvLoyaltyPoints.text = points.toString()
                        binding.loyaltyContainer.isVisible = hasLoyalty
                        binding.walletContainer.isVisible = showDetails
                        binding.tvLoyaltyDetails.isVisible = !showDetails
                        // The wallet details link shows only when there is no loyalty box next to
                        // the wallet.
                        binding.tvWalletDetails.isVisible = !hasLoyalty
                        if (hasLoyalty) {
                            // Gives back the margin cleared below when this holder showed no loyalty.
                            binding.walletContainer.updateMargins(start = 0, end = toPx(8.0f, DimensionUnit.DP).toInt())
                            // The history clicks are set only when both boxes are showing; they
                            // send the navigate listener the fixed redirect strings.
                            if (showDetails) {
                                binding.walletContainer.setOnClickListener {
                                    holder.onNavigate?.invoke("redirectToWalletHistory")
                                }
                                binding.loyaltyContainer.setOnClickListener {
                                    holder.onNavigate?.invoke("redirectToPointsHistory")
                                }
                            }
                        } else if (showDetails) {
                            // With no loyalty box beside it, the wallet box needs no end margin.
                            binding.walletContainer.updateMargins(start = 0, end = 0)

                        }
                        val formattedBalance =
                            balance.formatPrice(currencySymbol)
                        binding.tvWalletBalance.text = formattedBalance
                        val avatarUrl = user?.avatar
                        if (!avatarUrl.isNullOrEmpty() && avatarUrl.startsWith("https://")) {
                            binding.ivUserImage.loadImage(avatarUrl)
                        } else {
                            binding.ivUserImage.loadImage(placeholder = R.drawable.user_avatar_placeholder)
                        }

// Tint + background for first icon
                        val walletIconColor = lighten(0.8f, primaryColor())
                        binding.ivWalletIcon.apply {
                            background =
                                createDrawable(radius = toPx(180.0f, DimensionUnit.DP), fillColor = walletIconColor)
                            imageTintList = ColorStateList.valueOf(
                                getColorCompat(
                                    this,
                                    R.color.bgButtonPrimary
                                )
                            )
                        }
                        val loyaltyIconColor = lighten(0.8f, primaryColor())
                        binding.ivLoyaltyIcon.apply {
                            background =
                                createDrawable(radius = toPx(180.0f, DimensionUnit.DP), fillColor = loyaltyIconColor)
                            imageTintList = ColorStateList.valueOf(
                                getColorCompat(
                                    this,
                                    R.color.bgButtonPrimary
                                )
                            )
                        }

// Tint colors
                        val colorWithOpacity = withAlpha(0.10f, primaryColor())
                        binding.tvWalletDetails.apply {
                            this.background =
                                createDrawable(radius = toPx(8.0f, DimensionUnit.DP), fillColor = colorWithOpacity)
                            this.setTitleColor(primaryColor())
                            this.setIconColor(primaryColor())
                        }
                        val loyaltyDetailsColor = withAlpha(0.10f, primaryColor())
                        binding.tvLoyaltyDetails.apply {
                            background =
                                createDrawable(radius = toPx(8.0f, DimensionUnit.DP), fillColor = loyaltyDetailsColor)

                            setTitleColor(primaryColor())
                            setIconColor(primaryColor())
                        }

                        if (user != null) {
                            val nameTextView = binding.tvUserName

                            nameTextView.isVisible = true
                            // First and last name are joined with one space.
                            val fullName = String.format("%s %s", user.firstName, user.lastName)
                            nameTextView.text = fullName


                            user.phone?.let { phone ->
                                val countryCode = phone.code
                                // With no country code the phone line is left as it was, which for
                                // a recycled holder may be another user's number.
                                if (countryCode != null) {
                                    val format = StringBuilder()

                                    if (isRtl()) {
                                        val cleanCode = countryCode.replace("+", "")
                                        format.append(cleanCode)
                                    } else {
                                        format.append(countryCode)
                                    }

                                    // Example with code +44 and number 7000: left to right gives
                                    // "+(44)" and the text "+(44) 7000"; right to left drops the
                                    // plus, gives "(44)+" and the text "7000 (44)+".
                                    format.insert(
                                        if (!isRtl()) 1 else 0,
                                        "("
                                    )

                                    format.append(")")

                                    if (isRtl()) {
                                        format.append("+")
                                    }

                                    val phoneStr = if (isRtl()) {
                                        "${phone.number} $format"
                                    } else {
                                        "$format ${phone.number}"
                                    }

                                    binding.tvUserPhone.text = phoneStr
                                }
                            }

                        }

                    }
            } else {
                (holder.itemView as? LoginView)?.apply {
                    loginTitle.isVisible = true
                    loginButton.isVisible = true
                    // Tapping the login row calls footerClickListener with no arguments.
                    setOnSingleClickListener {
                        footerClickListener?.invoke()
                    }
                }
            }
            1 -> if (isLoggedIn) {
                (holder.itemView as? MoreMenuView)?.apply {
                    onItemClick = itemClickListener
                    onUserItemClick = userItemClickListener
                    // showItems runs in the menu view's own coroutine scope, so binding returns
                    // without waiting for the items to appear.
                    coroutineScope.launch {
                        showItems(true)
                    }
                }
            } else {
                (holder as? StyledActionViewHolder)?.apply {
                    // Tapping the discover row calls discoverClickListener.
                    onClick = discoverClickListener
                    val word = languageWords
                    val showPoints = showPoints
                    val mainTitle = word.loyaltyWord("name") as CharSequence?
                    binding.tvTitle.text = mainTitle

                    // Determine the sub-title based on points status
                    val subTitle = if (!showPoints) {
                        word.loyaltyWord("discover") as String?
                    } else {
                        word.loyaltyWord("exchange_points") as String?
                    }
                    binding.actionView.setTitle(subTitle)
                }
            }

            2 -> {
                (holder.itemView as? MoreMenuView)?.apply {
                    onItemClick = itemClickListener
                    coroutineScope.launch {
                        // Unlike the support row, this call passes all three lists to the menu
                        // view.
                        showItems(false, supportItems, menuItems, aboutItems)
                    }
                }
            }
            3 -> if (isLoggedIn) {
                (holder as? LogoutViewHolder)?.apply {
                    // A holder without a binding is left unbound, so the logout tap listener is
                    // not set.
                    val binding=binding ?: return@apply
                    binding.root?.setOnSingleClickListener {
                        // Tapping the logout row calls aboutClickListener.
                        aboutClickListener?.invoke()
                    }
                }
            }
            4 -> {
                (holder as? AppInfoViewHolder)?.apply {
                    val word = languageWords
                    val settings = settings
                    val binding=binding
                    binding.tvTaxNumberLabel.text = word.storeWord("tax_number") as CharSequence?
                    binding.tvVersionLabel.text =
                        word.mobileApp.strings["version"] as CharSequence?
                    val socialLink = aboutItems.firstOrNull {
                        it.type == StoreAbout.ContactType.SocialLinks
                    }
                    val links = socialLink?.items ?: arrayListOf()

                    adapter.updateData(
                        links
                    )


                    // This lambda reads onLinkClick when a link is tapped, not now, so it picks
                    // up versionClickListener, which is assigned at the end of this block.
                    adapter.callback = { link: StoreAbout ->
                        onLinkClick?.invoke(link)
                    }
                    val taxNumber = SpannableStringBuilder()

                    settings?.settingsModel?.store?.settings?.tax
                    // These start visible every bind, so a recycled holder that hid them for
                    // missing settings shows them again when settings arrive.
                    binding.separator.isVisible = true
                    binding.tvTaxNumber.isVisible = true
                    binding.tvTaxNumberLabel.isVisible = true

                    val taxCertificate = settings?.settingsModel?.store?.settings?.tax?.certificate ?: ""
                    // With settings and a certificate value, the tax number is underlined and
                    // clickable; with settings but no certificate it is plain text; only missing
                    // settings yield null.
                    val shownTaxNumber: SpannableStringBuilder? =
                        if (settings != null && taxCertificate.isNotEmpty()) {
                            // onTaxClick is also read on tap, when it already holds
                            // taxClickListener; it receives the certificate value, not the tax
                            // number.
                            binding.tvTaxNumber.setOnClickListener(ActionClickListener(1, holder, settings))
                            // The span runs from the start to the end of the appended number, so
                            // an empty tax number gets a zero-length underline.
                            val span: Any = UnderlineSpan()

                            val start: Int = taxNumber.length

                            taxNumber.append(settings.settingsModel?.store?.settings?.tax?.number ?: "")

                            val end: Int = taxNumber.length

                            taxNumber.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            taxNumber
                        } else {
                            // Without settings there is no tax number to show
                            settings?.let {
                                taxNumber.append(it.settingsModel?.store?.settings?.tax?.number ?: "")
                            }
                        }

                    // With the tax block hidden, the version text and label are tied to the
                    // parent's end so they take its place.
                    if (shownTaxNumber == null) {
                        binding.separator.isVisible = false
                        binding.tvTaxNumber.isVisible = false
                        binding.tvTaxNumberLabel.isVisible = false
                        connectConstraint(binding.layoutTax, binding.versionText.id, ConstraintSet.PARENT_ID, ConstraintSet.END, ConstraintSet.END, 0)
                        connectConstraint(binding.layoutTax, binding.tvVersionLabel.id, ConstraintSet.PARENT_ID, ConstraintSet.END, ConstraintSet.END, 0)
                    }
                    // Set in all cases; with no settings the builder is still empty, so any old
                    // text is cleared.
                    binding.tvTaxNumber.text = taxNumber
                    val certificate =
                        settings?.settingsModel?.store?.settings?.certificate?.id ?: ""
                    // A certificate id shows the certificate badge and builds a fixed
                    // certificate-details address with the id appended to it.
                    if (!certificate.isEmpty()) {
                        binding.ivSaudiBusinessCenter.isVisible = true
                        val url =
                            "https://eauthenticate.saudibusiness.gov.sa/certificate-details/" + (settings?.settingsModel?.store?.settings?.certificate?.id
                                ?: "")
                        // onCertificateClick is read on tap, when it holds certificateClickListener.
                        binding.ivSaudiBusinessCenter.setOnClickListener(ActionClickListener(2, holder, url))

                    } else {
                        binding.ivSaudiBusinessCenter.isVisible = false
                        // Without the badge, the link list's start is tied to the parent's start
                        // to fill the space.
                        connectConstraint(binding.mainView, binding.recyclerView.id, ConstraintSet.PARENT_ID, ConstraintSet.START, ConstraintSet.START, 0)
                    }
                    // Assigned last, but the tap handlers above read these fields only when
                    // tapped, so they still use these listeners.
                    onLinkClick = versionClickListener
                    onTaxClick =taxClickListener
                    onCertificateClick = certificateClickListener
                }
            }
            else -> {
                (holder.itemView as? MoreMenuView)?.apply {
                    onItemClick = itemClickListener
                    coroutineScope.launch {
                        showItems(false)
                    }
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // viewType is always an ordinal from getItemViewType, so indexing entries gets back the
        // same enum value.
        return when (AccountViewType.entries[viewType]) {
            AccountViewType.LOYALTY_WALLET -> {
                LoyaltyWalletViewHolder(
                    LoyaltyItemBinding.inflate(LayoutInflater.from(parent.context))
                )
            }
            AccountViewType.LOGOUT -> {
                LogoutViewHolder(
                    FooterItemBinding.inflate(LayoutInflater.from(parent.context)),
                    languageWords
                )
            }
            AccountViewType.DISCOVER -> {
                StyledActionViewHolder(
                    DiscoverItemBinding.inflate(LayoutInflater.from(parent.context))
                )
            }
            AccountViewType.ABOUT -> {
                AppInfoViewHolder(
                    AboutSectionBinding.inflate(LayoutInflater.from(parent.context))
                )
            }
            AccountViewType.LOGIN -> {
                ItemViewHolder(LoginView(context, null))
            }
            // Support and menu rows share one view class; what each shows is decided by the
            // showItems call in bind.
            AccountViewType.SUPPORT,
            AccountViewType.MENU -> {
                ItemViewHolder(MoreMenuView(context))
            }

            else -> {
                // HEADER, and any other type not listed above, gets an empty View.
                EmptyViewHolder(View(context))
            }

        }
    }

}
