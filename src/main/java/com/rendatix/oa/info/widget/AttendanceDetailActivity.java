/*
 * Shows one attendance record as a list of label and value rows. afterCreate reads the record from
 * the intent and uses reflection to keep only its declared fields that carry FieldTitle. It then
 * sets the toolbar title to the record's date and builds the list. Each row's label is the
 * annotation's title and its value is read from that field on the record. Both the field list and
 * the record must therefore be ready before the adapter is attached.
 */
package com.rendatix.oa.info.widget;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.rendatix.oa.R;
import com.rendatix.oa.annotation.FieldTitle;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.AttendanceEntity;
import com.rendatix.oa.message.DividerItemDecoration;

import it.gmariotti.recyclerview.adapter.AlphaAnimatorAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class AttendanceDetailActivity extends BaseActivity {
    private AttendanceEntity entity;
    private LinearLayoutManager mLayoutManager;
    private AttendanceDetailAdapter mAdapter;
    @Bind(R.id.rv)
    public RecyclerView mRv;

    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    /**
     * Annotated fields of the record, one row each, in the order getDeclaredFields returned them.
     */
    private List<Field> fields;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oa_contact_detail;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The record must be present in the intent; a missing extra leaves entity null, and the
        // next line then fails.
        entity = (AttendanceEntity) getIntent().getSerializableExtra("extra_attendance_detail");
        Field[] declearFields = entity.getClass().getDeclaredFields();
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList before entries
        // are removed. Removing through the iterator avoids a ConcurrentModificationException.
        fields = new ArrayList<>(Arrays.asList(declearFields));
        Iterator<Field> iterator = fields.iterator();
        while (iterator.hasNext()) {
            Field field = iterator.next();
            if (field.getAnnotation(FieldTitle.class) == null) {
                iterator.remove();
            }
        }
        setToolbar();
        initRecyclerView();

    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(entity.getResultDate());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mLayoutManager);
        mAdapter = new AttendanceDetailAdapter();
        AlphaAnimatorAdapter alphaAnimatorAdapter = new AlphaAnimatorAdapter<>(mAdapter, mRv);
        mRv.setAdapter(alphaAnimatorAdapter);
        mRv.setHasFixedSize(false);
        mRv.addItemDecoration(new DividerItemDecoration(this, 1));
    }

    class AttendanceDetailAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OAContactDetailViewHolder(LayoutInflater.from(AttendanceDetailActivity.this).inflate(R.layout.item_two_text_view, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            try {
                ((OAContactDetailViewHolder) holder).tv1.setText(fields.get(position).getAnnotation(FieldTitle.class).title() + "");
                // The row titled 事件类型 joins getResultCEvent and getResultEEvent; other rows read
                // their own field reflectively, and appending an empty string shows a null value
                // as the text null.
                if (fields.get(position).getAnnotation(FieldTitle.class).title().equals("事件类型")) {
                    ((OAContactDetailViewHolder) holder).tv2.setText(entity.getResultCEvent() + entity.getResultEEvent());
                } else {
                    ((OAContactDetailViewHolder) holder).tv2.setText(fields.get(position).get(entity) + "");
                }
            } catch (IllegalAccessException e) {
                // If a field cannot be read, the stack trace is printed and the value view keeps
                // whatever text it had.
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return fields.size();
        }

        class OAContactDetailViewHolder extends RecyclerView.ViewHolder {
            TextView tv1;
            TextView tv2;

            public OAContactDetailViewHolder(View itemView) {
                super(itemView);
                tv1 = ((TextView) itemView.findViewById(R.id.tv_first));
                tv2 = ((TextView) itemView.findViewById(R.id.tv_second));
            }
        }
    }
}
