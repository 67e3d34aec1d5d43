/*
 * Declares int constants for other code to read: first a block of literal numbers under
 * letter-and-digit names, then names bound to entries of R.drawable, R.style and R.integer. There
 * are no methods, and nothing changes after class initialization. Every field is public static
 * final, and all are int except one Integer. Several names take the same entry, so the ids they
 * hold are equal and a caller holding a value cannot tell which name produced it. The literal
 * values climb in one strict order across their groups, so a mistyped or misplaced number breaks a
 * pattern that is easy to check.
 */
package com.renmenia.greendotmobilesdk;

/**
 * Raw resource identifiers.
 */
public final class ResourceIds {

    /**
     * Each literal field is a constant expression, so javac copies its value into every class that
     * reads it. Changing a number here has no effect on an already compiled caller until that
     * caller is rebuilt. The values climb in a fixed sweep: the plain lowercase names, then the
     * plain uppercase names, then lowercase suffix 0, uppercase suffix 0, and so on up to suffix
     * 6. For example, resIdLowerZ is 2131231091 and resIdA, next in that sweep, is 2131231092.
     */
    public static final int resIdA = 2131231092;
    /**
     * The uppercase suffix 0 band runs from 2131231178 for A0 to 2131231206 for Z0. It starts one
     * above resIdLowerZ0 (2131231177), so a new value in this band has to stay between those ends
     * to keep the order.
     */
    public static final int resIdA0 = 2131231178;
    /**
     * The uppercase suffix 1 band spans 2131231267 for A1 to 2131231330 for Z1. The step between
     * letters varies: E1 2131231276 to F1 2131231283 is 7, while W1 to X1 is 1. No letter's value
     * can be worked out from another's.
     */
    public static final int resIdA1 = 2131231267;
    /**
     * The uppercase suffix 2 band spans 2131231397 to 2131231487. A2 sits 5 above resIdLowerZ2
     * (2131231392), the widest seam anywhere between a lowercase band and the uppercase band after
     * it; the other seams are 1 or 2.
     */
    public static final int resIdA2 = 2131231397;
    /**
     * The uppercase suffix 3 band is the only uppercase band with no gaps. It holds 26 consecutive
     * values from 2131231595 to 2131231620, so each letter's value is A3 plus the letter's
     * position counted from zero. For example, K3 is 2131231595 + 10 = 2131231605.
     */
    public static final int resIdA3 = 2131231595;
    /**
     * The uppercase suffix 4 band runs from 2131231699 to 2131231730. It begins 2 above
     * resIdLowerZ4 (2131231697), so no field in this class holds 2131231698.
     */
    public static final int resIdA4 = 2131231699;
    /**
     * The uppercase suffix 5 band runs from 2131231780 to 2131231847. Its largest inner step is
     * from F5 (2131231789) to G5 (2131231818), a rise of 29; from G5 on, every value in the band
     * lies above 2131231800.
     */
    public static final int resIdA5 = 2131231780;

    /**
     * Each uppercase letter has exactly seven fields: the plain name and suffixes 0 through 5. No
     * uppercase name carries suffix 6, so that band holds only lowercase names.
     */
    public static final int resIdB = 2131231094;
    public static final int resIdB0 = 2131231179;
    public static final int resIdB1 = 2131231268;
    public static final int resIdB2 = 2131231403;
    public static final int resIdB3 = 2131231596;
    public static final int resIdB4 = 2131231700;
    public static final int resIdB5 = 2131231781;

    public static final int resIdC = 2131231095;
    public static final int resIdC0 = 2131231180;
    public static final int resIdC1 = 2131231269;
    public static final int resIdC2 = 2131231405;
    public static final int resIdC3 = 2131231597;
    public static final int resIdC4 = 2131231701;
    public static final int resIdC5 = 2131231782;

    public static final int resIdD = 2131231099;
    public static final int resIdD0 = 2131231181;
    public static final int resIdD1 = 2131231274;
    public static final int resIdD2 = 2131231409;
    public static final int resIdD3 = 2131231598;
    public static final int resIdD4 = 2131231704;
    public static final int resIdD5 = 2131231787;

    public static final int resIdE = 2131231100;
    public static final int resIdE0 = 2131231182;
    public static final int resIdE1 = 2131231276;
    public static final int resIdE2 = 2131231411;
    public static final int resIdE3 = 2131231599;
    public static final int resIdE4 = 2131231705;
    public static final int resIdE5 = 2131231788;

    public static final int resIdF = 2131231101;
    public static final int resIdF0 = 2131231183;
    public static final int resIdF1 = 2131231283;
    public static final int resIdF2 = 2131231412;
    public static final int resIdF3 = 2131231600;
    public static final int resIdF4 = 2131231706;
    public static final int resIdF5 = 2131231789;

    public static final int resIdG = 2131231104;
    public static final int resIdG0 = 2131231184;
    public static final int resIdG1 = 2131231291;
    public static final int resIdG2 = 2131231413;
    public static final int resIdG3 = 2131231601;
    public static final int resIdG4 = 2131231707;
    public static final int resIdG5 = 2131231818;

    public static final int resIdH = 2131231105;
    public static final int resIdH0 = 2131231185;
    public static final int resIdH1 = 2131231293;
    public static final int resIdH2 = 2131231414;
    public static final int resIdH3 = 2131231602;
    public static final int resIdH4 = 2131231708;
    public static final int resIdH5 = 2131231819;

    public static final int resIdI = 2131231106;
    public static final int resIdI0 = 2131231186;
    public static final int resIdI1 = 2131231294;
    public static final int resIdI2 = 2131231420;
    public static final int resIdI3 = 2131231603;
    public static final int resIdI4 = 2131231709;
    public static final int resIdI5 = 2131231821;

    public static final int resIdJ = 2131231107;
    public static final int resIdJ0 = 2131231187;
    public static final int resIdJ1 = 2131231295;
    public static final int resIdJ2 = 2131231421;
    public static final int resIdJ3 = 2131231604;
    public static final int resIdJ4 = 2131231710;
    public static final int resIdJ5 = 2131231822;

    /**
     * In the plain uppercase band the step from J (2131231107) to K (2131231112) is 5, the largest
     * in that band. The band as a whole runs from 2131231092 for A to 2131231134 for Z.
     */
    public static final int resIdK = 2131231112;
    public static final int resIdK0 = 2131231188;
    public static final int resIdK1 = 2131231309;
    public static final int resIdK2 = 2131231422;
    public static final int resIdK3 = 2131231605;
    public static final int resIdK4 = 2131231712;
    public static final int resIdK5 = 2131231827;

    public static final int resIdL = 2131231113;
    public static final int resIdL0 = 2131231189;
    public static final int resIdL1 = 2131231310;
    public static final int resIdL2 = 2131231426;
    public static final int resIdL3 = 2131231606;
    public static final int resIdL4 = 2131231713;
    public static final int resIdL5 = 2131231829;

    public static final int resIdM = 2131231114;
    public static final int resIdM0 = 2131231190;
    public static final int resIdM1 = 2131231311;
    public static final int resIdM2 = 2131231429;
    public static final int resIdM3 = 2131231607;
    public static final int resIdM4 = 2131231714;
    public static final int resIdM5 = 2131231831;

