/*
 * Annotation with a required int value and a z0_2 value that defaults to DEFAULT.
 */
package Ne;

public @interface A0_2 {
    int zza();

    z0_2 zzb() default z0_2.DEFAULT;
}
