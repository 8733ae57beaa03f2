/*
 * Shows an empty pull-to-refresh list with SiXinAdapter; no data is loaded and no refresh or
 * load-more listeners are set.
 */
package com.garbelor.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbelor.R;
import com.garbelor.adapter.SiXinAdapter;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class SiXinFragment extends Fragment {
	private PullRefreshAndLoadMoreListView mListView;
	private SiXinAdapter madapter;
	private List mList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sixin_fragment, container, false);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		mListView = (PullRefreshAndLoadMoreListView) view.findViewById(R.id.sixin_list);
		// A raw List holding String items, handed to the adapter empty.
		mList = new ArrayList<String>();
		madapter = new SiXinAdapter(getActivity(), mList);
		mListView.setAdapter(madapter);

	}

}
