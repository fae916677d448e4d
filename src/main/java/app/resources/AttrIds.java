/*
 * Holds a fixed table of int values and int arrays, set once when the class is first initialized
 * and not changed by any code in this class afterward. Every field is a blank static final, so the
 * single static block at the end is where each one gets its one and only value, and the
 * declarations and the block must stay in step. Scalar fields hold small non-negative numbers,
 * many of them repeated across fields. Each array field points to its own array, built from a
 * literal in the same block. There are no methods, so callers simply read the fields.
 */
package app.resources;

@SuppressWarnings("all")
public final class AttrIds {
  /**
   * Like every field here, this is declared without an initializer. Java requires the static block
   * to assign it exactly once, so a new field added without a matching assignment, or assigned
   * twice, fails to compile.
   */
  public static final int attrA;

  /**
   * Holds 0, a value shared with attrB2, attrG, attrJ2, attrP0, attrP3, attrS0, attrW and others,
   * so a field cannot be identified from its value alone.
   */
  public static final int attrA0;

  public static final int attrA1;

  /**
   * First of a run of fields ending in 3 whose values climb by one, from attrA3=16 to attrN3=29.
   * After that the series breaks: attrP3 is 0 and attrQ3 is 59.
   */
  public static final int attrA3;

  public static final int attrB;

  public static final int attrB0;

  public static final int attrB1;

  public static final int attrB2;

  public static final int attrB3;

  public static final int attrC;

  public static final int attrC0;

  public static final int attrC1;

  public static final int attrC2;

  public static final int attrC3;

  public static final int attrD;

  /**
   * attrD0=114, and the following fields ending in 0 rise by one up to attrN0=124. attrC0 sits
   * apart at 84 and attrA0 at 0.
   */
  public static final int attrD0;

  public static final int attrD1;

  public static final int attrD2;

  public static final int attrD3;

  public static final int attrE0;

  public static final int attrE1;

  public static final int attrE2;

  public static final int attrE3;

  public static final int attrF0;

  public static final int attrF1;

  public static final int attrF2;

  public static final int attrF3;

  /**
   * attrG restarts the plain-letter series at 0 after attrD=5, and values then repeat: attrH=4
   * equals attrC, and attrI=5 equals attrD.
   */
  public static final int attrG;

  public static final int attrG0;

  public static final int attrG1;

  public static final int attrG3;

  public static final int attrH;

  public static final int attrH0;

  public static final int attrH1;

  public static final int attrH3;

  public static final int attrI;

  public static final int attrI0;

  public static final int attrI1;

  public static final int attrI3;

  public static final int attrJ;

  public static final int attrJ0;

  public static final int attrJ1;

  /**
   * attrJ2 restarts the series ending in 2 at 0 and counts up by one to attrW2=13. It follows an
   * earlier run from attrB2=0 to attrE2=3 and a lone attrF2=11.
   */
  public static final int attrJ2;

  public static final int attrJ3;

  public static final int attrK;

  public static final int attrK0;

  public static final int attrK1;

  public static final int attrK2;

  public static final int attrK3;

  public static final int attrL;

  public static final int attrL0;

  public static final int attrL1;

  public static final int attrL2;

  public static final int attrL3;

  public static final int attrM;

  public static final int attrM0;

  public static final int attrM1;

  public static final int attrM2;

  public static final int attrM3;

  public static final int attrN;

  public static final int attrN0;

  public static final int attrN1;

  public static final int attrN2;

  public static final int attrN3;

  /**
   * Values ending in 1 rise by one from attrA1=1 to attrO1=15, then spread out: attrP1=16,
   * attrQ1=20, attrR1=23, attrS1=24, attrT1=27, attrU1=31, attrV1=34.
   */
  public static final int attrO1;

  public static final int attrO2;

  public static final int attrP0;

  public static final int attrP1;

  public static final int attrP2;

  public static final int attrP3;

  public static final int attrQ1;

  public static final int attrQ2;

  public static final int attrQ3;

  public static final int attrR1;

  public static final int attrR2;

  public static final int attrS;

  public static final int attrS0;

  public static final int attrS1;

  public static final int attrS2;

  public static final int attrS3;

  public static final int attrT;

  public static final int attrT0;

  public static final int attrT1;

