// Stands in for the LikeButton library's com.like.OnLikeListener (not on Maven Central).
package com.like

interface OnLikeListener {
    fun liked(likeButton: LikeButton)

    fun unLiked(likeButton: LikeButton)
}
