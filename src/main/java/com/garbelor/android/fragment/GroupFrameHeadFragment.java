/*
 * Has the same layout and setup as GroupFrameFragment. It inflates group_frame_fragment and binds
 * its pull-to-refresh list to a GroupFrameAdapter over a new empty list on each view creation. No
 * data is loaded here, so the list starts empty.
 */
package com.garbelor.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbelor.R;
import com.garbelor.adapter.GroupFrameAdapter;
import com.garbelor.json.response.GetPostCommentListResult0;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class GroupFrameHeadFragment extends Fragment {
	private GroupFrameAdapter madapter;
	private List<GetPostCommentListResult0> mlist;
	private PullRefreshAndLoadMoreListView group_frame_list;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.group_frame_fragment, container,
				false);
		group_frame_list = (PullRefreshAndLoadMoreListView) view
				.findViewById(R.id.group_frame_list);
		mlist = new ArrayList<GetPostCommentListResult0>();
		// The third adapter argument is null, as in GroupFrameFragment.
		madapter = new GroupFrameAdapter(getActivity(), mlist, null);
		group_frame_list.setAdapter(madapter);
		return view;
	}
}
