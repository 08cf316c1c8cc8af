/*
 * Wires the verification screen. bind stores four status labels and the toolbar on the activity,
 * then sets click handlers on four row containers that forward to clickOther, clickEmployee,
 * clickSupplier and clickCustomer. The labels and the rows are separate views, so taps are caught
 * by the rows, not by the text. unbind clears only the five fields; the row listeners remain.
 */
package com.rendatix.oa.info.widget;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;

public class AuthActivity$$ViewBinder<T extends AuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing from the layout; the quoted text names the field or
    // method in that error.
    view = finder.findRequiredView(source, R.id.tv_employee_auth, "field 'mEmployeeTv'");
    target.mEmployeeTv = (TextView) finder.castView(view, R.id.tv_employee_auth, "field 'mEmployeeTv'");
    view = finder.findRequiredView(source, R.id.tv_other_auth, "field 'mOtherTv'");
    target.mOtherTv = (TextView) finder.castView(view, R.id.tv_other_auth, "field 'mOtherTv'");
    view = finder.findRequiredView(source, R.id.tv_supplier_auth, "field 'mSupplierTv'");
    target.mSupplierTv = (TextView) finder.castView(view, R.id.tv_supplier_auth, "field 'mSupplierTv'");
    view = finder.findRequiredView(source, R.id.tv_customer_auth, "field 'mCustomerTv'");
    target.mCustomerTv = (TextView) finder.castView(view, R.id.tv_customer_auth, "field 'mCustomerTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // Rows are looked up only to attach their listeners and are kept in no field, which is why
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_other_auth, "method 'clickOther'");
    // Debouncing collapses a burst of quick taps into one, so a row does not open its next screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOther(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_employee_auth, "method 'clickEmployee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEmployee(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_supplier_auth, "method 'clickSupplier'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSupplier(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_customer_auth, "method 'clickCustomer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCustomer(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEmployeeTv = null;
    target.mOtherTv = null;
    target.mSupplierTv = null;
    target.mCustomerTv = null;
    target.mToolbar = null;
  }
}
