/*
 * Binds the meeting-room booking screen's widgets. bind looks up each widget by resource id in
 * source, casts it and stores it in the target activity's fields, and attaches a click listener
 * that routes submit-button taps to clickSubmit. unbind clears the stored references.
 */
package com.rendatix.oa.work.widget;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;

public class PostBookMeetingroomActivity$$ViewBinder<T extends com.rendatix.oa.work.widget.PostBookMeetingroomActivity> implements butterknife.ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_book_date, "field 'mBookDate'");
    target.mBookDate = finder.castView(view, R.id.tv_book_date, "field 'mBookDate'");
    view = finder.findRequiredView(source, R.id.spinner_meeting_start_time, "field 'mStartTime'");
    target.mStartTime = finder.castView(view, R.id.spinner_meeting_start_time, "field 'mStartTime'");
    view = finder.findRequiredView(source, R.id.spinner_meeting_end_time, "field 'mEndTime'");
    target.mEndTime = finder.castView(view, R.id.spinner_meeting_end_time, "field 'mEndTime'");
    view = finder.findRequiredView(source, R.id.et_meeting_theme, "field 'mMeetingTheme'");
    target.mMeetingTheme = finder.castView(view, R.id.et_meeting_theme, "field 'mMeetingTheme'");
    view = finder.findRequiredView(source, R.id.et_meeting_content, "field 'mMeetingContent'");
    target.mMeetingContent = finder.castView(view, R.id.et_meeting_content, "field 'mMeetingContent'");
    view = finder.findRequiredView(source, R.id.et_meeting_people, "field 'mMeetingPeople'");
    target.mMeetingPeople = finder.castView(view, R.id.et_meeting_people, "field 'mMeetingPeople'");
    // The submit button is not stored in a field; only its listener is set.
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps does not start
    // several bookings.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'clickSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0)
        {
          target.clickSubmit(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mBookDate = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mMeetingTheme = null;
    target.mMeetingContent = null;
    target.mMeetingPeople = null;
  }
}
