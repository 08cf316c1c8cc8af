package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.rendatix.oa.work.widget.VideoActivity;

/**
 * Stand-in for the jiecao video player's full-screen screen: the served player needs a native
 * library (ijkplayer) that no registry serves. It hands the video on to the app's own full-screen
 * player, VideoActivity, which plays it through Android's VideoView with a MediaController.
 */
public class JCFullScreenActivity {

    /** Plays url full screen; the player class and the title have no part in VideoActivity. */
    public static void startActivity(Context context, String url, Class<?> playerClass, Object... objects) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("extra_video_uri", Uri.parse(url));
        context.startActivity(intent);
    }
}
