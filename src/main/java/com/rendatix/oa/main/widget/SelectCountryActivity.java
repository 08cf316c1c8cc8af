/*
 * Lets the user pick a country code from a list grouped by the pinyin initial of each Chinese
 * country name, and returns the choice to the calling activity. afterCreate runs init on an IO
 * thread, which reads and parses a bundled JSON asset, sorts it by that initial and builds the
 * adapter. Only when that completes does the main thread attach the adapter and swap the progress
 * bar for the content. The letter bar scrolls the list to a letter's first country, and tapping a
 * row finishes with that entity as the result.
 */
package com.rendatix.oa.main.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseActivity;
import com.rendatix.oa.bean.CountryCodeEntity;
import com.rendatix.oa.util.HanziToPinyin;
import com.rendatix.oa.util.ToastUtils;
import com.rendatix.oa.util.ToolsUtil;
import com.rendatix.oa.widget.LetterBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class SelectCountryActivity extends BaseActivity {

    @Bind(R.id.container)
    public RelativeLayout mContainer;
    @Bind(R.id.letter_bar)
    public LetterBar mLetterBar;
    @Bind(R.id.tip_text)
    public TextView mTipText;
    @Bind(R.id.list)
    public StickyListHeadersListView stickyList;
    @Bind(R.id.content_loading)
    public ContentLoadingProgressBar mPb;
    /**
     * Built by init on the background thread. Read by the completion callback, the letter listener
     * and the item click listener.
     */
    private MyAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_country;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The observable emits no items; it only runs init and completes, so the onNext action is
        // empty. Exceptions thrown from init go to the error action and are shown as a toast. init
        // catches IOException itself, so these are unchecked ones such as a JSON parse failure.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                init();
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                ToastUtils.showShort(SelectCountryActivity.this, throwable.getMessage());
            }
        }, new Action0() {
            @Override
            public void call() {
                // Runs only after init has returned, so the adapter already holds the sorted list
                // when it is attached.
                stickyList.setAdapter(adapter);
                mPb.setVisibility(View.GONE);
                mContainer.setVisibility(View.VISIBLE);
            }
        });
        mLetterBar.setOnLetterSelectListener(new LetterBar.OnLetterSelectListener() {
            @Override
            public void onLetterSelect(int index, String letter, boolean fromMoveSelection) {
                // When fromMoveSelection is true the tip text is hidden; otherwise it shows the
                // selected letter.
                if (fromMoveSelection)
                    mTipText.setVisibility(View.GONE);
                else {
                    mTipText.setVisibility(View.VISIBLE);
                    mTipText.setText(letter);
                }
                // Linear scan for the first country whose pinyin initial equals the letter.
                // Because init sorted the list by this same key, that row is the top of the
                // letter's section. Example: sorted initials A, A, B, C and letter "B" scroll to
                // position 2. With no match, the list stays put.
                for (int i = 0; i < adapter.countries.size(); i++) {
                    if (HanziToPinyin.getFirstPinYinChar(adapter.countries.get(i).getCountry_name_cn()).equals(letter)) {
                        stickyList.smoothScrollToPosition(i);
                        return;
                    }
                }
            }
        });
    }

    /**
     * Reads the whole asset into one string, joining lines without separators. This is harmless
     * for JSON, since line breaks may only appear as whitespace between tokens.
     */
    protected void init() {
        AssetManager am = getAssets();
        try {
            // 读取json数据
            InputStream is = am.open("Country_Code.json");
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            StringBuffer sb = new StringBuffer();
            String line;
            try {
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
            } finally {
                br.close();
            }
            Gson gson = new Gson();
            // The TypeToken subclass carries the generic element type, so Gson builds
            // CountryCodeEntity objects for the list.
            ArrayList<CountryCodeEntity> list = gson.fromJson(sb.toString(), new TypeToken<ArrayList<CountryCodeEntity>>() {
            }.getType());
            // Sorts by the pinyin initial string only. Collections.sort is stable, so countries
            // sharing an initial keep their order from the file.
            Collections.sort(list, new Comparator<CountryCodeEntity>() {
                @Override
                public int compare(CountryCodeEntity lhs, CountryCodeEntity rhs) {
                    return HanziToPinyin.getFirstPinYinChar(lhs.getCountry_name_cn()).compareTo(HanziToPinyin.getFirstPinYinChar(rhs.getCountry_name_cn()));
                }
            });
            adapter = new MyAdapter(this, list);
            // Returns the tapped entity under the extra "regist_country" with RESULT_OK and closes
            // the screen.
            stickyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    intent.putExtra("regist_country", adapter.getCountries().get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows show the Chinese name and the code. Header id and header label both come from the same
     * pinyin initial, so rows sharing an initial share one sticky header.
     */
    class MyAdapter extends BaseAdapter implements StickyListHeadersAdapter {

        private LayoutInflater inflater;

        private ArrayList<CountryCodeEntity> countries;

        public ArrayList<CountryCodeEntity> getCountries() {
            return countries;
        }

        public void setCountries(ArrayList<CountryCodeEntity> countries) {
            this.countries = countries;
        }

        public MyAdapter(Context context, ArrayList<CountryCodeEntity> entities) {
            inflater = LayoutInflater.from(context);
            countries = entities;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            HeaderViewHolder holder;
            // Holder pattern: a header view is inflated and styled once, and recycled views reuse
            // the holder kept in their tag.
            if (convertView == null) {
                holder = new HeaderViewHolder();
                convertView = inflater.inflate(R.layout.item_text_view, parent, false);
                holder.text = (TextView) convertView
                        .findViewById(R.id.single_textview);
                holder.text.setBackgroundResource(R.color.windowBackground);
                // 16 dp padding on the left and 8 dp on the other sides, converted through
                // ToolsUtil.dip2px for this activity.
                holder.text.setPadding(
                        ToolsUtil.dip2px(SelectCountryActivity.this, 16),
                        ToolsUtil.dip2px(SelectCountryActivity.this, 8),
                        ToolsUtil.dip2px(SelectCountryActivity.this, 8),
                        ToolsUtil.dip2px(SelectCountryActivity.this, 8));
                convertView.setTag(holder);
            } else {
                holder = (HeaderViewHolder) convertView.getTag();
            }

            final String headerText = "" + HanziToPinyin.getFirstPinYinChar(countries.get(position).getCountry_name_cn());
            holder.text.setText(headerText);

            return convertView;
        }

        @Override
        public long getHeaderId(int position) {
            // The id is the char code of the initial's first character; for example, initial "B"
            // gives 66. Equal ids are grouped under one header, and the sort keeps those rows
            // contiguous. getFirstPinYinChar must return a non-empty string here.
            return HanziToPinyin.getFirstPinYinChar(countries.get(position).getCountry_name_cn()).charAt(0);
        }

        @Override
        public int getCount() {
            return countries.size();
        }

        @Override
        public CountryCodeEntity getItem(int position) {
            return countries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Text is rebound on every call because a recycled view still shows its previous row.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_country, parent, false);
                holder.countryName = (TextView) convertView.findViewById(R.id.country_name);
                holder.countryCode = (TextView) convertView.findViewById(R.id.country_code);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.countryName.setText(countries.get(position).getCountry_name_cn());
            holder.countryCode.setText(countries.get(position).getCountry_code());

            return convertView;
        }

        /**
         * Caches the two row text views so recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView countryName;
            TextView countryCode;
        }

        class HeaderViewHolder {
            TextView text;
        }

    }

}
