/*
 * Shows another user's fans as a pull-to-refresh, load-more list, fetched one page at a time with
 * that user's id. onCreateView reads the id from the arguments, wires the list listeners and
 * requests page 1. Pulling down calls refreshData(false), which restarts at page 1, and reaching
 * the end calls refreshData(true), which asks for pageNum. The network callbacks only post
 * messages to mHandler, which parses the reply, replaces or extends mList, closes the matching
 * list indicator, and then advances pageNum or sets it to -1 when paging is over. pageNum is the
 * state every step shares: 1 marks a refresh and -1 means no more pages.
 */
package com.garbelor.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbelor.R;
import com.garbelor.adapter.OhterFansAdapter;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.OtherUserGuanZhuParam;
import com.garbelor.json.response.GetMyGuanZhuListResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OtherUserFanSFragment extends Fragment implements View.OnClickListener, HttpResponseCallBack {

    /**
     * Rows shown by the adapter. On a refresh with an array reply this field is replaced by a new
     * list, so mAdapter.setData must follow every change.
     */
    private List<GetMyGuanZhuListResult0> mList;
    private ImageView topic_back;

    private OhterFansAdapter mAdapter;
    private PullRefreshAndLoadMoreListView mListView;
    /**
     * Last PageCount value from the server, compared with mPageSize * pageNum to decide whether
     * another page exists.
     */
    private int mPageCount = 0;
    /**
     * Next page to request: reset to 1 by a refresh and incremented after each page that leaves
     * more. Once paging is done it is -1, and load-more then returns without a request.
     */
    private int pageNum = 1;
    /**
     * Sent as the page size, and also the multiplier in the has-more test.
     */
    private int mPageSize = 20;

    private String userid;
    private int isUser;
    /**
     * Overlay that is shown only while the list is not scrolling; the scroll listener toggles it.
     */
    private RelativeLayout xuanfu_layout;
    
    private GlobalProgressDialog progressDialog = null;
    
    /** For the system, which recreates the fragment after a restore; userid comes from the arguments. */
    public OtherUserFanSFragment() {
    }

    /**
     * Keeps the id in the arguments as well, because onCreateView reads it from there and
     * arguments are kept when the system recreates the fragment through the no-argument
     * constructor.
     */
    public OtherUserFanSFragment(String userid) {
        this.userid = userid;
        Bundle args = new Bundle();
        args.putString("userid", userid);
        setArguments(args);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires arguments carrying "userid"; with no arguments, getArguments() returns null and
        // this line throws.
        userid = getArguments().getString("userid");
        View view = inflater.inflate(R.layout.fans_fragment, null);
        initViews(view);
        refreshData(false);
        return view;
    }

    private void initViews(View view) {
        // Created once here. stopProgressDialog clears this field after the first reply, so later
        // requests pass null to HttpMethod.
        progressDialog = GlobalProgressDialog.createDialog(getActivity());
        mList = new ArrayList<GetMyGuanZhuListResult0>();

        mListView = (PullRefreshAndLoadMoreListView) view.findViewById(R.id.user_fansi_list);
        topic_back = (ImageView) view.findViewById(R.id.topic_back);
        xuanfu_layout = (RelativeLayout) view.findViewById(R.id.xuanfu_layout);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Shows the overlay when scrolling is idle and hides it during both touch
                // scrolling and flinging.
                switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    xuanfu_layout.setVisibility(View.VISIBLE);
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    xuanfu_layout.setVisibility(View.GONE);
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    xuanfu_layout.setVisibility(View.GONE);
                    break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
            }
        });

        mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
            	refreshData(false);
            }
        });

        mListView.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                refreshData(true);
            }
        });
        topic_back.setOnClickListener(this);
        // The adapter starts with the empty mList; the handler later calls setData because mList
        // may be swapped for a new list.
        mAdapter = new OhterFansAdapter(getActivity(), mList);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.topic_back:
            // The back button finishes the whole host activity, not just this fragment.
            getActivity().finish();
            break;
        }

    }

    /**
     * Builds the request for one page. A load-more with pageNum -1 only closes the footer
     * indicator and sends nothing, while a refresh always restarts at page 1. The reply comes back
     * through onSuccess or onFailure with the tag 400131.
     */
    private void refreshData(boolean isLoadMore) {
        if (isLoadMore) {
            if (pageNum == -1) {
                mListView.onLoadMoreComplete();
                return;
            }
        } else {
        	pageNum = 1;
        }
        OtherUserGuanZhuParam mParam = new OtherUserGuanZhuParam();
        mParam.setUserid(userid);
        mParam.setPageId(pageNum + "");
        mParam.setPageNumber(mPageSize + "");
        HttpMethod.getUserFansList(getActivity(), this, mParam, progressDialog);
    }
    
    /**
     * Dismisses the dialog at most once, because the field is set to null afterwards and later
     * calls then do nothing.
     */
    private void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    
    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that created the fragment, where the list and view updates happen.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {

            switch (msg.what) {
            // Network failure or unreadable reply: msg.obj holds a string resource id. pageNum
            // decides which indicator to close, so a failure on page 1 closes the pull-down
            // indicator and a failure on any other page closes the footer.
            case -1:
                if (pageNum == 1) {
                    mListView.onRefreshComplete();
                } else {
                    mListView.onLoadMoreComplete();
                }
                stopProgressDialog();
                Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
                break;
            case 400131:
                try {
                    String result = (String) msg.obj;
                    JSONObject json = new JSONObject(result);
                    // Error "0" means success. Any other code goes to the else branch, where
                    // Utils.getErrorResId turns it into a message resource.
                    if ("0".equals(json.get("Error"))) {
                    	
                        Gson g = new Gson();
                        // Page 1 replaces the list and later pages append to it. result0 may be a
                        // JSON array or a single object, so both forms are handled; a missing
                        // result0 leaves page 1 empty.
                        if (pageNum == 1) {
                        	mList.clear();
                            if (json.has("result0")) {
                                String result0 = json.getString("result0");
                                if (result0.startsWith("[")) {
                                	mList = g.fromJson(result0, new TypeToken<List<GetMyGuanZhuListResult0>>() {}.getType());
                                } else {
                                	GetMyGuanZhuListResult0 guanZhuResult0 = new GetMyGuanZhuListResult0();
                                    guanZhuResult0 = g.fromJson(result0, GetMyGuanZhuListResult0.class);
                                    mList.add(guanZhuResult0);
                                }
                            }
                            mListView.onRefreshComplete();
                        } else {

                            if (json.has("result0")) {
                                String result0 = json.getString("result0");
                                if (result0.startsWith("[")) {
                                    // append the next page instead of replacing what is already shown
                                	List<GetMyGuanZhuListResult0> morePage = g.fromJson(result0, new TypeToken<List<GetMyGuanZhuListResult0>>() {}.getType());
                                	if (morePage != null) {
                                	    mList.addAll(morePage);
                                	}
                                } else {
                                	GetMyGuanZhuListResult0 guanZhuResult0 = new GetMyGuanZhuListResult0();
                                    guanZhuResult0 = g.fromJson(result0, GetMyGuanZhuListResult0.class);
                                    mList.add(guanZhuResult0);
                                }
                            }
                            mListView.onLoadMoreComplete();
                        }
                        stopProgressDialog();
                        mAdapter.setData(mList);
                        mAdapter.notifyDataSetChanged();
                        // With mPageSize 20 and PageCount 45: after page 1, 20 <= 45, so page 2 is
                        // next; after page 2, 40 <= 45, so page 3 is next; after page 3, 60 > 45,
                        // so pageNum becomes -1. With PageCount 40, page 2 gives 40 <= 40, so one
                        // more page is still requested.
                        String pageCount = json.getString("PageCount");
                        mPageCount = Integer.parseInt(pageCount);
                        // An empty list ends paging whatever PageCount says.
                        if (mList.size() > 0) {
                            if ((mPageSize * pageNum) <= mPageCount) {
                                pageNum++;
                                mListView.setHasMore(true);
                            } else {
                                mListView.setHasMore(false);
                                pageNum = -1;
                            }
                        } else {
                        	mListView.setHasMore(false);
                        	pageNum = -1;
                        }
                    } else {
                        if (pageNum == 1) {
                            mListView.onRefreshComplete();
                        } else {
                            mListView.onLoadMoreComplete();
                        }
                        stopProgressDialog();
                    	int intRid = Utils.getErrorResId(getActivity(), json.getString("Error"));
                        Utils.showErrorDialog(getActivity(), intRid);
                    
                    }

                } catch (Exception e) {
                    // Any JSON or number parsing error is only printed, and no list indicator is
                    // closed on this path.
                    e.printStackTrace();
                }
                break;
            }

        }
    };

    @Override
    public void onSuccess(String result, String httpTag) {
        try {
            // Only tag 400131 is handled and other tags are ignored. An exception here, such as
            // from a null httpTag, becomes a -1 message with response_server_error.
            if (httpTag.equals("400131")) {
                mHandler.sendMessage(mHandler.obtainMessage(400131, 0, 0, result));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
        }
    }

    @Override
    public void onFailure(Exception e, String httpTag) {
        // Every failure becomes a -1 message carrying appServerErrorFail and is handled like the
        // other errors.
        mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));
    }

    @Override
    public void onFinish(int result, String httpTag) {
    }
}
