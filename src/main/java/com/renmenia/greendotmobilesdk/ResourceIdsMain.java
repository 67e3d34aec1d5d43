package com.renmenia.greendotmobilesdk;

/**
 * Every field is a compile-time constant, so javac copies its value into each class that reads it.
 * Changing a value here has no effect on callers until they are recompiled. The values are fixed
 * literals, so they must be kept equal to the ids in the resource table the app is built with. No
 * two fields in either region share a value.
 */
public final class ResourceIdsMain {
    //region "mainResUpperA-Z" Resource ids
    public static final int mainResUpperA = 2131558530;
    /**
     * For the same letter, each next digit is 52 higher (A0 2131558592, A1 2131558644, A2
     * 2131558696). Each digit block holds the 26 lower-case ids first, then the 26 upper-case
     * ones: lower A0..Z0 are 2131558566..2131558591 and upper A0..Z0 are 2131558592..2131558617.
     */
    public static final int mainResUpperA0 = 2131558592;
    public static final int mainResUpperA1 = 2131558644;
    public static final int mainResUpperA2 = 2131558696;
    public static final int mainResUpperA3 = 2131558748;
    public static final int mainResUpperA4 = 2131558800;
    public static final int mainResUpperA5 = 2131558852;
    public static final int mainResUpperB = 2131558531;
    public static final int mainResUpperB0 = 2131558593;
    public static final int mainResUpperB1 = 2131558645;
    public static final int mainResUpperB2 = 2131558697;
    public static final int mainResUpperB3 = 2131558749;
    public static final int mainResUpperB4 = 2131558801;
    public static final int mainResUpperB5 = 2131558853;
    public static final int mainResUpperC = 2131558532;
    public static final int mainResUpperC0 = 2131558594;
    public static final int mainResUpperC1 = 2131558646;
    public static final int mainResUpperC2 = 2131558698;
    public static final int mainResUpperC3 = 2131558750;
    public static final int mainResUpperC4 = 2131558802;
    public static final int mainResUpperC5 = 2131558854;
    public static final int mainResUpperD = 2131558533;
    public static final int mainResUpperD0 = 2131558595;
    public static final int mainResUpperD1 = 2131558647;
    public static final int mainResUpperD2 = 2131558699;
    public static final int mainResUpperD3 = 2131558751;
    public static final int mainResUpperD4 = 2131558803;
    public static final int mainResUpperD5 = 2131558855;
    public static final int mainResUpperE = 2131558534;
    public static final int mainResUpperE0 = 2131558596;
    public static final int mainResUpperE1 = 2131558648;
    public static final int mainResUpperE2 = 2131558700;
    public static final int mainResUpperE3 = 2131558752;
    public static final int mainResUpperE4 = 2131558804;
    public static final int mainResUpperE5 = 2131558856;
    public static final int mainResUpperF = 2131558535;
    public static final int mainResUpperF0 = 2131558597;
    public static final int mainResUpperF1 = 2131558649;
    public static final int mainResUpperF2 = 2131558701;
    public static final int mainResUpperF3 = 2131558753;
    public static final int mainResUpperF4 = 2131558805;
    public static final int mainResUpperF5 = 2131558857;
    public static final int mainResUpperG = 2131558536;
    public static final int mainResUpperG0 = 2131558598;
    public static final int mainResUpperG1 = 2131558650;
    public static final int mainResUpperG2 = 2131558702;
    public static final int mainResUpperG3 = 2131558754;
    public static final int mainResUpperG4 = 2131558806;
    public static final int mainResUpperG5 = 2131558858;
    public static final int mainResUpperH = 2131558537;
    public static final int mainResUpperH0 = 2131558599;
    public static final int mainResUpperH1 = 2131558651;
    public static final int mainResUpperH2 = 2131558703;
    public static final int mainResUpperH3 = 2131558755;
    public static final int mainResUpperH4 = 2131558807;
    public static final int mainResUpperH5 = 2131558859;
    public static final int mainResUpperI = 2131558538;
    public static final int mainResUpperI0 = 2131558600;
    public static final int mainResUpperI1 = 2131558652;
    public static final int mainResUpperI2 = 2131558704;
    public static final int mainResUpperI3 = 2131558756;
    public static final int mainResUpperI4 = 2131558808;
    public static final int mainResUpperI5 = 2131558860;
    public static final int mainResUpperJ = 2131558539;
    public static final int mainResUpperJ0 = 2131558601;
    public static final int mainResUpperJ1 = 2131558653;
    public static final int mainResUpperJ2 = 2131558705;
    public static final int mainResUpperJ3 = 2131558757;
    public static final int mainResUpperJ4 = 2131558809;
    public static final int mainResUpperJ5 = 2131558861;
    public static final int mainResUpperK = 2131558540;
    public static final int mainResUpperK0 = 2131558602;
    public static final int mainResUpperK1 = 2131558654;
    public static final int mainResUpperK2 = 2131558706;
    public static final int mainResUpperK3 = 2131558758;
    public static final int mainResUpperK4 = 2131558810;
    public static final int mainResUpperK5 = 2131558862;
    public static final int mainResUpperL = 2131558541;
    public static final int mainResUpperL0 = 2131558603;
    public static final int mainResUpperL1 = 2131558655;
    public static final int mainResUpperL2 = 2131558707;
    public static final int mainResUpperL3 = 2131558759;
    public static final int mainResUpperL4 = 2131558811;
    public static final int mainResUpperL5 = 2131558863;
    public static final int mainResUpperM = 2131558542;
    public static final int mainResUpperM0 = 2131558604;
    public static final int mainResUpperM1 = 2131558656;
    public static final int mainResUpperM2 = 2131558708;
    public static final int mainResUpperM3 = 2131558760;
    public static final int mainResUpperM4 = 2131558812;
    public static final int mainResUpperM5 = 2131558864;
    /**
     * The bare-letter ids are not contiguous. M is 2131558542 but N is 2131558545, so adding a
     * letter index to A's 2131558530 gives wrong ids from N on.
     */
    public static final int mainResUpperN = 2131558545;
    public static final int mainResUpperN0 = 2131558605;
    public static final int mainResUpperN1 = 2131558657;
    public static final int mainResUpperN2 = 2131558709;
    public static final int mainResUpperN3 = 2131558761;
    public static final int mainResUpperN4 = 2131558813;
    public static final int mainResUpperN5 = 2131558865;
    public static final int mainResUpperO = 2131558546;
    public static final int mainResUpperO0 = 2131558606;
    public static final int mainResUpperO1 = 2131558658;
    public static final int mainResUpperO2 = 2131558710;
    public static final int mainResUpperO3 = 2131558762;
    public static final int mainResUpperO4 = 2131558814;
    public static final int mainResUpperO5 = 2131558866;
    public static final int mainResUpperP = 2131558547;
    public static final int mainResUpperP0 = 2131558607;
    public static final int mainResUpperP1 = 2131558659;
    public static final int mainResUpperP2 = 2131558711;
    public static final int mainResUpperP3 = 2131558763;
    public static final int mainResUpperP4 = 2131558815;
    public static final int mainResUpperP5 = 2131558867;
    public static final int mainResUpperQ = 2131558548;
    public static final int mainResUpperQ0 = 2131558608;
    public static final int mainResUpperQ1 = 2131558660;
    public static final int mainResUpperQ2 = 2131558712;
    public static final int mainResUpperQ3 = 2131558764;
    public static final int mainResUpperQ4 = 2131558816;
    public static final int mainResUpperQ5 = 2131558868;
    public static final int mainResUpperR = 2131558549;
    public static final int mainResUpperR0 = 2131558609;
    public static final int mainResUpperR1 = 2131558661;
    public static final int mainResUpperR2 = 2131558713;
    public static final int mainResUpperR3 = 2131558765;
    public static final int mainResUpperR4 = 2131558817;
    public static final int mainResUpperR5 = 2131558869;
    public static final int mainResUpperS = 2131558550;
    public static final int mainResUpperS0 = 2131558610;
    public static final int mainResUpperS1 = 2131558662;
    public static final int mainResUpperS2 = 2131558714;
    public static final int mainResUpperS3 = 2131558766;
    public static final int mainResUpperS4 = 2131558818;
    public static final int mainResUpperS5 = 2131558870;
    public static final int mainResUpperT = 2131558551;
    public static final int mainResUpperT0 = 2131558611;
    public static final int mainResUpperT1 = 2131558663;
    public static final int mainResUpperT2 = 2131558715;
    public static final int mainResUpperT3 = 2131558767;
    public static final int mainResUpperT4 = 2131558819;
    public static final int mainResUpperT5 = 2131558871;
    /**
     * There is another gap here: T is 2131558551 and U is 2131558553.
     */
    public static final int mainResUpperU = 2131558553;
    public static final int mainResUpperU0 = 2131558612;
    public static final int mainResUpperU1 = 2131558664;
    public static final int mainResUpperU2 = 2131558716;
    public static final int mainResUpperU3 = 2131558768;
    public static final int mainResUpperU4 = 2131558820;
    public static final int mainResUpperU5 = 2131558872;
    public static final int mainResUpperV = 2131558554;
    public static final int mainResUpperV0 = 2131558613;
    public static final int mainResUpperV1 = 2131558665;
    public static final int mainResUpperV2 = 2131558717;
    public static final int mainResUpperV3 = 2131558769;
    public static final int mainResUpperV4 = 2131558821;
    public static final int mainResUpperV5 = 2131558873;
    /**
     * From here the gaps widen: W is 2131558558, X is 2131558560 and Y is 2131558564. Only Y to Z
     * is a step of one.
     */
    public static final int mainResUpperW = 2131558558;
    public static final int mainResUpperW0 = 2131558614;
    public static final int mainResUpperW1 = 2131558666;
    public static final int mainResUpperW2 = 2131558718;
    public static final int mainResUpperW3 = 2131558770;
    public static final int mainResUpperW4 = 2131558822;
    public static final int mainResUpperW5 = 2131558874;
    public static final int mainResUpperX = 2131558560;
    public static final int mainResUpperX0 = 2131558615;
    public static final int mainResUpperX1 = 2131558667;
    public static final int mainResUpperX2 = 2131558719;
    public static final int mainResUpperX3 = 2131558771;
    public static final int mainResUpperX4 = 2131558823;
    public static final int mainResUpperX5 = 2131558875;
    public static final int mainResUpperY = 2131558564;
    public static final int mainResUpperY0 = 2131558616;
    public static final int mainResUpperY1 = 2131558668;
    public static final int mainResUpperY2 = 2131558720;
    public static final int mainResUpperY3 = 2131558772;
    public static final int mainResUpperY4 = 2131558824;
    /**
     * The 5 block breaks its step of one here: X5 is 2131558875 but Y5 is 2131558879.
     */
    public static final int mainResUpperY5 = 2131558879;
    public static final int mainResUpperZ = 2131558565;
    public static final int mainResUpperZ0 = 2131558617;
    public static final int mainResUpperZ1 = 2131558669;
    public static final int mainResUpperZ2 = 2131558721;
    public static final int mainResUpperZ3 = 2131558773;
    public static final int mainResUpperZ4 = 2131558825;
    /**
     * Z5 (2131558880) is the last upper-case id. There is no 6 suffix in the upper-case set.
     */
    public static final int mainResUpperZ5 = 2131558880;
    //endregion

