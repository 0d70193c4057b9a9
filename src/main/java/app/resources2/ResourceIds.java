/*
 * Groups integer attribute identifiers into named arrays and defines int constants that give
 * positions within those arrays. Each constant's name prefix pairs it with the array carrying the
 * same word, so visualIndex22 reads slot 22 of styleableVisual. A position means something only
 * against that one array, because the same identifier often sits at different slots in different
 * arrays. Every member is static and the class is abstract, so the members are read through the
 * class name, and any edit to an array's order must be matched in its index constants.
 */
package app.resources2;

/** Styleable attribute arrays and the attribute indices into them. */
public abstract class ResourceIds {
  /**
   * Zero-based slot into the six-entry styleableSpinner, where slot 2 holds 2130968850. Like every
   * constant here it is a compile-time constant, so Java copies its value into the code that reads
   * it, and that code must be recompiled after a change.
   */
  public static final int spinnerIndex2 = 2;
  public static final int viewIndex1 = 1;
  public static final int visualIndex4 = 4;
  public static final int marginIndex13 = 13;
  public static final int xmlIndex2 = 2;
  public static final int spinnerIndex3 = 3;
  /**
   * Slot 86 of styleableView holds 2130969752, the entry just after 2130969413.
   */
  public static final int viewIndex86 = 86;
  public static final int visualIndex5 = 5;
  public static final int spinnerIndex4 = 4;
  /**
   * styleableView has 127 entries, so valid slots run 0 to 126. Here slot 116 holds 2130970151,
   * and viewIndex117 through viewIndex126 cover the final ten entries, 2130970166 through
   * 2130970175.
   */
  public static final int viewIndex116 = 116;
  public static final int visualIndex6 = 6;
  /**
   * Slots 0 to 3 of styleableBounds hold its four smallest values, 16842901 through 16842904.
   */
  public static final int boundsIndex0 = 0;
  public static final int spinnerIndex5 = 5;
  public static final int viewIndex117 = 117;
  public static final int visualIndex7 = 7;
  public static final int boundsIndex1 = 1;
  public static final int viewIndex118 = 118;
  public static final int visualIndex8 = 8;
  public static final int boundsIndex2 = 2;
  public static final int viewIndex119 = 119;
  public static final int visualIndex9 = 9;
  public static final int boundsIndex3 = 3;
  public static final int formatIndex0 = 0;
  public static final int viewIndex120 = 120;
  public static final int visualIndex10 = 10;
  /**
   * Slots 10 to 15 are the last six of styleableBounds' 16 entries. For example, boundsIndex14
   * reads 2130969974, the same value that sits at slot 20 of styleableGroup, so a bounds index
   * cannot be reused on the group array.
   */
  public static final int boundsIndex10 = 10;
  public static final int formatIndex1 = 1;
  public static final int viewIndex121 = 121;
  public static final int visualIndex11 = 11;
  public static final int boundsIndex11 = 11;
  public static final int formatIndex2 = 2;
  public static final int viewIndex122 = 122;
  public static final int visualIndex12 = 12;
  public static final int boundsIndex12 = 12;
  public static final int formatIndex3 = 3;
  public static final int viewIndex123 = 123;
  public static final int visualIndex13 = 13;
  public static final int boundsIndex13 = 13;
  public static final int formatIndex4 = 4;
  public static final int viewIndex124 = 124;
  public static final int visualIndex14 = 14;
  public static final int boundsIndex14 = 14;
  public static final int formatIndex5 = 5;
  public static final int viewIndex125 = 125;
  public static final int visualIndex15 = 15;
  public static final int boundsIndex15 = 15;
  public static final int formatIndex6 = 6;
  public static final int viewIndex126 = 126;
  public static final int visualIndex16 = 16;
  public static final int formatIndex7 = 7;
  public static final int visualIndex17 = 17;
  /**
   * styleableMenu has 34 entries, so menuIndex33 is its last slot and reads 2130970088.
   */
  public static final int menuIndex0 = 0;
  public static final int navIndex0 = 0;
  public static final int visualIndex18 = 18;
  public static final int menuIndex4 = 4;
  public static final int visualIndex19 = 19;
  public static final int menuIndex7 = 7;
  /**
   * styleablePreference has four entries, and preferenceIndex1 to preferenceIndex3 read
   * 2130969893, 2130970072 and 2130970073.
   */
  public static final int preferenceIndex1 = 1;
  public static final int paddingIndex0 = 0;
  public static final int visualIndex20 = 20;
  public static final int menuIndex8 = 8;
  public static final int preferenceIndex2 = 2;
  public static final int paddingIndex1 = 1;
  public static final int visualIndex21 = 21;
  public static final int menuIndex9 = 9;
  public static final int preferenceIndex3 = 3;
  public static final int paddingIndex2 = 2;
  public static final int visualIndex22 = 22;
  public static final int menuIndex10 = 10;
  public static final int paddingIndex3 = 3;
  public static final int menuIndex11 = 11;
  /**
   * themeIndex0 to themeIndex3 cover all four entries of styleableTheme.
   */
  public static final int themeIndex0 = 0;
  /**
   * Slot 1 of the nine-entry styleableText holds 16843052, and textIndex8 reads its last entry,
   * 2130969919.
   */
  public static final int textIndex1 = 1;
  public static final int menuIndex12 = 12;
  public static final int themeIndex1 = 1;
  public static final int unitIndex0 = 0;
  public static final int textIndex5 = 5;
  public static final int menuIndex13 = 13;
  public static final int themeIndex2 = 2;
  public static final int unitIndex1 = 1;
  public static final int textIndex7 = 7;
  public static final int menuIndex14 = 14;
  public static final int themeIndex3 = 3;
  public static final int unitIndex2 = 2;
  public static final int textIndex8 = 8;
  public static final int menuIndex15 = 15;
  public static final int unitIndex3 = 3;
  public static final int menuIndex16 = 16;
  public static final int titleIndex0 = 0;
  /**
   * yieldIndex0 reads 16843126, which is also slot 1 of styleableGradient; yieldIndex2 reads
   * 2130969740, the last of three entries.
   */
  public static final int yieldIndex0 = 0;
  public static final int menuIndex17 = 17;
  public static final int titleIndex1 = 1;
  public static final int yieldIndex2 = 2;
  public static final int menuIndex18 = 18;
  /**
   * styleableAttrs has 29 entries. attrsIndex28 reads its last value, 2130970090, which is also
   * slot 5 of styleableSpinner.
   */
  public static final int attrsIndex0 = 0;
  public static final int titleIndex2 = 2;
  /**
   * alphaIndex0 to alphaIndex8 cover all nine entries of styleableAlpha, from 16842927 up to
   * 2130969861.
   */
  public static final int alphaIndex0 = 0;
  public static final int menuIndex19 = 19;
  public static final int attrsIndex1 = 1;
  public static final int titleIndex3 = 3;
  public static final int alphaIndex1 = 1;
  public static final int menuIndex20 = 20;
  public static final int attrsIndex2 = 2;
  public static final int titleIndex4 = 4;
  public static final int alphaIndex2 = 2;
  public static final int colorIndex0 = 0;
  public static final int menuIndex21 = 21;
  public static final int attrsIndex3 = 3;
  public static final int titleIndex5 = 5;
  public static final int alphaIndex3 = 3;
  public static final int colorIndex1 = 1;
  public static final int menuIndex22 = 22;
  public static final int attrsIndex7 = 7;
  public static final int titleIndex6 = 6;
  public static final int alphaIndex4 = 4;
  public static final int menuIndex23 = 23;
  public static final int attrsIndex9 = 9;
  public static final int alphaIndex5 = 5;
  public static final int menuIndex24 = 24;
  public static final int attrsIndex10 = 10;
  /**
   * Slot 1 of the 22-entry styleableGroup holds 2130968655, and groupIndex19 reads 2130969396.
   */
  public static final int groupIndex1 = 1;
  public static final int alphaIndex6 = 6;
  public static final int gradientIndex0 = 0;
  public static final int menuIndex25 = 25;
  public static final int attrsIndex12 = 12;
  public static final int groupIndex2 = 2;
  public static final int alphaIndex7 = 7;
  public static final int gradientIndex1 = 1;
  public static final int menuIndex26 = 26;
  public static final int attrsIndex13 = 13;
  public static final int groupIndex3 = 3;
  public static final int alphaIndex8 = 8;
  public static final int gradientIndex2 = 2;
  public static final int menuIndex27 = 27;
  public static final int attrsIndex14 = 14;
  public static final int groupIndex4 = 4;
  public static final int gradientIndex3 = 3;
  public static final int menuIndex28 = 28;
  public static final int attrsIndex15 = 15;
  public static final int groupIndex5 = 5;
  public static final int gradientIndex4 = 4;
  public static final int menuIndex29 = 29;
  public static final int attrsIndex17 = 17;
  public static final int groupIndex6 = 6;
  /**
   * Both slots of the two-entry styleableLabel, 16843436 and 16843437.
   */
  public static final int labelIndex0 = 0;
  public static final int menuIndex30 = 30;
  public static final int attrsIndex20 = 20;
  public static final int groupIndex7 = 7;
  public static final int labelIndex1 = 1;
  /**
   * marginIndex0 to marginIndex13 cover all 14 entries of styleableMargin.
   */
  public static final int marginIndex0 = 0;
  public static final int menuIndex31 = 31;
  public static final int attrsIndex22 = 22;
  public static final int groupIndex8 = 8;
  public static final int marginIndex1 = 1;
  public static final int menuIndex32 = 32;
  public static final int attrsIndex25 = 25;
  public static final int groupIndex9 = 9;
  /**
   * styleableOrder has six entries. orderIndex2 reads 16843156, which sits at slot 4 of
   * styleableVisual, read there through visualIndex4.
   */
  public static final int orderIndex0 = 0;
  public static final int marginIndex2 = 2;
  public static final int menuIndex33 = 33;
  public static final int attrsIndex26 = 26;
  public static final int groupIndex10 = 10;
  public static final int orderIndex1 = 1;
  public static final int marginIndex3 = 3;
  public static final int attrsIndex27 = 27;
  public static final int groupIndex11 = 11;
  public static final int orderIndex2 = 2;
  public static final int marginIndex4 = 4;
  /**
   * queryIndex0 and queryIndex4 read the first and last of styleableQuery's five entries, 16842752
   * and 2130970041.
   */
  public static final int queryIndex0 = 0;
  public static final int attrsIndex28 = 28;
  public static final int groupIndex12 = 12;
  public static final int orderIndex3 = 3;
  public static final int marginIndex5 = 5;
  public static final int queryIndex4 = 4;
  public static final int groupIndex13 = 13;
  public static final int orderIndex4 = 4;
  public static final int marginIndex6 = 6;
  /**
   * Only slot of styleableTextAppearance. Its value, 16842931, is also slot 0 of styleableKey.
   */
  public static final int textAppearanceIndex0 = 0;
  public static final int groupIndex14 = 14;
  public static final int orderIndex5 = 5;
  public static final int marginIndex7 = 7;
  /**
   * tintIndex0 to tintIndex2 cover all three entries of styleableTint.
   */
  public static final int tintIndex0 = 0;
  public static final int groupIndex15 = 15;
  public static final int marginIndex8 = 8;
  public static final int tintIndex1 = 1;
  /**
   * Only slot of styleableVariant, which holds 16843071.
   */
  public static final int variantIndex0 = 0;
  public static final int groupIndex18 = 18;
  /**
   * styleableVisual has 23 entries, so visualIndex0 through visualIndex22 span slots 0 to 22.
   */
  public static final int visualIndex0 = 0;
  public static final int marginIndex9 = 9;
  public static final int tintIndex2 = 2;
  public static final int groupIndex19 = 19;
  public static final int visualIndex1 = 1;
  public static final int marginIndex10 = 10;
  public static final int visualIndex2 = 2;
  public static final int marginIndex11 = 11;
  /**
   * xmlIndex0 reads 16842960, which is also slot 1 of styleableOrder and slot 2 of
   * styleableVisual.
   */
  public static final int xmlIndex0 = 0;
  public static final int spinnerIndex0 = 0;
  public static final int viewIndex0 = 0;
  public static final int visualIndex3 = 3;
  public static final int marginIndex12 = 12;
  public static final int xmlIndex1 = 1;
  /**
   * Each array here lists its values in strictly ascending order, with the smaller 168xxxxx values
   * ahead of the 2130xxxxxx ones. Inserting a value at its sorted place shifts every later slot by
   * one, so each index constant for those slots must also be increased by one.
   */
  public static final int[] styleableAttrs = new int[] {
    2130968662,
    2130968669,
    2130968670,
    2130968954,
    2130968955,
    2130968956,
    2130968957,
    2130968958,
    2130968959,
    2130969000,
    2130969020,
    2130969021,
    2130969056,
    2130969216,
    2130969224,
    2130969230,
    2130969231,
    2130969235,
    2130969255,
    2130969278,
    2130969414,
    2130969723,
    2130969778,
    2130969785,
    2130969786,
    2130969925,
    2130969929,
    2130970076,
    2130970090
  };

