/*
 * Binds teachers to teacher_item rows, sizes each avatar from the screen width, shows the name
 * with teaching age, and opens TeacherDetailActivity on tap.
 */
package com.ixvovex.aichitutu.adapter

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xuexiang.xui.utils.DensityUtils
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.activity.TeacherDetailActivity
import com.ixvovex.aichitutu.data.TeacherBean
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.image.GlideImageLoader

class TeacherAdapter(list: MutableList<TeacherBean>) :
    BaseQuickAdapter<TeacherBean, BaseViewHolder>(R.layout.teacher_item, list) {
    override fun convert(holder: BaseViewHolder, item: TeacherBean) {
        val ivAvatar =holder.getView<ImageView>(R.id.ivAvatar)
        val tvName =holder.getView<TextView>(R.id.tvName)
        // Avatar height is the screen width minus 18dp, divided by 1.5, assuming both values are
        // pixels. On a 1080 px screen at 3x density this is (1080 − 54) / 1.5 = 684 px, and toInt
        // truncates any fraction.
        val height =
            (ScreenUtil.getScreenWidth(
                context
            ) - DensityUtils.dp2px(18f)) / 1.5f
        ScreenUtil.setViewHeight(ivAvatar, height.toInt())
        val clItem=holder.getView<ConstraintLayout>(R.id.clItem)
        GlideImageLoader.create(ivAvatar)
            .loadImage(item.headimgpath)
        // The teaching age is built from betweenYM's timestr and unit and appended after the name.
        tvName.text = item.name+"(教龄："+item.betweenYM.timestr+item.betweenYM.unit+"）"
        clItem.setOnClickListener {
            val intent = Intent(context, TeacherDetailActivity::class.java)
            // The whole TeacherBean is passed under the key data, so it must be a type that
            // putExtra accepts.
            intent.putExtra("data",item)
            context.startActivity(intent) //启动Activity
        }
    }
}
