/*
 * Wraps one ImageView so that Glide loads into it in a chosen style: plain, circle-cropped, a
 * circle portrait with a default image, or a local resource with a placeholder.
 * Glide.with(imageView) ties each request to that view.
 */
package com.ixvovex.model.util.image

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ixvovex.model.R

class GlideImageLoader private constructor(private val imageView: ImageView) {

    fun loadImage(url: String?) {
        Glide.with(imageView).load(url).into(imageView)
    }

    fun loadCircleImage(url: String?) {
        Glide.with(imageView).load(url).circleCrop().into(imageView)
    }

    /** A user's portrait: the default avatar while loading or when there is none. */
    fun loadCirclePortrait(url: String?) {
        Glide.with(imageView).load(url).placeholder(R.mipmap.avatar).error(R.mipmap.avatar).circleCrop().into(imageView)
    }

    fun loadLocalCircleImage(resId: Int, placeholder: Int) {
        Glide.with(imageView).load(resId).placeholder(placeholder).circleCrop().into(imageView)
    }

    companion object {
        @JvmStatic
        fun create(imageView: ImageView) = GlideImageLoader(imageView)
    }
}
