/*
 * Prepares the loyalty and wallet row by wiring its click targets through ItemClickListener to
 * onNavigate or onLogout, and picks icons that depend on the language. The callbacks are read when
 * a click happens, so they can be set after construction.
 */
package app.home.holders

import databinding.LoyaltyItemBinding

import app.di.ColorUtils
import app.di.DimensionUnit
import app.di.DrawableUtils
import app.di.LayoutSize
import app.di.ViewUtils

import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import actions.ActionCallback
import settings.StringAction
import utils.iconText
import utils.withAlpha

class LoyaltyWalletViewHolder(val binding: LoyaltyItemBinding) : RecyclerView.ViewHolder(binding.root) {
    var onNavigate: StringAction? = null
    var onLogout: ActionCallback? = null
    init {
        val bodyAlpha = 0.8f
        val iconBackground =  DrawableUtils.createDrawable(radius = ViewUtils.toPx(180.0f, DimensionUnit.DP), fillColor = withAlpha(bodyAlpha,
            ViewUtils.primaryColor()))
        binding.root.layoutParams = ViewUtils.createLayoutParams(LayoutSize.FILL, LayoutSize.WRAP)
        binding.tvLoyaltyDetails.setOnClickListener(ItemClickListener(this, 0))
        binding.tvWalletDetails.setOnClickListener(ItemClickListener(this, 1))
        binding.logoutView.setOnClickListener(ItemClickListener(this, 2))
        // The whole row uses type 2 too, so a tap outside the two detail views calls onLogout.
        binding.root.setOnClickListener(ItemClickListener(this, 2))
        // The Arabic check reads the default locale once, when the holder is created; a later
        // locale change does not update these icons.
        binding.tvLoyaltyDetails.icon = (if (Locale.getDefault().language == "ar") 60005 else 60008).iconText()
        binding.tvWalletDetails.icon = (if (Locale.getDefault().language == "ar") 60005 else 60008).iconText()
    }
}
