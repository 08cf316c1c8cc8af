/*
 * Wires a BusMapActivity to its inflated views. bind looks up each required view by id from the
 * source and casts it into the matching target field. It also attaches debounced click listeners
 * that forward to the activity's click methods. unbind clears the view fields so the target holds
 * no view references.
 */
package com.rendatix.oa.life.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.rendatix.oa.R;

public class BusMapActivity$$ViewBinder<T extends BusMapActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
        target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
        view = finder.findRequiredView(source, R.id.tv_net_note, "field 'mNetNoteTv'");
        target.mNetNoteTv = finder.castView(view, R.id.tv_net_note, "field 'mNetNoteTv'");
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
        // The location button is both stored in mLocCb and given a listener, so one lookup serves
        // the field and the click handler.
        view = finder.findRequiredView(source, R.id.btn_location, "field 'mLocCb' and method 'clickLocation'");
        target.mLocCb = finder.castView(view, R.id.btn_location, "field 'mLocCb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLocation(p0);
            }
        });
        // The traffic and layer buttons only get listeners; the activity keeps no field for them.
        view = finder.findRequiredView(source, R.id.btn_map_traffic, "method 'clickTraffic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTraffic(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_map_layer, "method 'clickMapLayer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMapLayer(p0);
            }
        });
    }

    /**
     * Only the four fields are cleared; the listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.mMapView = null;
        target.mNetNoteTv = null;
        target.mRv = null;
        target.mLocCb = null;
    }
}
