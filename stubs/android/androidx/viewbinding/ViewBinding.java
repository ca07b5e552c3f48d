/*
 * Stand-in for androidx.viewbinding's ViewBinding (the AAR is not served by the registries this
 * project reaches): the type that generated bindings implement.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {

    @NonNull
    View getRoot();
}
