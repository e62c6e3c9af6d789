/*
 * Collects feedback text and checks on submit that it is not blank. Blank text shows an error
 * toast and keeps the screen open; any other text shows a success toast and finishes the screen.
 */
package com.ixvovex.model.user.activity

import com.ixvovex.model.R
import com.ixvovex.model.base.BaseActivity
import com.xuexiang.xui.widget.toast.XToast
import kotlinx.android.synthetic.main.activity_feedback.*

class FeedbackActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_feedback

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener { finish() }
        btnSubmit.setOnClickListener {
            if (edtContent.text.toString().isBlank()) {
                XToast.error(this, "请输入反馈内容！").show()
            } else {
                XToast.success(this, "提交成功，感谢您的反馈！").show()
                finish()
            }
        }
    }
}
