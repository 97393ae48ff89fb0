/*
 * Single-method callback that receives a non-null p1.b_2 through onCompleted.
 */
package ads;

import androidx.annotation.NonNull;

public interface CompletionCallback {

    void onCompleted(@NonNull p1.b_2 adResult);
}
