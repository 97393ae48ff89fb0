/*
 * Holds only integer constants and integer arrays in nested holder classes that have no instances
 * and are read as static members. Within each group from a_3 to i_2, every value shares its upper
 * sixteen bits with the rest of its group, each group with a different set, and the values rise in
 * name order (e_2 describes how its names sort). The j_2 group instead pairs each int array with a
 * run of small ints that counts up from zero, one per array element. Because the ints are constant
 * variables, javac copies their values into each using class, so changing one means recompiling
 * those classes, while the arrays are read at run time.
 */
package d;

/**
 * Private constructors here and in each nested class leave the types with no instances, so all
 * access is static.
 */
public final class a_2 {
    private a_2() {}

    /**
     * Twelve values under the upper bits 0x7f03; c to h are six consecutive values and i to k
     * three more, and several of them reappear inside the j_2 arrays.
     */
    public static final class a_3 {
        private a_3() {}

        public static final int a = 0x7f03002e;
        public static final int b = 0x7f0301a3;
        public static final int c = 0x7f0301a5;
        public static final int d = 0x7f0301a6;
        public static final int e = 0x7f0301a7;
        public static final int f = 0x7f0301a8;
        public static final int g = 0x7f0301a9;
        public static final int h = 0x7f0301aa;
        public static final int i = 0x7f0301ac;
        public static final int j = 0x7f0301ad;
        public static final int k = 0x7f0301ae;
        public static final int l = 0x7f030450;
    }

    /**
     * Four ascending values under the upper bits 0x7f05.
     */
    public static final class b_2 {
        private b_2() {}

        public static final int a = 0x7f0500fd;
        public static final int b = 0x7f0500fe;
        public static final int c = 0x7f05010f;
        public static final int d = 0x7f050114;
    }

    /**
     * Twenty-two values under 0x7f06 in two consecutive runs, a to g and h to v, the second being
     * fifteen values from 0x7f060276 to 0x7f060284.
     */
    public static final class c_2 {
        private c_2() {}

        public static final int a = 0x7f060056;
        public static final int b = 0x7f060057;
        public static final int c = 0x7f060058;
        public static final int d = 0x7f060059;
        public static final int e = 0x7f06005a;
        public static final int f = 0x7f06005b;
        public static final int g = 0x7f06005c;
        public static final int h = 0x7f060276;
        public static final int i = 0x7f060277;
        public static final int j = 0x7f060278;
        public static final int k = 0x7f060279;
        public static final int l = 0x7f06027a;
        public static final int m = 0x7f06027b;
        public static final int n = 0x7f06027c;
        public static final int o = 0x7f06027d;
        public static final int p = 0x7f06027e;
        public static final int q = 0x7f06027f;
        public static final int r = 0x7f060280;
        public static final int s = 0x7f060281;
        public static final int t = 0x7f060282;
        public static final int u = 0x7f060283;
        public static final int v = 0x7f060284;
    }

    /**
     * Thirteen values under 0x7f07; after a, the twelve names b to m take the consecutive values
     * 0x7f0700f4 to 0x7f0700ff.
     */
    public static final class d_2 {
        private d_2() {}

        public static final int a = 0x7f07005b;
        public static final int b = 0x7f0700f4;
        public static final int c = 0x7f0700f5;
        public static final int d = 0x7f0700f6;
        public static final int e = 0x7f0700f7;
        public static final int f = 0x7f0700f8;
        public static final int g = 0x7f0700f9;
        public static final int h = 0x7f0700fa;
        public static final int i = 0x7f0700fb;
        public static final int j = 0x7f0700fc;
        public static final int k = 0x7f0700fd;
        public static final int l = 0x7f0700fe;
        public static final int m = 0x7f0700ff;
    }

    /**
     * Sixty-seven values under 0x7f09. They rise when the names are read as a to z, then A to Z,
     * then a0 to o0; a through z and A through G form one consecutive run from 0x7f090036 to
     * 0x7f090056, and the values after that are spaced irregularly.
     */
    public static final class e_2 {
        private e_2() {}

