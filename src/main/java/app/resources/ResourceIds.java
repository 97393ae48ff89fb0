/*
 * Holds a second set of int resource ids in the same nested holder layout as ThemeResourceIds,
 * with the same upper hex digits per kind. Many same-named constants hold equal values in both
 * classes (attr_7f03002e is 2130903086 in each), while others appear only here, such as
 * attr_7f030184 through attr_7f030188 and the array styleable_7f0303af. StyleableIds again pairs
 * attribute arrays with index constants into them, but here every array, and the index constants
 * of styleable_7f0303af, are assigned in a static block rather than inline.
 */
package app.resources;

/**
 * Resource ids. Each constant is named after its id in hex.
 */
public final class ResourceIds {
    /**
     * Private so the holder is never instantiated; each nested holder below follows the same
     * pattern.
     */
    private ResourceIds() {}

    public static final class AttrIds {
        private AttrIds() {}

        public static final int attr_7f03002e = 2130903086;
        /**
         * Five consecutive ids, 0x7f030184 to 0x7f030188, that reappear as entries 3 to 7 of
         * styleable_7f0303af, e.g. 2130903428 at index 3.
         */
        public static final int attr_7f030184 = 2130903428;
        public static final int attr_7f030185 = 2130903429;
        public static final int attr_7f030186 = 2130903430;
        public static final int attr_7f030187 = 2130903431;
        public static final int attr_7f030188 = 2130903432;
        public static final int attr_7f0301a3 = 2130903459;
        public static final int attr_7f0301a5 = 2130903461;
        public static final int attr_7f0301a6 = 2130903462;
        public static final int attr_7f0301a7 = 2130903463;
        public static final int attr_7f0301a8 = 2130903464;
        public static final int attr_7f0301a9 = 2130903465;
        public static final int attr_7f0301aa = 2130903466;
        public static final int attr_7f0301ac = 2130903468;
        public static final int attr_7f0301ad = 2130903469;
        public static final int attr_7f0301ae = 2130903470;
        public static final int attr_7f030245 = 2130903621;
        /**
         * Blank final, set in the static block of this holder; as a non-constant it is read at run
         * time and cannot be used as a switch case label.
         */
        public static final int attr_7f030360;
        public static final int attr_7f03036b = 2130903915;
        public static final int attr_7f0303a9 = 2130903977;
        public static final int attr_7f0303af = 2130903983;
        public static final int attr_7f030450 = 2130904144;

        static {
            // 2130903904 is 0x7f030360: 0x7f000000 (2130706432) plus 0x030360 (197472).
            attr_7f030360 = 2130903904;
        }
    }

    /**
     * Four bool ids, each with the same value as its namesake in ThemeResourceIds.
     */
    public static final class BoolIds {
        private BoolIds() {}

        public static final int bool_7f0500fd = 2131034365;
        public static final int bool_7f0500fe = 2131034366;
        public static final int bool_7f05010f = 2131034383;
        public static final int bool_7f050114 = 2131034388;
    }

    /**
     * Color ids declared out of numeric order (0x7f060283 and 0x7f060284 come first); six of them
     * are blank finals filled in by the static block at the end.
     */
    public static final class ColorIds {
        private ColorIds() {}

        public static final int color_7f060283 = 2131100291;
        public static final int color_7f060284 = 2131100292;
        public static final int color_7f060056 = 2131099734;
        public static final int color_7f060057 = 2131099735;
        public static final int color_7f060058 = 2131099736;
        public static final int color_7f060059 = 2131099737;
        public static final int color_7f06005a = 2131099738;
        public static final int color_7f06005b = 2131099739;
        public static final int color_7f06005c = 2131099740;
        public static final int color_7f060095;
        public static final int color_7f060096;
        public static final int color_7f060097;
        public static final int color_7f06009f;
        public static final int color_7f0600a0;
        public static final int color_7f0600a1;
        public static final int color_7f060276 = 2131100278;
        public static final int color_7f060277 = 2131100279;
        public static final int color_7f060278 = 2131100280;
        public static final int color_7f060279 = 2131100281;
        public static final int color_7f06027a = 2131100282;
        public static final int color_7f06027b = 2131100283;
        public static final int color_7f06027c = 2131100284;
        public static final int color_7f06027d = 2131100285;
        public static final int color_7f06027e = 2131100286;
        public static final int color_7f06027f = 2131100287;
        public static final int color_7f060280 = 2131100288;
        public static final int color_7f060281 = 2131100289;
        public static final int color_7f060282 = 2131100290;