  /**
   * Single-entry arrays such as this one and styleableVariant accept only index 0.
   */
  public static final int[] styleableTextAppearance = new int[] {
    16842931
  };

  public static final int[] styleableVariant = new int[] {
    16843071
  };

  /**
   * This array has zero length, so any index into it throws ArrayIndexOutOfBoundsException.
   */
  public static final int[] styleableEmpty = new int[] {
  };

  /**
   * Five of these six values also appear in styleableAttrs but at other slots. For example,
   * 2130969216 is slot 3 here and slot 13 there.
   */
  public static final int[] styleableSpinner = new int[] {
    2130968662,
    2130968669,
    2130968850,
    2130969216,
    2130969929,
    2130970090
  };

  /**
   * Two entries, at slots 0 and 1.
   */
  public static final int[] styleableEmbedded = new int[] {
    2130969084,
    2130969262
  };

  /**
   * Eight entries. formatIndex0 to formatIndex7 give a constant for every slot, starting with
   * 16842994.
   */
  public static final int[] styleableFormat = new int[] {
    16842994,
    2130968737,
    2130968740,
    2130969403,
    2130969404,
    2130969719,
    2130969866,
    2130969874
  };

  /**
   * Zero length, like styleableEmpty, so no index is valid.
   */
  public static final int[] styleableOptional = new int[] {
  };

