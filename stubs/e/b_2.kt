// Activity result's ActivityResultCallback under the names the code uses (b, onActivityResult = c).
package e

import androidx.activity.result.ActivityResultCallback

interface b_2<O> : ActivityResultCallback<O> {
    fun c(result: O)

    override fun onActivityResult(result: O) = c(result)
}
