/*
 * Holds one int constant, a fixed identifier named for a default sheet width.
 */
package app.dimens;

public final class Dimens {
  public static final int bottomsheet_default_sheet_width = 0x7f070051;
}
