/*
 * List entry for a sectioned adapter: it is either a header row carrying a title string or a row
 * that wraps one BluetoothDeviceBean.
 */
package com.rendatix.oa.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class BluetoothDevicesEntity extends SectionEntity<BluetoothDeviceBean> {
    public BluetoothDevicesEntity(BluetoothDeviceBean bean) {
        super(bean);
    }

    public BluetoothDevicesEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

}
