/*
 * Shows the saved preference tags as chosen, lets taps change the choice and saves it under 400140
 * before going back to MainActivity. With nothing chosen nothing is saved, and both the confirm
 * and back buttons return to MainActivity.
 */
package com.garbelor.android.fragment;

import android.app.Activity;

import com.garbelor.R;
import com.garbelor.StandInTest;
import com.garbelor.android.Activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** My preferences, shown from the saved ones and saved again. */
public class MyPianHaoFragmentTest extends StandInTest {

	@Test
	public void savedTagsShowChosenAndTheChangedChoiceIsSaved() throws Exception {
		replyOk("400159", "[{\"tag\":\"搞笑\"},{\"tag\":\"动作\"}]");
		replyOk("400140", "{}");
		Activity screen = open(MyPianHaoFragment.class, null);
		// The saved tags are asked for with a page size of 10 and decide each button's drawable
		// when the screen opens.
		assertEquals("10", param("400159").getString("pageNumber"));
		assertEquals(R.drawable.group_tag_red_bt, background(screen, R.id.pianhao_bt_1));
		assertEquals(R.drawable.group_tag_wathet_bt, background(screen, R.id.pianhao_bt_3));

		click(screen, R.id.pianhao_bt_1); // a saved tag is dropped by one tap
		assertEquals(R.drawable.group_tag_white_bt, background(screen, R.id.pianhao_bt_1));
		click(screen, R.id.pianhao_bt_2);
		click(screen, R.id.my_pianhao_bt);
		// Tags go out in the order they were chosen: the saved tag still kept, then the newly
		// tapped one.
		assertEquals("动作,爱情", param("400140").getString("tag"));
		assertEquals("定制成功", toast());
		assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
	}

	@Test
	public void withNoTagChosenNothingIsSaved() throws Exception {
		Activity screen = open(MyPianHaoFragment.class, null);
		click(screen, R.id.my_pianhao_bt);
		// With nothing chosen nothing is sent, yet confirming still returns to MainActivity, and
		// so does the back button.
		assertNull(sent("400140"));
		assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
		click(screen, R.id.pianhao_back_ib);
		assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
	}
}
