/*
 * Shows a web page with a title bar, picking the title and the page from the "url" intent extra.
 * The left title-bar button closes the screen.
 */
package com.ixvovex.model.base

import com.ixvovex.model.R
import kotlinx.android.synthetic.main.privacy_activity.*

class PrivacyWebActivity : BaseActivity() {
    private val url_xm = "https://policy.example/privacy.html"
    private val url_vivo = "https://policy.example/privacy_vivo.html"
    private val privateUrl = "https://policy.example/privacy.html"

    override fun getLayoutId(): Int {
        return R.layout.privacy_activity
    }

    override fun initView() {
        // With no "url" extra, initView returns early, leaving the title unset and the WebView
        // empty.
        val url = intent.getStringExtra("url")?:return
        // The privacy policy is shown from the online page instead of the given url
        if (url.endsWith("privacy_policy.html")){
            titleBar.centerTextView.text = "隐私政策"
            // So the bundled privacy asset that MineFragment passes is never loaded; only its file
            // name decides this branch.
            mWebView.loadUrl(privateUrl)
        } else {
            titleBar.centerTextView.text = "用户协议"
            mWebView.loadUrl(url)
        }
        // Pinch zoom and built-in zoom controls are enabled for both branches.
        mWebView.settings.setSupportZoom(true)
        mWebView.settings.setBuiltInZoomControls(true)
    }

    override fun initData() {

    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener { finish() }
    }
}
