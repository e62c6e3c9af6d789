/*
 * Screen that only shows the club list layout and closes when the title bar's back button is
 * tapped.
 */
package com.ixvovex.aichitutu.activity

import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.aichitutu.R
import com.ixvovex.model.base.BaseActivity

class ClubListActivity:BaseActivity() {


    override fun getLayoutId(): Int = R.layout.club_list_layout

    override fun initData() {
    }

    override fun initView() {
    }

    override fun setListener() {
        // Tapping the title bar's left button closes this screen.
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton
            .setOnClickListener {
                finish()
            }
    }
}
