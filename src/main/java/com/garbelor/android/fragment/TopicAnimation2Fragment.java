/*
 * Shows one topic as a list whose header holds a top image, a title, a rich-text body and a
 * tappable image, with hot comments as the rows below. onCreateView resolves the topic id, builds
 * the views and then sends two HTTP requests with this fragment as the callback. onSuccess and
 * onFailure only post messages to mHandler, keyed by the request tag, and its handleMessage parses
 * the JSON and fills the header or the list. The basic-info response also stores mParam, which
 * onClick needs before it will open the next screen.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbelor.R;
import com.garbelor.widget.RichTextView;
import com.garbelor.adapter.TopicAnim2Adapter;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.TopicIDParam;
import com.garbelor.json.response.HotCommentListResult0;
import com.garbelor.json.response.TopicBasicInfoRsult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.ImageTool;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TopicAnimation2Fragment extends Fragment implements HttpResponseCallBack, View.OnClickListener {

	private ImageView topic_anim2_bicycle;// 自行车
	private ImageView topic_anim2_image;// 顶部图片
	private TextView topic_title2;// 标题
	private RichTextView topic_content2;// 动效内容
	private ListView mListView;// 列表
	private TopicAnim2Adapter mAdapter;// 列表适配器

	/**
	 * Backing rows for mAdapter; an array response replaces it with a new list, a single-object
	 * response appends to it.
	 */
	private List<HotCommentListResult0> mList;
	/**
	 * Stays null until the basic-info response parses, so taps on the header image do nothing
	 * before then.
	 */
	private TopicBasicInfoRsult0 mParam;
	private LayoutInflater inflater;

	/**
	 * Null when the no-argument constructor was used, which makes onCreateView read it from the
	 * intent.
	 */
	private String topicid="";
	
	public TopicAnimation2Fragment(String topicid) {
		super();
		this.topicid = topicid;
	}

	/** For FragmentHelper: the topic id then comes in the hosting intent's "topicid" extra. */
	public TopicAnimation2Fragment() {
		this(null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.topic_animation_fragment2, null);
		// Must be resolved here, before initData copies it into the request parameter.
		if (topicid == null) {
			topicid = getActivity().getIntent().getStringExtra("topicid");
		}
		// Views and adapter are built first so that the handler has targets when responses arrive.
		initViews(view);
		initData();
		return view;
	}

	private void initData() {
		TopicIDParam tParam = new TopicIDParam();
		tParam.setTopicid(topicid);
		HttpMethod.GetTopicBasicInfo(getActivity(), this, tParam);// 话题基本信息
		HttpMethod.getTopicHotCommentList(getActivity(), this, tParam);// 热点评论

	}

	private void initViews(View view) {
		mList = new ArrayList<HotCommentListResult0>();
		mListView = (ListView) view.findViewById(R.id.tipic_anim2_list);

		// Uses the inflater saved in onCreateView, so initViews must not run before that
		// assignment.
		View headView = inflater.inflate(R.layout.topic_anim2_list_head, null);
		topic_content2 = (RichTextView) headView.findViewById(R.id.topic_content2);
		topic_anim2_image = (ImageView) headView.findViewById(R.id.topic_anim2_image);
		topic_title2 = (TextView) headView.findViewById(R.id.topic_title2);
		topic_anim2_bicycle = (ImageView) headView.findViewById(R.id.topic_anim2_bicycle);
		// The header goes in before setAdapter, which older ListView versions require.
		mListView.addHeaderView(headView);// 添加头文件
		mListView.setScrollBarStyle(R.color.transparent);
		mListView.setScrollbarFadingEnabled(true);		
		topic_anim2_bicycle.setOnClickListener(this);
		mAdapter = new TopicAnim2Adapter(getActivity(), mList);
		
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topic_anim2_bicycle:
			// 点击自行车的跳转
			if(mParam!=null){
				// Opens BaseActivity hosting TopicAnimationFragment4, passing the parsed topic
				// info as the serializable extra "mParam".
				Intent intent = FragmentHelper.getFragmentIntent(getActivity(), "TopicAnimationFragment4", TopicAnimationFragment4.class.getName(), null, 0, 0, BaseActivity.class);
				Bundle bundle=new Bundle();
				bundle.putSerializable("mParam", mParam);
				intent.putExtras(bundle);
				getActivity().startActivity(intent);
			}
				
			break;
		}
	}

	/**
	 * 创建Handler处理消息，更新界面
	 * */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -1:
				// For this code, obj holds a string resource id chosen in onSuccess or onFailure.
				Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
				break;
			case 420162: 
				// 根据返回的数据填充相关控件
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					// Only a string "0" in Error with a result0 field goes on; anything else is
					// dropped without feedback.
					if ("0".equals(json.get("Error")) && json.has("result0")) {
						Gson gson = new Gson();
						String result0 = json.getString("result0");
						mParam = gson.fromJson(result0, TopicBasicInfoRsult0.class);
						// The body arrives URL-encoded, e.g. "a%20b+c" decodes to "a b c" before
						// it is rendered as rich text.
						String toStr = URLDecoder.decode(mParam.getBody(), "UTF-8");// 对文字进行解码
						//转换富文本
						topic_content2.setRichText(toStr);
						// Without a thumbnail URL, the image view keeps whatever the layout gives
						// it.
						if (mParam.getBigthumbnail() != null) {
							ImageTool.setDownloadImage(getActivity(),mParam.getBigthumbnail(), topic_anim2_image);
						}
						topic_title2.setText(mParam.getTitle());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 420173: 
				// 根据返回的数据填充相关控件
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error")) && json.has("result0")) {
						Gson gson = new Gson();
						String result0 = json.getString("result0");
						// A leading "[" marks a JSON array of comments, otherwise result0 is read
						// as one comment object.
						if(result0.startsWith("[")){
							mList =gson.fromJson(result0, new TypeToken<List<HotCommentListResult0>>(){}.getType());
						}else{
							HotCommentListResult0 mCurrentResult0=new HotCommentListResult0();
							mCurrentResult0 = gson.fromJson(result0, HotCommentListResult0.class);
							mList.add(mCurrentResult0);
						}
						// The adapter is handed mList again because the array branch made it a new
						// list object.
						mAdapter.setData(mList);
						mAdapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};

	@Override
	public void onSuccess(String result, String httpTag) {
		try {
			// Tags are matched as strings equal to the message codes, and any other tag is
			// ignored.
			if (httpTag.equals("420162")) {
				mHandler.sendMessage(mHandler.obtainMessage(420162, 0, 0, result));
			} else if (httpTag.equals("420173")) {
				mHandler.sendMessage(mHandler.obtainMessage(420173, 0, 0, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A failure while posting shows the response_server_error text through the -1 case.
			mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
		}
	}

	@Override
	public void onFailure(Exception e, String httpTag) {
		// Every failure, whichever request it came from, shows the same appServerErrorFail
		// message.
		mHandler.sendMessage(mHandler.obtainMessage(-1,
				R.string.appServerErrorFail));
	}

	/**
	 * Nothing is done when a request finishes, so updates rely only on onSuccess and onFailure.
	 */
	@Override
	public void onFinish(int result, String httpTag) {
		
	}

}
