/*
 * Groups Android integer resource identifiers by resource kind: drawables, view IDs, integers,
 * layouts, mipmaps, strings, styles and themes. Each kind gets its own nested holder class of
 * public static int fields, and there are no methods. Code elsewhere interacts with it only by
 * reading a field, which makes the JVM initialise that nested class. Most fields hold integer
 * literals written into the source. A few take their value from the generated R class by resource
 * name at that initialisation. Because no field is final, any code can reassign one, and every
 * later reader in the process then sees the new value.
 */
package com.cw.tempmail;

/**
 * Only a namespace for the nested holders: it declares no fields or methods of its own, and since
 * it declares no constructor Java supplies a public default one, so an instance would carry no
 * state.
 */
public final class ResourceIds {
    /**
     * Literal values here run from 2131230844 (drawableLowerA) up to 2131231050 (drawableLowerS0),
     * and declaration order is not numeric order: drawableA is 2131230917, which is 73 above
     * drawableLowerA even though it is declared first.
     */
    public static final class DrawableResources {
        /**
         * Each literal has to equal the ID the build assigns to the drawable it is meant to reach;
         * nothing in the source ties the number to a resource name, so if the resource set changes
         * the number stays as written until edited here.
         */
        public static int drawableA = 2131230917;
        public static int drawableB = 2131230918;
        public static int drawableC = 2131230919;
        public static int drawableD = 2131230920;
        /**
         * The run is not contiguous: drawableD is 2131230920 and drawableE jumps to 2131230924,
         * skipping three values, so no field's value can be derived from a neighbour by adding a
         * fixed offset.
         */
        public static int drawableE = 2131230924;
        public static int drawableF = 2131230925;
        public static int drawableG = 2131230926;
        public static int drawableH = 2131230931;
        public static int drawableI = 2131230932;
        public static int drawableJ = 2131230933;
        public static int drawableK = 2131230934;
        public static int drawableL = 2131230938;
        public static int drawableM = 2131230939;
        public static int drawableN = 2131230940;
        public static int drawableO = 2131230941;
        public static int drawableP = 2131230942;
        public static int drawableQ = 2131230943;
        public static int drawableR = 2131230944;
        public static int drawableS = 2131230945;
        public static int drawableT = 2131230947;
        public static int drawableU = 2131230948;
        public static int drawableV = 2131230949;
        public static int drawableW = 2131230950;
        public static int drawableX = 2131230951;
        public static int drawableY = 2131230952;
        public static int drawableZ = 2131230953;
        /**
         * The plain lower-case entries sit numerically below the upper-case block, while the
         * 0-suffixed ones continue directly after it: drawableZ is 2131230953 and drawableLowerA0
         * is 2131230954.
         */
        public static int drawableLowerA = 2131230844;
        public static int drawableLowerA0 = 2131230954;
        public static int drawableLowerB = 2131230853;
        public static int drawableLowerB0 = 2131230955;
        public static int drawableLowerC = 2131230854;
        public static int drawableLowerC0 = 2131230956;
        public static int drawableLowerD = 2131230874;
        public static int drawableLowerD0 = 2131230957;
        public static int drawableLowerE = 2131230885;
        public static int drawableLowerE0 = 2131230958;
        public static int drawableLowerF = 2131230887;
        public static int drawableLowerF0 = 2131230959;
        public static int drawableLowerG = 2131230888;
        public static int drawableLowerG0 = 2131230960;
        public static int drawableLowerH = 2131230895;
        public static int drawableLowerH0 = 2131230961;
        public static int drawableLowerI = 2131230898;
        public static int drawableLowerI0 = 2131230962;
        public static int drawableLowerJ = 2131230899;
        /**
         * The 0-suffixed sequence breaks here: drawableLowerI0 is 2131230962 but drawableLowerJ0
         * is 2131230975, and later drawableLowerM0 jumps again to 2131231041.
         */
        public static int drawableLowerJ0 = 2131230975;
        public static int drawableLowerK = 2131230900;
        public static int drawableLowerK0 = 2131230986;
        public static int drawableLowerL = 2131230901;
        public static int drawableLowerL0 = 2131230987;
        public static int drawableLowerM = 2131230902;
        public static int drawableLowerM0 = 2131231041;
        public static int drawableLowerN = 2131230903;
        public static int drawableLowerN0 = 2131231042;
        public static int drawableLowerO = 2131230904;
        public static int drawableLowerO0 = 2131231043;
        public static int drawableLowerP = 2131230905;
        public static int drawableLowerP0 = 2131231044;
        public static int drawableLowerQ = 2131230906;
        public static int drawableLowerQ0 = 2131231045;
        public static int drawableLowerR = 2131230907;
        public static int drawableLowerR0 = 2131231049;
        public static int drawableLowerS = 2131230908;
        public static int drawableLowerS0 = 2131231050;
        /**
         * From drawableLowerT to drawableLowerZ there is no 0-suffixed partner, so the 0 series
         * stops at drawableLowerS0, which holds the largest value in this class.
         */
        public static int drawableLowerT = 2131230909;
        public static int drawableLowerU = 2131230910;
        public static int drawableLowerV = 2131230911;
        public static int drawableLowerW = 2131230912;
        public static int drawableLowerX = 2131230913;
        /**
         * drawableLowerX is 2131230913 and drawableLowerY is 2131230915, so 2131230914 is skipped
         * even inside this otherwise consecutive lower-case run.
         */
        public static int drawableLowerY = 2131230915;
        public static int drawableLowerZ = 2131230916;

