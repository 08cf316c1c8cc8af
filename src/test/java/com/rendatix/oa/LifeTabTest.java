/*
 * Checks the life tab for a user whose server rights are narrowed to the single value bus. It
 * checks which tiles appear and what three of them start. Tiles that open a web page are checked
 * through the URL or title passed in the starting intent. The server's rights are swapped only
 * around the check and put back in a finally block, because other tests log in as this user and
 * expect the full rights.
 */
package com.rendatix.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.rendatix.oa.common.Constants;
import com.rendatix.oa.common.WebViewActivity;
import com.rendatix.oa.life.widget.BusListActivity;
import com.rendatix.oa.life.widget.SocialsecurityActivity;
import com.rendatix.oa.main.widget.MainActivity;
import com.thefinestartist.finestwebview.FinestWebViewActivity;

import org.junit.Test;

/** The life tab's tiles by the user's rights; each opens its screen or page; the guides. */
public class LifeTabTest extends LifeTest {

    @Test
    public void lifeTabTilesByRightsOpenScreensPagesAndGuides() throws Exception {
        String rights = server.user("13800000001").rights;
        // With rights set to only this value, the tab is expected to hold exactly six tiles.
        server.user("13800000001").rights = "bus";
        try {
            tilesOfBusRights();
        } finally {
            server.user("13800000001").rights = rights;
        }
    }

    private static void tilesOfBusRights() throws Exception {
        MainActivity main = loginWithLifeRights();
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tiles = (RecyclerView) main.findViewById(R.id.recycler_life);
        layout(tiles);
        assertEquals(6, tiles.getAdapter().getItemCount());
        for (String tile : new String[]{"查询", "班车", "行政服务", "公积金、社保", "园区车辆管理", "问卷调查"}) {
            assertNotNull(tile, row(tiles, tile));
        }
        // The bus tile starts its list screen directly, not a web page.
        row(tiles, "班车").performClick();
        assertEquals(BusListActivity.class.getName(), nextStarted().getComponent().getClassName());
        row(tiles, "园区车辆管理").performClick();
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page address is the server's base URL, then carmessage?token=, then the logged-in
        // user's token.
        assertEquals(server.url() + "carmessage?token=" + App.currentUser.getToken(), page.getStringExtra(Constants.WEB_VIEW_URL));

        row(tiles, "公积金、社保").performClick();
        // The social-security tile opens a screen of guides, built from the intent the tile
        // started.
        SocialsecurityActivity guides = open(SocialsecurityActivity.class);
        RecyclerView rows = (RecyclerView) guides.findViewById(R.id.rv_search);
        row(rows, "社保查询指引").performClick();
        Intent guide = nextStarted();
        assertEquals(FinestWebViewActivity.class.getName(), guide.getComponent().getClassName());
        // A guide opens in the web view with its row text passed as the default title.
        assertEquals("社保查询指引", guide.getStringExtra("titleDefault"));
    }
}
