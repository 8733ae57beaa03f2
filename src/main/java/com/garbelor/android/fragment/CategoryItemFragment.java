/*
 * Shows a paged list of videos for one category, taken from the host activity's intent, and lets
 * the user switch among four sort orders. onCreateView wires the views, reads the category and
 * fetches page 1. Pull-to-refresh, load-more and the sort tabs all go through refreshData, which
 * sends a request with this fragment as the callback. The HTTP callbacks only post messages to
 * mHandler, whose handleMessage parses the reply, replaces or extends list, updates the paging
 * state and redraws the adapter. mPageId is shared by all of these: 1 means a fresh load, a larger
 * value the next page to fetch, and -1 that no pages remain.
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbelor.R;
import com.garbelor.adapter.CategoryListAdapter;
import com.garbelor.json.request.CategoryParam;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.response.Video;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CategoryItemFragment extends Fragment implements HttpResponseCallBack,View.OnClickListener {	

    /**
     * Backing data for the adapter. It may be replaced by a new list object when page 1 arrives,
     * so the adapter is handed the current reference again after each reply.
     */
    private List<Video> list = new ArrayList<Video>();  //列表   
    private TextView titleNameTextView, zongheTextView,dianzanTextView,zuixinTextView,dianjibangTextView;
    private ImageButton backButton;
    private View view;

    private CategoryListAdapter madapter ;

    /**
     * Rows asked for per request. It is also multiplied by mPageId and compared with the server's
     * PageCount to decide whether another page exists.
     */
    private int mPageSize = 10;  

    /**
     * The value -1 marks that no further page exists, and load-more then returns without sending a
     * request.
     */
    private int mPageId = 1;// 要请求的页面，必须是从1开始

    /**
     * 数据总共有多少页
     */
    private int mPageCount = 0;

    private PullRefreshAndLoadMoreListView mListView;

    /**
     * Created in InitViews, passed with every request, and dismissed and cleared by
     * stopProgressDialog.
     */
    private GlobalProgressDialog progressDialog = null;  //进度条	

    /**
     * Overwritten in getIntentData by the intent's "category" extra, which is null when the extra
     * is absent.
     */
    private String category = "来点感触";	//分类名称
    
    private String orderby = "0";	//排序 0综合排序 1最赞排序 3最新排序 4点击榜
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.category_videolist_fragment, container,false);
        // The views must exist before getIntentData writes the title and before any reply reaches
        // the list.
        InitViews();
        getIntentData(getActivity().getIntent());
        refreshData(false);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void InitViews() {

    	titleNameTextView = (TextView)view.findViewById(R.id.title_name);
    	zongheTextView = (TextView)view.findViewById(R.id.orderby_zonghe);
    	dianzanTextView = (TextView)view.findViewById(R.id.orderby_dianzan);
    	zuixinTextView = (TextView)view.findViewById(R.id.orderby_zuixin);
    	dianjibangTextView = (TextView)view.findViewById(R.id.orderby_dianjibang);

    	backButton = (ImageButton)view.findViewById(R.id.back_button);

    	backButton.setOnClickListener(this);
    	zongheTextView.setOnClickListener(this);
    	dianzanTextView.setOnClickListener(this);
    	zuixinTextView.setOnClickListener(this);
    	dianjibangTextView.setOnClickListener(this);
    	
        progressDialog = GlobalProgressDialog.createDialog(getActivity());

        mListView = (PullRefreshAndLoadMoreListView) view
                .findViewById(R.id.category_videolist);
        // Pulling down reloads from page 1, and reaching the end asks for the next page.
        mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData(false);
            }
        });
        mListView
        .setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                refreshData(true);
            }
        });
        
        //视频列表适配器
        madapter = new CategoryListAdapter(getActivity(), list);
        // The adapter starts with the initial list reference, and handleMessage later gives it the
        // newest list through setData.
        mListView.setAdapter(madapter);
    }

    private void getIntentData(Intent intent) {
        if (intent != null) {
        	category = intent.getStringExtra("category");
        	titleNameTextView.setText(category);
        }
    }

    //刷新数据
    private void refreshData(boolean isLoadMore) {
        // A load-more after the last page only closes the footer and sends nothing. A refresh
        // always restarts at page 1.
        if (isLoadMore) {
            if (mPageId == -1) {
                mListView.onLoadMoreComplete();
                return;
            }
        } else {
            mPageId = 1;
        }
        CategoryParam param = new CategoryParam();

        param.setPageId(mPageId + "");
        param.setPageNumber(mPageSize + "");
        
        param.setCategory(category);
        param.setOrderby(orderby);
        HttpMethod.getCategoryVideoList(getActivity(), this, param, progressDialog);
    }

    /** 关闭加载框*/
    private void stopProgressDialog() {
        // The field is cleared after dismissal, so a second call does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onSuccess(String result, String httpTag) {
        try {
            // Only the category-list tag is forwarded. The raw JSON text is parsed later on the
            // handler's thread.
            if (httpTag.equals("410108")) { // 分类视频列表
                mHandler.sendMessage(mHandler.obtainMessage(
                        410108,
                        0, 0, result));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendMessage(mHandler.obtainMessage(-1,
                    Integer.valueOf(R.string.response_server_error)));
        }
    }

    @Override
    public void onFailure(Exception paramException, String httpTag) {
        // A request failure reaches the handler as what -1, with a string resource id for the
        // error dialog.
        mHandler.sendMessage(mHandler.obtainMessage(-1, Integer
                .valueOf(R.string.appServerErrorFail)));
    }

    @Override
    public void onFinish(int statusCode, String httpTag) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both colors are read on every click and used so that only the chosen sort tab is red.
        int redselected = getResources().getColor(R.color.radio_button_selected);   //红色
        int white = getResources().getColor(R.color.radio_button_normal);			//白色
        
        switch (id){
		case R.id.back_button:
			getActivity().finish();
		break;
		case R.id.orderby_zonghe:
			// Each sort tab resets paging, sets its own orderby code, colors itself red and the
			// other three white, then reloads from page 1.
			mPageSize = 10;
	        mPageId = 1;
	        orderby = "0";
	        zongheTextView.setTextColor(redselected);
	        dianzanTextView.setTextColor(white);
	        zuixinTextView.setTextColor(white);
	        dianjibangTextView.setTextColor(white);
			refreshData(false);
		break;
		case R.id.orderby_dianzan:
			mPageSize = 10;
	        mPageId = 1;
	        orderby = "1";
	        zongheTextView.setTextColor(white);
	        dianzanTextView.setTextColor(redselected);
	        zuixinTextView.setTextColor(white);
	        dianjibangTextView.setTextColor(white);
			refreshData(false);
		break;
		case R.id.orderby_zuixin:
			mPageSize = 10;
	        mPageId = 1;
	        orderby = "3";
	        zongheTextView.setTextColor(white);
	        dianzanTextView.setTextColor(white);
	        zuixinTextView.setTextColor(redselected);
	        dianjibangTextView.setTextColor(white);
			refreshData(false);
		break;
		case R.id.orderby_dianjibang:
			mPageSize = 10;
	        mPageId = 1;
	        orderby = "4";
	        zongheTextView.setTextColor(white);
	        dianzanTextView.setTextColor(white);
	        zuixinTextView.setTextColor(white);
	        dianjibangTextView.setTextColor(redselected);
			refreshData(false);
		break;
		default:
		break;
        }
    }

    /**
     * The handler is built without a Looper argument, so it runs on the looper of the thread that
     * constructed the fragment. All list and view updates happen here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // what -1 is an error. When mPageId is 1 a refresh was pending, otherwise a
                // load-more, and the matching spinner is closed before the dialog appears.
                if (msg.what == -1) {
                    if (mPageId == 1) {
                        mListView.onRefreshComplete();
                    } else {
                        mListView.onLoadMoreComplete();
                    }
                    Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
                    stopProgressDialog();
                    return;
                }
                String result = (String) msg.obj;
                JSONObject json = new JSONObject(result);
                switch (msg.what) {
                case 410108:   // 视频列表

                    // This matches only when Error is the JSON string "0". A numeric 0 does not
                    // equal the string and goes to the error branch.
                    if ("0".equals(json.get("Error"))) {

                        // Page 1 replaces the rows, while later pages are appended.
                        if (mPageId == 1) {
                            list.clear();
                            if (json.has("result0")) {
                                String result0 = json
                                .getString("result0");
                                Gson g = new Gson();

                                // result0 holds either an array of videos or a single video
                                // object, and its first character picks the parse.
                                if (result0.startsWith("[")) {

                                    // Gson returns a new list here, so list no longer refers to
                                    // the list the adapter was built with until setData below.
                                    list = g
                                    .fromJson(
                                            result0,
                                            new TypeToken<List<Video>>() {
                                            }
                                    .getType());
                                } else {
                                    Video vo = new Video();

                                    vo = g.fromJson(result0, Video.class);
                                    list.add(vo);
                                }
                            }

                            mListView.onRefreshComplete();
                        } else {
                            if (json.has("result0")) {
                                String result0 = json
                                .getString("result0");
                                Gson g = new Gson();
                                if (result0.startsWith("[")) {

                                    List<Video> temp = new ArrayList<Video>();
                                    temp = g.fromJson(result0,
                                            new TypeToken<List<Video>>() {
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

                        String pageCount = json.getString("PageCount");	//总页数

                        mPageCount = Integer.parseInt(pageCount);
                        if (list.size() > 0) {
                            // Example: with size 10 and PageCount 25, page 1 gives 10 <= 25 and
                            // page 2 gives 20 <= 25, so paging continues. On page 3, 30 > 25 sets
                            // mPageId to -1 and hides load-more.
                            if (mPageSize * mPageId <= mPageCount) {
                                // 还有更多数据

                                mPageId++;

                                mListView.setHasMore(true);
                            } else {
                                // 没有更多数据
                                mListView.setHasMore(false);
                                mPageId = -1;
                            }
                        } else {
                            mListView.setHasMore(false);
                            mPageId = -1;
                        }
                    } else {
                        // The spinner is chosen the same way as in the what -1 branch, and the
                        // server's Error code is then mapped to a string resource for the dialog.
                        if (mPageId == 1) {
                            mListView.onRefreshComplete();
                        } else {
                            mListView.onLoadMoreComplete();
                        }
                        int intRid = Utils.getErrorResId(getActivity(),
                                json.getString("Error"));
                        Utils.showErrorDialog(getActivity(), intRid);
                        // No redraw: the list is unchanged, and a redraw with the last row in
                        // view would ask for the refused page again at once.
                        stopProgressDialog();
                        break;
                    }

                    // Reached only when Error is "0". It hands the adapter the current list
                    // reference before the redraw.
                    madapter.setData(list);
                    madapter.notifyDataSetChanged();

                    stopProgressDialog();

                    break;
                default:
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
