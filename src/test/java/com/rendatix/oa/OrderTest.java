package com.rendatix.oa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendatix.oa.common.CookMenuScrollToolbarActivity;
import com.rendatix.oa.life.widget.CookMenuFragment;
import com.rendatix.oa.life.widget.MyOrderActivity;
import com.rendatix.oa.life.widget.OrderManagerActivity;
import com.rendatix.oa.life.widget.PrintListActivity;
import com.rendatix.oa.main.widget.MainActivity;
import com.rendatix.oa.server.LifeHandlers;
import com.rendatix.oa.util.TimeUtil;
import com.rendatix.oa.widget.BadgeView;

import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** My orders, the canteen's order management and its printed ticket. */
public class OrderTest extends LifeTest {
    private static final int RICE = 6, SOUP = 5;

    /** Orders today's lunch through the app's client: the taste marks the order, then dish id and amount pairs. */
    private static LifeHandlers.Order order(String taste, int... dishes) {
        Map<String, String> details = new HashMap<>();
        for (int i = 0; i < dishes.length / 2; i++) {
            details.put("details[" + i + "].goodMenuId", "" + dishes[2 * i]);
            details.put("details[" + i + "].qty", "" + dishes[2 * i + 1]);
        }
        App.getCilentApi().addGoodOrder(App.currentUser.getToken(), 0f, "", taste, TimeUtil.getToday(), "11:30-12:00", details).toBlocking().first();
        return server.life.orders.get(server.life.orders.size() - 1);
    }

    private static int riceLeft() {
        return server.life.remainder(server.life.data.dishes.get(RICE - 1), TimeUtil.getToday());
    }

    /** The list of the pager's page at that place. */
    private static RecyclerView page(FragmentActivity activity, int place) {
        return (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + place).getView().findViewById(R.id.rv);
    }

