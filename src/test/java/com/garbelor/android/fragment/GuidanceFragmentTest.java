/*
 * Runs the tag picker as an activity: taps toggle tags on and off, and the confirm button sends
 * the chosen ones under 400140 before moving on to MainActivity and finishing. With no tag chosen
 * nothing is sent, but the move to MainActivity still happens.
 */
package com.garbelor.android.fragment;

import android.content.Intent;

import com.garbelor.R;
import com.garbelor.StandInTest;
import com.garbelor.android.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GuidanceFragmentTest extends StandInTest {

	private GuidanceFragment guide() throws Exception {
		return start(new Intent(RuntimeEnvironment.getApplication(), GuidanceFragment.class));
	}

	@Test
	public void sendsTheChosenTagsAndGoesOnToTheMainScreen() throws Exception {
		GuidanceFragment guide = guide();
		// The second tap on pianhao_bt_2 drops its tag again, so only the first and third buttons'
		// tags remain, joined by a comma in that order.
		int[] taps = { R.id.pianhao_bt_1, R.id.pianhao_bt_2, R.id.pianhao_bt_3, R.id.pianhao_bt_2 };
		for (int tap : taps) {
			click(guide, tap);
		}
		click(guide, R.id.my_pianhao_bt);
		assertEquals("搞笑,动作", param("400140").getString("tag"));
		assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}

	@Test
	public void noTagSendsNothing() throws Exception {
		GuidanceFragment guide = guide();
		click(guide, R.id.my_pianhao_bt);
		assertNull(sent("400140"));
		assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
	}
}
