/*
 * Shows a paged list of groups that can be filtered by up to 18 tag buttons and by a toggle that
 * hides groups the user has joined. Tag buttons build a comma-separated tag string; when it is
 * empty, pages come from getAllGroup, otherwise from seekGroupList. Replies reach this class
 * through the HttpResponseCallBack methods and are posted to mHandler, which parses the JSON,
 * replaces or extends the list and works out the next page number. pageNum is shared by the
 * request builders, the refresh and load-more listeners and the handler, so a request always uses
 * the page the last reply left behind.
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbelor.R;
import com.garbelor.adapter.FiltrateAdapter;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.android.Activity.MainActivity;
import com.garbelor.json.request.GetAllGroup;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PageParam;
import com.garbelor.json.request.SeekGroupListParam;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class FiltrateFragment extends Fragment implements View.OnClickListener, HttpResponseCallBack{

	/**
	 * Eighteen tag buttons; button N maps to index N-1 in tagState and colors through onClick.
	 */
	private Button group__filtrate_bt1,group__filtrate_bt2,group__filtrate_bt3,group__filtrate_bt4,
	group__filtrate_bt5,group__filtrate_bt6,group__filtrate_bt7,group__filtrate_bt8,group__filtrate_bt9,
	group__filtrate_bt10,group__filtrate_bt11,group__filtrate_bt12,group__filtrate_bt13,group__filtrate_bt14,
	group__filtrate_bt15,group__filtrate_bt16,group__filtrate_bt17,group__filtrate_bt18;
	
	private GlobalProgressDialog progressDialog = null;
	private PullRefreshAndLoadMoreListView filtrate_list;
	private ImageButton filtrate_back,found_group_iv;

	private ImageView dislodge_join_iv;
	private RelativeLayout dislodge_join_group;
	
	/**
	 * Per-button selection state: 0 means unselected (white background), 1 means selected
	 * (coloured background).
	 */
	private int[] tagState = new int[18];
	/**
	 * Drawable id shown for each selected button; six colours repeat three times across the 18
	 * slots.
	 */
	private int[] colors = new int[18];
	/**
	 * Comma-joined names of the selected buttons in the order they were picked; an empty string
	 * means no tag filter.
	 */
	private String tag = "";
	
	private GetAllGroup gInfo;
	private List<GetAllGroup> list;
	private FiltrateAdapter madapter;
	/**
	 * Next page to request: reset to 1 on refresh, incremented by the handler after each reply, or
	 * -1 once no further page is expected.
	 */
	private int pageNum = 1;
	/**
	 * mPageCount holds the last PageCount from a reply; mPageSize is sent as the page size and
	 * used in the has-more test.
	 */
	private int mPageCount = 0,mPageSize = 30;
	
	/**
	 * When true, groups whose getIjoin() is "1" are removed from every reply before display.
	 */
	private boolean click;
	
	/**
	 * Colours and views must be set up before refreshData, which needs filtrate_list and
	 * progressDialog, requests the first unfiltered page.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.filtrate_fragment, container, false);
		
		initColors();
		initViews(view);
		refreshData(false);
		return view;
	}
	
	private void initColors(){
		colors[0] = R.drawable.group_tag_red_bt;
		colors[1] = R.drawable.group_tag_yellow_bt;
		colors[2] = R.drawable.group_tag_wathet_bt;
		colors[3] = R.drawable.group_tag_blue_bt;
		colors[4] = R.drawable.group_tag_pink_bt;
		colors[5] = R.drawable.group_tag_violet_bt;
		
		colors[6] = R.drawable.group_tag_red_bt;
		colors[7] = R.drawable.group_tag_yellow_bt;
		colors[8] = R.drawable.group_tag_wathet_bt;
		colors[9] = R.drawable.group_tag_blue_bt;
		colors[10] = R.drawable.group_tag_pink_bt;
		colors[11] = R.drawable.group_tag_violet_bt;
		
		colors[12] = R.drawable.group_tag_red_bt;
		colors[13] = R.drawable.group_tag_yellow_bt;
		colors[14] = R.drawable.group_tag_wathet_bt;
		colors[15] = R.drawable.group_tag_blue_bt;
		colors[16] = R.drawable.group_tag_pink_bt;
		colors[17] = R.drawable.group_tag_violet_bt;
	}
	
	private void initViews(View view){

		progressDialog = GlobalProgressDialog.createDialog(getActivity());
		
		filtrate_back = (ImageButton) view.findViewById(R.id.filtrate_back);
		found_group_iv = (ImageButton) view.findViewById(R.id.found_group_iv);
		
		filtrate_list = (PullRefreshAndLoadMoreListView) view.findViewById(R.id.filtrate_list);
		
		dislodge_join_iv = (ImageView) view.findViewById(R.id.dislodge_join_iv);
		dislodge_join_iv.setBackgroundResource(R.drawable.dislodge_group);
		dislodge_join_group = (RelativeLayout) view.findViewById(R.id.dislodge_join_group);
		
		group__filtrate_bt1 = (Button) view.findViewById(R.id.group__filtrate_bt1);
		group__filtrate_bt2 = (Button) view.findViewById(R.id.group__filtrate_bt2);
		group__filtrate_bt3 = (Button) view.findViewById(R.id.group__filtrate_bt3);
		group__filtrate_bt4 = (Button) view.findViewById(R.id.group__filtrate_bt4);
		group__filtrate_bt5 = (Button) view.findViewById(R.id.group__filtrate_bt5);
		group__filtrate_bt6 = (Button) view.findViewById(R.id.group__filtrate_bt6);
		group__filtrate_bt7 = (Button) view.findViewById(R.id.group__filtrate_bt7);
		group__filtrate_bt8 = (Button) view.findViewById(R.id.group__filtrate_bt8);
		group__filtrate_bt9 = (Button) view.findViewById(R.id.group__filtrate_bt9);
		group__filtrate_bt10 = (Button) view.findViewById(R.id.group__filtrate_bt10);
		group__filtrate_bt11 = (Button) view.findViewById(R.id.group__filtrate_bt11);
		group__filtrate_bt12 = (Button) view.findViewById(R.id.group__filtrate_bt12);
		group__filtrate_bt13 = (Button) view.findViewById(R.id.group__filtrate_bt13);
		group__filtrate_bt14 = (Button) view.findViewById(R.id.group__filtrate_bt14);
		group__filtrate_bt15 = (Button) view.findViewById(R.id.group__filtrate_bt15);
		group__filtrate_bt16 = (Button) view.findViewById(R.id.group__filtrate_bt16);
		group__filtrate_bt17 = (Button) view.findViewById(R.id.group__filtrate_bt17);
		group__filtrate_bt18 = (Button) view.findViewById(R.id.group__filtrate_bt18);
		
		// Pull-to-refresh restarts from page 1; load-more asks for pageNum as left by the last
		// reply.
		filtrate_list.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshData(false);
			}
		});
		filtrate_list.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				refreshData(true);
			}
		});
		
		list = new ArrayList<GetAllGroup>();
		
		filtrate_back.setOnClickListener(this);
		found_group_iv.setOnClickListener(this);
		dislodge_join_group.setOnClickListener(this);
		
		group__filtrate_bt1.setOnClickListener(this);
		group__filtrate_bt2.setOnClickListener(this);
		group__filtrate_bt3.setOnClickListener(this);
		group__filtrate_bt4.setOnClickListener(this);
		group__filtrate_bt5.setOnClickListener(this);
		group__filtrate_bt6.setOnClickListener(this);
		group__filtrate_bt7.setOnClickListener(this);
		group__filtrate_bt8.setOnClickListener(this);
		group__filtrate_bt9.setOnClickListener(this);
		group__filtrate_bt10.setOnClickListener(this);
		group__filtrate_bt11.setOnClickListener(this);
		group__filtrate_bt12.setOnClickListener(this);
		group__filtrate_bt13.setOnClickListener(this);
		group__filtrate_bt14.setOnClickListener(this);
		group__filtrate_bt15.setOnClickListener(this);
		group__filtrate_bt16.setOnClickListener(this);
		group__filtrate_bt17.setOnClickListener(this);
		group__filtrate_bt18.setOnClickListener(this);
		
		// The adapter starts with this list, but the handler may swap in a new list object, so it
		// later calls setData.
		madapter = new FiltrateAdapter(getActivity(), list);
		filtrate_list.setAdapter(madapter);
		
	}
	
	/**
	 * On refresh, resets pageNum to 1; on load-more, stops at once if the handler has marked the
	 * end with pageNum -1. Selected tags route the request to seekGroupList; otherwise page
	 * pageNum of all groups is asked for with the progress dialog.
	 */
	private void refreshData(boolean isLoadMore){
		
		if (isLoadMore) {
			if(pageNum==-1){
				filtrate_list.onLoadMoreComplete();
				return;
			}
		} else {
			pageNum = 1;
		}
		if (!"".equals(tag)) {
			seekGroupList();
			return;
		}
		PageParam mparam = new PageParam();
		mparam.setPageId(pageNum + "");
		mparam.setPageNumber(mPageSize + "");
		HttpMethod.getAllGroup(getActivity(), this, mparam, progressDialog);
	}

	/** Asks for page pageNum of the groups with the selected tags. */
	private void seekGroupList() {
		SeekGroupListParam sParam = new SeekGroupListParam();
		sParam.setPageId(pageNum + "");
		sParam.setPageNumber(mPageSize + "");
		sParam.setTag(tag);
		sParam.setIshowmine("");
		// Unlike getAllGroup, no progress dialog is passed to this request.
		HttpMethod.seekGroupList(getActivity(), this, sParam);
	}
	
	/**
	 * Dispatches navigation clicks, tag-button toggles and the joined-group toggle by view id.
	 */
	@Override
	public void onClick(View v) {
		int okid = v.getId();
		switch (okid) {
		// Returns to MainActivity and closes the hosting activity.
		case R.id.filtrate_back:
			Intent publish_respond= new Intent(getActivity(), MainActivity.class);
			getActivity().startActivity(publish_respond);
			getActivity().finish();
			break;
		case R.id.found_group_iv:
			// Opens ApplyFoundGroupFragment inside a BaseActivity built by FragmentHelper.
			Intent found_group = FragmentHelper.getFragmentIntent(getActivity(), "FoundGroupFragment",
					ApplyFoundGroupFragment.class.getName(), null, 0, 0,BaseActivity.class);
			getActivity().startActivity(found_group);
			break;
		case R.id.group__filtrate_bt1:
			clickTagBtn(0, group__filtrate_bt1);
			break;
		case R.id.group__filtrate_bt2:
			clickTagBtn(1, group__filtrate_bt2);
			break;
		case R.id.group__filtrate_bt3:
			clickTagBtn(2, group__filtrate_bt3);
			break;
		case R.id.group__filtrate_bt4:
			clickTagBtn(3, group__filtrate_bt4);
			break;
		case R.id.group__filtrate_bt5:
			clickTagBtn(4, group__filtrate_bt5);
			break;
		case R.id.group__filtrate_bt6:
			clickTagBtn(5, group__filtrate_bt6);
			break;
		case R.id.group__filtrate_bt7:
			clickTagBtn(6, group__filtrate_bt7);
			break;
		case R.id.group__filtrate_bt8:
			clickTagBtn(7, group__filtrate_bt8);
			break;
		case R.id.group__filtrate_bt9:
			clickTagBtn(8, group__filtrate_bt9);
			break;
		case R.id.group__filtrate_bt10:
			clickTagBtn(9, group__filtrate_bt10);
			break;
		case R.id.group__filtrate_bt11:
			clickTagBtn(10, group__filtrate_bt11);
			break;
		case R.id.group__filtrate_bt12:
			clickTagBtn(11, group__filtrate_bt12);
			break;
		case R.id.group__filtrate_bt13:
			clickTagBtn(12, group__filtrate_bt13);
			break;
		case R.id.group__filtrate_bt14:
			clickTagBtn(13, group__filtrate_bt14);
			break;
		case R.id.group__filtrate_bt15:
			clickTagBtn(14, group__filtrate_bt15);
			break;
		case R.id.group__filtrate_bt16:
			clickTagBtn(15, group__filtrate_bt16);
			break;
		case R.id.group__filtrate_bt17:
			clickTagBtn(16, group__filtrate_bt17);
			break;
		case R.id.group__filtrate_bt18:
			clickTagBtn(17, group__filtrate_bt18);
			break;
			
		// Filtering by join state happens in the handler, so toggling only flips the icon and flag
		// and reloads page 1.
		case R.id.dislodge_join_group:
			if(!click){
				dislodge_join_iv.setBackgroundResource(R.drawable.dislodge_group_selected);
				click = true;
				refreshData(false);
			}else{
				dislodge_join_iv.setBackgroundResource(R.drawable.dislodge_group);
				click = false;
				refreshData(false);
			}
			break;
		}
	}

	/**
	 * Clears the field after dismissing, so a second call does nothing and later getAllGroup calls
	 * receive null.
	 */
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	/**
	 * Both request tags post the same message, so all-group and tag-search replies share one
	 * parsing path; other tags are ignored.
	 */
	@Override
	public void onSuccess(String result, String httpTag) {

		try {

			if (httpTag.equals("420155")) {
				mHandler.sendMessage(mHandler.obtainMessage(420155, 0,
						0, result));
			}else if(httpTag.equals("420121")){
				mHandler.sendMessage(mHandler.obtainMessage(420155, 0, 0,result));
			}
			
		} catch (Exception e) {
			// Any exception here is reported as a server error through the -1 message.
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(
					-1, R.string.response_server_error));
		}
	}

	/**
	 * Network failures go to the -1 message, which ends both list spinners and shows an error
	 * dialog.
	 */
	@Override
	public void onFailure(Exception e, String httpTag) {
		mHandler.sendMessage(mHandler.obtainMessage(-1,
				R.string.appServerErrorFail));
	}

	@Override
	public void onFinish(int result, String httpTag) {
	}

	/**
	 * Toggles one tag and edits the tag string. Example: with "A,B,C", deselecting B removes "B,"
	 * to give "A,C"; deselecting C matches no "C," and then removing "C" gives "A,B," before the
	 * separator is trimmed.
	 */
	private void clickTagBtn(int position,Button btn){
		String tagName = btn.getText().toString();
		int state = tagState[position];
		if(state==0){
			btn.setBackgroundResource(colors[position]);
			tagState[position] = 1;
			if("".equals(tag)){
				tag += tagName;
			}else{
				tag += "," + tagName;
			}
		}else{
			btn.setBackgroundResource(R.drawable.group_tag_white_bt);
			tag = tag.replace(tagName + ",", "");
			tag = tag.replace(tagName, "");
			// drop a trailing separator left after removing the last tag
			if(tag.endsWith(",")){
				tag = tag.substring(0, tag.length()-1);
			}
			tagState[position] = 0;
		}
		// The tag search asks for page 1 with mPageSize items; its reply replaces the list as page 1.
		pageNum = 1;
		// Calls seekGroupList directly, even when the last tag has just been removed and tag is
		// now empty.
		seekGroupList();
	}
	
	/**
	 * Runs reply handling on the thread that owns the handler, so list and view updates happen
	 * there; message 420155 carries the JSON reply and -1 carries an error string resource id.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				switch (msg.what) {
				case 420155:
					String result = (String) msg.obj;

					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {
						// Page 1 replaces the list; later pages are appended in the else branch.
						if (pageNum == 1) {
							list.clear();
							
							// result0 may be a JSON array of groups or a single group object;
							// either way it becomes entries in the list.
							if(json.has("result0")){
								String result0 = json.getString("result0");
								Gson g = new Gson();
									if(result0.startsWith("[")){
										// Gson returns a new list here, so list no longer refers
										// to the adapter's original list.
										list = g.fromJson(result0, new TypeToken<List<GetAllGroup>>(){}.getType());
									}else{
										gInfo = new GetAllGroup();
										gInfo = g.fromJson(result0, GetAllGroup.class);
										list.add(gInfo);
									}
							// Iterator.remove is used so joined groups can be dropped while
							// walking the list.
							if(click){
								for(Iterator<GetAllGroup> i = list.iterator();i.hasNext();) { 
									GetAllGroup group = i.next();
									  if(group.getIjoin().equals("1")){
									  i.remove();
									  madapter.notifyDataSetChanged();
									  }
								 }
							}
							}

							filtrate_list.onRefreshComplete();
						} else {
							if(json.has("result0")){
								String result0 = json.getString("result0");
								Gson g = new Gson();
									if(result0.startsWith("[")){
										list.addAll((List<GetAllGroup>) g.fromJson(result0, new TypeToken<List<GetAllGroup>>(){}.getType()));
									}else{
										gInfo = new GetAllGroup();
										gInfo = g.fromJson(result0, GetAllGroup.class);
										list.add(gInfo);
									}
							if(click){
								for(Iterator<GetAllGroup> i = list.iterator();i.hasNext();) { 
									GetAllGroup group = i.next();
									  if(group.getIjoin().equals("1")){
									  i.remove();
									  madapter.notifyDataSetChanged();
									  }
								 }
							}
							}
							filtrate_list.onLoadMoreComplete();
						}
						// Example with mPageSize 30: PageCount 45 after page 1 gives 30 > 45
						// false, so pageNum becomes 2; after page 2, 60 > 45 ends paging with
						// pageNum -1. An empty list also ends paging.
						String pageCount = json.getString("PageCount");
						mPageCount = Integer.parseInt(pageCount);
						if (list.size() > 0) {
							if (mPageSize * pageNum > mPageCount) {
								filtrate_list.setHasMore(false);
								pageNum = -1;
							} else {
								pageNum++;
								filtrate_list.setHasMore(true);
							}
						} else {
							filtrate_list.setHasMore(false);
							pageNum = -1;
						}
					} else {
						// A non-"0" Error code is mapped to a string resource and shown in a
						// dialog.
						int intRid = Utils.getErrorResId(
								getActivity(),
								json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
					// Runs after the success path and the Error path, so the adapter always
					// receives the current list object.
					madapter.setData(list);
					madapter.notifyDataSetChanged();
					stopProgressDialog();
					break;
				// Ends both the refresh and load-more indicators, because the failed request could
				// have been either.
				case -1:
					filtrate_list.onRefreshComplete();
					filtrate_list.onLoadMoreComplete();
					stopProgressDialog();
					Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
					break;

				default:
					break;
				}
			} catch (Exception e) {
				// Parsing errors, such as missing PageCount or a non-JSON reply, are only printed
				// here and are not shown to the user.
				e.printStackTrace();
			}
		}
	};

}
