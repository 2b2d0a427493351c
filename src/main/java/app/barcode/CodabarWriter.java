/*
 * Turns a Codabar string into a row of module colors for a one-dimensional barcode, true for bar
 * and false for space. encode first settles the start and stop guards, wrapping unguarded text in
 * 'A'. It then sizes the array in one pass over the inner characters and fills it in a second
 * pass, using the nested alphabet and its parallel pattern table. Each character is read as seven
 * bar or space elements, a narrow one taking one module and a wide one two, with a one-module
 * space between characters.
 */
package app.barcode;

import com.google.zxing.oned.OneDimensionalCodeWriter;

public final class CodabarWriter extends OneDimensionalCodeWriter {

  /**
   * Guards are matched after the two ends are upper-cased, so lowercase guards pass. A start from
   * one set needs an end from the same set, and mixing the sets throws.
   */
  private static final char[] guardChars = {'A', 'B', 'C', 'D'};
  private static final char[] altGuardChars = {'T', 'N', '*', 'E'};
  private static final char[] extraChars = {'/', ':', '+', '.'};
  private static final char defaultGuard = guardChars[0];

  /** Copies of zxing's package-private CodaBarReader members (core 3.4.1). */
  private static final class CodaBarReader {
    /**
     * ALPHABET and CHARACTER_ENCODINGS are parallel arrays of 20 entries, so index i of one gives
     * the seven-bit pattern of character i of the other.
     */
    static final char[] ALPHABET = "0123456789-$:/.+ABCD".toCharArray();
    static final int[] CHARACTER_ENCODINGS = {3, 6, 9, 96, 18, 66, 33, 36, 48, 72, 12, 24, 69, 81, 84, 21, 26, 41, 11, 14};

    static boolean arrayContains(char[] array, char key) {
      return new String(array).indexOf(key) >= 0;
    }
  }

  @Override
  public boolean[] encode(String contents) {
    if (contents.length() < 2) {
      contents = defaultGuard + contents + defaultGuard;
    } else {
      char start = Character.toUpperCase(contents.charAt(0));
      char end = Character.toUpperCase(contents.charAt(contents.length() - 1));
      boolean startIsGuard = CodaBarReader.arrayContains(guardChars, start);
      boolean endIsGuard = CodaBarReader.arrayContains(guardChars, end);
      boolean startIsAltGuard = CodaBarReader.arrayContains(altGuardChars, start);
      boolean endIsAltGuard = CodaBarReader.arrayContains(altGuardChars, end);
      if (startIsGuard) {
        if (!endIsGuard) {
          throw new IllegalArgumentException("Invalid start/end guards: " + contents);
        }
      } else if (startIsAltGuard) {
        if (!endIsAltGuard) {
          throw new IllegalArgumentException("Invalid start/end guards: " + contents);
        }
      } else {
        if (endIsGuard || endIsAltGuard) {
          throw new IllegalArgumentException("Invalid start/end guards: " + contents);
        }
        contents = defaultGuard + contents + defaultGuard;
      }
    }

    // Starts at 20 for the two guard characters, which take ten modules each. Each inner character
    // adds 9 or 10, and length minus one adds the gaps between characters; for "A123A" that is 20
    // + 3*9 + 4 = 51.
    int resultLength = 20;
    for (int i = 1; i < contents.length() - 1; ++i) {
      if (Character.isDigit(contents.charAt(i)) || contents.charAt(i) == '-' || contents.charAt(i) == '$') {
        resultLength += 9;
      } else if (CodaBarReader.arrayContains(extraChars, contents.charAt(i))) {
        resultLength += 10;
      } else {
        throw new IllegalArgumentException("Cannot encode : '" + contents.charAt(i) + "'");
      }
    }
    resultLength += contents.length() - 1;

    boolean[] result = new boolean[resultLength];
    int position = 0;

    for (int index = 0; index < contents.length(); ++index) {
      char c = Character.toUpperCase(contents.charAt(index));
      if (index == 0 || index == contents.length() - 1) {
        // Alternate guard characters are encoded as A-D
        switch (c) {
          case 'T': c = 'A'; break;
          case 'N': c = 'B'; break;
          case '*': c = 'C'; break;
          case 'E': c = 'D'; break;
          default: break;
        }
      }

      int code = 0;
      for (int i = 0; i < CodaBarReader.ALPHABET.length; i++) {
        if (c == CodaBarReader.ALPHABET[i]) {
          code = CodaBarReader.CHARACTER_ENCODINGS[i];
          break;
        }
      }

      // counter records that the first module of a wide element has been written, so a 1 bit is
      // emitted twice before the color flips. '0' has the pattern 3, binary 0000011, which gives
      // five narrow and two wide elements, or 9 modules.
      boolean color = true;
      int counter = 0;
      int bit = 0;

      // Seven elements per character; a wide element takes two modules
      while (bit < 7) {
        result[position] = color;
        position++;

        if (((code >> (6 - bit)) & 1) == 0 || counter == 1) {
          color = !color;
          bit++;
          counter = 0;
        } else {
          counter++;
        }
      }

      // No gap is added after the last character, matching the length minus one gaps counted into
      // resultLength.
      if (index < contents.length() - 1) {
        result[position] = false;
        position++;
      }
    }

    return result;
  }
}
