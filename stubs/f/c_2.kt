// Stand-in for an ActivityResultContract (unidentified; [kind] picks gallery or camera) whose result is a list of image files.
package f

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class c_2(val kind: Int) : ActivityResultContract<Any?, Any?>() {
    override fun createIntent(context: Context, input: Any?) = Intent()

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = null
}
