/*
 * Shows each titled property of one contact as a row of two texts. afterCreate reads the
 * OAContactEntity from the intent, keeps the entity class's declared fields that carry FieldTitle,
 * and sorts them by sortLevel. The toolbar then takes the contact's name, and the RecyclerView
 * gets an adapter wrapped for alpha animation. Each row reads one field by reflection, putting the
 * annotation title in the first text view and the field's value in the second. For that reason
 * entity and fields must be set before the adapter is attached.
 */
package com.rendatix.oa.work.widget;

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
import com.rendatix.oa.bean.OAContactEntity;
import com.rendatix.oa.message.DividerItemDecoration;

import it.gmariotti.recyclerview.adapter.AlphaAnimatorAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class OAContactDetailActivity extends BaseActivity {

    @Bind(R.id.rv)
    public RecyclerView mRv;

    @Bind(R.id.toolbar)
    public Toolbar mToolbar;

    private OAContactDetailAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private OAContactEntity entity;
    private List<Field> fields;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oa_contact_detail;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        entity = (OAContactEntity) getIntent().getSerializableExtra("extra_oacontact_detail");
        // Only fields annotated with FieldTitle are shown, ordered by their sortLevel
        Field[] all = entity.getClass().getDeclaredFields();
        // The list is copied into an ArrayList because a list from Arrays.asList cannot remove
        // elements, and the iterator filter below needs to remove them.
        fields = new ArrayList<>(Arrays.asList(all));
        Iterator<Field> it = fields.iterator();
        while (it.hasNext()) {
            Field f = it.next();
            if (f.getAnnotation(FieldTitle.class) == null) {
                it.remove();
            }
        }
        // Collections.sort is stable, so fields with equal sortLevel keep the order that
        // getDeclaredFields returned. Fields with levels 3, 1 and 2 come out as rows 1, 2, 3.
        Collections.sort(fields, new Comparator<Field>() {
            @Override
            public int compare(Field lhs, Field rhs) {
                return lhs.getAnnotation(FieldTitle.class).sortLevel() - rhs.getAnnotation(FieldTitle.class).sortLevel();
            }
        });
        // This runs after entity is read because the toolbar title comes from it.
        setToolbar();
        initRecyclerView();
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(entity.getTxl_EmpName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mLayoutManager);
        mAdapter = new OAContactDetailAdapter();
        // The RecyclerView is given the wrapping adapter, but the row data and row count still
        // come from mAdapter.
        AlphaAnimatorAdapter alphaAnimatorAdapter = new AlphaAnimatorAdapter(mAdapter, mRv);
        mRv.setAdapter(alphaAnimatorAdapter);
        mRv.setHasFixedSize(false);
        mRv.addItemDecoration(new DividerItemDecoration(this, 1));
    }

    class OAContactDetailAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OAContactDetailViewHolder(LayoutInflater.from(OAContactDetailActivity.this).inflate(R.layout.item_two_text_view, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            try {
                // Concatenating with an empty string turns a null title into the text "null"
                // instead of throwing.
                String title = "" + fields.get(position).getAnnotation(FieldTitle.class).title();
            ((OAContactDetailViewHolder) holder).tv1.setText(title);
                // Every row shows its value; a field the contact lacks shows an empty value.
                Object value = fields.get(position).get(entity);
                ((OAContactDetailViewHolder) holder).tv2.setText(value == null ? "" : "" + value);
            } catch (IllegalAccessException e) {
                // If reading the field throws, the trace is printed and tv2 is not updated for
                // this row.
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return fields.size();
        }

        class OAContactDetailViewHolder extends RecyclerView.ViewHolder {

            /**
             * tv1 holds the field title and tv2 holds its value, both from item_two_text_view.
             */
            TextView tv1, tv2;

            public OAContactDetailViewHolder(View itemView) {
                super(itemView);
                tv1 = (TextView) itemView.findViewById(R.id.tv_first);
                tv2 = (TextView) itemView.findViewById(R.id.tv_second);
            }
        }
    }
}
