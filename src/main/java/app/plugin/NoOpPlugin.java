package app.plugin;

import androidx.annotation.NonNull;

import n4.a_2;

/**
 * Both callbacks ignore the binding, so this plugin registers nothing.
 */
public class NoOpPlugin implements a_2 {
    @Override
    public void c(@NonNull a_2.b_2 binding) {
        // NOOP
    }

    @Override
    public void t(@NonNull a_2.b_2 binding) {
        // NOOP
    }
}
