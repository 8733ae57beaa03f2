/*
 * Checks the author verification screen, which asks request 400146 for the user's status and acts
 * on it. It either moves on, shows a pending or failed panel, or offers the video upload form.
 * After a name check, that form posts its fields as request 400147. Each test goes through
 * audit(), which signs in, sets the status reply and opens a fresh screen.
 */
package com.garbelor.android.fragment;

import android.app.Activity;
import android.view.View;

import com.garbelor.R;
import com.garbelor.android.Activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AuditIdFragmentTest extends AccountBase {

	/** Opens the screen, as PersonalCenterFragment does, on this verification status. */
	private Activity audit(String status) throws Exception {
		signIn();
		replyOk("400146", "{\"status\":\"" + status + "\"}");
		return open(AuditIdFragment.class, null);
	}

	private static boolean showing(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void aVerifiedAuthorGoesOnToTheVideoLibrary() throws Exception {
		// Status 1 finishes the screen at once, and the next screen shown is the video library.
		Activity audit = audit("1");
		assertTrue(audit.isFinishing());
		assertTrue(shown(next()) instanceof VideoKuFragment);
	}

	@Test
	public void showsTheReviewOrTheFailure() throws Exception {
		Activity audit = audit("2");
		assertTrue(showing(audit, R.id.shenhezhong_layout) && !showing(audit, R.id.shenhe_layout));

		// Each audit() call opens a new screen, so status 3 is checked on its own instance, whose
		// back button restarts MainActivity.
		audit = audit("3");
		assertTrue(showing(audit, R.id.shenhefail_layout) && !showing(audit, R.id.shenhe_layout));
		click(audit, R.id.back_audit);
		assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
	}

	@Test
	public void submitsTheVideoForVerification() throws Exception {
		replyOk("400147", "{}");
		Activity audit = audit("0");
		type(audit, R.id.upload_voide_et1, "我的片");
		type(audit, R.id.upload_voide_et2, "v.example");
		click(audit, R.id.original_bt);
		click(audit, R.id.upload_voide_bt);

		assertEquals("{\"copyright_type\":\"original\",\"title\":\"我的片\",\"videourl\":\"v.example\"}",
				param("400147").toString());
		assertEquals("上传成功,等待审核", toast());
		assertTrue(audit.isFinishing());
	}

	@Test
	public void aVideoWithoutANameIsNotSent() throws Exception {
		Activity audit = audit("0");
		type(audit, R.id.upload_voide_et2, "v.example");
		click(audit, R.id.upload_voide_bt);

		assertEquals("请输入视频的名称", toast());
		assertNull(sent("400147"));
	}
}
