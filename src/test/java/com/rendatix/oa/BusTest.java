package com.rendatix.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.rendatix.oa.life.widget.BusListActivity;
import com.rendatix.oa.life.widget.BusMapActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The bus lines and the live map of a line's buses. */
public class BusTest extends LifeTest {

    @After
    public void noLocation() {
        System.clearProperty(LocationClient.LOCATION_SETTING);
    }

    /** Opens line 1 from the bus lines and gives the map's start. */
    private static Intent lineOne() throws Exception {
        BusListActivity lines = Robolectric.buildActivity(BusListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) lines.findViewById(R.id.rv);
        idleUntil(() -> row(list, "1号线(福田-南山厂区)") != null);
        assertEquals("发车时间:07:30/18:00", text(row(list, "1号线(福田-南山厂区)"), R.id.bus_send_time));
        row(list, "1号线(福田-南山厂区)").performClick();
        return nextStarted(BusMapActivity.class);
    }

    @Test
    public void lineOpensTheLiveMapWhereItsBusesMove() throws Exception {
        loginWithLifeRights();
        System.setProperty(LocationClient.LOCATION_SETTING, "22.5405,113.9345");
        ActivityController<BusMapActivity> controller = Robolectric.buildActivity(BusMapActivity.class, lineOne()).setup();
        MapView view = (MapView) controller.get().findViewById(R.id.bmapView);
        BaiduMap map = view.getMap();
        // the line's three stops, then its two buses
        idleUntil(() -> map.getMarkers().size() == 5);
        assertTrue(text(view, R.id.tv_status), text(view, R.id.tv_status).startsWith("35km/h"));
        Marker bus = map.getMarkers().get(3);
        // a tap on the map closes the window; a tap on a bus opens its own, once the last showed a second ago
        map.tap(new LatLng(22.55, 113.95));
        assertNull(view.findViewById(R.id.tv_status));
        Thread.sleep(1000);
        map.tap(bus);
        assertTrue(text(view, R.id.tv_status), text(view, R.id.tv_status).startsWith("35km/h"));
        LatLng before = bus.getPosition();
        // the map asks again every 6 s and glides each bus to where it has gone
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return bus.getPosition().longitude != before.longitude;
        });
        assertEquals(5, map.getMarkers().size());
        controller.destroy();
    }

    /** Without a fix the first answer fits the map to the buses; an answer that comes after the map is left is dropped. */
    @Test
    public void firstAnswerFitsTheBusesAndALateOneIsDropped() throws Exception {
        loginWithLifeRights();
        Intent line = lineOne();
        ActivityController<BusMapActivity> left = Robolectric.buildActivity(BusMapActivity.class, line).create();
        BaiduMap leftMap = ((MapView) left.get().findViewById(R.id.bmapView)).getMap();
        // the first answer is still on its way when the map is left
        Thread.sleep(1000);
        left.destroy();
        ActivityController<BusMapActivity> controller = Robolectric.buildActivity(BusMapActivity.class, line).setup();
        BaiduMap map = ((MapView) controller.get().findViewById(R.id.bmapView)).getMap();
        idleUntil(() -> map.getMarkers().size() == 5);
        assertEquals(0, leftMap.getMarkers().size());
        LatLng a = map.getMarkers().get(3).getPosition(), b = map.getMarkers().get(4).getPosition();
        assertEquals((a.latitude + b.latitude) / 2, map.getMapStatus().target.latitude, 1e-9);
        controller.destroy();
    }
}
