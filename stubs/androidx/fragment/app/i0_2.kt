// Stand-in for an ActivityResultContract (unidentified; [kind] picks it) whose result is a list of image files.
package androidx.fragment.app

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class i0_2(val kind: Int) : ActivityResultContract<Any?, Any?>() {
    override fun createIntent(context: Context, input: Any?) = Intent()

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = null
}