        static {
            // Assigns the six colors in two runs of three, 0x7f060095 to 0x7f060097 and 0x7f06009f
            // to 0x7f0600a1; e.g. 0x7f060000 (2131099648) plus 0x95 (149) gives 2131099797.
            color_7f060095 = 2131099797;
            color_7f060096 = 2131099798;
            color_7f060097 = 2131099799;
            color_7f06009f = 2131099807;
            color_7f0600a0 = 2131099808;
            color_7f0600a1 = 2131099809;
        }
    }

    /**
     * The same twelve consecutive ids, 2131165428 through 2131165439, as the DimenIds of
     * ThemeResourceIds.
     */
    public static final class DimenIds {
        private DimenIds() {}

        public static final int dimen_7f0700f4 = 2131165428;
        public static final int dimen_7f0700f5 = 2131165429;
        public static final int dimen_7f0700f6 = 2131165430;
        public static final int dimen_7f0700f7 = 2131165431;
        public static final int dimen_7f0700f8 = 2131165432;
        public static final int dimen_7f0700f9 = 2131165433;
        public static final int dimen_7f0700fa = 2131165434;
        public static final int dimen_7f0700fb = 2131165435;
        public static final int dimen_7f0700fc = 2131165436;
        public static final int dimen_7f0700fd = 2131165437;
        public static final int dimen_7f0700fe = 2131165438;
        public static final int dimen_7f0700ff = 2131165439;
    }

    /**
     * Holds a run of 33 consecutive ids, 0x7f090036 (2131296310) through 0x7f090056 (2131296342),
     * plus scattered ones; the run's declarations are interleaved with others, which changes no
     * value.
     */
    public static final class Ids {
        private Ids() {}

        public static final int id_7f090050 = 2131296336;
        public static final int id_7f090051 = 2131296337;
        public static final int id_7f090052 = 2131296338;
        public static final int id_7f090053 = 2131296339;
        public static final int id_7f090054 = 2131296340;
        public static final int id_7f090055 = 2131296341;
        public static final int id_7f090056 = 2131296342;
        public static final int id_7f090061 = 2131296353;
        public static final int id_7f090063 = 2131296355;
        public static final int id_7f090068 = 2131296360;
        public static final int id_7f09006e = 2131296366;
        public static final int id_7f09006f = 2131296367;
        public static final int id_7f090083 = 2131296387;
        public static final int id_7f090096 = 2131296406;
        public static final int id_7f0900c7 = 2131296455;
        public static final int id_7f090102 = 2131296514;
        public static final int id_7f090130 = 2131296560;
        public static final int id_7f09015f = 2131296607;
        public static final int id_7f090160 = 2131296608;
        public static final int id_7f090171 = 2131296625;
        public static final int id_7f090179 = 2131296633;
        /**
         * Blank final, assigned 2131296634 (0x7f09017a) in the static block; its value directly
         * follows id_7f090179.
         */
        public static final int id_7f09017a;
        public static final int id_7f0901a3 = 2131296675;
        public static final int id_7f0901a4 = 2131296676;
        public static final int id_7f090203 = 2131296771;
        public static final int id_7f090204 = 2131296772;
        /**
         * From here the 0x7f09003x and 0x7f09004x ids alternate with the 0x7f0902xx ids line by
         * line; each field is still set on its own.
         */
        public static final int id_7f090036 = 2131296310;
        public static final int id_7f090205 = 2131296773;
        public static final int id_7f090037 = 2131296311;
        public static final int id_7f090206 = 2131296774;
        public static final int id_7f090038 = 2131296312;
        public static final int id_7f09023b = 2131296827;
        public static final int id_7f090039 = 2131296313;
        public static final int id_7f09023c = 2131296828;
        public static final int id_7f09003a = 2131296314;
        public static final int id_7f090288 = 2131296904;
        public static final int id_7f09003b = 2131296315;
        public static final int id_7f090289 = 2131296905;
        public static final int id_7f09003c = 2131296316;
        public static final int id_7f09028a = 2131296906;
        public static final int id_7f09003d = 2131296317;
        public static final int id_7f09028b = 2131296907;
        public static final int id_7f09003e = 2131296318;
        public static final int id_7f09028f = 2131296911;
        public static final int id_7f09003f = 2131296319;
        public static final int id_7f090291 = 2131296913;
        public static final int id_7f090040 = 2131296320;
        public static final int id_7f090292 = 2131296914;
        public static final int id_7f090041 = 2131296321;
        public static final int id_7f090293 = 2131296915;
        public static final int id_7f090042 = 2131296322;
        public static final int id_7f090299 = 2131296921;
        public static final int id_7f090043 = 2131296323;
        public static final int id_7f09029a = 2131296922;
        public static final int id_7f090044 = 2131296324;
        public static final int id_7f0902d4 = 2131296980;
        public static final int id_7f090045 = 2131296325;
        public static final int id_7f0902d6 = 2131296982;
        public static final int id_7f090046 = 2131296326;
        public static final int id_7f090047 = 2131296327;
        public static final int id_7f090048 = 2131296328;
        public static final int id_7f090049 = 2131296329;
        public static final int id_7f09004a = 2131296330;
        public static final int id_7f09004b = 2131296331;
        public static final int id_7f09004c = 2131296332;
        public static final int id_7f09004d = 2131296333;
        public static final int id_7f09004e = 2131296334;
        public static final int id_7f09004f = 2131296335;