  public static final int attrT2;

  public static final int attrT3;

  public static final int attrU;

  public static final int attrU0;

  public static final int attrU1;

  public static final int attrU2;

  public static final int attrU3;

  public static final int attrV0;

  public static final int attrV1;

  public static final int attrV2;

  public static final int attrW;

  public static final int attrW2;

  public static final int attrW3;

  public static final int attrX;

  public static final int attrX1;

  public static final int attrX3;

  public static final int attrY;

  public static final int attrY1;

  public static final int attrY2;

  public static final int attrY3;

  public static final int attrZ;

  public static final int attrZ1;

  public static final int attrZ2;

  public static final int attrLowerA2;

  public static final int attrLowerA3;

  public static final int attrLowerB;

  public static final int attrLowerB0;

  public static final int attrLowerB3;

  public static final int attrLowerC;

  public static final int attrLowerC0;

  public static final int attrLowerC1;

  public static final int attrLowerC2;

  public static final int attrLowerC3;

  public static final int attrLowerD;

  public static final int attrLowerD0;

  public static final int attrLowerD1;

  public static final int attrLowerD2;

  public static final int attrLowerD3;

  public static final int attrLowerE;

  public static final int attrLowerE0;

  public static final int attrLowerE1;

  public static final int attrLowerE3;

  public static final int attrLowerF;

  public static final int attrLowerF0;

  public static final int attrLowerF1;

  public static final int attrLowerF3;

  public static final int attrLowerG;

  public static final int attrLowerG0;

  public static final int attrLowerG1;

  public static final int attrLowerG2;

  public static final int attrLowerG3;

  public static final int attrLowerH;

  public static final int attrLowerH0;

  public static final int attrLowerH1;

  public static final int attrLowerH2;

  public static final int attrLowerH3;

  public static final int attrLowerI;

  public static final int attrLowerI1;

  public static final int attrLowerI3;

  public static final int attrLowerJ;

  public static final int attrLowerJ0;

  public static final int attrLowerJ1;

  public static final int attrLowerJ2;

  public static final int attrLowerJ3;

  public static final int attrLowerK;

  public static final int attrLowerK0;

  public static final int attrLowerK1;

  public static final int attrLowerK2;

  public static final int attrLowerL;

  public static final int attrLowerL0;

  public static final int attrLowerL2;

  public static final int attrLowerL3;

  public static final int attrLowerM;

  public static final int attrLowerM0;

  public static final int attrLowerM1;

  public static final int attrLowerM2;

  public static final int attrLowerM3;

  public static final int attrLowerN;

  public static final int attrLowerN0;

  public static final int attrLowerN1;

  public static final int attrLowerN2;

  public static final int attrLowerN3;

  public static final int attrLowerO;

  public static final int attrLowerO0;

  public static final int attrLowerO2;

  public static final int attrLowerO3;

  public static final int attrLowerP;

  public static final int attrLowerP0;

  public static final int attrLowerP1;

  public static final int attrLowerP2;

  public static final int attrLowerP3;

  public static final int attrLowerQ;

  public static final int attrLowerQ0;

  public static final int attrLowerQ1;

  public static final int attrLowerQ2;

  public static final int attrLowerQ3;

  public static final int attrLowerR;

  public static final int attrLowerR0;

  public static final int attrLowerR2;

  public static final int attrLowerR3;

  public static final int attrLowerS;

  public static final int attrLowerS0;

  public static final int attrLowerS1;

  public static final int attrLowerS2;

  public static final int attrLowerS3;

  /**
   * Named attrT0Low rather than following the attrLower pattern, and distinct from attrT0: this
   * field is set to 11, attrT0 to 2. It fills the gap between attrLowerS0=10 and attrLowerU0=12 in
   * the lower-case series ending in 0.
   */
  public static final int attrT0Low;

  public static final int attrLowerT1;

  public static final int attrLowerT2;

  public static final int attrLowerT3;

  public static final int attrLowerU;

  public static final int attrLowerU0;

  public static final int attrLowerU1;

  public static final int attrLowerU2;

  public static final int attrLowerU3;

  public static final int attrLowerV0;

  public static final int attrLowerV1;

  public static final int attrLowerV2;

  public static final int attrLowerV3;

  public static final int attrLowerW;

