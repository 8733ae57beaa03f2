/*
 * Exercises the profile editor reached from my profile page. The @Before method signs in, starts
 * the main screen with a profile stubbed for request 400112 and opens the edit menu, and edit()
 * then picks the menu's edit entry. The tests check the menu's other two entries, that the editor
 * shows the cached profile, and that its gender, date and place pickers change it. They also check
 * what request 400161 carries on save, both with and without the cached profile, and that a blank
 * name is refused.
 */
package com.garbelor.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.garbelor.GlobalApplication;
import com.garbelor.R;
import com.garbelor.android.Activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The profile editor and the edit menu that opens it from my profile page. */
public class EditDataFragmentTest extends AccountBase {

	/**
	 * Set in openMyProfileMenu; one test uses it again to reopen the edit menu.
	 */
	private MainActivity main;

	@Before
	public void openMyProfileMenu() throws Exception {
		// The drawer caches the profile of its request (400112) under "basicInfo".
		replyOk("400112", "{\"nickname\":\"阿明\",\"sex\":\"2\",\"birthday\":\"1990-05-01 00:00:00\","
				+ "\"hometown\":\"四川-成都\",\"signature\":\"你好\",\"userid\":\"u1\"}");
		signIn();
		main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		// From my profile page, user_edit shows the popup menu that every test starts from.
		click(main, R.id.sliding_login);
		click(main, R.id.user_edit);
	}

	private Activity edit() throws Exception {
		click(popup().getContentView().findViewById(R.id.edit_data));
		// Returns the activity started by the edit entry, which is the editor.
		return next();
	}

	@Test
	public void theMenuOpensTheEditorOrTheCollectionsOrCloses() throws Exception {
		click(popup().getContentView().findViewById(R.id.edit_shoucang));
		assertTrue(shown(next()) instanceof ShouCangFragment);

		click(main, R.id.user_edit);
		click(popup().getContentView().findViewById(R.id.edit_cancel));
		// Cancel only hides the menu, and no screen starts.
		assertFalse(popup().isShowing());
		assertNull(nextIntent());
	}

	@Test
	public void showsTheCachedProfileAndThePickersChangeIt() throws Exception {
		Activity edit = edit();
		assertTrue(texts(edit).containsAll(Arrays.asList("阿明", "女", "1990-05-01", "四川-成都", "你好")));

		click(edit, R.id.edit_gender);
		((NumberPicker) popup().getContentView().findViewById(R.id.gender)).setValue(0);
		click(popup().getContentView().findViewById(R.id.btnSubmit));
		click(edit, R.id.edit_date_tv);
		// The three date wheels are found through the day wheel's parent and set in order as year,
		// month and day. The editor shows 2001, 3 and 5 zero-padded as "2001-03-05".
		ViewGroup wheels = (ViewGroup) popup().getContentView().findViewById(R.id.day).getParent();
		int[] date = { 2001, 3, 5 };
		for (int i = 0; i < 3; i++) {
			((NumberPicker) wheels.getChildAt(i)).setValue(date[i]);
		}
		click(popup().getContentView().findViewById(R.id.btnSubmit));
		click(edit, R.id.edit_location_tv);
		// The place picker is submitted untouched and still yields "北京-西城" in place of the cached
		// "四川-成都".
		click(popup().getContentView().findViewById(R.id.btnSubmit));

		assertTrue(texts(edit).containsAll(Arrays.asList("男", "2001-03-05", "北京-西城")));
	}

	@Test
	public void aNewHeadIsUploadedAndSavedWithTheProfile() throws Exception {
		replyOk("400161", "{}");
		Activity edit = edit();
		click(edit, R.id.edit_head);
		click(popup().getContentView().findViewById(R.id.btn_pick_photo));
		// The pick is answered at that upload path with /up/h2.png, and the save then sends this
		// as headimgurl.
		pick(edit, "admin/Video/data/ImagesWeb.aspx", "/up/h2.png");
		assertTrue(((ImageView) edit.findViewById(R.id.edit_head_image)).getDrawable() instanceof BitmapDrawable);

		click(edit, R.id.gouxuan_ok);
		// The saved profile keeps the cached fields, cuts the birthday down to its date part and
		// adds the new head. The slashes of the URL appear escaped in the sent JSON.
		assertEquals("{\"birthday\":\"1990-05-01\",\"headimgurl\":\"\\/up\\/h2.png\",\"hometown\":\"四川-成都\","
				+ "\"nickname\":\"阿明\",\"sex\":\"2\",\"signature\":\"你好\"}", param("400161").toString());
		assertEquals("编辑成功", toast());
	}

	@Test
	public void aProfileFilledInWithoutTheCachedOneIsSaved() throws Exception {
		// Without the cached profile the editor starts empty. Each text field is therefore typed
		// in, and every picker is submitted with its default.
		GlobalApplication.cache.remove("basicInfo");
		replyOk("400161", "{}");
		Activity edit = edit();
		type(edit, R.id.edit_user_name_et, "阿亮");
		type(edit, R.id.edit_signature_et, "嗨");
		for (int id : new int[] { R.id.edit_gender, R.id.edit_date_tv, R.id.edit_location_tv }) {
			click(edit, id);
			click(popup().getContentView().findViewById(R.id.btnSubmit));
		}
		click(edit, R.id.gouxuan_ok);
		assertEquals("阿亮", param("400161").getString("nickname"));
		// No head was picked, so headimgurl is left out of the request rather than sent empty.
		assertFalse(param("400161").has("headimgurl"));
	}

	@Test
	public void anEmptyNameIsNotSaved() throws Exception {
		Activity edit = edit();
		// A name of a single space counts as empty. The save stops at a toast, and request 400161
		// is never sent.
		type(edit, R.id.edit_user_name_et, " ");
		click(edit, R.id.gouxuan_ok);

		assertEquals("用户名不能为空", toast());
		assertNull(sent("400161"));
	}
}
