/*
 * Holds the fourteen views of an inflated detail layout together with a DetailViewModel variable.
 * The constructor that takes a View builds a 15-slot array through mapBindings using the static id
 * table. The array constructor then casts each slot into the base class field its id belongs to,
 * with slot 0 holding the root CoordinatorLayout. The dirty flags follow one cycle: invalidateAll
 * sets 2, setViewModel ORs in 1, executeBindings clears them, and hasPendingBindings reports any
 * non-zero value. No view reads from the view model during executeBindings.
 */
package com.dorlevan.baseapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.hvmobile.kaiju.godzilla.wallpapers.R;
import com.dorlevan.baseapp.BR;
import com.dorlevan.baseapp.ui.detail.DetailViewModel;

/**
 * The type Detail fragment binding.
 */
public class DetailFragmentBindingImpl extends DetailFragmentBinding {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 1);
        sViewsWithIds.put(R.id.tv_set, 2);
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.ll_toolbar, 5);
        sViewsWithIds.put(R.id.img_back, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_download, 8);
        sViewsWithIds.put(R.id.tv_favorites, 9);
        sViewsWithIds.put(R.id.tv_share, 10);
        sViewsWithIds.put(R.id.bottom_sheet, 11);
        sViewsWithIds.put(R.id.scroll_up, 12);
        sViewsWithIds.put(R.id.recyclerview_suggested, 13);
        sViewsWithIds.put(R.id.banner, 14);
    }

    public final CoordinatorLayout rootLayout;
    public long dirtyFlags = -1;

    /**
     * Instantiates a new Detail fragment binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public DetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public DetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the super constructor's parameter order, not slot order, so each cast
        // picks the slot its id was given in the table. For example, appBarLayout comes from
        // bindings[3] because R.id.app_bar was put at 3, and viewPager2 comes from bindings[1].
        // Renumbering the table requires changing these indices to match.
        super(bindingComponent, root, 0, (com.google.android.material.appbar.AppBarLayout) bindings[3], (android.widget.FrameLayout) bindings[14], (androidx.core.widget.NestedScrollView) bindings[11], (androidx.appcompat.widget.AppCompatImageView) bindings[6], (android.widget.RelativeLayout) bindings[5], (androidx.recyclerview.widget.RecyclerView) bindings[13], (androidx.appcompat.widget.AppCompatImageView) bindings[12], (androidx.appcompat.widget.Toolbar) bindings[4], (androidx.appcompat.widget.AppCompatImageView) bindings[8], (androidx.appcompat.widget.AppCompatImageView) bindings[9], (com.dorlevan.base.view.BaseTextView) bindings[2], (androidx.appcompat.widget.AppCompatImageView) bindings[10], (com.dorlevan.base.view.BaseTextView) bindings[7], (androidx.viewpager2.widget.ViewPager2) bindings[1]);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Runs last, after every field is assigned, so hasPendingBindings() returns true from the
        // start.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 marks everything for rebinding, and hasPendingBindings() stays true until executeBindings() clears it.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(DetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Observers registered for BR.viewModel learn of the new value before the rebind is
        // requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((DetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observable fields passed to the super constructor, there is nothing to react to.
        return false;
    }
}
