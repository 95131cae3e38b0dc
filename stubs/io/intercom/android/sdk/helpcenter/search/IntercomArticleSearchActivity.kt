// The Intercom SDK's IntercomArticleSearchActivity (closed source): its click lambdas h and i
package io.intercom.android.sdk.helpcenter.search

import android.view.View
import io.intercom.android.sdk.databinding.IntercomActivityArticleSearchBinding

class IntercomArticleSearchActivity {
    companion object {
        fun h(activity: IntercomArticleSearchActivity, view: View) {}

        fun i(binding: IntercomActivityArticleSearchBinding, view: View) {}
    }
}
