/*
 * Shows a list of teaching videos for one sport, which it reads locally from DataManager instead
 * of over the network. getInstance stores the tab title in the arguments, onCreate reads it back
 * into type, and initData maps that title to a category key and replaces the adapter's data.
 * Pull-to-refresh simply repeats that local load.
 */
package com.ixvovex.aichitutu.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.adapter.VideoAdapter
import com.ixvovex.aichitutu.data.DataManager
import com.ixvovex.model.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_discover.*

class KeChengFragment : BaseFragment() {

    companion object {
        /**
         * The default "football" is not one of the titles, so it reaches the else branch in
         * initData and still yields the "football" category.
         */
        fun getInstance(type: String = "football"): KeChengFragment {
            return KeChengFragment().apply {
                val bundle = Bundle()
                bundle.putString("type", type)
                arguments = bundle
            }
        }
    }

    private var type = "football"
    private var mAdapter = VideoAdapter(ArrayList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are required here, so the fragment has to be built through getInstance;
        // the "football" default only covers a bundle that lacks the key.
        type = arguments!!.getString("type", "football")
    }

    override fun initView() {
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun initData() {
        // Map the tab title to the video category key; unknown titles fall back to football
        val subject = when(type){
            "足球教学" -> {
                "football"
            }
            "篮球教学" -> {
                "basketball"
            }
            "羽毛球教学" -> {
                "badminton"
            }
            "乒乓球教学" -> {
                "tabletennis"
            }
            "排球教学" -> {
                "volleyball"
            }
            else -> "football"
        }
        // For example, type "篮球教学" gives subject "basketball", and that category's list replaces
        // the current rows.
        mAdapter.setNewData(DataManager.getVideoList(requireContext(), subject))
    }

    override fun setListener() {
        mRefreshLayout.setOnRefreshListener { refreshlayout ->
            initData()
            // The reload runs synchronously on the calling thread, so the refresh can be finished
            // straight after it.
            mRefreshLayout.finishRefresh()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_discover
    }
}
