/*
 * Holds one shared static WeakHashMap, whose keys are held weakly.
 */
package ads;

import java.util.WeakHashMap;

@Deprecated
public final class ViewRegistry {

    public static final WeakHashMap weakViewCache = new WeakHashMap();

}
