package com.elmerio.features.store.blogArticle

import android.content.Context
import app.di.AppComponent
import com.elmerio.bases.BaseFragment
import databinding.FragmentBlogArticleBinding

/** What Hilt generates for BlogArticleFragment: its fields from the app's component. */
abstract class Hilt_BlogArticleFragment : BaseFragment<FragmentBlogArticleBinding, BlogArticleViewModel>() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as BlogArticleFragment).likedBlogsDataStore = AppComponent.provideLikedBlogsDataStore(component)
    }
}