        // Named members point at the packaged resources by name.
        public static int placeholderImage = R.drawable.placeholder_image;
        /**
         * Unlike the literals above, this field and placeholderImage copy whatever ID R assigns to
         * the named drawable when DrawableResources is initialised, so they follow the resource by
         * name; after that copy they are ordinary mutable ints like the rest.
         */
        public static int drawableDefaultAvatar = R.drawable.default_avatar;
    }

    /**
     * Three parallel series live here: idLowerA to idLowerZ span 2131296336 to 2131296499, idA to
     * idZ span 2131296500 to 2131296776, and idLowerA0 to idLowerZ0 span 2131296777 to 2131296819,
     * so idLowerZ and idA are numerically adjacent.
     */
    public static final class IdResources {
        public static int idA = 2131296500;
        public static int idB = 2131296501;
        /**
         * idB is 2131296501 and idC jumps to 2131296516; within the upper-case series only idC to
         * idQ form an unbroken consecutive run (2131296516 to 2131296530).
         */
        public static int idC = 2131296516;
        public static int idD = 2131296517;
        public static int idE = 2131296518;
        public static int idF = 2131296519;
        public static int idG = 2131296520;
        public static int idH = 2131296521;
        public static int idI = 2131296522;
        public static int idJ = 2131296523;
        public static int idK = 2131296524;
        public static int idL = 2131296525;
        public static int idM = 2131296526;
        public static int idN = 2131296527;
        public static int idO = 2131296528;
        public static int idP = 2131296529;
        public static int idQ = 2131296530;
        /**
         * idQ is 2131296530 and idR is 2131296592, a gap of 62, and the following upper-case
         * entries are spread further apart, so nearby integers need not be any of these fields.
         */
        public static int idR = 2131296592;
        public static int idS = 2131296639;
        public static int idT = 2131296658;
        public static int idU = 2131296661;
        public static int idV = 2131296736;
        public static int idW = 2131296773;
        public static int idX = 2131296774;
        public static int idY = 2131296775;
        public static int idZ = 2131296776;
        public static int idLowerA = 2131296336;
        /**
         * idLowerA0 at 2131296777 continues directly from idZ at 2131296776, and the 0 series
         * stays consecutive up to idLowerU0 at 2131296797.
         */
        public static int idLowerA0 = 2131296777;
        public static int idLowerB = 2131296355;
        public static int idLowerB0 = 2131296778;
        public static int idLowerC = 2131296367;
        public static int idLowerC0 = 2131296779;
        public static int idLowerD = 2131296382;
        public static int idLowerD0 = 2131296780;
        public static int idLowerE = 2131296387;
        public static int idLowerE0 = 2131296781;
        public static int idLowerF = 2131296409;
        public static int idLowerF0 = 2131296782;
        public static int idLowerG = 2131296430;
        public static int idLowerG0 = 2131296783;
        public static int idLowerH = 2131296431;
        public static int idLowerH0 = 2131296784;
        public static int idLowerI = 2131296432;
        public static int idLowerI0 = 2131296785;
        public static int idLowerJ = 2131296437;
        public static int idLowerJ0 = 2131296786;
        public static int idLowerK = 2131296452;
        public static int idLowerK0 = 2131296787;
        public static int idLowerL = 2131296453;
        public static int idLowerL0 = 2131296788;
        public static int idLowerM = 2131296454;
        public static int idLowerM0 = 2131296789;
        public static int idLowerN = 2131296455;
        public static int idLowerN0 = 2131296790;
        public static int idLowerO = 2131296456;
        public static int idLowerO0 = 2131296791;
        public static int idLowerP = 2131296489;
        public static int idLowerP0 = 2131296792;
        public static int idLowerQ = 2131296490;
        public static int idLowerQ0 = 2131296793;
        public static int idLowerR = 2131296491;
        public static int idLowerR0 = 2131296794;
        public static int idLowerS = 2131296492;
        public static int idLowerS0 = 2131296795;
        public static int idLowerT = 2131296493;
        public static int idLowerT0 = 2131296796;
        public static int idLowerU = 2131296494;
        public static int idLowerU0 = 2131296797;
        public static int idLowerV = 2131296495;
        /**
         * The 0 series breaks here, from idLowerU0 at 2131296797 to idLowerV0 at 2131296803, and
         * the last three 0 entries are spaced further apart again.
         */
        public static int idLowerV0 = 2131296803;
        public static int idLowerW = 2131296496;
        public static int idLowerW0 = 2131296804;
        public static int idLowerX = 2131296497;
        public static int idLowerX0 = 2131296811;
        public static int idLowerY = 2131296498;
        public static int idLowerY0 = 2131296814;
        public static int idLowerZ = 2131296499;
        /**
         * idLowerZ0 at 2131296819 is the largest value in IdResources; there are no R-based
         * members in this class, so every entry relies on its literal alone.
         */
        public static int idLowerZ0 = 2131296819;
    }