    //region "mainResLowerA-Z" Resource ids
    public static final int mainResLowerA = 2131558428;
    /**
     * Lower-case letters reach a 6 suffix only for A through S. Lower A6 (2131558881) comes right
     * after upper Z5 (2131558880). Lower Z (2131558528) and upper A (2131558530) leave 2131558529
     * unused between the two bare-letter runs.
     */
    public static final int mainResLowerA0 = 2131558566;
    public static final int mainResLowerA1 = 2131558618;
    public static final int mainResLowerA2 = 2131558670;
    public static final int mainResLowerA3 = 2131558722;
    public static final int mainResLowerA4 = 2131558774;
    public static final int mainResLowerA5 = 2131558826;
    public static final int mainResLowerA6 = 2131558881;
    public static final int mainResLowerB = 2131558429;
    public static final int mainResLowerB0 = 2131558567;
    public static final int mainResLowerB1 = 2131558619;
    public static final int mainResLowerB2 = 2131558671;
    public static final int mainResLowerB3 = 2131558723;
    public static final int mainResLowerB4 = 2131558775;
    public static final int mainResLowerB5 = 2131558827;
    public static final int mainResLowerB6 = 2131558882;
    public static final int mainResLowerC = 2131558430;
    public static final int mainResLowerC0 = 2131558568;
    public static final int mainResLowerC1 = 2131558620;
    public static final int mainResLowerC2 = 2131558672;
    public static final int mainResLowerC3 = 2131558724;
    public static final int mainResLowerC4 = 2131558776;
    public static final int mainResLowerC5 = 2131558828;
    public static final int mainResLowerC6 = 2131558883;
    /**
     * The bare lower-case ids also skip values: C is 2131558430, D is 2131558432, E is 2131558434.
     * Ids cannot be derived from a letter's position.
     */
    public static final int mainResLowerD = 2131558432;
    public static final int mainResLowerD0 = 2131558569;
    public static final int mainResLowerD1 = 2131558621;
    public static final int mainResLowerD2 = 2131558673;
    public static final int mainResLowerD3 = 2131558725;
    public static final int mainResLowerD4 = 2131558777;
    public static final int mainResLowerD5 = 2131558829;
    public static final int mainResLowerD6 = 2131558884;
    public static final int mainResLowerE = 2131558434;
    public static final int mainResLowerE0 = 2131558570;
    public static final int mainResLowerE1 = 2131558622;
    public static final int mainResLowerE2 = 2131558674;
    public static final int mainResLowerE3 = 2131558726;
    public static final int mainResLowerE4 = 2131558778;
    public static final int mainResLowerE5 = 2131558830;
    public static final int mainResLowerE6 = 2131558885;
    public static final int mainResLowerF = 2131558435;
    public static final int mainResLowerF0 = 2131558571;
    public static final int mainResLowerF1 = 2131558623;
    public static final int mainResLowerF2 = 2131558675;
    public static final int mainResLowerF3 = 2131558727;
    public static final int mainResLowerF4 = 2131558779;
    public static final int mainResLowerF5 = 2131558831;
    public static final int mainResLowerF6 = 2131558886;
    public static final int mainResLowerG = 2131558436;
    public static final int mainResLowerG0 = 2131558572;
    public static final int mainResLowerG1 = 2131558624;
    public static final int mainResLowerG2 = 2131558676;
    public static final int mainResLowerG3 = 2131558728;
    public static final int mainResLowerG4 = 2131558780;
    public static final int mainResLowerG5 = 2131558832;
    public static final int mainResLowerG6 = 2131558887;
    public static final int mainResLowerH = 2131558437;
    public static final int mainResLowerH0 = 2131558573;
    public static final int mainResLowerH1 = 2131558625;
    public static final int mainResLowerH2 = 2131558677;
    public static final int mainResLowerH3 = 2131558729;
    public static final int mainResLowerH4 = 2131558781;
    public static final int mainResLowerH5 = 2131558833;
    public static final int mainResLowerH6 = 2131558888;
    public static final int mainResLowerI = 2131558438;
    public static final int mainResLowerI0 = 2131558574;
    public static final int mainResLowerI1 = 2131558626;
    public static final int mainResLowerI2 = 2131558678;
    public static final int mainResLowerI3 = 2131558730;
    public static final int mainResLowerI4 = 2131558782;
    public static final int mainResLowerI5 = 2131558834;
    public static final int mainResLowerI6 = 2131558889;
    public static final int mainResLowerJ = 2131558439;
    public static final int mainResLowerJ0 = 2131558575;
    public static final int mainResLowerJ1 = 2131558627;
    public static final int mainResLowerJ2 = 2131558679;
    public static final int mainResLowerJ3 = 2131558731;
    public static final int mainResLowerJ4 = 2131558783;
    public static final int mainResLowerJ5 = 2131558835;
    /**
     * The 6 ids jump here: I6 is 2131558889 and J6 is 2131558900.
     */
    public static final int mainResLowerJ6 = 2131558900;
    public static final int mainResLowerK = 2131558440;
    public static final int mainResLowerK0 = 2131558576;
    public static final int mainResLowerK1 = 2131558628;
    public static final int mainResLowerK2 = 2131558680;
    public static final int mainResLowerK3 = 2131558732;
    public static final int mainResLowerK4 = 2131558784;
    public static final int mainResLowerK5 = 2131558836;
    public static final int mainResLowerK6 = 2131558901;
    public static final int mainResLowerL = 2131558441;
    public static final int mainResLowerL0 = 2131558577;
    public static final int mainResLowerL1 = 2131558629;
    public static final int mainResLowerL2 = 2131558681;
    public static final int mainResLowerL3 = 2131558733;
    public static final int mainResLowerL4 = 2131558785;
    public static final int mainResLowerL5 = 2131558837;
    public static final int mainResLowerL6 = 2131558902;
    public static final int mainResLowerM = 2131558442;
    public static final int mainResLowerM0 = 2131558578;
    public static final int mainResLowerM1 = 2131558630;
    public static final int mainResLowerM2 = 2131558682;
    public static final int mainResLowerM3 = 2131558734;
    public static final int mainResLowerM4 = 2131558786;
    public static final int mainResLowerM5 = 2131558838;
    /**
     * Another jump in the 6 ids: L6 is 2131558902 and M6 is 2131558922.
     */
    public static final int mainResLowerM6 = 2131558922;
    public static final int mainResLowerN = 2131558443;
    public static final int mainResLowerN0 = 2131558579;
    public static final int mainResLowerN1 = 2131558631;
    public static final int mainResLowerN2 = 2131558683;
    public static final int mainResLowerN3 = 2131558735;
    public static final int mainResLowerN4 = 2131558787;
    public static final int mainResLowerN5 = 2131558839;
    public static final int mainResLowerN6 = 2131558923;
    public static final int mainResLowerO = 2131558444;
    public static final int mainResLowerO0 = 2131558580;
    public static final int mainResLowerO1 = 2131558632;
    public static final int mainResLowerO2 = 2131558684;
    public static final int mainResLowerO3 = 2131558736;
    public static final int mainResLowerO4 = 2131558788;
    public static final int mainResLowerO5 = 2131558840;
    public static final int mainResLowerO6 = 2131558924;
    /**
     * P (2131558450) follows O (2131558444) with a gap of six.
     */
    public static final int mainResLowerP = 2131558450;
    public static final int mainResLowerP0 = 2131558581;
    public static final int mainResLowerP1 = 2131558633;
    public static final int mainResLowerP2 = 2131558685;
    public static final int mainResLowerP3 = 2131558737;
    public static final int mainResLowerP4 = 2131558789;
    public static final int mainResLowerP5 = 2131558841;
    public static final int mainResLowerP6 = 2131558925;
    public static final int mainResLowerQ = 2131558451;
    public static final int mainResLowerQ0 = 2131558582;
    public static final int mainResLowerQ1 = 2131558634;
    public static final int mainResLowerQ2 = 2131558686;
    public static final int mainResLowerQ3 = 2131558738;
    public static final int mainResLowerQ4 = 2131558790;
    public static final int mainResLowerQ5 = 2131558842;
    public static final int mainResLowerQ6 = 2131558926;
    public static final int mainResLowerR = 2131558452;
    public static final int mainResLowerR0 = 2131558583;
    public static final int mainResLowerR1 = 2131558635;
    public static final int mainResLowerR2 = 2131558687;
    public static final int mainResLowerR3 = 2131558739;
    public static final int mainResLowerR4 = 2131558791;
    public static final int mainResLowerR5 = 2131558843;
    /**
     * R6 (2131558929) skips two values after Q6 (2131558926).
     */
    public static final int mainResLowerR6 = 2131558929;
    public static final int mainResLowerS = 2131558455;
    public static final int mainResLowerS0 = 2131558584;
    public static final int mainResLowerS1 = 2131558636;
    public static final int mainResLowerS2 = 2131558688;
    public static final int mainResLowerS3 = 2131558740;
    public static final int mainResLowerS4 = 2131558792;
    public static final int mainResLowerS5 = 2131558844;
    /**
     * S6 lies far outside the other 6 ids (2131558881..2131558929). It is the last 6-suffixed id.
     */
    public static final int mainResLowerS6 = 2131559029;
    /**
     * T through Z stop at suffix 5. Code that walks digits 0 to 6 for every lower-case letter
     * would find no field for T6 onward.
     */
    public static final int mainResLowerT = 2131558456;
    public static final int mainResLowerT0 = 2131558585;
    public static final int mainResLowerT1 = 2131558637;
    public static final int mainResLowerT2 = 2131558689;
    public static final int mainResLowerT3 = 2131558741;
    public static final int mainResLowerT4 = 2131558793;
    public static final int mainResLowerT5 = 2131558845;
    /**
     * U (2131558465) follows T (2131558456) with a gap of nine, and V is 2131558467.
     */
    public static final int mainResLowerU = 2131558465;
    public static final int mainResLowerU0 = 2131558586;
    public static final int mainResLowerU1 = 2131558638;
    public static final int mainResLowerU2 = 2131558690;
    public static final int mainResLowerU3 = 2131558742;
    public static final int mainResLowerU4 = 2131558794;
    public static final int mainResLowerU5 = 2131558846;
    public static final int mainResLowerV = 2131558467;
    public static final int mainResLowerV0 = 2131558587;
    public static final int mainResLowerV1 = 2131558639;
    public static final int mainResLowerV2 = 2131558691;
    public static final int mainResLowerV3 = 2131558743;
    public static final int mainResLowerV4 = 2131558795;
    public static final int mainResLowerV5 = 2131558847;
    /**
     * W (2131558522) is 55 above V (2131558467), the largest gap among the bare lower-case ids.
     */
    public static final int mainResLowerW = 2131558522;
    public static final int mainResLowerW0 = 2131558588;
    public static final int mainResLowerW1 = 2131558640;
    public static final int mainResLowerW2 = 2131558692;
    public static final int mainResLowerW3 = 2131558744;
    public static final int mainResLowerW4 = 2131558796;
    public static final int mainResLowerW5 = 2131558848;
    public static final int mainResLowerX = 2131558524;
    public static final int mainResLowerX0 = 2131558589;
    public static final int mainResLowerX1 = 2131558641;
    public static final int mainResLowerX2 = 2131558693;
    public static final int mainResLowerX3 = 2131558745;
    public static final int mainResLowerX4 = 2131558797;
    public static final int mainResLowerX5 = 2131558849;
    public static final int mainResLowerY = 2131558527;
    public static final int mainResLowerY0 = 2131558590;
    public static final int mainResLowerY1 = 2131558642;
    public static final int mainResLowerY2 = 2131558694;
    public static final int mainResLowerY3 = 2131558746;
    public static final int mainResLowerY4 = 2131558798;
    public static final int mainResLowerY5 = 2131558850;
    public static final int mainResLowerZ = 2131558528;
    public static final int mainResLowerZ0 = 2131558591;
    public static final int mainResLowerZ1 = 2131558643;
    public static final int mainResLowerZ2 = 2131558695;
    public static final int mainResLowerZ3 = 2131558747;
    public static final int mainResLowerZ4 = 2131558799;
    public static final int mainResLowerZ5 = 2131558851;
    //endregion

