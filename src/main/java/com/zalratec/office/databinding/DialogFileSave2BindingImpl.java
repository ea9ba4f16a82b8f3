/*
 * Builds a DialogFileSave2Binding by having mapBindings walk the root view into a six-slot array:
 * the card root goes in slot 0 and the five views with ids go in slots 1 to 5 through
 * sViewsWithIds; the array is then cast into the parent's fields. The layout has no variables or
 * observable fields, so the dirty flags track a single bit. invalidateAll sets that bit and
 * requests a rebind, executeBindings clears it without touching any view, and hasPendingBindings
 * reports whether it is still set.
 */
package com.zalratec.office.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalratec.office.R;

public class DialogFileSave2BindingImpl extends DialogFileSave2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to their slots in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the index cast in the private constructor, e.g.
        // fileNameEditText goes to slot 3 and is read back as bindings[3].
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.fileNameEditText, 3);
        sViewsWithIds.put(R.id.processBtn, 4);
        sViewsWithIds.put(R.id.cancelBtn, 5);
    }
    @NonNull
    private final com.google.android.material.card.MaterialCardView cardView;

    /**
     * Starts as -1 (all bits set) so the binding reports pending work before its first
     * executeBindings.
     */
    private long mDirtyFlags = -1;
    public DialogFileSave2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots: 5 mapped views plus the root card in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogFileSave2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because the layout observes nothing.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Clears the tag mapBindings read from the card; setRootTag then records this binding on
        // the root view.
        this.cardView.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use to
            // write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to apply, so a pass only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
