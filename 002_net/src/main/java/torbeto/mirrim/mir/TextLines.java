package torbeto.mirrim.mir;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * <P>
 * A set of routines for manipulating buffered readers and writers containing
 * text lines.
 * </P>
 * <P>
 * String readers and writers prefixed with 'plain' operate on in-memory
 * streams.
 * </P>
 */
public class TextLines
{

  /**
   * Echoes txt to standard output. Returns a plain BufferedReader that can be
   * reused.
   */
  public static BufferedReader echoLines(BufferedReader in) throws IOException
  {
    // The reader can be read only once, so its text is buffered in memory and each copy is read
    // from that buffer.
    ByteArrayOutputStream memory = new ByteArrayOutputStream();
    BufferedWriter out;
    BufferedReader plainIn;

    out = new BufferedWriter(new OutputStreamWriter(memory));
    // Closing flushes the text into memory; closing a ByteArrayOutputStream leaves its bytes
    // readable.
    copyLines(in, out).close(); // Can close writer here, but not reader

    plainIn = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(memory.toByteArray())));
    out = new BufferedWriter(new OutputStreamWriter(System.out));
    // Flushed rather than closed, since closing would also close System.out.
    copyLines(plainIn, out).flush(); // Can't use any close operation on these.

    // Return a fresh reader over the same buffered text
    return new BufferedReader(new InputStreamReader(new ByteArrayInputStream(memory.toByteArray())));
  }

  /**
   * Copies all lines of text from in to out. The writer is returned.
   * The reader is not closed. If writer out has to be used beyond this point,
   * its <tt>flush</tt> method should be called.
   */
  public static BufferedWriter copyLines(BufferedReader in, BufferedWriter out)
      throws IOException
  {
    String ln;

    // Every line is ended with "\n": "\r\n" becomes "\n", and a last line with no terminator gains
    // one. Empty input writes nothing.
    while ((ln = in.readLine()) != null) {
      out.write(ln);
      out.write("\n");
    }
    return out;
  }

  /**
   * Returns an empty string without reading from the reader.
   */
  public static String readNothing(BufferedReader in)
  {
    return "";
  }

  /**
   * Prepends suffix to each line. The reader in is not closed.
   */
  public static BufferedReader prependToLines(BufferedReader in, String suffix)
      throws IOException
  {
    return addToEachLine(in, suffix, true);
  }

  /**
   * Appends suffix to each line. The reader in is not closed.
   */
  public static BufferedReader appendSuffixToLines(BufferedReader in, String suffix)
      throws IOException
  {
    return addToEachLine(in, suffix, false);
  }

  /**
   * The text goes through the platform default charset both ways, so the round trip stays
   * consistent.
   */
  private static BufferedReader addToEachLine(BufferedReader in,
      String suffix, boolean prependFlag) throws IOException
  {
    ByteArrayOutputStream memory = new ByteArrayOutputStream();
    BufferedWriter out;
    String ln;

    out = new BufferedWriter(new OutputStreamWriter(memory));
    while ((ln = in.readLine()) != null) {
      StringBuffer sb = new StringBuffer();
      if (prependFlag) {
        // "suffix" is the text to add, put in front here: "abc" with "x" gives "xabc" here and
        // "abcx" otherwise.
        sb.append(suffix).append(ln);
      } else {
        sb.append(ln).append(suffix);
      }
      sb.append('\n');
      out.write(sb.toString());
      // The writer is never closed, so each line is flushed; otherwise toByteArray would miss text
      // still held in the writer's buffer.
      out.flush();
    }

    return new BufferedReader(new InputStreamReader(new ByteArrayInputStream(memory.toByteArray())));
  }

  /**
   * Replaces pattern in each line by replacement.
   */
  public static BufferedReader replaceCaseSensitive(BufferedReader in,
      String pattern, String replacement) throws IOException
  {
    return replaceMatching(in, pattern, replacement, 0);
  }

  /**
   * Replaces pattern in each line by replacement. The match is case-insensitive.
   */
  public static BufferedReader replaceIgnoreCase(BufferedReader in,
      String pattern, String replacement) throws IOException
  {
    return replaceMatching(in, pattern, replacement, 1);
  }

  /**
   * matchMode values in the match routines
   */
  private static final int EXACT_MATCH = 0;
  private static final int IGNORE_CASE = 1;

  /**
   * Replace each matching pattern in each line by replacement. The search mode
   * (exact or case-insensitive) is specified by matchMode.
   */
  private static BufferedReader replaceMatching(BufferedReader in,
      String pattern, String replacement, int matchMode) throws IOException
  {
    ByteArrayOutputStream memory = new ByteArrayOutputStream();
    BufferedWriter out;
    String ln;
    int patLen = pattern.length();

    out = new BufferedWriter(new OutputStreamWriter(memory));
    while ((ln = in.readLine()) != null) {
      int match = -1;
      int from = 0;

      // The search resumes after the last inserted replacement. An empty pattern replaces nothing.
      while (true) {
        switch (matchMode) {
          case EXACT_MATCH :
            match = ln.indexOf(pattern, from);
            break;

          case IGNORE_CASE :
            match = ln.toLowerCase().indexOf(pattern.toLowerCase(), from);
            break;
        }

        // An unknown matchMode leaves match at -1, so the line passes through unchanged.
        if (match == -1 || patLen == 0) {
          break;
        }

        String firstPart = ln.substring(0, match);
        // Example: "word1 word2 word3" with "word2" becoming "the replace" gives "word1 the
        // replace word3".
        String secondPart = ln.substring(match + patLen);
        StringBuffer sb = new StringBuffer();
        sb.append(firstPart).append(replacement).append(secondPart);
        ln = sb.toString();
        from = match + replacement.length();
      }

      out.write(ln);
      out.write("\n");
      out.flush();
    }

    return new BufferedReader(new InputStreamReader(new ByteArrayInputStream(memory.toByteArray())));
  }

  // Test routines.

  static void testReplaceIgnoreCase() throws IOException
  {
    String t = "word1 findfindfindfindfindfindfindfind word3 ";

    BufferedReader r = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(t.getBytes())));
    // Adjacent matches are each replaced: the run of "find" becomes a run of "replace", and the
    // surrounding words are kept.
    r = replaceIgnoreCase(r, "FIND", "replace");

    System.out.println("-> = " + t);
    System.out.println("<- = " + r.readLine());
  }

  static void testPrefixAppend() throws IOException
  {
    String t = "word1 word2 word3 ";

    BufferedReader r = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(t.getBytes())));
    r = prependToLines(r, "word3");

    System.out.println("-> = " + t);
    System.out.println("<- = " + r.readLine());
  }

  static void testSuffixAppend() throws IOException
  {
    String t = "word1 word2 word3 ";

    BufferedReader r = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(t.getBytes())));
    r = appendSuffixToLines(r, "word3");

    System.out.println("-> = " + t);
    System.out.println("<- = " + r.readLine());
  }

  static void testReplaceRepeated() throws IOException
  {
    String t = "word1 findfindfindfindfindfindfindfind word3 ";

    BufferedReader r = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(t.getBytes())));
    r = replaceCaseSensitive(r, "find", "replace");

    System.out.println("-> = " + t);
    System.out.println("<- = " + r.readLine());
  }

  static void testReplaceWord() throws IOException
  {
    // The text has no line terminator; readLine still returns it, and the result gains "\n".
    String t = "word1 word2 word3";

    BufferedReader r = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(t.getBytes())));

    r = replaceCaseSensitive(r, "word2", "the replace");

    System.out.println("-> = " + t);
    System.out.println("<- = " + r.readLine());

  }

  static void testReplaceNoMatch() throws IOException
  {
    String t = "word1 word word3";

    BufferedReader r = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(t.getBytes())));

    r = replaceCaseSensitive(r, "word2", "the replace");

    System.out.println("-> = " + t);
    System.out.println("<- = " + r.readLine());
  }
}
