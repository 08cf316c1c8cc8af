/*
 * Villa dining applications are filed through `PostBieShuOrderActivity` and read back from the
 * stub server's `server.life.applications` list. The applicant's list refreshes through its
 * `OnRefreshListener`, and `BieShuApprovalActivity` lists applications for a leader to agree or
 * refuse. Rows are looked up by the text they show, and each approval result is checked both on
 * the server record and in the applicant's refreshed list.
 */
package com.rendatix.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.rendatix.oa.common.CommonFragmentActivity;
import com.rendatix.oa.common.CookMenuScrollToolbarActivity;
import com.rendatix.oa.life.widget.BieShuApprovalActivity;
import com.rendatix.oa.life.widget.BieShuOrderActivity;
import com.rendatix.oa.life.widget.PostBieShuOrderActivity;
import com.rendatix.oa.main.widget.MainActivity;
import com.rendatix.oa.server.LifeHandlers;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Villa dining applications, a set meal and a table with dishes, and their approval. */
public class VillaTest extends LifeTest {

    /**
     * The most recent application is the last element of the list; this throws when the list is
     * empty.
     */
    private static LifeHandlers.Application last() {
        List<LifeHandlers.Application> applications = server.life.applications;
        return applications.get(applications.size() - 1);
    }

    @Test
    public void setMealAndTableApplicationsAfterRefusingAnIncompleteForm() throws Exception {
        loginWithLifeRights();
        BieShuOrderActivity list = Robolectric.buildActivity(BieShuOrderActivity.class).setup().get();
        clickMenu(list, R.id.add);
        PostBieShuOrderActivity form = open(PostBieShuOrderActivity.class);
        // The leader spinner is filled from the server, so the form is used only after it has a
        // selection.
        idleUntil(() -> ((Spinner) form.findViewById(R.id.spinner_leader)).getSelectedItem() != null);
        clickMenu(form, R.id.submit);
        // An empty form is refused locally with a toast.
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_company, "华星公司");
        type(form, R.id.et_come_number, "3");
        type(form, R.id.et_with_number, "2");
        type(form, R.id.et_taocan_num, "2");
        // The total is computed on the form: two set meals give 60.0元.
        assertEquals("60.0元", text(form, R.id.et_total_cost));
        clickMenu(form, R.id.submit);
        assertEquals("提交成功", awaitStarted(CommonFragmentActivity.class).getSupportActionBar().getTitle());
        LifeHandlers.Application setMeal = last();
        assertEquals("套餐 2 60.0 待审批 张伟", setMeal.ispart + " " + setMeal.partNum + " " + setMeal.totalMoney + " "
                + setMeal.statusDetail + " " + setMeal.userName);

        // Choosing this room switches the form to a table booking; the room cost arrives from the
        // server, hence the wait.
        click(form, R.id.rb_weitai);
        idleUntil(() -> "800元".equals(text(form, R.id.et_room_cost)));
        click(form, R.id.rb_important);
        clickMenu(form, R.id.submit);
        // A table booking continues to the dish menu instead of submitting at once.
        CookMenuScrollToolbarActivity menu = open(CookMenuScrollToolbarActivity.class);
        RecyclerView dishes = (RecyclerView) menu.findViewById(R.id.rv_detail);
        idleUntil(() -> row(dishes, "白灼虾") != null);
        for (int i = 0; i < 2; i++) row(dishes, "白灼虾").findViewById(R.id.btnIncrease).performClick();
        click(menu, R.id.btn_order);
        assertEquals("提交成功", awaitStarted(CommonFragmentActivity.class).getSupportActionBar().getTitle());
        LifeHandlers.Application table = last();
        // The table's total, 196.0, includes the two prawn dishes added on the menu.
        assertEquals("点菜 牡丹厅 重要 196.0", table.ispart + " " + table.greenName + " " + table.dinnerLevel + " " + table.totalMoney);
        assertTrue(table.comments, table.comments.contains("白灼虾×2"));

