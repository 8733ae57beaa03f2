/*
 * Reports articles and comments as a signed-in user. The report screen refuses empty text with a
 * toast; otherwise it sends the typed text, toasts success and closes. report does the typing,
 * sending and checks under the request code it is given, and each test then checks the id sent
 * beside the text.
 */
package com.garbelor.android.fragment;

import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.garbelor.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Reporting an article and reporting a comment. */
public class JuBaoArticleFragmentTest extends SectionE {

	private void report(FragmentActivity a, String method) throws Exception {
		((EditText) a.findViewById(R.id.jubao_content)).setText("广告");
		click(a, R.id.jubao_bt);
		assertEquals("广告", param(method).getString("content"));
		assertEquals("举报成功", toast());
		assertTrue(a.isFinishing());
	}

	@Test
	public void reportsAnArticleWithItsText() throws Exception {
		signIn();
		replyOk("420144", "{}");
		FragmentActivity a = open(JuBaoArticleFragment.class, "articleid", "a1");
		// Pressing before typing checks the empty case first; the same screen then sends once text
		// has been typed.
		click(a, R.id.jubao_bt);
		assertEquals("请输入举报内容", toast());
		assertNull(sent("420144"));
		report(a, "420144");
		assertEquals("a1", param("420144").getString("articleid"));
	}

	@Test
	public void reportsAComment() throws Exception {
		signIn();
		replyOk("420151", "{}");
		report(open(JuBaoCommentFragment.class, "cid", "c1"), "420151");
		assertEquals("c1", param("420151").getString("cid"));
	}
}