  /**
   * Four entries. Slot 0, 16843033, is the only value below the 2130xxxxxx range.
   */
  public static final int[] styleablePreference = new int[] {
    16843033,
    2130969893,
    2130970072,
    2130970073
  };

  /**
   * Slot 0, 16843074, is also slot 2 of styleableMargin.
   */
  public static final int[] styleableTheme = new int[] {
    16843074,
    2130970061,
    2130970062,
    2130970063
  };

  /**
   * All seven values are in the smaller 168xxxxx range. Slot 0, 16842804, also opens
   * styleableGroup and styleableFrame.
   */
  public static final int[] styleableTitle = new int[] {
    16842804,
    16843117,
    16843118,
    16843119,
    16843120,
    16843666,
    16843667
  };

  /**
   * 22 entries. Its slots 16, 17, 20 and 21 hold the same four values as styleableBounds slots 12
   * to 15.
   */
  public static final int[] styleableGroup = new int[] {
    16842804,
    2130968655,
    2130968656,
    2130968657,
    2130968658,
    2130968659,
    2130969036,
    2130969037,
    2130969038,
    2130969039,
    2130969041,
    2130969042,
    2130969043,
    2130969044,
    2130969060,
    2130969144,
    2130969182,
    2130969192,
    2130969307,
    2130969396,
    2130969974,
    2130970030
  };

