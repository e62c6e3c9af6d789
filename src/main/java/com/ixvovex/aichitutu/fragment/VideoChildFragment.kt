/*
 * Shows one sport's video list in a RecyclerView. The sport name is passed in through the "type"
 * argument that getInstance sets, and onCreate reads it. initData then maps that name to a
 * category code for DataManager.getVideo2List. Pull-to-refresh runs the same load again.
 */
package com.ixvovex.aichitutu.fragment

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.adapter.Video2Adapter
import com.ixvovex.aichitutu.data.DataManager
import com.ixvovex.model.base.BaseFragment

import kotlinx.android.synthetic.main.fragment_discover.*

class VideoChildFragment : BaseFragment() {

    // Default sport name. onCreate overwrites it with the value of the "type" argument.
    private var type = "足球"

    companion object {

        fun getInstance(type: String = "足球"): VideoChildFragment {
            val instance = VideoChildFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            instance.arguments = bundle
            return instance
        }
    }

    private val mAdapter = Video2Adapter(ArrayList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment must be created through getInstance: with no arguments Bundle, the !!
        // throws.
        type = arguments!!.getString("type", "足球")
    }

    override fun initView() {

        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())

    }

    override fun initData() {
        // Each of the four known names maps to its own code. Any other name falls back to code
        // "1", the same code used for 乒乓球.
        val videoList = when(type){
            "足球" -> DataManager.getVideo2List(requireContext(), "3")
            "篮球" -> DataManager.getVideo2List(requireContext(), "4")
            "乒乓球" -> DataManager.getVideo2List(requireContext(), "1")
            "羽毛球" -> DataManager.getVideo2List(requireContext(), "2")
            else -> DataManager.getVideo2List(requireContext(), "1")
        }

        // Drops every video whose videourl contains "&". The remaining list replaces the adapter's
        // data.
        val filterList = videoList.filter { !it.videourl.contains("&") }
        mAdapter.setNewData(filterList.toMutableList())
    }

    override fun setListener() {
        mRefreshLayout.setOnRefreshListener {
            initData()
            // initData returns only after the new list is set, so the refresh indicator can be
            // closed right away.
            mRefreshLayout.finishRefresh()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_discover
    }

}