    public static final int resIdN = 2131231117;
    public static final int resIdN0 = 2131231191;
    public static final int resIdN1 = 2131231312;
    public static final int resIdN2 = 2131231433;
    public static final int resIdN3 = 2131231608;
    public static final int resIdN4 = 2131231715;
    public static final int resIdN5 = 2131231832;

    public static final int resIdO = 2131231118;
    public static final int resIdO0 = 2131231192;
    public static final int resIdO1 = 2131231313;
    public static final int resIdO2 = 2131231434;
    public static final int resIdO3 = 2131231609;
    public static final int resIdO4 = 2131231717;
    public static final int resIdO5 = 2131231833;

    public static final int resIdP = 2131231119;
    public static final int resIdP0 = 2131231193;
    public static final int resIdP1 = 2131231315;
    public static final int resIdP2 = 2131231435;
    public static final int resIdP3 = 2131231610;
    public static final int resIdP4 = 2131231718;
    public static final int resIdP5 = 2131231835;

    public static final int resIdQ = 2131231121;
    public static final int resIdQ0 = 2131231194;
    public static final int resIdQ1 = 2131231316;
    public static final int resIdQ2 = 2131231436;
    public static final int resIdQ3 = 2131231611;
    public static final int resIdQ4 = 2131231720;
    public static final int resIdQ5 = 2131231837;

    public static final int resIdR = 2131231123;
    public static final int resIdR0 = 2131231195;
    public static final int resIdR1 = 2131231322;
    public static final int resIdR2 = 2131231437;
    public static final int resIdR3 = 2131231612;
    public static final int resIdR4 = 2131231721;
    public static final int resIdR5 = 2131231838;

    public static final int resIdS = 2131231124;
    /**
     * S0 is 2131231197, two above R0 at 2131231195. This is the one gap in the uppercase suffix 0
     * band besides the step of 3 from Y0 (2131231203) to Z0 (2131231206); every other neighbour
     * differs by 1.
     */
    public static final int resIdS0 = 2131231197;
    public static final int resIdS1 = 2131231323;
    public static final int resIdS2 = 2131231438;
    public static final int resIdS3 = 2131231613;
    public static final int resIdS4 = 2131231722;
    public static final int resIdS5 = 2131231839;

    public static final int resIdT = 2131231125;
    public static final int resIdT0 = 2131231198;
    public static final int resIdT1 = 2131231324;
    public static final int resIdT2 = 2131231439;
    public static final int resIdT3 = 2131231614;
    public static final int resIdT4 = 2131231723;
    public static final int resIdT5 = 2131231840;

    public static final int resIdU = 2131231127;
    public static final int resIdU0 = 2131231199;
    public static final int resIdU1 = 2131231325;
    public static final int resIdU2 = 2131231445;
    public static final int resIdU3 = 2131231615;
    public static final int resIdU4 = 2131231724;
    public static final int resIdU5 = 2131231841;

    public static final int resIdV = 2131231128;
    public static final int resIdV0 = 2131231200;
    public static final int resIdV1 = 2131231326;
    public static final int resIdV2 = 2131231446;
    public static final int resIdV3 = 2131231616;
    public static final int resIdV4 = 2131231725;
    public static final int resIdV5 = 2131231843;

    public static final int resIdW = 2131231129;
    public static final int resIdW0 = 2131231201;
    public static final int resIdW1 = 2131231327;
    public static final int resIdW2 = 2131231456;
    public static final int resIdW3 = 2131231617;
    public static final int resIdW4 = 2131231726;
    public static final int resIdW5 = 2131231844;

    public static final int resIdX = 2131231130;
    public static final int resIdX0 = 2131231202;
    public static final int resIdX1 = 2131231328;
    /**
     * X2 at 2131231466 to Y2 at 2131231485 is a step of 19, the largest in the uppercase suffix 2
     * band. The steps just before it, from V2 to W2 and W2 to X2, are 10 each.
     */
    public static final int resIdX2 = 2131231466;
    public static final int resIdX3 = 2131231618;
    public static final int resIdX4 = 2131231727;
    public static final int resIdX5 = 2131231845;

    public static final int resIdY = 2131231131;
    public static final int resIdY0 = 2131231203;
    public static final int resIdY1 = 2131231329;
    public static final int resIdY2 = 2131231485;
    public static final int resIdY3 = 2131231619;
    public static final int resIdY4 = 2131231729;
    public static final int resIdY5 = 2131231846;

    /**
     * Z ends each uppercase band. Z0 is followed in the sweep by resIdLowerA1 at 2131231207, and
     * Z5 (2131231847) by resIdLowerA6 at 2131231848, each one above.
     */
    public static final int resIdZ = 2131231134;
    public static final int resIdZ0 = 2131231206;
    public static final int resIdZ1 = 2131231330;
    public static final int resIdZ2 = 2131231487;
    public static final int resIdZ3 = 2131231620;
    public static final int resIdZ4 = 2131231730;
    public static final int resIdZ5 = 2131231847;

    /**
     * Lowercase letters a through x carry eight fields each: the plain name and suffixes 0 through
     * 6. The letters y and z stop at suffix 5. resIdLowerA, at 2131230925, is the smallest literal
     * in the class.
     */
    public static final int resIdLowerA = 2131230925;
    /**
     * The lowercase suffix 0 band runs from 2131231135 to 2131231177, starting one above resIdZ
     * (2131231134). Its steps range from 1 up to 5, as from P0 (2131231158) to Q0 (2131231160) and
     * from X0 back at 2131231175.
     */
    public static final int resIdLowerA0 = 2131231135;
    /**
     * The lowercase suffix 1 band spans 2131231207 to 2131231266, directly after Z0 at 2131231206.
     * It ends one below A1 (2131231267), so the seam on both sides of this band is a single step.
     */
    public static final int resIdLowerA1 = 2131231207;
    public static final int resIdLowerA2 = 2131231331;
    public static final int resIdLowerA3 = 2131231490;
    public static final int resIdLowerA4 = 2131231621;
    public static final int resIdLowerA5 = 2131231732;
    /**
     * The suffix 6 band holds 24 values, from resIdLowerA6 at 2131231848 up to resIdLowerX6 at
     * 2131232281, the largest literal in the class. No uppercase name and neither y nor z has a
     * member here.
     */
    public static final int resIdLowerA6 = 2131231848;

    /**
     * In the plain lowercase band, c at 2131230947 to d at 2131231030 is a step of 83, the widest
     * between neighbouring letters in that band. From d on, the values stay between 2131231030 and
     * 2131231091.
     */
    public static final int resIdLowerB = 2131230944;
    public static final int resIdLowerB0 = 2131231137;
    public static final int resIdLowerB1 = 2131231211;
    public static final int resIdLowerB2 = 2131231332;
    public static final int resIdLowerB3 = 2131231492;
    public static final int resIdLowerB4 = 2131231622;
    public static final int resIdLowerB5 = 2131231733;
    public static final int resIdLowerB6 = 2131231849;

    public static final int resIdLowerC = 2131230947;
    public static final int resIdLowerC0 = 2131231140;
    public static final int resIdLowerC1 = 2131231212;
    public static final int resIdLowerC2 = 2131231333;
    public static final int resIdLowerC3 = 2131231494;
    public static final int resIdLowerC4 = 2131231623;
    public static final int resIdLowerC5 = 2131231734;
    public static final int resIdLowerC6 = 2131231850;