    // Named resources the code reads, through the app's R (generated by aapt from src/main/res).
    public static final int bottomDialogItemLayout = R.layout.gd_bottom_dialog_item_simple;
    public static final int bottomDialogTitleLayout = R.layout.gd_bottom_dialog_title;
    public static final int bottom_dialog = R.layout.bottom_dialog;
    public static final int calendarWeekItemLayout = R.layout.gd_sdk_commonui_item_calendar_week;
    public static final int details_section = R.layout.details_section;
    public static final int dialog_buttons = R.layout.gd_sdk_commonui_dialog_fragment_modal;
    public static final int edit_field = R.layout.edit_field;
    public static final int edit_text_layout = R.layout.gd_sdk_commonui_2fa_box;
    public static final int gd_bottom_dialog_item_simple = R.layout.gd_bottom_dialog_item_simple;
    public static final int gd_bottom_dialog_item_sub_title = R.layout.gd_bottom_dialog_item_sub_title;
    public static final int gd_bottom_dialog_recyclerview = R.layout.gd_bottom_dialog_recyclerview;
    public static final int gd_bottom_dialog_title = R.layout.gd_bottom_dialog_title;
    public static final int gd_sdk_commonui_2fa_box = R.layout.gd_sdk_commonui_2fa_box;
    public static final int gd_sdk_commonui_accordion = R.layout.gd_sdk_commonui_accordion;
    public static final int gd_sdk_commonui_activity_gdbase = R.layout.gd_sdk_commonui_activity_gdbase;
    public static final int gd_sdk_commonui_balance_view = R.layout.gd_sdk_commonui_balance_view;
    public static final int gd_sdk_commonui_dialog_bottom = R.layout.gd_sdk_commonui_dialog_bottom;
    public static final int gd_sdk_commonui_dialog_fragment_bottom_sheet_list = R.layout.gd_sdk_commonui_dialog_fragment_bottom_sheet_list;
    public static final int gd_sdk_commonui_dialog_fragment_modal = R.layout.gd_sdk_commonui_dialog_fragment_modal;
    public static final int gd_sdk_commonui_dialog_progress = R.layout.gd_sdk_commonui_dialog_progress;
    public static final int gd_sdk_commonui_fragment_web_view = R.layout.gd_sdk_commonui_fragment_web_view;
    public static final int gd_sdk_commonui_gd_expand_text_view = R.layout.gd_sdk_commonui_gd_expand_text_view;
    public static final int gd_sdk_commonui_high_light_tab_item = R.layout.gd_sdk_commonui_high_light_tab_item;
    public static final int gd_sdk_commonui_item_calendar_month = R.layout.gd_sdk_commonui_item_calendar_month;
    public static final int gd_sdk_commonui_item_calendar_week = R.layout.gd_sdk_commonui_item_calendar_week;
    public static final int gd_sdk_commonui_item_description_selector = R.layout.gd_sdk_commonui_item_description_selector;
    public static final int gd_sdk_commonui_item_recycleview_foot = R.layout.gd_sdk_commonui_item_recycleview_foot;
    public static final int gd_sdk_commonui_item_recycleview_pull_loadmore = R.layout.gd_sdk_commonui_item_recycleview_pull_loadmore;
    public static final int gd_sdk_commonui_item_setting_default_row = R.layout.gd_sdk_commonui_item_setting_default_row;
    public static final int gd_sdk_commonui_item_transaction_default_row = R.layout.gd_sdk_commonui_item_transaction_default_row;
    public static final int gd_sdk_commonui_result_dialog_fragment_modal = R.layout.gd_sdk_commonui_result_dialog_fragment_modal;
    public static final int gd_sdk_commonui_slideview = R.layout.gd_sdk_commonui_slideview;
    public static final int gd_sdk_commonui_toast_negative = R.layout.gd_sdk_commonui_toast_negative;
    public static final int gd_sdk_commonui_toast_positive = R.layout.gd_sdk_commonui_toast_positive;
    public static final int gd_sdk_commonui_transaction_detail = R.layout.gd_sdk_commonui_transaction_detail;
    public static final int gd_sdk_commonui_transaction_item = R.layout.gd_sdk_commonui_transaction_item;
    public static final int gd_sdk_commonui_view_card_lock = R.layout.gd_sdk_commonui_view_card_lock;
    public static final int gd_sdk_commonui_view_form_edit_text = R.layout.gd_sdk_commonui_view_form_edit_text;
    public static final int gd_sdk_commonui_view_item_spinner = R.layout.gd_sdk_commonui_view_item_spinner;
    public static final int gd_sdk_commonui_view_search = R.layout.gd_sdk_commonui_view_search;
    public static final int gd_sdk_commonui_view_spinner = R.layout.gd_sdk_commonui_view_spinner;
    public static final int gd_sdk_dashboard_common_tile = R.layout.gd_sdk_dashboard_common_tile;
    public static final int fragment_basic_login = R.layout.fragment_basic_login;
    public static final int fragment_login_m_f_a_select = R.layout.fragment_login_m_f_a_select;
    public static final int gd_sdk_authentication_fragment_web_flow = R.layout.gd_sdk_authentication_fragment_web_flow;
    public static final int gd_sdk_login_recovery_menu_dialog = R.layout.gd_sdk_login_recovery_menu_dialog;
    public static final int card_toolbar = R.layout.gd_sdk_fc_fragment_handle_prerequisites;
    public static final int prerequisiteItemLayout = R.layout.gd_sdk_fc_item_prerequisite;
    public static final int verify_2fa_code = R.layout.gd_sdk_fc_fragment_verify_2fa_code;
    public static final int activation_form = R.layout.gd_sdk_fc_fragment_low_hurdle_entering_card_details;
    public static final int card_form = R.layout.gd_sdk_fc_fragment_entering_card_details;
    public static final int camera_preview = R.layout.gd_sdk_fc_fragment_scan_card;
    public static final int radio_group_item = R.layout.gd_sdk_fc_item_verified_address;
    public static final int recycler_list = R.layout.gd_sdk_fc_fragment_verify_address;
    public static final int fragmentConfirmPasswordAuth = R.layout.fragment_confirm_password_auth;
    public static final int fragment_password_update = R.layout.fragment_password_update;
    public static final int passwordUpdateLayout = R.layout.fragment_password_update;
    public static final int gd_sdk_settings_fragment_item_auto_logout = R.layout.gd_sdk_settings_fragment_item_auto_logout;
    public static final int settingsFragmentItemAutoLogout = R.layout.gd_sdk_settings_fragment_item_auto_logout;
    public static final int gd_sdk_settings_fragment_notification_detail_amount_input = R.layout.gd_sdk_settings_fragment_notification_detail_amount_input;
    public static final int amountInputLayout = R.layout.gd_sdk_settings_fragment_notification_detail_amount_input;
    public static final int gd_sdk_settings_fragment_notification_setting = R.layout.gd_sdk_settings_fragment_notification_setting;
    public static final int settingsSwitchesLayout = R.layout.gd_sdk_settings_fragment_notification_setting;
    public static final int gd_sdk_settings_fragment_notification_settings_dashboard = R.layout.gd_sdk_settings_fragment_notification_settings_dashboard;
    public static final int listLayout = R.layout.gd_sdk_settings_fragment_notification_settings_dashboard;
    public static final int gd_sdk_settings_fragment_privacy_management = R.layout.gd_sdk_settings_fragment_privacy_management;
    public static final int switchToolbarLayout = R.layout.gd_sdk_settings_fragment_privacy_management;
    public static final int gd_sdk_settings_fragment_security = R.layout.gd_sdk_settings_fragment_security;
    public static final int settingsFragmentLayout = R.layout.gd_sdk_settings_fragment_security;
    public static final int gd_sdk_settings_trusted_device_item = R.layout.gd_sdk_settings_trusted_device_item;
    public static final int borderlessRowLayout = R.layout.gd_sdk_settings_trusted_device_item;
    public static final int itemSettingDefaultRow = R.layout.gd_sdk_commonui_item_setting_default_row;
    public static final int header_list = R.layout.header_list;
    public static final int icon_row = R.layout.icon_row;
    public static final int image_text = R.layout.image_text;
    public static final int list_item = R.layout.list_item;
    public static final int loadingLayout = R.layout.gd_sdk_dashboard_common_tile;
    public static final int modalDialogLayout = R.layout.gd_sdk_commonui_result_dialog_fragment_modal;
    public static final int progressView = R.layout.gd_sdk_commonui_dialog_progress;
    public static final int relative_text = R.layout.relative_text;
    public static final int scheduleCalendarLayout = R.layout.schedule_calendar_layout;
    public static final int spinnerItem = R.layout.spinner_item;
    public static final int spinnerPopupWindow = R.layout.spinner_popup_window;
    public static final int themeItemLayout = R.layout.gd_sdk_commonui_item_setting_default_row;
    public static final int themeRecyclerLayout = R.layout.theme_recycler_layout;
    public static final int theme_item = R.layout.theme_item;
    public static final int theme_item2 = R.layout.theme_item2;
    public static final int theme_item_2 = R.layout.theme_item_2;
    public static final int toolbar_web = R.layout.toolbar_web;

