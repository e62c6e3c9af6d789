/*
 * Shows teacher_list_layout with no data loading of its own; its only behavior is closing the
 * screen from the title bar's left button.
 */
package com.ixvovex.aichitutu.activity

import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.aichitutu.R
import com.ixvovex.model.base.BaseActivity

class TeacherListActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.teacher_list_layout
    }

    override fun initView() {
    }

    override fun setListener() {
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener { finish() }
    }

    override fun initData() {
    }
}
