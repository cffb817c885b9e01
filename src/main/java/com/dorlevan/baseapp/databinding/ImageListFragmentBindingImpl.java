package com.dorlevan.baseapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.hvmobile.kaiju.godzilla.wallpapers.R;

/**
 * The type Image list fragment binding.
 */
public class ImageListFragmentBindingImpl extends ImageListFragmentBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The 8 matches the array size passed by the constructor, covering indexes 0 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        String[] _includes = new String[]{"layout_list"};
        sIncludes.setIncludes(1, _includes, new int[]{2}, new int[]{R.layout.layout_list});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.img_back, 4);
        sViewsWithIds.put(R.id.toolbar_title, 5);
        sViewsWithIds.put(R.id.market, 6);
        sViewsWithIds.put(R.id.banner, 7);
    }

    public final CoordinatorLayout rootLayout;
    public final FrameLayout container;
    public long dirtyFlags = -1;

    /**
     * Instantiates a new Image list fragment binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public ImageListFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ImageListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 is cast to LayoutListBinding rather than to a View. The others are views, with
        // toolbar, img_back, toolbar_title, market and banner at 3 to 7.
        super(bindingComponent, root, 1, (android.widget.FrameLayout) bindings[7], (com.dorlevan.baseapp.databinding.LayoutListBinding) bindings[2], (androidx.appcompat.widget.AppCompatImageView) bindings[4], (android.widget.ImageView) bindings[6], (androidx.appcompat.widget.Toolbar) bindings[3], (com.dorlevan.base.view.BaseTextView) bindings[5]);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Index 1 is the container FrameLayout, which is kept only in this class and has no field
        // in the base binding.
        this.container = (android.widget.FrameLayout) bindings[1];
        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // This binding's flags are cleared under the lock before the nested content is handled,
        // so the lock is not held during that call.
        executeBindingsOn(content);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This uses 4 rather than the 2 used by the other bindings. hasPendingBindings() only tests for
            // non-zero, so either value marks work as pending.
            dirtyFlags = 4;
        }
        // The nested binding is invalidated along with this one, so both will report pending work
        // from hasPendingBindings().
        content.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock is released before asking the child, so two bindings' locks are never held
            // at once from here.
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // Reaches here only when this binding's own flags are 0, so the answer rests on the nested
        // binding.
        return content.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to the nested binding too, so content uses the same lifecycle
        // owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
