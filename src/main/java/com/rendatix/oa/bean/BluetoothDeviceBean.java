/*
 * Immutable pair of a device name and address, both fixed by the constructor and read back
 * unchanged; neither is checked, so null passes through.
 */
package com.rendatix.oa.bean;

/**
 * A Bluetooth device in the printer list.
 */
public class BluetoothDeviceBean {
    private final String name;
    private final String address;

    public BluetoothDeviceBean(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
