/*
 * Shows and edits the signed-in user's settings: avatar, nickname, signature, phone binding,
 * password, WeChat and Weibo links, and logout. Each resume sends a request through HttpMethod
 * with callBack. Replies are forwarded by tag to mhandler, which parses a UserDetail and fills the
 * views. Changing the avatar is a chain of steps. A popup offers camera or gallery, then
 * onActivityResult and doPhoto turn the chosen image into a file path in picPath. Next, mhandler
 * starts the upload, and the URL in the upload reply is sent to the server as the new head image.
 * A success reply draws the local file as a round avatar. Other rows open fragment screens hosted
 * by BaseActivity, or start WeChat or Weibo authorization.
 */
package com.garbelor.android.Activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garbelor.GlobalApplication;
import com.garbelor.R;
import com.garbelor.android.fragment.BindPhoneFragment;
import com.garbelor.android.fragment.ChangPassWindow;
import com.garbelor.android.fragment.ChangeNicknameFragemt;
import com.garbelor.android.fragment.ChangePassFragment;
import com.garbelor.android.fragment.FragmentHelper;
import com.garbelor.android.fragment.PhoneVerifyChangePassFragment;
import com.garbelor.android.fragment.SelectPicPopwindow;
import com.garbelor.android.fragment.SignatureFragment;
import com.garbelor.json.request.ChangeHeadImageparam;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.response.UserDetail;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Shared;
import com.garbelor.uitls.UploadUtil;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.ImageTool;
import com.garbelor.widget.GlobalAlertDialog;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * One onClick switch, keyed by view id, handles clicks on the activity's own rows and buttons;
 * buttons inside the popups go to itemsOnClick instead.
 */
public class SettingActivity extends Activity implements View.OnClickListener {



	private RelativeLayout head_inof, nickname1, signature, user_ID,
			phone_bind, weixin, xinlang;

	private LinearLayout change_pass, quit;

	private TextView nickname_tv2, signature_tv2, user_id_tv2, quiTextView,
			chang_tv, phone_bind_tv1;

	private ImageButton back_personal;

	private ImageView weixinImageView, weiboImageView, srtting_head_imageview;

	/**
	 * Created and registered in initViews; used only to send the WeChat authorization request.
	 */
	private IWXAPI api;
	/**
	 * Holds the last avatar-source popup shown, which itemsOnClick dismisses after a camera or
	 * gallery choice, so it is set before those buttons can be pressed.
	 */
	private SelectPicPopwindow menuWindow;
	/**
	 * Request codes passed to startActivityForResult; doPhoto compares requestCode against these
	 * to tell a camera result from a gallery result.
	 */
	public final static int SELECT_PIC_BY_TACK_PHOTO = 1;
	public final static int SELECT_PIC_BY_PICK_PHOTO = 2;
	public final static int TO_SELECT_PHOTO = 3;
	/**
	 * Local path of the image chosen for upload, set by doPhoto and read twice: when uploading and
	 * when drawing the avatar after the server accepts it.
	 */
	public static String picPath = null;
	/**
	 * Bundle key under which photoUri survives activity recreation.
	 */
	public final static String KEY_PHOTO_PATH = "photo_path";

	/** 运行上传 */
	protected static final int TO_UPLOAD_FILE = 1;

	/**
	 * Parsed from the latest reply handled under tag 400112; stays null until one arrives, and the
	 * nickname and signature rows do nothing while it is null.
	 */
	private UserDetail userDetail;

	private String imageUrl = "";

	/**
	 * Last password popup shown, dismissed by itemsOnClick after either password option.
	 */
	private ChangPassWindow changepass;

	/**
	 * Posted by the upload listener; its value (8) differs from TO_UPLOAD_FILE (1), so mhandler
	 * can tell the start of an upload from its end.
	 */
	protected static final int UPLOAD_FILE_DONE = 8; // 上传文件完成

	private static final int UPLOAD_INIT_PROCESS = 4;

	private static final int UPLOAD_IN_PROCESS = 5;