        public static final int A = 0x7f090050;
        public static final int B = 0x7f090051;
        public static final int C = 0x7f090052;
        public static final int D = 0x7f090053;
        public static final int E = 0x7f090054;
        public static final int F = 0x7f090055;
        public static final int G = 0x7f090056;
        public static final int H = 0x7f090061;
        public static final int I = 0x7f090063;
        public static final int J = 0x7f090068;
        public static final int K = 0x7f09006e;
        public static final int L = 0x7f09006f;
        public static final int M = 0x7f090083;
        public static final int N = 0x7f090096;
        public static final int O = 0x7f0900c7;
        public static final int P = 0x7f090102;
        public static final int Q = 0x7f090130;
        public static final int R = 0x7f09015f;
        public static final int S = 0x7f090160;
        public static final int T = 0x7f090171;
        public static final int U = 0x7f090179;
        public static final int V = 0x7f0901a3;
        public static final int W = 0x7f0901a4;
        public static final int X = 0x7f090203;
        public static final int Y = 0x7f090204;
        public static final int Z = 0x7f090205;
        public static final int a = 0x7f090036;
        /**
         * The two-character names continue straight after Z, so a0 is the value right after Z.
         */
        public static final int a0 = 0x7f090206;
        public static final int b = 0x7f090037;
        public static final int b0 = 0x7f09023b;
        public static final int c = 0x7f090038;
        public static final int c0 = 0x7f09023c;
        public static final int d = 0x7f090039;
        public static final int d0 = 0x7f090288;
        public static final int e = 0x7f09003a;
        public static final int e0 = 0x7f090289;
        public static final int f = 0x7f09003b;
        public static final int f0 = 0x7f09028a;
        public static final int g = 0x7f09003c;
        public static final int g0 = 0x7f09028b;
        public static final int h = 0x7f09003d;
        public static final int h0 = 0x7f09028f;
        public static final int i = 0x7f09003e;
        public static final int i0 = 0x7f090291;
        public static final int j = 0x7f09003f;
        public static final int j0 = 0x7f090292;
        public static final int k = 0x7f090040;
        public static final int k0 = 0x7f090293;
        public static final int l = 0x7f090041;
        public static final int l0 = 0x7f090299;
        public static final int m = 0x7f090042;
        public static final int m0 = 0x7f09029a;
        public static final int n = 0x7f090043;
        public static final int n0 = 0x7f0902d4;
        public static final int o = 0x7f090044;
        public static final int o0 = 0x7f0902d6;
        public static final int p = 0x7f090045;
        public static final int q = 0x7f090046;
        public static final int r = 0x7f090047;
        public static final int s = 0x7f090048;
        public static final int t = 0x7f090049;
        public static final int u = 0x7f09004a;
        public static final int v = 0x7f09004b;
        public static final int w = 0x7f09004c;
        public static final int x = 0x7f09004d;
        public static final int y = 0x7f09004e;
        public static final int z = 0x7f09004f;
    }

    /**
     * A single value under 0x7f0a.
     */
    public static final class f_2 {
        private f_2() {}

        public static final int a = 0x7f0a0040;
    }

    /**
     * Seven ascending values under 0x7f0c; b and c are adjacent, as are d and e, and f and g.
     */
    public static final class g_2 {
        private g_2() {}

        public static final int a = 0x7f0c0032;
        public static final int b = 0x7f0c00bf;
        public static final int c = 0x7f0c00c0;
        public static final int d = 0x7f0c00c7;
        public static final int e = 0x7f0c00c8;
        public static final int f = 0x7f0c00cc;
        public static final int g = 0x7f0c00cd;
    }

    /**
     * A single value under 0x7f11.
     */
    public static final class h_2 {
        private h_2() {}

        public static final int a = 0x7f1100cf;
    }

    /**
     * Seven ascending values under 0x7f12.
     */
    public static final class i_2 {
        private i_2() {}

