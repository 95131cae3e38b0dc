/*
 * Sets up the about-section row: full-width layout with margins, a nested RecyclerView backed by a
 * MultiTypeAdapter, a version line and an underlined tax number. The three listener fields are
 * only stored here, and nothing in this class calls them.
 */
package app.home.holders

import databinding.AboutSectionBinding

import app.di.LayoutSize
import app.di.ViewUtils

import android.graphics.Paint

import androidx.recyclerview.widget.RecyclerView

import app.ui.adapter.MultiTypeAdapter
import settings.ActionListener

class AppInfoViewHolder(val binding: AboutSectionBinding) : RecyclerView.ViewHolder(binding.root) {
    var onCertificateClick: ActionListener? = null
    var onTaxClick: ActionListener? = null
    var onLinkClick: ActionListener? = null
    /**
     * Stable ids let the RecyclerView match item views by id when the data changes.
     */
    val adapter = MultiTypeAdapter(9).apply { setHasStableIds(true) }
    init {
        binding.root.layoutParams = ViewUtils.createLayoutParams(LayoutSize.FILL, LayoutSize.WRAP)

        val dimension = ViewUtils.dpToPx(12.0f)
        val spaceX = ViewUtils.dpToPx(16.0f)
        // Uses the same 12/16/12/0 dp margins as the other home rows.
        ViewUtils.setMargins(binding.root,dimension,spaceX,dimension, 0)

        binding.recyclerView.apply {
            setHasFixedSize(true)
            setItemViewCacheSize(8)
            adapter = this@AppInfoViewHolder.adapter
        }
        // Produces "Sample Shop 5.0.23" from two fixed strings.
        binding.versionText.text = "%s %s".format("Sample Shop","5.0.23")
        // Adds underline to the link text's other paint flags.
        binding.tvTaxNumber.paintFlags = binding.tvTaxNumber.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
