/*
 * Holds int resource ids in nested holder classes, one per kind, where all ids of a kind share
 * their upper hex digits: AttrIds 0x7f03, BoolIds 0x7f05, ColorIds 0x7f06, DimenIds 0x7f07, Ids
 * 0x7f09, IntegerIds 0x7f0a, LayoutIds 0x7f0c, StringIds 0x7f11 and StyleIds 0x7f12. StyleableIds
 * adds int arrays of attribute ids, together with index constants that give each attribute's
 * position in its array, so a caller reaches an attribute's slot by constant instead of searching
 * the array. No holder has state or methods, only a private constructor and static finals; most
 * finals are set inline and a few in static blocks.
 */
package app.buildinfo;

/**
 * Resource ids. Each constant is named after its id in hex.
 */
public final class ThemeResourceIds {
    /**
     * Private so the outer class is never instantiated; it only scopes the nested holders, and
     * each of them repeats the same private-constructor pattern.
     */
    private ThemeResourceIds() {}

    /**
     * Attribute ids; several return as array entries in StyleableIds, e.g. 2130903086 is both
     * attr_7f03002e here and the last entry of styleable_7f03002e, so the two must change
     * together.
     */
    public static final class AttrIds {
        private AttrIds() {}

        /**
         * Naming rule traced: 0x7f03002e is 0x7f000000 (2130706432) plus 0x03002e (196654), which
         * is 2130903086. Being a compile-time constant, the value is copied into each class that
         * reads it, so changing it means recompiling those readers too.
         */
        public static final int attr_7f03002e = 2130903086;
        public static final int attr_7f030100 = 2130903296;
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
        public static final int attr_7f03023c = 2130903612;
        public static final int attr_7f030246 = 2130903622;
        public static final int attr_7f030247 = 2130903623;
        public static final int attr_7f030248 = 2130903624;
        public static final int attr_7f030278 = 2130903672;
        public static final int attr_7f030282 = 2130903682;
        public static final int attr_7f030283 = 2130903683;
        public static final int attr_7f0303bd = 2130903997;
        /**
         * Last attribute id in this holder and also the final entry of styleable_7f030450, the
         * array that takes its name from it.
         */
        public static final int attr_7f030450 = 2130904144;
    }

    /**
     * Bool ids; they are not contiguous (0x7f0500ff is followed by 0x7f050106), so each must be
     * used through its own constant rather than derived from a neighbour.
     */
    public static final class BoolIds {
        private BoolIds() {}

        public static final int bool_7f0500fd = 2131034365;
        public static final int bool_7f0500fe = 2131034366;
        public static final int bool_7f0500ff = 2131034367;
        public static final int bool_7f050106 = 2131034374;
        public static final int bool_7f05010f = 2131034383;
        public static final int bool_7f050113 = 2131034387;
        public static final int bool_7f050114 = 2131034388;
    }

    /**
     * Color ids in two runs, 0x7f060056 to 0x7f06005c and 0x7f060276 to 0x7f06028c; the second run
     * skips from 0x7f060284 straight to 0x7f060289.
     */
    public static final class ColorIds {
        private ColorIds() {}

        public static final int color_7f060056 = 2131099734;
        public static final int color_7f060057 = 2131099735;
        public static final int color_7f060058 = 2131099736;
        public static final int color_7f060059 = 2131099737;
        public static final int color_7f06005a = 2131099738;
        public static final int color_7f06005b = 2131099739;
        public static final int color_7f06005c = 2131099740;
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
        public static final int color_7f060283 = 2131100291;
        public static final int color_7f060284 = 2131100292;
        public static final int color_7f060289 = 2131100297;
        public static final int color_7f06028a = 2131100298;
        public static final int color_7f06028b = 2131100299;
        public static final int color_7f06028c = 2131100300;
    }

