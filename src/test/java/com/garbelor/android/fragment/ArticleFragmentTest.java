/*
 * Drives the article tab of the topics and articles pager from a canned paged reply. It checks the
 * page size and page index sent, how text and image rows are laid out, and that tapping a row
 * opens the article detail with that article's id.
 */
package com.garbelor.android.fragment;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import com.garbelor.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The article tab of the topics / articles pager and opening an article. */
public class ArticleFragmentTest extends SectionE {

	@Test
	public void listsTextAndImageArticlesAndOpensOne() throws Exception {
		reply("420140", "{\"Error\":\"0\",\"PageCount\":\"21\",\"result0\":[{\"articleid\":\"a1\",\"title\":\"文一\",\"type\":\"0\"},"
				+ "{\"articleid\":\"a2\",\"title\":\"文二\",\"imgurl\":\"i.jpg\",\"nickname\":\"乙\"}]}");
		ListView list = (ListView) open(TopicAndArticleFragment.class, null).findViewById(R.id.article_list);
		assertEquals("20", param("420140").getString("pageNumber"));
		loadMore(list);
		assertEquals("2", param("420140").getString("pageId"));
		// Both pages are answered by the same two-item reply, so two loaded pages give four rows.
		assertEquals(4, rows(list));
		View text = row(list, 0), image = row(list, 1);
		assertEquals(View.VISIBLE, text.findViewById(R.id.article_layou1).getVisibility());
		assertEquals(View.GONE, text.findViewById(R.id.article_jiajing_mage1).getVisibility());
		assertTrue(texts(text).contains("文一"));
		assertTrue(texts(image).containsAll(java.util.Arrays.asList("<< 文二 >>", "by: 乙")));
		tapRow(list, 1);
		assertEquals("a2", opened(ArticleDetailFragment.class).getStringExtra("articleid"));
	}
}
