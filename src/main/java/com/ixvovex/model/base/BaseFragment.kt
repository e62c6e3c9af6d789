/*
 * Gives fragments BaseActivity's start-up order. onCreateView inflates getLayoutId without
 * attaching it, and onViewCreated then runs the same five hooks in the same order.
 */
package com.ixvovex.model.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Running the hooks here rather than in onCreateView means the fragment's view already
        // exists when initView looks up its children.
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
}
