/*
 * Holds fixed lookup data in static fields only. The ATTR_* fields are small int constants, and
 * the STYLEABLE_* fields are int arrays whose entries are large id numbers. Nothing here reads,
 * combines or checks these fields, so any link between a constant and an array lives in calling
 * code. The constants range from 0 to 73, and many repeat, so a value alone cannot name the
 * constant it came from. The ATTR_* fields are compile-time constants that javac copies into the
 * classes that use them, while the arrays are created once at class initialization and read
 * through their fields at run time.
 */
package app.theme2;

/**
 * Being abstract, the class cannot be created with new ThemeAttrIds(). With only static members
 * there is no instance state, so callers read values as ThemeAttrIds.NAME. A subclass may still be
 * declared, and through it the same static fields are reached under another name.
 */
public abstract class ThemeAttrIds {
    /**
     * Fields are ordered by name, not by value. Names that share a trailing digit form counting
     * runs that step by one per letter, so A0 through J0 go from 12 to 21. The runs break without
     * warning, though: K0 after J0 is 23, not 22. Read each value from its own line rather than
     * working it out from a neighbour.
     */
    public static final int ATTR_A0 = 12;
    /**
     * The suffix-1 count crosses letter case. Lowercase b1 through z1 hold 10 to 34, and A1, B1
     * and C1 continue at 35, 36 and 37. D1 then jumps to 39, so 38 is not used by any 1-suffix
     * name.
     */
    public static final int ATTR_A1 = 35;
    /**
     * A3 and A7 both equal 2. Equal values under different names are common in this class, so a
     * switch that used both as case labels would fail to compile with a duplicate label.
     */
    public static final int ATTR_A3 = 2;
    /**
     * A5 through P5 count from 0 to 15 with no gap, one per letter across sixteen names. Later
     * 5-suffix names such as Y5, a5, f5 and u5 start again at 0.
     */
    public static final int ATTR_A5 = 0;
    public static final int ATTR_A7 = 2;
    /**
     * This is the longest counting run. Lowercase a8 to z8 cover 12 to 37, and A8 takes over at 38
     * with X8 reaching 61. Y8 and Z8 then skip ahead to 64 and 65, so no 8-suffix name holds 62 or
     * 63.
     */
    public static final int ATTR_A8 = 38;
    public static final int ATTR_B0 = 13;
    public static final int ATTR_B1 = 36;
    public static final int ATTR_B3 = 3;
    public static final int ATTR_B5 = 1;
    public static final int ATTR_B7 = 3;
    public static final int ATTR_B8 = 39;
    public static final int ATTR_C0 = 14;
    public static final int ATTR_C1 = 37;
    public static final int ATTR_C3 = 4;
    /**
     * C4 opens a 4-suffix run where C4 to G4 hold 0 to 4. H4 is 6, skipping 5, and the run then
     * climbs to L4 at 10. P4, S4, W4, b4 and q4 each start a fresh run at 0.
     */
    public static final int ATTR_C4 = 0;
    public static final int ATTR_C5 = 2;
    public static final int ATTR_C7 = 4;
    public static final int ATTR_C8 = 40;
    public static final int ATTR_D0 = 15;
    public static final int ATTR_D1 = 39;
    public static final int ATTR_D3 = 5;
    public static final int ATTR_D4 = 1;
    public static final int ATTR_D5 = 3;
    /**
     * D6 to M6 take 0 to 9, ten letters in a row. W6, c6, f6 and j6 start again at 0, while v6
     * starts at 2.
     */
    public static final int ATTR_D6 = 0;
    public static final int ATTR_D7 = 5;
    public static final int ATTR_D8 = 41;
    public static final int ATTR_E0 = 16;
    public static final int ATTR_E1 = 40;
    /**
     * E2 and F2 form a two-name run at 0 and 1. The next 2-suffix run starts again at H2 = 0 and
     * reaches O2 = 7, after which P2 jumps to 28.
     */
    public static final int ATTR_E2 = 0;
    public static final int ATTR_E3 = 6;
    public static final int ATTR_E4 = 2;
    public static final int ATTR_E5 = 4;
    public static final int ATTR_E6 = 1;
    public static final int ATTR_E7 = 6;
    public static final int ATTR_E8 = 42;
    public static final int ATTR_F0 = 17;
    public static final int ATTR_F1 = 41;
    public static final int ATTR_F2 = 1;
    public static final int ATTR_F4 = 3;
    public static final int ATTR_F5 = 5;
    public static final int ATTR_F6 = 2;
    public static final int ATTR_F7 = 7;
    public static final int ATTR_F8 = 43;
    /**
     * Single-letter names G through Z hold 0 through 19 in alphabetical order with no gap, so
     * ATTR_Z minus ATTR_G is 19. ATTR_G shares the value 0 with A5, G3 and others, so comparing a
     * value with 0 cannot tell them apart.
     */
    public static final int ATTR_G = 0;
    public static final int ATTR_G0 = 18;
    /**
     * G3 starts the 3-suffix values again at 0, even though A3 to E3 already used 2 to 6. From G3
     * the run counts up to W3 = 16, and then X3 jumps to 19.
     */
    public static final int ATTR_G3 = 0;
    public static final int ATTR_G4 = 4;
    public static final int ATTR_G5 = 6;
    public static final int ATTR_G6 = 3;
    public static final int ATTR_G7 = 8;
    public static final int ATTR_G8 = 44;
    public static final int ATTR_H = 1;
    public static final int ATTR_H0 = 19;
    public static final int ATTR_H2 = 0;
    public static final int ATTR_H3 = 1;
    public static final int ATTR_H4 = 6;
    public static final int ATTR_H5 = 7;
    public static final int ATTR_H6 = 4;
    public static final int ATTR_H7 = 9;
    public static final int ATTR_H8 = 45;
    public static final int ATTR_I = 2;
    public static final int ATTR_I0 = 20;
    public static final int ATTR_I2 = 1;
    public static final int ATTR_I3 = 2;
    public static final int ATTR_I4 = 7;
    public static final int ATTR_I5 = 8;
    public static final int ATTR_I6 = 5;
    public static final int ATTR_I7 = 10;
    public static final int ATTR_I8 = 46;
    public static final int ATTR_J = 3;
    public static final int ATTR_J0 = 21;
    public static final int ATTR_J1 = 0;
    public static final int ATTR_J2 = 2;
    public static final int ATTR_J3 = 3;
    public static final int ATTR_J4 = 8;
    public static final int ATTR_J5 = 9;
    public static final int ATTR_J6 = 6;
    /**
     * A7 to I7 step by one from 2 to 10, but J7 is 12 and K7 is 14, so the 7-suffix run skips 11
     * and 13 here.
     */
    public static final int ATTR_J7 = 12;
    public static final int ATTR_J8 = 47;
    public static final int ATTR_K = 4;
    /**
     * K0 is 23 while J0 is 21, so the uppercase 0-suffix run skips 22. Lowercase b0 and c0 do hold
     * 21 and 22.
     */
    public static final int ATTR_K0 = 23;
    public static final int ATTR_K1 = 1;
    public static final int ATTR_K2 = 3;
    public static final int ATTR_K3 = 4;
    public static final int ATTR_K4 = 9;
    public static final int ATTR_K5 = 10;
    public static final int ATTR_K6 = 7;
    public static final int ATTR_K7 = 14;
    public static final int ATTR_K8 = 48;
    public static final int ATTR_L = 5;
    public static final int ATTR_L2 = 4;
    public static final int ATTR_L3 = 5;
    public static final int ATTR_L4 = 10;
    public static final int ATTR_L5 = 11;
    public static final int ATTR_L6 = 8;
    public static final int ATTR_L8 = 49;
    public static final int ATTR_M = 6;
    public static final int ATTR_M1 = 0;
    public static final int ATTR_M2 = 5;
    public static final int ATTR_M3 = 6;
    public static final int ATTR_M5 = 12;
    public static final int ATTR_M6 = 9;
    /**
     * M7 is 0, and so is O7 a few lines down. O7 begins a run that reaches Z7 = 11, while M7
     * stands apart from it.
     */
    public static final int ATTR_M7 = 0;
    public static final int ATTR_M8 = 50;
    public static final int ATTR_N = 7;
    public static final int ATTR_N1 = 1;
    public static final int ATTR_N2 = 6;
    public static final int ATTR_N3 = 7;
    public static final int ATTR_N5 = 13;
    public static final int ATTR_N8 = 51;
    public static final int ATTR_O = 8;
    public static final int ATTR_O1 = 2;
    public static final int ATTR_O2 = 7;
    public static final int ATTR_O3 = 8;
    public static final int ATTR_O5 = 14;
    public static final int ATTR_O7 = 0;
    public static final int ATTR_O8 = 52;
    public static final int ATTR_P = 9;
    /**
     * P0 = 0 has no run-mate. S0 and T0 start again at 0 and 1, and U0 then jumps to 3.
     */
    public static final int ATTR_P0 = 0;
    /**
     * P2 to T2 run from 28 to 32, with no link to O2 = 7 just above. U2 then skips to 35, and V2
     * is 36.
     */
    public static final int ATTR_P2 = 28;
    public static final int ATTR_P3 = 9;
    /**
     * P4 and Q4 are 0 and 1. S4 and T4 repeat the same pair, and W4 to Y4 count 0 to 2 again.
     */
    public static final int ATTR_P4 = 0;
    public static final int ATTR_P5 = 15;
    public static final int ATTR_P7 = 1;
    public static final int ATTR_P8 = 53;
    public static final int ATTR_Q = 10;
    /**
     * Q1 starts the uppercase 1-suffix run at 0, and the run ends at Z1 = 9. Lowercase a1 is also
     * 9, so 9 appears twice where the case changes.
     */
    public static final int ATTR_Q1 = 0;
    public static final int ATTR_Q2 = 29;
    public static final int ATTR_Q3 = 10;
    public static final int ATTR_Q4 = 1;
    public static final int ATTR_Q7 = 2;
    public static final int ATTR_Q8 = 54;
    public static final int ATTR_R = 11;
    public static final int ATTR_R1 = 1;
    public static final int ATTR_R2 = 30;
    public static final int ATTR_R3 = 11;
    public static final int ATTR_R7 = 3;
    public static final int ATTR_R8 = 55;
    public static final int ATTR_S = 12;
    public static final int ATTR_S0 = 0;
    public static final int ATTR_S1 = 2;
    public static final int ATTR_S2 = 31;
    public static final int ATTR_S3 = 12;
    public static final int ATTR_S4 = 0;
    public static final int ATTR_S7 = 4;
    public static final int ATTR_S8 = 56;
    public static final int ATTR_T = 13;
    public static final int ATTR_T0 = 1;
    public static final int ATTR_T1 = 3;
    public static final int ATTR_T2 = 32;
    public static final int ATTR_T3 = 13;
    public static final int ATTR_T4 = 1;
    public static final int ATTR_T7 = 5;
    public static final int ATTR_T8 = 57;
    public static final int ATTR_U = 14;
    /**
     * U0 is 3 right after T0 = 1. From here V0 to Z0 continue from 4 to 8.
     */
    public static final int ATTR_U0 = 3;
    public static final int ATTR_U1 = 4;
    public static final int ATTR_U2 = 35;
    public static final int ATTR_U3 = 14;
    public static final int ATTR_U7 = 6;
    public static final int ATTR_U8 = 58;
    public static final int ATTR_V = 15;
    public static final int ATTR_V0 = 4;
    public static final int ATTR_V1 = 5;
    public static final int ATTR_V2 = 36;
    public static final int ATTR_V3 = 15;
    public static final int ATTR_V7 = 7;
    public static final int ATTR_V8 = 59;
    public static final int ATTR_W = 16;
    public static final int ATTR_W0 = 5;
    public static final int ATTR_W1 = 6;
    public static final int ATTR_W3 = 16;
    public static final int ATTR_W4 = 0;
    public static final int ATTR_W6 = 0;
    public static final int ATTR_W7 = 8;
    public static final int ATTR_W8 = 60;
    public static final int ATTR_X = 17;
    public static final int ATTR_X0 = 6;
    public static final int ATTR_X1 = 7;
    public static final int ATTR_X2 = 0;
    public static final int ATTR_X3 = 19;
    public static final int ATTR_X4 = 1;
    public static final int ATTR_X6 = 1;
    public static final int ATTR_X7 = 9;
    public static final int ATTR_X8 = 61;
    public static final int ATTR_Y = 18;
    public static final int ATTR_Y0 = 7;
    public static final int ATTR_Y1 = 8;
    public static final int ATTR_Y3 = 20;
    public static final int ATTR_Y4 = 2;
    public static final int ATTR_Y5 = 0;
    public static final int ATTR_Y6 = 2;
    public static final int ATTR_Y7 = 10;
    /**
     * Y8 is 64 although X8 is 61. See the note on A8 for the whole 8-suffix range.
     */
    public static final int ATTR_Y8 = 64;
    public static final int ATTR_Z = 19;
    public static final int ATTR_Z0 = 8;
    public static final int ATTR_Z1 = 9;
    public static final int ATTR_Z3 = 21;
    public static final int ATTR_Z6 = 3;
    public static final int ATTR_Z7 = 11;
    public static final int ATTR_Z8 = 65;
    /**
     * Lowercase a0 to g0 hold 20 to 26. I0 and J0 also hold 20 and 21, so the two letter cases
     * overlap in value rather than continuing one another.
     */
    public static final int ATTR_a0 = 20;
    /**
     * a1 = 9 duplicates Z1. From here b1 to z1 step by one up to 34.
     */
    public static final int ATTR_a1 = 9;
    /**
     * a2 to n2 hold 10 to 23, one value per letter.
     */
    public static final int ATTR_a2 = 10;
    public static final int ATTR_a5 = 0;
    /**
     * Lowercase a7 to w7 count from 4 to 26 without a gap. y7 and z7 later start again at 0 and 1.
     */
    public static final int ATTR_a7 = 4;
    public static final int ATTR_a8 = 12;
    /**
     * a9 to h9 pick up right after Z8 = 65, running from 66 to 73. h9 = 73 is the largest value
     * among the int constants. j9, k9 and l9 start again at 0, 1 and 2.
     */
    public static final int ATTR_a9 = 66;
    public static final int ATTR_b0 = 21;
    public static final int ATTR_b1 = 10;
    public static final int ATTR_b2 = 11;
    public static final int ATTR_b4 = 0;
    public static final int ATTR_b5 = 1;
    public static final int ATTR_b7 = 5;
    public static final int ATTR_b8 = 13;
    public static final int ATTR_b9 = 67;
    public static final int ATTR_c0 = 22;
    public static final int ATTR_c1 = 11;
    public static final int ATTR_c2 = 12;
    /**
     * c3, d3 and e3 take 0 to 2, and y3 and z3 later repeat 0 and 1. The same small values recur
     * under several 3-suffix names.
     */
    public static final int ATTR_c3 = 0;
    public static final int ATTR_c4 = 1;
    public static final int ATTR_c5 = 2;
    public static final int ATTR_c6 = 0;
    public static final int ATTR_c7 = 6;
    public static final int ATTR_c8 = 14;
    public static final int ATTR_c9 = 68;
    public static final int ATTR_d0 = 23;
    public static final int ATTR_d1 = 12;
    public static final int ATTR_d2 = 13;
    public static final int ATTR_d3 = 1;
    public static final int ATTR_d4 = 2;
    public static final int ATTR_d7 = 7;
    public static final int ATTR_d8 = 15;
    public static final int ATTR_d9 = 69;
    public static final int ATTR_e0 = 24;
    public static final int ATTR_e1 = 13;
    public static final int ATTR_e2 = 14;
    public static final int ATTR_e3 = 2;
    public static final int ATTR_e4 = 3;
    public static final int ATTR_e7 = 8;
    public static final int ATTR_e8 = 16;
    public static final int ATTR_e9 = 70;
    public static final int ATTR_f0 = 25;
    public static final int ATTR_f1 = 14;
    public static final int ATTR_f2 = 15;
    /**
     * f5 and f6 share both their letter and the value 0, but they belong to different suffix runs.
     */
    public static final int ATTR_f5 = 0;
    public static final int ATTR_f6 = 0;
    public static final int ATTR_f7 = 9;
    public static final int ATTR_f8 = 17;
    public static final int ATTR_f9 = 71;
    public static final int ATTR_g0 = 26;
    public static final int ATTR_g1 = 15;
    public static final int ATTR_g2 = 16;
    /**
     * g4 starts at 1, not 0. The run through k4 = 5 then skips 6, since l4 is 7, and o4 ends it at
     * 10.
     */
    public static final int ATTR_g4 = 1;
    public static final int ATTR_g5 = 1;
    public static final int ATTR_g7 = 10;
    public static final int ATTR_g8 = 18;
    public static final int ATTR_g9 = 72;
    public static final int ATTR_h1 = 16;
    public static final int ATTR_h2 = 17;
    public static final int ATTR_h4 = 2;
    public static final int ATTR_h5 = 2;
    public static final int ATTR_h7 = 11;
    public static final int ATTR_h8 = 19;
    public static final int ATTR_h9 = 73;
    public static final int ATTR_i1 = 17;
    public static final int ATTR_i2 = 18;
    public static final int ATTR_i4 = 3;
    public static final int ATTR_i5 = 3;
    public static final int ATTR_i7 = 12;
    public static final int ATTR_i8 = 20;
    public static final int ATTR_j1 = 18;
    public static final int ATTR_j2 = 19;
    public static final int ATTR_j4 = 4;
    public static final int ATTR_j5 = 4;
    public static final int ATTR_j6 = 0;
    public static final int ATTR_j7 = 13;
    public static final int ATTR_j8 = 21;
    public static final int ATTR_j9 = 0;
    public static final int ATTR_k0 = 0;
    public static final int ATTR_k1 = 19;
    public static final int ATTR_k2 = 20;
    public static final int ATTR_k4 = 5;
    public static final int ATTR_k6 = 1;
    public static final int ATTR_k7 = 14;
    public static final int ATTR_k8 = 22;
    public static final int ATTR_k9 = 1;
    /**
     * Lowercase single letters l to t hold 0 to 8, and w, x and y start again at 0, 1 and 2. Those
     * three match the values of uppercase G, H and I.
     */
    public static final int ATTR_l = 0;
    public static final int ATTR_l0 = 1;
    public static final int ATTR_l1 = 20;
    public static final int ATTR_l2 = 21;
    public static final int ATTR_l4 = 7;
    public static final int ATTR_l6 = 2;
    public static final int ATTR_l7 = 15;
    public static final int ATTR_l8 = 23;
    public static final int ATTR_l9 = 2;
    public static final int ATTR_m = 1;
    public static final int ATTR_m0 = 2;
    public static final int ATTR_m1 = 21;
    public static final int ATTR_m2 = 22;
    public static final int ATTR_m4 = 8;
    public static final int ATTR_m6 = 3;
    public static final int ATTR_m7 = 16;
    public static final int ATTR_m8 = 24;
    public static final int ATTR_n = 2;
    public static final int ATTR_n1 = 22;
    public static final int ATTR_n2 = 23;
    public static final int ATTR_n4 = 9;
    public static final int ATTR_n6 = 4;
    public static final int ATTR_n7 = 17;
    public static final int ATTR_n8 = 25;
    public static final int ATTR_o = 3;
    /**
     * o0 to z0 count from 0 to 11. This run is separate from k0, l0 and m0, which already used 0
     * to 2.
     */
    public static final int ATTR_o0 = 0;
    public static final int ATTR_o1 = 23;
    public static final int ATTR_o4 = 10;
    public static final int ATTR_o6 = 5;
    public static final int ATTR_o7 = 18;
    public static final int ATTR_o8 = 26;
    public static final int ATTR_p = 4;
    public static final int ATTR_p0 = 1;
    public static final int ATTR_p1 = 24;
    public static final int ATTR_p2 = 0;
    public static final int ATTR_p6 = 6;
    public static final int ATTR_p7 = 19;
    public static final int ATTR_p8 = 27;
    public static final int ATTR_q = 5;
    public static final int ATTR_q0 = 2;
    public static final int ATTR_q1 = 25;
    public static final int ATTR_q2 = 1;
    /**
     * q4 to z4 count from 0 to 9 in order. Their values repeat those of the uppercase C4 run and
     * others.
     */
    public static final int ATTR_q4 = 0;
    public static final int ATTR_q6 = 7;
    public static final int ATTR_q7 = 20;
    public static final int ATTR_q8 = 28;
    public static final int ATTR_r = 6;
    public static final int ATTR_r0 = 3;
    public static final int ATTR_r1 = 26;
    public static final int ATTR_r4 = 1;
    public static final int ATTR_r6 = 8;
    public static final int ATTR_r7 = 21;
    public static final int ATTR_r8 = 29;
    public static final int ATTR_s = 7;
    public static final int ATTR_s0 = 4;
    public static final int ATTR_s1 = 27;
    public static final int ATTR_s4 = 2;
    public static final int ATTR_s6 = 9;
    public static final int ATTR_s7 = 22;
    public static final int ATTR_s8 = 30;
    public static final int ATTR_t = 8;
    public static final int ATTR_t0 = 5;
    public static final int ATTR_t1 = 28;
    public static final int ATTR_t4 = 3;
    public static final int ATTR_t7 = 23;
    public static final int ATTR_t8 = 31;
    public static final int ATTR_u0 = 6;
    public static final int ATTR_u1 = 29;
    public static final int ATTR_u4 = 4;
    /**
     * u5 to y5 hold 0 to 4, repeating the low end of the A5 run.
     */
    public static final int ATTR_u5 = 0;
    public static final int ATTR_u7 = 24;
    public static final int ATTR_u8 = 32;
    public static final int ATTR_v0 = 7;
    public static final int ATTR_v1 = 30;
    public static final int ATTR_v4 = 5;
    public static final int ATTR_v5 = 1;
    public static final int ATTR_v6 = 2;
    public static final int ATTR_v7 = 25;
    public static final int ATTR_v8 = 33;
    public static final int ATTR_w = 0;
    public static final int ATTR_w0 = 8;
    public static final int ATTR_w1 = 31;
    public static final int ATTR_w4 = 6;
    public static final int ATTR_w5 = 2;
    public static final int ATTR_w6 = 3;
    public static final int ATTR_w7 = 26;
    public static final int ATTR_w8 = 34;
    public static final int ATTR_x = 1;
    public static final int ATTR_x0 = 9;
    public static final int ATTR_x1 = 32;
    public static final int ATTR_x4 = 7;
    public static final int ATTR_x5 = 3;
    public static final int ATTR_x6 = 4;
    public static final int ATTR_x8 = 35;
    public static final int ATTR_y = 2;
    public static final int ATTR_y0 = 10;
    public static final int ATTR_y1 = 33;
    public static final int ATTR_y3 = 0;
    public static final int ATTR_y4 = 8;
    public static final int ATTR_y5 = 4;
    public static final int ATTR_y6 = 5;
    /**
     * y7 and z7 start again at 0 and 1, even though w7 just above is 26.
     */
    public static final int ATTR_y7 = 0;
    public static final int ATTR_y8 = 36;
    public static final int ATTR_z0 = 11;
    public static final int ATTR_z1 = 34;
    public static final int ATTR_z3 = 1;
    public static final int ATTR_z4 = 9;
    public static final int ATTR_z6 = 6;
    public static final int ATTR_z7 = 1;
    /**
     * z8 = 37 is one below A8 = 38. Taken together, the lowercase and uppercase 8-suffix names
     * cover 12 to 61 contiguously.
     */
    public static final int ATTR_z8 = 37;
    /**
     * The STYLEABLE_* arrays hold large ids, some near 16.8 million and others near 2.13 billion.
     * All of them still fit under int's maximum of 2147483647. This array has 29 entries, so its
     * valid indexes are 0 to 28, and its values rise from first to last. Five of its ids also
     * appear in STYLEABLE_e.
     */
    public static final int[] STYLEABLE_a = new int[]{2130968662, 2130968669, 2130968670, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130969000, 2130969020, 2130969021, 2130969056, 2130969216, 2130969224, 2130969230, 2130969231, 2130969235, 2130969255, 2130969278, 2130969414, 2130969723, 2130969778, 2130969785, 2130969786, 2130969925, 2130969929, 2130970076, 2130970090};
    /**
     * This array has a single element, so only index 0 is valid. Its id is also the first entry of
     * STYLEABLE_y2, STYLEABLE_s3 and STYLEABLE_R5.
     */
    public static final int[] STYLEABLE_b = new int[]{16842931};
    /**
     * This array has a single element, and that id is also the first entry of STYLEABLE_N0.
     */
    public static final int[] STYLEABLE_c = new int[]{16843071};
    /**
     * This array has zero length. A loop over it runs no times, and any index, 0 included, throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] STYLEABLE_d = new int[0];
    /**
     * The array has six entries. All but 2130968850 also appear in STYLEABLE_a, so the two arrays
     * overlap without either containing the other.
     */
    public static final int[] STYLEABLE_e = new int[]{2130968662, 2130968669, 2130968850, 2130969216, 2130969929, 2130970090};
    public static final int[] STYLEABLE_f = new int[]{2130969084, 2130969262};
    public static final int[] STYLEABLE_g = new int[]{16842994, 2130968737, 2130968740, 2130969403, 2130969404, 2130969719, 2130969866, 2130969874};
    /**
     * This array holds the same six values, in the same order, as STYLEABLE_P6. The two are
     * separate array objects, so h == P6 is false while Arrays.equals(h, P6) is true.
     */
    public static final int[] STYLEABLE_h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_i = new int[]{16842960, 16843161};
    /**
     * Its first id, 16843161, is also the second entry of STYLEABLE_i and the only entry of
     * STYLEABLE_Q6. The same id therefore sits at index 0 here but at index 1 in STYLEABLE_i.
     */
    public static final int[] STYLEABLE_j = new int[]{16843161, 16843849, 16843850, 16843851};
    public static final int[] STYLEABLE_k = new int[]{16842964, 16843919, 16844096, 2130969056, 2130969085, 2130969392, 2130969393, 2130969394, 2130969915};
    /**
     * The values go 2130969906, 2130969907, then 2130969911 and 2130969912. They do not form a
     * contiguous range, so index 2 does not hold the first value plus 2.
     */
    public static final int[] STYLEABLE_u = new int[]{2130969906, 2130969907, 2130969911, 2130969912};
    /**
     * These are three consecutive ids, so entry i equals 2130969387 + i for i from 0 to 2.
     */
    public static final int[] STYLEABLE_v = new int[]{2130969387, 2130969388, 2130969389};
    /**
     * This is a second zero-length array, distinct from STYLEABLE_d. d == z is false even though
     * both have length 0.
     */
    public static final int[] STYLEABLE_z = new int[0];
    public static final int[] STYLEABLE_A = new int[]{16843033, 2130969893, 2130970072, 2130970073};
    public static final int[] STYLEABLE_B = new int[]{16843074, 2130970061, 2130970062, 2130970063};
    /**
     * Its first id, 16842804, is also the first entry of STYLEABLE_D, STYLEABLE_R0, STYLEABLE_Z4,
     * STYLEABLE_g6, STYLEABLE_h6, STYLEABLE_i9 and STYLEABLE_n9.
     */
    public static final int[] STYLEABLE_C = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] STYLEABLE_D = new int[]{16842804, 2130968655, 2130968656, 2130968657, 2130968658, 2130968659, 2130969036, 2130969037, 2130969038, 2130969039, 2130969041, 2130969042, 2130969043, 2130969044, 2130969060, 2130969144, 2130969182, 2130969192, 2130969307, 2130969396, 2130969974, 2130970030};
    /**
     * The block starting at 2130968589 is nearly contiguous but skips 2130968602. Index 2 holds
     * 2130968589 and index 14 holds 2130968601, but index 15 holds 2130968603, so computing an
     * entry from its position fails from there on.
     */
    public static final int[] STYLEABLE_E = new int[]{16842839, 16842926, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968619, 2130968620, 2130968621, 2130968626, 2130968628, 2130968629, 2130968630, 2130968631, 2130968653, 2130968710, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968742, 2130968743, 2130968777, 2130968788, 2130968867, 2130968869, 2130968870, 2130968872, 2130968873, 2130968874, 2130968876, 2130968903, 2130968905, 2130968933, 2130968969, 2130969017, 2130969018, 2130969019, 2130969026, 2130969031, 2130969049, 2130969050, 2130969053, 2130969054, 2130969055, 2130969230, 2130969248, 2130969399, 2130969400, 2130969401, 2130969402, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969752, 2130969753, 2130969754, 2130969777, 2130969779, 2130969794, 2130969796, 2130969797, 2130969798, 2130969834, 2130969835, 2130969836, 2130969837, 2130969884, 2130969885, 2130969939, 2130969997, 2130969999, 2130970000, 2130970001, 2130970003, 2130970004, 2130970005, 2130970006, 2130970018, 2130970019, 2130970093, 2130970094, 2130970096, 2130970097, 2130970151, 2130970166, 2130970167, 2130970168, 2130970169, 2130970170, 2130970171, 2130970172, 2130970173, 2130970174, 2130970175};
    public static final int[] STYLEABLE_F = new int[]{2130968651, 2130968663, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130969232, 2130969233, 2130969306, 2130969609, 2130969615, 2130969729, 2130969731, 2130970149, 2130970150};
    public static final int[] STYLEABLE_h0 = new int[]{16843065, 2130969221, 2130969256, 2130969261, 2130969663, 2130969855, 2130969857, 2130970105, 2130970108, 2130970115};
    public static final int[] STYLEABLE_i0 = new int[]{2130968627, 2130968671, 2130969056, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969225, 2130969620, 2130969722, 2130969743, 2130969745, 2130969746, 2130969808};
    public static final int[] STYLEABLE_j0 = new int[]{16843072, 2130968944, 2130969272, 2130969842, 2130969850};
    public static final int[] STYLEABLE_n0 = new int[]{16843039, 16843040, 16843840, 2130968671, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968702, 2130968703, 2130968704, 2130968705, 2130969199, 2130969556, 2130969557, 2130969558, 2130969743, 2130969745, 2130969746, 2130969750, 2130969842, 2130969850, 2130969854};
    public static final int[] STYLEABLE_L0 = new int[]{2130968634};
    public static final int[] STYLEABLE_M0 = new int[]{2130969792, 2130969853};
    /**
     * Its ids 2130968960, 2130968961, 2130968963, 2130968964 and 2130968966 also appear in
     * STYLEABLE_t6, which holds the full run from 2130968960 to 2130968966. This array leaves out
     * 2130968962 and 2130968965.
     */
    public static final int[] STYLEABLE_N0 = new int[]{16843071, 16843072, 2130968753, 2130968754, 2130968755, 2130968757, 2130968758, 2130968759, 2130968960, 2130968961, 2130968963, 2130968964, 2130968966};
    /**
     * These are eleven consecutive ids, so entry i is 2130968761 + i for i from 0 to 10. For
     * example, index 10 holds 2130968771.
     */
    public static final int[] STYLEABLE_O0 = new int[]{2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771};
    public static final int[] STYLEABLE_Q0 = new int[]{16843016, 2130968774, 2130968775, 2130968776};
    public static final int[] STYLEABLE_R0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968780, 2130968781, 2130968785, 2130968786, 2130968789, 2130968790, 2130968791, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968804, 2130968805, 2130968806, 2130968808, 2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130969073, 2130969222, 2130969236, 2130969240, 2130969811, 2130969842, 2130969850, 2130969863, 2130970020, 2130970036};
    public static final int[] STYLEABLE_G1 = new int[]{2130968779, 2130968800, 2130968801, 2130968802, 2130969839, 2130969875, 2130969876};
    public static final int[] STYLEABLE_H1 = new int[]{2130969257, 2130969259, 2130969260};
    public static final int[] STYLEABLE_I1 = new int[]{2130968839, 2130968842};
    public static final int[] STYLEABLE_L1 = new int[]{2130968840, 2130969587, 2130969840};
    public static final int[] STYLEABLE_P1 = new int[]{2130968858, 2130968859, 2130968860, 2130968967, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969102, 2130969194, 2130969614, 2130969828, 2130969830, 2130969916, 2130970076, 2130970078, 2130970079, 2130970086, 2130970089, 2130970092};
    public static final int[] STYLEABLE_o2 = new int[]{2130969317, 2130969318};
    public static final int[] STYLEABLE_r2 = new int[]{16843173, 16843551, 16844359, 2130968635, 2130969302};
    public static final int[] STYLEABLE_s2 = new int[]{16843015, 2130968734, 2130968744, 2130968745};
    /**
     * STYLEABLE_t2, STYLEABLE_u2, STYLEABLE_w2 and STYLEABLE_q3 share a long ascending block
     * starting at 2130969319. This array includes 2130969337, 2130969353 and 2130969360, and some
     * of those are absent from w2 or q3. As a result, the same id sits at different indexes across
     * these arrays.
     */
    public static final int[] STYLEABLE_t2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968639, 2130968642, 2130968691, 2130968692, 2130968693, 2130968773, 2130968949, 2130968950, 2130969035, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969212, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969366, 2130969367, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969380, 2130969391, 2130969713, 2130969714, 2130969760, 2130969767, 2130969775, 2130969787, 2130969788, 2130969789, 2130970118, 2130970120, 2130970122, 2130970156};
    /**
     * It ends with 2130969385 and then 2130969391. The first of these appears in none of
     * STYLEABLE_t2, STYLEABLE_w2 or STYLEABLE_q3.
     */
    public static final int[] STYLEABLE_u2 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968691, 2130968692, 2130968693, 2130968773, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968946, 2130968949, 2130968950, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969212, 2130969310, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969366, 2130969367, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969380, 2130969385, 2130969391};
    public static final int[] STYLEABLE_v2 = new int[]{2130968952, 2130969771};
    /**
     * Compared with STYLEABLE_t2, the shared block here leaves out 2130969337 and 2130969360. It
     * also adds 16843189 and 16843190 near the start, so index positions differ from t2
     * throughout.
     */
    public static final int[] STYLEABLE_w2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968639, 2130968642, 2130968691, 2130968692, 2130968693, 2130968773, 2130968945, 2130968949, 2130968950, 2130969016, 2130969035, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969212, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969361, 2130969362, 2130969363, 2130969364, 2130969366, 2130969367, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969380, 2130969391, 2130969713, 2130969714, 2130969760, 2130969767, 2130969775, 2130969789, 2130969904, 2130970120, 2130970122};
    public static final int[] STYLEABLE_x2 = new int[]{2130969301, 2130969914};
    public static final int[] STYLEABLE_y2 = new int[]{16842931, 2130969314, 2130969315, 2130969316, 2130969365, 2130969378, 2130969379};
    /**
     * The run from 2130968994 to 2130969003 is missing 2130969000, which is an entry of
     * STYLEABLE_a. Entry 7 is therefore 2130969001, not 2130969000.
     */
    public static final int[] STYLEABLE_z2 = new int[]{2130968650, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969001, 2130969002, 2130969003, 2130969661};
    public static final int[] STYLEABLE_A2 = new int[]{2130968647, 2130968648, 2130968690, 2130968866, 2130969040, 2130969198, 2130969883, 2130970042};
    /**
     * Its single id, 2130969056, also appears in STYLEABLE_a, STYLEABLE_k, STYLEABLE_i0,
     * STYLEABLE_C2, STYLEABLE_G2, STYLEABLE_F3, STYLEABLE_z5, STYLEABLE_R5, STYLEABLE_g6 and
     * STYLEABLE_C6.
     */
    public static final int[] STYLEABLE_B2 = new int[]{2130969056};
    public static final int[] STYLEABLE_C2 = new int[]{2130968857, 2130969056, 2130969095, 2130969096, 2130969222, 2130969863, 2130969867};
    /**
     * STYLEABLE_W2 holds just the first of these two ids. Index 1 is valid here but throws
     * ArrayIndexOutOfBoundsException on W2.
     */
    public static final int[] STYLEABLE_D2 = new int[]{2130968694, 2130968695};
    public static final int[] STYLEABLE_G2 = new int[]{16842766, 2130968671, 2130968672, 2130968709, 2130969056, 2130969073, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969222, 2130969234, 2130969612, 2130969784, 2130969811, 2130969842, 2130969850, 2130969863, 2130970145};
    public static final int[] STYLEABLE_W2 = new int[]{2130968694};
    public static final int[] STYLEABLE_Y2 = new int[]{2130969289, 2130969397};
    /**
     * These are eight consecutive ids, so entry i is 2130969183 + i for i from 0 to 7.
     */
    public static final int[] STYLEABLE_Z2 = new int[]{2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190};
    public static final int[] STYLEABLE_a3 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969181, 2130969191, 2130969192, 2130969193, 2130970127};
    public static final int[] STYLEABLE_b3 = new int[]{16843017, 16843264, 2130969196};
    /**
     * STYLEABLE_g3 is this array without its middle id, 16842960. Index 1 means 16842960 here but
     * 16842961 in g3.
     */
    public static final int[] STYLEABLE_f3 = new int[]{16842755, 16842960, 16842961};
    public static final int[] STYLEABLE_g3 = new int[]{16842755, 16842961};
    public static final int[] STYLEABLE_h3 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] STYLEABLE_i3 = new int[]{16843173, 16844052};
    public static final int[] STYLEABLE_j3 = new int[]{2130968637, 2130968706, 2130968728, 2130968968, 2130968989, 2130969249, 2130969250, 2130969251, 2130969252, 2130969741, 2130969822, 2130969823, 2130969824, 2130970159};
    public static final int[] STYLEABLE_k3 = new int[]{2130969556, 2130969557, 2130969558, 2130969743, 2130969745, 2130969746, 2130969748, 2130969750};
    /**
     * STYLEABLE_l3, STYLEABLE_m3 and STYLEABLE_o3 all begin with 16843551. This array keeps the
     * full run from 16843551 to 16843560, while m3 and o3 skip 16843552 and 16843553.
     */
    public static final int[] STYLEABLE_l3 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968993, 2130969197, 2130969713, 2130969715, 2130970118, 2130970120, 2130970122};
    public static final int[] STYLEABLE_m3 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968993, 2130969197, 2130969713, 2130969715, 2130970120, 2130970122, 2130970161, 2130970162, 2130970163, 2130970164, 2130970165};
    public static final int[] STYLEABLE_n3 = new int[]{2130968993, 2130969035, 2130969197, 2130969299, 2130969715, 2130969760, 2130969762, 2130969763, 2130969764, 2130969765, 2130969877, 2130970120};
    /**
     * This array matches STYLEABLE_m3 for its first 16 entries. It ends with 2130970160 to
     * 2130970164, where m3 ends with 2130970161 to 2130970165, so both have 21 entries but differ
     * in the tail.
     */
    public static final int[] STYLEABLE_o3 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968993, 2130969197, 2130969713, 2130969715, 2130970120, 2130970122, 2130970160, 2130970161, 2130970162, 2130970163, 2130970164};
    public static final int[] STYLEABLE_p3 = new int[]{2130969197, 2130969715, 2130969716, 2130969717, 2130969732, 2130969734, 2130969735, 2130970124, 2130970125, 2130970126, 2130970153, 2130970154, 2130970155};
    /**
     * Within the block shared with STYLEABLE_t2, this array leaves out 2130969353 and ends instead
     * with four ids above 2130969600.
     */
    public static final int[] STYLEABLE_q3 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968691, 2130968692, 2130968693, 2130968773, 2130968949, 2130968950, 2130969212, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969366, 2130969367, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969380, 2130969391, 2130969611, 2130969617, 2130969662, 2130969666};
    public static final int[] STYLEABLE_r3 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969021, 2130969029, 2130969618, 2130969861};
    public static final int[] STYLEABLE_s3 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] STYLEABLE_t3 = new int[]{2130969254, 2130969258, 2130970114};
    public static final int[] STYLEABLE_u3 = new int[]{16843436, 16843437};
    public static final int[] STYLEABLE_v3 = new int[]{2130968664, 2130968665, 2130968666, 2130968667, 2130968671};
    /**
     * These are six consecutive ids, so entry i is 2130969559 + i for i from 0 to 5.
     */
    public static final int[] STYLEABLE_w3 = new int[]{2130969559, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564};
    public static final int[] STYLEABLE_x3 = new int[]{16843296, 16843916, 2130969048, 2130969870, 2130969871, 2130969872, 2130969873};
    public static final int[] STYLEABLE_F3 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968671, 2130968672, 2130968977, 2130969056, 2130969235, 2130969237, 2130969238, 2130969239, 2130969241, 2130969242, 2130969811, 2130969842, 2130969850, 2130969917, 2130969918, 2130970091};
    public static final int[] STYLEABLE_a4 = new int[]{16842766, 2130968778, 2130969839, 2130969876};
    public static final int[] STYLEABLE_f4 = new int[]{16843277, 2130968671, 2130969004, 2130969005, 2130969006, 2130969007, 2130969728, 2130969795, 2130970176, 2130970177, 2130970178};
    public static final int[] STYLEABLE_p4 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969270, 2130969282, 2130969283, 2130969290, 2130969291, 2130969296};
    public static final int[] STYLEABLE_A4 = new int[]{16843237, 2130968756, 2130968780, 2130968782, 2130968783, 2130968784, 2130968785, 2130969811, 2130969842, 2130969850, 2130969908, 2130969917, 2130969918};
    public static final int[] STYLEABLE_B4 = new int[]{16843015, 2130968734, 2130968736, 2130968738, 2130968739, 2130968744, 2130968772, 2130968787, 2130969074, 2130969081, 2130970147};
    public static final int[] STYLEABLE_M4 = new int[]{2130969909, 2130969910};
    public static final int[] STYLEABLE_N4 = new int[]{2130969022, 2130969027, 2130969028, 2130969030, 2130969308};
    public static final int[] STYLEABLE_O4 = new int[]{2130968744, 2130970147};
    /**
     * The pair 2130969842, 2130969850 also appears side by side inside STYLEABLE_j0, STYLEABLE_n0,
     * STYLEABLE_G2, STYLEABLE_F3, STYLEABLE_C6 and others.
     */
    public static final int[] STYLEABLE_R4 = new int[]{2130969842, 2130969850};
    /**
     * The first four ids are consecutive, from 2130970046 to 2130970049. Index 4 then jumps to
     * 2130970109, and the last three are consecutive again.
     */
    public static final int[] STYLEABLE_U4 = new int[]{2130970046, 2130970047, 2130970048, 2130970049, 2130970109, 2130970110, 2130970111};
    /**
     * This array and STYLEABLE_Z4 differ only in their first id; their last two entries are the
     * same.
     */
    public static final int[] STYLEABLE_V4 = new int[]{16843958, 16844159, 2130969396};
    public static final int[] STYLEABLE_Z4 = new int[]{16842804, 16844159, 2130969396};
    public static final int[] STYLEABLE_d5 = new int[]{2130968671, 2130968841, 2130969300};
    public static final int[] STYLEABLE_e5 = new int[]{2130969415, 2130969417, 2130969722, 2130969926, 2130970077};
    public static final int[] STYLEABLE_k5 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] STYLEABLE_l5 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968602, 2130968622, 2130968624, 2130968636, 2130968953, 2130969241, 2130969242, 2130969730, 2130969856, 2130970099};
    public static final int[] STYLEABLE_m5 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969783, 2130969919};
    /**
     * These are six consecutive ids, so entry i is 2130969667 + i for i from 0 to 5.
     */
    public static final int[] STYLEABLE_n5 = new int[]{2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672};
    public static final int[] STYLEABLE_o5 = new int[]{2130968639, 2130968642, 2130969035, 2130969712, 2130969714, 2130969760, 2130969787, 2130969788, 2130969789, 2130970120};
    public static final int[] STYLEABLE_p5 = new int[]{2130969733, 2130969737};
    public static final int[] STYLEABLE_q5 = new int[]{2130968645, 2130968990, 2130969310, 2130969673, 2130969713, 2130969864};
    public static final int[] STYLEABLE_r5 = new int[]{2130969009, 2130969311};
    /**
     * These are three consecutive ids, so entry i is 2130969971 + i for i from 0 to 2.
     */
    public static final int[] STYLEABLE_s5 = new int[]{2130969971, 2130969972, 2130969973};
    public static final int[] STYLEABLE_t5 = new int[]{16843093, 16843097, 16843173, 2130969555, 2130969842};
    public static final int[] STYLEABLE_z5 = new int[]{2130968625, 2130968671, 2130969056, 2130969268, 2130969269, 2130969274, 2130969275, 2130969279, 2130969280, 2130969281, 2130969293, 2130969294, 2130969295, 2130969296, 2130969305, 2130969619};
    public static final int[] STYLEABLE_Q5 = new int[]{2130969215, 2130969277, 2130969621, 2130969743, 2130969748, 2130969750, 2130969842, 2130969850};
    public static final int[] STYLEABLE_R5 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968712, 2130969027, 2130969028, 2130969046, 2130969056, 2130969215, 2130969269, 2130969271, 2130969273, 2130969274, 2130969275, 2130969276, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969292, 2130969294, 2130969296, 2130969297, 2130969619, 2130969842, 2130969850, 2130969920, 2130969921, 2130969922, 2130969923, 2130970100};
    public static final int[] STYLEABLE_S5 = new int[]{2130968838, 2130969970};
    public static final int[] STYLEABLE_T5 = new int[]{2130968652, 2130969032, 2130969033, 2130969034, 2130969395, 2130969606, 2130969616, 2130969718, 2130969726, 2130969739, 2130969821, 2130969887, 2130969888, 2130969889, 2130969890, 2130969891, 2130970101, 2130970102, 2130970103};
    public static final int[] STYLEABLE_U5 = new int[]{16843126, 16843465, 2130969740};
    public static final int[] STYLEABLE_V5 = new int[]{2130969905};
    public static final int[] STYLEABLE_W5 = new int[]{16842972, 16843551, 2130969353, 2130969713, 2130970156};
    public static final int[] STYLEABLE_X5 = new int[]{2130969587};
    public static final int[] STYLEABLE_Z5 = new int[]{2130969664, 2130970148};
    public static final int[] STYLEABLE_a6 = new int[]{2130969742, 2130969749};
    public static final int[] STYLEABLE_b6 = new int[]{16842948, 16842987, 16842993, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969312, 2130969809, 2130969882, 2130969895};
    public static final int[] STYLEABLE_d6 = new int[]{2130969263};
    public static final int[] STYLEABLE_e6 = new int[]{2130968701};
    public static final int[] STYLEABLE_g6 = new int[]{16842804, 16843087, 16843088, 2130968671, 2130969010, 2130969012, 2130969056, 2130969195, 2130969223, 2130969722, 2130969917, 2130969918, 2130970074};
    public static final int[] STYLEABLE_h6 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968640, 2130968641, 2130968654, 2130968661, 2130968671, 2130968843, 2130968943, 2130969011, 2130969200, 2130969215, 2130969223, 2130969243, 2130969309, 2130969790, 2130969791, 2130969831, 2130969832, 2130969833, 2130969924, 2130969933, 2130969934, 2130969935, 2130970146, 2130970157};
    /**
     * The ids run consecutively from 2130968972 to 2130968976 at indexes 0 to 4. Index 5 holds
     * 2130968978, skipping 2130968977, and the rest are consecutive through 2130968982.
     */
    public static final int[] STYLEABLE_i6 = new int[]{2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982};
    public static final int[] STYLEABLE_t6 = new int[]{2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130969842, 2130969850, 2130969917, 2130969918};
    public static final int[] STYLEABLE_u6 = new int[]{16843039, 16843040, 16843840, 2130968671, 2130968696, 2130968971, 2130969842, 2130969850};
    public static final int[] STYLEABLE_A6 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969213, 2130969214, 2130969303, 2130969304, 2130969665, 2130970043, 2130970044, 2130970045, 2130970050, 2130970051, 2130970052, 2130970056, 2130970057, 2130970058, 2130970059, 2130970060, 2130970064, 2130970065, 2130970066, 2130970105, 2130970106, 2130970107, 2130970112, 2130970113, 2130970114};
    /**
     * These are three consecutive ids, so entry i is 2130969879 + i for i from 0 to 2.
     */
    public static final int[] STYLEABLE_B6 = new int[]{2130969879, 2130969880, 2130969881};
    public static final int[] STYLEABLE_C6 = new int[]{16843039, 2130968623, 2130968643, 2130968668, 2130968671, 2130968672, 2130969056, 2130969607, 2130969842, 2130969850};
    public static final int[] STYLEABLE_N6 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969778};
    public static final int[] STYLEABLE_O6 = new int[]{16842960, 2130968951};
    /**
     * This array has the same contents as STYLEABLE_h, but it is a separate object, so changing an
     * entry of one does not change the other.
     */
    public static final int[] STYLEABLE_P6 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * This single id is also the first entry of STYLEABLE_j and the second entry of STYLEABLE_i.
     */
    public static final int[] STYLEABLE_Q6 = new int[]{16843161};
    public static final int[] STYLEABLE_R6 = new int[]{2130969013};
    public static final int[] STYLEABLE_S6 = new int[]{16843044, 16843045, 16843074, 2130969865, 2130969886, 2130969937, 2130969938, 2130969940, 2130970053, 2130970054, 2130970055, 2130970104, 2130970116, 2130970117};
    /**
     * This single id is also the last entry of STYLEABLE_O4 and of STYLEABLE_B4.
     */
    public static final int[] STYLEABLE_T6 = new int[]{2130970147};
    public static final int[] STYLEABLE_U6 = new int[]{16842754, 16842994, 16843087};
    /**
     * The array has 27 entries. Indexes 0 to 21 hold 2130969941 + i, but index 22 holds
     * 2130969964, not 2130969963, and a further id is skipped before 2130969967.
     */
    public static final int[] STYLEABLE_V6 = new int[]{2130969941, 2130969942, 2130969943, 2130969944, 2130969945, 2130969946, 2130969947, 2130969948, 2130969949, 2130969950, 2130969951, 2130969952, 2130969953, 2130969954, 2130969955, 2130969956, 2130969957, 2130969958, 2130969959, 2130969960, 2130969961, 2130969962, 2130969964, 2130969965, 2130969967, 2130969968, 2130969969};
    public static final int[] STYLEABLE_x7 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969182, 2130969192, 2130969974, 2130970030};
    public static final int[] STYLEABLE_L7 = new int[]{2130970025};
    /**
     * The array is ascending throughout. Near its end it holds the pair 2130969842, 2130969850,
     * the same adjacent pair found in STYLEABLE_R4.
     */
    public static final int[] STYLEABLE_N7 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968991, 2130968992, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969082, 2130969083, 2130969086, 2130969217, 2130969218, 2130969219, 2130969220, 2130969226, 2130969227, 2130969228, 2130969229, 2130969755, 2130969756, 2130969757, 2130969758, 2130969759, 2130969768, 2130969769, 2130969770, 2130969780, 2130969781, 2130969782, 2130969842, 2130969850, 2130969897, 2130969898, 2130969899, 2130969900, 2130969901, 2130969902, 2130969903, 2130969930, 2130969931, 2130969932};
    public static final int[] STYLEABLE_i9 = new int[]{16842804, 2130969071, 2130969072};
    public static final int[] STYLEABLE_m9 = new int[]{16842927, 16843072, 16843233, 16843968, 2130968735, 2130968828, 2130968829, 2130968855, 2130968856, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130969414, 2130969416, 2130969608, 2130969619, 2130969720, 2130969721, 2130969778, 2130969925, 2130969927, 2130969928, 2130970076, 2130970080, 2130970081, 2130970082, 2130970083, 2130970084, 2130970085, 2130970087, 2130970088};
    public static final int[] STYLEABLE_n9 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968671, 2130969862};
    public static final int[] STYLEABLE_o9 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970118};
    public static final int[] STYLEABLE_p9 = new int[]{16842960, 2130968660, 2130968947, 2130968948, 2130969051, 2130969311, 2130969710, 2130969760, 2130969896, 2130970119, 2130970121};
    public static final int[] STYLEABLE_q9 = new int[]{2130968951, 2130969804, 2130969805, 2130969806, 2130969807};
    public static final int[] STYLEABLE_r9 = new int[]{16842752, 16842970, 2130969744, 2130969747, 2130970041};
    public static final int[] STYLEABLE_s9 = new int[]{16842964, 2130968671, 2130968672};
    /**
     * This single id, 16842948, is the first entry of STYLEABLE_t2, STYLEABLE_u2, STYLEABLE_w2,
     * STYLEABLE_q3 and STYLEABLE_b6. It is the second entry of STYLEABLE_r3.
     */
    public static final int[] STYLEABLE_t9 = new int[]{16842948};
    /**
     * This array has three entries, so index 2 is the highest valid one. Its first id also opens
     * STYLEABLE_O6 and STYLEABLE_p9.
     */
    public static final int[] STYLEABLE_u9 = new int[]{16842960, 16842994, 16842995};
}