    /**
     * Seventeen literals, integerA to integerQ, spanning 2131099682 to 2131100453, laid out as
     * short consecutive runs such as integerC to integerE at 2131099757, 2131099758 and
     * 2131099759.
     */
    public static final class IntegerResources {
        public static int integerA = 2131099682;
        public static int integerB = 2131099701;
        public static int integerC = 2131099757;
        public static int integerD = 2131099758;
        public static int integerE = 2131099759;
        public static int integerF = 2131100420;
        public static int integerG = 2131100421;
        public static int integerH = 2131100422;
        public static int integerI = 2131100431;
        public static int integerJ = 2131100432;
        public static int integerK = 2131100433;
        public static int integerL = 2131100446;
        public static int integerM = 2131100447;
        public static int integerN = 2131100448;
        public static int integerO = 2131100451;
        public static int integerP = 2131100452;
        public static int integerQ = 2131100453;
    }

    /**
     * The lower-case layouts span 2131492892 (layoutLowerA) to 2131493002 (layoutLowerZ), and
     * layoutA and layoutB follow straight after at 2131493003 and 2131493004, so the two
     * upper-case entries are numerically the highest despite being declared first.
     */
    public static final class LayoutResources {
        public static int layoutA = 2131493003;
        public static int layoutB = 2131493004;
        public static int layoutLowerA = 2131492892;
        public static int layoutLowerB = 2131492894;
        /**
         * The lower-case run has gaps, for example layoutLowerB at 2131492894 and layoutLowerC at
         * 2131492897, and layoutLowerR at 2131492951 to layoutLowerS at 2131492991.
         */
        public static int layoutLowerC = 2131492897;
        public static int layoutLowerD = 2131492914;
        public static int layoutLowerE = 2131492915;
        public static int layoutLowerF = 2131492916;
        public static int layoutLowerG = 2131492917;
        public static int layoutLowerH = 2131492918;
        public static int layoutLowerI = 2131492919;
        public static int layoutLowerJ = 2131492921;
        public static int layoutLowerK = 2131492924;
        public static int layoutLowerL = 2131492926;
        public static int layoutLowerM = 2131492932;
        public static int layoutLowerN = 2131492933;
        public static int layoutLowerO = 2131492934;
        public static int layoutLowerP = 2131492949;
        public static int layoutLowerQ = 2131492950;
        public static int layoutLowerR = 2131492951;
        public static int layoutLowerS = 2131492991;
        public static int layoutLowerT = 2131492992;
        public static int layoutLowerU = 2131492993;
        public static int layoutLowerV = 2131492997;
        public static int layoutLowerW = 2131492998;
        public static int layoutLowerX = 2131492999;
        public static int layoutLowerY = 2131493001;
        public static int layoutLowerZ = 2131493002;

