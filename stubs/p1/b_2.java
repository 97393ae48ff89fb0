/*
 * Stand-in for an internal type of the Google Mobile Ads SDK (p1.b_2): an ad service is not
 * rebuilt; this plain type only lets the ads/ library parts compile.
 */
package p1;

public class b_2 {
}
