/*
 * Crops a picture whose path arrives in the key_pic_path extra. The picture is decoded at reduced
 * size into a ClipImageLayout. The crop menu item writes the clipped bitmap as a JPEG to a fixed
 * file under Constants.DIR_PICTURE_PATH and returns that path with RESULT_OK. The activity stays
 * registered with SkinManager for its lifetime and recycles its bitmaps when done.
 */
package com.rendatix.oa.info.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageButton;

import com.rendatix.oa.R;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.info.ClipImageLayout;
import com.rendatix.oa.util.FileUtils;
import com.zhy.changeskin.SkinManager;

public class CropImageActivity extends AppCompatActivity {

	private ImageButton mBackBtn;
	private ImageButton mOkImgBtn;
	private ClipImageLayout mClipImageLayout;
	public Toolbar mToolbar;

	private String mPicPath  = "";
	private Bitmap mBitmap = null;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop_image);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		SkinManager.getInstance().register(this);
		setToolBar();
		// findViews has to run before initData, which puts the decoded bitmap into
		// mClipImageLayout.
		findViews();
		initData();
	}

	private void setToolBar() {
		setSupportActionBar(mToolbar);
		getSupportActionBar().setTitle("裁切头像");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_crop_img, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			case android.R.id.home:
				CropImageActivity.this.finish();
				break;

			case R.id.crop_img:
				Bitmap bitmap = mClipImageLayout.clip();
				final String picPath = Constants.DIR_PICTURE_PATH + "/after_crop_image.jpg";
				// The result is set only when the file write succeeds. Otherwise, like the home
				// button, the activity finishes without setting one, so the caller sees
				// RESULT_CANCELED. Each crop overwrites the same file.
				if(true == FileUtils.bitmapToFile(bitmap, picPath, 100)){
					Intent intent = new Intent();
					intent.putExtra("key_pic_path", picPath);
					setResult(RESULT_OK, intent);
				}
				if(null != bitmap && !bitmap.isRecycled()){
					bitmap.recycle();
				}

				CropImageActivity.this.finish();
				break;
		}
		return true;
	}




	private void initData() {

		mPicPath = getIntent().getStringExtra("key_pic_path");

		if(null != mPicPath){
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A 4000 by 3000 photo decodes to 1000 by 750, a sixteenth of the pixels. A null path
			// or an undecodable file leaves the image view unset.
			options.inSampleSize = 4; //宽高各缩小为原来的1/4

			mBitmap = BitmapFactory.decodeFile(mPicPath, options);
			if(null != mBitmap){
				mClipImageLayout.getImageView().setImageBitmap(mBitmap);
			}
		}
	}

	private void findViews() {

		mClipImageLayout = (ClipImageLayout) findViewById(R.id.clip_image_layout);
	}

	@Override
	public void onDestroy() {
		if(null != mBitmap && !mBitmap.isRecycled()){
			mBitmap.recycle();
			mBitmap = null;
		}

		super.onDestroy();
		SkinManager.getInstance().unregister(this);
	}
}
