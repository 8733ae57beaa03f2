package com.garbelor.android.fragment;

import com.garbelor.StandInTest;

/** Helpers of the group and post screens' tests. */
public abstract class GroupsBase extends StandInTest {

	/** A post row of the "my posts" kind (MyResponsePostResult0), with every key its parsers read. */
	protected static String myPost(String pid, String title, String videoid, String imgurl) {
		return "{\"pid\":\"" + pid + "\",\"title\":\"" + title + "\",\"videoid\":\"" + videoid + "\",\"imgurl\":\""
				+ imgurl + "\",\"gid\":\"g\",\"userid\":\"u\",\"headimgurl\":\"null\",\"nickname\":\"n\","
				+ "\"comment_count\":\"1\",\"pcid\":\"c\",\"comment\":\"\",\"vid\":\"null\",\"name\":\"\","
				+ "\"description\":\"\",\"pinsertdate\":\"\",\"vtitle\":\"\",\"thumbnail\":\"null\",\"tag\":\"\"}";
	}
}