    /**
     * Twelve consecutive ids, 0x7f0700f4 (2131165428) through 0x7f0700ff (2131165439), each one
     * above the last.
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
     * Ids are declared out of numeric order and mix inline values with blank finals; declaration
     * order has no effect on any value, since each field is set on its own.
     */
    public static final class Ids {
        private Ids() {}

        public static final int id_7f090206 = 2131296774;
        /**
         * Blank final, assigned exactly once in the static block at the end of this holder, as
         * Java requires. Unlike the inline ones it is not a compile-time constant, so it cannot be
         * a switch case label or annotation value, and it is read at run time rather than copied
         * into callers.
         */
        public static final int id_7f090220;
        public static final int id_7f090235;
        public static final int id_7f090236;
        public static final int id_7f090237;
        public static final int id_7f090239 = 2131296825;
        public static final int id_7f09023b = 2131296827;
        public static final int id_7f09023c = 2131296828;
        public static final int id_7f090275 = 2131296885;
        public static final int id_7f09027b = 2131296891;
        public static final int id_7f090280;
        public static final int id_7f090281;
        public static final int id_7f090282;
        public static final int id_7f090283;
        public static final int id_7f090291 = 2131296913;
        public static final int id_7f090292 = 2131296914;
        public static final int id_7f090293 = 2131296915;
        public static final int id_7f090299 = 2131296921;
        public static final int id_7f09029a = 2131296922;
        public static final int id_7f0902cf;
        public static final int id_7f0902d0;
        public static final int id_7f0902d4 = 2131296980;
        public static final int id_7f0902d6 = 2131296982;
        public static final int id_7f0902de = 2131296990;
        /**
         * Numbering drops back here from 0x7f0902de to 0x7f090057; the rest of the list climbs
         * again up to 0x7f090205.
         */
        public static final int id_7f090057 = 2131296343;
        public static final int id_7f090061 = 2131296353;
        public static final int id_7f090063 = 2131296355;
        public static final int id_7f090068 = 2131296360;
        public static final int id_7f09006e = 2131296366;
        public static final int id_7f09006f = 2131296367;
        public static final int id_7f090083 = 2131296387;
        public static final int id_7f090096 = 2131296406;
        public static final int id_7f090097 = 2131296407;
        public static final int id_7f0900b9 = 2131296441;
        public static final int id_7f0900c7 = 2131296455;
        public static final int id_7f090118 = 2131296536;
        public static final int id_7f09011a = 2131296538;
        public static final int id_7f090130 = 2131296560;
        public static final int id_7f09015f = 2131296607;
        public static final int id_7f090160 = 2131296608;
        public static final int id_7f090171 = 2131296625;
        public static final int id_7f090179 = 2131296633;
        public static final int id_7f0901a0 = 2131296672;
        public static final int id_7f0901a3 = 2131296675;
        public static final int id_7f0901a4 = 2131296676;
        public static final int id_7f0901cc = 2131296716;
        public static final int id_7f090202 = 2131296770;
        public static final int id_7f090203 = 2131296771;
        public static final int id_7f090204 = 2131296772;
        public static final int id_7f090205 = 2131296773;

        static {
            // Runs once when Ids is first initialized and sets the ten blank finals declared
            // above; a read of one of them from another class triggers this block before the value
            // is returned.
            id_7f090220 = 2131296800;
            id_7f090235 = 2131296821;
            id_7f090236 = 2131296822;
            id_7f090237 = 2131296823;
            id_7f090280 = 2131296896;
            id_7f090281 = 2131296897;
            id_7f090282 = 2131296898;
            id_7f090283 = 2131296899;
            id_7f0902cf = 2131296975;
            id_7f0902d0 = 2131296976;
        }
    }

    /**
     * Only two ids, 0x7f0a0004 and 0x7f0a0040; integer_7f0a0040 holds the same value in
     * ResourceIds.
     */
    public static final class IntegerIds {
        private IntegerIds() {}

        public static final int integer_7f0a0004 = 2131361796;
        public static final int integer_7f0a0040 = 2131361856;
    }

