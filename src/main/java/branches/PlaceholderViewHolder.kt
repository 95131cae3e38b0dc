/*
 * Styles a placeholder row in the list at construction time: full width, a highlight fill with 8
 * dp rounded corners, a dashed primary-colored border and primary-colored text.
 */
package branches

import com.elmerio.R
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.RecyclerView
import app.di.DimensionUnit
import app.di.DrawableUtils
import app.di.LayoutSize
import app.di.ViewUtils
import databinding.ItemPlaceholderBinding

class PlaceholderViewHolder(
    val binding: ItemPlaceholderBinding,
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.layoutParams =
            ViewUtils.createLayoutParams(
                LayoutSize.FILL,
                LayoutSize.WRAP,
            )

        val rootView = binding.root

        val fillColor = ViewUtils.getColorCompat(binding.root, R.color.highlight)
        rootView.background =
            DrawableUtils.createDrawable(
                radius = ViewUtils.toPx(8f, DimensionUnit.DP),
                fillColor = fillColor,
            )

        // Dashed border
        val drawable = rootView.background as GradientDrawable
        // The cast needs createDrawable to return a GradientDrawable. The stroke is 3 px wide,
        // with 15 px dashes and 10 px gaps, all in pixels, not dp.
        drawable.setStroke(
            3,
            ViewUtils.primaryColor(),
            15.0f,
            10.0f,
        )
        rootView.background = drawable

        val textView = binding.text
        textView.setTextColor(ViewUtils.primaryColor())
    }
}
