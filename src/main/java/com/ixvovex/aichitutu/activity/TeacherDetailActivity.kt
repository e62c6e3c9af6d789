/*
 * Shows one teacher passed in the intent extra "data" as a TeacherBean and lets a logged-in user
 * dial the teacher's phone. initView fills the avatar, name, book names, description and a text
 * joined from betweenYM's timestr and unit, then splits sportname into one or two labels. The join
 * button checks login first and sends the user to the dialer or to login.
 */
package com.ixvovex.aichitutu.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.TeacherBean
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.util.ARouterUtil
import com.ixvovex.model.util.image.GlideImageLoader
import com.ixvovex.model.view.RoundCornerImageView

class TeacherDetailActivity : BaseActivity() {

    private val PERMISSION_STORAGE_MSG = "请授予权限，否则影响部分使用功能"
    private val PERMISSION_STORAGE_CODE = 10001

    override fun getLayoutId(): Int {
        return R.layout.activity_teacher_detail
    }

    override fun initView() {
        // The non-null cast throws if the extra is missing or of another type, so callers must put
        // a TeacherBean under "data".
        var teacher=intent.getSerializableExtra("data") as TeacherBean
        GlideImageLoader.create(findViewById<RoundCornerImageView>(R.id.ivAvatar)).loadCircleImage(teacher.headimgpath)
        findViewById<TextView>(R.id.tvName).text=teacher.name
        findViewById<TextView>(R.id.tvDesc).text=teacher.booknames
        findViewById<TextView>(R.id.tvDesc2).text=teacher.descs
        findViewById<TextView>(R.id.tvOld).text=(teacher.betweenYM.timestr+teacher.betweenYM.unit)
        // Only the first two comma-separated parts are shown: "a,b,c" shows a and b, and "a,"
        // shows a with an empty second label.
        if (teacher.sportname.contains(",")){
            findViewById<TextView>(R.id.tvSport2).visibility= View.VISIBLE
            var ps=teacher.sportname.split(",");
            findViewById<TextView>(R.id.tvSport).text=ps[0]
            findViewById<TextView>(R.id.tvSport2).text=ps[1]
        }else{
            findViewById<TextView>(R.id.tvSport2).visibility= View.GONE
            findViewById<TextView>(R.id.tvSport).text=teacher.sportname
        }
        findViewById<TextView>(R.id.tvJoin).setOnClickListener {
            if (ARouterUtil.isLogin(this)){
                val data = Uri.parse("tel:"+teacher.phone)
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = data
                startActivity(intent)
            }else{
                ARouterUtil.toLoginActivity();
            }
        }
    }

    override fun setListener() {
        super.setListener()
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener { finish() }
    }

    override fun initData() {
    }
}
