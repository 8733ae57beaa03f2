/*
 * Tests the expert profile page opened with userid u5. It loads the profile through 400132 and
 * shows its fields. Following first fetches the profile again, then sends 400133.
 */
package com.garbelor.android.fragment;

import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import com.garbelor.R;
import com.garbelor.StandInTest;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DaRenUserDataFragmentTest extends StandInTest {

	/** The expert's page in BaseActivity with the "userid" extra, as the profile pages are opened. */
	private FragmentActivity page() throws Exception {
		replyOk("400132", "{\"userid\":\"u5\",\"headimgurl\":\"h.png\",\"nickname\":\"达人\",\"signature\":\"签名\","
				+ "\"energy\":\"50\",\"fanscount\":\"12\",\"subscribecout\":\"34\",\"isub\":\"0\"}");
		return open(DaRenUserDataFragment.class, "userid", "u5");
	}

	@Test
	public void showsTheExpertsProfile() throws Exception {
		FragmentActivity page = page();
		assertEquals("u5", param("400132").getString("userid"));
		// The energy value is shown with a suffix, and isub 0 leaves the button on 关注.
		assertTrue(texts(page).containsAll(Arrays.asList("达人", "签名", "50  能量值", "12", "34", "关注")));
	}

	@Test
	public void followAsksTheStateFirstThenFollows() throws Exception {
		FragmentActivity page = page();
		reply("400133", "{\"Error\":\"0\"}");
		click(page, R.id.daewn_info_guanzhu_bt);
		// The click asks 400132 again before following, so two profile requests are seen.
		assertEquals(2, sentAll("400132").size());
		assertEquals("u5", param("400133").getString("userid"));
		assertEquals("已关注", ((Button) page.findViewById(R.id.daewn_info_guanzhu_bt)).getText().toString());
	}
}
