/*
 * Shows the teacher list from DataManager in a two-column staggered grid. It loads the list once
 * during view setup and again on each pull to refresh; since the list is read directly with the
 * fragment's context, refresh finishes right after the data is set.
 */
package com.ixvovex.aichitutu.fragment

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jingewenku.abrahamcaijin.commonutil.DensityUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.adapter.TeacherAdapter
import com.ixvovex.aichitutu.data.DataManager
import com.ixvovex.model.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_club.*

class TeacherFragment : BaseFragment() {
    private var mAdapter = TeacherAdapter(ArrayList())
    override fun getLayoutId(): Int = R.layout.fragment_club
    override fun initView() {
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // The 2 matches the grid's span count, and the spacing is 6dp converted to pixels for the
        // activity's density.
        mRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                DensityUtils.dip2px(activity, 6f), true
            )
        )
        mAdapter.setNewData(DataManager.getTeacherList(requireContext()))
        mRefreshLayout.finishRefresh()
    }

    override fun setListener() {
        mRefreshLayout.setOnRefreshListener {
            mAdapter.setNewData(DataManager.getTeacherList(requireContext()))
            mRefreshLayout.finishRefresh()
        }
    }
}
