/*
 * Drives the canteen menu after a login with life rights: the area chosen from the location, the
 * area, canteen, weekday and meal pickers, the cart total, and the order screen. Each order is
 * checked on the server, where the ordered portions must lower each dish's remaining count for
 * today. A second test opens the weekly cook book from the menu's toolbar and checks its paging.
 */
package com.rendatix.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.rendatix.oa.bean.CookMenuEntity;
import com.rendatix.oa.common.CommonFragmentActivity;
import com.rendatix.oa.common.CookMenuScrollToolbarActivity;
import com.rendatix.oa.life.widget.CookMenuFragment;
import com.rendatix.oa.life.widget.MenuDetailActivity;
import com.rendatix.oa.main.widget.MainActivity;
import com.rendatix.oa.server.LifeHandlers;
import com.rendatix.oa.util.TimeUtil;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The canteen menu, its pickers and cart, and the order it sends; the weekly cook-book. */
public class CanteenTest extends LifeTest {

    @After
    public void noLocation() {
        // The location comes from a system property, which would carry into later tests if left
        // set.
        System.clearProperty(LocationClient.LOCATION_SETTING);
    }

    private static LifeHandlers.Dish dish(String name) {
        // Finds the server's dish by exact name; get() throws if there is none.
        return server.life.data.dishes.stream().filter(d -> d.dishName.equals(name)).findFirst().get();
    }

    /** Taps + on the dish's row that many times. */
    private static void add(RecyclerView menu, String dish, int times) {
        for (int i = 0; i < times; i++) row(menu, dish).findViewById(R.id.btnIncrease).performClick();
    }

    @Test
    public void pickersCartAndOrderLowerTheRemainder() throws Exception {
        MainActivity main = loginWithLifeRights();
        String today = TimeUtil.getToday();
        // Read before ordering, so the fall after the order can be checked.
        int pork = server.life.remainder(dish("红烧肉"), today), chicken = server.life.remainder(dish("宫保鸡丁"), today);
        // the phone stands in 龙华, the area nearest to it
        System.setProperty(LocationClient.LOCATION_SETTING, "22.6500,114.0300");
        CookMenuScrollToolbarActivity.load(main, "菜谱", CookMenuFragment.class.getName());
        CookMenuScrollToolbarActivity host = open(CookMenuScrollToolbarActivity.class);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        clickDialog("切换");
        assertEquals("龙华厂区 龙华食堂", text(host, R.id.tv_changqu) + " " + text(host, R.id.tv_shitang));
        RecyclerView menu = (RecyclerView) host.findViewById(R.id.rv_detail);
        idleUntil(() -> row(menu, "白切鸡") != null);

        click(host, R.id.tv_changqu);
        pickInPopup(0);
        click(host, R.id.tv_shitang);
        pickInPopup(0);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7; adding 5 modulo 7 makes Monday (2) 0
        // and Sunday (1) 6, the weekday picker's order.
        int weekday = (java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7;
        click(host, R.id.tv_week);
        pickInPopup(weekday);
        click(host, R.id.tv_canbie);
        pickInPopup(0);
        assertEquals("南山厂区 一号食堂 中餐", text(host, R.id.tv_changqu) + " " + text(host, R.id.tv_shitang) + " " + text(host, R.id.tv_canbie));
        idleUntil(() -> row(menu, "红烧肉") != null);
        // The remainder the server gives for today is shown on the dish's row.
        assertEquals("仅剩" + pork + "份", text(row(menu, "红烧肉"), R.id.tv_remainder));
        assertEquals(View.VISIBLE, row(menu, "清蒸鲈鱼").findViewById(R.id.iv_soldout).getVisibility());

        add(menu, "红烧肉", 2);
        add(menu, "宫保鸡丁", 1);
        // Two portions of one dish and one of another give a cart total of 35.0.
        assertEquals("￥35.0", text(host, R.id.tv_order));
        click(host, R.id.btn_order);

        CommonFragmentActivity post = open(CommonFragmentActivity.class);
        assertTrue(text(post, R.id.tv_total).endsWith("￥35.0"));
        assertEquals("今天", text(post, R.id.tv_date));
        click(post, R.id.tv_time);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("12:00-12:30", text(post, R.id.tv_time));
        View tastes = post.findViewById(R.id.fl_container);
        clickText(tastes, "微辣");
        clickText(tastes, "打包");
        type(post, R.id.tv_remark, "少放盐");
        click(post, R.id.btn_post);
        // A successful order opens another CommonFragmentActivity with its own success title.
        assertEquals("提交成功", awaitStarted(CommonFragmentActivity.class).getSupportActionBar().getTitle());

        List<LifeHandlers.Order> orders = server.life.orders;
        LifeHandlers.Order order = orders.get(orders.size() - 1);
        assertEquals(35.0, order.totalMoney, 0);
        assertEquals("微辣,打包 少放盐 12:00-12:30 " + today, order.taste + " " + order.remark + " " + order.period + " " + order.takeDate);
        // The server lowers each dish's remainder by the portions ordered.
        assertEquals(pork - 2, server.life.remainder(dish("红烧肉"), today));
        assertEquals(chicken - 1, server.life.remainder(dish("宫保鸡丁"), today));
    }

    @Test
    public void weeklyCookBookFromTheMenuToolbar() throws Exception {
        MainActivity main = loginWithLifeRights();
        CookMenuScrollToolbarActivity.load(main, "菜谱", CookMenuFragment.class.getName());
        clickMenu(open(CookMenuScrollToolbarActivity.class), R.id.cook_book);
        MenuDetailActivity book = open(MenuDetailActivity.class);
        ListView days = (ListView) book.findViewById(R.id.lv_menu);
        idleUntil(() -> days.getCount() == 7);
        int weekday = (java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7;
        // The book opens on today's page: Wednesday gives 2, shown as "3/7".
        assertEquals((weekday + 1) + "/7", text(book, R.id.tv_page));
        days.performItemClick(null, 0, 0);
        assertEquals("1/7", text(book, R.id.tv_page));
        CookMenuEntity monday = (CookMenuEntity) days.getItemAtPosition(0);
        assertEquals("周一 " + server.url() + "files/cookbook_1.png", monday.getDay() + " " + monday.getUrl());
    }
}
