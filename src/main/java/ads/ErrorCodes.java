/*
 * Holds eleven numbered string constants, 3001 through 3011, each named after its own digits so
 * that a code can be referenced without repeating the literal.
 */
package ads;

import androidx.annotation.NonNull;

@Deprecated
public class ErrorCodes {

    /**
     * The values are strings, not ints, so comparisons need equals rather than ==.
     */
    @NonNull
    public static final String ERROR_CODE_3001 = "3001";
    @NonNull
    public static final String ERROR_CODE_3002 = "3002";
    @NonNull
    public static final String ERROR_CODE_3003 = "3003";
    @NonNull
    public static final String ERROR_CODE_3004 = "3004";
    @NonNull
    public static final String ERROR_CODE_3005 = "3005";
    @NonNull
    public static final String ERROR_CODE_3006 = "3006";
    @NonNull
    public static final String ERROR_CODE_3007 = "3007";
    @NonNull
    public static final String ERROR_CODE_3008 = "3008";
    @NonNull
    public static final String ERROR_CODE_3009 = "3009";
    @NonNull
    public static final String ERROR_CODE_3010 = "3010";
    @NonNull
    public static final String ERROR_CODE_3011 = "3011";
}
