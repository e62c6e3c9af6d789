package com.ixvovex.model.user.activity

import android.content.Intent

import com.jingewenku.abrahamcaijin.commonutil.AppApplicationMgr
import com.ixvovex.model.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.base.PrivacyWebActivity
import kotlinx.android.synthetic.main.activity_about_us.*

class AboutUsActivity : BaseActivity() {

    override fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }

    override fun initView() {
        tvCopyright.text=String.format("Copyright © 2021 "+ AppApplicationMgr.getAppName(this)+" 版权所有")
        tvVersion.text= String.format("版本号：%s", AppApplicationMgr.getVersionName(this))
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener { finish() }
        tvUser.setOnClickListener {
            val intent = Intent(this, PrivacyWebActivity::class.java)
            // The page is passed under the "url" extra. The two rows differ only in which asset
            // file they name.
            intent.putExtra("url", "file:///android_asset/user_agreement.html")
            startActivity(intent)
        }
        tvPrivacy.setOnClickListener {
            val intent = Intent(this, PrivacyWebActivity::class.java)
            intent.putExtra("url", "file:///android_asset/privacy_policy.html")
            startActivity(intent)
        }
    }
}
