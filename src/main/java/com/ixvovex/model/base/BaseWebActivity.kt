/*
 * JavaScript is enabled, and a plain WebViewClient keeps link navigation inside this WebView.
 */
package com.ixvovex.model.base

import android.webkit.WebViewClient
import com.ixvovex.model.R
import kotlinx.android.synthetic.main.privacy_activity.*

/** Shows the page of extra "url" under the title of extra "title". */
class BaseWebActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.privacy_activity

    override fun initView() {
        titleBar.centerTextView.text = intent.getStringExtra("title")
        mWebView.settings.javaScriptEnabled = true
        mWebView.webViewClient = WebViewClient()
        // With no "url" extra nothing is loaded and the page stays blank.
        intent.getStringExtra("url")?.let { mWebView.loadUrl(it) }
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener { finish() }
    }
}
