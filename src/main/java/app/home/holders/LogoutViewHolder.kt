/*
 * Builds the footer row with the same full-width layout and margins as the other home rows, and
 * takes its label from the language data.
 */
package app.home.holders

import databinding.FooterItemBinding

import app.di.LayoutSize
import app.di.ViewUtils

import androidx.recyclerview.widget.RecyclerView

import com.elmerio.models.LanguageWords

class LogoutViewHolder(val binding: FooterItemBinding, languageWords: LanguageWords) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.layoutParams = ViewUtils.createLayoutParams(LayoutSize.FILL, LayoutSize.WRAP)

        val dimension = ViewUtils.dpToPx(12.0f)
        val spaceX = ViewUtils.dpToPx(16.0f)
        ViewUtils.setMargins(binding.root,dimension,spaceX,dimension, 0)
        // The cast throws if blocks is null or header is not a HashMap; a missing "logout" key
        // leaves the text null.
        binding.logoutText.text = (languageWords.blocks?.header as HashMap<*, *>)["logout"] as CharSequence?
    }
}