        static {
            // Runs once at the first initialization of Ids and is the only assignment of
            // id_7f09017a.
            id_7f09017a = 2131296634;
        }
    }

    /**
     * A single id, equal to integer_7f0a0040 in ThemeResourceIds.
     */
    public static final class IntegerIds {
        private IntegerIds() {}

        public static final int integer_7f0a0040 = 2131361856;
    }

    /**
     * Seven layout ids; layout_7f0c0032 appears only here, while the other six share their values
     * with the LayoutIds of ThemeResourceIds.
     */
    public static final class LayoutIds {
        private LayoutIds() {}

        public static final int layout_7f0c0032 = 2131492914;
        public static final int layout_7f0c00bf = 2131493055;
        public static final int layout_7f0c00c0 = 2131493056;
        public static final int layout_7f0c00c7 = 2131493063;
        public static final int layout_7f0c00c8 = 2131493064;
        public static final int layout_7f0c00cc = 2131493068;
        public static final int layout_7f0c00cd = 2131493069;
    }

    public static final class StringIds {
        private StringIds() {}

        public static final int string_7f1100cf = 2131820751;
    }

    /**
     * Seven of the thirteen style ids found in ThemeResourceIds, with equal values.
     */
    public static final class StyleIds {
        private StyleIds() {}

        public static final int style_7f120161 = 2131886433;
        public static final int style_7f120162 = 2131886434;
        public static final int style_7f120164 = 2131886436;
        public static final int style_7f120167 = 2131886439;
        public static final int style_7f120169 = 2131886441;
        public static final int style_7f120278 = 2131886712;
        public static final int style_7f120279 = 2131886713;
    }

    /**
     * Attribute arrays are named after their last attribute id; an index constant
     * is named after its array and the attribute at that index.
     */
    public static final class StyleableIds {
        /**
         * Private like the other holders; the arrays here get their contents in the static block,
         * which class initialization runs before any outside read.
         */
        private StyleableIds() {}

