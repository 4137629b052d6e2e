// Stand-in for androidx.viewbinding.ViewBinding (the Android Gradle plugin's view-binding runtime),
// which no registry serves here: the one member the app's *Binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
