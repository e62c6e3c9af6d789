/*
 * Binds the home screen's header row from fixed content. Three circular club logos are loaded from
 * fixed addresses, and each opens ClubDetailActivity with one entry of the club list from
 * DataManager. Below them, a banner sized from the screen width opens NewsDetailActivity with an
 * article object assembled in code. Both detail screens receive their object under the key "data",
 * like the other row binders.
 */
package com.ixvovex.aichitutu.viewbinder

import android.content.Intent
import android.widget.ImageView
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.activity.ClubDetailActivity
import com.ixvovex.aichitutu.activity.NewsDetailActivity
import com.ixvovex.aichitutu.data.DataManager
import com.ixvovex.aichitutu.data.HomeTopItem
import com.ixvovex.aichitutu.data.NewData
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.image.GlideImageLoader

class HomeTopViewBinder : BaseLayoutBinder<HomeTopItem>(R.layout.home_top_view_binder_item) {

    override fun onBindViewHolder(holder: BaseViewHolder<HomeTopItem>, item: HomeTopItem) {
        val ivC1 = holder.get(com.chaoqiusport.cq.R.id.ivC1) as ImageView
        val ivC2 = holder.get(com.chaoqiusport.cq.R.id.ivC2) as ImageView
        val ivC3 = holder.get(com.chaoqiusport.cq.R.id.ivC3) as ImageView
        // The club list is read once per bind and captured by all three listeners below. ivC1,
        // ivC2 and ivC3 take indexes 0, 1 and 2, so the list needs at least three entries.
        val clubList = DataManager.getClubList(holder.context)
        GlideImageLoader.create(ivC3).loadCircleImage("http://203.0.113.10:8007/XDfileserver/20200813163841742353114103.png")
        GlideImageLoader.create(ivC2).loadCircleImage("http://www.nutbasketball.com/KstEphpA/attached/image/20151120/20151120011430_72552.png")
        GlideImageLoader.create(ivC1).loadCircleImage("http://www.x8.net.cn/UploadFile/image/20181120/20181120150327_2292.jpg")
        // The logo shown and the club opened are paired only by position, since the images do not
        // come from clubList.
        ivC1.setOnClickListener {
            val intent = Intent(holder.context, ClubDetailActivity::class.java)
            intent.putExtra("data", clubList[0])
            holder.context.startActivity(intent)
        }
        ivC2.setOnClickListener {
            val intent = Intent(holder.context, ClubDetailActivity::class.java)
            intent.putExtra("data", clubList[1])
            holder.context.startActivity(intent)
        }
        ivC3.setOnClickListener {
            val intent = Intent(holder.context, ClubDetailActivity::class.java)
            intent.putExtra("data", clubList[2])
            holder.context.startActivity(intent)
        }
        val ivBanner = holder.get(com.chaoqiusport.cq.R.id.ivBanner) as ImageView
        // Banner height is the screen width divided by 1.8, so a 1080 px wide screen gives 600 px;
        // toInt drops any fraction.
        val height = ScreenUtil.getScreenWidth(holder.context) / 1.8f
        ScreenUtil.setViewHeight(ivBanner,height.toInt())
        GlideImageLoader.create(ivBanner).loadImage("https://s.besget.com/dongtai/252069/o/7b51bd420b8e08b86fdaf2a43db1eb52.jpg")
        // A fresh bean is built on every bind and holds only a title and an HTML body. The body
        // literal keeps JSON-style backslash escapes before slashes and quotes.
        val data = NewData.DataBean.DongtaiBean()
        data.title = "气氛诡异？这是场最特立独行的奥运开幕式"
        data.dongtai = "<p>2006年4月，张艺谋接过聘书，开始了长达两年多时间的开幕式准备工作。为了开幕式，国师甚至在拍摄完电影《满城尽带黄金甲》时也在想着如何把开幕式办好。为了这个百年<a href='\\/league\\/3076' target='_blank'>奥运<\\/a>梦想，北京奥运会开幕式聚集了当时国内最好的设计师、导演......<\\/p><p style=\\\"text-align:center;\\\"><img src=\\\"https:\\/\\/s.besget.com\\/dongtai\\/252069\\/o\\/7b51bd420b8e08b86fdaf2a43db1eb52.jpg\\\" \\/><\\/p><p>最终，<a href='\\/team\\/14254' target='_blank'>中国<\\/a>办出了有史以来最华丽、最大气、最气势磅礴的一届奥运会开幕式。从那之后，历届奥运会开幕式都会拿来与北京奥运会开幕式比较。显然，就像张艺谋说的那样，北京奥运会是后人短期内无法超越的。<\\/p><p>最终，中国办出了有史以来最华丽、最大气、最气势磅礴的一届奥运会开幕式。从那之后，历届奥运会开幕式都会拿来与北京奥运会开幕式比较。显然，就像张艺谋说的那样，北京奥运会是后人短期内无法超越的。<\\/p><p>碰撞与融合，是每届开幕式都无法回避的话题。自认为是欧洲国家的<a href='\\/team\\/3528' target='_blank'>日本<\\/a>更是想要向世界展现大和民族在东西方融合上的成果。<\\/p><p>当江户时代的木工在劳作时，旁边是踢踏舞在伴奏；上原广美的<a href='\\/team\\/4692' target='_blank'>爵士<\\/a>乐和日本传统歌舞伎又结合起来。<a href='\\/team\\/1459' target='_blank'>东京<\\/a>奥运会似乎时时刻刻在提醒着世界，日本是一个既保留本土特色，又足够西化的国家。<\\/p><p>除此之外，东京奥运会开幕式还展现了它前卫的一面，最引人注意的就是开头的那一段现代舞表演。但是，过于前卫的东西往往是难以让人接受的，少数艺术家的思想狂欢放到国际舞台上明显不合适。难怪网友会说，这不是接地气的表演，而是接地府的表演。<\\/p><p style=\\\"text-align:center;\\\"><img src=\\\"https:\\/\\/s.besget.com\\/dongtai\\/252069\\/o\\/1181c4359ec394d6306389195c16ecfe.gif\\\" \\/><\\/p><p>开幕式的表演，看似是没有命题的“作文”，但是在国际化、全球化的背景下，这篇作文显然不能偏出大众审美，过度地标新立异即使其艺术价值再高，也会遭到大部分观众的反感。<\\/p>"
        // Tapping the banner hands this locally built bean to the same detail screen that feed
        // rows open.
        ivBanner.setOnClickListener {
            val intent = Intent(holder.context, NewsDetailActivity::class.java)
            intent.putExtra("data", data)
            holder.context.startActivity(intent)
        }
    }
}
