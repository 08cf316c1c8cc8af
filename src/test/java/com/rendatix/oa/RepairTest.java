/*
 * Tests the dorm repair flow against the test server's life handlers, from filing to evaluation.
 * An owner files a repair with gallery photos from the records screen, a fixer takes it and marks
 * parts as being bought, and the owner confirms the work and evaluates it. Picked photos go
 * through Bimp's static lists, whose sizes tell how many have been picked. Results passing between
 * separately built screens are handed back with receiveResult, and each wait polls the lists until
 * the expected row or status appears.
 */
package com.rendatix.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.rendatix.oa.life.Bimp;
import com.rendatix.oa.life.PhotoActivity;
import com.rendatix.oa.life.widget.EvaluateActivity;
import com.rendatix.oa.life.widget.RepairActivity;
import com.rendatix.oa.life.widget.RepairDetailActivity;
import com.rendatix.oa.life.widget.RepairFixerActivity;
import com.rendatix.oa.life.widget.RepairStatusActivity;
import com.rendatix.oa.server.LifeHandlers;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Dorm repairs, filed with photos, taken and done by a fixer, confirmed and evaluated. */
public class RepairTest extends LifeTest {

    /** Opens the repair form from the records screen, as its menu does, once the areas are in. */
    private static ActivityController<RepairActivity> openForm(Activity records) throws Exception {
        // The records menu starts the form, and a non-null building selection shows the areas have
        // loaded.
        clickMenu(records, R.id.repair);
        ActivityController<RepairActivity> form = Robolectric.buildActivity(RepairActivity.class, nextStarted(RepairActivity.class)).setup();
        idleUntil(() -> ((Spinner) form.get().findViewById(R.id.sp_repair_build)).getSelectedItem() != null);
        return form;
    }