        // Named members point at the packaged resources by name.
        public static int meFragment = R.layout.me_fragment;
        /**
         * meFragment and msgFragment are the only layout entries resolved through R by name; their
         * values are copied when LayoutResources is initialised, which reading any field of this
         * class triggers.
         */
        public static int msgFragment = R.layout.msg_fragment;
    }

    /**
     * Three consecutive literal values, 2131623936, 2131623937 and 2131623938, with no R-based
     * members.
     */
    public static final class MipmapResources {
        public static int mipmapA = 2131623936;
        public static int mipmapB = 2131623937;
        public static int mipmapC = 2131623938;
    }

    /**
     * Letters A to V carry three literals each (plain, 0 and 1 suffix), W to Z only plain and 0,
     * and every lower-case letter carries all three; the plain upper-case entries span 2131820639
     * to 2131820672.
     */
    public static final class StringResources {
        public static int stringA = 2131820639;
        /**
         * The 0-suffixed upper-case entries run from 2131820815 (stringA0) to 2131820856
         * (stringZ0), and the 1-suffixed ones from 2131820897 (stringA1) to 2131820919 (stringV1).
         */
        public static int stringA0 = 2131820815;
        public static int stringA1 = 2131820897;
        public static int stringB = 2131820640;
        public static int stringB0 = 2131820816;
        public static int stringB1 = 2131820898;
        public static int stringC = 2131820641;
        public static int stringC0 = 2131820817;
        public static int stringC1 = 2131820899;
        public static int stringD = 2131820642;
        public static int stringD0 = 2131820818;
        public static int stringD1 = 2131820900;
        public static int stringE = 2131820643;
        public static int stringE0 = 2131820819;
        public static int stringE1 = 2131820901;
        public static int stringF = 2131820644;
        public static int stringF0 = 2131820820;
        public static int stringF1 = 2131820902;
        public static int stringG = 2131820645;
        public static int stringG0 = 2131820832;
        public static int stringG1 = 2131820903;
        public static int stringH = 2131820646;
        public static int stringH0 = 2131820833;
        public static int stringH1 = 2131820904;
        public static int stringI = 2131820647;
        public static int stringI0 = 2131820834;
        public static int stringI1 = 2131820905;
        public static int stringJ = 2131820648;
        public static int stringJ0 = 2131820835;
        public static int stringJ1 = 2131820906;
        public static int stringK = 2131820649;
        public static int stringK0 = 2131820836;
        public static int stringK1 = 2131820907;
        public static int stringL = 2131820650;
        public static int stringL0 = 2131820837;
        public static int stringL1 = 2131820908;
        public static int stringM = 2131820651;
        public static int stringM0 = 2131820843;
        public static int stringM1 = 2131820909;
        public static int stringN = 2131820652;
        public static int stringN0 = 2131820844;
        public static int stringN1 = 2131820910;
        public static int stringO = 2131820653;
        public static int stringO0 = 2131820845;
        public static int stringO1 = 2131820911;
        public static int stringP = 2131820654;
        public static int stringP0 = 2131820846;
        public static int stringP1 = 2131820912;
        public static int stringQ = 2131820655;
        public static int stringQ0 = 2131820847;
        public static int stringQ1 = 2131820913;
        /**
         * stringQ is 2131820655 and stringR is 2131820658, skipping two values; stringS to stringT
         * and stringT to stringU skip further values, so the plain run is not contiguous.
         */
        public static int stringR = 2131820658;
        public static int stringR0 = 2131820848;
        public static int stringR1 = 2131820914;
        public static int stringS = 2131820659;
        public static int stringS0 = 2131820849;
        public static int stringS1 = 2131820915;
        public static int stringT = 2131820663;
        public static int stringT0 = 2131820850;
        public static int stringT1 = 2131820917;
        public static int stringU = 2131820667;
        public static int stringU0 = 2131820851;
        public static int stringU1 = 2131820918;
        public static int stringV = 2131820668;
        public static int stringV0 = 2131820852;
        public static int stringV1 = 2131820919;
        /**
         * From here to stringZ there is no 1-suffixed member; a letter's three entries share no
         * common offset, as stringA, stringA0 and stringA1 differ by 176 and 82.
         */
        public static int stringW = 2131820669;
        public static int stringW0 = 2131820853;
        public static int stringX = 2131820670;
        public static int stringX0 = 2131820854;
        public static int stringY = 2131820671;
        public static int stringY0 = 2131820855;
        public static int stringZ = 2131820672;
        public static int stringZ0 = 2131820856;
        /**
         * The plain lower-case entries run from 2131820571 to 2131820638, ending one below stringA
         * at 2131820639; their 0 and 1 partners sit in the ranges 2131820673 to 2131820814 and
         * 2131820857 to 2131820896.
         */
        public static int stringLowerA = 2131820571;
        public static int stringLowerA0 = 2131820673;
        public static int stringLowerA1 = 2131820857;
        public static int stringLowerB = 2131820575;
        public static int stringLowerB0 = 2131820674;
        public static int stringLowerB1 = 2131820858;
        public static int stringLowerC = 2131820577;
        public static int stringLowerC0 = 2131820675;
        public static int stringLowerC1 = 2131820859;
        public static int stringLowerD = 2131820591;
        public static int stringLowerD0 = 2131820676;
        public static int stringLowerD1 = 2131820860;
        public static int stringLowerE = 2131820592;
        public static int stringLowerE0 = 2131820684;
        public static int stringLowerE1 = 2131820861;
        public static int stringLowerF = 2131820596;
        public static int stringLowerF0 = 2131820685;
        public static int stringLowerF1 = 2131820862;
        public static int stringLowerG = 2131820598;
        public static int stringLowerG0 = 2131820689;
        public static int stringLowerG1 = 2131820863;
        public static int stringLowerH = 2131820599;
        public static int stringLowerH0 = 2131820690;
        public static int stringLowerH1 = 2131820875;
        public static int stringLowerI = 2131820600;
        public static int stringLowerI0 = 2131820691;
        public static int stringLowerI1 = 2131820876;
        public static int stringLowerJ = 2131820619;
        public static int stringLowerJ0 = 2131820692;
        public static int stringLowerJ1 = 2131820877;
        public static int stringLowerK = 2131820620;
        public static int stringLowerK0 = 2131820693;
        public static int stringLowerK1 = 2131820878;
        public static int stringLowerL = 2131820622;
        public static int stringLowerL0 = 2131820694;
        public static int stringLowerL1 = 2131820879;
        public static int stringLowerM = 2131820623;
        public static int stringLowerM0 = 2131820696;
        public static int stringLowerM1 = 2131820880;
        public static int stringLowerN = 2131820624;
        public static int stringLowerN0 = 2131820697;
        public static int stringLowerN1 = 2131820881;
        public static int stringLowerO = 2131820625;
        public static int stringLowerO0 = 2131820698;
        public static int stringLowerO1 = 2131820882;
        public static int stringLowerP = 2131820626;
        public static int stringLowerP0 = 2131820700;
        public static int stringLowerP1 = 2131820883;
        public static int stringLowerQ = 2131820627;
        public static int stringLowerQ0 = 2131820702;
        public static int stringLowerQ1 = 2131820884;
        public static int stringLowerR = 2131820628;
        public static int stringLowerR0 = 2131820703;
        public static int stringLowerR1 = 2131820885;
        public static int stringLowerS = 2131820629;
        public static int stringLowerS0 = 2131820704;
        public static int stringLowerS1 = 2131820888;
        public static int stringLowerT = 2131820631;
        public static int stringLowerT0 = 2131820705;
        public static int stringLowerT1 = 2131820889;
        public static int stringLowerU = 2131820633;
        public static int stringLowerU0 = 2131820706;
        public static int stringLowerU1 = 2131820890;
        public static int stringLowerV = 2131820634;
        public static int stringLowerV0 = 2131820745;
        public static int stringLowerV1 = 2131820891;
        public static int stringLowerW = 2131820635;
        public static int stringLowerW0 = 2131820746;
        public static int stringLowerW1 = 2131820893;
        public static int stringLowerX = 2131820636;
        public static int stringLowerX0 = 2131820809;
        public static int stringLowerX1 = 2131820894;
        public static int stringLowerY = 2131820637;
        public static int stringLowerY0 = 2131820810;
        public static int stringLowerY1 = 2131820895;
        public static int stringLowerZ = 2131820638;
        public static int stringLowerZ0 = 2131820814;
        public static int stringLowerZ1 = 2131820896;

