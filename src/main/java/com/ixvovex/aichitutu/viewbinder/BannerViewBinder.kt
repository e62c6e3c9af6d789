/*
 * Fills a layout that holds a banner image and three thumbnails, all loaded from fixed image
 * addresses. The banner's height is derived from the screen width, and a tap on it starts
 * BaseWebActivity with a page address and a title as extras. Each thumbnail loads the first
 * picture of its own pipe-separated address list. A tap splits that list, wraps every address in
 * ImageViewInfo and opens a XUI preview gallery at the first picture with a numeric position
 * indicator. The gallery lists are built on each tap, not at bind time.
 */
package com.ixvovex.aichitutu.viewbinder

import android.app.Activity
import android.content.Intent
import android.widget.ImageView

import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.BannerItem
import com.ixvovex.aichitutu.data.ImageViewInfo
import com.ixvovex.model.base.BaseWebActivity
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.image.GlideImageLoader

import java.util.ArrayList

/**
 * Only the layout resource is handed to BaseLayoutBinder; this class just fills the views. Each
 * bind calls setOnClickListener again, which replaces the listener from an earlier bind of the
 * same recycled view.
 */
class BannerViewBinder : BaseLayoutBinder<BannerItem>(R.layout.banner_view_binder_item) {

    override fun onBindViewHolder(holder: BaseViewHolder<BannerItem>, item: BannerItem) {
        val imageView = holder.get<ImageView>(com.chaoqiusport.cq.R.id.ivBanner)
        // Height is screen width divided by 1.8 and truncated to Int. A 1080 px wide screen gives
        // 600 px, so the banner keeps the same shape on any width, whatever size the loaded
        // picture has.
        ScreenUtil.setViewHeight(imageView, (ScreenUtil.getScreenWidth(holder.context) / 1.8f).toInt())
        GlideImageLoader.create(imageView).loadImage("http://203.0.113.10:8007/XDfileserver/20210520100633211283001645.png")
        imageView.setOnClickListener {
            // The page address and title travel as string extras under the keys url and title.
            // Renaming either key here requires the same change wherever BaseWebActivity reads
            // them.
            val intent = Intent(holder.context, BaseWebActivity::class.java)
            intent.putExtra("url", "http://203.0.113.10:8007/XDfileserver/2116ea10-71ae-4a7c-b83a-7edbc2ee2630.html")
            intent.putExtra("title", "又有更多科学证据表明，运动是我们拥有的最具奇迹的药物")
            holder.context.startActivity(intent)
        }

        val imageList: MutableList<Any> = ArrayList()
        item.list.forEach{
            imageList.add(it.pic)
        }
        holder.get<ImageView>(R.id.iv1).apply {
            // The thumbnail loads the same address that comes first in its list below, and the
            // preview opens at index 0, so the gallery starts on the picture that was tapped.
            GlideImageLoader.create(this).loadImage("http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/f50d-krpikqh1163016.jpg")
            setOnClickListener {
                // Sixteen addresses joined with | and split back into a list on each tap. The join
                // and split only work while no address itself contains |.
                val urlList = ("http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/f50d-krpikqh1163016.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/c0e9-krpikqh1162940.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/0e5a88a6/533/w800h533/20210620/885d-krpikqh1356267.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/0e5a88a6/533/w800h533/20210620/19bb-krpikqh1356275.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/3f77-krpikqh1162945.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/f4c6-krpikqh1162947.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/534c-krpikqh1162952.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/2a5f-krpikqh1162957.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/14bd-krpikqh1162959.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/13a6-krpikqh1162965.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/a01a-krpikqh1163025.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/b9f5-krpikqh1163021.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/23e4-krpikqh1163036.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/6828-krpikqh1163090.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/671a-krpikqh1163089.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w683h1024/20210620/b382-krpikqh1163097.jpg").split("|")
                // One ImageViewInfo per address, in split order, so gallery positions match the
                // order of the addresses in the string.
                val list: MutableList<ImageViewInfo> = ArrayList()
                urlList.forEach {
                    list.add(ImageViewInfo(it))
                }
                // The cast requires holder.context to be an Activity; any other Context throws
                // ClassCastException when the thumbnail is tapped.
                PreviewBuilder.from(holder.context as Activity)
                    .setImgs(list).setCurrentIndex(0)
                    .setType(PreviewBuilder.IndicatorType.Number)
                    .start()
            }
        }

        holder.get<ImageView>(R.id.iv2).apply {
            // Second thumbnail, built the same way as iv1 with ten addresses, and it shows the
            // first of them.
            GlideImageLoader.create(this).loadImage("http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/672f-krpikqh1099183.jpg")
            setOnClickListener {
                val urlList = ("http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/672f-krpikqh1099183.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/4320-krpikqh1099158.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/4c61-krpikqh1099008.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/afd1-krpikqh1103987.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/924a-krpikqh1103988.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/a0be-krpikqh1098984.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w683h1024/20210620/dc35-krpikqh1104009.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/0f2f-krpikqh1099022.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/ef7c-krpikqh1099115.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/206/w1024h782/20210620/bce5-krpikqh1104130.jpg").split("|")
                val list: MutableList<ImageViewInfo> = ArrayList()
                urlList.forEach {
                    list.add(ImageViewInfo(it))
                }
                // Same preview setup as iv1, including the Activity cast, so it has the same
                // Context requirement.
                PreviewBuilder.from(holder.context as Activity)
                    .setImgs(list).setCurrentIndex(0)
                    .setType(PreviewBuilder.IndicatorType.Number)
                    .start()
            }
        }

        holder.get<ImageView>(R.id.iv3).apply {
            // Third thumbnail, built the same way with seventeen addresses, and it shows the first
            // of them.
            GlideImageLoader.create(this).loadImage("http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/136/w1024h712/20210620/dc69-krpikqh1099136.jpg")
            setOnClickListener {
                val urlList = ("http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/136/w1024h712/20210620/dc69-krpikqh1099136.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/5264-krpikqh1098926.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/bfec-krpikqh1098928.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/45bb-krpikqh1098932.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/ce27-krpikqh1098933.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/8877-krpikqh1098966.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/ba55-krpikqh1098968.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/3d35-krpikqh1098974.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/7667-krpikqh1098980.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/107/w1024h683/20210620/a0be-krpikqh1098984.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/106/w1024h682/20210620/d447-krpikqh1099006.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/142/w1024h718/20210620/a94c-krpikqh1099086.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/60/w1024h636/20210620/e056-krpikqh1099093.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/73/w1024h649/20210620/6f28-krpikqh1099176.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/100/w1024h676/20210620/d445-krpikqh1099197.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/160/w1024h736/20210620/ec17-krpikqh1099235.jpg|" +
                        "http://n.sinaimg.cn/sports/2_img/upload/d67a7f68/268/w844h1024/20210620/72aa-krpikqh1099240.jpg").split("|")
                val list: MutableList<ImageViewInfo> = ArrayList()
                urlList.forEach {
                    list.add(ImageViewInfo(it))
                }
                // Starts the gallery at position 0 with a numeric indicator, like the other two
                // thumbnails.
                PreviewBuilder.from(holder.context as Activity)
                    .setImgs(list).setCurrentIndex(0)
                    .setType(PreviewBuilder.IndicatorType.Number)
                    .start()
            }
        }
    }
}