    // Named resources other parts read.
    public static final int gd_sdk_help_contact_us_item = R.layout.gd_sdk_help_contact_us_item;
    public static final int gd_sdk_help_fragment_contact_us = R.layout.gd_sdk_help_fragment_contact_us;
    public static final int gd_sdk_help_fragment_faq = R.layout.gd_sdk_help_fragment_faq;
    public static final int gd_sdk_help_fragment_faq_menu = R.layout.gd_sdk_help_fragment_faq_menu;
    public static final int gd_sdk_help_fragment_faq_search = R.layout.gd_sdk_help_fragment_faq_search;
    public static final int gd_sdk_help_fragment_help_center = R.layout.gd_sdk_help_fragment_help_center;
    public static final int gd_sdk_help_fragment_question_answer = R.layout.gd_sdk_help_fragment_question_answer;
    public static final int gd_sdk_help_fragment_vimeo = R.layout.gd_sdk_help_fragment_vimeo;
    public static final int gd_sdk_help_item_tile_foot_layout = R.layout.gd_sdk_help_item_tile_foot_layout;
    public static final int gd_sdk_help_item_tile_layout = R.layout.gd_sdk_help_item_tile_layout;
    public static final int gd_sdk_help_tile_fragment = R.layout.gd_sdk_help_tile_fragment;
    public static final int gd_sdk_help_v2_item_additional_help_layout = R.layout.gd_sdk_help_v2_item_additional_help_layout;
    public static final int gd_sdk_help_v2_item_additional_layout = R.layout.gd_sdk_help_v2_item_additional_layout;
    public static final int gd_sdk_help_v2_item_error_layout = R.layout.gd_sdk_help_v2_item_error_layout;
    public static final int gd_sdk_help_v2_item_layout = R.layout.gd_sdk_help_v2_item_layout;
    public static final int gd_sdk_help_v2_item_search_bar_layout = R.layout.gd_sdk_help_v2_item_search_bar_layout;
    public static final int gd_sdk_help_v2_item_top_question_foot_layout = R.layout.gd_sdk_help_v2_item_top_question_foot_layout;
    public static final int gd_sdk_help_v2_item_top_question_layout = R.layout.gd_sdk_help_v2_item_top_question_layout;
    public static final int gd_sdk_help_recycler = R.layout.gd_sdk_help_v2_item_additional_layout;
    public static final int gd_sdk_help_search = R.layout.gd_sdk_help_v2_item_search_bar_layout;
    public static final int gd_sdk_help_simple_item = R.layout.gd_sdk_help_v2_item_additional_help_layout;
    public static final int gd_sdk_help_view_text = R.layout.gd_sdk_help_v2_item_top_question_foot_layout;
    public static final int gd_sdk_help_web = R.layout.gd_sdk_help_fragment_faq;
    public static final int layoutRecyclerToolbar = R.layout.gd_sdk_help_fragment_faq_menu;
    public static final int layoutScrollToolbar = R.layout.gd_sdk_help_fragment_help_center;
    public static final int layoutSearchList = R.layout.gd_sdk_help_fragment_faq_search;
    public static final int layoutSingleText = R.layout.gd_sdk_help_v2_item_top_question_layout;
    public static final int layoutToolbarWebView = R.layout.gd_sdk_help_fragment_vimeo;
    public static final int help_search_item = R.layout.gd_sdk_help_v2_item_search_bar_layout;
    public static final int help_list_item = R.layout.gd_sdk_help_v2_item_layout;
    public static final int help_additional_item = R.layout.gd_sdk_help_v2_item_additional_layout;
    public static final int help_content_item = R.layout.gd_sdk_help_v2_item_error_layout;
    public static final int singleTextLayout = R.layout.gd_sdk_help_v2_item_top_question_layout;
    public static final int helpViewTextLayout = R.layout.gd_sdk_help_v2_item_top_question_foot_layout;
    public static final int guide_item = R.layout.gd_sdk_help_v2_item_additional_help_layout;
    public static final int default_row = R.layout.gd_sdk_commonui_item_setting_default_row;

