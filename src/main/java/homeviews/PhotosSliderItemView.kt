package homeviews

import android.content.Context
import android.view.View
import app.base.BaseCellLayout
import app.di.AppComponentHolder
import com.elmerio.models.HomePageModel
import com.elmerio.models.appArchitecture.AppData
import com.google.android.material.imageview.ShapeableImageView

/** A slide of the home's photos slider: its photo under an overlay; the adapter fills its fields. */
class PhotosSliderItemView(context: Context, kind: Int) : BaseCellLayout(context, kind) {
    lateinit var appData: AppData
    var design: HomePageModel.PhotosSliderDesign? = null
    lateinit var image: ShapeableImageView
    lateinit var overlay: View

    /** The component that fills the view's fields: the app's. */
    fun generatedComponent(): Any = (component() as AppComponentHolder).appComponent
}
