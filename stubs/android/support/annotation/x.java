package android.support.annotation;

/**
 * Stand-in for a support library annotation (shortened name x); it marks a parameter only.
 */
public @interface x {
}