    private static String titles(TabLayout tabs) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(i == 0 ? "" : " ").append(tabs.getTabAt(i).getText());
        return titles.toString();
    }

    private static int badge(TabLayout tabs, int tab) {
        return ((BadgeView) tabs.getTabAt(tab).getCustomView().findViewById(R.id.badgeview)).getBadgeCount();
    }

    private static long mine(int status) {
        return server.life.orders.stream().filter(o -> o.status == status).count();
    }

    @Test
    public void myOrdersByStatusPagedAndCancelled() throws Exception {
        MainActivity main = loginWithLifeRights();
        for (int i = 1; i <= 16; i++) order("第" + i + "单", RICE, 1);
        CookMenuScrollToolbarActivity.load(main, "菜谱", CookMenuFragment.class.getName());
        CookMenuScrollToolbarActivity menu = open(CookMenuScrollToolbarActivity.class);
        clickMenu(menu.mToolbar, R.id.cook_order);
        MyOrderActivity orders = open(MyOrderActivity.class);
        assertEquals("全部 未接单 已接单 已取消", titles(orders.mTab));

        RecyclerView all = page(orders, 0);
        idleUntil(() -> row(all, "第16单") != null);
        assertEquals("食堂未接单", text(row(all, "第16单"), R.id.tv_order_status));
        all.scrollToPosition(15);
        long total = server.life.orders.stream().filter(o -> o.owner.equals("13800000001")).count();
        idleUntil(() -> ((BaseQuickAdapter) all.getAdapter()).getData().size() == total);

        all.scrollToPosition(0);
        row(all, "第16单").findViewById(R.id.btn).performClick();
        clickDialog("确定");
        idleUntil(() -> "申请取消中".equals(text(row(all, "第16单"), R.id.tv_order_status)));
        assertEquals(3, server.life.orders.get(server.life.orders.size() - 1).status);

        orders.mTab.getTabAt(3).select();
        RecyclerView cancelled = page(orders, 3);
        idleUntil(() -> row(cancelled, "第16单") != null);
        assertEquals(null, row(cancelled, "第15单"));
    }

    @Test
    public void canteenAcceptsRefusesAndSettlesCancelRequests() throws Exception {
        loginWithLifeRights();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        int rice = riceLeft();
        LifeHandlers.Order a = order("订单A", RICE, 1), b = order("订单B", RICE, 2), c = order("订单C", RICE, 1);
        App.getCilentApi().updateGoodOrderStatus(App.currentUser.getToken(), c.orderId, 3).toBlocking().first();
        ActivityController<OrderManagerActivity> controller = Robolectric.buildActivity(OrderManagerActivity.class).setup();
        OrderManagerActivity manager = controller.get();
        assertEquals("全部 未接单 已接单 已取消", titles(manager.mTab));
        RecyclerView all = page(manager, 0);
        idleUntil(() -> row(all, "订单A") != null);
        assertEquals(mine(0) + " " + mine(3), badge(manager.mTab, 1) + " " + badge(manager.mTab, 3));

        row(all, "订单A").findViewById(R.id.btn).performClick();
        idleUntil(() -> a.status == 1);
        assertEquals("蓝牙没有连接", ShadowToast.getTextOfLatestToast());
        row(all, "订单B").findViewById(R.id.btn_refuse).performClick();
        idleUntil(() -> b.status == 2);
        row(all, "订单C").findViewById(R.id.btn).performClick();
        idleUntil(() -> "已取消".equals(text(row(all, "订单C"), R.id.btn)));
        assertEquals("已接单 拒绝接单", text(row(all, "订单A"), R.id.btn) + " " + text(row(all, "订单B"), R.id.btn));
        assertEquals(mine(0) + " " + mine(3), badge(manager.mTab, 1) + " " + badge(manager.mTab, 3));
        // the refused order and the cancelled one gave their rice back
        assertEquals(rice - 1, riceLeft());
        controller.destroy();
    }

    @Test
    public void printerFromTheDeviceListPrintsTheTicketInGbk() throws Exception {
        loginWithLifeRights();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("小票打印机");
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        LifeHandlers.Order order = order("订单D", RICE, 2, SOUP, 1);
        App.getCilentApi().updateCanteenGoodOrderStatus(App.currentUser.getToken(), order.orderId, 1).toBlocking().first();

        ActivityController<OrderManagerActivity> controller = Robolectric.buildActivity(OrderManagerActivity.class).setup();
        OrderManagerActivity manager = controller.get();
        clickMenu(manager.mToolbar, R.id.menu_connect);
        Intent pick = nextStarted(PrintListActivity.class);
        PrintListActivity devices = Robolectric.buildActivity(PrintListActivity.class, pick).setup().get();
        RecyclerView list = (RecyclerView) devices.findViewById(R.id.rv);
        assertTrue(row(list, "已配对的设备") != null);
        row(list, "小票打印机").performClick();
        shadowOf(manager).receiveResult(pick, Activity.RESULT_OK, shadowOf(devices).getResultIntent());
        idleUntil(() -> "已连接:小票打印机".equals(manager.mToolbar.getMenu().findItem(R.id.menu_status).getTitle().toString()));

        RecyclerView all = page(manager, 0);
        idleUntil(() -> row(all, "订单D") != null);
        row(all, "订单D").findViewById(R.id.btn_print).performClick();
        InputStream sink = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))).getOutputStreamSink();
        byte[] ticket = new byte[sink.available()];
        sink.read(ticket);
        // reset, then double width and height for the time
        assertArrayEquals(new byte[]{0x1B, '@', 0x1D, '!', 0x11, '\n'}, Arrays.copyOf(ticket, 6));
        String text = new String(ticket, "GBK");
        assertTrue(text, text.contains(TimeUtil.longToYYMMDDHHMM(order.addTime)));
        assertTrue(text, text.contains("张伟 13800000001\n信息部\n"));
        assertTrue(text, text.contains("菜名\t\t单价\t数量\n\n\u001BJ\u0006米饭\t\t1\t2\n番茄蛋汤\t3\t1\n\n订单D\n\n"));
        assertTrue(text, text.contains("11:30-12:00\n\u001Ba\u0002") && text.contains("5.0\n"));
        controller.destroy();
    }

    /** Waits, holding the server, until a request has reached it and waits for its answer. */
    private static void awaitHeldRequest() throws Exception {
        idleUntil(() -> Arrays.stream(ManagementFactory.getThreadMXBean().dumpAllThreads(true, false)).anyMatch(thread ->
                thread.getThreadState() == Thread.State.BLOCKED && thread.getLockInfo().getIdentityHashCode() == System.identityHashCode(server)));
    }

    /** A page the system rebuilds keeps its status, and an answer that comes after the screen is left is dropped. */
    @Test
    public void rebuiltPagesKeepTheirStatusAndLateAnswersAreDropped() throws Exception {
        loginWithLifeRights();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LifeHandlers.Order a = order("订单A", RICE, 1), b = order("订单B", RICE, 1), c = order("订单C", RICE, 1);
        App.getCilentApi().updateGoodOrderStatus(App.currentUser.getToken(), c.orderId, 3).toBlocking().first();
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ActivityController<MyOrderActivity> mine = Robolectric.buildActivity(MyOrderActivity.class).setup();
            mine.get().mTab.getTabAt(3).select();
            mine.recreate();
            idleUntil(() -> row(page(mine.get(), 3), "订单C") != null);
            assertNull(row(page(mine.get(), 3), "订单A"));
            mine.get().mTab.getTabAt(0).select();
            idleUntil(() -> row(page(mine.get(), 0), "订单A") != null);
            // the server holds its answer until the screen is gone
            synchronized (server) {
                row(page(mine.get(), 0), "订单A").findViewById(R.id.btn).performClick();
                clickDialog("确定");
                awaitHeldRequest();
                mine.destroy();
            }

            ActivityController<OrderManagerActivity> manager = Robolectric.buildActivity(OrderManagerActivity.class).setup();
            manager.get().mTab.getTabAt(1).select();
            manager.recreate();
            idleUntil(() -> row(page(manager.get(), 1), "订单B") != null);
            assertNull(row(page(manager.get(), 1), "订单C"));
            synchronized (server) {
                row(page(manager.get(), 1), "订单B").findViewById(R.id.btn).performClick();
                awaitHeldRequest();
                manager.destroy();
            }
            idleUntil(() -> a.status == 3 && b.status == 1);
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        assertEquals(Collections.emptyList(), crashes);
    }

    /** The server keeps to the remainder and to the order's status steps, whatever the client sends. */
    @Test
    public void serverRefusesMoreThanTheRemainderAndStepsOutOfTurn() throws Exception {
        loginWithLifeRights();
        Map<String, String> tooMany = new HashMap<>();
        tooMany.put("details[0].goodMenuId", "" + RICE);
        tooMany.put("details[0].qty", "" + (riceLeft() + 1));
        assertEquals("米饭仅剩" + riceLeft() + "份", App.getCilentApi().addGoodOrder(App.currentUser.getToken(), 0f, "", "", TimeUtil.getToday(),
                "11:30-12:00", tooMany).toBlocking().first().getMessage());
        tooMany.put("details[0].qty", "1");
        assertEquals("只能预订今天及以后的餐", App.getCilentApi().addGoodOrder(App.currentUser.getToken(), 0f, "", "", "2000-01-01",
                "11:30-12:00", tooMany).toBlocking().first().getMessage());

        LifeHandlers.Order refused = order("拒单", RICE, 1);
        assertTrue(App.getCilentApi().updateCanteenGoodOrderStatus(App.currentUser.getToken(), refused.orderId, 2).toBlocking().first().isStatusSuccess());
        // a refused order can no more be cancelled, accepted or settled
        assertEquals("订单状态已改变，请刷新", App.getCilentApi().updateGoodOrderStatus(App.currentUser.getToken(), refused.orderId, 3).toBlocking().first().getMessage());
        for (int status : new int[]{1, 4}) {
            assertEquals(false, App.getCilentApi().updateCanteenGoodOrderStatus(App.currentUser.getToken(), refused.orderId, status).toBlocking().first().isStatusSuccess());
        }
        assertEquals(2, refused.status);
    }
}
