/*
 * Shows one group's detail screen. On creation it reads the group id from the hosting activity's
 * intent, binds the views, and sends two requests: one for the group's info and one for the first
 * page of up to six members. HttpResponseCallBack.onSuccess passes each raw reply, keyed by its
 * tag, to mHandler, where the JSON is parsed and the views are updated. The parsed group info is
 * kept in mParam. Its ijoin flag decides whether a button click sends a join request or a quit
 * request, and successful join or quit replies flip the button and the flag. Member avatars fill
 * up to six hidden image slots in the order they are listed.
 */
package com.garbelor.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garbelor.R;
import com.garbelor.json.request.GetGoupInfoParam;
import com.garbelor.json.request.GetGroupPostParam;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.JoinGroup;
import com.garbelor.json.response.GroupBasicInfoResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Shared;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.ImageTool;
import com.garbelor.widget.GlobalProgressDialog;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupDetailsFragment extends Fragment implements
		android.view.View.OnClickListener, HttpResponseCallBack {
	private ImageView topic_back;
	private ImageView group_details_head;
	private ImageView group_details_user_head;
	private TextView group_details_name;
	private TextView group_details_tag;
	private TextView group_details_subcount;
	private TextView group_details_articlecount;
	private TextView group_details_description;
	private TextView group_details_bt;
	private TextView group_details_zuzhang_name;// 小组长名
	private ImageView group_user_head1;// 组员头像
	private ImageView group_user_head2;
	private ImageView group_user_head3;
	private ImageView group_user_head4;
	private ImageView group_user_head5;
	private ImageView group_user_head6;
	/**
	 * Group id taken from the activity intent extra "gid". It is sent unchanged in the info,
	 * member, join and quit requests, and it stays null if the extra is absent.
	 */
	private String gid;
	/**
	 * Group info parsed from the 420158 reply. Until that reply arrives it is null, so a button
	 * click by a logged-in user sends nothing. The join and quit handlers later overwrite its
	 * ijoin value.
	 */
	private GroupBasicInfoResult0 mParam;
	/**
	 * Created in initViews and passed only to the group-info request. stopProgressDialog sets it
	 * back to null.
	 */
	private GlobalProgressDialog progressDialog = null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.group_details_fragment,
				container, false);
		// Read before initDate, because both requests sent there carry this id.
		gid = getActivity().getIntent().getStringExtra("gid");
		// initViews must run before initDate, because it creates the progressDialog that the
		// group-info request receives.
		initViews(view);
		initDate();
		return view;
	}

	private void initViews(View view) {
		progressDialog = GlobalProgressDialog.createDialog(getActivity());
		topic_back = (ImageView) view.findViewById(R.id.topic_back);
		group_details_head = (ImageView) view
				.findViewById(R.id.group_details_head);
		group_details_user_head = (ImageView) view
				.findViewById(R.id.group_details_user_head);// 小组长头像
		group_details_name = (TextView) view
				.findViewById(R.id.group_details_name);
		group_details_tag = (TextView) view
				.findViewById(R.id.group_details_tag);
		group_details_subcount = (TextView) view
				.findViewById(R.id.group_details_subcount);
		group_details_articlecount = (TextView) view
				.findViewById(R.id.group_details_articlecount);
		group_details_description = (TextView) view
				.findViewById(R.id.group_details_description);
		group_details_bt = (TextView) view
				.findViewById(R.id.group_details_bt);
		group_details_zuzhang_name = (TextView) view
				.findViewById(R.id.group_details_zuzhang_name);
		group_user_head1 = (ImageView) view.findViewById(R.id.group_user_head1);
		group_user_head2 = (ImageView) view.findViewById(R.id.group_user_head2);
		group_user_head3 = (ImageView) view.findViewById(R.id.group_user_head3);
		group_user_head4 = (ImageView) view.findViewById(R.id.group_user_head4);
		group_user_head5 = (ImageView) view.findViewById(R.id.group_user_head5);
		group_user_head6 = (ImageView) view.findViewById(R.id.group_user_head6);
		// All six avatar slots start hidden. The member reply makes visible only one slot per
		// avatar returned, so a group with two members shows two slots.
		group_user_head1.setVisibility(View.GONE);
		group_user_head2.setVisibility(View.GONE);
		group_user_head3.setVisibility(View.GONE);
		group_user_head4.setVisibility(View.GONE);
		group_user_head5.setVisibility(View.GONE);
		group_user_head6.setVisibility(View.GONE);
		topic_back.setOnClickListener(this);
		group_details_bt.setOnClickListener(this);
	}

	private void initDate() {
		GetGoupInfoParam ggParam = new GetGoupInfoParam();
		ggParam.setGid(gid);
		HttpMethod.getGroupInfo(getActivity(), this, ggParam, progressDialog);
		
		// This local mParam is a member-list request, not the GroupBasicInfoResult0 field of the
		// same name. Page "1" with size "6" matches the six avatar slots.
		GetGroupPostParam mParam = new GetGroupPostParam();
		mParam.setGid(gid);
		mParam.setPageId("1");
		mParam.setPageNumber("6");
		HttpMethod.getGroupMemberList(getActivity(), this, mParam);
	}

	@Override
	public void onClick(View v) {
		// The client id is read on every click. An empty string is treated as not logged in.
		Shared share = Shared.getInstance(getActivity());
		String clientid = share.getString("client_id", "");
		switch (v.getId()) {
		case R.id.topic_back:
			getActivity().finish();
			break;
		case R.id.group_details_bt:
			if ("".equals(clientid)) {
				Utils.showgoLoginDialog(getActivity(), "您还未登录", "现在登录吗");
			} else {
				// ijoin is trimmed, then "0" sends joinGroup and any other non-null value sends
				// quitGroup. For example, " 1 " trims to "1" and quits. If mParam or ijoin is
				// null, nothing is sent.
				String ijoin = mParam == null ? null : mParam.getIjoin();
				if (ijoin != null) {
					ijoin = ijoin.trim();
					if ("0".equals(ijoin)) {
						if (gid != null) {
							JoinGroup jParam = new JoinGroup();
							jParam.setGid(gid);
							HttpMethod.joinGroup(getActivity(), this, jParam);
						}
					} else {
						JoinGroup jParam = new JoinGroup();
						jParam.setGid(gid);
						HttpMethod.quitGroup(getActivity(), this, jParam);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Setting the field to null makes later calls do nothing, so the dialog is dismissed at most
	 * once.
	 */
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onSuccess(String result, String httpTag) {
		try {
			// Each known tag is forwarded with the tag as the message's what and the raw reply as
			// obj. Replies with any other tag are dropped.
			if (httpTag.equals("420158")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						420158, 0, 0, result));
			} else if(httpTag.equals("420153")){
				mHandler.sendMessage(mHandler.obtainMessage(
						420153, 0, 0, result));
			} else if(httpTag.equals("420154")){
				mHandler.sendMessage(mHandler.obtainMessage(
						420154, 0, 0, result));
			}else if(httpTag.equals("420159")){
				mHandler.sendMessage(mHandler.obtainMessage(
						420159, 0, 0, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1,
					Integer.valueOf(R.string.response_server_error)));
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(Exception e, String httpTag) {
		mHandler.sendMessage(mHandler.obtainMessage(-1,
				Integer.valueOf(R.string.appServerErrorFail)));
	}

	@Override
	public void onFinish(int result, String httpTag) {

	}
	
	

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 420158:// 小组信息
				String result;
				JSONObject json;
				try {
					result = (String) msg.obj;
					json = new JSONObject(result);
					// Success requires Error to be the string "0". A numeric 0 would fail equals
					// and take the error branch.
					if ("0".equals(json.get("Error"))) {
						String result0;
						Gson g = new Gson();
						// If result0 is absent, the views keep their layout defaults, mParam keeps
						// its earlier value, and only the dialog is stopped.
						if (json.has("result0")) {
							result0 = json.getString("result0");
							mParam = new GroupBasicInfoResult0();
							mParam = g.fromJson(result0,
									GroupBasicInfoResult0.class);
								if (mParam.getImgurl() != null) {
								ImageTool.setCircleDownloadImage(
										getActivity(), mParam.getImgurl(),
										group_details_head);
							}
								group_details_name
									.setText(mParam.getName());
							group_details_tag.setText(mParam.getTag());
							if (mParam.getHeadimgurl() != null) {
								ImageTool.setCircleDownloadImage(
										getActivity(),
										mParam.getHeadimgurl(),
										group_details_user_head);
							}
							group_details_zuzhang_name.setText("小组长  :"
									+ mParam.getNickname());
							group_details_subcount.setText("小组成员  :  "
									+ mParam.getSubcount());
							group_details_articlecount
									.setText("小组文章  :  "
											+ mParam.getArticlecount());
							// The literal text "null" from the server is shown as an empty
							// description.
							String description = mParam.getDescription();
							if ("null".equals(description)) {
								description = "";
							}
							group_details_description.setText(description);
							// "1" gives the joined background and label, and any other non-null
							// value gives the join look. A null ijoin leaves the button as the
							// layout set it.
							String ijoin = mParam.getIjoin();
							if (ijoin != null) {
								ijoin = ijoin.trim();
								if ("1".equals(ijoin)) {
									group_details_bt
											.setBackgroundResource(R.drawable.group_quxiao_bt);
									group_details_bt.setText("已加入");
								} else {
									group_details_bt
											.setBackgroundResource(R.drawable.group_jiaru_bt);
									group_details_bt.setText("+ 加入");
								}
							}
						}
						// Runs after every success reply, whether or not result0 was present.
						stopProgressDialog();
					} else {
						// Utils maps the server error code to a string resource id, which is then
						// shown in a dialog.
						int intRid = Utils.getErrorResId(getActivity(),
								json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
				case 420153:// 加入小组
					String result1;
					JSONObject json1;
					try {
						result1 = (String) msg.obj;
						json1 = new JSONObject(result1);
						if ("0".equals(json1.get("Error"))) {
							group_details_bt.setBackgroundResource(R.drawable.group_quxiao_bt);
							group_details_bt.setText("已加入");
							Toast.makeText(getActivity(), "加入成功",
									Toast.LENGTH_SHORT).show();
							// Setting ijoin to "1" makes the next button click send quitGroup
							// instead of joinGroup.
							mParam.setIjoin("1");
						} else {
							int intRid = Utils.getErrorResId(getActivity(),
									json1.getString("Error"));
							Utils.showErrorDialog(getActivity(), intRid);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 420154:// 退出小组
					String result2;
					JSONObject json2;
					try {
						result2 = (String) msg.obj;
						json2 = new JSONObject(result2);
						if ("0".equals(json2.get("Error"))) {
							group_details_bt.setBackgroundResource(R.drawable.group_jiaru_bt);
							group_details_bt.setText("+ 加入");
							Toast.makeText(getActivity(), "退出小组",
									Toast.LENGTH_SHORT).show();
							// Setting ijoin to "0" makes the next button click send joinGroup
							// again.
							mParam.setIjoin("0");
						} else {
							int intRid = Utils.getErrorResId(getActivity(),
									json2.getString("Error"));
							Utils.showErrorDialog(getActivity(), intRid);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
					case 420159:// 组员
						String result3;
						JSONObject json3;
						try {
							result3 = (String) msg.obj;
							json3 = new JSONObject(result3);
							if ("0".equals(json3.get("Error"))) {
								// result0 may be a JSON array of members or a single member
								// object. A leading "[" selects the array branch.
								if (json3.has("result0")) {
									String result0 = json3.getString("result0");
									if (result0.startsWith("[")) {
										JSONArray array = new JSONArray(result0);
										// Index i fills slot i+1, and entries past index 5 are
										// ignored. For example, an array of three members shows
										// slots 1 to 3 and leaves 4 to 6 hidden. getString throws
										// if an entry has no headimgurl, which ends the loop in
										// the catch below and keeps the slots already filled.
										for (int i = 0; i < array.length(); i++) {
											String headimgurl = array.getJSONObject(i).getString("headimgurl");
											if(headimgurl != null){
												if(i == 0){
													ImageTool.setCircleDownloadImage(getActivity(), headimgurl,
															group_user_head1);
													group_user_head1.setVisibility(View.VISIBLE);
												}
												if(i == 1){
													ImageTool.setCircleDownloadImage(getActivity(), headimgurl,
															group_user_head2);
													group_user_head2.setVisibility(View.VISIBLE);
												}
												if(i == 2){
													ImageTool.setCircleDownloadImage(getActivity(), headimgurl,
															group_user_head3);
													group_user_head3.setVisibility(View.VISIBLE);
												}
												if(i == 3){
													ImageTool.setCircleDownloadImage(getActivity(), headimgurl,
															group_user_head4);
													group_user_head4.setVisibility(View.VISIBLE);
												}
												if(i == 4){
													ImageTool.setCircleDownloadImage(getActivity(), headimgurl,
															group_user_head5);
													group_user_head5.setVisibility(View.VISIBLE);
												}
												if(i == 5){
													ImageTool.setCircleDownloadImage(getActivity(), headimgurl,
															group_user_head6);
													group_user_head6.setVisibility(View.VISIBLE);
												}
											}
										}
							}else {
								// A single member object fills only the first slot.
								String headimgurl = json3.getJSONObject("result0").getString("headimgurl");
								if(headimgurl != null){
									ImageTool.setCircleDownloadImage(getActivity(), headimgurl,
											group_user_head1);
									group_user_head1.setVisibility(View.VISIBLE);
								}
							}
						}
						
					}
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
		}
	};
}
