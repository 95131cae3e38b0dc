/*
 * Binds the update user info form, which holds both an email view and a phone number view beside a
 * shared title, icon, input text, message and continue button; setting words relabels the continue
 * button.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.models.LanguageWords
import com.elmerio.views.widgets.ElmerioButtonView
import com.elmerio.views.widgets.EmailView
import com.elmerio.views.widgets.PhoneNumberView

/** Binding of layout/update_user_info. */
class UpdateUserInfoBinding private constructor(
    override val root: LinearLayout,
    val tvInpuTitle: TextView,
    val imgInfoType: ImageView,
    val inputInfo: TextView,
    val emailView: EmailView,
    val phoneNumberView: PhoneNumberView,
    val tvEmailMessage: TextView,
    val btnContinue: ElmerioButtonView,
) : ViewBinding {
    /**
     * Assigning words updates the button at once; bind never touches the button's text, so it
     * keeps the layout's text until words is set.
     */
    var words: LanguageWords? = null
        set(value) {
            field = value
            // Null words, or words that lack common, elements or a continue entry, pass null to
            // the button's text.
            btnContinue.text = value?.common?.elements?.get("continue")
        }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.update_user_info, parent, attachToParent))

        fun bind(view: View) = UpdateUserInfoBinding(
            view as LinearLayout,
            view.findViewById(R.id.tv_inpu_title)!!,
            view.findViewById(R.id.img_info_type)!!,
            view.findViewById(R.id.input_info)!!,
            view.findViewById(R.id.email_view)!!,
            view.findViewById(R.id.phone_number_view)!!,
            view.findViewById(R.id.tv_email_message)!!,
            view.findViewById(R.id.btn_continue)!!,
        )
    }
}
