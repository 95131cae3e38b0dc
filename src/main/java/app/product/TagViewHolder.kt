/*
 * Binds a chip for a Tag or a BlogTag. The title and count use the primary color when selected and
 * gray_600 otherwise, and the title text comes from the item's name.
 */
package app.product

import com.elmerio.R
import app.databinding.TagItemBinding
import app.di.ViewUtils.primaryColor
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.models.BlogTag
import com.elmerio.models.Tag

class TagViewHolder(val binding: TagItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }

    fun bindTag(item: Any?, isSelected: Boolean) {
        binding.textTitle.setTextColor(
            if (!isSelected) ContextCompat.getColor(
                binding.root.context,
                R.color.gray_600

            ) else primaryColor()
        )
        binding.count.setTextColor(
            if (!isSelected) ContextCompat.getColor(
                binding.root.context,
                R.color.gray_600

            ) else primaryColor()
        )
        // Only selected tags are set to 10 sp. An unselected bind leaves the text size unchanged.
        if (isSelected) {
            binding.textTitle.setTextSize(10F)
        }
        // Any other item type, including null, leaves the title text unchanged.
        when (item) {
            is Tag -> {
                binding.textTitle.text = item.name
            }

            is BlogTag -> {
                binding.textTitle.text = item.name
            }

            else -> {
                // Do nothing
            }
        }
    }
}