    public static final int refreshableListLayout = R.layout.gd_sdk_inbox_fragment_inbox;
    public static final int notificationItemLayout = R.layout.gd_sdk_inbox_item_notification;
    public static final int buttonsRecyclerLayout = R.layout.gd_sdk_inbox_dialog_category_filter;
    public static final int gd_sdk_inbox_item_single_choice = R.layout.gd_sdk_inbox_item_single_choice;
    public static final int textToolbarLayout = R.layout.gd_sdk_inbox_fragment_message_detail;

    public static final int CAMERA_LAYOUT = R.layout.ingo_camera_layout;
    public static final int aboutLayout = R.layout.ingo_about_layout;
    public static final int aboutSlide0 = R.layout.ingo_about_slide0;
    public static final int aboutSlide1 = R.layout.ingo_about_slide1;
    public static final int aboutSlide2 = R.layout.ingo_about_slide2;
    public static final int aboutSlide3 = R.layout.ingo_about_slide3;
    public static final int aboutSlide4 = R.layout.ingo_about_slide4;
    public static final int aboutSlide5 = R.layout.ingo_about_slide5;
    public static final int activityCards = R.layout.ingo_activity_cards;
    public static final int activityHistory = R.layout.ingo_activity_history;
    public static final int activityKycQuestion = R.layout.ingo_activity_kyc_question;
    public static final int activityLegalDocuments = R.layout.ingo_activity_legal_documents;
    public static final int activityLegalInfo = R.layout.ingo_activity_legal_info;
    public static final int activityLegalInfoList = R.layout.ingo_activity_legal_info_list;
    public static final int activityTermsAndConditions = R.layout.ingo_activity_terms_and_conditions;
    public static final int activityViewImage = R.layout.ingo_activity_view_image;
    public static final int activity_check_franking = R.layout.ingo_activity_check_franking;
    public static final int activity_history_transaction_detail = R.layout.ingo_activity_history_transaction_detail;
    public static final int activity_kyc_hard_fail = R.layout.ingo_activity_kyc_hard_fail;
    public static final int activity_privacy_policy = R.layout.ingo_activity_privacy_policy;
    public static final int addAccountLayout = R.layout.ingo_add_account_layout;
    public static final int automaticCameraLayout = R.layout.ingo_automatic_camera_layout;
    public static final int dialogAddCard = R.layout.ingo_dialog_add_card;
    public static final int dialogAttention = R.layout.ingo_dialog_attention;
    public static final int dialogCancel = R.layout.ingo_dialog_cancel;
    public static final int dialogCheckImage = R.layout.ingo_dialog_check_image;
    public static final int dialogUponCheckApproval = R.layout.ingo_dialog_upon_check_approval;
    public static final int historyHeaderItem = R.layout.ingo_history_header_item;
    public static final int historyTransactionItem = R.layout.ingo_history_transaction_item;
    public static final int legalDocumentListItem = R.layout.ingo_legal_document_list_item;
    public static final int manualVerificationDialog = R.layout.ingo_manual_verification_dialog;
    public static final int notNowDialog = R.layout.ingo_not_now_dialog;
    public static final int promiseDialog = R.layout.ingo_promise_dialog;
    public static final int resIdRewardItemLayout = R.layout.ingo_res_id_reward_item_layout;
    public static final int resIdRewardsHeaderLayout = R.layout.ingo_res_id_rewards_header_layout;
    public static final int rewardsListDialog = R.layout.ingo_rewards_list_dialog;
    public static final int successDialog = R.layout.ingo_success_dialog;
    public static final int viewCardPager = R.layout.ingo_view_card_pager;
    public static final int viewCheckPreview = R.layout.ingo_view_check_preview;
    public static final int gd_sdk_main_activity_gd_sdk = R.layout.gd_sdk_main_activity_gd_sdk;
    public static final int gd_sdk_main_dialog_profile_menu = R.layout.gd_sdk_main_dialog_profile_menu;
    public static final int gd_sdk_main_fragment_blank = R.layout.gd_sdk_main_fragment_blank;
    public static final int gd_sdk_main_fragment_dashboard = R.layout.gd_sdk_main_fragment_dashboard;
    public static final int gd_sdk_main_fragment_enrollment = R.layout.gd_sdk_main_fragment_enrollment;
    public static final int gd_sdk_main_fragment_gd_sdk = R.layout.gd_sdk_main_fragment_gd_sdk;
    public static final int gd_sdk_main_fragment_home_main = R.layout.gd_sdk_main_fragment_home_main;
    public static final int gd_sdk_main_fragment_menu = R.layout.gd_sdk_main_fragment_menu;
    public static final int gd_sdk_main_fragment_move_money = R.layout.gd_sdk_main_fragment_move_money;
    public static final int gd_sdk_main_fragment_pre_login = R.layout.gd_sdk_main_fragment_pre_login;
    public static final int gd_sdk_main_fragment_sso = R.layout.gd_sdk_main_fragment_sso;
    public static final int gd_sdk_main_item_feature_change_data_status = R.layout.gd_sdk_main_item_feature_change_data_status;
    public static final int gd_sdk_main_item_tile = R.layout.gd_sdk_main_item_tile;
    public static final int gd_sdk_main_refer_a_friend_fragment = R.layout.gd_sdk_main_refer_a_friend_fragment;
    public static final int gd_sdk_main_refer_a_friend_tile_fragment = R.layout.gd_sdk_main_refer_a_friend_tile_fragment;
    public static final int gd_sdk_main_view_item_menu = R.layout.gd_sdk_main_view_item_menu;
    public static final int gd_sdk_main_view_item_move_money = R.layout.gd_sdk_main_view_item_move_money;
    public static final int gd_sdk_dda_dialog_overflow_menu = R.layout.gd_sdk_dda_dialog_overflow_menu;
    public static final int gd_sdk_dda_dialog_routing_menu = R.layout.gd_sdk_dda_dialog_routing_menu;
    public static final int gd_sdk_dda_fragment_checking_account = R.layout.gd_sdk_dda_fragment_checking_account;
    public static final int gd_sdk_dda_fragment_demand_deposit = R.layout.gd_sdk_dda_fragment_demand_deposit;
    public static final int gd_sdk_dda_fragment_routing_and_account = R.layout.gd_sdk_dda_fragment_routing_and_account;
    public static final int gd_sdk_dda_fragment_transaction_details = R.layout.gd_sdk_dda_fragment_transaction_details;
    public static final int gd_sdk_dda_fragment_transaction_search = R.layout.gd_sdk_dda_fragment_transaction_search;
    public static final int gd_sdk_dda_item_small_transaction = R.layout.gd_sdk_dda_item_small_transaction;
    public static final int gd_sdk_dda_item_transaction = R.layout.gd_sdk_dda_item_transaction;
    public static final int gd_sdk_dda_view_item_transaction = R.layout.gd_sdk_dda_view_item_transaction;
    public static final int gd_sdk_transactions_fragment_dispute_transaction = R.layout.gd_sdk_transactions_fragment_dispute_transaction;
    public static final int misnapWorkflowLayout = R.layout.misnap_workflow;
    public static final int tutorialWithImage = R.layout.misnap_tutorial_image;
    public static final int tutorialText = R.layout.misnap_tutorial_text;
    public static final int manualHelp = R.layout.misnap_manual_help;
    public static final int videoHelp = R.layout.misnap_video_help;
    public static final int fragmentBarcodeOverlay = R.layout.misnap_barcode_overlay;
    public static final int gd_sdk_fragment_financial_health_landing = R.layout.gd_sdk_fragment_financial_health_landing;
    public static final int gd_sdk_fragment_financial_health_opt_out = R.layout.gd_sdk_fragment_financial_health_opt_out;
    // The overdraft pages' layouts (overdraftContent: the intro, overdraftLoading: the dashboard tile).
    public static final int gd_sdk_overdraft_dialog_overdraft_menu = R.layout.gd_sdk_overdraft_dialog_overdraft_menu;
    public static final int gd_sdk_overdraft_fragment_overdraft_agreement = R.layout.gd_sdk_overdraft_fragment_overdraft_agreement;
    public static final int gd_sdk_overdraft_fragment_overdraft_landing = R.layout.gd_sdk_overdraft_fragment_overdraft_landing;
    public static final int gd_sdk_overdraft_fragment_overdraft_protection = R.layout.gd_sdk_overdraft_fragment_overdraft_protection;
    public static final int gd_sdk_overdraft_fragment_overdraft_protection_intro = R.layout.gd_sdk_overdraft_fragment_overdraft_protection_intro;
    public static final int overdraftContent = R.layout.gd_sdk_overdraft_fragment_overdraft_protection_intro;
    public static final int overdraftLoading = R.layout.gd_sdk_overdraft_fragment_overdraft_protection;
    // The direct deposit pages' layouts (directDepositButton: the dashboard tile).
    public static final int gd_sdk_directdeposit_fragment_bump = R.layout.gd_sdk_directdeposit_fragment_bump;
    public static final int gd_sdk_directdeposit_fragment_form = R.layout.gd_sdk_directdeposit_fragment_form;
    public static final int gd_sdk_directdeposit_fragment_landing = R.layout.gd_sdk_directdeposit_fragment_landing;
    public static final int gd_sdk_directdeposit_fragment_tile = R.layout.gd_sdk_directdeposit_fragment_tile;
    public static final int directDepositButton = R.layout.gd_sdk_directdeposit_fragment_tile;