    /**
     * Layout ids: a consecutive run from 0x7f0c00bf through 0x7f0c00cd (fifteen ids), then four
     * scattered ones, two of them set in the static block.
     */
    public static final class LayoutIds {
        private LayoutIds() {}

        public static final int layout_7f0c00bf = 2131493055;
        public static final int layout_7f0c00c0 = 2131493056;
        public static final int layout_7f0c00c1 = 2131493057;
        public static final int layout_7f0c00c2 = 2131493058;
        public static final int layout_7f0c00c3 = 2131493059;
        public static final int layout_7f0c00c4 = 2131493060;
        public static final int layout_7f0c00c5 = 2131493061;
        public static final int layout_7f0c00c6 = 2131493062;
        public static final int layout_7f0c00c7 = 2131493063;
        public static final int layout_7f0c00c8 = 2131493064;
        public static final int layout_7f0c00c9 = 2131493065;
        public static final int layout_7f0c00ca = 2131493066;
        public static final int layout_7f0c00cb = 2131493067;
        public static final int layout_7f0c00cc = 2131493068;
        public static final int layout_7f0c00cd = 2131493069;
        public static final int layout_7f0c00d1;
        public static final int layout_7f0c00da = 2131493082;
        public static final int layout_7f0c00ea = 2131493098;
        public static final int layout_7f0c00ec;

        static {
            // Assigns the two blank finals once at class initialization; 2131493073 is 0x7f0c0000
            // (2131492864) plus 0xd1 (209), and 2131493100 adds 0xec (236), matching the field
            // names.
            layout_7f0c00d1 = 2131493073;
            layout_7f0c00ec = 2131493100;
        }
    }

    /**
     * Two string ids; only string_7f1100cf also appears in ResourceIds, with the same value.
     */
    public static final class StringIds {
        private StringIds() {}

        public static final int string_7f110026 = 2131820582;
        public static final int string_7f1100cf = 2131820751;
    }

    /**
     * Style ids: 0x7f120161 through 0x7f12016a consecutively, then 0x7f120278, 0x7f120279 and
     * 0x7f120348.
     */
    public static final class StyleIds {
        private StyleIds() {}

        public static final int style_7f120161 = 2131886433;
        public static final int style_7f120162 = 2131886434;
        public static final int style_7f120163 = 2131886435;
        public static final int style_7f120164 = 2131886436;
        public static final int style_7f120165 = 2131886437;
        public static final int style_7f120166 = 2131886438;
        public static final int style_7f120167 = 2131886439;
        public static final int style_7f120168 = 2131886440;
        public static final int style_7f120169 = 2131886441;
        public static final int style_7f12016a = 2131886442;
        public static final int style_7f120278 = 2131886712;
        public static final int style_7f120279 = 2131886713;
        public static final int style_7f120348 = 2131886920;
    }

    /**
     * Attribute arrays are named after their last attribute id; an index constant
     * is named after its array and the attribute at that index.
     */
    public static final class StyleableIds {
        private StyleableIds() {}

