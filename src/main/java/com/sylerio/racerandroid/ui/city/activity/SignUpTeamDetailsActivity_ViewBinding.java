/*
 * Binds the seven detail TextViews from a root view into SignUpTeamDetailsActivity and sends
 * debounced clicks on mLookView to its click(View) method. unbind() clears the fields and the
 * listener, and throws if it is called a second time.
 */
package com.sylerio.racerandroid.ui.city.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

/**
 * 报名详情
 */
public class SignUpTeamDetailsActivity_ViewBinding implements Unbinder{
    private SignUpTeamDetailsActivity target;

    /**
     * Kept so unbind() can detach the click listener from mLookView.
     */
    private View view7f0902da;

    public SignUpTeamDetailsActivity_ViewBinding(SignUpTeamDetailsActivity target) {
        // The decor view as root requires setContentView to have run first.
        this(target, target.getWindow().getDecorView());
    }

    public SignUpTeamDetailsActivity_ViewBinding(final SignUpTeamDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mMatchNameView = Utils.findRequiredViewAsType(source, R.id.mMatchNameView, "field 'mMatchNameView'", TextView.class);
        target.mStartTimeView = Utils.findRequiredViewAsType(source, R.id.mStartTimeView, "field 'mStartTimeView'", TextView.class);
        target.mMatchTimeVeiw = Utils.findRequiredViewAsType(source, R.id.mMatchTimeVeiw, "field 'mMatchTimeVeiw'", TextView.class);
        target.mSignupTimeView = Utils.findRequiredViewAsType(source, R.id.mSignupTimeView, "field 'mSignupTimeView'", TextView.class);
        target.mAdressView = Utils.findRequiredViewAsType(source, R.id.mAdressView, "field 'mAdressView'", TextView.class);
        target.mMatchProjectView = Utils.findRequiredViewAsType(source, R.id.mMatchProjectView, "field 'mMatchProjectView'", TextView.class);
        // A missing id or a different view type throws IllegalStateException with the quoted
        // description.
        view = Utils.findRequiredView(source, R.id.mLookView, "field 'mLookView' and method 'click'");
        target.mLookView = Utils.castView(view, R.id.mLookView, "field 'mLookView'", TextView.class);
        view7f0902da = view;
        // Repeat clicks are dropped until the first is handled, so click() does not start
        // duplicate screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SignUpTeamDetailsActivity target = this.target;
        // Guards against a second unbind(), which would otherwise dereference a null listener
        // holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMatchNameView = null;
        target.mStartTimeView = null;
        target.mMatchTimeVeiw = null;
        target.mSignupTimeView = null;
        target.mAdressView = null;
        target.mMatchProjectView = null;
        target.mLookView = null;

        // The listener holds the activity, so it is removed along with the view reference.
        view7f0902da.setOnClickListener(null);
        view7f0902da = null;
    }
}
