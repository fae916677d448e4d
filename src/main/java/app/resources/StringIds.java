/*
 * Holds four int values that a static block assigns once, on first use, with no other logic.
 */
package app.resources;

@SuppressWarnings("all")
public final class StringIds {
  public static final int stringIdA;

  public static final int stringIdB;

  public static final int stringIdC;

  public static final int stringIdD;

  static {
    stringIdA=2131951621;
    stringIdB=2131952201;
    stringIdC=2131952213;
    stringIdD=2131952214;
  }
}
