/*
 * Shows the videos another user has uploaded as a pull-to-refresh, load-more list with ten rows
 * per page. onCreateView reads the user id from the arguments, builds a fresh list and requests
 * page 1. Pulling down calls refreshData(false) and reaching the end calls refreshData(true). The
 * HTTP callbacks post messages to mHandler; for tag 400150 it clears the list on page 1, lets
 * responseData map each JSON row into an OtherUserInfo, closes the matching indicator and updates
 * pageNum. pageNum is shared by all of these: 1 marks a refresh and -1 means no further pages.
 */
package com.garbelor.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbelor.R;
import com.garbelor.adapter.OtherUserSCVideoListAdapter;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.OtherUserSCVideoParam;
import com.garbelor.json.response.OtherUserInfo;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OtherUserFoundVideoFragment extends Fragment implements HttpResponseCallBack {
    private List<OtherUserInfo> list;
    /**
     * Last row parsed by responseData; the field is reused for every row.
     */
    private OtherUserInfo info;
    private OtherUserSCVideoListAdapter madapter;
    // 内容列表
    private PullRefreshAndLoadMoreListView mListView;
    // 分页
    private int mPageCount = 0;
    /**
     * Next page to request: 1 after a refresh and -1 once paging has ended.
     */
    private int pageNum = 1;
    private int mPageSize = 10;
    private String userId;

    /** For the system, which recreates the fragment after a restore; userId comes from the arguments. */
    public OtherUserFoundVideoFragment() {
    }

    /**
     * Stores the id under "userid" in the arguments, which is the key onCreateView reads.
     */
    public OtherUserFoundVideoFragment(String userId) {
        this.userId = userId;
        Bundle args = new Bundle();
        args.putString("userid", userId);
        setArguments(args);
    }

    /**
     * Saved in onCreateView so that responseData can inflate the empty-state header later.
     */
    private LayoutInflater inflater;

    /**
     * Empty-state header currently attached to the list, or null when none is shown.
     */
    private View mEmptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Requires arguments with "userid"; without arguments this line throws.
        userId = getArguments().getString("userid");
        View view = inflater.inflate(R.layout.other_user_found_video_fragment, container, false);
        // A new view gets a new list and no empty header, since any old header belonged to the
        // previous view.
        list = new ArrayList<OtherUserInfo>();
        mEmptyView = null;
        InitViews(view);
        // refreshData(false) resets pageNum to 1, even if an earlier view left it at -1.
        refreshData(false);
        return view;
    }

    private void InitViews(View view) {
        mListView = (PullRefreshAndLoadMoreListView) view.findViewById(R.id.other_user_list);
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
        // The adapter shares this list instance, which stays the same for this view; responseData
        // still calls setData before notifying.
        madapter = new OtherUserSCVideoListAdapter(getActivity(), list);
        mListView.setAdapter(madapter);
    }

    /**
     * Requests one page of uploads. A load-more after the last page (pageNum -1) only closes the
     * footer, while a refresh always asks for page 1. Replies arrive tagged 400150.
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
        OtherUserSCVideoParam otherParam = new OtherUserSCVideoParam();
        otherParam.setPageId(pageNum + "");
        otherParam.setPageNumber(mPageSize + "");
        otherParam.setUserid(userId);
        HttpMethod.getUserUploVideo(getActivity(), this, otherParam);

    }

    // //////////////// Handler - 处理消息 /////////////////
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // A -1 message carries a string resource id from onSuccess or onFailure, and
                // pageNum picks which indicator to close. No progress dialog is involved in this
                // fragment.
                if (msg.what == -1) {
                    Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
                    if (pageNum == 1) {
                        mListView.onRefreshComplete();
                    } else {
                        mListView.onLoadMoreComplete();
                    }
                    return;
                }
                // Every other message is expected to carry the JSON reply text, but only 400150 is
                // acted on.
                String result = (String) msg.obj;
                JSONObject jsonObject = new JSONObject(result);
                switch (msg.what) {
                case 400150:
                    if ("0".equals(jsonObject.get("Error"))) {
                        // Page 1 clears the list before parsing so that a refresh replaces the
                        // rows; later pages append. responseData runs before the indicator is
                        // closed, so an exception from it skips the completion call.
                        if (pageNum == 1) {
                            list.clear();
                            responseData(jsonObject);
                            mListView.onRefreshComplete();
                        } else {
                            responseData(jsonObject);
                            mListView.onLoadMoreComplete();
                        }
                        // Here PageCount is compared with pages times size. With size 10 and
                        // PageCount 25: after page 1, 10 < 25; after page 2, 20 < 25; after page
                        // 3, 30 > 25, so paging stops. With PageCount 20, it stops after page 2.
                        String pageSize = jsonObject.getString("PageCount");
                        mPageCount = Integer.parseInt(pageSize);
                        // An empty list stops paging regardless of PageCount.
                        if (list.size() > 0) {
                            if ((mPageSize * pageNum) < mPageCount) {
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
                        // Server error code: the indicator is closed and the code is mapped to a
                        // message resource.
                        if (pageNum == 1) {
                            mListView.onRefreshComplete();
                        } else {
                            mListView.onLoadMoreComplete();
                        }
                    	int intRid = Utils.getErrorResId(getActivity(), jsonObject.getString("Error"));
                        Utils.showErrorDialog(getActivity(), intRid);
                    }
                    break;
                }
            } catch (Exception e) {
                // Parse errors are only printed.
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onSuccess(String result, String httpTag) {
        try {
            // Only tag 400150 is forwarded. A thrown exception here becomes a -1 message with
            // response_server_error.
            if (httpTag.equals("400150")) {
                mHandler.sendMessage(mHandler.obtainMessage(400150, 0, 0, result));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
        }
    }

    @Override
    public void onFailure(Exception e, String httpTag) {
        // Every failure becomes a -1 message with appServerErrorFail.
        mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));
    }

    @Override
    public void onFinish(int result, String httpTag) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Appends rows from result0 to list. If result0 is absent, one empty-state header is shown
     * while the list has no rows, and the list is made non-clickable until rows come.
     */
    public void responseData(JSONObject json) throws Exception {
        if (json.has("result0")) {
            // Rows have arrived, so the empty header is removed and clicks are allowed again.
            if (mEmptyView != null) {
                mListView.removeHeaderView(mEmptyView);
                mEmptyView = null;
                mListView.setClickable(true);
            }
            // result0 may be an array of rows or a single object, and both forms map the same six
            // keys.
            if (json.getString("result0").startsWith("[")) {
                JSONArray data = json.getJSONArray("result0");
                // Each key is read with getString, which throws if the key is missing, and the
                // exception reaches handleMessage. Rows added before that point stay in the list,
                // but the adapter is not notified.
                for (int i = 0; i < data.length(); i++) {
                    JSONObject obj = data.getJSONObject(i);
                    info = new OtherUserInfo();
                    info.setVid(obj.getString("vid"));
                    info.setVideoid(obj.getString("videoid"));
                    info.setTitle(obj.getString("title"));
                    info.setThumbnail(obj.getString("thumbnail"));
                    info.setTag(obj.getString("tag"));
                    info.setPlayer(obj.getString("player"));
                    list.add(info);
                }
            } else {
                JSONObject obj = json.getJSONObject("result0");
                info = new OtherUserInfo();
                info.setVid(obj.getString("vid"));
                info.setVideoid(obj.getString("videoid"));
                info.setTitle(obj.getString("title"));
                info.setThumbnail(obj.getString("thumbnail"));
                info.setTag(obj.getString("tag"));
                info.setPlayer(obj.getString("player"));
                list.add(info);
            }
            madapter.setData(list);
            madapter.notifyDataSetChanged();
        } else if (mEmptyView == null && list.isEmpty()) {
            mEmptyView = inflater.inflate(R.layout.empty_fragment, null);
            mListView.addHeaderView(mEmptyView);
            mListView.setClickable(false);
        }

    }
}
