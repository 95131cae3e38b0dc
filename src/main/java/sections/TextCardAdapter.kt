/*
 * Builds each card in code, with no layout file: a vertical LinearLayout holding a bold title
 * TextView and a body TextView. onBindViewHolder then fills those two children by index from
 * items.
 */
package sections

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.DrawableUtils
import app.di.ViewUtils
import com.elmerio.models.HomePageModel

/** Store features or testimonials, each a title over its text; on a card unless [design] is Plain. */
class TextCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<HomePageModel.TextCard>()
    /**
     * Checked only against TestimonialDesign.Plain, and only when a card is created; any other
     * value, null included, gets the rounded white background.
     */
    var design: Any? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        ViewUtils.dpToPx(12f).let { setPadding(it, it, it, it) }
        if (design != HomePageModel.TestimonialDesign.Plain) background = DrawableUtils.createDrawable(radius = ViewUtils.toPx(8f, app.di.DimensionUnit.DP), fillColor = -1)
        addView(TextView(context).apply { paint.isFakeBoldText = true })
        addView(TextView(context))
    }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Children 0 and 1 are the title and text views added in onCreateViewHolder, so reordering
        // them there breaks this binding.
        val row = holder.itemView as LinearLayout
        (row.getChildAt(0) as TextView).text = items[position].title
        (row.getChildAt(1) as TextView).text = items[position].text
    }
}
