// Stand-in for androidx.databinding:viewbinding, which no registry here serves: the type that every
// class in databinding/ implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