    public static final int resIdLowerD = 2131231030;
    public static final int resIdLowerD0 = 2131231141;
    public static final int resIdLowerD1 = 2131231215;
    public static final int resIdLowerD2 = 2131231335;
    public static final int resIdLowerD3 = 2131231503;
    public static final int resIdLowerD4 = 2131231624;
    public static final int resIdLowerD5 = 2131231735;
    public static final int resIdLowerD6 = 2131231851;

    public static final int resIdLowerE = 2131231031;
    public static final int resIdLowerE0 = 2131231142;
    public static final int resIdLowerE1 = 2131231216;
    public static final int resIdLowerE2 = 2131231336;
    public static final int resIdLowerE3 = 2131231505;
    public static final int resIdLowerE4 = 2131231625;
    public static final int resIdLowerE5 = 2131231736;
    public static final int resIdLowerE6 = 2131231852;

    public static final int resIdLowerF = 2131231032;
    public static final int resIdLowerF0 = 2131231143;
    public static final int resIdLowerF1 = 2131231217;
    public static final int resIdLowerF2 = 2131231337;
    public static final int resIdLowerF3 = 2131231506;
    public static final int resIdLowerF4 = 2131231626;
    public static final int resIdLowerF5 = 2131231740;
    public static final int resIdLowerF6 = 2131231853;

    public static final int resIdLowerG = 2131231048;
    public static final int resIdLowerG0 = 2131231144;
    public static final int resIdLowerG1 = 2131231218;
    public static final int resIdLowerG2 = 2131231338;
    public static final int resIdLowerG3 = 2131231510;
    public static final int resIdLowerG4 = 2131231627;
    public static final int resIdLowerG5 = 2131231741;
    public static final int resIdLowerG6 = 2131231854;

    public static final int resIdLowerH = 2131231049;
    public static final int resIdLowerH0 = 2131231145;
    public static final int resIdLowerH1 = 2131231221;
    public static final int resIdLowerH2 = 2131231339;
    public static final int resIdLowerH3 = 2131231526;
    public static final int resIdLowerH4 = 2131231628;
    public static final int resIdLowerH5 = 2131231746;
    public static final int resIdLowerH6 = 2131231858;

    public static final int resIdLowerI = 2131231050;
    public static final int resIdLowerI0 = 2131231146;
    public static final int resIdLowerI1 = 2131231222;
    public static final int resIdLowerI2 = 2131231340;
    public static final int resIdLowerI3 = 2131231532;
    public static final int resIdLowerI4 = 2131231629;
    public static final int resIdLowerI5 = 2131231747;
    public static final int resIdLowerI6 = 2131231860;

    public static final int resIdLowerJ = 2131231055;
    public static final int resIdLowerJ0 = 2131231147;
    public static final int resIdLowerJ1 = 2131231227;
    public static final int resIdLowerJ2 = 2131231341;
    public static final int resIdLowerJ3 = 2131231534;
    public static final int resIdLowerJ4 = 2131231630;
    public static final int resIdLowerJ5 = 2131231749;
    public static final int resIdLowerJ6 = 2131231861;

    public static final int resIdLowerK = 2131231065;
    public static final int resIdLowerK0 = 2131231148;
    public static final int resIdLowerK1 = 2131231228;
    public static final int resIdLowerK2 = 2131231342;
    public static final int resIdLowerK3 = 2131231538;
    public static final int resIdLowerK4 = 2131231631;
    public static final int resIdLowerK5 = 2131231750;
    public static final int resIdLowerK6 = 2131231866;

    public static final int resIdLowerL = 2131231068;
    public static final int resIdLowerL0 = 2131231149;
    public static final int resIdLowerL1 = 2131231230;
    public static final int resIdLowerL2 = 2131231343;
    public static final int resIdLowerL3 = 2131231540;
    public static final int resIdLowerL4 = 2131231649;
    public static final int resIdLowerL5 = 2131231754;
    public static final int resIdLowerL6 = 2131231867;

    public static final int resIdLowerM = 2131231069;
    public static final int resIdLowerM0 = 2131231150;
    public static final int resIdLowerM1 = 2131231231;
    public static final int resIdLowerM2 = 2131231345;
    public static final int resIdLowerM3 = 2131231541;
    public static final int resIdLowerM4 = 2131231654;
    public static final int resIdLowerM5 = 2131231755;
    public static final int resIdLowerM6 = 2131231868;

    public static final int resIdLowerN = 2131231071;
    public static final int resIdLowerN0 = 2131231151;
    public static final int resIdLowerN1 = 2131231233;
    public static final int resIdLowerN2 = 2131231346;
    public static final int resIdLowerN3 = 2131231542;
    public static final int resIdLowerN4 = 2131231655;
    public static final int resIdLowerN5 = 2131231756;
    public static final int resIdLowerN6 = 2131231869;

    public static final int resIdLowerO = 2131231077;
    public static final int resIdLowerO0 = 2131231153;
    public static final int resIdLowerO1 = 2131231235;
    public static final int resIdLowerO2 = 2131231349;
    public static final int resIdLowerO3 = 2131231543;
    public static final int resIdLowerO4 = 2131231662;
    public static final int resIdLowerO5 = 2131231757;
    public static final int resIdLowerO6 = 2131231870;

    public static final int resIdLowerP = 2131231078;
    public static final int resIdLowerP0 = 2131231158;
    public static final int resIdLowerP1 = 2131231237;
    public static final int resIdLowerP2 = 2131231350;
    /**
     * P3 rises to 2131231579 from O3 at 2131231543, a step of 36. L3 through O3 (2131231540 to
     * 2131231543) are consecutive, so this jump is the only large one in the lowercase suffix 3
     * band after H3.
     */
    public static final int resIdLowerP3 = 2131231579;
    public static final int resIdLowerP4 = 2131231667;
    public static final int resIdLowerP5 = 2131231758;
    public static final int resIdLowerP6 = 2131231871;

    public static final int resIdLowerQ = 2131231079;
    public static final int resIdLowerQ0 = 2131231160;
    public static final int resIdLowerQ1 = 2131231238;
    public static final int resIdLowerQ2 = 2131231354;
    public static final int resIdLowerQ3 = 2131231580;
    public static final int resIdLowerQ4 = 2131231669;
    public static final int resIdLowerQ5 = 2131231761;
    public static final int resIdLowerQ6 = 2131231875;

    public static final int resIdLowerR = 2131231080;
    public static final int resIdLowerR0 = 2131231162;
    public static final int resIdLowerR1 = 2131231239;
    public static final int resIdLowerR2 = 2131231362;
    public static final int resIdLowerR3 = 2131231581;
    public static final int resIdLowerR4 = 2131231670;
    public static final int resIdLowerR5 = 2131231762;
    public static final int resIdLowerR6 = 2131231917;

    public static final int resIdLowerS = 2131231083;
    public static final int resIdLowerS0 = 2131231163;
    public static final int resIdLowerS1 = 2131231240;
    public static final int resIdLowerS2 = 2131231364;
    public static final int resIdLowerS3 = 2131231582;
    public static final int resIdLowerS4 = 2131231677;
    public static final int resIdLowerS5 = 2131231763;
    public static final int resIdLowerS6 = 2131231918;