        /**
         * Index 2 into styleable_7f030450: element 2 of that array is 16844095, which is
         * 0x0101053f, the id this name ends with. Indices 0 and 1 for the same array are declared
         * further down; the split order leaves the values unchanged.
         */
        public static final int styleable_7f030450_0101053f = 2;
        public static final int styleable_7f030450_0101056f = 3;
        public static final int styleable_7f030450_01010570 = 4;
        public static final int styleable_7f030450_7f0301a3 = 5;
        public static final int styleable_7f030450_7f0301ac = 6;
        public static final int styleable_7f030450_7f0301ad = 7;
        public static final int styleable_7f030450_7f0301ae = 8;
        /**
         * Index 9 is the last slot of the ten-entry styleable_7f030450 and holds the id the array
         * is named after, 2130904144.
         */
        public static final int styleable_7f030450_7f030450 = 9;
        /**
         * Indices 0 to 11 cover all twelve entries of styleable_01010513; index 11 holds 16844051,
         * which is 0x01010513.
         */
        public static final int styleable_01010513_0101019d = 0;
        public static final int styleable_01010513_0101019e = 1;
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
        /**
         * The two-entry styleable_01010514 starts with 16843173, the same id found at index 0 of
         * styleable_7f03002e; one attribute can sit at different indices in different arrays, so
         * use the constant made for the array being read.
         */
        public static final int styleable_01010514_010101a5 = 0;
        public static final int styleable_01010514_01010514 = 1;
        public static final int styleable_7f03002e_010101a5 = 0;
        public static final int styleable_7f03002e_0101031f = 1;
        public static final int styleable_7f03002e_7f03002e = 2;
        /**
         * For styleable_7f0303bd, index 0 holds 2130903612 (attr_7f03023c) and index 1 holds
         * 2130903997 (attr_7f0303bd).
         */
        public static final int styleable_7f0303bd_7f03023c = 0;
        public static final int styleable_7f0303bd_7f0303bd = 1;
        /**
         * Index 0 of styleable_7f030283 is 16842931 (0x010100b3); indices 1 to 6 follow
         * attr_7f030246, attr_7f030247, attr_7f030248, attr_7f030278, attr_7f030282 and
         * attr_7f030283 in array order.
         */
        public static final int styleable_7f030283_010100b3 = 0;
        public static final int styleable_7f030283_7f030246 = 1;
        public static final int styleable_7f030283_7f030247 = 2;
        public static final int styleable_7f030283_7f030248 = 3;
        public static final int styleable_7f030283_7f030278 = 4;
        public static final int styleable_7f030283_7f030282 = 5;
        public static final int styleable_7f030283_7f030283 = 6;
        /**
         * Indices 0 to 6 into the seven-entry styleable_7f0301ab; index 6 holds 2130903467, the id
         * the array is named after.
         */
        public static final int styleable_7f0301ab_7f0301a5 = 0;
        public static final int styleable_7f0301ab_7f0301a6 = 1;
        public static final int styleable_7f0301ab_7f0301a7 = 2;
        public static final int styleable_7f0301ab_7f0301a8 = 3;
        public static final int styleable_7f0301ab_7f0301a9 = 4;
        public static final int styleable_7f0301ab_7f0301aa = 5;
        public static final int styleable_7f0301ab_7f0301ab = 6;
        /**
         * Indices 0 and 1 of styleable_7f030450, holding 16844082 and 16844083; they complete the
         * set that starts above at index 2.
         */
        public static final int styleable_7f030450_01010532 = 0;
        public static final int styleable_7f030450_01010533 = 1;
        /**
         * Each array lists its ids in ascending order, so the id it is named after is also its
         * largest, as 2130903086 is here. Inserting an id anywhere but the end shifts later
         * positions, and every index constant for that array past the insertion point must be
         * renumbered with it.
         */
        public static final int[] styleable_7f03002e = {16843173, 16843551, 2130903086};
        public static final int[] styleable_7f0303bd = {2130903612, 2130903997};
        public static final int[] styleable_7f030283 = {16842931, 2130903622, 2130903623, 2130903624, 2130903672,
                2130903682, 2130903683};
        /**
         * Seven entries, the first six of them attr_7f0301a5 through attr_7f0301aa from AttrIds in
         * the same order.
         */
        public static final int[] styleable_7f0301ab = {2130903461, 2130903462, 2130903463, 2130903464, 2130903465,
                2130903466, 2130903467};
        /**
         * Ten entries: five 0x0101 ids followed by five 0x7f03 ids, with 2130904144
         * (attr_7f030450) last.
         */
        public static final int[] styleable_7f030450 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903459,
                2130903468, 2130903469, 2130903470, 2130904144};
        /**
         * Twelve entries, all with upper digits 0x0101; the last, 16844051, names the array.
         */
        public static final int[] styleable_01010513 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
                16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] styleable_01010514 = {16843173, 16844052};
    }

}
