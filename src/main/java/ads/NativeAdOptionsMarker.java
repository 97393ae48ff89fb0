/*
 * Declares an empty final class that nothing can instantiate, because its only constructor is
 * private.
 */
package ads;

/** Marks the NativeAdOptions constructor that takes a Builder; never read. */
final class NativeAdOptionsMarker {
    private NativeAdOptionsMarker() {
    }
}