        // Named members point at the packaged resources by name.
        public static int pending_order_exists = R.string.pending_order_exists;
        /**
         * Every member from pending_order_exists down to unsupportedMailType takes its value from
         * R.string by resource name at class initialisation; several field names differ from the
         * resource names, as copyError reads R.string.copy_error, so search by the R name when
         * tracing one.
         */
        public static int payment_canceled = R.string.payment_canceled;
        public static int payment_pending = R.string.payment_pending;
        public static int payment_state_unknown = R.string.payment_state_unknown;
        public static int payment_success = R.string.payment_success;
        public static int login_required = R.string.login_required;
        public static int copyError = R.string.copy_error;
        public static int chooserTitle = R.string.chooser_title;
        public static int copySuccess = R.string.copy_success;
        public static int shareError = R.string.share_error;
        public static int requestFailed = R.string.request_failed;
        public static int unknownError = R.string.unknown_error;
        public static int serverError = R.string.server_error;
        public static int unauthorized = R.string.unauthorized;
        public static int badRequest = R.string.bad_request;
        public static int networkError = R.string.network_error;
        /**
         * signInToast, loginSuccessToast and pleaseLoginToast each point at a separate R.string
         * entry, so editing one of those strings does not change the other two.
         */
        public static int signInToast = R.string.sign_in_toast;
        public static int loginSuccessToast = R.string.login_success_toast;
        public static int pleaseLoginToast = R.string.please_login_toast;
        public static int shareMessage = R.string.share_message;
        public static int emailBody = R.string.email_body;
        public static int emailSentToast = R.string.email_sent_toast;
        public static int errorEmailMessage = R.string.error_email_message;
        public static int stringClipboardLabel = R.string.string_clipboard_label;
        public static int stringLoading = R.string.string_loading;
        public static int unsupportedAddress = R.string.unsupported_address;
        /**
         * The last R-based string entry; adding a new named string means adding both the string
         * resource and a line here, since the literal members above carry no name link.
         */
        public static int unsupportedMailType = R.string.unsupported_mail_type;
    }

    /**
     * Three literals, 2131886603, 2131886712 and 2131886713; styleB and styleC are consecutive
     * while styleA sits 109 below styleB.
     */
    public static final class StyleResources {
        public static int styleA = 2131886603;
        public static int styleB = 2131886712;
        public static int styleC = 2131886713;
    }

    /**
     * The three values step by two, 2132017152, 2132017154 and 2132017156, so the integers between
     * them are not members of this class and should not be used as theme IDs from it.
     */
    public static final class ThemeResources {
        public static int themeA = 2132017152;
        public static int themeB = 2132017154;
        public static int themeC = 2132017156;
    }
}
