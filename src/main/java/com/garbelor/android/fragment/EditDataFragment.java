/*
 * Edit-profile screen that fills its form from a profile object cached under "basicInfo", lets the
 * user change gender, birth date, region and head image through popups, and submits the result
 * with HttpMethod.EditInfo. onCreateView runs initViews, which finds the widgets and builds the
 * pickers, and then initData, which writes the cached values into them. A new head image goes from
 * camera or gallery through onActivityResult and doPhoto into the static picPath. mHandler then
 * runs toUploadFile, and the upload result is stored in imageUrl and drawn as a round avatar. The
 * check-mark button validates every field and sends the edit request. The server's answer comes
 * back through onSuccess or onFailure and reaches mHandler as a message code.
 */
package com.garbelor.android.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Allocation.MipmapControl;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garbelor.GlobalApplication;
import com.garbelor.R;
import com.garbelor.json.request.EditUserInfo;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.response.GetPersonageInfoResult0;
import com.garbelor.pickerview.GenderPopupWindow;
import com.garbelor.pickerview.OptionsPopupWindow;
import com.garbelor.pickerview.TimePopupWindow;
import com.garbelor.pickerview.TimePopupWindow.Type;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.UploadUtil;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.ImageLoader;
import com.garbelor.utils.imageutil.ImageLoader.ImageCallback;
import com.garbelor.utils.imageutil.ImageTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * Acts as its own click listener for the form widgets and as the HTTP callback for the edit
 * request; both paths end up in mHandler or in direct widget updates.
 */
public class EditDataFragment extends Fragment implements OnClickListener,HttpResponseCallBack{
	/**
	 * Root view inflated in onCreateView; every findViewById here, including the popup anchor
	 * xuanfu_layout, searches under it.
	 */
	private View view;
	/**
	 * Kept so showPopwindow can inflate its popup layout after onCreateView has returned.
	 */
	private LayoutInflater inflater;
	/**
	 * 返回
	 */
	private ImageView topic_back;
	/**
	 * 头像布局
	 */
	private FrameLayout edit_head;
	/**
	 * 性别
	 */
	private LinearLayout edit_gender;
	/**
	 * 头像
	 */
	private ImageView edit_head_image;
	/**
	 * 性别
	 */
	private TextView edit_gender_tv;
	/**
	 * 昵称
	 */
	private EditText edit_user_name_et;
	/**
	 * 出生日期
	 */
	private TextView edit_date_tv;
	/**
	 * 地址
	 */
	private TextView edit_location_tv;
	/**
	 * 个人简介
	 */
	private EditText edit_signature_et;
	/**
	 * 背景
	 */
	private ImageView edit_background;
	/**
	 * 对号
	 */
	private ImageView gouxuan_ok;
	/**
	 * Set only by showPopwindow; itemsOnClick reads their text and dismisses window, so those
	 * branches depend on showPopwindow having run first.
	 */
	private Button radioButton1;
	private Button radioButton2 ;
	private PopupWindow window;
	/**
	 * 地址
	 */
	private ArrayList<String> options1Items = new ArrayList<String>();
	/**
	 * Parallel to options1Items: entry i holds the second-column names for province i, and the
	 * region listener reads options2Items.get(options1).get(option2), so both lists must keep the
	 * same order and length (33 each).
	 */
	private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
	/**
	 * Gender labels indexed by the gender picker's first column: 0 is 男, 1 is 女, 2 is 其他.
	 */
	private ArrayList<String> genderItems = new ArrayList<String>();
	
	/**
	 * Rebuilt on every tap of the head area; itemsOnClick dismisses it after starting the camera
	 * or gallery.
	 */
	private SelectGroupPicPopwindow menuWindow;// 自定义的头像编辑弹出框

	/**
	 * Filesystem path of the chosen image, set by doPhoto and read later by toUploadFile and by
	 * the UPLOAD_FILE_DONE decode. Because it is static, every instance of this fragment shares
	 * it.
	 */
	public static String picPath = null;
	/**
	 * TO_UPLOAD_FILE and UPLOAD_FILE_DONE are mHandler message codes. The two SELECT_PIC codes are
	 * activity request codes that tell doPhoto where the image came from.
	 */
	protected static final int TO_UPLOAD_FILE = 21;
	public static final int SELECT_PIC_BY_PICK_PHOTO = 22;
	public static final int SELECT_PIC_BY_TACK_PHOTO = 31;
	protected static final int UPLOAD_FILE_DONE = 28;
	/**
	 * For the camera this is set before launch by a MediaStore insert, because the camera result
	 * intent is never read. For the gallery it is replaced by the URI in the result intent.
	 */
	private Uri photoUri;
	/**
	 * Stays "" until an UPLOAD_FILE_DONE message stores the upload reply; the submit branch tests
	 * for "" to pick which head image URL to send.
	 */
	private String imageUrl="";

	/**
	 * Cached profile read once in initData; it can be null, and both initData and the submit path
	 * check for that.
	 */
	private GetPersonageInfoResult0 gParam;
	private AlertDialog builder;
	
	/**
	 * Recreated on each birth-date tap, so each opening starts again from the current date.
	 */
	private TimePopupWindow pwTime;
	private OptionsPopupWindow pwOptions;
	private GenderPopupWindow genderWindow;
	
	/**
	 * Upload endpoint handed unchanged to UploadUtil.uploadFile in toUploadFile.
	 */
	private static String requestURL = "http://www.upload-host.example/admin/Video/data/ImagesWeb.aspx?type=@1";

