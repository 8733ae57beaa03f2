/*
 * Shows the user's saved videos in a pull-to-refresh list, ten items per page. refreshData sends a
 * page request with this fragment as callback; onSuccess and onFailure post messages to mHandler,
 * which replaces the list on page 1 or appends on later pages, hands it to the adapter and updates
 * paging. mPageNum carries that state between calls: 1 for a fresh load, the next page after a
 * success, and -1 once no more pages are expected, which turns later load-more calls into no-ops.
 */
package com.garbelor.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbelor.R;
import com.garbelor.adapter.VideoShouCangListAdapter;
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
 * 我的收藏视频列表
 */
public class VideoShouCangFragment extends Fragment implements HttpResponseCallBack {
  private View view;
  private List<Video> list = new ArrayList<Video>();
  private PullRefreshAndLoadMoreListView mListView;
  private VideoShouCangListAdapter madapter;
  /**
   * Every message but -1 (a failed request) is parsed as a JSON string before the switch. Parse
   * or cast errors are only printed.
   */
  private Handler mHandler = new Handler() {
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      try {
        // -1 messages come from onFailure or a failed onSuccess and carry a string resource id,
        // not JSON; the indicator matching mPageNum is closed before the error dialog shows.
        if (msg.what == -1) {
          if (mPageNum == 1) {
            mListView.onRefreshComplete();
          } else {
            mListView.onLoadMoreComplete();
          }
          stopProgressDialog();
          Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
          return;
        }
        String result = (String) msg.obj;
        JSONObject json = new JSONObject(result);
        switch (msg.what) {
          /** 我的收藏视频列表 **/
          case 410109: {
            Object error = json.get("Error");
            if ("0".equals(error)) {
              // Page 1 replaces the whole list. When result0 is an array, Gson returns a new list
              // object, so the field no longer points at the adapter's list; the setData call
              // below hands it over.
              if (mPageNum == 1) {
                list.clear();
                if (json.has("result0")) {
                  String result0 = json.getString("result0");
                  Gson g = new Gson();
                  // result0 may be an array or a single object; a single object becomes a one-item
                  // list.
                  if (result0.startsWith("[")) {
                    list = g.fromJson(result0, new TypeToken<List<Video>>() {}.getType());
                  } else {
                    Video vo = new Video();
                    vo = g.fromJson(result0, Video.class);
                    list.add(vo);
                  }
                }
                mListView.onRefreshComplete();
              } else {
                // Later pages add to the existing list; a single object is appended alone.
                List<Video> temp = new ArrayList<Video>();
                if (json.has("result0")) {
                  String result0 = json.getString("result0");
                  Gson g = new Gson();
                  if (result0.startsWith("[")) {
                    temp = g.fromJson(result0, new TypeToken<List<Video>>() {}.getType());
                    list.addAll(temp);
                  } else {
                    Video vo = new Video();
                    vo = g.fromJson(result0, Video.class);
                    list.add(vo);
                  }
                }
                mListView.onLoadMoreComplete();
              }
              // PageCount must be present and numeric; otherwise the exception skips the adapter
              // update and the dialog dismissal.
              String pageCount = json.getString("PageCount");
              mPageCount = Integer.parseInt(pageCount);
              if (list.size() > 0) {
                // Compares items requested so far with PageCount, so PageCount is read as a total
                // item count. Example with pages of 10 and PageCount 25: after page 1, 10 > 25 is
                // false, so mPageNum becomes 2; after page 2 it becomes 3; after page 3, 30 > 25
                // ends paging with mPageNum -1.
                if (mPageSize * mPageNum > mPageCount) {
                  mListView.setHasMore(false);
                  mPageNum = -1;
                } else {
                  mPageNum++;
                  mListView.setHasMore(true);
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
              // No redraw: the list is unchanged, and a redraw with the last row in view would ask
              // for the refused page again at once.
              stopProgressDialog();
              break;
            }
            // The dialog is set to null once dismissed, so every later request is sent with a null
            // dialog.
            madapter.setData(list);
            madapter.notifyDataSetChanged();
            stopProgressDialog();
            break;
          }
          default:
            break;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  };
  /**
   * Page size of 10, sent as the pageNumber parameter.
   */
  private int mPageSize = 0xa;
  private int mPageNum = 1;
  private int mPageCount = 0;
  private GlobalProgressDialog progressDialog = null;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
   view = inflater.inflate(R.layout.video_shoucang_fragment, container,false);
    InitViews();
    refreshData(false);
    return view;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  private void InitViews() {
    progressDialog = GlobalProgressDialog.createDialog(this.getActivity());
    mListView = (PullRefreshAndLoadMoreListView) view.findViewById(R.id.videoshoucanglist);
    // 下拉刷新事件监听
    mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
      @Override
      public void onRefresh() {
        refreshData(false);
      }
    });
    // 上拉加载更多事件监听
    mListView.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        refreshData(true);
      }
    });
    // 适配器
    madapter = new VideoShouCangListAdapter(getActivity(), list);
    mListView.setAdapter(madapter);
  }

  /**
   * A pull-to-refresh resets to page 1; a load-more uses the stored mPageNum and, when it is -1,
   * only closes the load-more indicator without sending a request.
   */
  private void refreshData(boolean isLoadMore) {
    if (isLoadMore) {
      if (mPageNum == -1) {
        mListView.onLoadMoreComplete();
        return;
      }
    } else {
      mPageNum = 1;
    }
    PageParam param = new PageParam();
    // pageId carries the page number and pageNumber the page size, both as decimal strings; the
    // first load sends "1" and "10".
    param.setPageId(new StringBuilder(String.valueOf(mPageNum)).toString());
    param.setPageNumber(new StringBuilder(String.valueOf(mPageSize)).toString());
    HttpMethod
        .getShouCangVideoList(getActivity(), this, param, progressDialog);
  }

  private void stopProgressDialog() {
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }

  @Override
  public void onSuccess(String result, String httpTag) {
    // Any exception while forwarding, such as a null httpTag, becomes a -1 message with the server
    // error string, so the list indicators still close.
    try {
        // 我的收藏视频列表
        if (httpTag.equals("410109")) {
          mHandler.sendMessage(mHandler.obtainMessage(410109, 0,
              0, result));
        }
      
    } catch (Exception e) {
      e.printStackTrace();
      mHandler.sendMessage(mHandler.obtainMessage(-1,
          Integer.valueOf(R.string.response_server_error)));
    }
  }

  @Override
  public void onFailure(Exception e, String httpTag) {
    // Every failure, whatever its tag, is reported as -1 with the app server failure string.
    mHandler.sendMessage(mHandler.obtainMessage(-1,
        Integer.valueOf(R.string.appServerErrorFail)));
  }

  @Override
  public void onFinish(int result, String httpTag) {
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
