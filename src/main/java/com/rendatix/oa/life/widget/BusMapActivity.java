/*
 * Shows one bus line on a Baidu map: station markers and a route polyline drawn once from the line
 * passed in the intent, a horizontal list of its stops, the user's position from the location
 * client, and live bus markers polled every refreshTime milliseconds. Each poll result is keyed by
 * IMEI in mImeiMap: an unseen bus gets a new marker, and a known one is animated from its stored
 * position to the new one over one poll period. Every marker carries its data in an extra-info
 * Bundle, which the click handler and the info-window refresh read back. The map view follows the
 * activity's resume, pause and destroy callbacks, and the poller and location client are stopped
 * on destroy.
 */
package com.rendatix.oa.life.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nineoldandroids.animation.ValueAnimator;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.BusLineEntity;
import com.rendatix.oa.bean.BusPositionEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.life.LatLngEvaluator;
import com.rendatix.oa.message.DividerItemDecoration;
import com.rendatix.oa.util.TimeUtil;
import com.rendatix.oa.util.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BusMapActivity extends BaseActivity implements BDLocationListener, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapClickListener, OnGetGeoCoderResultListener {
    /**
     * Used both as the poll period and as the marker animation duration, so a bus glides for one
     * full interval, roughly until the next poll starts.
     */
    private final int refreshTime = 6000;
    /**
     * Pattern with one fixed decimal place, used for the distance text in getInfoView.
     */
    private DecimalFormat df = new DecimalFormat("###.0");

    public LocationClient mLocationClient = null;
    /**
     * Bus markers keyed by device IMEI; entries are only ever added, on first sighting, and
     * zoomToSpan iterates them.
     */
    private HashMap<String, Marker> mImeiMap = new HashMap<>();

    public static String EXTRA_BUS_LINE = "EXTRA_BUS_LINE";
    /**
     * Bundle keys for the extra info on station markers and bus markers; onMarkerClick tells the
     * two kinds apart by which key is present.
     */
    private final String BUS_STATION = "BUS_STATION";
    private final String BUS_POSITION = "BUS_POSITION";

    private int mCurrentMapType = BaiduMap.MAP_TYPE_NORMAL;
    /**
     * Labels for the layer dialog; index 0 and 1 select the normal map flat or tilted, and index 2
     * the satellite map, matching the switch in clickMapLayer.
     */
    private String[] mapLayerStrs = {"2D平面图", "3D俯视图", "卫星图"};
    /**
     * Remembers the last choice so the dialog reopens with it checked.
     */
    private int mCheckedMapLayer = 0;

    @Bind(R.id.bmapView)
    protected MapView mMapView;
    protected BaiduMap mBaiduMap;
    protected UiSettings uiSettings;
    @Bind(R.id.tv_net_note)
    protected TextView mNetNoteTv;
    @Bind(R.id.rv)
    protected RecyclerView mRv;
    /**
     * isFirstLoc makes the next location fix recentre the map and is set again by clickLocation;
     * isFirstGetBus makes only the first successful poll zoom to fit.
     */
    boolean isFirstLoc = true;
    boolean isFirstGetBus = true;
    @Bind(R.id.btn_location)
    CheckBox mLocCb;

    protected BusAdapter mAdapter;
    private BusLineEntity mBusLine;
    private Marker mCurPopMarker;
    private BitmapDescriptor bitmap;
    private LatLng mLoc;
    private LatLngEvaluator evaluator = new LatLngEvaluator();
    private ValueAnimator anim;
    private Subscription subscription;
    /**
     * Written on the io worker thread at each tick and read on the main thread in onDestroy, hence
     * volatile.
     */
    private volatile Subscription pollSubscription;
    /**
     * Time of the last info-window refresh, for the one-second throttle in refreshPop.
     */
    private long lastRefresh = 0;

    @OnClick(R.id.btn_location)
    public void clickLocation(View view) {
        mLocCb.setChecked(true);
        isFirstLoc = true;
        mLocationClient.start();
    }

    @OnClick(R.id.btn_map_traffic)
    public void clickTraffic(View view) {
        // The checkbox has already toggled by the time the click arrives, so its state is the new
        // traffic setting.
        mBaiduMap.setTrafficEnabled(((CheckBox) view).isChecked());
    }

    /**
     * Entry point for this screen; the line entity is required, since afterCreate reads it without
     * a null check and initRv and initBusLine dereference it.
     */
    public static void show(BusLineEntity busLineEntity, Context context) {
        Intent intent = new Intent(context, BusMapActivity.class);
        intent.putExtra(EXTRA_BUS_LINE, busLineEntity);
        context.startActivity(intent);
    }

    @OnClick(R.id.btn_map_layer)
    public void clickMapLayer(View view) {
        new AlertDialog.Builder(this).setTitle("选择图层").setSingleChoiceItems(mapLayerStrs, mCheckedMapLayer, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mCheckedMapLayer = which;
                switch (which) {
                    case 0: {
                        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                        MapStatus ms = new MapStatus.Builder(mBaiduMap.getMapStatus()).overlook(0).build();
                        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(ms);
                        mBaiduMap.animateMapStatus(u);
                        break;
                    }
                    case 1: {
                        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                        // Option 1 keeps the normal map and tilts the camera to overlook -45,
                        // while option 0 sets overlook back to 0, so switching between them
                        // animates the tilt.
                        MapStatus ms = new MapStatus.Builder(mBaiduMap.getMapStatus()).overlook(-45).build();
                        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(ms);
                        mBaiduMap.animateMapStatus(u);
                        break;
                    }
                    case 2: {
                        // Satellite only changes the map type and keeps whatever overlook the
                        // camera already has.
                        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                        break;
                    }
                    default:
                        break;
                }
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    protected int getLayoutId() {
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        //注意该方法要再setContentView方法之前实现
        SDKInitializer.initialize(getApplicationContext());
        return R.layout.activity_bus_map;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // One icon shared by all bus markers; it is recycled in onDestroy.
        bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_bus);

        // Read before anything else because the poller, the list and the overlays all use the
        // line.
        mBusLine = getIntent().getParcelableExtra(EXTRA_BUS_LINE);

        mBaiduMap = mMapView.getMap();
        uiSettings = mBaiduMap.getUiSettings();
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMapClickListener(this);

        //地图定位
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        mLocationClient = new LocationClient(getApplicationContext());
        //注册定位监听
        mLocationClient.registerLocationListener(this);
        mBaiduMap.setOnMarkerClickListener(this);

        // The first tick fires at once on an io thread, but its result is delivered on the main
        // thread only after this method returns, when the list and overlays exist.
        startRefreshBusInfo();
        initRv();
        initLocation();

        initBusLine();
    }

    private void initBusLine() {
        // Builds all station markers plus the route line and adds them in one addOverlays call.
        List<OverlayOptions> overlayOptionses = new ArrayList<>();
        for (BusLineEntity.BusLineSitesBean bean : mBusLine.getBusLineSites()) {
            Bundle bundle = new Bundle();
            // Stored under BUS_STATION so a click on a station is recognised and the marker is
            // left alone.
            bundle.putParcelable(BUS_STATION, bean);
            overlayOptionses.add(new MarkerOptions()
                            .position(new LatLng(bean.getLatitude(), bean.getLongitude()))
                            .zIndex(10)
                            .anchor(0.5f, 0.5f)
                            .extraInfo(bundle)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_bus_station))
            );
        }
        BitmapDescriptor mBlueTexture = BitmapDescriptorFactory.fromResource(R.mipmap.icon_road_blue_arrow);
        // The route is drawn through the line's point list with the arrow texture; with an empty
        // station list only this polyline is added.
        overlayOptionses.add(new PolylineOptions().width(10).color(0xAAFF0000).points(mBusLine.getLatLngs()).customTexture(mBlueTexture));

        mBaiduMap.addOverlays(overlayOptionses);
    }

    private void initRv() {
        // The adapter shows the same station list the overlays use, one item per stop, scrolling
        // horizontally.
        mAdapter = new BusAdapter(R.layout.item_bus_position, mBusLine.getBusLineSites());
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRv.addItemDecoration(new DividerItemDecoration(this, 0));
        mRv.setAdapter(mAdapter);
    }

    private void startRefreshBusInfo() {
        // Runs the tick at delay 0 and then every refreshTime ms on an io worker; each tick starts
        // a new request and stores its subscription in pollSubscription.
        subscription = Schedulers.io().createWorker().schedulePeriodically(new Action0() {
            @Override
            public void call() {
                pollSubscription = App.getCilentApi().getAllBusDeviceInfoByBusLineId(App.currentUser.getToken(), mBusLine.getBusLineId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ResponseEntity<BusPositionEntity, Object>>() {
                            @Override
                            public void call(ResponseEntity<BusPositionEntity, Object> responseEntity) {
                                // A non-success status shows the server message and closes the
                                // screen; a success redraws the buses and zooms to fit on the
                                // first time only.
                                if (responseEntity.isStatusSuccess()) {
                                    refreshOverLay(responseEntity.getDataInfo().getListData());
                                    if (isFirstGetBus) {
                                        isFirstGetBus = false;
                                        zoomToSpan();
                                    }
                                } else {
                                    ToastUtils.showShort(App.applicationContext, responseEntity.getMessage());
                                    BusMapActivity.this.finish();
                                }
                                // Any delivered response hides the network warning and a failed
                                // request shows it; the periodic tick keeps running either way.
                                mNetNoteTv.setVisibility(View.INVISIBLE);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mNetNoteTv.setVisibility(View.VISIBLE);
                            }
                        });
            }
        }, 0, refreshTime, TimeUnit.MILLISECONDS);
    }

    private void refreshOverLay(List<BusPositionEntity> busPositionList) {
        // For each reported bus, a marker is created the first time its IMEI is seen; otherwise
        // the existing marker is animated to the new fix.
        for (BusPositionEntity entity : busPositionList) {
            final Marker marker = mImeiMap.get(entity.getImei());
            LatLng point = new LatLng(entity.getLat(), entity.getLng());
            if (marker == null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(BUS_POSITION, entity);
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option = new MarkerOptions()
                        .position(point)
                        .anchor(0.5f, 0.5f)
                        .icon(bitmap)
                        .extraInfo(bundle)
                        .rotate(-entity.getCourse());
                //在地图上添加Marker，并显示
                Marker newMarker = (Marker) mBaiduMap.addOverlay(option);
                mImeiMap.put(entity.getImei(), newMarker);
                // The newest bus becomes the info-window target, though refreshPop may still skip
                // showing it if a refresh ran within the last second.
                mCurPopMarker = newMarker;
                refreshPop();
            } else {
                // Only one animation field exists; ending it jumps the earlier animation straight
                // to its final value before the new one starts.
                if (anim != null)
                    anim.end();
                // Animates from the entity last stored on the marker to the new one, so a move
                // starts where the previous frame left the marker.
                anim = ValueAnimator.ofObject(evaluator, marker.getExtraInfo().getParcelable(BUS_POSITION), entity);
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Each frame is a full interpolated entity; writing it back into the
                        // marker's bundle keeps the info window and the next animation's start
                        // point current.
                        BusPositionEntity entity = (BusPositionEntity) animation.getAnimatedValue();
                        marker.setPosition(new LatLng(entity.getLat(), entity.getLng()));
                        marker.setRotate(-entity.getCourse());
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(BUS_POSITION, entity);
                        marker.setExtraInfo(bundle);
                        refreshPop();
                    }
                });
                anim.setDuration(refreshTime);
                anim.start();
            }
        }
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        // Requests a fix every second, so onReceiveLocation keeps moving the location dot after
        // the first fix.
        int span = 1000;
        option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(false);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(true);//可选，默认true，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认不杀死
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤gps仿真结果，默认需要
        mLocationClient.setLocOption(option);

        mLocationClient.start();
    }

    @Override
    protected void onDestroy() {
        // Polling and the animation are stopped before the map is destroyed, since their callbacks
        // update map overlays.
        if (subscription != null)
            subscription.unsubscribe();
        if (pollSubscription != null)
            pollSubscription.unsubscribe();
        if (anim != null)
            anim.cancel();
        mLocationClient.stop();
        //关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Cleared so that a location callback arriving after this returns early in
        // onReceiveLocation.
        mMapView = null;
        // The shared bus icon is released only after the map that draws it has been destroyed.
        bitmap.recycle();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // mMapView is null once onDestroy has run.
        if (location == null || mMapView == null) {
            return;
        }
        // Any fix ends the pending state shown by the location button.
        mLocCb.setChecked(false);
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(location.getDirection()).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        // Only the first fix after start or after clickLocation moves the camera, and later fixes
        // just move the dot; mLoc is set only here, so info-window distances use that fix.
        if (isFirstLoc) {
            isFirstLoc = false;
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            mLoc = ll;
            zoomToSpan();
        }
    }

    private void refreshPop() {
        // Allows at most one refresh per 1000 ms, which limits rebuilds during animation frames;
        // for example, a call 400 ms after the last one is dropped. Nothing happens when no bus is
        // selected.
        if (System.currentTimeMillis() - lastRefresh < 1000 || mCurPopMarker == null)
            return;
        final BusPositionEntity entity = (BusPositionEntity) mCurPopMarker.getExtraInfo().getParcelable(BUS_POSITION);
        // A marker without BUS_POSITION data shows nothing.
        if (entity == null)
            return;
        showPop(entity);
        // The stamp is taken only after a window was shown, so skipped calls do not extend the
        // wait.
        lastRefresh = System.currentTimeMillis();
    }

    private void showPop(BusPositionEntity entity) {
        LatLng ll = new LatLng(entity.getLat(), entity.getLng());
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll);
        InfoWindow mInfoWindow = new InfoWindow(getInfoView(entity), ll, -30);
        // Hiding before showing keeps a single info window on the map.
        mBaiduMap.hideInfoWindow();
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Bus markers carry BUS_POSITION and become the info-window target; station markers carry
        // BUS_STATION and are ignored; a marker with neither is removed. Returning true consumes
        // the click.
        BusPositionEntity entity = marker.getExtraInfo().getParcelable(BUS_POSITION);
        if (entity != null) {
            mCurPopMarker = marker;
            refreshPop();
        } else {
            BusLineEntity.BusLineSitesBean sitesBean = marker.getExtraInfo().getParcelable(BUS_STATION);
            if (sitesBean == null) {
                marker.remove();
            }
        }
        return true;
    }

    private View getInfoView(BusPositionEntity entity) {
        View infoView = getLayoutInflater().inflate(R.layout.bus_info_window, mMapView, false);

        ((TextView) infoView.findViewById(R.id.tv_gps_time)).setText(TimeUtil.longToHHMMSS(entity.getGps_time() * 1000L));
        ((TextView) infoView.findViewById(R.id.tv_position)).setText("");

        StringBuilder builder = new StringBuilder("");
        // Each delay is the server time minus one reported time, subtracted directly in the
        // fields' own unit; gps_time is scaled by 1000 before formatting above.
        long gpsDelay = entity.getServer_time() - entity.getGps_time();
        long heartDelay = entity.getServer_time() - entity.getHeart_time();
        long sysDelay = entity.getServer_time() - entity.getSys_time();

        // Branches are tried in order and the first match wins; for example, speed 30 with
        // heartDelay 100, sysDelay 100 and gpsDelay 20 fails the first three tests and shows
        // 30km/h, while the same with gpsDelay 40 gets the third label.
        if (entity.getSpeed() == -9 && heartDelay > 1500) {
            builder.append("未上线");
        } else if (heartDelay > 1500 && sysDelay > 1500) {
            builder.append("离线");
        } else if (gpsDelay > 35 || entity.getSpeed() <= 10) {
            builder.append("静止");
        } else if (gpsDelay <= 35) {
            builder.append(entity.getSpeed() + "km/h");
        }

        // The distance to the user is appended only once a location fix exists.
        if (mLoc != null) {
            LatLng entityLoc = new LatLng(entity.getLat(), entity.getLng());
            double distance = DistanceUtil.getDistance(entityLoc, mLoc);
            builder.append("  ");
            // Above 1000 m the value is shown in kilometres; for example, 2500 m gives 2.5, while
            // 800 m gives 800.0 in metres.
            if (distance > 1000) {
                builder.append(df.format(distance / 1000) + "公里");
            } else {
                builder.append((df.format(distance) + "米"));
            }
        }
        ((TextView) infoView.findViewById(R.id.tv_status)).setText(builder.toString());

        return infoView;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Clearing the target stops later refreshPop calls from reopening the window.
        mBaiduMap.hideInfoWindow();
        mCurPopMarker = null;
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves POI clicks unhandled.
        return false;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }

    /**
     * Binds each station to a list row showing its name and time.
     */
    private class BusAdapter extends BaseQuickAdapter<BusLineEntity.BusLineSitesBean> {

        public BusAdapter(int layoutResId, List<BusLineEntity.BusLineSitesBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, BusLineEntity.BusLineSitesBean busLineSitesBean) {
            baseViewHolder.setText(R.id.tv_bus_site, busLineSitesBean.getSiteName());
            baseViewHolder.setText(R.id.tv_time, busLineSitesBean.getSiteTime());
        }
    }

    /**
     * Fits the camera to every bus marker plus the user's location; with only one kind present the
     * bounds cover that alone, and with neither it returns without moving.
     */
    public void zoomToSpan() {
        if (mBaiduMap != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            Iterator<String> iterator = mImeiMap.keySet().iterator();
            while (iterator.hasNext()) {
                Marker marker = mImeiMap.get(iterator.next());
                builder.include(marker.getPosition());
            }
            // 定位结果可能还未返回
            if (mLoc != null) {
                builder.include(mLoc);
            } else if (mImeiMap.isEmpty()) {
                return;
            }
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }
}
