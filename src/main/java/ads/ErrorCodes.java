package ads;

import a.b0_2;

/**
 * Each constant holds its own number as a String, 3001 through 3011; compare with equals, not ==.
 */
@Deprecated
public class ErrorCodes {

    @b0_2
    public static final String ERROR_CODE_3001 = "3001";
    @b0_2
    public static final String ERROR_CODE_3002 = "3002";
    @b0_2
    public static final String ERROR_CODE_3003 = "3003";
    @b0_2
    public static final String ERROR_CODE_3004 = "3004";
    @b0_2
    public static final String ERROR_CODE_3005 = "3005";
    @b0_2
    public static final String ERROR_CODE_3006 = "3006";
    @b0_2
    public static final String ERROR_CODE_3007 = "3007";
    @b0_2
    public static final String ERROR_CODE_3008 = "3008";
    @b0_2
    public static final String ERROR_CODE_3009 = "3009";
    @b0_2
    public static final String ERROR_CODE_3010 = "3010";
    @b0_2
    public static final String ERROR_CODE_3011 = "3011";
}
