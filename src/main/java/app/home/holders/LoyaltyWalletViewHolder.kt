package app.home.holders

import databinding.LoyaltyItemBinding

import app.di.ColorUtils
import app.di.DimensionUnit
import app.di.DrawableUtils
import app.di.LayoutSize
import app.di.ViewUtils

import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import settings.ActionCallback
import settings.StringAction

/**
 * Row with loyalty, wallet and logout entries. The owner sets onNavigate and onLogout, which
 * receive every click.
 */
class LoyaltyWalletViewHolder(val binding: LoyaltyItemBinding) : RecyclerView.ViewHolder(binding.root) {
    var onNavigate: StringAction? = null
    var onLogout: ActionCallback? = null
    init {
        val bodyAlpha = 0.8f
        val bodyRadius =  DrawableUtils.createDrawable(width = ViewUtils.toPx(180.0f, DimensionUnit.DP), color = ColorUtils.withAlpha(bodyAlpha,
            ViewUtils.themeColor()))
        binding.root.layoutParams = ViewUtils.createLayoutParams(LayoutSize.FILL, LayoutSize.WRAP)
        // The second argument picks the branch in ItemClickListener, so these numbers must stay in
        // step with it.
        binding.loyaltyView.setOnClickListener(ItemClickListener(this, 0))
        binding.walletView.setOnClickListener(ItemClickListener(this, 1))
        binding.logoutView.setOnClickListener(ItemClickListener(this, 2))
        // The glyph is chosen from the device language when the holder is created, so it keeps the
        // old glyph after a locale change.
        binding.loyaltyView.icon = ColorUtils.iconText(if (Locale.getDefault().language == "ar") 60005 else 60008)
        binding.walletView.icon = ColorUtils.iconText(if (Locale.getDefault().language == "ar") 60005 else 60008)
    }
}