    public static final int resIdLowerT = 2131231084;
    public static final int resIdLowerT0 = 2131231164;
    public static final int resIdLowerT1 = 2131231241;
    public static final int resIdLowerT2 = 2131231365;
    public static final int resIdLowerT3 = 2131231583;
    public static final int resIdLowerT4 = 2131231678;
    public static final int resIdLowerT5 = 2131231773;
    /**
     * T6 at 2131231921 to U6 at 2131232230 is a step of 309, the largest between any two
     * neighbours in the whole sweep. U6 through X6 are the only literals above 2131232000.
     */
    public static final int resIdLowerT6 = 2131231921;

    public static final int resIdLowerU = 2131231085;
    public static final int resIdLowerU0 = 2131231168;
    public static final int resIdLowerU1 = 2131231242;
    public static final int resIdLowerU2 = 2131231377;
    public static final int resIdLowerU3 = 2131231586;
    public static final int resIdLowerU4 = 2131231680;
    public static final int resIdLowerU5 = 2131231774;
    public static final int resIdLowerU6 = 2131232230;

    public static final int resIdLowerV = 2131231086;
    public static final int resIdLowerV0 = 2131231169;
    public static final int resIdLowerV1 = 2131231243;
    public static final int resIdLowerV2 = 2131231378;
    public static final int resIdLowerV3 = 2131231587;
    public static final int resIdLowerV4 = 2131231681;
    public static final int resIdLowerV5 = 2131231775;
    public static final int resIdLowerV6 = 2131232234;

    public static final int resIdLowerW = 2131231087;
    public static final int resIdLowerW0 = 2131231170;
    public static final int resIdLowerW1 = 2131231246;
    public static final int resIdLowerW2 = 2131231379;
    public static final int resIdLowerW3 = 2131231590;
    public static final int resIdLowerW4 = 2131231687;
    public static final int resIdLowerW5 = 2131231776;
    public static final int resIdLowerW6 = 2131232277;

    public static final int resIdLowerX = 2131231089;
    public static final int resIdLowerX0 = 2131231175;
    public static final int resIdLowerX1 = 2131231263;
    public static final int resIdLowerX2 = 2131231380;
    public static final int resIdLowerX3 = 2131231591;
    public static final int resIdLowerX4 = 2131231688;
    public static final int resIdLowerX5 = 2131231777;
    public static final int resIdLowerX6 = 2131232281;

    public static final int resIdLowerY = 2131231090;
    public static final int resIdLowerY0 = 2131231176;
    public static final int resIdLowerY1 = 2131231264;
    public static final int resIdLowerY2 = 2131231384;
    public static final int resIdLowerY3 = 2131231592;
    public static final int resIdLowerY4 = 2131231696;
    public static final int resIdLowerY5 = 2131231778;

    /**
     * The letters y and z each have seven fields with no suffix 6 member, so the lowercase groups
     * are not all the same size. resIdLowerZ's values sit just below the uppercase band of each
     * suffix, for example Z3 at 2131231594 against A3 at 2131231595.
     */
    public static final int resIdLowerZ = 2131231091;
    public static final int resIdLowerZ0 = 2131231177;
    public static final int resIdLowerZ1 = 2131231266;
    public static final int resIdLowerZ2 = 2131231392;
    public static final int resIdLowerZ3 = 2131231594;
    public static final int resIdLowerZ4 = 2131231697;
    public static final int resIdLowerZ5 = 2131231779;

