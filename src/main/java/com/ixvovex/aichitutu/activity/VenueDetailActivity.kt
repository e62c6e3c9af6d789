/*
 * Shows a VenueBean passed in the intent extra "data": a banner from its first image, contact
 * name, stadium name, province joined to address, and phone. The phone row and the call button
 * both open the dialer preset to the venue's telephone, and the title bar's left button closes the
 * screen.
 */
package com.ixvovex.aichitutu.activity

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.VenueBean
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.util.image.GlideImageLoader
import com.ixvovex.model.view.RoundCornerImageView

class VenueDetailActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_venue_detail
    }

    override fun initView() {
        // The non-null cast throws if the extra is missing, so callers must put a VenueBean under
        // "data".
        var data = intent.getSerializableExtra("data") as VenueBean
        // get(0) needs at least one entry in the image list before any text is filled in.
        GlideImageLoader.create(findViewById<RoundCornerImageView>(R.id.ivBanner)).loadImage(data.getImageList().get(0).getImageUrl())
        findViewById<TextView>(R.id.tvName).text = data.contactName
        findViewById<TextView>(R.id.tvTitle).text = data.stadiumName
        // Province and address are joined with no separator, so "A" and "B" show as "AB".
        findViewById<TextView>(R.id.tvAddress).text = data.province + data.address
        findViewById<TextView>(R.id.tvPhone).text = data.telephone

        findViewById<ConstraintLayout>(R.id.clPhone).setOnClickListener {
            val uri = Uri.parse("tel:" + data.telephone)
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = uri
            startActivity(intent)
        }

        findViewById<TextView>(R.id.tvCall).setOnClickListener {
            val uri = Uri.parse("tel:" + data.telephone)
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = uri
            startActivity(intent)
        }
    }

    override fun setListener() {
        super.setListener()
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener { finish() }
    }

    override fun initData() {
    }
}
