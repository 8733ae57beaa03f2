/*
 * Checks that the topic player refuses a video with an empty address. A topic is passed to
 * TopicAnimationActivity as the topicBasicInfo extra, tapping the image brings up
 * PlayerTopicFragment, and the queued 410102 reply carries an empty videoid.
 */
package com.garbelor.android.fragment;

import android.content.Intent;

import com.garbelor.R;
import com.garbelor.android.Activity.TopicAnimationActivity;
import com.garbelor.json.response.TopicBasicInfoRsult0;
import com.youku.player.base.YoukuPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PlayerTopicFragmentTest extends VideoTest {

	@Test
	public void aTopicVideoWithoutAnAddressIsNotPlayed() throws Exception {
		replyOk("410102", "{\"vid\":\"v1\",\"videoid\":\"\"}");
		TopicBasicInfoRsult0 topic = new TopicBasicInfoRsult0();
		topic.setTopicid("t1");
		topic.setVid("v1");
		topic.setBody("");
		// As TopicAnim1Activity opens the topic page.
		TopicAnimationActivity a = start(new Intent(RuntimeEnvironment.getApplication(), TopicAnimationActivity.class)
				.putExtra("topicBasicInfo", topic));
		click(a, R.id.topic_anim2_image);
		PlayerTopicFragment player = (PlayerTopicFragment) a.getSupportFragmentManager()
				.findFragmentById(R.id.topic_manition_layout);
		assertEquals("视频地址错误", toast());
		// The private youkuPlayer field is read by reflection; a null video id after the error
		// toast shows no address was handed to the player.
		assertNull(((YoukuPlayer) ReflectionHelpers.getField(player, "youkuPlayer")).getVideoId());
	}
}
