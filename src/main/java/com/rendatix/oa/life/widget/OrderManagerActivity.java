/*
 * Hosts four order-list pages under a tab strip and manages a Bluetooth printer connection used to
 * print orders. The BluetoothService instance is static: onStart creates it with this activity's
 * handler, and onDestroy stops and clears it. The service reports its state and data through
 * handler messages, which update the toolbar's status item or show toasts. A connection is made
 * through PrintListActivity, whose returned device address is passed to the service. printPaper
 * turns an order into a sequence of formatting commands and GBK-encoded text, and refuses to print
 * when the service state is not 3.
 */
package com.rendatix.oa.life.widget;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.Bind;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.MyOrderEntity;
import com.rendatix.oa.life.BluetoothService;
import com.rendatix.oa.util.PicFromPrintUtils;
import com.rendatix.oa.util.TimeUtil;
import com.rendatix.oa.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class OrderManagerActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {
    @Bind(R.id.toolbar)
    public  Toolbar mToolbar;
    @Bind(R.id.tab_bar)
    public  TabLayout mTab;
    @Bind(R.id.vp)
    public  ViewPager mVp;

    private List<Fragment> fragments;
    private int            statusId = 0;

    /**
     * Request codes that let onActivityResult tell the device-picker result from the
     * enable-Bluetooth result.
     */
    private static final int              REQUEST_CONNECT_DEVICE = 1;
    private static final int              REQUEST_ENABLE_BT      = 2;
    /**
     * 连接其他设备的名称
     */
    private              String           mConnectedDeviceName   = null;
    private              BluetoothAdapter mBluetoothAdapter      = null;
    /**
     * Public and static; onStart creates it only when null, and onDestroy stops and clears it.
     */
    public static        BluetoothService mService               = null;
    // 消息处理接口
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 获取状态，BluetoothService中四个状态
                case 1:
                    // arg1 is the service state: 3 puts mConnectedDeviceName into the status item,
                    // while 2 and the pair 1 and 0 each set a fixed title.
                    switch (msg.arg1) {
                        case 3:
                            mToolbar
                                    .getMenu()
                                    .findItem(R.id.menu_status)
                                    .setTitle("已连接:" + mConnectedDeviceName);
                            break;

                        case 2:
                            mToolbar.getMenu().findItem(R.id.menu_status).setTitle("正在连接...");
                            break;

                        case 1:
                        case 0:
                            mToolbar.getMenu().findItem(R.id.menu_status).setTitle("未连接");
                            break;
                    }
                    break;
                case 3:
                    // Written bytes are echoed as a toast, decoded with the platform default
                    // charset.
                    byte[] writeBuf = (byte[]) msg.obj;
                    String writeMessage = new String(writeBuf);
                    ToastUtils.showShort(App.applicationContext, writeMessage);
                    break;
                case 2:
                    byte[] readBuf = (byte[]) msg.obj;
                    // Only the first arg1 bytes of the read buffer are valid, so the string is cut
                    // to that length.
                    String readMessage = new String(readBuf, 0, msg.arg1);
                    ToastUtils.showShort(App.applicationContext, readMessage);
                    break;
                case 4:
                    // Stored so that the state-3 title above can show this name.
                    mConnectedDeviceName = msg.getData().getString("device_name");
                    ToastUtils.showShort(App.applicationContext, "" + mConnectedDeviceName);
                    break;
                case 5:
                    // The toast text arrives in the message bundle under "toast" rather than in
                    // obj.
                    Toast.makeText(getApplicationContext(), msg.getData().getString("toast"), Toast.LENGTH_SHORT)
                            .show();
                    break;
            }
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // initFragment must run before initVp, because the pager adapter reads the fragments list.
        setToolbar();
        initFragment();
        initVp();
        initBluetooth();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // An existing service is reused, so a stop/start cycle keeps the same connection and
        // handler.
        if (null == mService) {
            mService = new BluetoothService(this, mHandler);
        }
    }

    // 初始化蓝牙
    private void initBluetooth() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null default adapter means the device has no Bluetooth, and the user is told so.
        if (mBluetoothAdapter == null) {
            ToastUtils.showShort(App.applicationContext, "您的设备不支持蓝牙");
        } else if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // The outcome returns to onActivityResult under REQUEST_ENABLE_BT.
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CONNECT_DEVICE:
                if (RESULT_OK == resultCode) {
                    // The address comes from PrintListActivity's result extra; the service then
                    // connects and reports progress through mHandler.
                    String address = data.getExtras().getString(PrintListActivity.EXTRA_DEVICE_ADDRESS);
                    BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
                    mService.connect(device);
                }
                break;
            case REQUEST_ENABLE_BT:
                if (RESULT_OK == resultCode) {
                    ToastUtils.showShort(App.applicationContext, "");
                } else {
                    ToastUtils.showShort(App.applicationContext, "蓝牙没有打开");
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.order_manager, menu);
        return true;
    }

    private void initVp() {
        // A limit of 3 keeps all four pages alive, so switching tabs does not recreate them.
        mVp.setOffscreenPageLimit(3);
        mVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                String txt = "";
                // Titles follow the order used in initFragment, from ORDER_STATUS_ALL at position
                // 0 to ORDER_STATUS_CANCEL at position 3.
                switch (position) {
                    case 0:
                        txt = "全部";
                        break;
                    case 1:
                        txt = "未接单";
                        break;
                    case 2:
                        txt = "已接单";
                        break;
                    case 3:
                        txt = "已取消";
                        break;
                }
                return txt;
            }
        });
        // Tabs are built from the adapter's page titles, so the adapter must be set first.
        mTab.setupWithViewPager(mVp);
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(new CateenOrderFragment(OrderFragment.ORDER_STATUS_ALL));
        fragments.add(new CateenOrderFragment(OrderFragment.ORDER_STATUS_NOT_RECEIVE));
        fragments.add(new CateenOrderFragment(OrderFragment.ORDER_STATUS_RECEIVE));
        fragments.add(new CateenOrderFragment(OrderFragment.ORDER_STATUS_CANCEL));
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        // The title is blanked, so the toolbar shows only the up arrow and the menu.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_connect:
                // 绑定要连接的蓝牙设备
                Intent serverIntent = new Intent(this, PrintListActivity.class);
                startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
                break;
            case R.id.menu_disconnect:
                mService.stop();
                break;
            default:
                // Unhandled items return false, so the click is left to other handlers.
                return false;
        }
        return true;
    }


    // 发送消息
    public void sendMessage(String message) {
        // Empty strings send nothing, so the blank taste or remark produced in printPaper is
        // skipped.
        if (message.length() > 0) {
            byte[] send;
            try {
                // Printer text is encoded as GBK; if that charset is unavailable, the platform
                // default is used.
                send = message.getBytes("GBK");
            } catch (UnsupportedEncodingException e) {
                send = message.getBytes();
            }
            mService.write(send);
        }
    }

    // 发送图片数据
    private void sendMessage(Bitmap bitmap) {
        // Nothing is written unless the service reports state 3, the same check printPaper uses.
        if (mService.getState() != 3) {
            Toast.makeText(this, "蓝牙没有连接", Toast.LENGTH_SHORT).show();
        } else {
            mService.write(new byte[]{});

            //对图片做一些处理
            Bitmap compressPic = PicFromPrintUtils.compressPic(bitmap);
            // The compressed bitmap is converted to printer dot data, which is written between two
            // empty writes.
            byte[] bitmapData = PicFromPrintUtils.draw2PxPoint2(compressPic);
            mService.write(bitmapData);

            mService.write(new byte[]{});
        }
    }

    public boolean printPaper(MyOrderEntity entity) {
        // Returns false without sending anything when the state is not 3, so callers can tell the
        // print did not start.
        if (mService.getState() != 3) {
            Toast.makeText(this, "蓝牙没有连接", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            //发送指令
            mService.printReset();
            // The date header is printed at size 2; size 0 then applies to the customer block and
            // the dish table.
            mService.printSize(2);
            sendMessage("\n");
            sendMessage(TimeUtil.longToYYMMDDHHMM(entity.getAddTime()));
            mService.printSize(0);
            sendMessage("\n");
            sendMessage("\n");
            sendMessage(entity.getUser().getUserName() + " " + entity.getUser().getTel());
            sendMessage("\n");
            sendMessage(entity.getUser().getDeptName());
            sendMessage("\n");
            sendMessage("--------------------------------");
            mService.print(7);
            sendMessage("菜名\t\t");
            sendMessage("单价\t");
            sendMessage("数量");
            sendMessage("\n");
            sendMessage("\n");
            mService.print(6);
            for (MyOrderEntity.OrderMenusBean orderMenusBean : entity.getOrderMenus()) {
                // 打印机每8列一个制表位，汉字占两列：短菜名补两个制表位，长的补一个
                if (orderMenusBean.getDishName().length() < 4) {
                    // For example, a three-character name is followed by two tabs, and a
                    // five-character name by one.
                    sendMessage(String.format("%s\t\t", orderMenusBean.getDishName()));
                } else {
                    sendMessage(String.format("%s\t", orderMenusBean.getDishName()));
                }
                sendMessage(String.format("%s\t", orderMenusBean.getPrice()));
                sendMessage(String.format("%d", orderMenusBean.getQty()));
                sendMessage("\n");
            }
            sendMessage("\n");
            // Taste and remark each add two line breaks only when present; an empty value becomes
            // an empty string, which sendMessage skips.
            sendMessage((TextUtils.isEmpty(entity.getTaste())?"":(entity.getTaste()+"\n\n")));//口味
            sendMessage((TextUtils.isEmpty(entity.getRemark())?"":(entity.getRemark()+"\n\n")));//备注
            sendMessage("--------------------------------");
            sendMessage(""+entity.getPeriod());//取餐时间
            sendMessage("\n");
            // The total is printed right-aligned at size 2, the last size set before it, and size
            // returns to 0 before the trailing line feeds.
            mService.printRight();
            mService.printSize(1);
            mService.printSize(2);
            sendMessage("\n");
            sendMessage(""+entity.getTotalMoney());
            sendMessage("\n");
            sendMessage("\n");
            mService.printSize(0);
            sendMessage("\n");
            sendMessage("\n");
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        // 连接随页面结束，下次进入用新页面的handler重新建立
        if (mService != null) {
            mService.stop();
            mService = null;
        }
        super.onDestroy();
    }

    public boolean isBluetoothConnect() {
        // Dereferences mService, so it is meaningful only between onStart and onDestroy; it
        // returns true only in state 3.
        return mService.getState()==3;
    }
}