  /**
   * This is the largest array here, with 127 entries. Two values from the lower range come first,
   * followed by 125 values from the upper range.
   */
  public static final int[] styleableView = new int[] {
    16842839,
    16842926,
    2130968589,
    2130968590,
    2130968591,
    2130968592,
    2130968593,
    2130968594,
    2130968595,
    2130968596,
    2130968597,
    2130968598,
    2130968599,
    2130968600,
    2130968601,
    2130968603,
    2130968604,
    2130968605,
    2130968606,
    2130968607,
    2130968608,
    2130968609,
    2130968610,
    2130968611,
    2130968612,
    2130968613,
    2130968614,
    2130968615,
    2130968616,
    2130968617,
    2130968618,
    2130968619,
    2130968620,
    2130968621,
    2130968626,
    2130968628,
    2130968629,
    2130968630,
    2130968631,
    2130968653,
    2130968710,
    2130968729,
    2130968730,
    2130968731,
    2130968732,
    2130968733,
    2130968742,
    2130968743,
    2130968777,
    2130968788,
    2130968867,
    2130968869,
    2130968870,
    2130968872,
    2130968873,
    2130968874,
    2130968876,
    2130968903,
    2130968905,
    2130968933,
    2130968969,
    2130969017,
    2130969018,
    2130969019,
    2130969026,
    2130969031,
    2130969049,
    2130969050,
    2130969053,
    2130969054,
    2130969055,
    2130969230,
    2130969248,
    2130969399,
    2130969400,
    2130969401,
    2130969402,
    2130969405,
    2130969406,
    2130969407,
    2130969408,
    2130969409,
    2130969410,
    2130969411,
    2130969412,
    2130969413,
    2130969752,
    2130969753,
    2130969754,
    2130969777,
    2130969779,
    2130969794,
    2130969796,
    2130969797,
    2130969798,
    2130969834,
    2130969835,
    2130969836,
    2130969837,
    2130969884,
    2130969885,
    2130969939,
    2130969997,
    2130969999,
    2130970000,
    2130970001,
    2130970003,
    2130970004,
    2130970005,
    2130970006,
    2130970018,
    2130970019,
    2130970093,
    2130970094,
    2130970096,
    2130970097,
    2130970151,
    2130970166,
    2130970167,
    2130970168,
    2130970169,
    2130970170,
    2130970171,
    2130970172,
    2130970173,
    2130970174,
    2130970175
  };