        public static final int a = 0x7f120161;
        public static final int b = 0x7f120162;
        public static final int c = 0x7f120164;
        public static final int d = 0x7f120167;
        public static final int e = 0x7f120169;
        public static final int f = 0x7f120278;
        public static final int g = 0x7f120279;
    }

    /**
     * Small ints and arrays, where each run of ints starts at zero on the name after an array's
     * name and has as many values as that array has elements; for example q, r and s are 0, 1 and
     * 2 after the three-element p.
     */
    public static final class j_2 {
        private j_2() {}

        public static final int A = 6;
        /**
         * C to L count from 0 to 9, matching the ten elements of B.
         */
        public static final int C = 0;
        public static final int D = 1;
        public static final int E = 2;
        public static final int F = 3;
        public static final int G = 4;
        public static final int H = 5;
        public static final int I = 6;
        public static final int J = 7;
        public static final int K = 8;
        public static final int L = 9;
        /**
         * N to Y count from 0 to 11, matching the twelve elements of M.
         */
        public static final int N = 0;
        public static final int O = 1;
        public static final int P = 2;
        public static final int Q = 3;
        public static final int R = 4;
        public static final int S = 5;
        public static final int T = 6;
        public static final int U = 7;
        public static final int V = 8;
        public static final int W = 9;
        public static final int X = 10;
        public static final int Y = 11;
        /**
         * a0 and b0 are 0 and 1, one for each element of Z.
         */
        public static final int a0 = 0;
        public static final int b0 = 1;
        /**
         * b to g count from 0 to 5, matching the six elements of a.
         */
        public static final int b = 0;
        public static final int c = 1;
        public static final int d = 2;
        /**
         * d0 to i0 count from 0 to 5, matching the six elements of c0.
         */
        public static final int d0 = 0;
        public static final int e = 3;
        public static final int e0 = 1;
        public static final int f = 4;
        public static final int f0 = 2;
        public static final int g = 5;
        public static final int g0 = 3;
        public static final int h0 = 4;
        /**
         * i and j are 0 and 1, one for each element of h.
         */
        public static final int i = 0;
        public static final int i0 = 5;
        public static final int j = 1;
        /**
         * k0 is 0, for the single element of j0.
         */
        public static final int k0 = 0;
        /**
         * l to o count from 0 to 3, matching the four elements of k.
         */
        public static final int l = 0;
        public static final int m = 1;
        public static final int n = 2;
        public static final int o = 3;
        public static final int q = 0;
        public static final int r = 1;
        public static final int s = 2;
        /**
         * u to z are 0 to 5, and A, declared at the top, supplies 6 for t's seventh element.
         */
        public static final int u = 0;
        public static final int v = 1;
        public static final int w = 2;
        public static final int x = 3;
        public static final int y = 4;
        public static final int z = 5;

        /**
         * a and c0 hold the same six values in the same order.
         */
        public static final int[] a = { 0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d };
        public static final int[] h = { 0x010100d0, 0x01010199 };
        public static final int[] k = { 0x01010199, 0x01010449, 0x0101044a, 0x0101044b };
        /**
         * The last element of p equals a_3.a.
         */
        public static final int[] p = { 0x010101a5, 0x0101031f, 0x7f03002e };
        /**
         * The first six elements of t equal a_3.c through a_3.h; the seventh, 0x7f0301ab, has no
         * a_3 counterpart.
         */
        public static final int[] t = { 0x7f0301a5, 0x7f0301a6, 0x7f0301a7, 0x7f0301a8, 0x7f0301a9, 0x7f0301aa, 0x7f0301ab };
        /**
         * B's last five elements equal a_3.b, a_3.i, a_3.j, a_3.k and a_3.l, in that order.
         */
        public static final int[] B =
            { 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f0301a3, 0x7f0301ac, 0x7f0301ad, 0x7f0301ae, 0x7f030450 };
        public static final int[] M = { 0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513 };
        public static final int[] Z = { 0x010101a5, 0x01010514 };
        public static final int[] c0 = { 0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d };
        /**
         * j0 repeats the last element of h, which is also the first element of k.
         */
        public static final int[] j0 = { 0x01010199 };
    }
}
