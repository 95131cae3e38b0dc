/*
 * Feeds a photo slider whose item views are shaped once, at creation, from sliderDesign and
 * imageDesign, so later changes reach only newly created views. Binding maps the virtual position
 * onto items, loads the photo, sets the overlay and reports the real index to clickHandler.
 */
package app.home

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.elmerio.R
import com.elmerio.models.HomePageModel
import com.elmerio.models.appArchitecture.AppData
import app.di.AppComponent
import app.di.AppComponentHolder
import app.di.DimensionUnit
import app.di.LayoutSize
import app.di.ViewUtils
import utils.load
import utils.setCornerRadius
import app.di.screenSize
import app.utils.setOnSafeClickListener
import homeviews.PhotosSliderItemView
import homeviews.PhotosSliderViewHolder
import androidx.appcompat.content.res.AppCompatResources

class PhotosSliderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
		
	val items = ArrayList<Any>()
	
	var clickHandler: ((Int) -> Unit)? = null
	
	var sliderDesign: HomePageModel.PhotosSliderDesign? = HomePageModel.PhotosSliderDesign.Sides
	var imageDesign: HomePageModel.ImageDimensionDesign? = HomePageModel.ImageDimensionDesign.Vertical
	
	// A single photo is shown once; more photos repeat endlessly
	override fun getItemCount(): Int {
		// Int.MAX_VALUE positions let the slider scroll almost without end; binding wraps them by
		// modulo, so the empty case must give 0 to avoid dividing by zero.
		return when {
			items.size == 1 -> 1
			items.isEmpty() -> 0
			else -> Int.MAX_VALUE
		}
	}
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// Example: with 3 photos, position 7 binds photo 7 % 3 = 1.
		val index = position % items.size
		
		(holder as PhotosSliderViewHolder).view.run {
			// Set on every bind, so a recycled view reports the index it now shows.
			setOnSafeClickListener { clickHandler?.invoke(index) }
			
			val item = items[index] as HomePageModel.PhotoItem
			
			val canSwipe = items.size > 1
			
			overlay.apply {
				
				// The design used here is the one stored on the view at creation; a single photo
				// or the Sides design hides the overlay.
				visibility = if (canSwipe) {
					
					when (design) {
						HomePageModel.PhotosSliderDesign.Sides -> View.GONE
						HomePageModel.PhotosSliderDesign.Cards -> {
							background = AppCompatResources.getDrawable(this@run.context, R.drawable.ic_gradient_overlay_right_to_left)
							View.VISIBLE
						}
						else -> {
							background = AppCompatResources.getDrawable(this@run.context, R.drawable.ic_gradient_overlay_left_to_right)
							View.VISIBLE
						}
					}
				} else {
					View.GONE
				}
			}
			
			image.load(
				url = item.image,
			)
		}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val context = parent.context
		val sliderDesign = this.sliderDesign
		val imageDesign = this.imageDesign
		
		val itemView = PhotosSliderItemView(context, 23)
		// Inject the item view's dependencies once
		if (!itemView.injected) {
			itemView.injected = true
			itemView.appData = AppComponent.provideAppData(
				(itemView.generatedComponent() as AppComponent).component
			)
		}
		itemView.design = sliderDesign
		// The Menu theme crops the photo to fill its frame; other themes stretch it with FIT_XY.
		val fillImage = itemView.appData.themeType == AppData.ThemeType.Menu
		
		// Inflated into itemView itself, so the lookups below search its children and fail fast on
		// a missing id.
		View.inflate(context, R.layout.photos_slider_item, itemView)
		val imageView: ShapeableImageView = itemView.findViewById(R.id.slider_image)!!
		itemView.image = imageView
		itemView.overlay = itemView.findViewById(R.id.slider_overlay)!!
		val contentLayout: ConstraintLayout = itemView.findViewById(R.id.slider_content)!!
		
		// Example: a 1080-pixel-wide screen gives 480 for Horizontal and 720 otherwise.
		val height = if (imageDesign == HomePageModel.ImageDimensionDesign.Horizontal) {
			(screenSize().width.toDouble() / 2.25).toInt()
		} else {
			(screenSize().width.toDouble() / 1.5).toInt()
		}
		
		imageView.scaleType = if (fillImage) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_XY
		
		// Side design leaves 15% of the screen width for the neighbouring photos
		val params = if (itemView.design == HomePageModel.PhotosSliderDesign.Sides) {
			val screenWidth = screenSize().width.toInt()
			// Example: 1080 pixels give 1080 − 162 = 918.
			val width = Math.round(screenWidth.toFloat() - (screenWidth * 0.15).toFloat())
			ViewUtils.frameLayoutParams(
				heightSize = if (fillImage) LayoutSize.FILL else LayoutSize.NONE,
				width = width,
				height = height,
			)
		} else {
			val fill = LayoutSize.FILL
			ViewUtils.frameLayoutParams(fill, if (fillImage) fill else LayoutSize.NONE, height = height)
		}
		itemView.layoutParams = params
		
		val radius = ViewUtils.toPx(8.0f, DimensionUnit.DP)
		// Only Sides and Cards round their corners, by 8dp.
		when (itemView.design) {
			HomePageModel.PhotosSliderDesign.Sides -> imageView.setCornerRadius(radius, radius, radius, radius)
			HomePageModel.PhotosSliderDesign.Cards -> imageView.setCornerRadius(radius, radius, radius, radius)
			else -> {}
		}
		
		return PhotosSliderViewHolder(itemView)
	}
}
