package com.rendatix.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.rendatix.oa.common.CommonFragmentActivity;
import com.rendatix.oa.common.CookMenuScrollToolbarActivity;
import com.rendatix.oa.life.widget.BieShuOrderActivity;
import com.rendatix.oa.life.widget.PostBieShuOrderActivity;
import com.rendatix.oa.server.LifeHandlers;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** F5: villa dining applications, a set meal and a table with dishes. */
public class VillaTest extends LifeTest {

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
        idleUntil(() -> ((Spinner) form.findViewById(R.id.spinner_leader)).getSelectedItem() != null);
        clickMenu(form, R.id.submit);
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_company, "华星公司");
        type(form, R.id.et_come_number, "3");
        type(form, R.id.et_with_number, "2");
        type(form, R.id.et_taocan_num, "2");
        assertEquals("60.0元", text(form, R.id.et_total_cost));
        clickMenu(form, R.id.submit);
        assertEquals("提交成功", awaitStarted(CommonFragmentActivity.class).getSupportActionBar().getTitle());
        LifeHandlers.Application setMeal = last();
        assertEquals("套餐 2 60.0 待审批 张伟", setMeal.ispart + " " + setMeal.partNum + " " + setMeal.totalMoney + " "
                + setMeal.statusDetail + " " + setMeal.userName);

        click(form, R.id.rb_weitai);
        idleUntil(() -> "800元".equals(text(form, R.id.et_room_cost)));
        click(form, R.id.rb_important);
        clickMenu(form, R.id.submit);
        CookMenuScrollToolbarActivity menu = open(CookMenuScrollToolbarActivity.class);
        RecyclerView dishes = (RecyclerView) menu.findViewById(R.id.rv_detail);
        idleUntil(() -> row(dishes, "白灼虾") != null);
        for (int i = 0; i < 2; i++) row(dishes, "白灼虾").findViewById(R.id.btnIncrease).performClick();
        click(menu, R.id.btn_order);
        assertEquals("提交成功", awaitStarted(CommonFragmentActivity.class).getSupportActionBar().getTitle());
        LifeHandlers.Application table = last();
        assertEquals("点菜 牡丹厅 重要 196.0", table.ispart + " " + table.greenName + " " + table.dinnerLevel + " " + table.totalMoney);
        assertTrue(table.comments, table.comments.contains("白灼虾×2"));

        ((SwipeRefreshLayout.OnRefreshListener) list).onRefresh();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv);
        idleUntil(() -> row(rows, "点菜") != null);
        assertEquals("牡丹厅", text(row(rows, "点菜"), R.id.tv_room_number));
        assertEquals("2份", text(row(rows, "套餐"), R.id.tv_meal_count));
    }
}
