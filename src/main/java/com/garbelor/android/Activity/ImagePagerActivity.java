/*
 * Shows a full-screen ViewPager of pictures whose page views are inflated by an inner PagerAdapter
 * that reads the urls array. ImageTool loads each picture into its page. A page-change listener
 * keeps the "n/total" indicator in step with the page shown.
 */
package com.garbelor.android.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.utils.imageutil.ImageTool;

/**
 * 图片大图浏览: the pictures of the "image_urls" extra full screen, one a page, starting at the
 * "image_index" extra.
 */
public class ImagePagerActivity extends Activity {

	private String[] urls;
	private TextView indicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_pager);
		urls = getIntent().getStringArrayExtra("image_urls");
		// A missing extra becomes an empty array, so the pager has no pages and the indicator is
		// left untouched.
		if (urls == null) {
			urls = new String[0];
		}
		int index = getIntent().getIntExtra("image_index", 0);
		indicator = (TextView) findViewById(R.id.indicator);
		ViewPager pager = (ViewPager) findViewById(R.id.content);
		pager.setAdapter(new ImagePagerAdapter());
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndicator(position);
			}
		});
		// ViewPager clamps an out-of-range index to the first or last page.
		pager.setCurrentItem(index);
		// Staying on page 0 fires no onPageSelected, so the indicator is set here from the page
		// actually chosen.
		showIndicator(pager.getCurrentItem());
	}

	/** 页码, as "2/5". */
	private void showIndicator(int position) {
		if (urls.length > 0) {
			// Page 1 of 5 reads "2/5".
			indicator.setText((position + 1) + "/" + urls.length);
		}
	}

	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return urls.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page view itself serves as the key that instantiateItem returns.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inflated detached and added by hand, so that destroyItem can remove exactly this
			// view.
			View page = LayoutInflater.from(ImagePagerActivity.this).inflate(
					R.layout.image_detail_fragment, container, false);
			ImageView image = (ImageView) page.findViewById(R.id.image);
			ImageTool.setDownloadImage(ImagePagerActivity.this, urls[position], image);
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