    /** Picks a photo from the gallery through the add cell, which follows the photos picked. */
    private static void pickPhoto(ActivityController<RepairActivity> form) throws Exception {
        // The number of photos already picked is also the index of the add cell, which sits after
        // them.
        int picked = Bimp.bmp.size();
        // A small PNG written to the cache directory serves as the gallery pick, and its name
        // differs for each pick.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + picked + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView cells = (RecyclerView) form.get().findViewById(R.id.rv_repair);
        // The cells are laid out first so that the add cell is an attached child for getChildAt.
        layout(cells);
        cells.getChildAt(picked).performClick();
        clickDialog("从相册中选择");
        Intent pick = nextStarted();
        // Pausing before receiveResult and resuming after it follows the order of a real return
        // from the gallery.
        form.pause();
        shadowOf(form.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        form.resume();
        // The wait expects one more path in Bimp.sDrr and one more cell, that is, the picked
        // photos plus the add cell.
        idleUntil(() -> Bimp.sDrr.size() == picked + 1 && layout(cells).getChildCount() == picked + 2);
    }

    /** Sends the form for room A栋+room, after the refusal of an empty room; the records get its result. */
    private static LifeHandlers.Repair submit(Activity records, ActivityController<RepairActivity> form, String room) throws Exception {
        RepairActivity repair = form.get();
        // An empty room is refused with a toast before any request is made.
        click(repair, R.id.btn_submit);
        assertEquals("请填写宿舍楼", ShadowToast.getTextOfLatestToast());
        type(repair, R.id.et_repair_roomNum, room);
        type(repair, R.id.et_repair_location, "卫生间");
        type(repair, R.id.et_repair_desc, "水龙头漏水");
        click(repair, R.id.btn_submit);
        idleUntil(repair::isFinishing);
        // The form's result is passed to the records screen by hand, the form is then destroyed,
        // and the newest repair on the server is returned.
        shadowOf(records).receiveResult(repair.getIntent(), shadowOf(repair).getResultCode(), null);
        form.destroy();
        return server.life.repairs.get(server.life.repairs.size() - 1);
    }

    @Test
    public void fileRepairWithTwoOfThreePhotosAfterRefusingAnEmptyRoom() throws Exception {
        loginWithLifeRights();
        RepairDetailActivity records = Robolectric.buildActivity(RepairDetailActivity.class).setup().get();
        ActivityController<RepairActivity> form = openForm(records);
        for (int i = 0; i < 3; i++) pickPhoto(form);
        // the first photo's screen drops it
        RecyclerView cells = (RecyclerView) form.get().findViewById(R.id.rv_repair);
        layout(cells);
        // Cell 0 is the first photo, and tapping it opens the photo screen.
        cells.getChildAt(0).performClick();
        PhotoActivity photo = open(PhotoActivity.class);
        clickMenu(photo, R.id.delete);
        assertTrue(photo.isFinishing());
        // Pausing and resuming brings the form back after the photo screen, and the wait then
        // expects two photos plus the add cell.
        form.pause().resume();
        idleUntil(() -> {
            layout(cells);
            return cells.getChildCount() == 3 && Bimp.sDrr.size() == 2;
        });
        LifeHandlers.Repair filed = submit(records, form, "302");
        // The stored room joins the building letter to the typed number, and the new repair starts
        // out unhandled.
        assertEquals("南区宿舍 A栋302 卫生间 水龙头漏水 张伟 13800000001 未处理",
                filed.areaName + " " + filed.roomNum + " " + filed.location + " " + filed.description + " "
                        + filed.contant + " " + filed.phone + " " + filed.statusSimDescript);
        // picUrl joins the uploaded paths with semicolons, two remain after the deletion, and the
        // second is fetched from the server to show it was stored.
        String[] photos = filed.picUrl.split(";");
        assertEquals(2, photos.length);
        assertTrue(new java.net.URL(server.url() + photos[1]).openStream().read() >= 0);

        RecyclerView list = (RecyclerView) records.findViewById(R.id.rv_repair_detail);
        idleUntil(() -> row(list, "A栋302") != null);
        assertEquals("未处理", text(row(list, "A栋302"), R.id.tv_repair_status));
    }

    /** The pager's pages as FragmentStatePagerAdapter keeps them, in order. */
    private static RecyclerView page(FragmentActivity activity, int place) {
        return (RecyclerView) activity.getSupportFragmentManager().getFragments().get(place).getView().findViewById(R.id.rv);
    }

    @Test
    public void fixerTakesItOwnerConfirmsFollowsAndEvaluatesIt() throws Exception {
        loginWithLifeRights();
        RepairDetailActivity records = Robolectric.buildActivity(RepairDetailActivity.class).setup().get();
        LifeHandlers.Repair filed = submit(records, openForm(records), "401");

        ActivityController<RepairFixerActivity> fixerScreen = Robolectric.buildActivity(RepairFixerActivity.class).setup();
        RepairFixerActivity fixer = fixerScreen.get();
        TabLayout tabs = (TabLayout) fixer.findViewById(R.id.tab_repair_bar);
        // The fixer screen has four filter tabs, read here in order.
        assertEquals("全部 未处理 处理中 已处理", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " "
                + tabs.getTabAt(2).getText() + " " + tabs.getTabAt(3).getText());
        RecyclerView work = page(fixer, 0);
        idleUntil(() -> row(work, "A栋401") != null);
        // Taking the repair brings up the buy button, which then marks the parts as being bought.
        row(work, "A栋401").findViewById(R.id.bt_deal).performClick();
        idleUntil(() -> row(work, "A栋401").findViewById(R.id.bt_buy).getVisibility() == View.VISIBLE);
        row(work, "A栋401").findViewById(R.id.bt_buy).performClick();
        idleUntil(() -> "配件采购中".equals(text(row(work, "A栋401"), R.id.tv_buypart_ing)));
        // The third tab lists repairs in progress, and this repair is among them.
        tabs.getTabAt(2).select();
        idleUntil(() -> row(page(fixer, 2), "A栋401") != null);
        // rebuilt by the system, the page keeps its filter
        RepairFixerActivity rebuilt = fixerScreen.recreate().get();
        idleUntil(() -> row(page(rebuilt, 2), "A栋401") != null);

        RecyclerView mine = (RecyclerView) records.findViewById(R.id.rv_repair_detail);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) records).onRefresh();
        idleUntil(() -> "配件采购中".equals(text(row(mine, "A栋401"), R.id.tv_repair_status)));
        // The owner's confirm button brings up the evaluate button.
        row(mine, "A栋401").findViewById(R.id.bt_repair_end).performClick();
        idleUntil(() -> row(mine, "A栋401").findViewById(R.id.bt_goevaluate).getVisibility() == View.VISIBLE);

        row(mine, "A栋401").findViewById(R.id.bt_repair_lookAll).performClick();
        Intent progress = nextStarted(RepairStatusActivity.class);
        RepairStatusActivity status = Robolectric.buildActivity(RepairStatusActivity.class, progress).setup().get();
        idleUntil(() -> "张伟".equals(text(status, R.id.tv_repair_status_fixer)));
        ViewGroup steps = (ViewGroup) status.findViewById(R.id.step_view);
        // The status screen shows four steps, with the owner's confirmation first.
        assertEquals(4, steps.getChildCount());
        assertEquals("用户已确认维修完成", ((TextView) steps.getChildAt(0)).getText().toString());
        click(status, R.id.bt_repair_status_evaluate);
        Intent evaluate = nextStarted(EvaluateActivity.class);
        // FLAG_ACTIVITY_FORWARD_RESULT passes the evaluation's result on to whatever started the
        // status screen, which is why the records receive it with the status screen's intent.
        assertTrue((evaluate.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        EvaluateActivity form = Robolectric.buildActivity(EvaluateActivity.class, evaluate).setup().get();
        type(form, R.id.et_evalute_content, "修得很快");
        click(form, R.id.bt_evaluate);
        idleUntil(form::isFinishing);
        // The repair object read from the server list is shared with the handlers, so it now holds
        // the evaluated status and text.
        assertEquals("用户已评价 修得很快", filed.statusSimDescript + " " + filed.evaluate);

        shadowOf(records).receiveResult(progress, shadowOf(form).getResultCode(), null);
        // Once the result is in, the row shows its last status view.
        idleUntil(() -> row(mine, "A栋401").findViewById(R.id.tv_repair_status1).getVisibility() == View.VISIBLE);
    }
}
