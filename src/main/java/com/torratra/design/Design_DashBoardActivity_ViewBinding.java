/*
 * Connects the @BindView fields and @OnClick methods of Design_DashBoardActivity to the views of
 * its inflated layout, and unbind undoes that. The constructor finds each view by id in source and
 * casts it to the field's type. For each of the ten clickable views it sets a
 * DebouncingOnClickListener that calls the matching activity method, and it keeps those views in
 * private fields so unbind can remove the listeners later. unbind can succeed only once: it clears
 * the target reference first, then nulls every bound field, then detaches each listener.
 */
package com.torratra.design;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratra.R;

public class Design_DashBoardActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as released.
   */
  private Design_DashBoardActivity target;

  private View learnView;

  private View markedForRevisionView;

  private View rtoOfficeView;

  private View processView;

  private View practiceView;

  private View mockTestView;

  private View statisticsView;

  private View formsView;

  private View faqView;

  /**
   * The share button has no field in the activity, so this private reference is the only one kept
   * for it.
   */
  private View shareFabView;

  /**
   * Each lookup in source throws IllegalStateException, with the given description naming the
   * field or method, when the id is absent or the view has the wrong type.
   */
  public Design_DashBoardActivity_ViewBinding(final Design_DashBoardActivity target, View source) {
    this.target = target;

    View view;
    target.tvLearn = Utils.findRequiredViewAsType(source, R.id.tvLearn, "field 'tvLearn'", TextView.class);
    // The untyped lookup is used because the same view also gets a click listener; it is cast
    // separately for the field and kept in learnView for unbind.
    view = Utils.findRequiredView(source, R.id.llLearn, "field 'llLearn' and method 'onLlLearnClicked'");
    target.llLearn = Utils.castView(view, R.id.llLearn, "field 'llLearn'", ConstraintLayout.class);
    learnView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and turns it back
    // on by posting to the view's message queue. A tap on any bound view before that posted task
    // runs is dropped, so quick double taps start only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLlLearnClicked();
      }
    });
    // Text views need only a field and no listener, so the typed lookup is enough.
    target.tvPractice = Utils.findRequiredViewAsType(source, R.id.tvPractice, "field 'tvPractice'", TextView.class);
    target.tvMocktest = Utils.findRequiredViewAsType(source, R.id.tvMocktest, "field 'tvMocktest'", TextView.class);
    target.tvMarkforrevision = Utils.findRequiredViewAsType(source, R.id.tvMarkforrevision, "field 'tvMarkforrevision'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llMarkedforrevision, "field 'llMarkedforrevision' and method 'onLlMarkedforrevisionClicked'");
    target.llMarkedforrevision = Utils.castView(view, R.id.llMarkedforrevision, "field 'llMarkedforrevision'", ConstraintLayout.class);
    markedForRevisionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLlMarkedforrevisionClicked();
      }
    });
    target.tvRtooffice = Utils.findRequiredViewAsType(source, R.id.tvRtooffice, "field 'tvRtooffice'", TextView.class);
    target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tvProcess, "field 'tvProcess'", TextView.class);
    target.tvStatistics = Utils.findRequiredViewAsType(source, R.id.tvStatistics, "field 'tvStatistics'", TextView.class);
    target.tvForms = Utils.findRequiredViewAsType(source, R.id.tvForms, "field 'tvForms'", TextView.class);
    target.tvFaq = Utils.findRequiredViewAsType(source, R.id.tvFaq, "field 'tvFaq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llPractice, "field 'llPractice' and method 'onPracticeViewClicked'");
    target.llPractice = Utils.castView(view, R.id.llPractice, "field 'llPractice'", ConstraintLayout.class);
    practiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPracticeViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llMoketest, "field 'llMoketest' and method 'onMoketestViewClicked'");
    target.llMoketest = Utils.castView(view, R.id.llMoketest, "field 'llMoketest'", ConstraintLayout.class);
    mockTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMoketestViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llRtooffice, "field 'llRtooffice' and method 'onLlRtoofficeClicked'");
    target.llRtooffice = Utils.castView(view, R.id.llRtooffice, "field 'llRtooffice'", ConstraintLayout.class);
    rtoOfficeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLlRtoofficeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llProcess, "field 'llProcess' and method 'onLlProcessClicked'");
    target.llProcess = Utils.castView(view, R.id.llProcess, "field 'llProcess'", ConstraintLayout.class);
    processView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLlProcessClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llStatistics, "field 'llStatistics' and method 'onLlStatisticsClicked'");
    target.llStatistics = Utils.castView(view, R.id.llStatistics, "field 'llStatistics'", ConstraintLayout.class);
    statisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLlStatisticsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llForms, "field 'llForms' and method 'onLlFormsClicked'");
    target.llForms = Utils.castView(view, R.id.llForms, "field 'llForms'", ConstraintLayout.class);
    formsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLlFormsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llFaq, "field 'llFaq' and method 'onLlFaqClicked'");
    target.llFaq = Utils.castView(view, R.id.llFaq, "field 'llFaq'", ConstraintLayout.class);
    faqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLlFaqClicked();
      }
    });
    // Only a click handler is bound here, which is why the description names just the method.
    view = Utils.findRequiredView(source, R.id.design_dashboard_fab_share, "method 'onViewClicked'");
    shareFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Design_DashBoardActivity target = this.target;
    // A second call fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding already counts as released even if a later step
    // throws.
    this.target = null;

    // Nulls every field the constructor set on the activity; the share button has no field to
    // clear.
    target.tvLearn = null;
    target.llLearn = null;
    target.tvPractice = null;
    target.tvMocktest = null;
    target.tvMarkforrevision = null;
    target.llMarkedforrevision = null;
    target.tvRtooffice = null;
    target.tvProcess = null;
    target.tvStatistics = null;
    target.tvForms = null;
    target.tvFaq = null;
    target.llPractice = null;
    target.llMoketest = null;
    target.llRtooffice = null;
    target.llProcess = null;
    target.llStatistics = null;
    target.llForms = null;
    target.llFaq = null;

    // Listeners are removed through the references saved in the constructor, because the
    // activity's fields were nulled above and the share button never had one.
    learnView.setOnClickListener(null);
    learnView = null;
    markedForRevisionView.setOnClickListener(null);
    markedForRevisionView = null;
    practiceView.setOnClickListener(null);
    practiceView = null;
    mockTestView.setOnClickListener(null);
    mockTestView = null;
    rtoOfficeView.setOnClickListener(null);
    rtoOfficeView = null;
    processView.setOnClickListener(null);
    processView = null;
    statisticsView.setOnClickListener(null);
    statisticsView = null;
    formsView.setOnClickListener(null);
    formsView = null;
    faqView.setOnClickListener(null);
    faqView = null;
    shareFabView.setOnClickListener(null);
    shareFabView = null;
  }
}
