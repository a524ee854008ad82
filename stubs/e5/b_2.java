// Stand-in for Flutter's PathUtils (the Flutter embedding).
package e5;

import android.content.Context;

public final class b_2 {
    private b_2() {
    }

    /** getDataDirectory. */
    public static String d(Context context) {
        return context.getDir("flutter", Context.MODE_PRIVATE).getPath();
    }
}