    // Named resources the code reads, through the app's R (generated by aapt from src/main/res).
    public static final int avatarPlaceholder = R.drawable.sdk_avatar_placeholder;
    /**
     * Each value from here on is copied from a field of R rather than written as a number.
     * chatWithUsIcon and contactIconSecond both take R.drawable.help_ic_chat, so their ids are
     * equal; a switch could not use both as case labels, and a map keyed by id would merge them.
     */
    public static final int chatWithUsIcon = R.drawable.help_ic_chat;
    public static final int disputeTransactionIcon = R.drawable.help_ic_dispute;
    public static final int contactUsIcon = R.drawable.help_ic_contact;
    /**
     * The four contact icons name call, chat, mail and quick drawables, in that order. Only the
     * second repeats an earlier field.
     */
    public static final int contactIconFirst = R.drawable.help_ic_call;
    public static final int contactIconSecond = R.drawable.help_ic_chat;
    public static final int contactIconThird = R.drawable.help_ic_mail;
    public static final int contactIconFourth = R.drawable.help_ic_quick;
    /**
     * checkedIcon and uncheckedIcon, near the end of this group, are distinct drawables. Swapping
     * one for the other changes what is drawn.
     */
    public static final int checkedIcon = R.drawable.sdk_checked_icon;
    // the secured card's "when to pay" choices (scc WhenToPaySheet)
    public static final int nowItemId = R.drawable.scc_when_to_pay_now;
    /**
     * Despite the "ItemId" in their names, nowItemId, dueDateItemId and anotherDayItemId hold
     * drawable ids. Each comes from a different scc_when_to_pay drawable.
     */
    public static final int dueDateItemId = R.drawable.scc_when_to_pay_due_date;
    public static final int anotherDayItemId = R.drawable.scc_when_to_pay_another_day;
    /**
     * dayBackground and selectedDayBackground further down take different drawables,
     * sdk_day_background and sdk_selected_day_background. Setting one in place of the other
     * changes the drawn day.
     */
    public static final int dayBackground = R.drawable.sdk_day_background;
    /**
     * debitCardRes and sccCardRes, below, are separate drawables, so the debit card and the
     * secured card each keep their own art.
     */
    public static final int debitCardRes = R.drawable.sdk_debit_card_res;
    // manage card: the card's back, and the delivery steps of the activate/track tile
    public static final int cardBackPlaceholder = R.drawable.sdk_card_back_placeholder;
    /**
     * The three step icons (reached, shipping, delivery) are three different drawables. None of
     * them equals cardBackPlaceholder.
     */
    public static final int reachedStepIcon = R.drawable.sdk_step_reached;
    public static final int shippingIcon = R.drawable.sdk_step_shipping;
    public static final int deliveryIcon = R.drawable.sdk_step_delivery;
    /**
     * default_nav_icon, toolbarNavigationIcon and webViewNavIcon further down all hold
     * R.drawable.sdk_default_nav_icon. webViewNavIcon is declared Integer, so it is not a constant
     * expression and holds a boxed value made at class initialization. It is never null, since it
     * is built from an int. Compare it with equals or after unboxing, because == on two Integer
     * objects compares references.
     */
    public static final int default_nav_icon = R.drawable.sdk_default_nav_icon;
    public static final int toolbarNavigationIcon = R.drawable.sdk_default_nav_icon;
    /**
     * The move money icons from here, together with checkDepositIcon, taxRefundIcon,
     * atmLocationIcon and billPayIcon, each take their own gd_ic_move_money drawable. None of them
     * repeats another.
     */
    public static final int directDepositIcon = R.drawable.gd_ic_move_money_direct_deposit;
    public static final int depositCashIcon = R.drawable.gd_ic_move_money_deposit_cash;
    public static final int bankTransferIcon = R.drawable.gd_ic_move_money_bank_transfer;
    // Bank transfer's account rows: a linked outside bank and the account itself.
    public static final int achAccountIcon = R.drawable.dda_ic_bank;
    /**
     * achAccountIcon and ddaAccountIcon reuse transaction art. achAccountIcon equals icBank,
     * categoryBank and linkedAccountIcon (four fields, one drawable), and ddaAccountIcon equals
     * icCardPayment and categoryCardPayment.
     */
    public static final int ddaAccountIcon = R.drawable.dda_ic_card_payment;
    /**
     * badgeCount, declared next, holds this same drawable id rather than any count. Both fields
     * resolve to gd_ic_move_money_debit_card_transfer.
     */
    public static final int debitCardTransferIcon = R.drawable.gd_ic_move_money_debit_card_transfer;
    /** The header icon of a debit card transfer's details. */
    public static final int badgeCount = R.drawable.gd_ic_move_money_debit_card_transfer;
    /**
     * transactionDetailsBadge equals icEGiftBillPay. That is the only ic field with no category or
     * type field holding the same id.
     */
    public static final int transactionDetailsBadge = R.drawable.dda_ic_e_gift_bill_pay;
    public static final int checkDepositIcon = R.drawable.gd_ic_move_money_check_deposit;
    public static final int taxRefundIcon = R.drawable.gd_ic_move_money_tax_refund;
    public static final int atmLocationIcon = R.drawable.gd_ic_move_money_atm_location;
    public static final int billPayIcon = R.drawable.gd_ic_move_money_bill_pay;
    /**
     * divider, doubleBorderBackground and shadowBackground read theme_ drawables, unlike the sdk_
     * drawables around them.
     */
    public static final int divider = R.drawable.theme_divider;
    public static final int doubleBorderBackground = R.drawable.theme_double_border_background;
    public static final int dropDownBackground = R.drawable.sdk_drop_down_background;
    public static final int iconArchive = R.drawable.sdk_icon_archive;
    public static final int iconBiometric = R.drawable.sdk_icon_biometric;
    public static final int iconCalenderBlue = R.drawable.sdk_icon_calender_blue;
    public static final int iconCamera = R.drawable.sdk_icon_camera;
    public static final int iconCheck = R.drawable.sdk_icon_check;
    public static final int iconClose = R.drawable.sdk_icon_close;
    /**
     * These two names begin with a capital I, unlike the iconX fields, and callers must use them
     * exactly as spelled. They take different drawables, a gray 64dp and a green-or-blue 48dp
     * question circle.
     */
    public static final int Ic_question_circle_gray_64dp = R.drawable.ic_question_circle_gray_64dp;
    public static final int Ic_question_circle_green_or_blue_48dp = R.drawable.ic_question_circle_green_or_blue_48dp;
    public static final int iconDocument = R.drawable.sdk_icon_document;
    public static final int iconEnvelope = R.drawable.sdk_icon_envelope;
    public static final int iconError = R.drawable.sdk_icon_error;
    public static final int iconLock = R.drawable.sdk_icon_lock;
    public static final int iconLogout = R.drawable.sdk_icon_logout;
    public static final int iconMedias = R.drawable.sdk_icon_medias;
    public static final int iconMobile = R.drawable.sdk_icon_mobile;
    public static final int iconMultipleCards = R.drawable.sdk_icon_multiple_cards;
    public static final int iconRefresh = R.drawable.sdk_icon_refresh;
    public static final int iconSuccess = R.drawable.sdk_icon_success;
    public static final int iconTrack = R.drawable.sdk_icon_track;
    public static final int iconUpgrade = R.drawable.sdk_icon_upgrade;
    public static final int iconUserBack = R.drawable.sdk_icon_user_back;
    public static final int iconWait = R.drawable.sdk_icon_wait;
    public static final int iconWarning = R.drawable.sdk_icon_warning;
    /**
     * The three modal fields read R.drawable, not R.style. They hold drawable ids even though
     * "Style" is in their names.
     */
    public static final int modalStyleAlternate = R.drawable.sdk_modal_style_alternate;
    public static final int modalStyleHighlight = R.drawable.sdk_modal_style_highlight;
    public static final int modalStyleNeutral = R.drawable.sdk_modal_style_neutral;
    /**
     * radioButtonChecked and radioButtonUnchecked are separate drawables, as are the switch thumbs
     * and slide thumbs below.
     */
    public static final int radioButtonChecked = R.drawable.sdk_radio_button_checked;
    public static final int radioButtonUnchecked = R.drawable.sdk_radio_button_unchecked;
    /**
     * These two names keep a resId_ prefix, and their drawable names add an sdk_res_id_ prefix.
     * Both read from R.drawable.
     */
    public static final int resId_bg_outline_fill_solid = R.drawable.sdk_res_id_bg_outline_fill_solid;
    public static final int resId_check_24 = R.drawable.sdk_res_id_check_24;
    public static final int sccCardRes = R.drawable.sdk_scc_card_res;
    public static final int selectedDayBackground = R.drawable.sdk_selected_day_background;
    public static final int shadowBackground = R.drawable.theme_shadow_background;
    /**
     * slide_thumb_confirmed and slide_thumb_default are distinct, so moving between them changes
     * the thumb's picture.
     */
    public static final int slide_thumb_confirmed = R.drawable.sdk_slide_thumb_confirmed;
    public static final int slide_thumb_default = R.drawable.sdk_slide_thumb_default;
    public static final int switchThumbChecked = R.drawable.sdk_switch_thumb_checked;
    public static final int switchThumbUnchecked = R.drawable.sdk_switch_thumb_unchecked;
    public static final int uncheckedIcon = R.drawable.sdk_unchecked_icon;

    // Named resources other parts read.
    public static final int autoCaptureIcon = R.drawable.ingo_auto_capture_icon;
    /**
     * The ingo fields each take an ingo_ drawable whose name matches the field, except
     * transactionHistorySuccess.
     */
    public static final int calendarBackground = R.drawable.ingo_calendar_background;
    public static final int checkPreviewBorder = R.drawable.ingo_check_preview_border;
    public static final int failureIndicatorSmall = R.drawable.ingo_failure_indicator_small;
    public static final int failureIndicatorLarge = R.drawable.ingo_failure_indicator_large;
    public static final int transactionHistoryPending = R.drawable.ingo_transaction_history_pending;
    /**
     * transactionHistorySuccess and historySuccess both take R.drawable.ingo_history_success. The
     * neighbouring transactionHistoryPending, by contrast, takes ingo_transaction_history_pending,
     * whose name matches its own.
     */
    public static final int transactionHistorySuccess = R.drawable.ingo_history_success;
    public static final int successDialogClose = R.drawable.ingo_success_dialog_close;
    public static final int successDialogHeader = R.drawable.ingo_success_dialog_header;
    public static final int partnerLogo = R.drawable.ingo_partner_logo;
    public static final int landingImage = R.drawable.ingo_landing_image;
    public static final int ingoProgress = R.drawable.ingo_progress;
    /**
     * flashAuto, flashOff and flashOn take three different drawables, one for each flash mode
     * name.
     */
    public static final int flashAuto = R.drawable.ingo_flash_auto;
    public static final int flashOff = R.drawable.ingo_flash_off;
    public static final int flashOn = R.drawable.ingo_flash_on;
    public static final int historyCalendar = R.drawable.ingo_history_calendar;
    public static final int historyFailure = R.drawable.ingo_history_failure;
    public static final int historySpinner = R.drawable.ingo_history_spinner;
    public static final int historySuccess = R.drawable.ingo_history_success;
    public static final int homeAsUpIndicator = R.drawable.ingo_home_as_up_indicator;
    public static final int warningIcon = R.drawable.ingo_warning_icon;
    /**
     * Each document has Rotated, Landscape and Portrait fields, but all three read one drawable
     * per document. Choosing among them never changes the picture: four documents give twelve
     * fields over four drawables.
     */
    public static final int passportTutorialRotated = R.drawable.misnap_tutorial_passport;
    public static final int passportTutorialLandscape = R.drawable.misnap_tutorial_passport;
    public static final int passportTutorialPortrait = R.drawable.misnap_tutorial_passport;
    public static final int idFrontTutorialRotated = R.drawable.misnap_tutorial_id_front;
    public static final int idFrontTutorialLandscape = R.drawable.misnap_tutorial_id_front;
    public static final int idFrontTutorialPortrait = R.drawable.misnap_tutorial_id_front;
    public static final int idBackTutorialRotated = R.drawable.misnap_tutorial_id_back;
    public static final int idBackTutorialLandscape = R.drawable.misnap_tutorial_id_back;
    public static final int idBackTutorialPortrait = R.drawable.misnap_tutorial_id_back;
    public static final int barcodeTutorialRotated = R.drawable.misnap_tutorial_barcode;
    public static final int barcodeTutorialLandscape = R.drawable.misnap_tutorial_barcode;
    public static final int barcodeTutorialPortrait = R.drawable.misnap_tutorial_barcode;
    /**
     * torchOnIcon and torchOffIcon take misnap_torch_on and misnap_torch_off, two distinct
     * drawables.
     */
    public static final int torchOnIcon = R.drawable.misnap_torch_on;
    public static final int torchOffIcon = R.drawable.misnap_torch_off;
    /**
     * The four feature icons each read their own features_ drawable, and none repeats another.
     */
    public static final int verifyMobileIcon = R.drawable.features_verify_mobile_icon;
    public static final int verifyEmailIcon = R.drawable.features_verify_email_icon;
    public static final int changeAddressIcon = R.drawable.features_change_address_icon;
    public static final int activateCardIcon = R.drawable.features_activate_card_icon;

