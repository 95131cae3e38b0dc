package app.adapters

import com.elmerio.R
import bindings.LocaleIconBinding
import viewutils.ContextUtils
import app.di.LayoutSize
import app.di.ViewUtils

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

class LocaleIconViewHolder(val binding: LocaleIconBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setLayoutParams(ViewUtils.createLayoutParams(LayoutSize.FILL, LayoutSize.WRAP, 0, 0, 12))
        binding.titleView.textSize = 20.0f
        // The icon glyph depends on the layout direction of the current language
        binding.iconView.setText(if (Locale.getDefault().getLanguage() == "ar") ContextUtils.iconText(60004) else ContextUtils.iconText(60014))
        binding.iconView.setTextSize(14.0f)
        // Hidden, so the icon takes no space. Its text, size and color are still set, so
        // showing it later needs only a visibility change.
        binding.iconView.setVisibility(View.GONE)
        binding.iconView.setTextColor(ViewUtils.getColor(binding.iconView, R.color.gray_icon))
    }
}
