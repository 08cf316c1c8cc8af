/*
 * Wires seven views in the layout to WorkFragment2's click handlers. Each is looked up by id,
 * failing inside the finder if missing, and given a DebouncingOnClickListener that passes the
 * tapped view to the matching method. Only listeners are set and no fields are assigned, so unbind
 * has nothing to clear.
 */
package com.rendatix.oa.work.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendatix.oa.R;

public class WorkFragment2$$ViewBinder<T extends WorkFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_query, "method 'clickSearch'");
    // Butter Knife's debouncing listener ignores further clicks until a re-enable step posted
    // after the first click has run, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch(p0);
      }
    });
    // The same local is reused for each lookup. Each listener captures target rather than view, so
    // the reuse does not redirect earlier listeners.
    view = (View) finder.findRequiredView(source, R.id.tv_vote, "method 'clickVote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVote(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_oa_contact, "method 'clickOAContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOAContact(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_appointment, "method 'clickAppointment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAppointment(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_video, "method 'clickVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVideo(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_book_meetingroom, "method 'clickBookMeetingroom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBookMeetingroom(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_feedback, "method 'clickFeedBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFeedBack(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