  public static final int attrLowerW0;

  public static final int attrLowerW1;

  public static final int attrLowerW2;

  public static final int attrLowerW3;

  public static final int attrLowerX0;

  public static final int attrLowerX1;

  public static final int attrLowerX2;

  public static final int attrLowerX3;

  public static final int attrLowerY0;

  public static final int attrLowerY2;

  public static final int attrLowerY3;

  public static final int attrLowerZ;

  public static final int attrLowerZ1;

  public static final int attrLowerZ2;

  public static final int attrLowerZ3;

  /**
   * Array fields are final only as references. The static block fixes which array each field
   * names, but the elements stay writable, and reading the field hands out that same array, so any
   * write is seen by every later reader.
   */
  public static final int[] styleableA;

  /**
   * Holds a one-element array whose value, 16842931, is also the first element of
   * styleableLowerL1, in a separate array.
   */
  public static final int[] styleableT;

  public static final int[] styleableV;

  public static final int[] styleableX;

  /**
   * Points to an empty array, so styleableX.length is 0 and any indexed read throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final int[] styleableY;

  public static final int[] styleableE;

  public static final int[] styleableF;

  public static final int[] styleableO;

  public static final int[] styleableP;

  public static final int[] styleableQ;

  public static final int[] styleableR;

  /**
   * A separate field from styleableV. styleableV holds the single value 16843071, while this one
   * holds four values starting with 16843074.
   */
  public static final int[] styleableVArr;

  public static final int[] styleableLowerA0;

  public static final int[] styleableI0;

  public static final int[] styleableLowerZ0;

  public static final int[] styleableO0;

  public static final int[] styleableQ0;

  public static final int[] styleableR0;

  public static final int[] styleableW0;

  public static final int[] styleableX0;

  public static final int[] styleableY0;

  public static final int[] styleableZ0;

  public static final int[] styleableLowerA1;

  public static final int[] styleableLowerB1;

  public static final int[] styleableLowerL1;

  public static final int[] styleableLowerO1;

  public static final int[] styleableLowerR1;

  public static final int[] styleableLowerY1;

  public static final int[] styleableW1;

  public static final int[] styleableLowerB2;

  public static final int[] styleableLowerE2;

  public static final int[] styleableLowerF2;

  public static final int[] styleableLowerI2;

  public static final int[] styleableA2;

  public static final int[] styleableG2;

  public static final int[] styleableH2;

  public static final int[] styleableI2;

  public static final int[] styleableX2;

  public static final int[] styleableLowerK3;

  public static final int[] styleableO3;

  public static final int[] styleableR3;

  public static final int[] styleableV3;