        ((SwipeRefreshLayout.OnRefreshListener) list).onRefresh();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv);
        idleUntil(() -> row(rows, "点菜") != null);
        assertEquals("牡丹厅", text(row(rows, "点菜"), R.id.tv_room_number));
        assertEquals("2份", text(row(rows, "套餐"), R.id.tv_meal_count));
    }

    @Test
    public void bothApprovalTilesOpenTheApplicationsToAgreeOrRefuseAndTheApplicantSeesTheAnswer() throws Exception {
        MainActivity main = loginWithLifeRights();
        BieShuOrderActivity list = Robolectric.buildActivity(BieShuOrderActivity.class).setup().get();
        for (String company : new String[]{"远航公司", "长风公司"}) {
            clickMenu(list, R.id.add);
            PostBieShuOrderActivity form = open(PostBieShuOrderActivity.class);
            idleUntil(() -> ((Spinner) form.findViewById(R.id.spinner_leader)).getSelectedItem() != null);
            type(form, R.id.et_company, company);
            type(form, R.id.et_come_number, "4");
            type(form, R.id.et_with_number, "1");
            type(form, R.id.et_taocan_num, "1");
            clickMenu(form, R.id.submit);
            awaitStarted(CommonFragmentActivity.class);
        }

        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tiles = layout((RecyclerView) main.findViewById(R.id.recycler_life));
        int opened = 0;
        for (int i = 0; i < tiles.getChildCount(); i++) {
            // Only tiles that show the approval label are clicked; two of them must exist, and
            // each must open `BieShuApprovalActivity`.
            if (!shows(tiles.getChildAt(i), "别墅用餐审批")) continue;
            tiles.getChildAt(i).performClick();
            assertEquals(BieShuApprovalActivity.class.getName(), nextStarted().getComponent().getClassName());
            opened++;
        }
        assertEquals(2, opened);
        BieShuApprovalActivity approval = Robolectric.buildActivity(BieShuApprovalActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) approval.findViewById(R.id.rv);
        idleUntil(() -> row(rows, "长风公司") != null);
        // The leader column shows the applicant's name, title and phone number.
        assertEquals("张伟(工程师) 13800000001", text(row(rows, "长风公司"), R.id.tv_lead_answer));
        decide(rows, "远航公司", "同意", "可以");
        decide(rows, "长风公司", "拒绝", "");

        for (LifeHandlers.Application application : server.life.applications) {
            if (!application.companyName.equals("远航公司") && !application.companyName.equals("长风公司")) continue;
            String answer = application.companyName.equals("远航公司") ? "已同意" : "已拒绝";
            // An agreed row shows its approval time followed by the advice; a refused row shows
            // only the time, because its advice was empty.
            assertEquals(answer + " " + application.approvalTime + ("已同意".equals(answer) ? " 可以" : ""),
                    text(row(rows, application.companyName), R.id.tv_status));
            // The decision button is hidden once an application has been answered.
            assertEquals(View.GONE, row(rows, application.companyName).findViewById(R.id.btn).getVisibility());
            ((SwipeRefreshLayout.OnRefreshListener) list).onRefresh();
            RecyclerView mine = (RecyclerView) list.findViewById(R.id.rv);
            idleUntil(() -> row(mine, application.companyName) != null);
            // The applicant sees the leader's answer with the approval time on the next line.
            assertEquals("张伟(工程师)-" + answer + "\n" + application.approvalTime, text(row(mine, application.companyName), R.id.tv_lead_answer));
        }
    }

    /** Answers the pending application of that company in the approval list, with the advice typed. */
    private static void decide(RecyclerView rows, String company, String button, String advice) throws Exception {
        row(rows, company).findViewById(R.id.btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(advice);
        clickDialog(button);
        // The decision is sent asynchronously, so the test waits until the row no longer reads
        // 待审批.
        idleUntil(() -> row(rows, company) != null && !text(row(rows, company), R.id.tv_status).equals("待审批"));
    }
}