    // Bill pay and card swap (their binding mapper's layouts, and the names their bindings and pages inflate them by).
    public static final int gd_sdk_banktransfer_dialog_confirm_transfer = R.layout.gd_sdk_banktransfer_dialog_confirm_transfer;
    public static final int gd_sdk_banktransfer_dialog_link_account = R.layout.gd_sdk_banktransfer_dialog_link_account;
    public static final int gd_sdk_banktransfer_dialog_nsf_fail = R.layout.gd_sdk_banktransfer_dialog_nsf_fail;
    public static final int gd_sdk_banktransfer_dialog_select_account = R.layout.gd_sdk_banktransfer_dialog_select_account;
    public static final int gd_sdk_banktransfer_fragment_introduction = R.layout.gd_sdk_banktransfer_fragment_introduction;
    public static final int gd_sdk_banktransfer_item_account = R.layout.gd_sdk_banktransfer_item_account;
    public static final int gd_sdk_banktransfer_make_transfer = R.layout.gd_sdk_banktransfer_make_transfer;
    public static final int gd_sdk_banktransfer_transaction_detail = R.layout.gd_sdk_banktransfer_transaction_detail;
    public static final int gd_sdk_bill_pay_add_global_payee_fragment = R.layout.gd_sdk_bill_pay_add_global_payee_fragment;
    public static final int gd_sdk_bill_pay_add_global_payee_information_fragment = R.layout.gd_sdk_bill_pay_add_global_payee_information_fragment;
    public static final int gd_sdk_bill_pay_add_manually_bill_payee_fragment = R.layout.gd_sdk_bill_pay_add_manually_bill_payee_fragment;
    public static final int gd_sdk_bill_pay_base_success_result_fragment = R.layout.gd_sdk_bill_pay_base_success_result_fragment;
    public static final int gd_sdk_bill_pay_biller_details_fragment = R.layout.gd_sdk_bill_pay_biller_details_fragment;
    public static final int gd_sdk_bill_pay_calendar_dialog = R.layout.gd_sdk_bill_pay_calendar_dialog;
    public static final int gd_sdk_bill_pay_fragment_banner_layout = R.layout.gd_sdk_bill_pay_fragment_banner_layout;
    public static final int gd_sdk_bill_pay_fragment_billers = R.layout.gd_sdk_bill_pay_fragment_billers;
    public static final int gd_sdk_bill_pay_fragment_dashboard = R.layout.gd_sdk_bill_pay_fragment_dashboard;
    public static final int gd_sdk_bill_pay_fragment_transaction_detail = R.layout.gd_sdk_bill_pay_fragment_transaction_detail;
    public static final int gd_sdk_bill_pay_frequency_dialog = R.layout.gd_sdk_bill_pay_frequency_dialog;
    public static final int gd_sdk_bill_pay_frequency_item_layout = R.layout.gd_sdk_bill_pay_frequency_item_layout;
    public static final int gd_sdk_bill_pay_item_bill_payment_scheduled = R.layout.gd_sdk_bill_pay_item_bill_payment_scheduled;
    public static final int gd_sdk_bill_pay_item_bill_payment_transactions_specfic = R.layout.gd_sdk_bill_pay_item_bill_payment_transactions_specfic;
    public static final int gd_sdk_bill_pay_make_edit_payment_fragment = R.layout.gd_sdk_bill_pay_make_edit_payment_fragment;
    public static final int gd_sdk_bill_payment_amount_input_fragment = R.layout.gd_sdk_bill_payment_amount_input_fragment;
    public static final int gd_sdk_bill_payment_cancel_detail_fragment = R.layout.gd_sdk_bill_payment_cancel_detail_fragment;
    public static final int gd_sdk_bill_payment_item_billers_details_no_transactions = R.layout.gd_sdk_bill_payment_item_billers_details_no_transactions;
    public static final int gd_sdk_bill_payment_item_billers_details_transactions = R.layout.gd_sdk_bill_payment_item_billers_details_transactions;
    public static final int gd_sdk_bill_payment_item_billers_letters = R.layout.gd_sdk_bill_payment_item_billers_letters;
    public static final int gd_sdk_bill_payment_items_billers = R.layout.gd_sdk_bill_payment_items_billers;
    public static final int bill_pay_screen = R.layout.gd_sdk_bill_pay_add_global_payee_fragment;
    public static final int bill_pay_form_layout = R.layout.gd_sdk_bill_pay_add_global_payee_information_fragment;
    public static final int billPayFormLayout = R.layout.gd_sdk_bill_pay_add_manually_bill_payee_fragment;
    public static final int bill_pay_buttons = R.layout.gd_sdk_bill_pay_base_success_result_fragment;
    public static final int bill_pay_entry = R.layout.gd_sdk_bill_pay_biller_details_fragment;
    public static final int calendar_fragment = R.layout.gd_sdk_bill_pay_calendar_dialog;
    public static final int bill_pay_toolbar = R.layout.gd_sdk_bill_pay_fragment_billers;
    public static final int bill_pay_fragment_layout = R.layout.gd_sdk_bill_pay_fragment_dashboard;
    public static final int billPayTransactionLayout = R.layout.gd_sdk_bill_pay_fragment_transaction_detail;
    public static final int billPayListLayout = R.layout.gd_sdk_bill_pay_frequency_dialog;
    public static final int bill_pay_item = R.layout.gd_sdk_bill_pay_frequency_item_layout;
    public static final int billPayScheduled = R.layout.gd_sdk_bill_pay_item_bill_payment_scheduled;
    public static final int bill_pay_card = R.layout.gd_sdk_bill_pay_item_bill_payment_transactions_specfic;
    public static final int transactionItem = R.layout.gd_sdk_bill_pay_item_bill_payment_transactions_specfic;
    public static final int bill_pay_checkout = R.layout.gd_sdk_bill_pay_make_edit_payment_fragment;
    public static final int billPayAmountLayout = R.layout.gd_sdk_bill_payment_amount_input_fragment;
    public static final int bill_pay_list = R.layout.gd_sdk_bill_payment_cancel_detail_fragment;
    public static final int bill_pay_section = R.layout.gd_sdk_bill_payment_item_billers_details_no_transactions;
    public static final int emptyTransactionSection = R.layout.gd_sdk_bill_payment_item_billers_details_no_transactions;
    public static final int theme_list = R.layout.gd_sdk_bill_payment_item_billers_details_transactions;
    public static final int transactionSection = R.layout.gd_sdk_bill_payment_item_billers_details_transactions;
    public static final int theme_selector = R.layout.gd_sdk_bill_payment_item_billers_letters;
    public static final int bill_pay_header = R.layout.gd_sdk_bill_payment_items_billers;
    public static final int billerSearchItem = R.layout.gd_sdk_bill_payment_items_billers;
    public static final int transactionDetailLayout = R.layout.gd_sdk_commonui_transaction_detail;
    public static final int gd_sdk_cardswap_fragment = R.layout.gd_sdk_cardswap_fragment;
    public static final int gd_sdk_cardswap_fragment_intro = R.layout.gd_sdk_cardswap_fragment_intro;
    // The vault's layouts, and the names its bindings inflate them by.
    public static final int gd_sdk_vault_dialog_about_terms = R.layout.gd_sdk_vault_dialog_about_terms;
    public static final int gd_sdk_vault_dialog_calendar = R.layout.gd_sdk_vault_dialog_calendar;
    public static final int gd_sdk_vault_dialog_landing_max_limit = R.layout.gd_sdk_vault_dialog_landing_max_limit;
    public static final int gd_sdk_vault_dialog_verify_name_check = R.layout.gd_sdk_vault_dialog_verify_name_check;
    public static final int gd_sdk_vault_fragment_about = R.layout.gd_sdk_vault_fragment_about;
    public static final int gd_sdk_vault_fragment_active_tile = R.layout.gd_sdk_vault_fragment_active_tile;
    public static final int gd_sdk_vault_fragment_add_or_edit_goal = R.layout.gd_sdk_vault_fragment_add_or_edit_goal;
    public static final int gd_sdk_vault_fragment_add_or_edit_vault = R.layout.gd_sdk_vault_fragment_add_or_edit_vault;
    public static final int gd_sdk_vault_fragment_detail = R.layout.gd_sdk_vault_fragment_detail;
    public static final int gd_sdk_vault_fragment_entrance = R.layout.gd_sdk_vault_fragment_entrance;
    public static final int gd_sdk_vault_fragment_landing = R.layout.gd_sdk_vault_fragment_landing;
    public static final int gd_sdk_vault_fragment_promo_tile = R.layout.gd_sdk_vault_fragment_promo_tile;
    public static final int gd_sdk_vault_fragment_transaction_detail = R.layout.gd_sdk_vault_fragment_transaction_detail;
    public static final int gd_sdk_vault_fragment_transfer = R.layout.gd_sdk_vault_fragment_transfer;
    public static final int gd_sdk_vault_fragment_vault_tile_container = R.layout.gd_sdk_vault_fragment_vault_tile_container;
    public static final int gd_sdk_vault_fragment_verify_information = R.layout.gd_sdk_vault_fragment_verify_information;
    public static final int gd_sdk_vault_item_benefit = R.layout.gd_sdk_vault_item_benefit;
    public static final int gd_sdk_vault_item_detail_header = R.layout.gd_sdk_vault_item_detail_header;
    public static final int gd_sdk_vault_item_vault = R.layout.gd_sdk_vault_item_vault;
    public static final int gd_sdk_vault_item_vault_add_gallery = R.layout.gd_sdk_vault_item_vault_add_gallery;
    public static final int amountEntry = R.layout.gd_sdk_vault_fragment_add_or_edit_goal;
    public static final int benefitCard = R.layout.gd_sdk_vault_fragment_active_tile;
    public static final int button_text_layout = R.layout.gd_sdk_vault_dialog_landing_max_limit;
    public static final int calendar_layout = R.layout.gd_sdk_vault_dialog_calendar;
    public static final int circleProgress = R.layout.gd_sdk_vault_item_vault;
    public static final int empty_layout = R.layout.gd_sdk_vault_fragment_entrance;
    public static final int gallery_form = R.layout.gd_sdk_vault_fragment_add_or_edit_vault;
    public static final int image_text_item = R.layout.gd_sdk_vault_dialog_about_terms;
    public static final int layout_progress_item = R.layout.gd_sdk_vault_item_detail_header;
    public static final int layout_toolbar_frame = R.layout.gd_sdk_vault_fragment_about;
    public static final int list_detail_layout = R.layout.gd_sdk_vault_fragment_landing;
    public static final int list_toolbar_layout = R.layout.gd_sdk_vault_fragment_detail;
    public static final int progress_layout = R.layout.gd_sdk_vault_fragment_vault_tile_container;
    public static final int themeActionLayout = R.layout.gd_sdk_vault_dialog_verify_name_check;
    public static final int toolbarThemeLayout = R.layout.gd_sdk_vault_fragment_transaction_detail;
    public static final int toolbar_form = R.layout.gd_sdk_vault_fragment_transfer;
    public static final int vaultItemBenefit = R.layout.gd_sdk_vault_item_benefit;
    public static final int web_view_form_layout = R.layout.gd_sdk_vault_fragment_verify_information;
    public static final int gd_sdk_manage_card_cash_result_dialog_fragment_modal = R.layout.gd_sdk_manage_card_cash_result_dialog_fragment_modal;
    public static final int gd_sdk_manage_card_fragment_activate_track_card = R.layout.gd_sdk_manage_card_fragment_activate_track_card;
    public static final int gd_sdk_manage_card_fragment_card_replacement = R.layout.gd_sdk_manage_card_fragment_card_replacement;
    public static final int gd_sdk_manage_card_fragment_change_pin = R.layout.gd_sdk_manage_card_fragment_change_pin;
    public static final int gd_sdk_manage_card_fragment_manage_card_dashboard = R.layout.gd_sdk_manage_card_fragment_manage_card_dashboard;
    public static final int gd_sdk_manage_card_fragment_select_card = R.layout.gd_sdk_manage_card_fragment_select_card;
    public static final int gd_sdk_manage_card_fragment_track_card = R.layout.gd_sdk_manage_card_fragment_track_card;
    public static final int gd_sdk_manage_card_include_need_cash_now_container = R.layout.gd_sdk_manage_card_include_need_cash_now_container;
    public static final int gd_sdk_manage_card_item_manage_card_switch = R.layout.gd_sdk_manage_card_item_manage_card_switch;
    public static final int gd_sdk_manage_card_item_select_card = R.layout.gd_sdk_manage_card_item_select_card;
    public static final int gd_sdk_manage_card_item_track_activate_card_delivered_tile = R.layout.gd_sdk_manage_card_item_track_activate_card_delivered_tile;
    public static final int gd_sdk_manage_card_item_track_activate_card_returned_tile = R.layout.gd_sdk_manage_card_item_track_activate_card_returned_tile;
    public static final int gd_sdk_manage_card_item_track_activate_card_unknown_tile = R.layout.gd_sdk_manage_card_item_track_activate_card_unknown_tile;
    public static final int gd_sdk_manage_card_item_track_card_progress = R.layout.gd_sdk_manage_card_item_track_card_progress;
    public static final int gd_sdk_manage_card_layout_status_item = R.layout.gd_sdk_manage_card_layout_status_item;
    public static final int gd_sdk_manage_card_view_virtual_card = R.layout.gd_sdk_manage_card_view_virtual_card;
    public static final int gd_sdk_manage_card_view_virtual_card_back = R.layout.gd_sdk_manage_card_view_virtual_card_back;
    public static final int gd_sdk_manage_card_view_virtual_card_front = R.layout.gd_sdk_manage_card_view_virtual_card_front;
    public static final int gd_sdk_managecard_fragment_cash_tile = R.layout.gd_sdk_managecard_fragment_cash_tile;
    public static final int cardActions = R.layout.gd_sdk_manage_card_item_track_activate_card_returned_tile;
    public static final int cardDetails = R.layout.gd_sdk_manage_card_item_track_activate_card_delivered_tile;
    public static final int cardScreen = R.layout.gd_sdk_manage_card_fragment_card_replacement;
    public static final int cardTitle = R.layout.gd_sdk_manage_card_item_track_activate_card_unknown_tile;
    public static final int gd_sdk_manage_card_form = R.layout.gd_sdk_manage_card_fragment_change_pin;
    public static final int gd_sdk_manage_card_screen = R.layout.gd_sdk_manage_card_fragment_manage_card_dashboard;
    public static final int gd_sdk_manage_card_summary = R.layout.gd_sdk_managecard_fragment_cash_tile;
    public static final int iconRow = R.layout.gd_sdk_manage_card_item_select_card;
    public static final int listProgress = R.layout.gd_sdk_manage_card_fragment_activate_track_card;
    public static final int manageCardContent = R.layout.gd_sdk_manage_card_cash_result_dialog_fragment_modal;
    public static final int manageCardIncludeNeedCashNowContainer = R.layout.gd_sdk_manage_card_include_need_cash_now_container;
    public static final int itemSettingDefaultRowLayout = R.layout.gd_sdk_commonui_item_setting_default_row;
    public static final int updatePhoneNumberLayout = R.layout.gd_sdk_personal_info_fragment_update_phone;
    public static final int toggleCardLayout = R.layout.gd_sdk_personal_info_fragment_verify_information;
    public static final int profileHeaderLayout = R.layout.gd_sdk_personal_info_fragment_update_avatar;
    public static final int gd_sdk_personal_info_item_icon_text_arrow = R.layout.gd_sdk_personal_info_item_icon_text_arrow;