	private static String requestURL = "http://upload.example/admin/Video/data/UploadImageApp.aspx";
	/**
	 * Content Uri of the image to read: either the MediaStore entry the camera writes into, or the
	 * Uri returned by the gallery.
	 */
	private Uri photoUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personnel_setting);
		// After recreation photoUri is read back from the bundle, so a camera result still points
		// at the Uri that takePhoto created.
		if (savedInstanceState != null) {
			photoUri = savedInstanceState.getParcelable(KEY_PHOTO_PATH);
		}

		initViews();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving photoUri matters because the activity can be destroyed while the camera app is in
		// front; without it, doPhoto would query a null Uri.
		outState.putParcelable(KEY_PHOTO_PATH, photoUri);
	}

	protected void onResume() {
		// Runs on every resume, not only at creation, so the views refill from a fresh reply when
		// the user returns from the nickname, signature or phone screens.
		HttpMethod.getPersonageInfo(this, callBack);
		super.onResume();
	}

	private void initViews() {
		head_inof = (RelativeLayout) findViewById(R.id.head_inof);
		nickname1 = (RelativeLayout) findViewById(R.id.nickname);
		signature = (RelativeLayout) findViewById(R.id.signature);
		user_ID = (RelativeLayout) findViewById(R.id.user_ID);
		phone_bind = (RelativeLayout) findViewById(R.id.phone_bind);
		weixin = (RelativeLayout) findViewById(R.id.weixin);
		xinlang = (RelativeLayout) findViewById(R.id.xinlang);
		back_personal = (ImageButton) findViewById(R.id.back_personal);
		srtting_head_imageview = (ImageView) findViewById(R.id.srtting_head_imageview);
		weixinImageView = (ImageView) findViewById(R.id.weixin_bt1);
		weiboImageView = (ImageView) findViewById(R.id.xinlang_bt1);
		nickname_tv2 = (TextView) findViewById(R.id.nickname_tv2);
		signature_tv2 = (TextView) findViewById(R.id.signature_tv2);
		user_id_tv2 = (TextView) findViewById(R.id.user_id_tv2);
		chang_tv = (TextView) findViewById(R.id.chang_tv);
		quiTextView = (TextView) findViewById(R.id.quit_text);
		quit = (LinearLayout) findViewById(R.id.quit);
		phone_bind_tv1 = (TextView) findViewById(R.id.phone_bind_tv1);
		change_pass = (LinearLayout) findViewById(R.id.change_pass);

		// The avatar row and the avatar image open the same picture popup; the password row and
		// its text share one popup, and quit and quit_text show the same logout dialog.
		srtting_head_imageview.setOnClickListener(this);

		weixinImageView.setOnClickListener(this);
		weiboImageView.setOnClickListener(this);

		quiTextView.setOnClickListener(this);
		quit.setOnClickListener(this);
		change_pass.setOnClickListener(this);
		chang_tv.setOnClickListener(this);
		back_personal.setOnClickListener(this);
		head_inof.setOnClickListener(this);
		nickname1.setOnClickListener(this);
		signature.setOnClickListener(this);
		user_ID.setOnClickListener(this);
		phone_bind.setOnClickListener(this);
		weixin.setOnClickListener(this);
		xinlang.setOnClickListener(this);

	

		// The same app id string is passed both when creating the API and when registering it with
		// WeChat.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		/** 将该app注册到微信 **/
		api.registerApp("YOUR_WECHAT_APP_ID");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// On confirm, logout drops the cached "basicInfo", blanks the stored client_id and
		// client_key, starts MainActivity and finishes; cancel only closes the dialog.
		case R.id.quit:
			GlobalAlertDialog dialog2 = new GlobalAlertDialog.Builder(this)
					.setTitle("提示").setCancelable(true)
					.setMessage("确定退出登录吗")
					.setPositiveButton(R.string.btn_ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									if (GlobalApplication.cache
											.containsKey("basicInfo")) {
										GlobalApplication.cache
												.remove("basicInfo");

									}
									Shared.getInstance(
											getApplicationContext()).putString(
											"client_id", "");

									Shared.getInstance(
											getApplicationContext()).putString(
											"client_key", "");
									Intent intent = new Intent(
											getApplicationContext(),
											MainActivity.class);
									startActivity(intent);
									finish();
								}

							})
					.setNegativeButton(R.string.btn_cancel,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							}).create();
			dialog2.show();

			break;

		// Passes the current nickname to the edit screen so it starts from the existing value.
		case R.id.nickname:
			if (userDetail == null)
				break;
			Intent Nickname = FragmentHelper.getFragmentIntent(this,
					"ChangeNicknameFragemt",
					ChangeNicknameFragemt.class.getName(), null, 0, 0,
					com.garbelor.android.Activity.BaseActivity.class);
			Nickname.putExtra("nickname", userDetail.getNickname());
			startActivity(Nickname);

			break;
		// Goes back by starting MainActivity explicitly and then finishing, which also plays the
		// slide-out animation from finish.
		case R.id.back_personal:
			Intent back = new Intent(this, MainActivity.class);
			startActivity(back);
			finish();
			break;
		// The popup is anchored at the bottom centre of the my_winservice view, and its buttons
		// are handled by itemsOnClick.
		case R.id.head_inof:
			menuWindow = new SelectPicPopwindow(SettingActivity.this,
					itemsOnClick);
			menuWindow.showAtLocation(
					(View) SettingActivity.this.findViewById(R.id.my_winservice),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
			break;
		case R.id.srtting_head_imageview:
			menuWindow = new SelectPicPopwindow(SettingActivity.this,
					itemsOnClick);
			menuWindow.showAtLocation(
					(View) SettingActivity.this.findViewById(R.id.my_winservice),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
			break;
		case R.id.signature:
			if (userDetail == null)
				break;
			Intent Signature = FragmentHelper.getFragmentIntent(this,
					"SignatureFragment", SignatureFragment.class.getName(),
					null, 0, 0,
					com.garbelor.android.Activity.BaseActivity.class);
			Signature.putExtra("signature", userDetail.getSignature());
			startActivity(Signature);

			break;
		case R.id.change_pass:
			changepass = new ChangPassWindow(SettingActivity.this,
					itemsOnClick);
			changepass.showAtLocation(
					(View) SettingActivity.this.findViewById(R.id.my_winservice),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
			break;

		case R.id.chang_tv:
			changepass = new ChangPassWindow(SettingActivity.this,
					itemsOnClick);
			changepass.showAtLocation(
					(View) SettingActivity.this.findViewById(R.id.my_winservice),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
			break;

		case R.id.quit_text:
			GlobalAlertDialog dialog = new GlobalAlertDialog.Builder(this)
					.setTitle("提示").setCancelable(true)
					.setMessage("确定退出登录吗")
					.setPositiveButton(R.string.btn_ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									if (GlobalApplication.cache
											.containsKey("basicInfo")) {
										GlobalApplication.cache
												.remove("basicInfo");

									}
									Shared.getInstance(
											getApplicationContext()).putString(
											"client_id", "");

									Shared.getInstance(
											getApplicationContext()).putString(
											"client_key", "");
									Intent intent = new Intent(
											getApplicationContext(),
											MainActivity.class);
									startActivity(intent);
									finish();
								}

							})
					.setNegativeButton(R.string.btn_cancel,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							}).create();
			dialog.show();

			break;

		// Unlike nickname and signature, this row does not need userDetail and opens the bind
		// screen at once.
		case R.id.phone_bind:

			Intent bind_phone = FragmentHelper.getFragmentIntent(this,
					"BindPhoneFragment", BindPhoneFragment.class.getName(),
					null, 0, 0,
					com.garbelor.android.Activity.BaseActivity.class);
			startActivity(bind_phone);

			break;
		case R.id.weixin_bt1:

			// Requests WeChat authorization with the user-info scope; state is a fixed string sent
			// along with the request.
			final SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_demo_app";
			api.sendReq(req);

			break;
		case R.id.xinlang_bt1:


			Intent i = new Intent(SettingActivity.this, WBAuthActivity.class);
			startActivity(i);

			break;
		}

	}

	/**
	 * Each finish plays the left-to-right slide, the reverse of the animation used when this class
	 * starts activities.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	/**
	 * Overridden so that each start from this class, including those inside dialogs and listeners,
	 * plays the right-to-left slide.
	 */
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);

		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/** 调相机拍照 **/
	private void takePhoto() {
		// 执行拍照前，应该先判断SD卡是否存在
		String SDState = Environment.getExternalStorageState();
		// The camera output goes to external media storage, so the intent is sent only when that
		// storage is mounted.
		if (SDState.equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			ContentValues values = new ContentValues();
			// Inserting an empty row yields a fresh MediaStore Uri, and the camera saves the full
			// image there through EXTRA_OUTPUT. Because doPhoto later looks up that same Uri,
			// photoUri is stored here before launching.
			photoUri = this.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
		} else {
			Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 选择图片
	 */
	private void pickPhoto() {
		// Any app that provides image content can answer; the chosen item's Uri arrives in the
		// result intent's data.
		Intent intent = new Intent();

		/* 开启Pictures画面Type设定为image */
		intent.setType("image/*");
		/* 使用Intent.ACTION_GET_CONTENT这个Action */
		intent.setAction(Intent.ACTION_GET_CONTENT);
		/* 取得相片后返回到本画面 */
		startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
	}

	/** 上传图片到服务器 **/
	private void toUploadFile() {
		UploadUtil uploadUtil = UploadUtil.getInstance();

		// Only completion is acted on. onUploadDone posts UPLOAD_FILE_DONE to mhandler with the
		// response code and message, so the follow-up runs on the main thread that created
		// mhandler.
		uploadUtil.setOnUploadProcessListener(new UploadUtil.OnUploadProcessListener() {

			@Override
			public void onUploadProcess(int uploadSize) {
				// 上传进度

			}

			@Override
			public void onUploadDone(int responseCode, String message) {

				Message msg = Message.obtain();
				msg.what = UPLOAD_FILE_DONE;
				msg.arg1 = responseCode;
				msg.obj = message;
				mhandler.sendMessage(msg);

			}

			@Override
			public void initUpload(int fileSize) {

			}
		});

		// Without a network the upload is skipped and only a toast is shown.
		if (Utils.isNetworkAvailable(this))

			uploadUtil.uploadFile(picPath, requestURL, 450, 450);
		else
			Utils.showToast(this, "当前网络不可用");

	}

	/** 处理图片选择或拍摄界面的返回信息 **/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed pickers are ignored, so picPath and the avatar stay unchanged.
		if (resultCode == RESULT_OK) {
			doPhoto(requestCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 选择图片后，获取图片的路径
	 * 
	 * @param requestCode
	 * @param data
	 */
	private void doPhoto(int requestCode, Intent data) {
		// For a camera result nothing is read from data, because photoUri already holds the Uri
		// created in takePhoto.
		if (requestCode == SELECT_PIC_BY_PICK_PHOTO)  //从相册获取图片
		{

			if (data == null) {
				Toast.makeText(SettingActivity.this, "选择图片文件出错",
						Toast.LENGTH_LONG).show();
				return;
			}
			photoUri = data.getData();

			if (photoUri == null) {
				Toast.makeText(SettingActivity.this, "选择图片文件出错",
						Toast.LENGTH_LONG).show();
				return;
			}

		} 

		// Turns the content Uri into a file path by reading the MediaStore DATA column of the
		// first row.
		String[] pojo = { MediaStore.Images.Media.DATA };
		Cursor  cursor = managedQuery(photoUri, pojo, null, null,
				null);

		// When the query returns no cursor, nothing happens and no message is shown.
		if (cursor != null) {
			int columnIndex = cursor.getColumnIndexOrThrow(pojo[0]);
			cursor.moveToFirst();
			picPath = cursor.getString(columnIndex);	
			System.out.println("debug"+"4g5"+"--"+picPath);
			    
			// The upload needs a real file path, so a null DATA value stops here with a toast.
			if (picPath != null ) {
				// The upload is started through mhandler rather than called directly;
				// TO_UPLOAD_FILE lands in toUploadFile.
				mhandler.sendEmptyMessage(TO_UPLOAD_FILE);
			} else {
				Toast.makeText(SettingActivity.this, "上传的文件路径出错",
						Toast.LENGTH_LONG).show();
			}
		
		}

	}

	/**
	 * Built as a field of the activity, so it runs on the main thread, where views may be touched.
	 * Each case is one step of the profile or avatar flow, and the cases 400112 and 400114 are the
	 * tags callBack forwards from onSuccess.
	 */
	private Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case TO_UPLOAD_FILE:
				toUploadFile();
				break;
			case UPLOAD_FILE_DONE:

				// The upload's response message becomes the new avatar URL and is sent to the
				// server with editHeadImage; that reply comes back through callBack.
				imageUrl = (String) msg.obj;
				ChangeHeadImageparam param = new ChangeHeadImageparam();
				param.setHeadimgurl(imageUrl);
				HttpMethod.editHeadImage(getApplicationContext(), callBack,
						param);
				break;
			// If Error is "0" and result0 exists, result0 is parsed with Gson into userDetail and
			// the rows are refreshed from it. Any failure, including a result0 that is not a JSON
			// object, ends in the catch and leaves the views as they were.
			case 400112:
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					// equals matches only when Error holds the string "0"; a numeric value would
					// come back as a Number and not match.
					if ("0".equals(json.get("Error"))) {
						if (json.has("result0")) {

							// 校验result0是JSON对象，否则抛出异常
							json.getJSONObject("result0");
							
							String result0 = json.getString("result0");

							Gson g = new Gson();

							userDetail = g.fromJson(result0, UserDetail.class);

							// The avatar is downloaded only when a URL is present, and trim
							// removes surrounding whitespace before the download.
							if (userDetail.getHeadimgurl() != null)
								ImageTool.setCircleDownloadImage(
										SettingActivity.this, userDetail
												.getHeadimgurl().trim(),
										srtting_head_imageview);

							nickname_tv2.setText(userDetail.getNickname());
							signature_tv2.setText(userDetail.getSignature());

							// A null or empty mobile shows the fixed bind prompt text instead of a
							// number.
							if (userDetail.getMobile() != null
									&& !"".equals(userDetail.getMobile())) {
								phone_bind_tv1.setText(userDetail.getMobile());
							}

							else {
								phone_bind_tv1.setText("手机号绑定");
							}
							user_id_tv2.setText(userDetail.getUserid());

							// Each of the WeChat and Weibo indicators shows btn_open when its id
							// is non-empty and btn_close otherwise.
							if (userDetail.getWxid() != null
									&& !"".equals(userDetail.getWxid())) {
								weixinImageView
										.setBackgroundResource(R.drawable.btn_open);
							} else {
								weixinImageView
										.setBackgroundResource(R.drawable.btn_close);
							}
							if (userDetail.getWbid() != null
									&& !"".equals(userDetail.getWbid())) {
								weiboImageView
										.setBackgroundResource(R.drawable.btn_open);
							} else {

								weiboImageView
										.setBackgroundResource(R.drawable.btn_close);
							}

						}
					}

				} catch (Exception e) {

					e.printStackTrace();
				}

				break;

			// On success the avatar is redrawn from the local picPath rather than downloaded
			// again. It is scaled to 180 by 180, then cut into a circle whose diameter is the
			// bitmap width, 180 here.
			case 400114:
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {
						// Clears the old image first, before the new bitmap is decoded and built.
						srtting_head_imageview.setImageBitmap(null);
						Bitmap bm = null;
						try{
						     bm = BitmapFactory.decodeFile(picPath);  
						}catch(Exception e){
							System.out.println("SSSS"+e.toString());
						} 
						bm = ImageTool.resizeImage(bm, 180, 180);
						srtting_head_imageview.setImageDrawable(new BitmapDrawable(ImageTool.createCircleImage(bm,bm.getWidth()))); 
						
		
					}
				} catch (Exception e) {

					e.printStackTrace();
				}
				
				break;
			default:
				break;

			}
		}
	};

	/**
	 * Only successful replies are used. onSuccess wraps the body in a message whose what is the
	 * tag number, so 400112 and 400114 land in the matching mhandler cases. Other tags, failures
	 * and finish events are dropped.
	 */
	HttpResponseCallBack callBack = new HttpResponseCallBack() {
		@Override
		public void onFinish(int result, String httpTag) {

		}

		@Override
		public void onSuccess(String result, String httpTag) {

			if (httpTag.equals("400112")) {
				mhandler.sendMessage(mhandler.obtainMessage(400112, 0, 0,
						result));
			} else if (httpTag.equals("400114")) {
				mhandler.sendMessage(mhandler.obtainMessage(400114, 0, 0,
						result));
			}
			
		}

		@Override
		public void onFailure(Exception e, String httpTag) {

		}

	};


	// 为弹出窗口实现监听类
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		// Serves both popups. The view id tells which button was pressed, and each branch
		// dismisses the popup field that button belongs to.
		public void onClick(View v) {

			switch (v.getId()) {

			case R.id.changepass_bt1:

				Intent change_pass = FragmentHelper.getFragmentIntent(
						SettingActivity.this, "ChangePassFragment",
						ChangePassFragment.class.getName(), null, 0, 0,
						com.garbelor.android.Activity.BaseActivity.class);
				startActivity(change_pass);
				changepass.dismiss();

				break;
			case R.id.changepass_bt2:
				Intent phoneverify = FragmentHelper.getFragmentIntent(
						SettingActivity.this, "PhoneVerifyChangePassFragment",
						PhoneVerifyChangePassFragment.class.getName(), null, 0,
						0, com.garbelor.android.Activity.BaseActivity.class);
				startActivity(phoneverify);
				changepass.dismiss();
			
				break;
			// The camera or gallery is launched before the popup closes; its result comes back
			// later through onActivityResult.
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

	


}
