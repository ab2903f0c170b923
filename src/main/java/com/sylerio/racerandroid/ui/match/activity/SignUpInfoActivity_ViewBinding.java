/*
 * Binds the sign-up form's views to fields of a SignUpInfoActivity and sends clicks on fifteen of
 * them to the activity's single commit(View) method, which must tell them apart by the view it
 * receives. The constructor looks up each view once and stores every clickable one in its own
 * reference field as well as on the target. Later, unbind uses those references to detach the
 * listeners and sets the target's fields to null. The constructor must run after the activity's
 * content is in place, and unbind may run only once.
 */
package com.sylerio.racerandroid.ui.match.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class SignUpInfoActivity_ViewBinding implements Unbinder {
	/**
	 * The activity whose fields are filled. unbind sets it to null, so a null here also means the
	 * bindings have already been cleared.
	 */
	private SignUpInfoActivity target;

	/**
	 * Each reference field below holds a view that was given a click listener, so unbind can
	 * remove that listener later.
	 */
	private View sexManViewRef;
	private View sexWomanViewRef;
	private View brithdayEditViewRef;
	private View identityTypeEditViewRef;
	private View countryEditViewRef;
	private View nationEditViewRef;
	private View emailStyleViewRef;
	private View bloodEditViewRef;
	private View provinceEditViewRef;
	private View cityEditViewRef;
	private View dressNoEditViewRef;
	private View chooseImageViewRef;
	private View costViewRef;
	private View commitViewRef;
	/**
	 * The agree control gets a listener but no field on the activity, so this reference is the
	 * only way unbind can reach it.
	 */
	private View checkAgreeViewRef;

	/**
	 * Searches from the window's decor view, which covers the whole activity hierarchy, so the
	 * content view must already be set or the required lookups fail.
	 */
	public SignUpInfoActivity_ViewBinding(SignUpInfoActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * A required lookup throws IllegalStateException if the id is missing from source or the view
	 * has a different type, and the quoted description appears only in that error message. If a
	 * lookup fails partway, the fields assigned before it stay set on the target.
	 */
	public SignUpInfoActivity_ViewBinding(final SignUpInfoActivity target, View source) {
		this.target = target;

		// A reused scratch variable: each clickable view is found once as a plain View, cast for
		// its field, stored in its reference field, and then given a listener.
		View view;
		target.mTypeNameView = Utils.findRequiredViewAsType(source, R.id.mTypeNameView, "field 'mTypeNameView'", TextView.class);
		target.mTypeMoneyView = Utils.findRequiredViewAsType(source, R.id.mTypeMoneyView, "field 'mTypeMoneyView'", TextView.class);
		target.mRealNameEdit = Utils.findRequiredViewAsType(source, R.id.mRealNameEdit, "field 'mRealNameEdit'", EditText.class);
		// This view and every other clickable view below call the same commit method, so commit
		// gets the tapped view and has to branch on its id.
		view = Utils.findRequiredView(source, R.id.mSexManView, "field 'mSexManView' and method 'commit'");
		target.mSexManView = Utils.castView(view, R.id.mSexManView, "field 'mSexManView'", TextView.class);
		sexManViewRef = view;
		// ButterKnife's debouncing listener shares one enabled flag across all its instances and
		// drops clicks until the main thread re-enables it, so a quick double tap, even on two
		// different fields, reaches commit once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.commit(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.mSexWomanView, "field 'mSexWomanView' and method 'commit'");
		target.mSexWomanView = Utils.castView(view, R.id.mSexWomanView, "field 'mSexWomanView'", TextView.class);
		sexWomanViewRef = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.commit(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.mBrithdayEdit, "field 'mBrithdayEdit' and method 'commit'");
		target.mBrithdayEdit = Utils.castView(view, R.id.mBrithdayEdit, "field 'mBrithdayEdit'", TextView.class);
		brithdayEditViewRef = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.commit(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.mIdentityTypeEdit, "field 'mIdentityTypeEdit' and method 'commit'");
		target.mIdentityTypeEdit = Utils.castView(view, R.id.mIdentityTypeEdit, "field 'mIdentityTypeEdit'", TextView.class);
		identityTypeEditViewRef = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.commit(clickedView);
			}
		});
		target.mIdentityNoEdit = Utils.findRequiredViewAsType(source, R.id.mIdentityNoEdit, "field 'mIdentityNoEdit'", EditText.class);
		view = Utils.findRequiredView(source, R.id.mCountryEdit, "field 'mCountryEdit' and method 'commit'");
		target.mCountryEdit = Utils.castView(view, R.id.mCountryEdit, "field 'mCountryEdit'", TextView.class);
		countryEditViewRef = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.commit(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.mNationEdit, "field 'mNationEdit' and method 'commit'");
		target.mNationEdit = Utils.castView(view, R.id.mNationEdit, "field 'mNationEdit'", TextView.class);
		nationEditViewRef = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.commit(clickedView);
			}
		});
		target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.mPhoneEdit, "field 'mPhoneEdit'", TextView.class);
		target.mEmailEdit = Utils.findRequiredViewAsType(source, R.id.mEmailEdit, "field 'mEmailEdit'", EditText.class);
		view = Utils.findRequiredView(source, R.id.mEmailStyle, "field 'mEmailStyle' and method 'commit'");
		// The email style view is cast to EditText but also gets a click listener, so a tap on it
		// reaches commit just like the picker fields.
		target.mEmailStyle = Utils.castView(view, R.id.mEmailStyle, "field 'mEmailStyle'", EditText.class);
		emailStyleViewRef = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.commit(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.mBloodEdit, "field 'mBloodEdit' and method 'commit'");
		target.mBloodEdit = Utils.castView(view, R.id.mBloodEdit, "field 'mBloodEdit'", TextView.class);
		bloodEditViewRef = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.commit(clickedView);
			}
		});
		// The province and city layouts are bound with no listener; the clickable province and
		// city text views are bound separately.
		target.mProvinceLayout = Utils.findRequiredViewAsType(source, R.id.mProvinceLayout, "field 'mProvinceLayout'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.mProvinceEdit, "field 'mProvinceEdit' and method 'commit'");
		target.mProvinceEdit = Utils.castView(view, R.id.mProvinceEdit, "field 'mProvinceEdit'", TextView.class);
		provinceEditViewRef = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.commit(clickedView);
			}
		});
		target.mCityLayout = Utils.findRequiredViewAsType(source, R.id.mCityLayout, "field 'mCityLayout'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.mCityEdit, "field 'mCityEdit' and method 'commit'");
		target.mCityEdit = Utils.castView(view, R.id.mCityEdit, "field 'mCityEdit'", TextView.class);
		cityEditViewRef = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.commit(clickedView);
			}
		});
		target.mAddressEdit = Utils.findRequiredViewAsType(source, R.id.mAddressEdit, "field 'mAddressEdit'", TextView.class);
		view = Utils.findRequiredView(source, R.id.mDressNoEdit, "field 'mDressNoEdit' and method 'commit'");
		target.mDressNoEdit = Utils.castView(view, R.id.mDressNoEdit, "field 'mDressNoEdit'", TextView.class);
		dressNoEditViewRef = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.commit(clickedView);
			}
		});
		target.mContactTelEdit = Utils.findRequiredViewAsType(source, R.id.mContactTelEdit, "field 'mContactTelEdit'", EditText.class);
		// The check box gets no listener here; clicks that reach commit come from the separate
		// agree view bound below.
		target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", CheckBox.class);
		view = Utils.findRequiredView(source, R.id.mChooseImageView, "field 'mChooseImageView' and method 'commit'");
		target.mChooseImageView = Utils.castView(view, R.id.mChooseImageView, "field 'mChooseImageView'", TextView.class);
		chooseImageViewRef = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.commit(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.mCostView, "field 'mCostView' and method 'commit'");
		target.mCostView = Utils.castView(view, R.id.mCostView, "field 'mCostView'", TextView.class);
		costViewRef = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.commit(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.mCommitView, "field 'mCommitView' and method 'commit'");
		target.mCommitView = Utils.castView(view, R.id.mCommitView, "field 'mCommitView'", TextView.class);
		commitViewRef = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.commit(clickedView);
			}
		});
		target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
		// No field is assigned for this view, so the description names only the method; it is
		// looked up only to attach the commit listener.
		view = Utils.findRequiredView(source, R.id.mCheckAgreeView, "method 'commit'");
		checkAgreeViewRef = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.commit(clickedView);
			}
		});
	}

	@Override
	public void unbind() {
		// Copied to a local before the field is cleared, so the rest of the method can still reach
		// the activity.
		SignUpInfoActivity target = this.target;
		// A second call finds target null and throws, so each binding must be unbound exactly
		// once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing every bound field lets the old view hierarchy be freed even if the activity
		// object stays alive; activity code that reads these fields afterward gets null.
		target.mTypeNameView = null;
		target.mTypeMoneyView = null;
		target.mRealNameEdit = null;
		target.mSexManView = null;
		target.mSexWomanView = null;
		target.mBrithdayEdit = null;
		target.mIdentityTypeEdit = null;
		target.mIdentityNoEdit = null;
		target.mCountryEdit = null;
		target.mNationEdit = null;
		target.mPhoneEdit = null;
		target.mEmailEdit = null;
		target.mEmailStyle = null;
		target.mBloodEdit = null;
		target.mProvinceLayout = null;
		target.mProvinceEdit = null;
		target.mCityLayout = null;
		target.mCityEdit = null;
		target.mAddressEdit = null;
		target.mDressNoEdit = null;
		target.mContactTelEdit = null;
		target.mCheckBox = null;
		target.mChooseImageView = null;
		target.mCostView = null;
		target.mCommitView = null;
		target.mRecycleView = null;

		// Each listener is removed before its reference is dropped because the anonymous listener
		// holds the activity; if it stayed attached, the views would keep the activity reachable.
		sexManViewRef.setOnClickListener(null);
		sexManViewRef = null;
		sexWomanViewRef.setOnClickListener(null);
		sexWomanViewRef = null;
		brithdayEditViewRef.setOnClickListener(null);
		brithdayEditViewRef = null;
		identityTypeEditViewRef.setOnClickListener(null);
		identityTypeEditViewRef = null;
		countryEditViewRef.setOnClickListener(null);
		countryEditViewRef = null;
		nationEditViewRef.setOnClickListener(null);
		nationEditViewRef = null;
		emailStyleViewRef.setOnClickListener(null);
		emailStyleViewRef = null;
		bloodEditViewRef.setOnClickListener(null);
		bloodEditViewRef = null;
		provinceEditViewRef.setOnClickListener(null);
		provinceEditViewRef = null;
		cityEditViewRef.setOnClickListener(null);
		cityEditViewRef = null;
		dressNoEditViewRef.setOnClickListener(null);
		dressNoEditViewRef = null;
		chooseImageViewRef.setOnClickListener(null);
		chooseImageViewRef = null;
		costViewRef.setOnClickListener(null);
		costViewRef = null;
		commitViewRef.setOnClickListener(null);
		commitViewRef = null;
		checkAgreeViewRef.setOnClickListener(null);
		checkAgreeViewRef = null;
	}
}
