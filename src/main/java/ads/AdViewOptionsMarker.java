/*
 * Declares an empty class that cannot be instantiated, because its only constructor is private.
 */
package ads;

/** Marks the AdManagerAdViewOptions constructor that takes a Builder; never read. */
final class AdViewOptionsMarker {
    private AdViewOptionsMarker() {
    }
}
