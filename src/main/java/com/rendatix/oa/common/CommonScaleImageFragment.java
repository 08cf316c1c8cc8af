/*
 * Downloads one image by URL and shows it in a zoomable, pannable view. onLoadData runs the
 * Picasso download on an io thread and delivers the bitmap or the error on the main thread,
 * switching the BaseFragment state to success or error. The url is the only state kept across
 * recreation. A single Subscription is held, so a new load or the view's destruction cancels the
 * download in flight.
 */
package com.rendatix.oa.common;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.squareup.picasso.Picasso;
import com.rendatix.oa.R;
import com.rendatix.oa.base.BaseFragment;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 描述：带滑动缩放功能的图像查看
 */
@SuppressLint("ValidFragment")
public class CommonScaleImageFragment extends BaseFragment {

    @Bind(R.id.imageView)
    SubsamplingScaleImageView mIv;

    private String url;
    private int panLimit = 1;
    /**
     * Must be set through setListener before the view is created, because afterCreate attaches
     * click handlers only when this is non-null.
     */
    private SubsamplingScaleImageViewListener mListener;
    private Subscription mSubscription;

    public CommonScaleImageFragment() {
    }

    public CommonScaleImageFragment(int panLimit) {
        this();
        this.panLimit = panLimit;
    }

    public CommonScaleImageFragment(String url) {
        this();
        this.url = url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system recreates comes back through the empty constructor.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_scale_image;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        if (mListener != null) {
            mIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onClick(v);
                }
            });
            mIv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return mListener.onLongClick(v);
                }
            });
        }
        onLoadData();
    }

    public void setListener(SubsamplingScaleImageViewListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Shows the loading state, stores the new URL, then restarts the download. onLoadData cancels
     * any earlier download still running.
     */
    public void loadUrl(String url) {
        showLoading();
        this.url = url;
        onLoadData();
    }

    @Override
    protected void onLoadData() {
        // Cancelling the earlier download stops a slower old request from overwriting the image of
        // a newer one.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // A null or empty url shows the error state without any network call, e.g. for an instance
        // built with the empty or panLimit constructor.
        if (TextUtils.isEmpty(url)) {
            showError();//展示错误界面
            return;
        }
        mSubscription = Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                try {
                    // Picasso's get() blocks until the bitmap is decoded, which is why this block
                    // is subscribed on Schedulers.io().
                    subscriber.onNext(Picasso.with(getContext())
                            .load(url).get());
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        // Runs on the main thread because of observeOn, as calls on mIv require.
                        mIv.setMinimumScaleType(2);
                        mIv.setImage(ImageSource.bitmap(bitmap));
                        showSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Receives the IOException forwarded through onError above.
                        throwable.printStackTrace();
                        showError();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing here stops a late bitmap or error from reaching mIv after the view is
        // destroyed.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * Lets the host react to taps and long presses on the image. The value returned by onLongClick
     * is passed back as the view's consumed flag.
     */
    public interface SubsamplingScaleImageViewListener {
        void onClick(View v);
        boolean onLongClick(View v);
    }
}
