/*
 * Styles a discover card entirely in code: a rounded container filled with the highlight color, a
 * round icon badge in translucent primary, and an action button with a lightened primary
 * background and translucent primary title and icon. All colors and sizes are read once during
 * construction. The action click goes through ClickDispatcher with code 4, and onClick is only
 * stored here.
 */
package app.home.holders

import databinding.DiscoverItemBinding

import app.adapters.ClickDispatcher
import app.di.ColorUtils
import app.di.DimensionUnit
import app.di.DrawableUtils
import app.di.LayoutSize
import app.di.ViewUtils

import android.content.res.ColorStateList
import com.elmerio.R

import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import actions.ActionCallback
import utils.iconText
import utils.withAlpha

class StyledActionViewHolder(val binding: DiscoverItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    var onClick: ActionCallback? = null
    init {
        binding.root.layoutParams = ViewUtils.createLayoutParams(LayoutSize.FILL, LayoutSize.WRAP)
        val strokeColor = ViewUtils.getColor(binding.root, R.color.highlight)
        // 12 dp corner radius for the card, converted to pixels for the current screen density.
        val cornerRadius = ViewUtils.toPx(12.0f, DimensionUnit.DP)
        val strokeDrawable = DrawableUtils.createDrawable(radius = cornerRadius, fillColor = strokeColor)
        binding.container.background = strokeDrawable
        val bodyAlpha = 0.8f
        // The 180 dp radius is far larger than the icon, which makes the badge round.
        val iconBackground =  DrawableUtils.createDrawable(radius = ViewUtils.toPx(180.0f, DimensionUnit.DP), fillColor = withAlpha(bodyAlpha, ViewUtils.primaryColor()))
        binding.iconImage.background = iconBackground
        // The icon is tinted with the same highlight color that fills the container, so it stands
        // out against its primary-colored badge.
        binding.iconImage.imageTintList = ColorStateList.valueOf(ViewUtils.getColor(binding.iconImage, R.color.highlight))
        val alpha = 0.9f
        val actionBackground = DrawableUtils.createDrawable(radius = ViewUtils.toPx(8.0f, DimensionUnit.DP), fillColor = ColorUtils.lighten(alpha, ViewUtils.primaryColor()))
        binding.actionView.background = actionBackground
        binding.actionView.setTitleColor(withAlpha(0.8f, ViewUtils.primaryColor()))
        binding.actionView.setIconColor(withAlpha(0.8f, ViewUtils.primaryColor()))
        // The Arabic check reads the default locale once, at creation, so switching language later
        // keeps the old icon.
        binding.actionView.icon = (if (Locale.getDefault().language == "ar") 60004 else 60014).iconText()
        val dimension = ViewUtils.dpToPx(12.0f)
        val spaceX = ViewUtils.dpToPx(16.0f)
        ViewUtils.setMargins(binding.root,dimension,spaceX,dimension, 0)
        // Only actionView gets a listener; taps elsewhere on the card are not handled by this
        // holder.
        binding.actionView.setOnClickListener(ClickDispatcher(this, 4))
    }
}
