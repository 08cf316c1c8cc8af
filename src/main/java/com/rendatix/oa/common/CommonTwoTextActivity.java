/*
 * Shows a Serializable object from the Intent as a list of rows, each with a title and a value.
 * afterCreate reflects over the object's declared fields, keeps those that carry a FieldTitle
 * annotation and a non-empty value, and sorts them by sortLevel. The adapter then reads each kept
 * field by position: the annotation's title goes in the first text and the field's value in the
 * second. The field list is complete before the RecyclerView is set up and does not change
 * afterwards.
 */
package com.rendatix.oa.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.rendatix.oa.R;
import com.rendatix.oa.annotation.FieldTitle;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.message.DividerItemDecoration;

import it.gmariotti.recyclerview.adapter.AlphaAnimatorAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Function：基本只用于个人详情展示时
 */
public class CommonTwoTextActivity extends BaseActivity {

    @Bind(R.id.rv)
    public RecyclerView mRv;

    @Bind(R.id.toolbar)
    public Toolbar mToolbar;

    private CommonTwoTextAdapter mAdapter;

    private LinearLayoutManager mLayoutManager;

    /**
     * The object whose fields are listed. A missing extra leaves it null, and the getClass call
     * below then throws.
     */
    private Object entity;

    /**
     * The filtered and sorted fields; index i is row i of the list.
     */
    private List<Field> fields;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_detail;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        entity = getIntent().getSerializableExtra("extra_common_detail");
        // getDeclaredFields returns only the fields declared by the entity's own class, not
        // inherited ones.
        Field[] fieldsArray = entity.getClass().getDeclaredFields();
        fields = new ArrayList<>(Arrays.asList(fieldsArray));
        Iterator<Field> iterator = fields.iterator();
        while (iterator.hasNext()) {
            Field field = iterator.next();
            try {
                // Values are checked through their string form, so a value that prints as an empty
                // string is dropped the same way as null.
                if (field.getAnnotation(FieldTitle.class) == null || field.get(entity) == null || TextUtils.isEmpty(field.get(entity) + ""))
                    iterator.remove();//没有注解域标题或者域属性为空移除
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // Sorting must come after the filter, because the comparator reads the FieldTitle of every
        // element. E.g. sortLevel 1 against 3 gives -2, which puts level 1 first. Equal levels
        // keep their getDeclaredFields order, since Collections.sort is stable.
        Collections.sort(fields, new Comparator<Field>() {
            @Override
            public int compare(Field lhs, Field rhs) {
                return lhs.getAnnotation(FieldTitle.class).sortLevel() - rhs.getAnnotation(FieldTitle.class).sortLevel();
            }
        });

        setToolbar();
        initRecyclerView();
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("extra_common_detail_title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mLayoutManager);
        mAdapter = new CommonTwoTextAdapter();
        //上下滑入渐现动画
        AlphaAnimatorAdapter alphaAnimatorAdapter = new AlphaAnimatorAdapter<>(mAdapter, mRv);
        mRv.setAdapter(alphaAnimatorAdapter);
        mRv.setHasFixedSize(false);
        mRv.addItemDecoration(new DividerItemDecoration(this, 1));
    }

    class CommonTwoTextAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new
                    CommonTwoTextViewHolder(LayoutInflater
                    .from(CommonTwoTextActivity.this).inflate(R.layout.item_two_text_view, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String title = fields.get(position).getAnnotation(FieldTitle.class).title() + "";
            ((CommonTwoTextViewHolder) holder).tv1.setText(title);//显示标题
            try {
                // A link mask is set on every bind, including 0 for other titles, because a
                // recycled holder would otherwise keep the mask of the row it showed before.
                if ("手机".equals(title) || "短号".equals(title))//设置链接
                    ((CommonTwoTextViewHolder) holder).tv2.setAutoLinkMask(Linkify.PHONE_NUMBERS);
                else if ("邮箱".equals(title))//设置链接
                    ((CommonTwoTextViewHolder) holder).tv2.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
                else
                    ((CommonTwoTextViewHolder) holder).tv2.setAutoLinkMask(0);

                ((CommonTwoTextViewHolder) holder).tv2.setText(fields.get(position).get(entity) + "");//显示内容
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Equals the number of kept fields, which is fixed once afterCreate has run.
            return fields.size();
        }

        class CommonTwoTextViewHolder extends RecyclerView.ViewHolder {
            TextView tv1;
            TextView tv2;

            public CommonTwoTextViewHolder(View itemView) {
                super(itemView);
                tv1 = (TextView) itemView.findViewById(R.id.tv_first);
                tv2 = (TextView) itemView.findViewById(R.id.tv_second);
            }
        }
    }

}
