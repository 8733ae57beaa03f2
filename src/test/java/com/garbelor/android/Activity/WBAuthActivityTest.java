package com.garbelor.android.Activity;

import android.app.Activity;
import android.content.Intent;

import com.garbelor.StandInTest;
import com.garbelor.uitls.Shared;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WBAuthActivityTest extends StandInTest {

	@Test
	public void theRefusedWeiboSignInSendsNothingAndStoresNothing() throws Exception {
		Activity auth = start(new Intent(RuntimeEnvironment.getApplication(), WBAuthActivity.class));

		// The Weibo stand-in refuses at once; the app asks neither Weibo nor its back end.
		assertTrue(sentAll("400105").isEmpty());
		assertEquals("", Shared.getInstance(auth).getString("client_id", ""));
		// The refusal is told and the blank screen closes.
		assertEquals("Weibo is not installed", toast());
		assertTrue(auth.isFinishing());
	}
}
