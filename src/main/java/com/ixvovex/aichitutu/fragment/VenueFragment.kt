/*
 * Shows the venue list from DataManager in a vertical list, filling it during view setup and
 * refilling it from the same source on each pull to refresh.
 */
package com.ixvovex.aichitutu.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.adapter.VenueAdapter
import com.ixvovex.aichitutu.data.DataManager
import com.ixvovex.model.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_venue.*

class VenueFragment : BaseFragment() {
    private var mAdapter = VenueAdapter(ArrayList())
    override fun getLayoutId(): Int = R.layout.fragment_venue
    override fun initView() {
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mAdapter.setNewData(DataManager.getVenueList(requireContext()))
        // Starts a refresh in code; once the listener from setListener is set, it reloads the same
        // list and ends the indicator.
        mRefreshLayout.autoRefresh()
    }

    override fun setListener() {
        mRefreshLayout.setOnRefreshListener {
            mAdapter.setNewData(DataManager.getVenueList(requireContext()))
            mRefreshLayout.finishRefresh()
        }
    }
}
