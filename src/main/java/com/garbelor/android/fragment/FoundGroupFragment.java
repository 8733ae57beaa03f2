/*
 * Collects a new group's name, tag, description and optional picture and sends them through
 * HttpMethod.foundGroup. Tapping the picture opens a take-or-pick menu; the chosen image's file
 * path is looked up through MediaStore and uploaded by UploadUtil. The uploaded picture's address
 * becomes imageUrl and is shown in the picture view. Network and upload callbacks only post
 * messages to mHandler, which does every UI step and drops messages once the fragment is no longer
 * added; on success the host activity finishes, on a server error a dialog shows.
 */
package com.garbelor.android.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.garbelor.R;
import com.garbelor.json.request.FoundGroupParam;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.UploadUtil;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.ImageTool;

import org.json.JSONObject;

/**
 * 创建小组: name, tag, picture and description of a new group, sent with 420152.
 */
public class FoundGroupFragment extends Fragment implements View.OnClickListener,
		HttpResponseCallBack {

	private ImageButton foundgroup_back_ib;
	private EditText group_found_et1;// 小组名称
	private EditText found_group_tag;// 标签
	private ImageView group_add_image;// 小组图片
	private EditText group_found_et2;// 小组介绍
	private Button found_group;// 创建

	/**
	 * Request codes for startActivityForResult; doPhoto uses them to tell a camera shot from a
	 * gallery pick.
	 */
	public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
	public static final int SELECT_PIC_BY_PICK_PHOTO = 2;
	private Uri photoUri;
	/**
	 * File path read from the MediaStore DATA column of photoUri; toUploadFile sends this file.
	 */
	private String picPath = null;
	/** The uploaded picture's address; empty while none is uploaded. */
	private String imageUrl = "";

	/**
	 * Message codes for mHandler, alongside 420152 for the group reply and -1 for failures.
	 */
	protected static final int TO_UPLOAD_FILE = 1;
	protected static final int UPLOAD_FILE_DONE = 8;
	private static String requestURL = "http://www.service-host.example/admin/Video/data/UploadImageApp.aspx";
	private SelectGroupPicPopwindow menuWindow;// 选择图片的弹出菜单

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.found_group_fragment, container, false);
		foundgroup_back_ib = (ImageButton) view.findViewById(R.id.foundgroup_back_ib);
		group_found_et1 = (EditText) view.findViewById(R.id.group_found_et1);
		found_group_tag = (EditText) view.findViewById(R.id.found_group_tag);
		group_add_image = (ImageView) view.findViewById(R.id.group_add_image);
		group_found_et2 = (EditText) view.findViewById(R.id.group_found_et2);
		found_group = (Button) view.findViewById(R.id.found_group);
		foundgroup_back_ib.setOnClickListener(this);
		group_add_image.setOnClickListener(this);
		found_group.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.foundgroup_back_ib:
			getActivity().finish();
			break;
		case R.id.group_add_image:
			// A new menu is built on each tap, and itemsOnClick dismisses it.
			menuWindow = new SelectGroupPicPopwindow(getActivity(), itemsOnClick);
			// The anchor only supplies a window; the menu sits at the bottom centre.
			View anchor = getActivity().findViewById(R.id.found_group);
			menuWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.found_group:
			String name = group_found_et1.getText().toString().trim();
			String description = group_found_et2.getText().toString().trim();
			// Name and description must be non-empty after trimming; the tag may be empty, and
			// imageUrl stays "" when no picture was uploaded.
			if (TextUtils.isEmpty(name)) {
				Toast.makeText(getActivity(), "小组名称不能为空", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(description)) {
				Toast.makeText(getActivity(), "小组介绍不能为空", Toast.LENGTH_SHORT).show();
			} else {
				FoundGroupParam param = new FoundGroupParam();
				param.setName(name);
				param.setTag(found_group_tag.getText().toString().trim());
				param.setImgurl(imageUrl);
				param.setDescription(description);
				HttpMethod.foundGroup(getActivity(), this, param);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onSuccess(String result, String httpTag) {
		// Replies with any other tag are ignored.
		if (httpTag.equals("420152")) {
			mHandler.sendMessage(mHandler.obtainMessage(420152, 0, 0, result));
		}
	}

	@Override
	public void onFailure(Exception e, String httpTag) {
		// Every failure, whatever its tag, becomes message -1 with the error text's resource id in
		// arg1.
		mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail, 0));
	}

	@Override
	public void onFinish(int result, String httpTag) {
	}

	/**
	 * Callbacks may come off the UI thread; this Handler runs their work on the thread that built
	 * the fragment.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The screen may have been left before the reply came.
			if (!isAdded()) {
				return;
			}
			try {
				switch (msg.what) {
				case 420152:
					JSONObject json = new JSONObject((String) msg.obj);
					// Error "0" means the group was made; any other code is turned into a message
					// by Utils.getErrorResId.
					if ("0".equals(json.get("Error"))) {
						Toast.makeText(getActivity(), "创建成功", Toast.LENGTH_SHORT).show();
						getActivity().finish();
					} else {
						int intRid = Utils.getErrorResId(getActivity(), json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
					break;
				case -1:
					Utils.showErrorDialog(getActivity(), msg.arg1);
					break;
				case TO_UPLOAD_FILE:
					toUploadFile();
					break;
				case UPLOAD_FILE_DONE:
					// On success the reply is the picture's address.
					if (msg.arg1 == 200) {
						imageUrl = (String) msg.obj;
						ImageTool.setDownloadImage(getActivity(), imageUrl, group_add_image);
					} else {
						Toast.makeText(getActivity(), "上传失败", Toast.LENGTH_SHORT).show();
					}
					break;
				}
			} catch (Exception e) {
				// Bad JSON or a missing field is only logged; the screen stays as it was.
				e.printStackTrace();
			}
		}
	};

	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_take_photo:
				takePhoto();
				menuWindow.dismiss();
				break;
			case R.id.btn_pick_photo:
				pickPhoto();
				menuWindow.dismiss();
				break;
			default:
				break;
			}
		}
	};

	/** 拍照 */
	private void takePhoto() {
		// The camera writes into a MediaStore row, so this needs external storage mounted.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// An empty MediaStore row gives the camera a place to write to.
			photoUri = getActivity().getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
		} else {
			Toast.makeText(getActivity(), "内存卡不存在", Toast.LENGTH_LONG).show();
		}
	}

	/** 从相册选择 */
	private void pickPhoto() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled camera or gallery screen leaves everything unchanged.
		if (resultCode == Activity.RESULT_OK) {
			doPhoto(requestCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** Finds the chosen picture's file and uploads it. */
	private void doPhoto(int requestCode, Intent data) {
		if (requestCode == SELECT_PIC_BY_PICK_PHOTO) {
			// Only a gallery pick returns its image in data; a camera shot uses the photoUri that
			// takePhoto made.
			photoUri = data == null ? null : data.getData();
			if (photoUri == null) {
				Toast.makeText(getActivity(), "选择图片文件出错", Toast.LENGTH_LONG).show();
				return;
			}
		}
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = getActivity().getContentResolver().query(photoUri, projection, null,
				null, null);
		// A null cursor ends here with no message and no upload.
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				picPath = cursor.getString(cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			cursor.close();
			if (picPath != null) {
				// The upload is started through mHandler, not called here directly.
				mHandler.sendEmptyMessage(TO_UPLOAD_FILE);
			} else {
				Toast.makeText(getActivity(), "上传的文件路径出错", Toast.LENGTH_LONG).show();
			}
		}
	}

	/** 上传图片 */
	private void toUploadFile() {
		// UploadUtil is shared, so the listener set here replaces any earlier one.
		UploadUtil uploadUtil = UploadUtil.getInstance();
		uploadUtil.setOnUploadProcessListener(new UploadUtil.OnUploadProcessListener() {
			@Override
			public void onUploadProcess(int uploadSize) {
			}

			@Override
			public void onUploadDone(int responseCode, String message) {
				// Passes the response code, 200 on success, and the reply text to mHandler for the
				// UI thread.
				mHandler.sendMessage(mHandler.obtainMessage(UPLOAD_FILE_DONE, responseCode, 0,
						message));
			}

			@Override
			public void initUpload(int fileSize) {
			}
		});
		// Without a network only a toast shows and imageUrl keeps its last value.
		if (Utils.isNetworkAvailable(getActivity())) {
			uploadUtil.uploadFile(picPath, requestURL, 450, 450);
		} else {
			Utils.showToast(getActivity(), "当前网络不可用");
		}
	}
}
