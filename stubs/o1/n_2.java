/*
 * Stand-in for an internal type of the Google Mobile Ads SDK (o1.n_2): an ad service is not
 * rebuilt; this plain type only lets the ads/ library parts compile.
 */
package o1;

public class n_2 {
}
