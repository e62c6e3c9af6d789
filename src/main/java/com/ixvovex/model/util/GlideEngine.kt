/*
 * Routes PictureSelector's image loading through one shared GlideEngine, reached through
 * createGlideEngine because the constructor is private. It also adds a lambda form of forResult.
 * Full-size loads keep the image's own size, while folder and grid thumbnails are requested at
 * fixed pixel sizes and centre-cropped.
 */
package com.ixvovex.model.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/** PictureSelector's image engine on Glide. */
class GlideEngine private constructor() : ImageEngine {
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView,
                           longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?) {
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // Asks Glide for 180 by 180 pixels and then crops to fill, so folder covers decode small.
        Glide.with(context).load(url).override(180, 180).centerCrop().into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        // Grid cells use 200 by 200 pixels in the same way.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }

    companion object {
        /**
         * Created together with the companion, so every caller shares this one instance.
         */
        private val instance = GlideEngine()

        @JvmStatic
        fun createGlideEngine(): GlideEngine = instance
    }
}

/** Lets `forResult { result -> }` take a lambda: OnResultCallbackListener has two methods (onResult, onCancel). */
fun PictureSelectionModel.forResult(block: (MutableList<LocalMedia>) -> Unit) =
    forResult(object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: MutableList<LocalMedia>) = block(result)
        // Cancelling the picker does nothing, so block runs only with a result.
        override fun onCancel() {}
    })
