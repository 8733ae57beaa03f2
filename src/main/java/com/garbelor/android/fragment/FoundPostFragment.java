/*
 * Lets the user write a post with a title, content, one of two tags and an optional picture, sends
 * it to the server, and closes the host activity when the reply reports success. The tag buttons
 * set two exclusive flags, and the post button checks them before it builds a FoundPostParam and
 * hands it to HttpMethod.FoundPost with this fragment as the callback. A picture comes from the
 * camera or the gallery through onActivityResult and doPhoto, which resolve a file path into the
 * static picPath and post TO_UPLOAD_FILE to mHandler. The upload result comes back through the
 * same handler and becomes imageUrl, which the next post sends. Network callbacks are also turned
 * into handler messages, so toasts and view updates run on the thread that created the fragment.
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
import com.garbelor.json.request.FoundPostParam;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.UploadUtil;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.ImageTool;

import org.json.JSONObject;

/**
 * 发现模块的发帖界面
 */
public class FoundPostFragment extends Fragment implements View.OnClickListener,
		HttpResponseCallBack {
	private ImageButton found_post_ib;
	private ImageView found_post_image_iv;
	private EditText found_post_title_et;
	private EditText found_post_content_et;
	private Button found_post_bt;
	private Button found_post_tag_bt1;
	private Button found_post_tag_bt2;
	/**
	 * Value of the host activity's intent extra "gid", read in onCreateView and copied unchanged
	 * into every post; it is null when the extra is absent.
	 */
	private String gid;

	/**
	 * Which tag is selected. The tag clicks keep at most one of these true, and both stay false
	 * until the first tag click, which blocks posting.
	 */
	private boolean isbt1;
	private boolean isbt2;

	/**
	 * Request codes for startActivityForResult. doPhoto handles SELECT_PIC_BY_PICK_PHOTO on its
	 * own path and treats any other code as a camera result.
	 */
	public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
	public static final int SELECT_PIC_BY_PICK_PHOTO = 2;
	public static final int TO_SELECT_PHOTO = 3;
	public static final String KEY_PHOTO_PATH = "photo_path";
	private Uri photoUri;
	/**
	 * Local file path of the last chosen image, set by doPhoto and read by toUploadFile. It is
	 * static, so every instance of this fragment shares it.
	 */
	public static String picPath = null;
	/**
	 * URL from the upload reply, stored by the UPLOAD_FILE_DONE message and sent as the post's
	 * image. It stays the empty string until an upload finishes, so a post without a picture sends
	 * "".
	 */
	private String imageUrl = "";

	/**
	 * Handler message codes. These are a separate number space from the request codes above, so
	 * TO_UPLOAD_FILE sharing the value 1 with SELECT_PIC_BY_TACK_PHOTO does not clash.
	 */
	protected static final int TO_UPLOAD_FILE = 1;
	private static final int UPLOAD_INIT_PROCESS = 4;
	private static final int UPLOAD_IN_PROCESS = 5;
	/** 上传服务器响应回来 **/
	protected static final int UPLOAD_FILE_DONE = 8; // 上传服务器的响应码
	private static String requestURL = "http://www.service-host.example/admin/Video/data/UploadImageApp.aspx";
	private SelectGroupPicPopwindow menuWindow;// 选择图片的弹出菜单

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.found_post_fragment, container,
				false);
		gid = getActivity().getIntent().getStringExtra("gid");
		initViews(view);

		return view;

	}

	private void initViews(View view) {
		found_post_ib = (ImageButton) view.findViewById(R.id.found_post_ib);
		found_post_image_iv = (ImageView) view
				.findViewById(R.id.found_post_image_iv);
		found_post_bt = (Button) view.findViewById(R.id.found_post_bt);
		found_post_title_et = (EditText) view
				.findViewById(R.id.found_post_title_et);
		found_post_content_et = (EditText) view
				.findViewById(R.id.found_post_content_et);
		found_post_tag_bt1 = (Button) view.findViewById(R.id.found_post_tag_bt1);
		found_post_tag_bt2 = (Button) view.findViewById(R.id.found_post_tag_bt2);

		found_post_ib.setOnClickListener(this);
		found_post_image_iv.setOnClickListener(this);
		found_post_bt.setOnClickListener(this);
		found_post_tag_bt1.setOnClickListener(this);
		found_post_tag_bt2.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按钮
		case R.id.found_post_ib:
			getActivity().finish();
			break;
		case R.id.found_post_tag_bt1:// 选中第一个标签
			isbt1 = true;
			isbt2 = false;
			found_post_tag_bt1.setBackgroundResource(R.drawable.group_tag_violet_bt);
			found_post_tag_bt2.setBackgroundResource(R.drawable.group_tag_white_bt);
			break;
		case R.id.found_post_tag_bt2:// 选中第二个标签
			isbt2 = true;
			isbt1 = false;
			found_post_tag_bt2.setBackgroundResource(R.drawable.group_tag_pink_bt);
			found_post_tag_bt1.setBackgroundResource(R.drawable.group_tag_white_bt);
			break;
		// 显示上传图片的菜单
		case R.id.found_post_image_iv:
			menuWindow = new SelectGroupPicPopwindow(getActivity(), itemsOnClick);
			// The popup shows at the bottom centre of the window. The post button, found through
			// the activity, serves only as the view whose window the popup attaches to.
			menuWindow.showAtLocation((View) getActivity().findViewById(R.id.found_post_bt), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.found_post_bt:
			String title = found_post_title_et.getText().toString().trim();
			String content = found_post_content_et.getText().toString().trim();
			// Checks run in the order title, content, tag, so only the first problem is reported.
			// Both texts are trimmed, so input made only of whitespace counts as empty.
			if (TextUtils.isEmpty(title)) {
				Toast.makeText(getActivity(), "标题不能为空", Toast.LENGTH_SHORT)
						.show();
			} else if (TextUtils.isEmpty(content)) {
				Toast.makeText(getActivity(), "内容不能为空", Toast.LENGTH_SHORT)
						.show();
			} else if (isbt1 || isbt2) {
				// Both tag branches build the same request and differ only in which button's text
				// becomes the tag. vid is sent empty in each of the four request builds.
				if(isbt1){
					if(imageUrl==null){
						String tag = found_post_tag_bt1.getText().toString().trim();
						FoundPostParam fParam = new FoundPostParam();
						fParam.setTitle(title);
						fParam.setDescription(content);
						fParam.setGid(gid);
						fParam.setImgurl("");
						fParam.setVid("");
						fParam.setTag(tag);
						// The callback is this fragment, so the reply reaches onSuccess or
						// onFailure below.
						HttpMethod.FoundPost(getActivity(), this, fParam);
					}else{
						String tag =found_post_tag_bt1.getText().toString().trim();
						FoundPostParam fParam = new FoundPostParam();
						fParam.setTitle(title);
						fParam.setDescription(content);
						fParam.setGid(gid);
						fParam.setImgurl(imageUrl);
						fParam.setVid("");
						fParam.setTag(tag);
						HttpMethod.FoundPost(getActivity(), this, fParam);
					}
				}else if(isbt2){
					if(imageUrl==null){
						String tag = found_post_tag_bt2.getText().toString().trim();
						FoundPostParam fParam = new FoundPostParam();
						fParam.setTitle(title);
						fParam.setDescription(content);
						fParam.setGid(gid);
						fParam.setImgurl("");
						fParam.setVid("");
						fParam.setTag(tag);
						HttpMethod.FoundPost(getActivity(), this, fParam);
					}else{
						String tag =found_post_tag_bt2.getText().toString().trim();
						FoundPostParam fParam = new FoundPostParam();
						fParam.setTitle(title);
						fParam.setDescription(content);
						fParam.setGid(gid);
						fParam.setImgurl(imageUrl);
						fParam.setVid("");
						fParam.setTag(tag);
						HttpMethod.FoundPost(getActivity(), this, fParam);
					}
				}
			} else {
				Toast.makeText(getActivity(), "需要选择其中一个标签", Toast.LENGTH_SHORT)
				.show();
				}
			break;
		default:
			break;
		}
	}

	// 从网络中请求到的结果
	HttpResponseCallBack callBack = new HttpResponseCallBack() {
		@Override
		public void onSuccess(String result, String httpTag) {
		}

		@Override
		public void onFailure(Exception e, String httpTag) {
		}

		@Override
		public void onFinish(int result, String httpTag) {
		}
	};

	@Override
	public void onSuccess(String result, String httpTag) {
		System.out.println(result);
		try {
			// Replies are forwarded by tag, with the tag number reused as the message code, so
			// their handling runs on the handler's thread. Other tags are ignored.
			if (httpTag.equals("420108")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						420108, 0, 0, result));
			} else if (httpTag.equals("400114")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						400114, 0, 0, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1,
					R.string.response_server_error));
		}
	}

	@Override
	public void onFailure(Exception e, String httpTag) {
		// Any transport failure shows the generic failure string. The message carries the string
		// resource id as obj, and case -1 casts it back to Integer.
		mHandler.sendMessage(mHandler.obtainMessage(-1,
				R.string.appServerErrorFail));
	}

	@Override
	public void onFinish(int result, String httpTag) {
	}

	/**
	 * Network and upload callbacks post here so that view and toast work runs on this handler's
	 * thread. Any exception is printed, and bad JSON in a post reply also shows an error toast.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 420108:
					String result = (String) msg.obj;
					// 分析数据
					JSONObject json = new JSONObject(result);
					// Only a string "0" counts as success. A numeric 0 would not equal "0", and
					// anything else shows an error toast.
					if ("0".equals(json.get("Error"))) {// 返回正确数据
						// finish() only schedules the close, so getActivity() still returns the
						// activity for the toast that follows.
						getActivity().finish();
						Toast.makeText(getActivity(), "创建成功",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getActivity(), R.string.response_server_error,
								Toast.LENGTH_SHORT).show();
					}
					break;
				case -1:
					Toast.makeText(getActivity(), ((Integer) msg.obj).intValue(),
							Toast.LENGTH_SHORT).show();
					break;
				case UPLOAD_INIT_PROCESS:
					break;
				case UPLOAD_IN_PROCESS:
					break;

				case TO_UPLOAD_FILE:
					// The upload starts from a message rather than directly in doPhoto, and it
					// reports back with UPLOAD_FILE_DONE.
					toUploadFile();
					break;
				case UPLOAD_FILE_DONE: // 上传服务器的响应码
					// The upload's message text is taken as the image URL whatever response code
					// arg1 holds, and it is loaded into the picture view as a preview.
					imageUrl = (String) msg.obj;
					ImageTool.setDownloadImage(getActivity(),
							imageUrl, found_post_image_iv);
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (msg.what == 420108 && isAdded()) {
					Toast.makeText(getActivity(), R.string.response_server_error,
							Toast.LENGTH_SHORT).show();
				}
			}
		};
	};

	/*************************************************************************
	 * 上传图片的方法
	 *************************************************************************/
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Each choice starts its activity first and then dismisses the popup.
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

	// 拍照并且获取图片
	private void takePhoto() {
		// The camera needs a MediaStore row on external storage to write into, so when storage is
		// not mounted only a toast appears.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			ContentValues values = new ContentValues();
			// Inserting empty values creates a new image entry, and the camera fills its URI
			// through EXTRA_OUTPUT. doPhoto later reads the file path from this same photoUri,
			// because it does not use the returned intent for camera results.
			photoUri = getActivity().getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
		} else {
			Toast.makeText(getActivity(), "内存卡不存在", Toast.LENGTH_LONG).show();
		}

	}
	/**
	 * 挑选图片的方法、
	 */
	private void pickPhoto() {
		Intent intent = new Intent();
		// Any image type is accepted. doPhoto replaces photoUri with the data URI of the returned
		// intent.
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);

	}
	// 处理拍照和图库的结果
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled or failed results skip doPhoto, so nothing is uploaded and picPath keeps its
		// previous value.
		if (resultCode == Activity.RESULT_OK) {
			doPhoto(requestCode, data);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * 获取拍照或图库选取的图片的存储路径
	 */
	private void doPhoto(int requestCode, Intent data) {
		// 从图库选取图片
		if (requestCode == SELECT_PIC_BY_PICK_PHOTO) // 从选择图片返回
		{
			// Gallery results must carry a data URI. Camera results skip this block and rely on
			// the photoUri set in takePhoto.
			if (data == null) {
				Toast.makeText(getActivity(), "选择图片文件出错", Toast.LENGTH_LONG)
						.show();
				return;
			}
			photoUri = data.getData();
			if (photoUri == null) {
				Toast.makeText(getActivity(), "选择图片文件出错", Toast.LENGTH_LONG)
						.show();
				return;
			}
		}

		// 获取照片路径
		String[] projection = { MediaStore.Images.Media.DATA };
		// Resolves the content URI to a file path through the MediaStore DATA column, because the
		// upload works from picPath.
		Cursor cursor = getActivity()
				.managedQuery(photoUri, projection, null, null, null);
		if (cursor != null) {
			int column_index = cursor
					.getColumnIndex(MediaStore.Images.Media.DATA);
			// picPath becomes null when the column is missing or the cursor has no rows, which
			// leads to the toast below. A null cursor leaves picPath unchanged and shows nothing.
			picPath = column_index != -1 && cursor.moveToFirst() ? cursor
					.getString(column_index) : null;
			System.out.println("picPath--" + picPath);
			if (picPath != null) {
				mHandler.sendEmptyMessage(TO_UPLOAD_FILE);
			} else {
				Toast.makeText(getActivity(), "上传的文件路径出错", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	/**
	 * 上传服务器
	 */
	private void toUploadFile() {
		UploadUtil uploadUtil = UploadUtil.getInstance();
		// Only the done callback does anything: it sends UPLOAD_FILE_DONE to mHandler with the
		// response code in arg1 and the reply text in obj.
		uploadUtil
				.setOnUploadProcessListener(new UploadUtil.OnUploadProcessListener() {

					@Override
					public void onUploadProcess(int uploadSize) {

					}

					@Override
					public void onUploadDone(int responseCode, String message) {
						Message msg = Message.obtain();
						msg.what = UPLOAD_FILE_DONE;
						msg.arg1 = responseCode;
						msg.obj = message;
						mHandler.sendMessage(msg);
					}

					@Override
					public void initUpload(int fileSize) {

					}
				});
		// With no network only a toast is shown, and the chosen image stays unsent.
		if (Utils.isNetworkAvailable(getActivity())) {
			uploadUtil.uploadFile(picPath, requestURL, 450, 450);
		} else {
			Utils.showToast(getActivity(), "当前网络不可用");
		}
	}
}
