package com.garbelor.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbelor.R;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.response.GetInvestmentResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 视频投资: loads the current round (410130) and shows InvestVideoActiveFragment while it runs,
 * else InvestVideoResultFragment with the last round's results.
 */
public class InvestVideoFragment extends Fragment implements HttpResponseCallBack {

	private FragmentManager mFM = null;
	private List<GetInvestmentResult0> mInvests = new ArrayList<GetInvestmentResult0>();

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The screen may have been left before the reply came.
			if (msg.what != 410130 || !isAdded()) {
				return;
			}
			try {
				JSONObject json = new JSONObject((String) msg.obj);
				if ("0".equals(json.get("Error"))) {
					if (json.has("result0")) {
						String result0 = json.getString("result0");
						Gson g = new Gson();
						// result0 may be an array or a single object.
						if (result0.startsWith("[")) {
							mInvests = g.fromJson(result0,
									new TypeToken<List<GetInvestmentResult0>>() {
									}.getType());
						} else {
							mInvests.add(g.fromJson(result0, GetInvestmentResult0.class));
						}
					}
					// The round has ended when its end time has passed; a missing or unreadable
					// end time counts as ended, as in VideoPKFragment.
					if (mInvests != null && !mInvests.isEmpty()
							&& new Date().getTime() < dateRotime(mInvests.get(0).getEnddate())) {
						changFragment(new InvestVideoActiveFragment(mInvests));
					} else {
						changFragment(new InvestVideoResultFragment());
					}
				} else {
					int intRid = Utils.getErrorResId(getActivity(), json.getString("Error"));
					Utils.showErrorDialog(getActivity(), intRid);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.invest_video_fragment, container, false);
		HttpMethod.getInvestment(getActivity(), this);
		return view;
	}

	@Override
	public void onSuccess(String result, String httpTag) {
		if (httpTag.equals("410130")) {
			mHandler.sendMessage(mHandler.obtainMessage(410130, 0, 0, result));
		}
	}

	@Override
	public void onFailure(Exception e, String httpTag) {
	}

	@Override
	public void onFinish(int result, String httpTag) {
	}

	/** The child goes into content_container, which is this fragment's own view. */
	private void changFragment(Fragment f) {
		if (mFM == null) {
			mFM = getActivity().getSupportFragmentManager();
		}
		FragmentTransaction ft = mFM.beginTransaction();
		ft.replace(R.id.content_container, f);
		ft.commit();
	}

	/** "yyyy-MM-dd HH:mm:ss" to milliseconds; 0 when it can't be read. */
	private long dateRotime(String time) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
		} catch (Exception e) {
			return 0;
		}
	}
}
