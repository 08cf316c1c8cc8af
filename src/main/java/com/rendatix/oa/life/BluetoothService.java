package com.rendatix.oa.life;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.rendatix.oa.common.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 蓝牙小票打印机的连接：经串口协议（SPP）的RFCOMM连到打印机，写入ESC/POS指令和文字。
 * 状态变化、读到的数据、连上的设备名和提示经handler发出，what为Constants.MESSAGE_*，
 * 状态变化的arg1为STATE_*。
 */
public class BluetoothService {
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;
    /** 串口协议的服务号，小票打印机都用它 */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final byte ESC = 0x1B, GS = 0x1D;

    private final BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
    private final Handler mHandler;
    private int mState = STATE_NONE;
    private ConnectThread mConnectThread;
    private ConnectedThread mConnectedThread;

    public BluetoothService(Context context, Handler handler) {
        mHandler = handler;
    }

    public synchronized int getState() {
        return mState;
    }

    private synchronized void setState(int state) {
        mState = state;
        mHandler.obtainMessage(Constants.MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    /** 断开当前连接，连接这台设备（在后台线程中进行） */
    public synchronized void connect(BluetoothDevice device) {
        cancelThreads();
        mConnectThread = new ConnectThread(device);
        mConnectThread.start();
        setState(STATE_CONNECTING);
    }

    private synchronized void connected(BluetoothSocket socket, BluetoothDevice device) throws IOException {
        mConnectedThread = new ConnectedThread(socket);
        mConnectThread = null;
        mConnectedThread.start();
        Message msg = mHandler.obtainMessage(Constants.MESSAGE_DEVICE_NAME);
        Bundle bundle = new Bundle();
        bundle.putString(Constants.DEVICE_NAME, device.getName());
        msg.setData(bundle);
        mHandler.sendMessage(msg);
        setState(STATE_CONNECTED);
    }

    public synchronized void stop() {
        cancelThreads();
        setState(STATE_NONE);
    }

    private void cancelThreads() {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
    }

    /** 写到打印机；没有连接时什么也不做 */
    public void write(byte[] out) {
        ConnectedThread thread;
        synchronized (this) {
            if (mState != STATE_CONNECTED) return;
            thread = mConnectedThread;
        }
        thread.write(out);
    }

    /** ESC @：初始化打印机 */
    public void printReset() {
        write(new byte[]{ESC, '@'});
    }

    /** GS !：字号，0正常，1倍高，2倍宽倍高 */
    public void printSize(int size) {
        write(new byte[]{GS, '!', (byte) (size == 2 ? 0x11 : size == 1 ? 0x01 : 0x00)});
    }

    /** ESC J n：打印缓冲区内容并走纸n点 */
    public void print(int dots) {
        write(new byte[]{ESC, 'J', (byte) dots});
    }

    /** ESC a 2：右对齐 */
    public void printRight() {
        write(new byte[]{ESC, 'a', 2});
    }

    private void toast(String text) {
        Message msg = mHandler.obtainMessage(Constants.MESSAGE_TOAST);
        Bundle bundle = new Bundle();
        bundle.putString(Constants.TOAST, text);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    private synchronized void failed(String text, Thread thread) {
        // 只报告当前线程的失败；已被取消的线程不再改变状态
        if (thread == mConnectThread || thread == mConnectedThread) {
            mConnectThread = null;
            mConnectedThread = null;
            setState(STATE_NONE);
            toast(text);
        }
    }

    private class ConnectThread extends Thread {
        private final BluetoothDevice mDevice;
        private BluetoothSocket mSocket;

        ConnectThread(BluetoothDevice device) {
            mDevice = device;
            setDaemon(true);
        }

        @Override
        public void run() {
            try {
                mSocket = mDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                // 搜索设备会拖慢连接
                mAdapter.cancelDiscovery();
                mSocket.connect();
                synchronized (BluetoothService.this) {
                    if (mConnectThread != this) {
                        cancel();
                        return;
                    }
                    connected(mSocket, mDevice);
                }
            } catch (IOException | SecurityException e) {
                cancel();
                failed("无法连接设备", this);
            }
        }

        void cancel() {
            try {
                if (mSocket != null) mSocket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket mSocket;
        private final InputStream mIn;
        private final OutputStream mOut;

        ConnectedThread(BluetoothSocket socket) throws IOException {
            mSocket = socket;
            mIn = socket.getInputStream();
            mOut = socket.getOutputStream();
            setDaemon(true);
        }

        @Override
        public void run() {
            byte[] buffer = new byte[1024];
            try {
                while (true) {
                    int bytes = mIn.read(buffer);
                    if (bytes < 0) throw new IOException("closed");
                    mHandler.obtainMessage(Constants.MESSAGE_READ, bytes, -1, buffer.clone()).sendToTarget();
                }
            } catch (IOException e) {
                failed("设备连接断开", this);
            }
        }

        void write(byte[] buffer) {
            try {
                mOut.write(buffer);
            } catch (IOException e) {
                failed("设备连接断开", this);
            }
        }

        void cancel() {
            try {
                mSocket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
