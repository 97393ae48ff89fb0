package ads;

import a.b0_2;

/**
 * Single-method interface, so a lambda or method reference can implement it.
 */
public interface CompletionCallback {

    void onCompleted(@b0_2 p1.b_2 adResult);
}