  /**
   * One entry, 2130968634.
   */
  public static final int[] styleableNav = new int[] {
    2130968634
  };

  /**
   * Four entries, and paddingIndex0 to paddingIndex3 cover each one.
   */
  public static final int[] styleablePadding = new int[] {
    16843016,
    2130968774,
    2130968775,
    2130968776
  };

  /**
   * Four entries, and unitIndex0 to unitIndex3 cover each one.
   */
  public static final int[] styleableUnit = new int[] {
    16843015,
    2130968734,
    2130968744,
    2130968745
  };

  /**
   * Eight entries, all in the 2130xxxxxx range.
   */
  public static final int[] styleableZoom = new int[] {
    2130968647,
    2130968648,
    2130968690,
    2130968866,
    2130969040,
    2130969198,
    2130969883,
    2130970042
  };

  /**
   * Nine entries: five from the lower range followed by four from the upper range.
   */
  public static final int[] styleableAlpha = new int[] {
    16842927,
    16842948,
    16843046,
    16843047,
    16843048,
    2130969021,
    2130969029,
    2130969618,
    2130969861
  };

  /**
   * Four entries, all from the lower range. Slot 0 matches styleableTextAppearance.
   */
  public static final int[] styleableKey = new int[] {
    16842931,
    16842996,
    16842997,
    16843137
  };

  /**
   * Two consecutive values, 16843436 and 16843437.
   */
  public static final int[] styleableLabel = new int[] {
    16843436,
    16843437
  };

  /**
   * Six lower-range values. Five of them also appear in styleableVisual, but 16843232 does not.
   */
  public static final int[] styleableOrder = new int[] {
    16842766,
    16842960,
    16843156,
    16843230,
    16843231,
    16843232
  };

  /**
   * 23 entries. Slots 1, 2, 4, 5 and 6 repeat values that styleableOrder holds at slots 0 to 4.
   */
  public static final int[] styleableVisual = new int[] {
    16842754,
    16842766,
    16842960,
    16843014,
    16843156,
    16843230,
    16843231,
    16843233,
    16843234,
    16843235,
    16843236,
    16843237,
    16843375,
    2130968602,
    2130968622,
    2130968624,
    2130968636,
    2130968953,
    2130969241,
    2130969242,
    2130969730,
    2130969856,
    2130970099
  };

