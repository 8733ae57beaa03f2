/*
 * Builds an article-editing screen with a title field, a rich HTML editor, and toolbars for
 * headings, bold/italic/underline and indent/alignment, then submits the title and the editor's
 * HTML to the server. Each toolbar click calls the editor, records the chosen style in headSign,
 * boldSign or composeSign, and posts message 200, 201 or 202 to mHandler, which repaints the
 * toolbar icons from those fields. Images come from the camera or the gallery: onActivityResult
 * and doPhoto resolve a file path into the static picPath and post TO_UPLOAD_FILE, and the
 * upload's done callback posts UPLOAD_FILE_DONE, which inserts the returned URL into the editor.
 * Network replies reach the HttpResponseCallBack methods and are forwarded to the same handler.
 */
package com.garbelor.android.fragment;

import android.content.ContentValues;
import android.content.Context;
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
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garbelor.R;
import com.garbelor.json.request.FoundArticleParam;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.UploadUtil;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.RichEditor;

import org.json.JSONObject;

/**
 * @Description: 编辑文本信息
 */
public class EditArticleFragment extends Fragment implements HttpResponseCallBack {

	private int selected;
	private int normal;
	/**
	 * Latest HTML reported by the editor's text-change listener; the send button checks it, so it
	 * stays null until the editor reports a change.
	 */
	private String text;
	/**
	 * Static, so it is shared by every instance of this fragment; doPhoto writes it and
	 * toUploadFile reads it through the TO_UPLOAD_FILE message.
	 */
	public static String picPath = null;
	/**
	 * URL of the most recently uploaded image, sent as the article's image URL; it starts empty,
	 * so an article without images submits "".
	 */
	private String imageUrl = "";
	/**
	 * Read by message 200 to pick heading icons; the JavaScript Enter callback resets it to 0.
	 */
	private int headSign = 0;// 1 h1 2h2 3h3 4h4 5h5 6h6======默认0 正常

	/**
	 * 0 none, 1 bold, 2 italic, 3 underline; a single value, so the icons show at most one of the
	 * three as active, e.g. bold then italic leaves 2.
	 */
	private int boldSign = 0;
	/**
	 * 1 indent, 2 outdent, 3 left, 4 center, 5 right, set by the matching buttons and read by
	 * message 202; 0 is the initial value.
	 */
	private int composeSign = 0;

	/**
	 * Handler message codes: TO_UPLOAD_FILE starts an upload, UPLOAD_FILE_DONE carries the
	 * uploaded image URL in msg.obj.
	 */
	protected static final int TO_UPLOAD_FILE = 21;
	protected static final int UPLOAD_FILE_DONE = 28;
	/**
	 * Upload endpoint handed to UploadUtil.uploadFile together with picPath.
	 */
	private static String requestURL = "http://www.upload-host.example/admin/Video/data/ImagesWeb.aspx?type=@5"; // 服务器上传路径
	/**
	 * Request codes for startActivityForResult; doPhoto compares against SELECT_PIC_BY_PICK_PHOTO
	 * to decide where the image URI comes from.
	 */
	public static final int SELECT_PIC_BY_PICK_PHOTO = 22;
	public final static int SELECT_PIC_BY_TACK_PHOTO = 31;
	private View view;
	private EditText edit_article_title;
	private RichEditor edit_article_content;
	private LinearLayout edit_article_h_layout;
	private LinearLayout edit_article_align;
	private LinearLayout edit_article_bold;
	private LinearLayout select_layout;// 底部选择栏
	private ImageButton action_undo; // 撤销
	private ImageButton action_redo; // 重做
	private ImageButton action_phone; // 插入相机
	private ImageButton action_size; // 显示标题栏
	private ImageButton action_bold; // 显示加粗/斜体/下划线栏
	private ImageButton action_align; // 显示对齐栏

	private ImageButton action_heading1; // H1
	private ImageButton action_heading2; // H2
	private ImageButton action_heading3; // H3
	private ImageButton action_heading4; // H4
	private ImageButton action_heading5; // H5
	private ImageButton action_heading6; // H6

	private ImageButton action_indent; // 缩进
	private ImageButton action_outdent; // 取消缩进
	private ImageButton action_align_left; // 左对齐
	private ImageButton action_align_center; // 中对齐
	private ImageButton action_align_right; // 右对齐

