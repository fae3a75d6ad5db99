/*
 * Connects ProjectAddActivity's fields to the views in its layout and sends taps on the industry
 * label, the province label and the release button to its onViewClicked. Each view is looked up by
 * id under the given root view, and each lookup is required: if the id is missing or the view has
 * the wrong type, the lookup throws an error that names the field. unbind undoes this work by
 * clearing the fields and the three click listeners, and it can succeed only once per binding.
 */
package com.pririnex.infoplatform.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.RadiusButton;

public class ProjectAddActivity_ViewBinding implements Unbinder {
  private ProjectAddActivity target;

  /**
   * These three clickable views are kept only so that unbind can detach their listeners.
   */
  private View industryView;
  private View provinceView;
  private View releaseView;

  @UiThread
  public ProjectAddActivity_ViewBinding(ProjectAddActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectAddActivity_ViewBinding(final ProjectAddActivity target, View source) {
    this.target = target;

    target.ctNav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'ctNav'", CustomTitlebar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry' and method 'onViewClicked'");
    target.tvIndustry = Utils.castView(view, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    industryView = view;
    // All three listeners call the same onViewClicked, which tells the taps apart by view id. The
    // debouncing listener ignores further taps until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onViewClicked'");
    target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
    provinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbDirectRent = Utils.findRequiredViewAsType(source, R.id.rb_direct_rent, "field 'rbDirectRent'", RadioButton.class);
    target.rbReturnRent = Utils.findRequiredViewAsType(source, R.id.rb_return_rent, "field 'rbReturnRent'", RadioButton.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
    target.edtContact = Utils.findRequiredViewAsType(source, R.id.edt_contact, "field 'edtContact'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtIntroduce = Utils.findRequiredViewAsType(source, R.id.edt_introduce, "field 'edtIntroduce'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rbtn_release, "field 'rbtnRelease' and method 'onViewClicked'");
    target.rbtnRelease = Utils.castView(view, R.id.rbtn_release, "field 'rbtnRelease'", RadiusButton.class);
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectAddActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctNav = null;
    target.tvIndustry = null;
    target.tvProvince = null;
    target.rbDirectRent = null;
    target.rbReturnRent = null;
    target.edtMoney = null;
    target.edtContact = null;
    target.edtPhone = null;
    target.edtIntroduce = null;
    target.rbtnRelease = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the finished activity.
    industryView.setOnClickListener(null);
    industryView = null;
    provinceView.setOnClickListener(null);
    provinceView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
  }
}
