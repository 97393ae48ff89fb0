/*
 * Stand-in for an internal type of the Google Mobile Ads SDK (request.RequestSource): an ad service is not
 * rebuilt; this plain type only lets the ads/ library parts compile.
 */
package request;

public class RequestSource {
}
