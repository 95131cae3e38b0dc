package com.elmerio.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.SupportLinksBinding

/** The icons of the store's support contacts under a review. */
class SupportLinksView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val binding = SupportLinksBinding.inflate(LayoutInflater.from(context), this)
}
