/*
 * Shows linked photos whose look depends on three settings: squareDesign picks the cell layout,
 * imageDesign and countDesign go to square holders at creation, and countDesign also sizes circle
 * titles. Binding loads the photo, shows or hides the label and attaches a handler reporting the
 * position to listener.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.R
import com.elmerio.models.HomePageModel
import app.di.DimensionUnit
import app.di.DrawableUtils
import app.di.ViewUtils
import utils.load
import app.utils.setOnSafeClickListener
import databinding.ImageTitleBinding
import databinding.SquareItemBinding
import homeviews.SquareImageViewHolder
import homeviews.TitleImageViewHolder
import androidx.core.content.ContextCompat

class SquareImagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	
	val items = ArrayList<Any>()
	
	var listener: ((Int) -> Unit)? = null
	
	var squareDesign: HomePageModel.SquareImagesDesign? = HomePageModel.SquareImagesDesign.TitleUp
	var imageDesign: HomePageModel.ImageDimensionDesign? = HomePageModel.ImageDimensionDesign.Horizontal
	var countDesign: HomePageModel.CountSquareImagesDesign? = HomePageModel.CountSquareImagesDesign.Double
	
	override fun getItemCount(): Int = items.size
	
	/**
	 * Ids equal positions, so they name slots rather than photos.
	 */
	override fun getItemId(position: Int): Long {
		return position.toLong()
	}
	
	/**
	 * All positions share one type chosen by squareDesign: Circle uses the title layout, any other
	 * value, including null, the square one.
	 */
	override fun getItemViewType(position: Int): Int {
		return when (squareDesign) {
			HomePageModel.SquareImagesDesign.Circle -> SquareViewType.ITEM_TITLE.ordinal
			else -> SquareViewType.ITEM_SQUARE.ordinal
		}
	}
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// Items must be non-null PhotoItem instances; any other element throws a cast exception.
		val item = items[position] as HomePageModel.PhotoItem
		
		when (SquareViewType.values()[getItemViewType(position)]) {
			SquareViewType.ITEM_SQUARE -> {
				// A holder of an unexpected class is skipped silently rather than throwing.
				val itemHolder = holder as? SquareImageViewHolder
				if (itemHolder != null) {
					val currentDesign = this.squareDesign
					
					itemHolder.binding.apply {
						if (item != null) {
							item.image?.let {
								rounderImage.load(it)
							}
							
							// A title shows only when the label is non-empty and the design is not
							// TitleNone; otherwise it is hidden.
							if (!item.link?.label.isNullOrEmpty() && currentDesign != HomePageModel.SquareImagesDesign.TitleNone) {
								val radius = ViewUtils.toPx(8.0f, DimensionUnit.DP)
								// Each bind builds a new background drawable whose corners are set
								// by the branch below.
								val drawable = DrawableUtils.createDrawable(
									ViewUtils.dpToPx(1.0f),
									ContextCompat.getColor(root.context, R.color.pageBackground),
									color = -1,
								)
								
								tvTitle.apply {
									
									// Sides passed to connect: 3 top, 4 bottom, 6 start, 7 end
									when (currentDesign) {
										// TitleUp and the remaining designs use mirrored corner
										// radii and pin imageBox to the parent's bottom or top
										// edge respectively.
										HomePageModel.SquareImagesDesign.TitleUp -> {
											val cornerRadii = DrawableUtils.cornerRadii(radius, radius, 0f, 0f)
											drawable.cornerRadii = cornerRadii
											
											ViewUtils.connectConstraint(mainView, imageBox.id, mainView.id, ConstraintSet.BOTTOM, ConstraintSet.BOTTOM, 0)
										}
										HomePageModel.SquareImagesDesign.TitleNone -> {
											visibility = View.GONE
										}
										else -> {
											val cornerRadii = DrawableUtils.cornerRadii(0f, 0f, radius, radius)
											drawable.cornerRadii = cornerRadii
											
											ViewUtils.connectConstraint(mainView, imageBox.id, mainView.id, ConstraintSet.TOP, ConstraintSet.TOP, 0)
										}
									}
									
									background = drawable
									
									// The title's start and end are tied to the parent's on every
									// bind, whatever the design.
									ViewUtils.connectConstraint(mainView, id, mainView.id, ConstraintSet.END, ConstraintSet.END, 0)
									ViewUtils.connectConstraint(mainView, id, mainView.id, ConstraintSet.START, ConstraintSet.START, 0)
									
									visibility = View.VISIBLE
									text = item.link?.label 
								}
							} else {
								tvTitle.visibility = View.GONE
							}
						}
					}

					// The handler captures the bound position, so it is rebuilt on each bind;
					// kinds 0 and 1 differ only by holder type.
					itemHolder.binding.root.setOnSafeClickListener(PhotoIndexClickHandler(this, position, 0))
				}
			}
			SquareViewType.ITEM_TITLE -> {
				val itemHolder = holder as? TitleImageViewHolder
				if (itemHolder != null) {
					
					val currentDesign = this.squareDesign
					val currentCount = this.countDesign
					
					itemHolder.binding.apply {
						if (item != null) {
							
							item.image?.let { photo ->
								rounderImage.load(url = photo)
							}
							
							// Circle cells hide the title for an empty label or TitleNone; a
							// Double count uses 12sp text, any other count 14sp.
							if (item.link?.label.isNullOrEmpty() || currentDesign == HomePageModel.SquareImagesDesign.TitleNone) {
								tvTitle.visibility = View.GONE
							} else {
								tvTitle.visibility = View.VISIBLE
								tvTitle.text = item.link?.label ?: ""
								tvTitle.textSize = if (currentCount == HomePageModel.CountSquareImagesDesign.Double) 12f else 14f
							}
						}
					}
					
					itemHolder.binding.root.setOnSafeClickListener(PhotoIndexClickHandler(this, position, 1))
				}
			}
		}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// viewType is a SquareViewType ordinal produced by getItemViewType; square holders also
		// receive the image and count designs current at creation.
		return when (SquareViewType.values()[viewType]) {
			SquareViewType.ITEM_SQUARE -> {
				val binding = SquareItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				SquareImageViewHolder(binding, imageDesign, countDesign)
			}
			SquareViewType.ITEM_TITLE -> {
				val binding = ImageTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				TitleImageViewHolder(binding)
			}
		}
	}
}