    // Transaction category icons (dda's transaction themes).
    public static final int icAirlines = R.drawable.dda_ic_airlines;
    public static final int icAuto = R.drawable.dda_ic_auto;
    /**
     * Each ic field binds a transaction kind to its dda_ic drawable. The category and type fields
     * below repeat these exact ids, so an ic field and its matching category or type field are
     * equal.
     */
    public static final int icBank = R.drawable.dda_ic_bank;
    public static final int icBankTransfer = R.drawable.dda_ic_bank_transfer;
    public static final int icCardPayment = R.drawable.dda_ic_card_payment;
    public static final int icCashbackReward = R.drawable.dda_ic_cashback_reward;
    public static final int icDebitTransfer = R.drawable.dda_ic_debit_transfer;
    public static final int icDefault = R.drawable.dda_ic_default;
    public static final int icDollarBill = R.drawable.dda_ic_dollar_bill;
    public static final int icEGiftBillPay = R.drawable.dda_ic_e_gift_bill_pay;
    /**
     * icGasStation and categoryGas hold the same id, dda_ic_gas_station, though their names differ
     * in form.
     */
    public static final int icGasStation = R.drawable.dda_ic_gas_station;
    public static final int icHotel = R.drawable.dda_ic_hotel;
    public static final int icMiscellaneous = R.drawable.dda_ic_miscellaneous;
    public static final int icMobileCheck = R.drawable.dda_ic_mobile_check;
    public static final int icPharmacy = R.drawable.dda_ic_pharmacy;
    public static final int icPurseTransfer = R.drawable.dda_ic_purse_transfer;
    public static final int icRestaurant = R.drawable.dda_ic_restaurant;
    public static final int icSccTransfer = R.drawable.dda_ic_scc_transfer;
    public static final int icStore = R.drawable.dda_ic_store;
    public static final int icTickets = R.drawable.dda_ic_tickets;
    public static final int icTravel = R.drawable.dda_ic_travel;
    public static final int icUtilities = R.drawable.dda_ic_utilities;
    // The secured card's transaction icons by category and type (the dda's transaction art).
    public static final int categoryAirlines = R.drawable.dda_ic_airlines;
    /**
     * Every category field equals an ic field: categoryAuto equals icAuto, and so on. Because
     * their values are equal, a caller receiving an id cannot tell a category field from its ic
     * twin.
     */
    public static final int categoryAuto = R.drawable.dda_ic_auto;
    public static final int categoryBank = R.drawable.dda_ic_bank;
    public static final int categoryCardPayment = R.drawable.dda_ic_card_payment;
    public static final int categoryCashbackReward = R.drawable.dda_ic_cashback_reward;
    public static final int categoryDefault = R.drawable.dda_ic_default;
    public static final int categoryDollarBill = R.drawable.dda_ic_dollar_bill;
    public static final int categoryGas = R.drawable.dda_ic_gas_station;
    public static final int categoryHotel = R.drawable.dda_ic_hotel;
    public static final int categoryMiscellaneous = R.drawable.dda_ic_miscellaneous;
    public static final int categoryPharmacy = R.drawable.dda_ic_pharmacy;
    public static final int categoryRestaurant = R.drawable.dda_ic_restaurant;
    public static final int categoryStore = R.drawable.dda_ic_store;
    public static final int categoryTickets = R.drawable.dda_ic_tickets;
    public static final int categoryTravel = R.drawable.dda_ic_travel;
    public static final int categoryUtilities = R.drawable.dda_ic_utilities;
    /**
     * Each type field equals an ic field with a different name: typeAch equals icBankTransfer,
     * typeDebitTransferIn equals icDebitTransfer, and the other three match icMobileCheck,
     * icPurseTransfer and icSccTransfer.
     */
    public static final int typeAch = R.drawable.dda_ic_bank_transfer;
    public static final int typeDebitTransferIn = R.drawable.dda_ic_debit_transfer;
    public static final int typeMobileCheck = R.drawable.dda_ic_mobile_check;
    public static final int typePurseTransfer = R.drawable.dda_ic_purse_transfer;
    public static final int typeSccTransfer = R.drawable.dda_ic_scc_transfer;
    /**
     * pin_field_style and StandardField read R.style, so they hold style ids, not drawable ids
     * like most fields here.
     */
    public static final int pin_field_style = R.style.PinFieldStyle;
    /**
     * passwordResource is a drawable id (gd_sdk_fc_password_toggle), not a password or a string.
     */
    public static final int passwordResource = R.drawable.gd_sdk_fc_password_toggle;
    /**
     * This holds the id of an integer resource, not the length itself. To get the number, callers
     * resolve the id through the platform's Resources, for example with getInteger.
     */
    public static final int password_length_rule = R.integer.gd_sdk_settings_password_max_length;
    public static final int StandardField = R.style.StandardFieldStyle;
    // The overdraft landing's status icons.
    public static final int ic_overdraft_alert = R.drawable.ic_overdraft_alert;
    /**
     * ic_overdraft_alert and ic_overdraft_active take two different drawables whose names match
     * the fields.
     */
    public static final int ic_overdraft_active = R.drawable.ic_overdraft_active;
    // eCash: the retailers' logos (by retailer code), a store without one, the landing's rows and arrow.
    public static final int retailer_albertsons = R.drawable.retailer_albertsons;
    /**
     * Each retailer field's name equals its drawable's name, 62 fields in all from albertsons to
     * winndixie, and no two share a drawable.
     */
    public static final int retailer_bakers = R.drawable.retailer_bakers;
    public static final int retailer_calsconvenience = R.drawable.retailer_calsconvenience;
    public static final int retailer_candk = R.drawable.retailer_candk;
    public static final int retailer_caseys = R.drawable.retailer_caseys;
    public static final int retailer_cefco = R.drawable.retailer_cefco;
    public static final int retailer_circlek = R.drawable.retailer_circlek;
    public static final int retailer_citymarket = R.drawable.retailer_citymarket;
    public static final int retailer_cumberlandfarms = R.drawable.retailer_cumberlandfarms;
    public static final int retailer_cvs = R.drawable.retailer_cvs;
    public static final int retailer_dillons = R.drawable.retailer_dillons;
    public static final int retailer_dollargeneral = R.drawable.retailer_dollargeneral;
    public static final int retailer_duanereade = R.drawable.retailer_duanereade;
    public static final int retailer_familydollar = R.drawable.retailer_familydollar;
    public static final int retailer_food4less = R.drawable.retailer_food4less;
    public static final int retailer_foodlion = R.drawable.retailer_foodlion;
    public static final int retailer_foodsco = R.drawable.retailer_foodsco;
    public static final int retailer_fredmeyer = R.drawable.retailer_fredmeyer;
    public static final int retailer_frescoymas = R.drawable.retailer_frescoymas;
    public static final int retailer_frys = R.drawable.retailer_frys;
    public static final int retailer_gerbes = R.drawable.retailer_gerbes;
    public static final int retailer_giantcompany = R.drawable.retailer_giantcompany;
    public static final int retailer_giantfoodstore = R.drawable.retailer_giantfoodstore;
    public static final int retailer_gomart = R.drawable.retailer_gomart;
    public static final int retailer_gpm = R.drawable.retailer_gpm;
    public static final int retailer_hannaford = R.drawable.retailer_hannaford;
    public static final int retailer_harristeeter = R.drawable.retailer_harristeeter;
    public static final int retailer_harveys = R.drawable.retailer_harveys;
    public static final int retailer_heb = R.drawable.retailer_heb;
    public static final int retailer_holidaystation = R.drawable.retailer_holidaystation;
    public static final int retailer_hucks = R.drawable.retailer_hucks;
    public static final int retailer_jacksonsfoodstores = R.drawable.retailer_jacksonsfoodstores;
    public static final int retailer_jayc = R.drawable.retailer_jayc;
    public static final int retailer_kingsoopers = R.drawable.retailer_kingsoopers;
    public static final int retailer_kroger = R.drawable.retailer_kroger;
    public static final int retailer_kumandgo = R.drawable.retailer_kumandgo;
    public static final int retailer_kwiktrip = R.drawable.retailer_kwiktrip;
    public static final int retailer_loves = R.drawable.retailer_loves;
    public static final int retailer_marianos = R.drawable.retailer_marianos;
    public static final int retailer_metromarket = R.drawable.retailer_metromarket;
    public static final int retailer_officedepot = R.drawable.retailer_officedepot;
    public static final int retailer_payless = R.drawable.retailer_payless;
    public static final int retailer_picknsave = R.drawable.retailer_picknsave;
    public static final int retailer_pilot = R.drawable.retailer_pilot;
    public static final int retailer_qfc = R.drawable.retailer_qfc;
    public static final int retailer_ralphs = R.drawable.retailer_ralphs;
    public static final int retailer_riteaid = R.drawable.retailer_riteaid;
    public static final int retailer_royalfarms = R.drawable.retailer_royalfarms;
    public static final int retailer_ruler = R.drawable.retailer_ruler;
    public static final int retailer_seveneleven = R.drawable.retailer_seveneleven;
    public static final int retailer_sheetz = R.drawable.retailer_sheetz;
    public static final int retailer_smiths = R.drawable.retailer_smiths;
    public static final int retailer_spartan = R.drawable.retailer_spartan;
    public static final int retailer_stopandshop = R.drawable.retailer_stopandshop;
    public static final int retailer_tapetro = R.drawable.retailer_tapetro;
    public static final int retailer_theexchange = R.drawable.retailer_theexchange;
    public static final int retailer_thorntons = R.drawable.retailer_thorntons;
    public static final int retailer_tops = R.drawable.retailer_tops;
    public static final int retailer_walgreens = R.drawable.retailer_walgreens;
    public static final int retailer_walmart = R.drawable.retailer_walmart;
    public static final int retailer_weis = R.drawable.retailer_weis;
    public static final int retailer_winndixie = R.drawable.retailer_winndixie;
    /**
     * defaultRetailerLogo reads retailer_default, which is not the same entry as any of the 62
     * retailer fields above.
     */
    public static final int defaultRetailerLogo = R.drawable.retailer_default;
    /**
     * depositWithAppIcon and depositWithCardIcon are distinct ic_ecash drawables. itemArrowIcon
     * reads ic_arrow_right.
     */
    public static final int depositWithAppIcon = R.drawable.ic_ecash_deposit_with_app;
    public static final int depositWithCardIcon = R.drawable.ic_ecash_deposit_with_card;
    public static final int itemArrowIcon = R.drawable.ic_arrow_right;
    // The navigation icon of the SDK's web pages (the toolbar's own).
    public static final Integer webViewNavIcon = R.drawable.sdk_default_nav_icon;