	private ImageButton action_bold2; // B
	private ImageButton action_italic; // I
	private ImageButton action_underline; // U

	/**
	 * Recreated on each camera-button click; itemsOnClick dismisses it after a choice.
	 */
	private SelectGroupPicPopwindow menuWindow;
	/**
	 * For the camera, the MediaStore row created in takePhoto; for the gallery, the URI returned
	 * in the result Intent. doPhoto queries it for a file path.
	 */
	private Uri photoUri;
	// 各工具栏是否展开
	private boolean iSize;
	private boolean iBold;
	private boolean iAlign;
	/**
	 * Group id from the host activity's Intent extra "gid", sent with the article.
	 */
	private String gid;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment returns the view and the framework attaches
		// it.
		view = inflater.inflate(R.layout.edit_article_fragment, container, false);
		// Read here, after the fragment is attached, since getActivity() is needed to reach the
		// Intent.
		gid = getActivity().getIntent().getStringExtra("gid");
		// Every lookup in initViews goes through view, so it must run after the inflate above.
		initViews();
		return view;
	}

	private void initViews() {
		edit_article_title = (EditText) view.findViewById(R.id.edit_article_title);
		view.findViewById(R.id.edit_article_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				getActivity().finish();
			}
		});

		edit_article_content = (RichEditor) view.findViewById(R.id.edit_article_content);
		edit_article_content.setEditorHeight(400);
		edit_article_content.setEditorFontSize(14);
		edit_article_content.setPadding(5, 10, 5, 10);
		edit_article_content.setPlaceholder("请输入正文");
		edit_article_h_layout = (LinearLayout) view.findViewById(R.id.edit_article_h_layout);
		edit_article_align = (LinearLayout) view.findViewById(R.id.edit_article_align);
		edit_article_bold = (LinearLayout) view.findViewById(R.id.edit_article_bold);

		// Exposes JsInteration to the editor's page script under the name "Android", so script can
		// call Android.onEnterPressCallBack().
		edit_article_content.addJavascriptInterface(new JsInteration(), "Android");

		action_undo = (ImageButton) view.findViewById(R.id.action_undo);
		action_redo = (ImageButton) view.findViewById(R.id.action_redo);
		action_phone = (ImageButton) view.findViewById(R.id.action_phone);

		action_size = (ImageButton) view.findViewById(R.id.action_size);
		action_bold = (ImageButton) view.findViewById(R.id.action_bold);
		action_align = (ImageButton) view.findViewById(R.id.action_align);

		action_heading1 = (ImageButton) view.findViewById(R.id.action_heading1);
		action_heading2 = (ImageButton) view.findViewById(R.id.action_heading2);
		action_heading3 = (ImageButton) view.findViewById(R.id.action_heading3);
		action_heading4 = (ImageButton) view.findViewById(R.id.action_heading4);
		action_heading5 = (ImageButton) view.findViewById(R.id.action_heading5);
		action_heading6 = (ImageButton) view.findViewById(R.id.action_heading6);

		action_indent = (ImageButton) view.findViewById(R.id.action_indent);
		action_outdent = (ImageButton) view.findViewById(R.id.action_outdent);
		action_align_left = (ImageButton) view.findViewById(R.id.action_align_left);

		action_align_center = (ImageButton) view.findViewById(R.id.action_align_center);
		action_align_right = (ImageButton) view.findViewById(R.id.action_align_right);
		action_bold2 = (ImageButton) view.findViewById(R.id.action_bold2);
		action_italic = (ImageButton) view.findViewById(R.id.action_italic);
		action_underline = (ImageButton) view.findViewById(R.id.action_underline);
		select_layout = (LinearLayout) view.findViewById(R.id.select_layout);
		// All three sub-toolbars start hidden, matching iSize, iBold and iAlign starting false.
		edit_article_h_layout.setVisibility(View.GONE);
		edit_article_align.setVisibility(View.GONE);
		edit_article_bold.setVisibility(View.GONE);
		action_undo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				edit_article_content.undo();
			}
		});
		// While the title has focus the formatting bar is hidden, because the formatting calls act
		// only on the rich editor.
		edit_article_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				if (arg1) {
					select_layout.setVisibility(View.GONE);
				} else {
					select_layout.setVisibility(View.VISIBLE);
				}

			}
		});

		view.findViewById(R.id.action_undo).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edit_article_content.undo();

			}
		});
		// Shows the camera/gallery popup anchored to the bottom of edit_title_layout, then hides
		// the soft keyboard using the currently focused view's window token.
		action_phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 实例化SelectGroupPicPopwindow
				menuWindow = new SelectGroupPicPopwindow(getActivity(), itemsOnClick);
				// 显示窗口
				menuWindow.showAtLocation(
						(View) view.findViewById(R.id.edit_title_layout),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); // 隐藏软键盘

			}
		});

		// Toggles the heading toolbar on iSize and always hides the other two; e.g. iSize false →
		// headings shown and iSize true, next click → all hidden and iSize false.
		action_size.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (iSize) {
					edit_article_h_layout.setVisibility(View.GONE);
					edit_article_bold.setVisibility(View.GONE);
					edit_article_align.setVisibility(View.GONE);
					iSize = false;
				} else {
					edit_article_h_layout.setVisibility(View.VISIBLE);
					edit_article_bold.setVisibility(View.GONE);
					edit_article_align.setVisibility(View.GONE);
					iSize = true;
				}

			}
		});

		action_bold.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (iBold) {
					edit_article_bold.setVisibility(View.GONE);
					edit_article_align.setVisibility(View.GONE);
					edit_article_h_layout.setVisibility(View.GONE);
					iBold = false;
				} else {
					edit_article_bold.setVisibility(View.VISIBLE);
					edit_article_align.setVisibility(View.GONE);
					edit_article_h_layout.setVisibility(View.GONE);
					iBold = true;
				}

			}
		});

		action_align.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (iAlign) {
					edit_article_align.setVisibility(View.GONE);
					edit_article_bold.setVisibility(View.GONE);
					edit_article_h_layout.setVisibility(View.GONE);
					iAlign = false;
				} else {
					edit_article_align.setVisibility(View.VISIBLE);
					edit_article_bold.setVisibility(View.GONE);
					edit_article_h_layout.setVisibility(View.GONE);
					iAlign = true;
				}

			}
		});
		// Each heading button applies level n in the editor, stores n in headSign and asks the
		// handler to highlight that button and the size button.
		action_heading1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edit_article_content.setHeading(1);
				headSign = 1;
				updateHeadImgeState();
			}
		});
		action_heading2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edit_article_content.setHeading(2);
				headSign = 2;
				updateHeadImgeState();
			}
		});
		action_heading3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edit_article_content.setHeading(3);
				headSign = 3;
				updateHeadImgeState();
			}
		});
		action_heading4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edit_article_content.setHeading(4);
				headSign = 4;
				updateHeadImgeState();
			}
		});
		action_heading5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edit_article_content.setHeading(5);
				headSign = 5;
				updateHeadImgeState();
			}
		});
		action_heading6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edit_article_content.setHeading(6);
				headSign = 6;
				updateHeadImgeState();
			}
		});

		// Toggles bold in boldSign: 1 goes back to 0, any other value becomes 1; e.g. italic
		// active (2) then bold gives 1, so only bold is highlighted.
		action_bold2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edit_article_content.setBold();
				if (boldSign == 1) {
					boldSign = 0;
				} else {
					boldSign = 1;
				}

				updateBoldImgeState();
			}
		});

		// Same toggle for italic with value 2.
		action_italic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edit_article_content.setItalic();
				if (boldSign == 2) {
					boldSign = 0;
				} else {
					boldSign = 2;
				}

				updateBoldImgeState();
			}
		});
		// Same toggle for underline with value 3.
		action_underline.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edit_article_content.setUnderline();
				if (boldSign == 3) {
					boldSign = 0;
				} else {
					boldSign = 3;
				}
				updateBoldImgeState();
			}
		});

		// Indent and the alignment buttons set composeSign without toggling, so clicking the same
		// button twice keeps it highlighted.
		action_indent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edit_article_content.setIndent();
				composeSign = 1;
				updateComposeImgeState();
			}
		});
		action_outdent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edit_article_content.setOutdent();
				composeSign = 2;
				updateComposeImgeState();
			}
		});
		action_align_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edit_article_content.setAlignLeft();
				composeSign = 3;
				updateComposeImgeState();
			}
		});
		action_align_center.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edit_article_content.setAlignCenter();
				composeSign = 4;
				updateComposeImgeState();
			}
		});
		action_align_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edit_article_content.setAlignRight();
				composeSign = 5;
				updateComposeImgeState();
			}
		});

		// html
		edit_article_content.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {

			@Override
			public void onTextChange(String text) {
				// Keeps the editor's current HTML for the send button; without this listener text
				// would stay null and every send would be rejected as empty.
				EditArticleFragment.this.text = text;

			}
		});

		// Checks the title first and then the body, so an empty title is reported even when the
		// body is empty too. The request carries gid, HTML body, last image URL and iserial "0",
		// and its reply comes back through onSuccess with tag "420130".
		view.findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String title = edit_article_title.getText().toString().trim();
				if (!TextUtils.isEmpty(title)) {
					if (!TextUtils.isEmpty(text)) {
						FoundArticleParam fParam = new FoundArticleParam();
						fParam.setGid(gid);
						fParam.setBody(text);
						fParam.setImgurl(imageUrl);
						fParam.setIserial("0");
						fParam.setTitle(title);
						HttpMethod.FoundArticle(getActivity(), EditArticleFragment.this, fParam);
					} else {
						Toast.makeText(getActivity(), "文章内容不能为空", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getActivity(), "标题不能为空", Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that
	 * builds the fragment; every icon change, upload start and server-reply toast goes through it.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TO_UPLOAD_FILE:
				toUploadFile();
				break;
			// msg.obj is the message string from UploadUtil's done callback, used as the image
			// URL; storing it in imageUrl makes the article's image the last one inserted.
			case UPLOAD_FILE_DONE:
				imageUrl = (String) msg.obj;
				edit_article_content.insertImage(imageUrl, "dachshund");
				break;
			// Heading icons: with headSign n in 1..6 the n-th heading button and the size button
			// get the _lan_ variant and the rest _hei_; 0 and any other value give all _hei_.
			case 200:
				switch (headSign) {
				case 0:
					action_size.setImageResource(R.drawable.h_hei_3);
					action_heading1.setImageResource(R.drawable.h1_hei_3);
					action_heading2.setImageResource(R.drawable.h2_hei_3);
					action_heading3.setImageResource(R.drawable.h3_hei_3);
					action_heading4.setImageResource(R.drawable.h4_hei_3);
					action_heading5.setImageResource(R.drawable.h5_hei_3);
					action_heading6.setImageResource(R.drawable.h6_hei_3);
					break;
				case 1:
					action_size.setImageResource(R.drawable.h_lan_3);
					action_heading1.setImageResource(R.drawable.h1_lan_3);
					action_heading2.setImageResource(R.drawable.h2_hei_3);
					action_heading3.setImageResource(R.drawable.h3_hei_3);
					action_heading4.setImageResource(R.drawable.h4_hei_3);
					action_heading5.setImageResource(R.drawable.h5_hei_3);
					action_heading6.setImageResource(R.drawable.h6_hei_3);
					break;
				case 2:
					action_size.setImageResource(R.drawable.h_lan_3);
					action_heading1.setImageResource(R.drawable.h1_hei_3);
					action_heading2.setImageResource(R.drawable.h2_lan_3);
					action_heading3.setImageResource(R.drawable.h3_hei_3);
					action_heading4.setImageResource(R.drawable.h4_hei_3);
					action_heading5.setImageResource(R.drawable.h5_hei_3);
					action_heading6.setImageResource(R.drawable.h6_hei_3);
					break;
				case 3:
					action_size.setImageResource(R.drawable.h_lan_3);
					action_heading1.setImageResource(R.drawable.h1_hei_3);
					action_heading2.setImageResource(R.drawable.h2_hei_3);
					action_heading3.setImageResource(R.drawable.h3_lan_3);
					action_heading4.setImageResource(R.drawable.h4_hei_3);
					action_heading5.setImageResource(R.drawable.h5_hei_3);
					action_heading6.setImageResource(R.drawable.h6_hei_3);
					break;
				case 4:
					action_size.setImageResource(R.drawable.h_lan_3);
					action_heading1.setImageResource(R.drawable.h1_hei_3);
					action_heading2.setImageResource(R.drawable.h2_hei_3);
					action_heading3.setImageResource(R.drawable.h3_hei_3);
					action_heading4.setImageResource(R.drawable.h4_lan_3);
					action_heading5.setImageResource(R.drawable.h5_hei_3);
					action_heading6.setImageResource(R.drawable.h6_hei_3);
					break;
				case 5:
					action_size.setImageResource(R.drawable.h_lan_3);
					action_heading1.setImageResource(R.drawable.h1_hei_3);
					action_heading2.setImageResource(R.drawable.h2_hei_3);
					action_heading3.setImageResource(R.drawable.h3_hei_3);
					action_heading4.setImageResource(R.drawable.h4_hei_3);
					action_heading5.setImageResource(R.drawable.h5_lan_3);
					action_heading6.setImageResource(R.drawable.h6_hei_3);
					break;
				case 6:
					action_size.setImageResource(R.drawable.h_lan_3);
					action_heading1.setImageResource(R.drawable.h1_hei_3);
					action_heading2.setImageResource(R.drawable.h2_hei_3);
					action_heading3.setImageResource(R.drawable.h3_hei_3);
					action_heading4.setImageResource(R.drawable.h4_hei_3);
					action_heading5.setImageResource(R.drawable.h5_hei_3);
					action_heading6.setImageResource(R.drawable.h6_lan_3);
					break;

				default:
					action_size.setImageResource(R.drawable.h_hei_3);
					action_heading1.setImageResource(R.drawable.h1_hei_3);
					action_heading2.setImageResource(R.drawable.h2_hei_3);
					action_heading3.setImageResource(R.drawable.h3_hei_3);
					action_heading4.setImageResource(R.drawable.h4_hei_3);
					action_heading5.setImageResource(R.drawable.h5_hei_3);
					action_heading6.setImageResource(R.drawable.h6_hei_3);
					break;
				}
				break;
			// Bold/italic/underline icons: for boldSign 1..3 the matching button and the group
			// button action_bold get _lan_; for bold the group and action_bold2 both use b_lan_3.
			case 201:
				switch (boldSign) {
				case 0:
					action_bold.setImageResource(R.drawable.b_hei_3);
					action_bold2.setImageResource(R.drawable.b_hei_3);
					action_italic.setImageResource(R.drawable.xiexian_hei_3);
					action_underline.setImageResource(R.drawable.u_hei_3);

					break;
				case 1:
					action_bold.setImageResource(R.drawable.b_lan_3);
					action_bold2.setImageResource(R.drawable.b_lan_3);
					action_italic.setImageResource(R.drawable.xiexian_hei_3);
					action_underline.setImageResource(R.drawable.u_hei_3);
					break;
				case 2:
					action_bold.setImageResource(R.drawable.b_lan_3);
					action_bold2.setImageResource(R.drawable.b_hei_3);
					action_italic.setImageResource(R.drawable.xiexian_lan_3);
					action_underline.setImageResource(R.drawable.u_hei_3);
					break;
				case 3:
					action_bold.setImageResource(R.drawable.b_lan_3);
					action_bold2.setImageResource(R.drawable.b_hei_3);
					action_italic.setImageResource(R.drawable.xiexian_hei_3);
					action_underline.setImageResource(R.drawable.u_lan_3);
					break;

				default:
					action_bold.setImageResource(R.drawable.b_hei_3);
					action_bold2.setImageResource(R.drawable.b_hei_3);
					action_italic.setImageResource(R.drawable.xiexian_hei_3);
					action_underline.setImageResource(R.drawable.u_hei_3);
					break;
				}

				break;
			// Alignment icons: for composeSign 1..5 the matching button and the group button
			// action_align get _lan_; the default branch leaves the icons as they are.
			case 202:
				switch (composeSign) {
				case 0:
					action_align.setImageResource(R.drawable.you_hei_3);
					action_indent.setImageResource(R.drawable.youpy_hei_3);
					action_outdent.setImageResource(R.drawable.zuopy_hei_3);

					action_align_left.setImageResource(R.drawable.zuo_hei_3);

					action_align_center.setImageResource(R.drawable.zhong_hei_3);
					action_align_right.setImageResource(R.drawable.you_hei_3);
					break;
				case 1:
					action_align.setImageResource(R.drawable.you_lan_3);
					action_indent.setImageResource(R.drawable.youpy_lan_3);
					action_outdent.setImageResource(R.drawable.zuopy_hei_3);

					action_align_left.setImageResource(R.drawable.zuo_hei_3);

					action_align_center.setImageResource(R.drawable.zhong_hei_3);
					action_align_right.setImageResource(R.drawable.you_hei_3);
					break;
				case 2:
					action_align.setImageResource(R.drawable.you_lan_3);
					action_indent.setImageResource(R.drawable.youpy_hei_3);
					action_outdent.setImageResource(R.drawable.zuopy_lan_3);

					action_align_left.setImageResource(R.drawable.zuo_hei_3);

					action_align_center.setImageResource(R.drawable.zhong_hei_3);
					action_align_right.setImageResource(R.drawable.you_hei_3);
					break;
				case 3:
					action_align.setImageResource(R.drawable.you_lan_3);
					action_indent.setImageResource(R.drawable.youpy_hei_3);
					action_outdent.setImageResource(R.drawable.zuopy_hei_3);

					action_align_left.setImageResource(R.drawable.zuo_lan_3);

					action_align_center.setImageResource(R.drawable.zhong_hei_3);
					action_align_right.setImageResource(R.drawable.you_hei_3);

					break;
				case 4:
					action_align.setImageResource(R.drawable.you_lan_3);
					action_indent.setImageResource(R.drawable.youpy_hei_3);
					action_outdent.setImageResource(R.drawable.zuopy_hei_3);

					action_align_left.setImageResource(R.drawable.zuo_hei_3);

					action_align_center.setImageResource(R.drawable.zhong_lan_3);
					action_align_right.setImageResource(R.drawable.you_hei_3);

					break;
				case 5:
					action_align.setImageResource(R.drawable.you_lan_3);
					action_indent.setImageResource(R.drawable.youpy_hei_3);
					action_outdent.setImageResource(R.drawable.zuopy_hei_3);

					action_align_left.setImageResource(R.drawable.zuo_hei_3);

					action_align_center.setImageResource(R.drawable.zhong_hei_3);
					action_align_right.setImageResource(R.drawable.you_lan_3);

					break;

				default:
					break;
				}
				break;
			
			// Server reply for the article request. JSONObject.get returns the value with its
			// parsed type, so only an Error field holding the string "0" counts as success, which
			// shows a toast and closes the activity.
			case 420130:
				try {
					String result = (String) msg.obj;
					if ("0".equals(new JSONObject(result).get("Error"))) {
						Toast.makeText(getActivity(), "创建成功", Toast.LENGTH_SHORT).show();
						//发完消息退出 
						getActivity().finish();
					}
				} catch (Exception e) {
					// Malformed JSON or a missing Error key lands here and is only printed; the
					// screen stays open.
					e.printStackTrace();
				}
				break;

			// Also takes the -1 messages posted by onSuccess and onFailure, which are dropped
			// without feedback.
			default:
				break;
			}
		};
	};

	/**
	 * 为弹出窗口实现监听类
	 */

	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		// Dispatches the popup's buttons by view id; each branch starts its Intent before
		// dismissing the popup.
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

	@Override
	public void onSuccess(String result, String httpTag) {
		// Only the tag "420130" is forwarded; replies with other tags are printed and ignored.
		System.out.println(result);
		try {
			if (httpTag.equals("420130")) {
				// The raw response travels in msg.obj so the JSON check, toast and finish run on
				// mHandler's thread.
				mHandler.sendMessage(mHandler.obtainMessage(420130, 0, 0, result));
			}
		} catch (Exception e) {
			// Reached if httpTag is null; the posted -1 message ends in the handler's default
			// branch.
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
		}

	}

	@Override
	public void onFailure(Exception error, String httpTag) {
		// Posts a string resource id under what -1, which the handler's default branch drops.
		mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));
	}

	@Override
	public void onFinish(int state, String httpTag) {
	}

	public class JsInteration {
		@JavascriptInterface
		public void onEnterPressCallBack() {
			headSign = 0;
			updateHeadImgeState();
		}
	}

	// 调用拍照功能
	private void takePhoto() {
		// Requires mounted external storage; inserting empty ContentValues creates a MediaStore
		// image row whose URI the camera writes the full photo to via EXTRA_OUTPUT.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			ContentValues values = new ContentValues();

			photoUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			// photoUri is kept in the field because doPhoto queries it for the camera result
			// instead of reading the returned Intent.
			startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
		} else {
			Toast.makeText(getActivity(), "内存卡不存在", Toast.LENGTH_LONG).show();
		}
	}

	// 调用读取相册功能
	private void pickPhoto() {

		Intent intent = new Intent();
		/** 开启Pictures画面Type设定为image */
		intent.setType("image/*");
		/** 使用Intent.ACTION_GET_CONTENT这个Action */
		intent.setAction(Intent.ACTION_GET_CONTENT);
		/** 取得相片后返回本画面 */
		startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK, so cancelled or failed picks never reach doPhoto.
		if (resultCode == -1) {
			doPhoto(requestCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 对图片路径进行处理
	private void doPhoto(int requestCode, Intent data) {
		// Only the gallery path takes its URI from the result Intent; the camera path reuses
		// photoUri set in takePhoto.
		if (requestCode == SELECT_PIC_BY_PICK_PHOTO) // 如果是直接从相册获取
		{

			if (data == null) {
				Toast.makeText(getActivity(), "选择图片文件出错", Toast.LENGTH_LONG).show();
				return;
			}
			photoUri = data.getData();
			if (photoUri == null) {
				Toast.makeText(getActivity(), "选择图片文件出错", Toast.LENGTH_LONG).show();
				return;
			}
		}

		// Queries the DATA column to turn the content URI into a file path that UploadUtil can
		// read.
		String[] pojo = { MediaStore.Images.Media.DATA };

		Cursor cursor;
		try {
			cursor = getActivity().managedQuery(photoUri, pojo, null, null, null);
		} catch (IllegalArgumentException e) {
			// Thrown when the URI does not accept the DATA projection; the upload is abandoned
			// with a toast.
			Toast.makeText(getActivity(), "上传的文件路径出错", Toast.LENGTH_LONG).show();
			return;
		}
		if (cursor != null) {
			int columnIndex = cursor.getColumnIndex(pojo[0]);
			// A provider without a DATA column gives index -1, which is rejected here before the
			// read below.
			if (columnIndex < 0) {
				Toast.makeText(getActivity(), "上传的文件路径出错", Toast.LENGTH_LONG).show();
				return;
			}
			cursor.moveToFirst();
			// Stored in the static field so toUploadFile, reached through the handler, reads the
			// same path.
			picPath = cursor.getString(columnIndex);
			System.out.println("upload--" + picPath);
			if (picPath != null) {
				// Posted rather than called directly, so the upload starts from mHandler's thread
				// after doPhoto returns.
				mHandler.sendEmptyMessage(TO_UPLOAD_FILE);
			} else {
				Toast.makeText(getActivity(), "上传的文件路径出错", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * 上传服务器
	 */
	private void toUploadFile() {

		// UploadUtil is obtained through getInstance and its listener is replaced on every upload,
		// so the newest listener receives the done callback.
		UploadUtil uploadUtil = UploadUtil.getInstance();
		uploadUtil.setOnUploadProcessListener(new UploadUtil.OnUploadProcessListener() {

			@Override
			public void onUploadDone(int responseCode, String message) {
				// Packs the response code into arg1 and the server's message into obj; the
				// UPLOAD_FILE_DONE branch reads only obj.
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
		if (Utils.isNetworkAvailable(getActivity())) {
			// Without a network only a toast is shown; picPath stays set, but nothing retries the
			// upload.
			uploadUtil.uploadFile(picPath, requestURL, 450, 450);
		} else {
			Utils.showToast(getActivity(), "当前网络不可用");
		}

	}

	/**
	 * Each of these three helpers posts the message code (200 heading, 201 bold group, 202
	 * alignment group) whose handler branch repaints one toolbar from its sign field.
	 */
	private void updateHeadImgeState() {
		mHandler.sendMessage(mHandler.obtainMessage(200));
	}

	private void updateBoldImgeState() {
		mHandler.sendMessage(mHandler.obtainMessage(201));
	}

	private void updateComposeImgeState() {
		mHandler.sendMessage(mHandler.obtainMessage(202));
	}

}
