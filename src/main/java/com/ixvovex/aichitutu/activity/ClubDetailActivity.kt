/*
 * Shows one ClubBean taken from the intent extra "data". Its image is cropped to a circle, and its
 * name, address, concerndegree and membercount are copied in as text. The left title button
 * finishes the screen.
 */
package com.ixvovex.aichitutu.activity

import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.ClubBean
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.util.image.GlideImageLoader
import kotlinx.android.synthetic.main.activity_club_detail.*

class ClubDetailActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_club_detail

    override fun initView() {
        // This is a non-nullable cast, so a missing or differently typed "data" extra throws here.
        val club = intent.getSerializableExtra("data") as ClubBean
        GlideImageLoader.create(ivAvatar).loadCircleImage(club.imgpath)
        tvName.text = club.name
        tvAddress.text = club.address
        tvHot.text = club.concerndegree
        tvMember.text = club.membercount
    }

    override fun initData() {
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener { finish() }
    }
}
