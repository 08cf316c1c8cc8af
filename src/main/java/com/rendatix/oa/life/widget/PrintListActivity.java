/*
 * Lets the user pick a Bluetooth device and returns its address to the caller. Each search
 * rebuilds two sections: paired devices read from the adapter, and nearby devices collected from
 * discovery broadcasts. The receiver merges these into the single list the adapter shows, with the
 * paired section first. A progress bar replaces the search label while discovery runs, and the
 * finish broadcast swaps them back. Tapping a device row sets RESULT_OK with the address and
 * finishes; leaving any other way keeps the RESULT_CANCELED set at creation.
 */
package com.rendatix.oa.life.widget;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.BluetoothDeviceBean;
import com.rendatix.oa.bean.BluetoothDevicesEntity;
import com.rendatix.oa.life.BluetoothService;
import com.rendatix.oa.message.DividerItemDecoration;
import com.rendatix.oa.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PrintListActivity extends BaseActivity {

    /**
     * Return Intent extra
     */
    public static String EXTRA_DEVICE_ADDRESS = "device_address";

    @Bind(R.id.rv)
    public RecyclerView mRv;

    @Bind(R.id.toolbar)
    public Toolbar mToolbar;

    @Bind(R.id.pb)
    public ProgressBar mPb;

    @Bind(R.id.tv_search)
    public TextView mSearchTv;

    /**
     * The paired and nearby lists each start with their header. The merged list is refilled in
     * place rather than replaced, because the adapter holds this same list object.
     */
    private List<BluetoothDevicesEntity> mPaireDatas = new ArrayList<>();
    private List<BluetoothDevicesEntity> mNearDatas = new ArrayList<>();
    private List<BluetoothDevicesEntity> mDatas = new ArrayList<>();
    private PrintAdapter mAdapter;

    public static BluetoothService mService = null;
    private BluetoothAdapter mBtAdapter;

    @OnClick(R.id.tv_search)
    public void clickSearch(View v) {
        // Register for broadcasts when a device is discovered
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(mReceiver, filter);

        // Register for broadcasts when discovery has finished
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(mReceiver, filter);
        // All three lists are emptied so that a repeated search starts again from the headers
        // instead of appending to earlier results.
        mPaireDatas.clear();
        mNearDatas.clear();
        mDatas.clear();
        mPb.setVisibility(View.VISIBLE);
        mSearchTv.setVisibility(View.GONE);
        initData();
        // Refreshes right away so the paired section shows before any discovery broadcast arrives.
        mAdapter.notifyDataSetChanged();
        doDiscovery();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_print_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setToolbar();
        initRv();
        // Set before anything else so that backing out without a choice reports cancelled.
        setResult(RESULT_CANCELED);
        // Starts the first search as soon as the screen opens; the view argument is null and
        // clickSearch does not use it.
        clickSearch(null);
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("选择设备");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initData() {
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        // With Bluetooth off, paired devices are not loaded and the search label comes back at
        // once.
        if (!mBtAdapter.isEnabled()) {
            ToastUtils.showShort(App.applicationContext, "蓝牙不可用！");
            mPb.setVisibility(View.GONE);
            mSearchTv.setVisibility(View.VISIBLE);
            return;
        }
        // Header entries carry only a title and no device, which is how the click handler and the
        // adapter tell them apart from device rows.
        mPaireDatas.add(new BluetoothDevicesEntity(true, "已配对的设备"));
        // Get a set of currently paired devices
        Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                mPaireDatas.add(new BluetoothDevicesEntity(new BluetoothDeviceBean(device.getName(), device.getAddress())));
            }
        }
        // Only the paired section goes into the merged list here; the nearby section joins it from
        // the receiver.
        mDatas.addAll(mPaireDatas);
    }

    private void doDiscovery() {
        // If we're already discovering, stop it
        if (mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }
        // The nearby header is added before discovery starts, so every found device follows it.
        mNearDatas.add(new BluetoothDevicesEntity(true, "附近的设备"));
        // Request discover from BluetoothAdapter
        mBtAdapter.startDiscovery();
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, 1));
        mAdapter = new PrintAdapter(R.layout.item_print_device, R.layout.item_menu_head, mDatas);
        mRv.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Stop discovery before returning the selected device
                mBtAdapter.cancelDiscovery();
                BluetoothDevicesEntity entity = mDatas.get(i);
                // Taps on a section header have no device and are ignored.
                if (entity.t == null) {
                    return;
                }
                // Create the result Intent and include the MAC address
                Intent intent = new Intent();
                intent.putExtra(EXTRA_DEVICE_ADDRESS, entity.t.getAddress());

                // Set result and finish this Activity
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * The BroadcastReceiver that listens for discovered devices and
     * shows the search button again when discovery is finished
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // If it's already paired, skip it, because it's been listed
                // already
                boolean listed = false;
                // Duplicates are checked only against nearby entries, by address; headers are
                // skipped because their device is null.
                for (BluetoothDevicesEntity e : mNearDatas) {
                    if (e.t != null && device.getAddress().equals(e.t.getAddress())) {
                        listed = true;
                    }
                }
                // Bonded devices are left out because they already appear in the paired section.
                if (!listed && device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    mNearDatas.add(new BluetoothDevicesEntity(new BluetoothDeviceBean(device.getName(), device.getAddress())));
                    // Rebuilding as paired plus nearby keeps both sections and their headers in
                    // order after each addition.
                    mDatas.clear();
                    mDatas.addAll(mPaireDatas);
                    mDatas.addAll(mNearDatas);
                    mAdapter.notifyDataSetChanged();
                }
                // When discovery is finished, hide the progress and show the search button
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // The finish broadcast rebuilds the merged list once more, then swaps the progress
                // bar for the search label.
                mDatas.clear();
                mDatas.addAll(mPaireDatas);
                mDatas.addAll(mNearDatas);
                mAdapter.notifyDataSetChanged();
                mPb.setVisibility(View.GONE);
                mSearchTv.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Sectioned adapter over the activity's merged list: header entries are drawn by convertHead
     * and device entries by convert.
     */
    class PrintAdapter extends BaseSectionQuickAdapter<BluetoothDevicesEntity> {

        /**
         * @param layoutResId      The layout resource id of each item.
         * @param sectionHeadResId The section head layout id for each item
         * @param data             The items to show
         */
        public PrintAdapter(int layoutResId, int sectionHeadResId, List<BluetoothDevicesEntity> data) {
            super(layoutResId, sectionHeadResId, data);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, BluetoothDevicesEntity bluetoothDevicesEntity) {
            helper.setText(R.id.cook_header, bluetoothDevicesEntity.header);
            helper.setBackgroundColor(R.id.cook_header, getResources().getColor(R.color.text_grey));
        }

        @Override
        protected void convert(BaseViewHolder helper, BluetoothDevicesEntity bluetoothDevicesEntity) {
            // Only device rows reach convert, so t is always set here.
            helper.setText(R.id.tv_device_name, bluetoothDevicesEntity.t.getName());
            helper.setText(R.id.tv_device_address, bluetoothDevicesEntity.t.getAddress());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // mBtAdapter is set only once initData has run. Discovery belongs to the adapter and would
        // otherwise keep running after this screen closes.
        if (mBtAdapter != null) {
            mBtAdapter.cancelDiscovery();
        }
        // Unregister broadcast listeners
        this.unregisterReceiver(mReceiver);
    }

}