	/**
	 * Numeric sex code computed on submit: 1 for 男, 2 for 女, 0 for anything else. This mirrors the
	 * 1/2 decoding in initData.
	 */
	private int iSex;
	
	
	/**
	 * initViews must run before initData, because initData writes into the widget fields that
	 * initViews assigns; reversing them would hit null views.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Saved for showPopwindow, which inflates outside this method.
		this.inflater = inflater;
		view = inflater.inflate(R.layout.edit_data_fragment, container,false);
		
		initViews();
		initData();
		return view;
	}
	/**
	 * Copies the cached profile into the form. When no "basicInfo" entry exists, every field keeps
	 * its layout default.
	 */
	private void initData() {
		gParam = (GetPersonageInfoResult0) GlobalApplication.cache.get("basicInfo");
		if(gParam!=null){
			edit_user_name_et.setText(gParam.getNickname());
			String sex = gParam.getSex();
			// Turns the stored code into the label the gender picker uses; any value other than
			// "1" or "2" gives an empty label, which blocks submit until a gender is picked.
			if("1".equals(sex)){
				sex="男";
			}else if("2".equals(sex)){
				sex="女";
			}else{
				sex="";
			}
			edit_gender_tv.setText(sex);
			String birthday = gParam.getBirthday();
			// Keeps only the text before the first space, so a value such as "yyyy-MM-dd HH:mm:ss"
			// shows just its date part, matching what getTime produces.
			if(birthday!=null){
				String[] birth = birthday.split(" ");
				edit_date_tv.setText(birth[0]);
			}else{
				edit_date_tv.setText("");
			}
			edit_location_tv.setText(gParam.getHometown());
			edit_signature_et.setText(gParam.getSignature());
			// The same URL feeds both the round avatar and the blurred page background; when there
			// is no URL, neither image is loaded.
			if(gParam.getHeadimgurl()!=null){
				ImageTool.setCircleDownloadImage(getActivity(), gParam.getHeadimgurl(), edit_head_image);
				setDownloadBlurImage(getActivity(),gParam.getHeadimgurl(), edit_background);
			}
		}
	}
	/**
	 * Finds the widgets, registers this fragment as their click handler, and builds the gender and
	 * region pickers along with their data.
	 */
	private void initViews() {
		topic_back = (ImageView) view.findViewById(R.id.topic_back);
		edit_head = (FrameLayout) view.findViewById(R.id.edit_head);
		edit_head_image = (ImageView) view.findViewById(R.id.edit_head_image);
		edit_gender = (LinearLayout) view.findViewById(R.id.edit_gender);
		edit_gender_tv = (TextView) view.findViewById(R.id.edit_gender_tv);
		edit_user_name_et = (EditText) view.findViewById(R.id.edit_user_name_et);
		edit_date_tv = (TextView) view.findViewById(R.id.edit_date_tv);
		edit_location_tv = (TextView) view.findViewById(R.id.edit_location_tv);
		edit_signature_et = (EditText) view.findViewById(R.id.edit_signature_et);
		edit_background = (ImageView) view.findViewById(R.id.edit_background);
		gouxuan_ok = (ImageView) view.findViewById(R.id.gouxuan_ok);
		
		edit_head.setOnClickListener(this);
		topic_back.setOnClickListener(this);
		edit_gender.setOnClickListener(this);
		gouxuan_ok.setOnClickListener(this);
		edit_date_tv.setOnClickListener(this);
		edit_location_tv.setOnClickListener(this);
		
		// Both pickers are built once per view and reused on every tap, unlike the date and
		// head-image popups, which are recreated on each tap.
		pwOptions = new OptionsPopupWindow(getActivity());
		genderWindow = new GenderPopupWindow(getActivity());
        genderWindow.setPicker(genderItems);
        genderWindow.setSelectOptions(0, 0);
        // The selected row index is mapped back through genderItems, so the text shown matches the
        // submit check. Picking 其他 therefore submits sex 0.
        genderWindow.setOnoptionsSelectListener(new GenderPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String tx = genderItems.get(options1);
                edit_gender_tv.setText(tx);
            }
        });
        
		genderItems.add("男");
		genderItems.add("女");
		genderItems.add("其他");
		
		// Province order here fixes each province's index; options2Items below must be added in
		// exactly this order.
		options1Items.add("北京");
        options1Items.add("天津");
        options1Items.add("河北");
        options1Items.add("山西");
        options1Items.add("内蒙古");
        options1Items.add("辽宁");
        options1Items.add("吉林");
        options1Items.add("黑龙江");
        options1Items.add("上海");
        options1Items.add("江苏");
        options1Items.add("浙江");
        options1Items.add("安徽");
        options1Items.add("福建");
        options1Items.add("江西");
        options1Items.add("山东");
        options1Items.add("河南");
        options1Items.add("湖北");
        options1Items.add("湖南");
        options1Items.add("广东");
        options1Items.add("广西");
        options1Items.add("海南");
        options1Items.add("重庆");
        options1Items.add("四川");
        options1Items.add("贵州");
        options1Items.add("云南");
        options1Items.add("西藏");
        options1Items.add("陕西");
        options1Items.add("甘肃");
        options1Items.add("青海");
        options1Items.add("宁夏");
        options1Items.add("新疆");
        options1Items.add("香港");
        options1Items.add("澳门");
        
        //选项2
        ArrayList<String> options2Items_01=new ArrayList<String>();
        // Sub-regions for index 0 (北京). Each options2Items_0N list that follows belongs to the Nth
        // province above, ending with options2Items_033 for 澳门 at index 32.
        options2Items_01.add("西城");
        options2Items_01.add("东城");
        options2Items_01.add("崇文");
        options2Items_01.add("宣武");
        options2Items_01.add("朝阳");
        options2Items_01.add("海淀");
        options2Items_01.add("丰台");
        options2Items_01.add("石景山");
        options2Items_01.add("门头沟");
        options2Items_01.add("房山");
        options2Items_01.add("通州");
        options2Items_01.add("顺义");
        options2Items_01.add("大兴");
        options2Items_01.add("昌平");
        options2Items_01.add("平谷");
        options2Items_01.add("怀柔");
        options2Items_01.add("密云");
        options2Items_01.add("延庆");
        ArrayList<String> options2Items_02=new ArrayList<String>();
        
        options2Items_02.add("青羊");
        options2Items_02.add("河东");
        options2Items_02.add("河西");
        options2Items_02.add("南开");
        options2Items_02.add("河北");
        options2Items_02.add("红桥");
        options2Items_02.add("塘沽");
        options2Items_02.add("汉沽");
        options2Items_02.add("大港");
        options2Items_02.add("东丽");
        options2Items_02.add("西青");
        options2Items_02.add("北辰");
        options2Items_02.add("津南");
        options2Items_02.add("武清");
        options2Items_02.add("宝坻");
        options2Items_02.add("静海");
        options2Items_02.add("宁河");
        options2Items_02.add("蓟县");
        options2Items_02.add("开发区");
        ArrayList<String> options2Items_03=new ArrayList<String>();
        options2Items_03.add("石家庄");
        options2Items_03.add("秦皇岛");
        options2Items_03.add("廊坊");
        options2Items_03.add("保定");
        options2Items_03.add("邯郸");
        options2Items_03.add("唐山");
        options2Items_03.add("邢台");
        options2Items_03.add("衡水");
        options2Items_03.add("张家口");
        options2Items_03.add("承德");
        options2Items_03.add("沧州");
        options2Items_03.add("衡水");

        ArrayList<String> options2Items_04=new ArrayList<String>();
        options2Items_04.add("太原");
        options2Items_04.add("大同");
        options2Items_04.add("长治");
        options2Items_04.add("晋中");
        options2Items_04.add("阳泉");
        options2Items_04.add("朔州");
        options2Items_04.add("运城");
        options2Items_04.add("临汾");

        ArrayList<String> options2Items_05=new ArrayList<String>();
        options2Items_05.add("呼和浩特");
        options2Items_05.add("赤峰");
        options2Items_05.add("通辽");
        options2Items_05.add("锡林郭勒");
        options2Items_05.add("兴安");

        ArrayList<String> options2Items_06=new ArrayList<String>();
        options2Items_06.add("大连");
        options2Items_06.add("沈阳");
        options2Items_06.add("鞍山");
        options2Items_06.add("抚顺");
        options2Items_06.add("营口");
        options2Items_06.add("锦州");
        options2Items_06.add("丹东");
        options2Items_06.add("朝阳");
        options2Items_06.add("辽阳");
        options2Items_06.add("阜新");
        options2Items_06.add("铁岭");
        options2Items_06.add("盘锦");
        options2Items_06.add("本溪");
        options2Items_06.add("葫芦岛");

        ArrayList<String> options2Items_07=new ArrayList<String>();
        options2Items_07.add("长春");
        options2Items_07.add("吉林");
        options2Items_07.add("四平");
        options2Items_07.add("辽源");
        options2Items_07.add("通化");
        options2Items_07.add("延吉");
        options2Items_07.add("白城");
        options2Items_07.add("辽源");
        options2Items_07.add("松原");
        options2Items_07.add("临江");
        options2Items_07.add("珲春");

        ArrayList<String> options2Items_08=new ArrayList<String>();
        options2Items_08.add("哈尔滨");
        options2Items_08.add("齐齐哈尔");
        options2Items_08.add("大庆");
        options2Items_08.add("牡丹江");
        options2Items_08.add("鹤岗");
        options2Items_08.add("佳木斯");
        options2Items_08.add("绥化");


        ArrayList<String> options2Items_09=new ArrayList<String>();
        options2Items_09.add("浦东");
        options2Items_09.add("杨浦");
        options2Items_09.add("徐汇");
        options2Items_09.add("静安");
        options2Items_09.add("卢湾");
        options2Items_09.add("黄浦");
        options2Items_09.add("普陀");
        options2Items_09.add("闸北");
        options2Items_09.add("虹口");
        options2Items_09.add("长宁");
        options2Items_09.add("宝山");
        options2Items_09.add("闵行");
        options2Items_09.add("嘉定");
        options2Items_09.add("金山");
        options2Items_09.add("松江");
        options2Items_09.add("青浦");
        options2Items_09.add("崇明");
        options2Items_09.add("奉贤");
        options2Items_09.add("南汇");

        ArrayList<String> options2Items_010=new ArrayList<String>();
        options2Items_010.add("南京");
        options2Items_010.add("苏州");
        options2Items_010.add("无锡");
        options2Items_010.add("常州");
        options2Items_010.add("扬州");
        options2Items_010.add("徐州");
        options2Items_010.add("南通");
        options2Items_010.add("镇江");
        options2Items_010.add("泰州");
        options2Items_010.add("淮安");
        options2Items_010.add("连云港");
        options2Items_010.add("宿迁");
        options2Items_010.add("盐城");
        options2Items_010.add("淮阴");
        options2Items_010.add("沐阳");
        options2Items_010.add("张家港");

        ArrayList<String> options2Items_011=new ArrayList<String>();
        options2Items_011.add("杭州");
        options2Items_011.add("金华");
        options2Items_011.add("宁波");
        options2Items_011.add("温州");
        options2Items_011.add("嘉兴");
        options2Items_011.add("绍兴");
        options2Items_011.add("丽水");
        options2Items_011.add("湖州");
        options2Items_011.add("台州");
        options2Items_011.add("舟山");
        options2Items_011.add("衢州");

        ArrayList<String> options2Items_012=new ArrayList<String>();
        options2Items_012.add("合肥");
        options2Items_012.add("马鞍山");
        options2Items_012.add("蚌埠");
        options2Items_012.add("黄山");
        options2Items_012.add("芜湖");
        options2Items_012.add("淮南");
        options2Items_012.add("铜陵");
        options2Items_012.add("阜阳");
        options2Items_012.add("宣城");
        options2Items_012.add("安庆");

        ArrayList<String> options2Items_013=new ArrayList<String>();
        options2Items_013.add("福州");
        options2Items_013.add("厦门");
        options2Items_013.add("泉州");
        options2Items_013.add("漳州");
        options2Items_013.add("南平");
        options2Items_013.add("龙岩");
        options2Items_013.add("莆田");
        options2Items_013.add("三明");
        options2Items_013.add("宁德");

        ArrayList<String> options2Items_014=new ArrayList<String>();
        options2Items_014.add("南昌");
        options2Items_014.add("景德镇");
        options2Items_014.add("上饶");
        options2Items_014.add("萍乡");
        options2Items_014.add("九江");
        options2Items_014.add("吉安");
        options2Items_014.add("宜春");
        options2Items_014.add("鹰潭");
        options2Items_014.add("新余");
        options2Items_014.add("赣州");

        ArrayList<String> options2Items_015=new ArrayList<String>();
        options2Items_015.add("青岛");
        options2Items_015.add("济南");
        options2Items_015.add("淄博");
        options2Items_015.add("烟台");
        options2Items_015.add("泰安");
        options2Items_015.add("临沂");
        options2Items_015.add("日照");
        options2Items_015.add("德州");
        options2Items_015.add("威海");
        options2Items_015.add("东营");
        options2Items_015.add("荷泽");
        options2Items_015.add("济宁");
        options2Items_015.add("潍坊");
        options2Items_015.add("枣庄");
        options2Items_015.add("聊城");

        ArrayList<String> options2Items_016=new ArrayList<String>();
        options2Items_016.add("郑州");
        options2Items_016.add("洛阳");
        options2Items_016.add("开封");
        options2Items_016.add("平顶山");
        options2Items_016.add("濮阳");
        options2Items_016.add("安阳");
        options2Items_016.add("许昌");
        options2Items_016.add("南阳");
        options2Items_016.add("信阳");
        options2Items_016.add("周口");
        options2Items_016.add("新乡");
        options2Items_016.add("焦作");
        options2Items_016.add("三门峡");
        options2Items_016.add("商丘");

        ArrayList<String> options2Items_017=new ArrayList<String>();
        options2Items_017.add("武汉");
        options2Items_017.add("襄樊");
        options2Items_017.add("孝感");
        options2Items_017.add("十堰");
        options2Items_017.add("荆州");
        options2Items_017.add("黄石");
        options2Items_017.add("宜昌");
        options2Items_017.add("黄冈");
        options2Items_017.add("恩施");
        options2Items_017.add("鄂州");
        options2Items_017.add("江汉");
        options2Items_017.add("随枣");
        options2Items_017.add("荆沙");
        options2Items_017.add("咸宁");

        ArrayList<String> options2Items_018=new ArrayList<String>();
        options2Items_018.add("长沙");
        options2Items_018.add("湘潭");
        options2Items_018.add("岳阳");
        options2Items_018.add("株洲");
        options2Items_018.add("怀化");
        options2Items_018.add("永州");
        options2Items_018.add("益阳");
        options2Items_018.add("张家界");
        options2Items_018.add("常德");
        options2Items_018.add("衡阳");
        options2Items_018.add("湘西");
        options2Items_018.add("邵阳");
        options2Items_018.add("娄底");
        options2Items_018.add("郴州");

        ArrayList<String> options2Items_019=new ArrayList<String>();
        options2Items_019.add("广州");
        options2Items_019.add("深圳");
        options2Items_019.add("东莞");
        options2Items_019.add("佛山");
        options2Items_019.add("珠海");
        options2Items_019.add("汕头");
        options2Items_019.add("韶关");
        options2Items_019.add("江门");
        options2Items_019.add("梅州");
        options2Items_019.add("揭阳");
        options2Items_019.add("中山");
        options2Items_019.add("河源");
        options2Items_019.add("惠州");
        options2Items_019.add("茂名");
        options2Items_019.add("湛江");
        options2Items_019.add("阳江");
        options2Items_019.add("潮州");
        options2Items_019.add("云浮");
        options2Items_019.add("汕尾");
        options2Items_019.add("潮阳");
        options2Items_019.add("肇庆");
        options2Items_019.add("顺德");
        options2Items_019.add("清远");

        ArrayList<String> options2Items_020=new ArrayList<String>();
        options2Items_020.add("南宁");
        options2Items_020.add("桂林");
        options2Items_020.add("柳州");
        options2Items_020.add("梧州");
        options2Items_020.add("来宾");
        options2Items_020.add("贵港");
        options2Items_020.add("玉林");
        options2Items_020.add("贺州");


        ArrayList<String> options2Items_021=new ArrayList<String>();
        options2Items_021.add("海口");
        options2Items_021.add("三亚");

        ArrayList<String> options2Items_022=new ArrayList<String>();
        options2Items_022.add("渝中");
        options2Items_022.add("大渡口");
        options2Items_022.add("江北");
        options2Items_022.add("沙坪坝");
        options2Items_022.add("九龙坡");
        options2Items_022.add("南岸");
        options2Items_022.add("北碚");
        options2Items_022.add("万盛");
        options2Items_022.add("双桥");
        options2Items_022.add("渝北");
        options2Items_022.add("巴南");
        options2Items_022.add("万州");
        options2Items_022.add("涪陵");
        options2Items_022.add("黔江");
        options2Items_022.add("长寿");

        ArrayList<String> options2Items_023=new ArrayList<String>();
        options2Items_023.add("成都");
        options2Items_023.add("达州");
        options2Items_023.add("南充");
        options2Items_023.add("乐山");
        options2Items_023.add("绵阳");
        options2Items_023.add("德阳");
        options2Items_023.add("内江");
        options2Items_023.add("遂宁");
        options2Items_023.add("宜宾");
        options2Items_023.add("巴中");
        options2Items_023.add("自贡");
        options2Items_023.add("康定");
        options2Items_023.add("攀枝花");


        ArrayList<String> options2Items_024=new ArrayList<String>();
        options2Items_024.add("贵阳");
        options2Items_024.add("遵义");
        options2Items_024.add("安顺");
        options2Items_024.add("黔西南");
        options2Items_024.add("都匀");


        ArrayList<String> options2Items_025=new ArrayList<String>();
        options2Items_025.add("昆明");
        options2Items_025.add("丽江");
        options2Items_025.add("昭通");
        options2Items_025.add("玉溪");
        options2Items_025.add("临沧");
        options2Items_025.add("文山");
        options2Items_025.add("红河");
        options2Items_025.add("楚雄");
        options2Items_025.add("大理");

        ArrayList<String> options2Items_026=new ArrayList<String>();
        options2Items_026.add("拉萨");
        options2Items_026.add("林芝");
        options2Items_026.add("日喀则");
        options2Items_026.add("昌都");

        ArrayList<String> options2Items_027=new ArrayList<String>();
        options2Items_027.add("西安");
        options2Items_027.add("咸阳");
        options2Items_027.add("延安");
        options2Items_027.add("汉中");
        options2Items_027.add("榆林");
        options2Items_027.add("商南");
        options2Items_027.add("略阳");
        options2Items_027.add("宜君");
        options2Items_027.add("麟游");
        options2Items_027.add("白河");

        ArrayList<String> options2Items_028=new ArrayList<String>();
        options2Items_028.add("兰州");
        options2Items_028.add("金昌");
        options2Items_028.add("天水");
        options2Items_028.add("武威");
        options2Items_028.add("张掖");
        options2Items_028.add("平凉");
        options2Items_028.add("酒泉");

        ArrayList<String> options2Items_029=new ArrayList<String>();
        options2Items_029.add("黄南");
        options2Items_029.add("海南");
        options2Items_029.add("西宁");
        options2Items_029.add("海东");
        options2Items_029.add("海西");
        options2Items_029.add("海北");
        options2Items_029.add("果洛");
        options2Items_029.add("玉树");


        ArrayList<String> options2Items_030=new ArrayList<String>();
        options2Items_030.add("银川");
        options2Items_030.add("吴忠");

        ArrayList<String> options2Items_031=new ArrayList<String>();
        options2Items_031.add("乌鲁木齐");
        options2Items_031.add("哈密");
        options2Items_031.add("喀什");
        options2Items_031.add("巴音郭楞");
        options2Items_031.add("昌吉");
        options2Items_031.add("伊犁");
        options2Items_031.add("阿勒泰");
        options2Items_031.add("克拉玛依");
        options2Items_031.add("博尔塔拉");


        ArrayList<String> options2Items_032=new ArrayList<String>();
        options2Items_032.add("中西区");
        options2Items_032.add("湾仔区");
        options2Items_032.add("东区");
        options2Items_032.add("南区");
        options2Items_032.add("九龙-油尖旺区");
        options2Items_032.add("九龙-深水埗区");
        options2Items_032.add("九龙-九龙城区");
        options2Items_032.add("九龙-黄大仙区");
        options2Items_032.add("九龙-观塘区");
        options2Items_032.add("新界-北区");
        options2Items_032.add("新界-大埔区");
        options2Items_032.add("新界-沙田区");
        options2Items_032.add("新界-西贡区");
        options2Items_032.add("新界-荃湾区");
        options2Items_032.add("新界-屯门区");
        options2Items_032.add("新界-元朗区");
        options2Items_032.add("新界-葵青区");
        options2Items_032.add("新界-离岛区");


        ArrayList<String> options2Items_033=new ArrayList<String>();
        options2Items_033.add("花地玛堂区");
        options2Items_033.add("圣安多尼堂区");
        options2Items_033.add("大堂区");
        options2Items_033.add("望德堂区");
        options2Items_033.add("风顺堂区");
        options2Items_033.add("嘉模堂区");
        options2Items_033.add("圣方济各堂区");
        options2Items_033.add("路氹城");


		// Adding order sets the index pairing with options1Items. A province inserted above needs
		// its list inserted at the same position here, or the listener will show the wrong
		// sub-region.
		options2Items.add(options2Items_01);
		options2Items.add(options2Items_02);
		options2Items.add(options2Items_03);
		options2Items.add(options2Items_04);
		options2Items.add(options2Items_05);
		options2Items.add(options2Items_06);
		options2Items.add(options2Items_07);
		options2Items.add(options2Items_08);
		options2Items.add(options2Items_09);
		options2Items.add(options2Items_010);
		options2Items.add(options2Items_011);
		options2Items.add(options2Items_012);
		options2Items.add(options2Items_013);
		options2Items.add(options2Items_014);
		options2Items.add(options2Items_015);
		options2Items.add(options2Items_016);
		options2Items.add(options2Items_017);
		options2Items.add(options2Items_018);
		options2Items.add(options2Items_019);
		options2Items.add(options2Items_020);
		options2Items.add(options2Items_021);
		options2Items.add(options2Items_022);
		options2Items.add(options2Items_023);
		options2Items.add(options2Items_024);
		options2Items.add(options2Items_025);
		options2Items.add(options2Items_026);
		options2Items.add(options2Items_027);
		options2Items.add(options2Items_028);
		options2Items.add(options2Items_029);
		options2Items.add(options2Items_030);
		options2Items.add(options2Items_031);
		options2Items.add(options2Items_032);
		options2Items.add(options2Items_033);
		
        // Two-column picker fed by the parallel lists; setSelectOptions(0, 0) opens it on the
        // first province and its first sub-region.
        pwOptions.setPicker(options1Items, options2Items,true);
        pwOptions.setSelectOptions(0, 0);
        pwOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Joins both columns with a hyphen. For example, options1 = 0 and option2 = 5 give
                // "北京-海淀", and that text is what submit sends as hometown.
                String tx = options1Items.get(options1)+"-"+options2Items.get(options1).get(option2);
                edit_location_tv.setText(tx);
            }
        });
		
	}
	

	/**
	 * Dispatches on the clicked view id; only the views registered in initViews reach this method.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topic_back:
			// Back closes the whole host activity, not only this fragment, and any unsaved edits
			// are dropped.
			getActivity().finish();
			break;
		// A new head-image menu is created and shown at the bottom of the screen on each tap; its
		// buttons are handled by itemsOnClick.
		case R.id.edit_head:
			// 实例化SelectGroupPicPopwindow
			menuWindow = new SelectGroupPicPopwindow(getActivity(), itemsOnClick);
			// 显示窗口
			menuWindow.showAtLocation(
					(View) view.findViewById(R.id.xuanfu_layout), // 要显示的父视图
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.edit_gender:
			// The anchor view only supplies the window to attach to; the popup's position comes
			// from Gravity.BOTTOM.
			genderWindow.showAtLocation(edit_location_tv, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.edit_date_tv:
	        // The date picker starts at today. The chosen Date is formatted by getTime into the
	        // yyyy-MM-dd text that submit sends as birthday.
	        pwTime = new TimePopupWindow(getActivity(), Type.YEAR_MONTH);
	        pwTime.setTime(new Date());
	        pwTime.setCyclic(true);
			pwTime.showAtLocation(edit_date_tv, Gravity.BOTTOM, 0, 0,new Date());
			pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
	                @Override
	                public void onTimeSelect(Date date) {
	                    edit_date_tv.setText(getTime(date));
	                }
	            });
			break;
		case R.id.edit_location_tv:
			// Opens the shared region picker; the region text is filled in by the listener set in
			// initViews.
			pwOptions.showAtLocation(edit_location_tv, Gravity.BOTTOM, 0, 0);
            pwOptions.setCyclic(true);
			break;
		// Checks the fields in a fixed order (nickname, sex, date, location, signature), and only
		// the first empty one produces a toast. For example, with both nickname and sex empty,
		// only "用户名不能为空" appears and no request is sent.
		case R.id.gouxuan_ok:
			String userName = edit_user_name_et.getText().toString().trim();
			String sex = edit_gender_tv.getText().toString().trim();
			String date = edit_date_tv.getText().toString().trim();
			String location = edit_location_tv.getText().toString().trim();
			String signature = edit_signature_et.getText().toString().trim();
			
			if(!TextUtils.isEmpty(userName)){
				if(!TextUtils.isEmpty(sex)){
					if(!TextUtils.isEmpty(date)){
						if(!TextUtils.isEmpty(location)){
							if(!TextUtils.isEmpty(signature)){
								// Converts the displayed label back into the numeric code the
								// request carries.
								if("男".equals(sex)){
									iSex = 1;
								}else if("女".equals(sex)){
									iSex = 2;
								}else{
									iSex = 0;
								}
								// imageUrl is "" until an upload completes in this fragment. In
								// that case the head image URL loaded into gParam is sent back
								// unchanged, or none when initData found no "basicInfo" in the
								// cache.
								if("".equals(imageUrl)){
									EditUserInfo editUserInfo = new EditUserInfo();
									editUserInfo.setNickname(userName);
									editUserInfo.setSex(iSex+"");
									editUserInfo.setBirthday(date);
									editUserInfo.setHometown(location);
									editUserInfo.setSignature(signature);
									editUserInfo.setHeadimgurl(gParam != null ? gParam.getHeadimgurl() : null);
									// The reply returns through this fragment's onSuccess and
									// onFailure, since the fragment is passed in as the callback.
									HttpMethod.EditInfo(getActivity(), this, editUserInfo);
								}else{
									EditUserInfo editUserInfo = new EditUserInfo();
									editUserInfo.setNickname(userName);
									editUserInfo.setSex(iSex+"");
									editUserInfo.setBirthday(date);
									editUserInfo.setHometown(location);
									editUserInfo.setSignature(signature);
									// The URL returned by this fragment's own upload replaces the
									// cached one.
									editUserInfo.setHeadimgurl(imageUrl);
									HttpMethod.EditInfo(getActivity(), this, editUserInfo);
								}
							}else{
								Toast.makeText(getActivity(), "简介不能为空", Toast.LENGTH_SHORT).show();
							}
						}else{
							Toast.makeText(getActivity(), "地址不能为空", Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(getActivity(), "出生日期不能为空", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(getActivity(), "性别不能为空", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(getActivity(), "用户名不能为空", Toast.LENGTH_SHORT).show();
			}
			
			break;
		default:
			break;
		}

	}
	/**
	 * Builds a centered two-button popup at three quarters of the screen width; for example, a
	 * 1080-pixel-wide display gives 810. Both buttons go to itemsOnClick, which copies the button
	 * text into the gender field.
	 */
	private void showPopwindow() {
		View popview = inflater.inflate(R.layout.radio_button, null);
		radioButton1 = (Button) popview.findViewById(R.id.radioButton1);
		radioButton2 = (Button) popview.findViewById(R.id.radioButton2);
		window = new PopupWindow(popview, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,true);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		window.setFocusable(true);
		// Popup background color of black with alpha 0xb0.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
        window.setBackgroundDrawable(dw);
		window.setAnimationStyle(R.style.AnimBottom);
		WindowManager wm = (WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		window.setWidth(width * 3 / 4);
		window.showAtLocation((View) view.findViewById(R.id.xuanfu_layout), Gravity.CENTER, 0, 0);
		radioButton1.setOnClickListener(itemsOnClick);
		radioButton2.setOnClickListener(itemsOnClick);
		popview.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only a finger lift above the top edge of radio_layout closes the popup.
				// Returning true consumes every touch on popview, including those that do not
				// dismiss.
				int height = popview.findViewById(R.id.radio_layout).getTop();
				int y=(int) event.getY();
				if(event.getAction()==MotionEvent.ACTION_UP){
					if(y<height){
						window.dismiss();
					}
				}
				return true;
			}
		});
	}

	/**
	 * Shared by both popups: the camera and gallery buttons belong to menuWindow, and the radio
	 * buttons belong to window. Each branch dismisses only its own popup, so the matching popup
	 * must already exist.
	 */
	private OnClickListener	itemsOnClick		= new OnClickListener() {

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
							case R.id.radioButton1:
								edit_gender_tv.setText(radioButton1.getText().toString());
								window.dismiss();
								break;
							case R.id.radioButton2:
								edit_gender_tv.setText(radioButton2.getText().toString());
								window.dismiss();
								break;
							default:
								break;
							}
						}
	};

	/**
	 * 拍照获取图片
	 */
	private void takePhoto() {
		// 执行拍照前，应该先判断SD卡是否存在
		String SDState = Environment.getExternalStorageState();
		// The camera is started only while external storage is mounted; otherwise a toast is shown
		// and photoUri is left as it was.
		if (SDState.equals(Environment.MEDIA_MOUNTED)) {
			/***
			 * 需要说明一下，以下操作使用照相机拍照，拍照后的图片会存放在相册中的 这里使用的这种方式有一个好处就是获取的图片是拍照后的原图
			 * 如果不实用ContentValues存放照片路径的话，拍照后获取的图片为缩略图不清晰
			 */
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			// Inserting an empty row creates a MediaStore entry whose URI is given as
			// EXTRA_OUTPUT, so the camera writes the full image there. photoUri keeps that URI for
			// doPhoto, which does not read the camera's result intent.
			ContentValues values = new ContentValues();
			photoUri = getActivity().getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);

		} else {
			Toast.makeText(getActivity(), "内存卡不存在", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 从图库获取图片
	 */
	private void pickPhoto() {
		Intent intent = new Intent();
		intent.setType("image/*");// 选择图片
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// 这里采用的是startActivityForResult方法在获取图片后要执行的操作在onActivityResult中
		startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
	}
	/**
	 * 获取选择的图片的处理方法
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 * @see android.app.Activity#onActivityResult(int, int,
	 *      android.content.Intent)
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled or failed pick does nothing. Any other result is still passed to the
		// superclass afterwards.
		if (resultCode == Activity.RESULT_OK) {// 返回结果
			doPhoto(requestCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 拿到URI后，对图片的处理
	 * 
	 * @param requestCode
	 * @param data
	 */
	private void doPhoto(int requestCode, Intent data) {

		// Only the gallery case reads the result intent. A missing intent or a missing URI shows a
		// toast and stops before any upload.
		if (requestCode == SELECT_PIC_BY_PICK_PHOTO) {
			if (data == null) {
				Toast.makeText(getActivity(),
						"选择图片文件出错", Toast.LENGTH_LONG)
						.show();
				return;
			}
			photoUri = data.getData();
			if (photoUri == null) {
				Toast.makeText(getActivity(),
						"选择图片文件出错", Toast.LENGTH_LONG)
						.show();
				return;
			}

		}
		// Resolves the content URI to a file path through the DATA column, because the uploader
		// and the later decode both take a path.
		String[] pojo = { MediaStore.Images.Media.DATA };

		// managedQuery leaves the cursor's lifecycle to the activity, so it is not closed here; a
		// null cursor skips the upload with no message.
		Cursor cursor = getActivity().managedQuery(photoUri, pojo, null, null, null);
		if (cursor != null) {
			int columnIndex = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			// Reads the first row. A null path shows a toast; otherwise the upload is queued as a
			// handler message instead of being started directly.
			cursor.moveToFirst();
			picPath = cursor.getString(columnIndex);
			System.out.println("picPath--"+picPath);

			if (picPath != null) {
				mHandler.sendEmptyMessage(TO_UPLOAD_FILE);
				
			} else {
				Toast.makeText(getActivity(), "上传的文件路径出错",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	// 将日期格式化为yyyy-MM-dd
	@SuppressLint("SimpleDateFormat")
	public static String getTime(Date date) {
		// A new formatter is created on each call, and the output is a zero-padded year, month and
		// day joined by hyphens.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}
// 上传服务器响应回调	
	private Handler	mHandler	= new Handler()
								{
									// Runs each message on the looper of the thread that created
									// mHandler, so upload and HTTP callbacks update views from
									// there.
									public void handleMessage(android.os.Message msg) {
										switch (msg.what) {
										// Queued by doPhoto once picPath is known.
										case TO_UPLOAD_FILE:
											toUploadFile();
											break;
										case UPLOAD_FILE_DONE: // 响应返回
											// msg.obj is the message string from onUploadDone; it
											// becomes the head image URL on the next submit.
											imageUrl = (String) msg.obj;
											try {
												// The old avatar is cleared first, then the local
												// file at picPath is decoded, resized to 100 by 100
												// and drawn as a circle. If any step throws, the
												// stack trace is printed and the view stays blank.
												edit_head_image.setImageBitmap(null);
												Bitmap bm = null; 
												try{
												     bm = BitmapFactory.decodeFile(picPath);
											    }catch(Exception e){
											        System.out.println("SSSS"+e.toString());  
											    }
												bm= ImageTool.resizeImage(bm, 100,100);
												edit_head_image.setImageDrawable(new BitmapDrawable(ImageTool.createCircleImage(bm, bm.getWidth())));
											} catch (Exception e) {
												e.printStackTrace();
											}
											break;
										// Handles the edit-profile reply posted by onSuccess. The
										// success toast appears only when the "Error" value equals
										// the string "0"; any other value, or a parse failure,
										// shows nothing.
										case 400161: // 编辑个人信息响应返回
											try {
												final String result = (String) msg.obj;
												JSONObject jSONObject = new JSONObject(result);
												Object state = jSONObject.get("Error");
												if("0".equals(state)){
													Toast.makeText(getActivity(), "编辑成功", Toast.LENGTH_SHORT).show();
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
											break;
										// msg.obj carries a string resource id chosen by onSuccess
										// or onFailure, and it is shown in an error dialog.
										case -1:
											Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
											break;
										default:
											break;
										}

									}

							};

	// 上传服务器代码
	private void toUploadFile() {
		// The listener is registered before uploadFile is called so the finish event is caught;
		// onUploadDone forwards the reply to mHandler as UPLOAD_FILE_DONE, with the response code
		// in arg1.
		UploadUtil uploadUtil = UploadUtil.getInstance();
		uploadUtil
				.setOnUploadProcessListener(new UploadUtil.OnUploadProcessListener() {

					@Override
					public void onUploadDone(int responseCode, String message) {
						Message msg = Message.obtain();
						msg.what = UPLOAD_FILE_DONE;
						msg.arg1 = responseCode;
						msg.obj = message;
						mHandler.sendMessage(msg);
					}

					@Override
					public void onUploadProcess(int uploadSize) {
					}

					@Override
					public void initUpload(int fileSize) {

					}
				});
		// 参数: 要上传文件的路径 地址 图片显示尺寸大小
		if (Utils.isNetworkAvailable(getActivity())) {
			// When the network is unavailable, only a toast is shown, and imageUrl keeps its
			// previous value.
			uploadUtil.uploadFile(picPath, requestURL, 450,
					450);
		} else {
			Utils.showToast(getActivity(), "当前网络不可用");
		}

	}

	/**
	 * 下载图片并作为模糊背景显示
	 * 
	 * @param context
	 * @param imageUrl
	 * @param imageView
	 */
	public void setDownloadBlurImage(Context context, final String imageUrl,
			final ImageView imageView) {
		// Downloads the image asynchronously and blurs it into the view's background. A null
		// drawable or a null view leaves the background unchanged.
		ImageLoader imageLoader = new ImageLoader(context);
		imageLoader.loadDrawable(imageUrl, new ImageCallback() {
			public void imageLoaded(BitmapDrawable imageDrawable, String imageUrl) {
				if (imageDrawable != null) {
					Bitmap photo = imageDrawable.getBitmap();
					if (imageView != null) {
						blur(photo, imageView);
					}
				}
			}
		});
	}
	/*
	 * 图片高斯模糊
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint({ "NewApi", "ResourceAsColor" })
	private void blur(Bitmap bkg, View view) {
		// Every exception is swallowed, so a failed blur leaves the background unchanged;
		// rs.destroy runs only when all the steps succeed.
		try {
			System.currentTimeMillis();
			// ScriptIntrinsicBlur accepts radii up to 25, so 20 is within range.
			float radius = 20;
			Bitmap bitmap = small(bkg);
			// copyTo needs a writable bitmap of the same size and config, so the blurred pixels
			// are written into this mutable copy.
			Bitmap overlay = bitmap.copy(bitmap.getConfig(), true);
			RenderScript rs = RenderScript.create(getActivity());
			Allocation overlayAlloc = Allocation.createFromBitmap(rs, bitmap,
					MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
			// The output allocation has the same type and size as the input, so the blurred result
			// matches the source bitmap's dimensions.
			Allocation output = Allocation.createTyped(rs, overlayAlloc.getType());
			// The blur element has four unsigned 8-bit channels per pixel.
			ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
			blur.setInput(overlayAlloc);
			blur.setRadius(radius);
			blur.forEach(output);
			output.copyTo(overlay);
			// The blurred image is shrunk to 80 percent before being set as the background.
			overlay = big(overlay);
			view.setBackgroundDrawable(new BitmapDrawable(getResources(), overlay));
			rs.destroy();
		} catch (Exception e) {
		}
	}
	/**
	 * Scales width and height by 0.8 with filtering; for example, 500x300 becomes 400x240.
	 */
	private static Bitmap big(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postScale(0.8f, 0.8f); // 长和宽放大缩小的比例
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),bitmap.getHeight(), matrix, true);
		return resizeBmp;
	}
	/**
	 * Uses an identity scale, so the size does not change; for example, 500x300 stays 500x300.
	 */
	private static Bitmap small(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postScale(1.0f, 1.0f); // 长和宽放大缩小的比例
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),bitmap.getHeight(), matrix, true);
		return resizeBmp;
	}
	/**
	 * Only the tag "400161" is forwarded, as a message with the raw reply in obj; replies with
	 * other tags are printed and then dropped. If forwarding throws, an error dialog with
	 * response_server_error is queued instead.
	 */
	@Override
	public void onSuccess(String result, String httpTag) {
		System.out.println(result);
		try {
			if (httpTag.equals("400161")) {
				mHandler.sendMessage(mHandler.obtainMessage(400161, 0, 0, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1,R.string.response_server_error));
		}
	}
	@Override
	public void onFailure(Exception e, String httpTag) {
		// Any failure, whatever its tag, is reported as an error dialog with appServerErrorFail.
		mHandler.sendMessage(mHandler.obtainMessage(-1,R.string.appServerErrorFail));	
	}
	@Override
	public void onFinish(int result, String httpTag) {
		
	}
	
}
