/*
 * Full-screen player for the video whose Uri arrives in the "extra_video_uri" intent extra, with a
 * standard media controller attached.
 */
package com.rendatix.oa.work.widget;

import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.Bind;

import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;

public class VideoActivity extends BaseActivity {


    @Bind(R.id.video1)
    VideoView vv;
    MediaController mediaco;

    @Override
    protected int getLayoutId() {
        // requestWindowFeature only works before the content view is set, so the title removal and
        // full-screen flag depend on getLayoutId being called before that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除title

        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        Window myWindow = this.getWindow();
        myWindow.setFlags(flag, flag);
        return R.layout.activity_video;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mediaco = new MediaController(this);
        vv.setVideoURI((Uri) getIntent().getParcelableExtra("extra_video_uri"));
        //设置视频控制器
        vv.setMediaController(mediaco);
        //让视频控制器关联到视频视图
        mediaco.setMediaPlayer(vv);
        //让videoView获取焦点
        vv.requestFocus();
        vv.start();

    }

}