    // Bill pay and card swap art.
    public static final int addPayeeIcon = R.drawable.gd_sdk_bill_pay_add_payee_icon;
    /**
     * successIcon and successWithPaymentIdIcon are two distinct bill pay drawables. Neither equals
     * iconSuccess.
     */
    public static final int successIcon = R.drawable.gd_sdk_bill_pay_success_icon;
    public static final int successWithPaymentIdIcon = R.drawable.gd_sdk_bill_pay_success_payment_id_icon;
    public static final int backIcon = R.drawable.gd_sdk_bill_pay_back_icon;
    /**
     * transaction_detail_count holds the drawable id gd_sdk_bill_pay_detail_icon, not a count.
     */
    public static final int transaction_detail_count = R.drawable.gd_sdk_bill_pay_detail_icon;
    // The vault's icons: the default vault, the detail menu's goal/edit/delete, the history's money in/out.
    public static final int ic_vault_default = R.drawable.vault_ic_default;
    /**
     * goalIcon, editIcon and deleteIcon read three distinct vault drawables. deleteIcon's id is
     * shared with ic_confirm_dialog below.
     */
    public static final int goalIcon = R.drawable.vault_ic_goal;
    public static final int editIcon = R.drawable.vault_ic_edit;
    public static final int deleteIcon = R.drawable.vault_ic_delete;
    /**
     * linkedAccountIcon holds dda_ic_bank, the same id as achAccountIcon, icBank and categoryBank.
     */
    public static final int linkedAccountIcon = R.drawable.dda_ic_bank;
    /**
     * linkedDebitCardIcon reads ic_debit_card, which no other field here uses.
     */
    public static final int linkedDebitCardIcon = R.drawable.ic_debit_card;
    /**
     * addItemIcon and chooseFileIcon both read R.drawable.ic_add and are equal.
     */
    public static final int addItemIcon = R.drawable.ic_add;
    public static final int chooseFileIcon = R.drawable.ic_add;
    /**
     * fileChosenIcon equals iconDocument and defaultDocumentIcon, three fields on
     * sdk_icon_document.
     */
    public static final int fileChosenIcon = R.drawable.sdk_icon_document;
    /**
     * scra_upload_success_icon equals iconSuccess, both on sdk_icon_success.
     */
    public static final int scra_upload_success_icon = R.drawable.sdk_icon_success;
    /**
     * ic_confirm_dialog equals deleteIcon, both on vault_ic_delete.
     */
    public static final int ic_confirm_dialog = R.drawable.vault_ic_delete;
    /**
     * ic_credit and ic_debit read two different vault drawables, so the two directions keep
     * distinct icons.
     */
    public static final int ic_credit = R.drawable.vault_ic_credit;
    public static final int ic_debit = R.drawable.vault_ic_debit;
    // The vault about page's four benefit icons (VaultItemBinding).
    public static final int bottomItemIcon = R.drawable.vault_ic_about_bottom;
    /**
     * The four about icons are four distinct vault_ic_about drawables, one for each position name.
     */
    public static final int centerItemIcon = R.drawable.vault_ic_about_center;
    public static final int leftItemIcon = R.drawable.vault_ic_about_left;
    public static final int rightItemIcon = R.drawable.vault_ic_about_right;
    // The vault icons (VaultIcons): each icon, and its primary and secondary forms.
    public static final int vaults_ic_umbrella = R.drawable.vaults_ic_umbrella;
    /**
     * Each of the 12 vault icons has three fields: plain, primary and secondary. Each field reads
     * the vaults_ drawable whose name matches it, giving 36 fields over 36 distinct drawables.
     */
    public static final int vaults_ic_umbrella_primary = R.drawable.vaults_ic_umbrella_primary;
    public static final int vaults_ic_umbrella_secondary = R.drawable.vaults_ic_umbrella_secondary;
    public static final int vaults_ic_airlines = R.drawable.vaults_ic_airlines;
    public static final int vaults_ic_airlines_primary = R.drawable.vaults_ic_airlines_primary;
    public static final int vaults_ic_airlines_secondary = R.drawable.vaults_ic_airlines_secondary;
    public static final int vaults_ic_home = R.drawable.vaults_ic_home;
    public static final int vaults_ic_home_primary = R.drawable.vaults_ic_home_primary;
    public static final int vaults_ic_home_secondary = R.drawable.vaults_ic_home_secondary;
    public static final int vaults_ic_baby_carriage = R.drawable.vaults_ic_baby_carriage;
    public static final int vaults_ic_baby_carriage_primary = R.drawable.vaults_ic_baby_carriage_primary;
    public static final int vaults_ic_baby_carriage_secondary = R.drawable.vaults_ic_baby_carriage_secondary;
    public static final int vaults_ic_gift = R.drawable.vaults_ic_gift;
    public static final int vaults_ic_gift_primary = R.drawable.vaults_ic_gift_primary;
    public static final int vaults_ic_gift_secondary = R.drawable.vaults_ic_gift_secondary;
    public static final int vaults_ic_phone = R.drawable.vaults_ic_phone;
    public static final int vaults_ic_phone_primary = R.drawable.vaults_ic_phone_primary;
    public static final int vaults_ic_phone_secondary = R.drawable.vaults_ic_phone_secondary;
    public static final int vaults_ic_laptop = R.drawable.vaults_ic_laptop;
    public static final int vaults_ic_laptop_primary = R.drawable.vaults_ic_laptop_primary;
    public static final int vaults_ic_laptop_secondary = R.drawable.vaults_ic_laptop_secondary;
    public static final int vaults_ic_desktop = R.drawable.vaults_ic_desktop;
    public static final int vaults_ic_desktop_primary = R.drawable.vaults_ic_desktop_primary;
    public static final int vaults_ic_desktop_secondary = R.drawable.vaults_ic_desktop_secondary;
    public static final int vaults_ic_suitcase = R.drawable.vaults_ic_suitcase;
    public static final int vaults_ic_suitcase_primary = R.drawable.vaults_ic_suitcase_primary;
    public static final int vaults_ic_suitcase_secondary = R.drawable.vaults_ic_suitcase_secondary;
    public static final int vaults_ic_shopping_bag = R.drawable.vaults_ic_shopping_bag;
    public static final int vaults_ic_shopping_bag_primary = R.drawable.vaults_ic_shopping_bag_primary;
    public static final int vaults_ic_shopping_bag_secondary = R.drawable.vaults_ic_shopping_bag_secondary;
    public static final int vaults_ic_heart = R.drawable.vaults_ic_heart;
    public static final int vaults_ic_heart_primary = R.drawable.vaults_ic_heart_primary;
    public static final int vaults_ic_heart_secondary = R.drawable.vaults_ic_heart_secondary;
    public static final int vaults_ic_car = R.drawable.vaults_ic_car;
    public static final int vaults_ic_car_primary = R.drawable.vaults_ic_car_primary;
    public static final int vaults_ic_car_secondary = R.drawable.vaults_ic_car_secondary;
    /**
     * firstRowIcon and secondRowIcon read the personal info update and resend drawables, which no
     * other field shares.
     */
    public static final int firstRowIcon = R.drawable.gd_sdk_personal_info_ic_update;
    public static final int secondRowIcon = R.drawable.gd_sdk_personal_info_ic_resend;
    // The secured card's transaction rows: their background by place in the list.
    public static final int transactionBackgroundSingle = R.drawable.gd_sdk_scc_transaction_background_single;
    /**
     * The four transaction backgrounds (single, top, middle, bottom) are four distinct drawables.
     */
    public static final int transactionBackgroundTop = R.drawable.gd_sdk_scc_transaction_background_top;
    public static final int transactionBackgroundMiddle = R.drawable.gd_sdk_scc_transaction_background_middle;
    public static final int transactionBackgroundBottom = R.drawable.gd_sdk_scc_transaction_background_bottom;
    // The secured card's card art (placeholders by brand).
    public static final int brandCardPlaceholder = R.drawable.ic_placeholder_go2bank_card;
    /**
     * defaultCardPlaceholder and cardPlaceholder both read ic_placeholder_greendot_card and are
     * equal. brandCardPlaceholder reads a different drawable.
     */
    public static final int defaultCardPlaceholder = R.drawable.ic_placeholder_greendot_card;
    public static final int cardPlaceholder = R.drawable.ic_placeholder_greendot_card;
    /** eGift: a gift card's picture while it loads. */
    public static final int defaultProductImage = R.drawable.gd_sdk_egift_default_product;
    // The document centre's row icons and its legal pages' back icon.
    public static final int bankStatementsIcon = R.drawable.gd_ic_document_bank_statements;
    /**
     * The three document row icons read distinct gd_ic_document drawables, and defaultDocumentIcon
     * reuses sdk_icon_document.
     */
    public static final int pathToCreditIcon = R.drawable.gd_ic_document_path_to_credit;
    public static final int securedCardIcon = R.drawable.gd_ic_document_secured_card_statements;
    public static final int defaultDocumentIcon = R.drawable.sdk_icon_document;
    /**
     * navIconResId reads ic_back_arrow, a different drawable from the sdk_default_nav_icon behind
     * default_nav_icon.
     */
    public static final int navIconResId = R.drawable.ic_back_arrow;
    /**
     * ic_opt_out reads gd_sdk_ic_opt_out, which no other field here uses.
     */
    public static final int ic_opt_out = R.drawable.gd_sdk_ic_opt_out;
}