        /**
         * Indices 2 to 11 of styleable_01010513 come first; 0 and 1 are declared near the end of
         * the constant list, which leaves every value unchanged.
         */
        public static final int styleable_01010513_010101a1 = 2;
        public static final int styleable_01010513_010101a2 = 3;
        public static final int styleable_01010513_010101a3 = 4;
        public static final int styleable_01010513_010101a4 = 5;
        public static final int styleable_01010513_01010201 = 6;
        public static final int styleable_01010513_0101020b = 7;
        public static final int styleable_01010513_01010510 = 8;
        public static final int styleable_01010513_01010511 = 9;
        public static final int styleable_01010513_01010512 = 10;
        public static final int styleable_01010513_01010513 = 11;
        public static final int styleable_01010514_010101a5 = 0;
        public static final int styleable_01010514_01010514 = 1;
        /**
         * Blank index constants for styleable_7f0303af, assigned 0 to 11 in the static block;
         * since they are not compile-time constants they cannot label switch cases, unlike the
         * inline indices beside them.
         */
        public static final int styleable_7f0303af_010100c4;
        public static final int styleable_7f0303af_010100eb;
        public static final int styleable_7f0303af_010100f1;
        public static final int styleable_7f0303af_7f030184;
        public static final int styleable_7f0303af_7f030185;
        public static final int styleable_7f0303af_7f030186;
        public static final int styleable_7f0303af_7f030187;
        public static final int styleable_7f0303af_7f030188;
        public static final int styleable_7f0303af_7f030245;
        public static final int styleable_7f0303af_7f03036b;
        public static final int styleable_7f0303af_7f0303a9;
        public static final int styleable_7f0303af_7f0303af;
        /**
         * styleable_7f03002e holds three ids, so valid indices stop at 2; index 2 is 2130903086,
         * the id the array is named after.
         */
        public static final int styleable_7f03002e_010101a5 = 0;
        public static final int styleable_7f03002e_0101031f = 1;
        public static final int styleable_7f03002e_7f03002e = 2;
        public static final int styleable_7f0301ab_7f0301a5 = 0;
        public static final int styleable_7f0301ab_7f0301a6 = 1;
        public static final int styleable_7f0301ab_7f0301a7 = 2;
        public static final int styleable_7f0301ab_7f0301a8 = 3;
        public static final int styleable_7f0301ab_7f0301a9 = 4;
        public static final int styleable_7f0301ab_7f0301aa = 5;
        public static final int styleable_7f0301ab_7f0301ab = 6;
        /**
         * Indices 0 to 9 for the ten-entry styleable_7f030450, the same numbering as in
         * ThemeResourceIds.
         */
        public static final int styleable_7f030450_01010532 = 0;
        public static final int styleable_7f030450_01010533 = 1;
        public static final int styleable_7f030450_0101053f = 2;
        public static final int styleable_7f030450_0101056f = 3;
        public static final int styleable_7f030450_01010570 = 4;
        public static final int styleable_7f030450_7f0301a3 = 5;
        public static final int styleable_7f030450_7f0301ac = 6;
        public static final int styleable_7f030450_7f0301ad = 7;
        public static final int styleable_7f030450_7f0301ae = 8;
        public static final int styleable_7f030450_7f030450 = 9;
        public static final int styleable_01010513_0101019d = 0;
        public static final int styleable_01010513_0101019e = 1;
        /**
         * Array fields declared without initializers; each reference is assigned exactly once in
         * the static block below.
         */
        public static final int[] styleable_7f03002e;
        public static final int[] styleable_7f0301ab;
        public static final int[] styleable_7f030450;
        public static final int[] styleable_01010513;
        public static final int[] styleable_01010514;
        public static final int[] styleable_7f0303af;

        static {
            // Statements run top to bottom at class initialization: the twelve index constants
            // first, then the six arrays they point into.
            styleable_7f0303af_010100c4 = 0;
            styleable_7f0303af_010100eb = 1;
            styleable_7f0303af_010100f1 = 2;
            styleable_7f0303af_7f030184 = 3;
            styleable_7f0303af_7f030185 = 4;
            styleable_7f0303af_7f030186 = 5;
            styleable_7f0303af_7f030187 = 6;
            styleable_7f0303af_7f030188 = 7;
            styleable_7f0303af_7f030245 = 8;
            styleable_7f0303af_7f03036b = 9;
            styleable_7f0303af_7f0303a9 = 10;
            styleable_7f0303af_7f0303af = 11;
            // Same contents as the same-named arrays in ThemeResourceIds, e.g. {16843173,
            // 16843551, 2130903086} in both, though each class creates its own array object.
            styleable_7f03002e = new int[]{16843173, 16843551, 2130903086};
            styleable_7f0301ab = new int[]{2130903461, 2130903462, 2130903463, 2130903464, 2130903465, 2130903466,
                    2130903467};
            styleable_7f030450 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903459, 2130903468,
                    2130903469, 2130903470, 2130904144};
            styleable_01010513 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                    16843275, 16844048, 16844049, 16844050, 16844051};
            styleable_01010514 = new int[]{16843173, 16844052};
            // Twelve ascending entries matching indices 0 to 11 above: index 0 is 16842948
            // (0x010100c4), indices 3 to 7 are attr_7f030184 through attr_7f030188, and index 11
            // is 2130903983 (0x7f0303af), which names the array.
            styleable_7f0303af = new int[]{16842948, 16842987, 16842993, 2130903428, 2130903429, 2130903430,
                    2130903431, 2130903432, 2130903621, 2130903915, 2130903977, 2130903983};
        }
    }

}
