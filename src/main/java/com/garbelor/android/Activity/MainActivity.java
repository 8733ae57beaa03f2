/*
 * Main screen: hosts a sliding side drawer and one content container whose fragment is swapped by
 * public navigation methods such as HomePage, DongTai or UserInfo. onCreate registers the activity
 * in GlobalApplication, initialises Universal Image Loader and shows the home fragment. If
 * allowUpdate is set, it requests an update check five seconds later. The reply travels from
 * callBack through mHandler to showAppUpdateDialog, which compares version strings; on
 * confirmation DownloadManager fetches the file, and receiver installs it only when its package
 * name and signatures match this app. Back must be pressed twice to exit, and every startActivity
 * and finish plays a slide animation.
 */
package com.garbelor.android.Activity;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.garbelor.GlobalApplication;
import com.garbelor.R;
import com.garbelor.SlidingMenu.DrawerView;
import com.garbelor.android.fragment.ArticleDetailFragment;
import com.garbelor.android.fragment.DongTaiFragment;
import com.garbelor.android.fragment.FoundFragment;
import com.garbelor.android.fragment.HomePageFragment;
import com.garbelor.android.fragment.MessageFragment;
import com.garbelor.android.fragment.PersonalCenterFragment;
import com.garbelor.android.fragment.SheQuFragment;
import com.garbelor.android.fragment.ShuMiaoCZFragment;
import com.garbelor.android.fragment.UserInfoFragment;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.response.CheckUpdateResultVO;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Shared;
import com.garbelor.widget.GlobalAlertDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Fetched lazily by each navigation method on first use and reused afterwards.
	 */
	private FragmentManager mFM = null;

	private DrawerView drawerView;
	public SlidingMenu side_drawer;
	private View sliding_menu;
	private DownloadManager mDownloadManager;

	/**
	 * Static, so shared by all instances in the process; onKeyDown sets it on the first Back
	 * press, and a timer task clears it 2000 ms later.
	 */
	private static Boolean isQuit = false;

	private Timer timer = new Timer();// 实例化成员变量Timer
    /**
     * Filled by isUpdateApp from the installed package's versionName and read afterwards for the
     * dialog text.
     */
    private String mNowVresion;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GlobalApplication.mainnActivity = this;
		setContentView(R.layout.activity_main);
		// Universal Image Loader is initialised before initViews shows the first fragment.
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(this));
		initViews();

		// allowUpdate is static, so after the user picks the no-update button, later onCreate
		// calls in the same process skip the check.
		if(allowUpdate){
			// The request is posted on mHandler with a 5 * 1000 = 5000 ms delay; its reply reaches
			// callBack.
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					HttpMethod.CheckUpdateNoNetWorkTip(getApplicationContext(), callBack);
				}
			},5*1000);
		}
	}

	private void initViews() {
		drawerView = new DrawerView(this);
		// side_drawer must exist before HomePage runs, because HomePage passes it to the
		// fragment's constructor.
		side_drawer = drawerView.initSlidingMenu();
		sliding_menu = this.findViewById(R.id.sliding_menu);
		sliding_menu.setOnClickListener(this);
		this.HomePage();
	}

	@Override
	protected void onResume() {
		// An empty or absent client_id shows the placeholder name "--" and the default user icon;
		// otherwise drawerView.resumeData refreshes the drawer.
		String clientid = Shared.getInstance(this).getString("client_id",
				"");
		if (!"".equals(clientid)) {
			drawerView.resumeData();
		} else {
			drawerView.sliding_name.setText("--");
			drawerView.sliding_head.setImageResource(R.drawable.user_icon);
		}
		super.onResume();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// The sliding_menu view toggles the drawer: it closes the drawer when it is showing and
		// opens it otherwise.
		case R.id.sliding_menu:
			if (side_drawer.isMenuShowing()) {
				side_drawer.showContent();
			} else {
				side_drawer.showMenu();
			}
			break;

		}
	}

	/**
	 * Each navigation method builds a new fragment and replaces whatever is in content_container;
	 * no back-stack entry is added, so the previous fragment is not kept for Back.
	 */
	public void DongTai() {
		Fragment f = new DongTaiFragment(side_drawer);
		if (mFM == null) {
			mFM = getSupportFragmentManager();
		}
		FragmentTransaction ft = mFM.beginTransaction();
		ft.replace(R.id.content_container, f);
		ft.commit();
	}

	public void Found() {
		Fragment f = new FoundFragment(side_drawer);
		if (mFM == null) {
			mFM = getSupportFragmentManager();
		}
		FragmentTransaction ft = mFM.beginTransaction();
		ft.replace(R.id.content_container, f);
		ft.commit();
	}

	public void SheQu() {
		Fragment f = new SheQuFragment(side_drawer);
		if (mFM == null) {
			mFM = getSupportFragmentManager();
		}
		FragmentTransaction ft = mFM.beginTransaction();
		ft.replace(R.id.content_container, f);
		ft.commit();
	}

	public void Message() {

		Fragment f = new MessageFragment(side_drawer);
		if (mFM == null) {
			mFM = getSupportFragmentManager();
		}
		FragmentTransaction ft = mFM.beginTransaction();
		ft.replace(R.id.content_container, f);
		ft.commit();
	}

	public void HomePage() {
		Fragment f = new HomePageFragment(side_drawer);
		if (mFM == null) {
			mFM = getSupportFragmentManager();
		}
		FragmentTransaction ft = mFM.beginTransaction();
		ft.replace(R.id.content_container, f);
		ft.commit();
	}

	public void Setting(String userid) {
		startActivity(new Intent(this, SettingActivity.class));
	}

	public void UserInfo(String userid) {
		// Same pattern as the other navigation methods, but the given userid is also handed to the
		// fragment.
		Fragment f = new UserInfoFragment(side_drawer, userid);
		if (mFM == null) {
			mFM = getSupportFragmentManager();
		}
		FragmentTransaction ft = mFM.beginTransaction();
		ft.replace(R.id.content_container, f);
		ft.commit();
	}

	public void ShuMiao() {
		Fragment f = new ShuMiaoCZFragment(side_drawer);
		if (mFM == null) {
			mFM = getSupportFragmentManager();
		}
		FragmentTransaction ft = mFM.beginTransaction();
		ft.replace(R.id.content_container, f);
		ft.commit();
	}

	public void ArticleDetail() {
		Fragment f = new ArticleDetailFragment();
		if (mFM == null) {
			mFM = getSupportFragmentManager();
		}
		FragmentTransaction ft = mFM.beginTransaction();
		ft.replace(R.id.content_container, f);
		ft.commit();
	}

	public void PersonalCenter() {
		Fragment f = new PersonalCenterFragment();
		if (mFM == null) {
			mFM = getSupportFragmentManager();
		}
		FragmentTransaction ft = mFM.beginTransaction();
		ft.replace(R.id.content_container, f);
		ft.commit();
	}

	/**
	 * 按两次退出.
	 */
	@Override
	public boolean onKeyDown(int key, KeyEvent event) {
		// The first Back press shows a toast and arms isQuit for 2000 ms; a second press inside
		// that window calls finish.
		if (key == KeyEvent.KEYCODE_BACK) {
			if (!isQuit) {
				isQuit = true;
				Toast.makeText(getBaseContext(), "再次点击确认退出", Toast.LENGTH_SHORT)
						.show();
				TimerTask task = null;
				task = new TimerTask() {
					@Override
					public void run() {
						isQuit = false;
					}
				};
				timer.schedule(task, 2000);
			} else {
				finish();
			}
		}
		// Returns false for every key without calling super.onKeyDown, so the default Back
		// handling that starts there is skipped.
		return false;
	}
	private static boolean allowUpdate = true;
	
	/**
	 * Called from mHandler once a version and a download address are parsed. When the offered
	 * version is newer, the dialog shows both versions. The negative button clears allowUpdate,
	 * and the positive button passes appstore to doDowmLoadApp as the download URL.
	 */
	private void showAppUpdateDialog(String version, final String appstore){
    	
    	GlobalAlertDialog.Builder builder = new GlobalAlertDialog.Builder(this);
    	builder.setTitle(R.string.tishi_dialog_title);
    	builder.setCancelable(true);
    	// isUpdateApp must run before the message is built, because it is what fills mNowVresion.
    	if(isUpdateApp(version)){
    		builder.setMessage(getResources().getString(R.string.app_update_dialog_message , mNowVresion ,version));
    		
    		builder.setNegativeButton(R.string.no_update_btn_text, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					allowUpdate = false;
				}
			});
    		
    		builder.setPositiveButton(R.string.update_btn_text, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					doDowmLoadApp(appstore);
				}
			});
    		GlobalAlertDialog dialog = builder.create();
    		dialog.show();
    	}else{
    		builder.setMessage(getResources().getString(R.string.app_now_version_dialog_message ,mNowVresion));
    		
    		builder.setNegativeButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					return;
				}
			});
    	}
    }
	
	/**
	 * Compares dot-separated parts as integers, padding the shorter version with zeros. Current
	 * 1.2 against 1.10 compares 1 = 1, then 2 < 10, so it returns true. 1.2 against 1.2.0 finds no
	 * difference and returns false, as does an older or empty version.
	 */
	private boolean isUpdateApp(String version){
    	
    	boolean ret = false;
    	
    	String packageName = this.getPackageName();
    	
		try {
			// If the package lookup fails, the exception is ignored and mNowVresion keeps its
			// previous value, which is null on the first call and gives false.
			mNowVresion = getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {}
    	
    	if(!TextUtils.isEmpty(mNowVresion) && !TextUtils.isEmpty(version)){
    		
    		// 按点分段后逐段按整数比较，缺少的段视为0
    		String[] nowVersionSp = mNowVresion.trim().split("\\.");
    		
    		String[] newVsersionSp = version.trim().split("\\.");
    		
    		for (int i = 0; i < Math.max(nowVersionSp.length, newVsersionSp.length); i++) {
    			// A part that is not a plain integer makes parseInt throw NumberFormatException;
    			// it propagates to the catch in mHandler, so no dialog appears.
    			int nowPart = i < nowVersionSp.length ? Integer.parseInt(nowVersionSp[i]) : 0;
    			int newPart = i < newVsersionSp.length ? Integer.parseInt(newVsersionSp[i]) : 0;
    			if (nowPart != newPart) {
    				ret = nowPart < newPart;
    				break;
    			}
    		}
    	}
    	
    	return ret;
    }
	
	@SuppressLint("NewApi") 
	private void doDowmLoadApp(String updateAppUrl){
		
	    // The manager is kept in a field because receiver queries it when the download completes.
	    mDownloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE); 
	    
	    String appName = getAppNameFromUrl(updateAppUrl);
	    
	    Uri resource = Uri.parse(updateAppUrl);
	    
	    DownloadManager.Request request = new DownloadManager.Request(resource);
	    
	    //设置文件类型
		MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
		String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(updateAppUrl));
		request.setMimeType(mimeString);
		
		// The download is allowed over Wi-Fi or mobile data but not while roaming. The file lands
		// in the public Downloads directory under the name taken from the URL, and a notification
		// stays visible after completion.
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
		
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, appName);
	    
		//在通知栏中显示   
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);  
		
		request.setVisibleInDownloadsUi(false); 
		
		request.allowScanningByMediaScanner();   
		
		request.setAllowedOverRoaming(false); 
		mDownloadManager.enqueue(request);   
		// Registered after enqueue so the completion broadcast reaches receiver, which looks up
		// the finished download by the id carried in the intent.
		registerReceiver(receiver, new IntentFilter(  
		                DownloadManager.ACTION_DOWNLOAD_COMPLETE));   
	}  
	
	/**
	 * Handles download-complete broadcasts by querying the finished download by id. It acts only
	 * on STATUS_SUCCESSFUL with a local file name ending in .apk, handing the local URI to
	 * autoInstallApk; paused, pending, running and failed downloads are left alone.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {   
	    @SuppressLint("NewApi")  
		public void onReceive(Context context, Intent intent) {   
	        String action = intent.getAction();   
	        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {   
	            long dowmLoadId = intent.getLongExtra(   
	                    DownloadManager.EXTRA_DOWNLOAD_ID, 0);   
	            
	            DownloadManager.Query query = new DownloadManager.Query();   
	            
	            query.setFilterById(dowmLoadId);   
	            
	            // Relies on mDownloadManager being set by doDowmLoadApp, which registers this
	            // receiver only after setting it.
	            Cursor c = mDownloadManager.query(query);   
	            
	            if (c.moveToFirst()) {   
	            	
	                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));   
	                
	                String fileLocalUrl = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));  
	                
	                String fileName = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
	                
	                switch (status) {   
	                case DownloadManager.STATUS_PAUSED:   
	                case DownloadManager.STATUS_PENDING:   
	                case DownloadManager.STATUS_RUNNING:   
	                    break;   
	                case DownloadManager.STATUS_SUCCESSFUL:   
	                	
	                	boolean isAppFile = fileName.endsWith(".apk");
	                	
	                	if(isAppFile){
	                		autoInstallApk(fileLocalUrl);
	                	}
	                    break;   
	                case DownloadManager.STATUS_FAILED: 
	                	break;   
	                }   
	            }   
	        }   
	    }   
	};
	
	/**
	 * Takes everything after the last slash, so a URL ending in "files/app.apk" yields "app.apk";
	 * with no slash at all, the fixed fallback name is used.
	 */
	private String getAppNameFromUrl(String url){
    	
    	String fileName = null;
    	
    	int filenamePos = url.lastIndexOf('/');
    	
    	if(filenamePos >= 0){
    		fileName =  url.substring(filenamePos + 1);
    	}else{
    		fileName = "wanfujiazheng.apk";
    	}
    	
    	return fileName;
    }
	
	/**
	 * Resolves the download's local URI to a file path and returns quietly if that fails or
	 * hasSameSignature rejects the file. Otherwise it opens the file with an ACTION_VIEW intent
	 * typed as an Android package archive.
	 */
	private void autoInstallApk(String appLocalPath){
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		
		String downloadFilePath = getFilePathFromUri(this , Uri.parse(appLocalPath));
		
		if (downloadFilePath == null || !hasSameSignature(downloadFilePath)) {
			return;
		}
		
		intent.setDataAndType(Uri.fromFile(new File(downloadFilePath)), "application/vnd.android.package-archive");
		
		startActivity(intent);
	}
	
	/**
	 * Accepts the archive only if it parses, declares this app's package name and carries
	 * signatures. The installed app's signatures are then compared with the archive's as sets, so
	 * order is ignored but the sets must match exactly: installed {A} against archive {A, B}
	 * fails.
	 */
	private boolean hasSameSignature(String apkPath) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
		if (archive == null || !getPackageName().equals(archive.packageName)
				|| archive.signatures == null || archive.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (own.signatures == null || own.signatures.length == 0) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(own.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	/**
	 * A content URI is resolved by querying its DATA column and a file URI by its path; any other
	 * scheme gives null, which makes autoInstallApk skip installation.
	 */
	private String getFilePathFromUri(Context c, Uri uri) { 
    	
        String filePath = null; 
        if ("content".equals(uri.getScheme())) { 
            String[] filePathColumn = { MediaStore.MediaColumns.DATA }; 
            ContentResolver contentResolver = c.getContentResolver(); 
 
            Cursor cursor =contentResolver.query(uri,filePathColumn, null, null, null); 
            cursor.moveToFirst(); 
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            filePath = cursor.getString(columnIndex); 
            cursor.close(); 
        } else if ("file".equals(uri.getScheme())) { 
            filePath = new File(uri.getPath()).getAbsolutePath(); 
        } 
 
        return filePath; 
    }
	
	/**
	 * Only replies tagged "400135" are forwarded to mHandler, with the raw response text as the
	 * message object; request failures send a message with what -1 and a string resource id.
	 */
	public HttpResponseCallBack callBack = new HttpResponseCallBack() {

		@Override
		public void onSuccess(String result, String httpTag) {
			try {
				if (httpTag.equals("400135")) {
					mHandler.sendMessage(mHandler.obtainMessage(
							400135, 0, 0, result));
				}
			} catch (Exception e) {
				e.printStackTrace();
				mHandler.sendMessage(mHandler
						.obtainMessage(-1, R.string.response_server_error));
			}
		}

		@Override
		public void onFailure(Exception e, String httpTag) {
			mHandler.sendMessage(mHandler.obtainMessage(-1,
					R.string.appServerErrorFail));
		}

		@Override
		public void onFinish(int result, String httpTag) {
		}
	};
	private String appstore;
	private String version;

	/**
	 * Created on the main thread while the activity is constructed, so handleMessage runs there
	 * and may show dialogs. It parses msg.obj as JSON, and any exception, including one from a
	 * non-string object, is printed and dropped.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);// 此处可以更新UI
			try {
				String result = (String) msg.obj;
				JSONObject json = new JSONObject(result);
				switch (msg.what) {
				case 400135:
					// Proceeds only when Error is the string "0" (a numeric 0 does not equal it)
					// and result0 is present; result0 is a JSON string that Gson deserialises into
					// CheckUpdateResultVO.
					if ("0".equals(json.get("Error"))) {
						if (json.has("result0")) {
							String result0 = json.getString("result0");
							Gson g = new Gson();
							CheckUpdateResultVO vo = new CheckUpdateResultVO();
							vo = g.fromJson(result0, CheckUpdateResultVO.class);
							version = vo.getVersion().toString().trim();
							appstore = vo.getAppstore().toString().trim();
							showAppUpdateDialog(version, appstore);
						}
					}
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Every launch from this activity, including the installer intent and SettingActivity, slides
	 * the new screen in from the right; finish plays the reverse slide.
	 */
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		 overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);  
	}

	@Override
	public void finish() {
		super.finish();
		 overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right); 
	}
}
