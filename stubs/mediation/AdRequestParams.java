/*
 * Stand-in for an internal type of the Google Mobile Ads SDK (mediation.AdRequestParams): an ad service is not
 * rebuilt; this plain type only lets the ads/ library parts compile.
 */
package mediation;

public class AdRequestParams {
}
