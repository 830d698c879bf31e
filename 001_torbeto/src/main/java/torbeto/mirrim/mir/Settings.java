/*
 * Holds one public, mutable static string that any class can read or replace.
 */
package torbeto.mirrim.mir;

public class Settings {

    public static String value;
}
