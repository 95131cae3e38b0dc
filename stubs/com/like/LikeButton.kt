// Stands in for the LikeButton library's com.like.LikeButton (not on Maven Central): a tap toggles it.
package com.like

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class LikeButton(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private var likeDrawable: Drawable? = null
    private var unlikeDrawable: Drawable? = null
    private var listener: OnLikeListener? = null

    var isLiked = false
        set(value) {
            field = value
            setImageDrawable(if (value) likeDrawable else unlikeDrawable)
        }

    init {
        // A tap flips the state and calls the listener but plays none of the library's burst
        // animation.
        setOnClickListener {
            isLiked = !isLiked
            if (isLiked) listener?.liked(this) else listener?.unLiked(this)
        }
    }

    fun setLikeDrawable(drawable: Drawable?) {
        likeDrawable = drawable
        isLiked = isLiked
    }

    fun setUnlikeDrawable(drawable: Drawable?) {
        unlikeDrawable = drawable
        isLiked = isLiked
    }

    fun setOnLikeListener(listener: OnLikeListener?) {
        this.listener = listener
    }
}
