// Stand-in for the same library's context provider: the application context for its factories.
package core;

import android.content.Context;

public interface ContextProvider {
    Context getContext();
}
