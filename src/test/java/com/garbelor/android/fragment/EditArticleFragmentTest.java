/*
 * Tests the group article editor opened with gid g1. Sending checks the title first, then the
 * body, and only then posts both to 420130. The body comes from the editor's web page through its
 * JavaScript bridge. The picture button opens a popup whose pick-photo choice asks the gallery,
 * and a picked image without a file path is reported in a toast.
 */
package com.garbelor.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.garbelor.R;

import org.junit.Test;
import org.robolectric.fakes.RoboCursor;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Writing an article in a group. */
public class EditArticleFragmentTest extends SectionE {

	@Test
	public void publishesTitleAndBodyToTheGroup() throws Exception {
		signIn();
		replyOk("420130", "{}");
		FragmentActivity a = open(EditArticleFragment.class, "gid", "g1");
		click(a, R.id.send);
		assertEquals("标题不能为空", toast());
		((EditText) a.findViewById(R.id.edit_article_title)).setText("新文");
		click(a, R.id.send);
		assertEquals("文章内容不能为空", toast());
		assertNull(sent("420130"));
		// The editor's page reports the typed body through its bridge.
		Object page = shadowOf((android.webkit.WebView) a.findViewById(R.id.edit_article_content)).getJavascriptInterface("RichEditorPage");
		Method typed = page.getClass().getMethod("onTextChange", String.class);
		// setAccessible lets the reflective call reach the bridge method, whatever the visibility
		// of the bridge's class.
		typed.setAccessible(true);
		typed.invoke(page, "<p>正文</p>");
		// Settling lets the page's report reach the editor before send is tapped.
		settle();
		click(a, R.id.send);
		assertEquals("g1", param("420130").getString("gid"));
		assertEquals("<p>正文</p>", param("420130").getString("body"));
		assertEquals("创建成功", toast());
		assertTrue(a.isFinishing());
	}

	@Test
	public void picturePopupAsksTheGallery() throws Exception {
		FragmentActivity a = open(EditArticleFragment.class, "gid", "g1");
		// The popup is opened with the title field focused.
		shadowOf(a).setCurrentFocus(a.findViewById(R.id.edit_article_title));
		click(a, R.id.action_phone);
		click(popup().getContentView().findViewById(R.id.btn_pick_photo));
		assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void aPictureWithoutAFilePathIsTold() throws Exception {
		FragmentActivity a = open(EditArticleFragment.class, "gid", "g1");
		shadowOf(a).setCurrentFocus(a.findViewById(R.id.edit_article_title));
		click(a, R.id.action_phone);
		click(popup().getContentView().findViewById(R.id.btn_pick_photo));
		// A cloud picture: its provider has a name for it but no file path (DATA).
		Uri uri = Uri.parse("content://cloud/7");
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(java.util.Arrays.asList(MediaStore.Images.Media.DISPLAY_NAME));
		cursor.setResults(new Object[][] { { "7.png" } });
		// The cursor answers queries on this uri with the display name column only.
		shadowOf(a.getContentResolver()).setCursor(uri, cursor);
		Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
		// The result is delivered to the pending gallery request, as if this picture had been
		// chosen.
		shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
		settle();
		assertEquals("上传的文件路径出错", toast());
	}
}