  /**
   * Nine entries. Slot 0, 16842926, is also slot 1 of styleableView.
   */
  public static final int[] styleableText = new int[] {
    16842926,
    16843052,
    16843053,
    16843054,
    16843055,
    16843056,
    16843057,
    2130969783,
    2130969919
  };

  /**
   * Three entries, read through yieldIndex0 and yieldIndex2.
   */
  public static final int[] styleableYield = new int[] {
    16843126,
    16843465,
    2130969740
  };

  /**
   * One entry, 2130969905.
   */
  public static final int[] styleableBorder = new int[] {
    2130969905
  };

  /**
   * Two entries, read through colorIndex0 and colorIndex1.
   */
  public static final int[] styleableColor = new int[] {
    2130969742,
    2130969749
  };

  /**
   * 31 entries: seven from the lower range, then 24 from the upper range.
   */
  public static final int[] styleableFrame = new int[] {
    16842804,
    16842970,
    16843039,
    16843087,
    16843088,
    16843296,
    16843364,
    2130968640,
    2130968641,
    2130968654,
    2130968661,
    2130968671,
    2130968843,
    2130968943,
    2130969011,
    2130969200,
    2130969215,
    2130969223,
    2130969243,
    2130969309,
    2130969790,
    2130969791,
    2130969831,
    2130969832,
    2130969833,
    2130969924,
    2130969933,
    2130969934,
    2130969935,
    2130970146,
    2130970157
  };

  /**
   * Five entries. gradientIndex4 reads 2130969778, which is also slot 22 of styleableAttrs and
   * slot 21 of styleableMenu.
   */
  public static final int[] styleableGradient = new int[] {
    16842930,
    16843126,
    16843131,
    16843362,
    2130969778
  };

  /**
   * 14 entries. The last, 2130970117, is read by marginIndex13.
   */
  public static final int[] styleableMargin = new int[] {
    16843044,
    16843045,
    16843074,
    2130969865,
    2130969886,
    2130969937,
    2130969938,
    2130969940,
    2130970053,
    2130970054,
    2130970055,
    2130970104,
    2130970116,
    2130970117
  };

  /**
   * 16 entries: twelve from the lower range, then four shared with styleableGroup.
   */
  public static final int[] styleableBounds = new int[] {
    16842901,
    16842902,
    16842903,
    16842904,
    16842906,
    16842907,
    16843105,
    16843106,
    16843107,
    16843108,
    16843692,
    16844165,
    2130969182,
    2130969192,
    2130969974,
    2130970030
  };

  /**
   * Slots 9 to 14 hold the same six values that styleableAttrs keeps at slots 3 to 8, from
   * 2130968954 to 2130968959.
   */
  public static final int[] styleableMenu = new int[] {
    16842927,
    16843072,
    16843233,
    16843968,
    2130968735,
    2130968828,
    2130968829,
    2130968855,
    2130968856,
    2130968954,
    2130968955,
    2130968956,
    2130968957,
    2130968958,
    2130968959,
    2130969414,
    2130969416,
    2130969608,
    2130969619,
    2130969720,
    2130969721,
    2130969778,
    2130969925,
    2130969927,
    2130969928,
    2130970076,
    2130970080,
    2130970081,
    2130970082,
    2130970083,
    2130970084,
    2130970085,
    2130970087,
    2130970088
  };

  /**
   * Five entries. Only slots 0 and 4 have index constants.
   */
  public static final int[] styleableQuery = new int[] {
    16842752,
    16842970,
    2130969744,
    2130969747,
    2130970041
  };

  /**
   * Three entries: 16842964, then two consecutive upper-range values.
   */
  public static final int[] styleableTint = new int[] {
    16842964,
    2130968671,
    2130968672
  };

  /**
   * Three lower-range entries, covered by xmlIndex0 to xmlIndex2.
   */
  public static final int[] styleableXml = new int[] {
    16842960,
    16842994,
    16842995
  };

}
