/*
 * Gives every screen one start-up order. onCreate sets the layout from getLayoutId, then calls
 * initOperate, initView, initData, setListener and initLiveDataBus, so views exist before initView
 * runs. It also owns at most one loading dialog.
 */
package com.ixvovex.model.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

abstract class BaseActivity : AppCompatActivity() {
    private var loadingDialog: QMUITipDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initOperate()
        initView()
        initData()
        setListener()
        initLiveDataBus()
    }

    abstract fun getLayoutId(): Int

    open fun initOperate() {}

    open fun initView() {}

    open fun initData() {}

    open fun setListener() {}

    open fun initLiveDataBus() {}

    fun showDialogLoading(msg: String = "正在加载") {
        // Dismisses any dialog still showing, so repeated calls do not stack dialogs.
        loadingDialog?.dismiss()
        loadingDialog = QMUITipDialog.Builder(this)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord(msg)
            .create()
        loadingDialog?.show()
    }

    fun hideDialogLoading() {
        loadingDialog?.dismiss()
    }
}
