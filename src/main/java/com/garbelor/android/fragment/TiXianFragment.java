/*
 * Shows a paged list of withdrawal records with pull-to-refresh and load-more, a coin total taken
 * from the user's basic info, and a form that submits an account and an amount for withdrawal.
 * onCreateView requests page 1 of the records and the basic info. Every network reply arrives
 * through onSuccess or onFailure, which only forward the raw text to mHandler under a numeric
 * code, and mHandler parses it and updates the list, the total or the form. pageNum is shared
 * state: refreshData reads and resets it, and the record handler advances it, or sets it to -1
 * when no pages remain.
 */
package com.garbelor.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garbelor.R;
import com.garbelor.adapter.TiXian_Adapter;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PageParam;
import com.garbelor.json.request.WithdrawcashParam;
import com.garbelor.json.response.JinBiRecordresult0;
import com.garbelor.json.response.UserBasicInfo;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TiXianFragment extends Fragment implements View.OnClickListener,HttpResponseCallBack {
	
	private PullRefreshAndLoadMoreListView tixian_list;// 提现记录的listview
	private Button tixian_bt;// 提现button
	private TextView tixian_sum;// 提现总计
	private EditText txian_et1;// 支付宝账号
	private EditText txian_et2;// 金额
	/**
	 * Scratch holder for each parsed record; a new object is made per record before it is added to
	 * mList, so this field only keeps the last one.
	 */
	private JinBiRecordresult0 jbParam;// 提现记录Param
	private TiXian_Adapter mAdapter;
	/**
	 * Backing list shared with mAdapter, which is built on this same instance, so it must be
	 * changed in place rather than replaced.
	 */
	private List<JinBiRecordresult0> mList;
	/**
	 * Last PageCount read from a record reply, compared with mPageSize * pageNum to decide whether
	 * another page exists.
	 */
	private int mPageCount = 0;
	/**
	 * Next page to request, starting at 1; -1 means no more pages, which makes a load-more close
	 * its footer without sending a request.
	 */
	private int pageNum = 1;
	/**
	 * Records asked for per request, sent through setPageNumber.
	 */
	private int mPageSize = 30;
	private UserBasicInfo basicInfo;
	private UserBasicInfo info;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tixian_fragment, container, false);
		initViews(view);
		// Loads page 1 of the records and, separately, the basic info that feeds the total; both
		// replies come back through onSuccess.
		refreshData(false);
		HttpMethod.getMyBasicInfo(getActivity(), this);
		return view;
	}

	private void initViews(View view) {
		tixian_list = (PullRefreshAndLoadMoreListView) view.findViewById(R.id.tixian_list);
		tixian_bt = (Button) view.findViewById(R.id.tixian_bt);
		tixian_sum = (TextView) view.findViewById(R.id.tixian_sum);
		txian_et1 = (EditText) view.findViewById(R.id.txian_et1); 
		txian_et2 = (EditText) view.findViewById(R.id.txian_et2);
		tixian_list.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				refreshData(false);

			}
		});
		tixian_list.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				refreshData(true);

			}
		});
		// Created before the adapter, which keeps a reference to this list.
		mList = new ArrayList<JinBiRecordresult0>();
		tixian_bt.setOnClickListener(this);
		mAdapter = new TiXian_Adapter(getActivity(), mList);
		tixian_list.setAdapter(mAdapter);
	}
	
	/**
	 * A refresh resets pageNum to 1 so the handler clears mList when the reply comes; a load-more
	 * keeps the current pageNum and, if it is -1, only closes the footer. Example: after page 1
	 * set pageNum to 2, a load-more requests page 2 with 30 rows.
	 */
	private void refreshData(boolean isLoadMore) {
		if (isLoadMore) {
			if (pageNum == -1) {
				tixian_list.onLoadMoreComplete();
				return;
			}
		}else{
			pageNum = 1;
		}
		PageParam pParam = new PageParam();
		pParam.setPageId(pageNum+"");
		pParam.setPageNumber(mPageSize+"");
		HttpMethod.getJinBiRecord(getActivity(),this, pParam);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tixian_bt:
			// Both fields are trimmed, so whitespace-only input counts as empty and shows the
			// prompt; the amount goes out as typed, with no numeric check here.
			String id = txian_et1.getText().toString().trim(); // 支付宝账号
			String money = txian_et2.getText().toString().trim();// 金额
			if (TextUtils.isEmpty(id)) {
				Toast.makeText(getActivity(), "请输入支付宝账号", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(money)) {
				Toast.makeText(getActivity(), "请输入金币数量", Toast.LENGTH_SHORT).show();
			} else {
				WithdrawcashParam param = new WithdrawcashParam();
				param.setPayaccount(id);
				param.setNumber(money);
				HttpMethod.Withdrawcash(getActivity(), this, param);
				
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onSuccess(String result0, String tag) {
		try {
			if(tag.equals("400157")){
				mHandler.sendMessage(mHandler.obtainMessage(400157, 0, 0, result0));
			}else if (tag.equals("400158")) {
				mHandler.sendMessage(mHandler.obtainMessage(400158, 0, 0, result0));
			}else if(tag.equals("400111")){
				mHandler.sendMessage(mHandler.obtainMessage(400111, 0, 0, result0));
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
		}
	}

	@Override
	public void onFailure(Exception e, String message) {
		// Every failure becomes code -1 with a string resource id in msg.obj, which the handler
		// casts back to Integer.
		mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));
	}
	@Override
	public void onFinish(int time, String url) {

	}
	
	/**
	 * Built with the no-argument constructor, so it is bound to the looper of the thread that
	 * creates the fragment, and all parsing and view updates run there rather than on the callback
	 * thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -1:
				// The screen may have been left before the failure came.
				if (!isAdded()) {
					break;
				}
				Toast.makeText(getActivity(), (Integer) msg.obj, Toast.LENGTH_SHORT).show();
				// pageNum 1 means a refresh was running, so the refresh header is closed; any
				// other value closes the load-more footer.
				if (pageNum == 1) {
					tixian_list.onRefreshComplete();
				} else {
					tixian_list.onLoadMoreComplete();
				}
				break;
			case 400157:
				try {
					String result4 = (String) msg.obj;
					JSONObject json4 = new JSONObject(result4);
					// get throws if Error is missing, which lands in the catch; the comparison
					// matches only the string "0", not a JSON number.
					Object Error4 = json4.get("Error");
					// On success the form is cleared and the records are reloaded from page 1 so
					// the new entry can appear; -30008 and -30007 get their own messages, and any
					// other code shows nothing.
					if ("0".equals(Error4)) {
						txian_et1.setText("");
						txian_et2.setText("");
						refreshData(false);
						Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
					} else if("-30008".equals(Error4)){  //金币不足
						Toast.makeText(getActivity(), "金币不足", Toast.LENGTH_SHORT).show();
				    }else if("-30007".equals(Error4)){
						Toast.makeText(getActivity(), "您输入的金币格式错误", Toast.LENGTH_SHORT).show();
					} 
						break;
					} catch (Exception e3) {
						e3.printStackTrace();
					}
				
				break;
			case 400158:       //提现记录
				try { 
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					Object Error = json.get("Error");
					if ("0".equals(Error)) { 
						// pageNum 1 means this reply answers a refresh, so old rows are cleared
						// before parsing; otherwise rows are appended.
						if (pageNum == 1) {
							mList.clear();
							if (json.has("result0")) {
								String result0 = json.getString("result0");
								// result0 may be an array of records or a single object; both give
								// the same four string fields, and getString throws on a missing
								// field, ending the parse of this reply with any rows added so far
								// kept in mList.
								if (result0.startsWith("[")) { // 数组
									JSONArray array = new JSONArray(result0);
									for (int i = 0; i < array.length(); i++) {
										JSONObject obj = array.getJSONObject(i);
										jbParam = new JinBiRecordresult0();
										jbParam.setOut_trade_no(obj.getString("out_trade_no"));
										jbParam.setNumber(obj.getString("number"));
										jbParam.setStatus(obj.getString("status"));
										jbParam.setInsertdate(obj.getString("insertdate"));
										mList.add(jbParam);
									}
									mAdapter.notifyDataSetChanged();
								} else {
									JSONObject obj = json.getJSONObject("result0");
									jbParam = new JinBiRecordresult0();
									jbParam.setOut_trade_no(obj.getString("out_trade_no"));
									jbParam.setNumber(obj.getString("number"));
									jbParam.setStatus(obj.getString("status"));
									jbParam.setInsertdate(obj.getString("insertdate"));
									mList.add(jbParam);
								}
								mAdapter.notifyDataSetChanged();
							}
							tixian_list.onRefreshComplete();
						} else {
							if (json.has("result0")) {
								String result0 = json.getString("result0");
								if (result0.startsWith("[")) { // 数组
									JSONArray array = new JSONArray(result0);
									for (int i = 0; i < array.length(); i++) {
										JSONObject obj = array.getJSONObject(i);
										jbParam = new JinBiRecordresult0();
										jbParam.setOut_trade_no(obj.getString("out_trade_no"));
										jbParam.setNumber(obj.getString("number"));
										jbParam.setStatus(obj.getString("status"));
										jbParam.setInsertdate(obj.getString("insertdate"));
										mList.add(jbParam);
									}
									mAdapter.notifyDataSetChanged();
								} else {
									JSONObject obj = json.getJSONObject("result0");
									jbParam = new JinBiRecordresult0();
									jbParam.setOut_trade_no(obj.getString("out_trade_no"));
									jbParam.setNumber(obj.getString("number"));
									jbParam.setStatus(obj.getString("status"));
									jbParam.setInsertdate(obj.getString("insertdate"));
									mList.add(jbParam);
								}
								mAdapter.notifyDataSetChanged();
							}
							tixian_list.onLoadMoreComplete();
						}
						// Paging check after the rows are added. Example with page size 30 and
						// PageCount 45: page 1 gives 30 <= 45, so pageNum becomes 2 and more is
						// allowed; page 2 gives 60 > 45, so pageNum becomes -1. An empty mList
						// also stops paging.
						String pageCount = json.getString("PageCount");
						mPageCount = Integer.parseInt(pageCount);
						if (mList.size() > 0) {
							if (mPageSize * pageNum <= mPageCount) {
								pageNum++;
								tixian_list.setHasMore(true);
							} else {
								tixian_list.setHasMore(false);
								pageNum = -1;
							}
						} else {
							tixian_list.setHasMore(false);
							pageNum = -1;
						}
					} else {
						// A nonzero Error code is mapped to a string resource and shown as a
						// dialog.
						int intRid = Utils.getErrorResId(getActivity(), json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
				}catch (Exception e2) {
					e2.printStackTrace();
				}
				break;
			case 400111: //提现总计
				try {
					String result2 = (String) msg.obj;
					JSONObject json2 = new JSONObject(result2);
					Object Error2 = json2.get("Error");
					if ("0".equals(Error2)) {
						// The total shows the goldcoin field of the UserBasicInfo that Gson builds
						// from result0; a reply without result0 leaves the text unchanged.
						if (json2.has("result0")) {
							String result0 = json2.getString("result0");
							Gson g = new Gson();
							basicInfo = g.fromJson(result0, UserBasicInfo.class);
							tixian_sum.setText(" 总计: "+basicInfo.getGoldcoin());
						}
					}
				} catch (Exception e3) {
					e3.printStackTrace();
				}
				break;
			}
		}

	};

}