    // ATM locations (issue 26): the module mapper's layouts, and the names its adapters inflate them by
    public static final int gd_sdk_atmlocation_dialog_fragment_filter_locations = R.layout.gd_sdk_atmlocation_dialog_fragment_filter_locations;
    public static final int gd_sdk_atmlocation_fragment_atm = R.layout.gd_sdk_atmlocation_fragment_atm;
    public static final int gd_sdk_atmlocation_fragment_atm_locations_map = R.layout.gd_sdk_atmlocation_fragment_atm_locations_map;
    public static final int gd_sdk_atmlocation_fragment_atm_tile = R.layout.gd_sdk_atmlocation_fragment_atm_tile;
    public static final int gd_sdk_atmlocation_item_location_list = R.layout.gd_sdk_atmlocation_item_location_list;
    public static final int gd_sdk_atmlocation_item_location_package = R.layout.gd_sdk_atmlocation_item_location_package;
    public static final int gd_sdk_atmlocation_item_places = R.layout.gd_sdk_atmlocation_item_places;
    public static final int gd_sdk_atmlocation_view_location_details_legend = R.layout.gd_sdk_atmlocation_view_location_details_legend;
    public static final int gd_sdk_atmlocation_view_map_search = R.layout.gd_sdk_atmlocation_view_map_search;
    public static final int LayoutThemeHeader = R.layout.gd_sdk_atmlocation_item_places;
    public static final int LayoutThemeList = R.layout.gd_sdk_atmlocation_item_location_package;
    public static final int LayoutLocationDetails = R.layout.gd_sdk_atmlocation_item_location_list;
    public static final int location_details = R.layout.gd_sdk_atmlocation_item_location_list;
}
