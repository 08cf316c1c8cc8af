/*
 * Quantity stepper made of a minus button, an amount label and a plus button; button taps keep the
 * amount between 0 and maxAmount. Each tap updates the label and reports the new amount to an
 * optional listener, then updateView hides the minus button and label when the amount is 0.
 * setIsEnable gives the plus button a sold-out look and hides the rest while disabled. The
 * TextWatcher callbacks are registered on the label but do nothing.
 */
package com.rendatix.oa.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendatix.oa.R;

public class PlusView extends LinearLayout implements View.OnClickListener, TextWatcher {
    private Button mIncreaseBtn;
    private Button mDecreaseBtn;
    private TextView mAmountTv;
    private boolean isEnable = true;
    private int amount = 0;
    /**
     * This upper bound is checked only on plus taps; setAmount and setMaxAmount do not clamp an
     * amount already set.
     */
    private int maxAmount = 9999;
    private PlusViewListener mListener;
    public PlusView(Context context) {
        this(context, null);
    }

    public PlusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_plus, this);
        mIncreaseBtn = (Button) findViewById(R.id.btnIncrease);
        mDecreaseBtn = (Button) findViewById(R.id.btnDecrease);
        mAmountTv = (TextView) findViewById(R.id.etAmount);
        mIncreaseBtn.setOnClickListener(this);
        mDecreaseBtn.setOnClickListener(this);
        mAmountTv.addTextChangedListener(this);
        // The label starts at "0", but updateView is not called here, so the minus button and
        // label keep their layout-defined visibility until the first tap or setter call.
        mAmountTv.setText(amount + "");
    }

    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    /**
     * 设置数量
     * @param amount 数量
     */
    public void setAmount(int amount) {
        // Sets the value directly, without checking bounds or notifying the listener, then
        // refreshes visibility.
        this.amount = amount;
        mAmountTv.setText(amount + "");
        updateView();
    }

    /**
     * 设置购物布局是否启用
     * @param enable 是否启用
     */
    public void setIsEnable(boolean enable) {
        isEnable = enable;
        if(enable) {
            mDecreaseBtn.setVisibility(View.VISIBLE);
            mAmountTv.setVisibility(View.VISIBLE);
            mIncreaseBtn.setBackgroundResource(R.mipmap.btn_add);
            mIncreaseBtn.setEnabled(true);
        }else {
            mIncreaseBtn.setBackgroundResource(R.mipmap.ic_add_soldout);
            mIncreaseBtn.setEnabled(false);
            mDecreaseBtn.setVisibility(View.GONE);
            mAmountTv.setVisibility(View.GONE);
        }
        // While disabled, updateView matches neither of its branches, so the hidden state set just
        // above stays in place.
        updateView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDecrease:
                // At 0 the amount stays 0, but the label is still rewritten and onDecrease(0) is
                // still sent.
                if(amount > 0) {
                    amount--;
                }
                mAmountTv.setText(amount + "");
                if(mListener != null) {
                    mListener.onDecrease(amount);
                }
                break;
            case R.id.btnIncrease:
                // Only a real change is shown and reported; with maxAmount 3 and amount 3, a tap
                // changes nothing and sends no callback.
                if(maxAmount > amount) {
                    amount++;
                    mAmountTv.setText(amount + "");
                    if(mListener != null) {
                        mListener.onIncrease(amount);
                    }
                }
                break;
        }
        updateView();
    }

    // 控制控件是否显示
    private void updateView() {
        //如果布局可用并且添加数量大于0
        if(isEnable && amount > 0) {
            mIncreaseBtn.setVisibility(View.VISIBLE);
            mDecreaseBtn.setVisibility(View.VISIBLE);
            mAmountTv.setVisibility(View.VISIBLE);
        } else if (isEnable && amount == 0){ //如果布局可用并且添加数量等于0
            mIncreaseBtn.setVisibility(View.VISIBLE);
            mDecreaseBtn.setVisibility(View.GONE);
            mAmountTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    @Override
    public void afterTextChanged(Editable s) { }

    /**
     * Receives the amount after a plus or minus tap has been applied.
     */
    public interface PlusViewListener {
        void onIncrease(int amount);
        void onDecrease(int amount);
    }

    public void setPlusViewListener(PlusViewListener mistener) {
        this.mListener = mistener;
    }
}
