/*
 * Shows a pull-to-refresh, load-more list of videos fetched page by page from the server. A
 * pull-down or the first display resets the page to 1, and a load-more request asks for the page
 * held in mPageNum. The network callbacks post to mHandler, which parses the JSON reply, replaces
 * or extends the list, and then works out whether another page exists. The shared paging state
 * lives in mPageNum: a positive value is the next page to ask for, and -1 means no more pages
 * remain. The two buttons either return to MainActivity or open the upload screen.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbelor.R;
import com.garbelor.adapter.VideoKuListAdapter;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.android.Activity.MainActivity;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PageParam;
import com.garbelor.json.response.Video;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 视频库列表
 */
public class VideoKuFragment extends Fragment implements HttpResponseCallBack, View.OnClickListener {

    private View view;
    private PullRefreshAndLoadMoreListView mListView;
    private VideoKuListAdapter madapter;
    /**
     * Backing data for the adapter; the handler may replace this object with a freshly parsed list
     * on page 1.
     */
    private List<Video> list = new ArrayList<Video>();
    private ImageButton video_ku_ib;
    private ImageButton video_ku_add;// 上传按钮
    private int mPageSize = 10;
    /**
     * Next page to request; reset to 1 on refresh and set to -1 once the reply shows no further
     * page.
     */
    private int mPageNum = 1;
    /**
     * Last PageCount value read from the server reply, used with mPageSize and mPageNum to decide
     * whether more pages exist.
     */
    private int mPageCount = 0;
    private GlobalProgressDialog progressDialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.video_ku_fragment, container, false);
        InitViews();
        // Starts loading page 1 as soon as the views exist, so the list fills without a pull
        // gesture.
        refreshData(false);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void InitViews() {
        progressDialog = GlobalProgressDialog.createDialog(getActivity());
        mListView = (PullRefreshAndLoadMoreListView) view.findViewById(R.id.videoshoucanglist);
        video_ku_ib = (ImageButton) view.findViewById(R.id.video_ku_ib);
        video_ku_add = (ImageButton) view.findViewById(R.id.video_ku_add);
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
        video_ku_ib.setOnClickListener(this);
        video_ku_add.setOnClickListener(this);
        // The adapter gets the current list object; because the handler can swap that object, it
        // also passes the list again through setData before each redraw.
        madapter = new VideoKuListAdapter(getActivity(), list);
        mListView.setAdapter(madapter);
    }

    private void refreshData(boolean isLoadMore) {
        if (isLoadMore) {
            // -1 is the end marker set by the handler; no request is sent, and only the footer's
            // loading state is closed.
            if (mPageNum == -1)// 判断是否还有更多

            {
                mListView.onLoadMoreComplete();
                return;
            }
        } else {

            mPageNum = 1;// 下拉刷新的时候页码为1
        }

        PageParam param = new PageParam();
        // Page number and page size are both sent as strings; for example, the first request asks
        // for page "1" with "10" items.
        param.setPageId(mPageNum + "");
        param.setPageNumber(mPageSize + "");
        HttpMethod.VideoKuList(getActivity(), this, param);
    }

    private void stopProgressDialog() {
        // After the first dismissal the field is null, so later calls do nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Network callbacks are passed through this Handler so the list, adapter and list view are
     * only touched on the thread that created the fragment. Only the 410125 message and -1 (a
     * failed request) are handled; any other value is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // For -1 messages, obj holds a string resource id rather than a reply body.
                // mPageNum tells which gesture to close: 1 means the refresh header, anything else
                // means the load-more footer.
                if (msg.what == -1) {
                    Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
                    if (mPageNum == 1) {
                        mListView.onRefreshComplete();
                    } else {
                        mListView.onLoadMoreComplete();
                    }
                    stopProgressDialog();
                    return;
                }
                String result = (String) msg.obj;
                JSONObject json = new JSONObject(result);
                switch (msg.what) {
                    case 410125:
                        // Success requires the Error field to be the string "0"; any other value,
                        // including a non-string 0, takes the error branch below.
                        if ("0".equals(json.get("Error"))) {
                            if (mPageNum == 1) {
                                // On page 1 the old rows are dropped first. If result0 is absent
                                // the list stays empty, and the checks below then mark the end.
                                list.clear();
                                if (json.has("result0")) {
                                    String result0 = json.getString("result0");
                                    Gson g = new Gson();
                                    // result0 can hold an array of videos or a single object; a
                                    // lone object is wrapped as a one-item list.
                                    if (result0.startsWith("[")) {
                                        list = g.fromJson(result0, new TypeToken<List<Video>>() {
                                        }.getType());
                                    } else {
                                        Video vo = new Video();
                                        vo = g.fromJson(result0, Video.class);
                                        list.add(vo);
                                    }

                                }
                                mListView.onRefreshComplete();
                            } else {
                                // Later pages are appended rather than replacing earlier rows, and
                                // the same array-or-object rule as page 1 applies.
                                if (json.has("result0")) {
                                    String result0 = json.getString("result0");
                                    Gson g = new Gson();
                                    if (result0.startsWith("[")) {
                                        List<Video> temp = new ArrayList<>();
                                        temp = g.fromJson(result0, new TypeToken<List<Video>>() {
                                        }.getType());
                                        list.addAll(temp);
                                    } else {
                                        Video vo = new Video();
                                        vo = g.fromJson(result0, Video.class);
                                        list.add(vo);
                                    }

                                }
                                mListView.onLoadMoreComplete();
                            }

                            String pageCount = json.getString("PageCount");
                            mPageCount = Integer.parseInt(pageCount);

                            if (list.size() > 0) {
                                // For example, with a page size of 10 and a PageCount of 25, page
                                // 1 gives 10 <= 25 and moves to page 2. Page 2 gives 20 <= 25 and
                                // moves to page 3. Page 3 gives 30 > 25, so mPageNum becomes -1
                                // and load-more stops.
                                if (mPageSize * mPageNum <= mPageCount) {
                                    mPageNum++;
                                    mListView.setHasMore(true);
                                } else {
                                    mListView.setHasMore(false);
                                    mPageNum = -1;
                                }
                            } else {
                                mListView.setHasMore(false);
                                mPageNum = -1;
                            }
                        } else {
                            int intRid = Utils.getErrorResId(getActivity(), json.getString("Error"));
                            Utils.showErrorDialog(getActivity(), intRid);
                            if (mPageNum == 1) {
                                mListView.onRefreshComplete();
                            } else {
                                mListView.onLoadMoreComplete();
                            }
                            // No redraw: the list is unchanged, and a redraw with the last row in
                            // view would ask for the refused page again at once.
                            stopProgressDialog();
                            break;
                        }
                        madapter.setData(list);
                        madapter.notifyDataSetChanged();
                        stopProgressDialog();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onSuccess(String result, String httpTag) {
        try {
            if (httpTag.equals("410125")) {
                // The tag is turned into the message code, so 410125 reaches the matching case in
                // the handler, and the raw reply text travels in obj. Replies with other tags are
                // dropped.
                mHandler.sendMessage(mHandler.obtainMessage(Integer.parseInt(httpTag), 0, 0, result));
            }

        } catch (Exception e) {
            e.printStackTrace();
            // If forwarding fails, for instance when httpTag is null, the handler still receives a
            // -1 message, so the dialog closes and the list stops its loading state.
            mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
        }
    }

    @Override
    public void onFailure(Exception e, String httpTag) {
        // Network failures go through the same -1 path as other errors, carrying a different
        // message resource.
        mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));
    }

    @Override
    public void onFinish(int result, String httpTag) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Opens MainActivity and finishes the hosting activity.
            case R.id.video_ku_ib:
                intent = new Intent(getActivity(), MainActivity.class);
                getActivity().startActivity(intent);
                getActivity().finish();
                break;
            case R.id.video_ku_add:
                // Opens the upload fragment inside a BaseActivity through FragmentHelper; the
                // current activity stays open underneath.
                Intent i = FragmentHelper.getFragmentIntent(getActivity(), "ShiPingKuUploadFragment",
                        ShiPingKuUploadFragment.class.getName(),
                        null, 0, 0, BaseActivity.class);
                getActivity().startActivity(i);
                break;
            default:
                break;
        }
    }
}
