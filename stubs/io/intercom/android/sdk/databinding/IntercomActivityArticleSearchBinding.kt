// The Intercom SDK's IntercomActivityArticleSearchBinding (closed source)
package io.intercom.android.sdk.databinding

class IntercomActivityArticleSearchBinding
