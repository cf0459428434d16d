package android.support.v7.app;

/**
 * Stand-in for the support library's activity base (shortened name aj): the same as g.
 */
public class aj extends g {
}