  static {
    // Runs once, during class initialization on first active use. The JVM locks initialization, so
    // any thread that reads a field afterward sees the value assigned here. Because the values are
    // not written in the declarations, these fields are not compile-time constants: other classes
    // read them at run time instead of inlining them, and they cannot serve as switch case labels.
    attrA=2;
    attrA0=0;
    attrA1=1;
    attrA3=16;
    attrB=3;
    attrB0=1;
    attrB1=2;
    attrB2=0;
    attrB3=17;
    attrC=4;
    attrC0=84;
    attrC1=3;
    attrC2=1;
    attrC3=18;
    attrD=5;
    attrD0=114;
    attrD1=4;
    attrD2=2;
    attrD3=19;
    attrE0=115;
    attrE1=5;
    attrE2=3;
    attrE3=20;
    attrF0=116;
    attrF1=6;
    attrF2=11;
    attrF3=21;
    attrG=0;
    attrG0=117;
    attrG1=7;
    attrG3=22;
    attrH=4;
    attrH0=118;
    attrH1=8;
    attrH3=23;
    attrI=5;
    attrI0=119;
    attrI1=9;
    attrI3=24;
    attrJ=12;
    attrJ0=120;
    attrJ1=10;
    attrJ2=0;
    attrJ3=25;
    attrK=13;
    attrK0=121;
    attrK1=11;
    attrK2=1;
    attrK3=26;
    attrL=14;
    attrL0=122;
    attrL1=12;
    attrL2=2;
    attrL3=27;
    attrM=15;
    attrM0=123;
    attrM1=13;
    attrM2=3;
    attrM3=28;
    attrN=16;
    attrN0=124;
    attrN1=14;
    attrN2=4;
    attrN3=29;
    attrO1=15;
    attrO2=5;
    attrP0=0;
    attrP1=16;
    attrP2=6;
    // Sets attrP3 to 0 right after attrN3=29, breaking the run of fields ending in 3. attrS3=0 and
    // attrW3=0 repeat it further down.
    attrP3=0;
    attrQ1=20;
    attrQ2=7;
    attrQ3=59;
    attrR1=23;
    attrR2=8;
    attrS=1;
    attrS0=0;
    attrS1=24;
    attrS2=9;
    attrS3=0;
    attrT=2;
    attrT0=2;
    attrT1=27;
    attrT2=10;
    attrT3=1;
    attrU=3;
    attrU0=3;
    attrU1=31;
    attrU2=11;
    attrU3=2;
    attrV0=4;
    attrV1=34;
    attrV2=12;
    // attrW to attrZ take 0 to 3 in turn, overlapping attrS=1, attrT=2 and attrU=3. Comparing
    // these fields by value therefore cannot tell them apart.
    attrW=0;
    attrW2=13;
    attrW3=0;
    attrX=1;
    attrX1=1;
    attrX3=1;
    attrY=2;
    attrY1=5;
    attrY2=0;
    attrY3=2;
    attrZ=3;
    attrZ1=11;
    attrZ2=1;
    attrLowerA2=12;
    attrLowerA3=2;
    // The plain lower-case series starts at attrLowerB=0 and climbs unevenly, for example
    // attrLowerE=3, attrLowerF=7, attrLowerG=9. It reaches attrLowerS=28, and then attrLowerU,
    // attrLowerW and attrLowerZ drop back to 0.
    attrLowerB=0;
    attrLowerB0=0;
    attrLowerB3=3;
    attrLowerC=1;
    attrLowerC0=1;
    attrLowerC1=0;
    attrLowerC2=0;
    attrLowerC3=4;
    attrLowerD=2;
    attrLowerD0=2;
    attrLowerD1=1;
    attrLowerD2=2;
    attrLowerD3=5;
    attrLowerE=3;
    attrLowerE0=3;
    attrLowerE1=2;
    attrLowerE3=10;
    attrLowerF=7;
    attrLowerF0=4;
    attrLowerF1=3;
    attrLowerF3=11;
    attrLowerG=9;
    attrLowerG0=5;
    attrLowerG1=4;
    attrLowerG2=0;
    attrLowerG3=12;
    attrLowerH=10;
    attrLowerH0=6;
    attrLowerH1=5;
    attrLowerH2=1;
    attrLowerH3=13;
    attrLowerI=12;
    attrLowerI1=6;
    attrLowerI3=14;
    attrLowerJ=13;
    attrLowerJ0=1;
    attrLowerJ1=7;
    attrLowerJ2=0;
    attrLowerJ3=19;
    attrLowerK=14;
    attrLowerK0=2;
    attrLowerK1=8;
    attrLowerK2=1;
    attrLowerL=15;
    attrLowerL0=3;
    attrLowerL2=2;
    // Resets the lower-case series ending in 3 to 0 after attrLowerJ3=19. It then skips 1 and
    // climbs by one from attrLowerM3=2 to attrLowerZ3=15.
    attrLowerL3=0;
    attrLowerM=17;
    attrLowerM0=4;
    attrLowerM1=0;
    attrLowerM2=3;
    attrLowerM3=2;
    attrLowerN=20;
    attrLowerN0=5;
    attrLowerN1=3;
    attrLowerN2=4;
    attrLowerN3=3;
    attrLowerO=22;
    attrLowerO0=6;
    attrLowerO2=5;
    attrLowerO3=4;
    attrLowerP=25;
    attrLowerP0=7;
    attrLowerP1=0;
    attrLowerP2=6;
    attrLowerP3=5;
    attrLowerQ=26;
    attrLowerQ0=8;
    attrLowerQ1=1;
    attrLowerQ2=7;
    attrLowerQ3=6;
    attrLowerR=27;
    attrLowerR0=9;
    attrLowerR2=8;
    attrLowerR3=7;
    attrLowerS=28;
    attrLowerS0=10;
    attrLowerS1=0;
    attrLowerS2=9;
    attrLowerS3=8;
    attrT0Low=11;
    attrLowerT1=1;
    attrLowerT2=11;
    attrLowerT3=9;
    attrLowerU=0;
    attrLowerU0=12;
    attrLowerU1=2;
    attrLowerU2=12;
    attrLowerU3=10;
    attrLowerV0=13;
    attrLowerV1=3;
    attrLowerV2=13;
    attrLowerV3=11;
    attrLowerW=0;
    attrLowerW0=14;
    attrLowerW1=4;
    attrLowerW2=14;
    attrLowerW3=12;
    attrLowerX0=17;
    attrLowerX1=5;
    attrLowerX2=15;
    attrLowerX3=13;
    attrLowerY0=18;
    attrLowerY2=16;
    attrLowerY3=14;
    attrLowerZ=0;
    attrLowerZ1=0;
    attrLowerZ2=17;
    attrLowerZ3=15;
    // Builds a new array from a literal and hands it to the field; the local is not used again.
    // tmpA's 29 values are in ascending order. Several of them reappear in tmpY and tmpLowerK3,
    // yet each field still gets its own separate array.
    int[]tmpA={2130968690,2130968699,2130968700,2130968950,2130968951,2130968952,2130968953,2130968954,2130968955,2130968996,2130969042,2130969044,2130969103,2130969307,2130969314,2130969324,2130969325,2130969335,2130969370,2130969415,2130969616,2130969742,2130969847,2130969873,2130969874,2130970139,2130970143,2130970347,2130970361};
    styleableA=tmpA;
    // One element only, so styleableT[0] is the sole valid index.
    int[]tmpT={16842931};
    styleableT=tmpT;
    int[]tmpV={16843071};
    styleableV=tmpV;
    // An empty literal yields a zero-length array, not null, so styleableX is never null once
    // initialization finishes.
    int[]tmpX={};
    styleableX=tmpX;
    // Six values. Five of them are also in tmpA (2130968690, 2130968699, 2130969307, 2130970143,
    // 2130970361); only 2130968868 is not.
    int[]tmpY={2130968690,2130968699,2130968868,2130969307,2130970143,2130970361};
    styleableY=tmpY;
    int[]tmpE={2130969138,2130969379};
    styleableE=tmpE;
    // Starts with one value far below the rest, 16842994, followed by 18 values from 2130968739
    // upward in ascending order, 19 in all.
    int[]tmpF={16842994,2130968739,2130968741,2130968744,2130968775,2130968776,2130968798,2130968800,2130968802,2130969274,2130969275,2130969465,2130969601,2130969602,2130969737,2130970034,2130970051,2130970423,2130970425};
    styleableF=tmpF;
    // These six values reappear, in the same order, as the first six of tmpG2. The two fields
    // point to different arrays, so changing an element of one leaves the other untouched.
    int[]tmpO={16843036,16843156,16843157,16843158,16843532,16843533};
    styleableO=tmpO;
    // The second value, 16843161, is also the sole element of tmpH2 and the first of tmpQ.
    int[]tmpP={16842960,16843161};
    styleableP=tmpP;
    int[]tmpQ={16843161,16843849,16843850,16843851};
    styleableQ=tmpQ;
    int[]tmpR={16843033,2130970081,2130970345,2130970346};
    styleableR=tmpR;
    // Four values: one small value followed by three consecutive large ones, 2130970338 to
    // 2130970340.
    int[]tmpVArr={16843074,2130970338,2130970339,2130970340};
    styleableVArr=tmpVArr;
    // Shares its first value, 16842804, with tmpI0. Elements at the same index in the two arrays
    // otherwise differ.
    int[]tmpLowerA0={16842804,16843117,16843118,16843119,16843120,16843666,16843667};
    styleableLowerA0=tmpLowerA0;
    int[]tmpI0={16842804,2130968680,2130968681,2130968682,2130968683,2130968684,2130969063,2130969065,2130969067,2130969070,2130969073,2130969074,2130969075,2130969077,2130969200,2130969240,2130969249,2130969462,2130969587,2130970220,2130970307};
    styleableI0=tmpI0;
    // The longest literal in the block. Its values ascend from 16842839 to 2130970543.
    int[]tmpLowerZ0={16842839,16842926,2130968582,2130968583,2130968584,2130968585,2130968586,2130968587,2130968588,2130968589,2130968590,2130968591,2130968592,2130968593,2130968594,2130968596,2130968597,2130968598,2130968599,2130968600,2130968601,2130968602,2130968603,2130968604,2130968605,2130968606,2130968607,2130968608,2130968609,2130968610,2130968611,2130968612,2130968618,2130968632,2130968633,2130968635,2130968636,2130968678,2130968736,2130968768,2130968769,2130968770,2130968771,2130968772,2130968778,2130968780,2130968810,2130968821,2130968883,2130968887,2130968888,2130968890,2130968891,2130968892,2130968893,2130968916,2130968918,2130968929,2130968965,2130969026,2130969032,2130969033,2130969050,2130969055,2130969087,2130969092,2130969097,2130969098,2130969100,2130969324,2130969350,2130969594,2130969596,2130969598,2130969600,2130969603,2130969604,2130969605,2130969606,2130969607,2130969608,2130969609,2130969610,2130969611,2130969800,2130969804,2130969805,2130969845,2130969848,2130969898,2130969902,2130969903,2130969904,2130969985,2130969995,2130969999,2130970000,2130970069,2130970072,2130970161,2130970247,2130970249,2130970250,2130970251,2130970255,2130970256,2130970257,2130970260,2130970269,2130970282,2130970415,2130970416,2130970418,2130970419,2130970487,2130970520,2130970521,2130970522,2130970531,2130970532,2130970533,2130970534,2130970540,2130970541,2130970543};
    styleableLowerZ0=tmpLowerZ0;
    int[]tmpO0={2130968647};
    styleableO0=tmpO0;
    // Begins with 16843173, the same value that opens tmpLowerA1.
    int[]tmpQ0={16843173,16843551,16844359,2130968648,2130969456};
    styleableQ0=tmpQ0;
    int[]tmpR0={16843015,2130968767,2130968773,2130968782,2130968783,2130968811};
    styleableR0=tmpR0;
    int[]tmpW0={2130968671,2130968672,2130968709,2130968882,2130969071,2130969278,2130970068,2130970322};
    styleableW0=tmpW0;
    int[]tmpX0={2130969241,2130969242,2130969243,2130969244,2130969245,2130969246,2130969247};
    styleableX0=tmpX0;
    // Five smaller values come first, then five larger ones. 2130969249 also appears in tmpI0 and
    // tmpX2.
    int[]tmpY0={16844082,16844083,16844095,16844143,16844144,2130969239,2130969248,2130969249,2130969250,2130970456};
    styleableY0=tmpY0;
    int[]tmpZ0={16843165,16843166,16843169,16843170,16843171,16843172,16843265,16843275,16844048,16844049,16844050,16844051};
    styleableZ0=tmpZ0;
    int[]tmpLowerA1={16843173,16844052};
    styleableLowerA1=tmpLowerA1;
    int[]tmpLowerB1={16842927,16842948,16843046,16843047,16843048,2130969044,2130969053,2130969687,2130970028};
    styleableLowerB1=tmpLowerB1;
    int[]tmpLowerL1={16842931,16842996,16842997,16843137};
    styleableLowerL1=tmpLowerL1;
    int[]tmpLowerO1={16843436,16843437};
    styleableLowerO1=tmpLowerO1;
    int[]tmpLowerR1={16842766,16842960,16843156,16843230,16843231,16843232,2130968809,2130969112,2130969346,2130969689,2130969775,2130970490};
    styleableLowerR1=tmpLowerR1;
    // Shares many values with tmpLowerR1, such as 16842766, 16842960 and 2130970490, but not
    // 16843232.
    int[]tmpLowerY1={16842754,16842766,16842960,16843014,16843156,16843230,16843231,16843233,16843234,16843235,16843236,16843237,16843375,2130968595,2130968613,2130968615,2130968649,2130968650,2130968808,2130968811,2130968949,2130969112,2130969335,2130969343,2130969344,2130969346,2130969689,2130969763,2130969764,2130969765,2130969775,2130970022,2130970347,2130970350,2130970421,2130970490};
    styleableLowerY1=tmpLowerY1;
    int[]tmpW1={16842926,16843052,16843053,16843054,16843055,16843056,16843057,2130969304,2130969326,2130969409,2130969429,2130969866,2130970133,2130970480,2130970523};
    styleableW1=tmpW1;
    int[]tmpLowerB2={16843126,16843465,2130969784,2130969839,2130969840};
    styleableLowerB2=tmpLowerB2;
    // One element only, 2130970095, so styleableLowerE2.length is 1.
    int[]tmpLowerE2={2130970095};
    styleableLowerE2=tmpLowerE2;
    int[]tmpLowerF2={2130969789,2130969798};
    styleableLowerF2=tmpLowerF2;
    int[]tmpLowerI2={16842970,16843039,16843296,16843364,2130968861,2130968936,2130969010,2130969287,2130969345,2130969465,2130969685,2130969887,2130969888,2130969969,2130969970,2130970138,2130970149,2130970491};
    styleableLowerI2=tmpLowerI2;
    // Fourteen values. It shares 16843126 and 2130969840 with tmpLowerB2, and 2130969847 with
    // tmpA.
    int[]tmpA2={16842930,16843126,16843131,16843362,2130969085,2130969088,2130969090,2130969091,2130969289,2130969840,2130969846,2130969847,2130969883,2130970071};
    styleableA2=tmpA2;
    int[]tmpG2={16843036,16843156,16843157,16843158,16843532,16843533,2130968941,2130969043,2130969124,2130969137,2130970478,2130970490};
    styleableG2=tmpG2;
    // Same single value as tmpP's second element and tmpQ's first, but held in its own array.
    int[]tmpH2={16843161};
    styleableH2=tmpH2;
    int[]tmpI2={16843044,16843045,16843074,2130970033,2130970079,2130970157,2130970158,2130970162,2130970331,2130970332,2130970333,2130970434,2130970441,2130970442};
    styleableI2=tmpI2;
    // Twenty-three values: twelve small ones, then eleven large ones. Among the large ones,
    // 2130969240, 2130969249, 2130970220 and 2130970307 are also held by tmpI0.
    int[]tmpX2={16842901,16842902,16842903,16842904,16842906,16842907,16843105,16843106,16843107,16843108,16843692,16844165,2130969240,2130969249,2130970220,2130970268,2130970270,2130970272,2130970274,2130970307,2130970315,2130970317,2130970458};
    styleableX2=tmpX2;
    // Holds the six consecutive values 2130968950 to 2130968955, which tmpA holds at indices 3 to
    // 8.
    int[]tmpLowerK3={16842927,16843072,2130968774,2130968871,2130968872,2130968950,2130968951,2130968952,2130968953,2130968954,2130968955,2130969616,2130969618,2130969670,2130969688,2130969739,2130969740,2130969847,2130970139,2130970141,2130970142,2130970347,2130970352,2130970353,2130970354,2130970355,2130970356,2130970357,2130970359,2130970360};
    styleableLowerK3=tmpLowerK3;
    // The second-longest literal. It starts with 16842752, the smallest value in any array here.
    int[]tmpO3={16842752,16842970,2130968648,2130968853,2130968949,2130969081,2130969094,2130969176,2130969177,2130969178,2130969197,2130969202,2130969236,2130969237,2130969303,2130969346,2130969402,2130969435,2130969464,2130969468,2130969620,2130969695,2130969703,2130969749,2130969750,2130969751,2130969752,2130969753,2130969765,2130969783,2130969787,2130969788,2130969791,2130969792,2130969794,2130969796,2130969797,2130969923,2130969924,2130969925,2130969934,2130969939,2130969940,2130969947,2130969948,2130969949,2130969950,2130969951,2130969952,2130969953,2130969954,2130969955,2130969956,2130969957,2130969958,2130969959,2130970065,2130970200,2130970290,2130970320,2130970444,2130970445,2130970451,2130970452,2130970484,2130970488};
    styleableO3=tmpO3;
    int[]tmpR3={16842964,2130968701,2130968702};
    styleableR3=tmpR3;
    // The last array assigned. Once this line runs, every blank final in the class has its value
    // and initialization completes. 16842960 also appears in tmpP, tmpLowerR1 and tmpLowerY1.
    int[]tmpV3={16842960,16842994,16842995};
    styleableV3=tmpV3;
  }
}
