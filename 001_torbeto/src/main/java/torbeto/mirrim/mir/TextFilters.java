/*
 * Runs line-by-line text transforms: literal or case-insensitive replacement, prefixing, suffixing
 * and echoing. Each transform that returns a reader drains the given reader to its end, encodes
 * the result into an in-memory byte buffer and returns a new BufferedReader over it, so calls can
 * be chained. Output lines always end in a newline, whatever terminator the input used. A last
 * line without a terminator gains one. The package-private test methods each feed one line through
 * a filter and print the input and the first output line.
 */
package torbeto.mirrim.mir;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * 
 * Various routines for performing text look up and replacement.
 * 
 */
public class TextFilters {
	
	

	/**
	 * Returns the empty string without reading anything from the input.
	 */
	public static String emptyText(BufferedReader input){
		return "";
		
	}
		
	/**
	 * Replace all instances of target string with replacement
	 */
	public static BufferedReader replaceAll(BufferedReader input, String oops, String replacement) throws IOException{
			
		return replaceInternal(input, oops, replacement, 0);
			
	}
	
	
	/**
	 * Replace all instances of target string with replacement in a case 
	 * insensitive way.
	 */
	public static BufferedReader replaceAllIgnoreCase(BufferedReader input, String oops, String replacement) throws IOException{
			
		return replaceInternal(input, oops, replacement, 1);
			
	}
	
	
	/**
	 * 
	 * Replace mode internal implementation. 
	 * 
	 * Modes are 
	 * 
	 * 0 = case sensitive
	 * 1 = case insensitive
	 * 
	 * @param input The text to search and replace
	 * @param oops The string to remove
	 * @param replacement What to replace oops with
	 * @param mode 
	 * @return the filtered text
	 * @throws IOException
	 */
	private static BufferedReader replaceInternal(BufferedReader input, String oops, String replacement, int mode) throws IOException{
		
		// Both the writer here and the returned reader use the platform default charset.
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		BufferedWriter bufferedWriter  = new BufferedWriter(new OutputStreamWriter(byteStream));
		String line;
				
		// A null oops throws NullPointerException here; a null replacement is appended as the text
		// null.
		int oopsLength = oops.length();

		
			while ((line = input.readLine()) != null){

				int currentindex = -1;
				// search resumes after the last inserted replacement
				int fromIndex = 0;
				
				while (true){
						
					// A mode other than 0 or 1 leaves currentindex at -1, so the line is copied
					// unchanged.
					switch (mode) {
						case 0:  
							currentindex = line.indexOf(oops, fromIndex);
							break;
						case 1:
							// Both strings are lowercased on every pass, and the index found is
							// then used to cut the original-case line.
							currentindex = line.toLowerCase().indexOf(oops.toLowerCase(), fromIndex);
							break;
					}

					// An empty oops replaces nothing.
					if (currentindex == -1 || oopsLength == 0){
						break;
					}

					String head = line.substring(0, currentindex);
					String tail = line.substring(currentindex + oopsLength);

					StringBuffer buula = new StringBuffer();
					buula.append(head);
					buula.append(replacement);
					buula.append(tail);
			
					line = buula.toString();
					// Searching resumes just after the inserted text, so a replacement that
					// contains oops is never rescanned. Example: "findfind" with find→replace
					// becomes "replacefind" with fromIndex 11-4=7, then "replacereplace" with
					// fromIndex 14, and the next search fails.
					fromIndex = line.length() - tail.length();

				}
				bufferedWriter.write(line);
				bufferedWriter.write("\n");
				// The writer is never closed, so flushing each line puts all text into byteStream
				// before toByteArray is read.
				bufferedWriter.flush();

			}
		
			return new BufferedReader(new InputStreamReader(new ByteArrayInputStream(byteStream.toByteArray()) ) );

	}
	
	
	
	
	/**
	 * Append suffix to each line
	 */
	public static BufferedReader appendToLines(BufferedReader input, String suffix) throws IOException{
		
		return affixLines(input, suffix, false);
	}
	
	/**
	 * Prepend prefix to each line
	 */
	public static BufferedReader prependToLines(BufferedReader input, String prefix) throws IOException{
		
		return affixLines(input, prefix, true);
	}
	
	/**
	 * One routine serves both directions. With affix "x", the line "a b" becomes "xa b" as a
	 * prefix and "a bx" as a suffix.
	 */
	private static BufferedReader affixLines(BufferedReader input, String affix, boolean isPrefix) throws IOException{
		
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		BufferedWriter bufferedWriter  = new BufferedWriter(new OutputStreamWriter(byteStream));
		String line;
		
		while ((line = input.readLine()) != null){
			
			StringBuffer buula = new StringBuffer();
			
			if(isPrefix) {
				buula.append(affix).append(line);
			}
			else {
				buula.append(line).append(affix);
			}
			
			buula.append("\n");
			bufferedWriter.write(buula.toString());
			// The writer is never closed, so flushing each line makes the buffer complete.
			bufferedWriter.flush();
		}
		
		return new BufferedReader(new InputStreamReader(new ByteArrayInputStream(byteStream.toByteArray()) ) );
	}
	
	/**
	 * Internal utility for copying lines
	 * 
	 * @param input
	 * @param output
	 * @return output
	 * @throws IOException
	 */
	public static BufferedWriter copyLines(BufferedReader input, BufferedWriter output)
				throws IOException {
		
				// Nothing is flushed or closed here; the caller decides, as echoLines does.
				String line;
		
				while ((line = input.readLine()) != null) {
			   	  output.write(line);
				  output.write("\n");

				}
		
				return output;
	}
	
	/**
	 * Echo lines to console for debug purpose
	 * 
	 * @param input
	 * @return a reader over the same lines
	 * @throws IOException
	 */
	public static BufferedReader echoLines(BufferedReader input)
	throws IOException {

		// The input is drained once into byteStream, and closing that writer completes the buffer.
		// The same bytes are then read twice: once to print and once for the returned reader.
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		
		// writing to an in-memory buffer
		TextFilters.copyLines(input, new BufferedWriter(new OutputStreamWriter(byteStream))).close();
		
		// The console writer is flushed rather than closed, because closing it would close
		// System.out.
		TextFilters.copyLines(new BufferedReader(new InputStreamReader(new ByteArrayInputStream(byteStream.toByteArray()))), 
				new BufferedWriter(new OutputStreamWriter(System.out))).flush();
		
		return new BufferedReader(new InputStreamReader(new ByteArrayInputStream(byteStream.toByteArray()) ) );
		
}
	
	
	
	// tests 
	
	static void testAppendLines() throws IOException{
		
		
		String source = "word1 word2 word3 ";
		// Expected output: "word1 word2 word3 word3".
		BufferedReader br  = TextFilters.appendToLines(
				new BufferedReader(new InputStreamReader(new ByteArrayInputStream(source.getBytes()))),
				"word3");
		
			
		System.out.println("-> = " + source);
		System.out.println("<- = " + br.readLine());
		
	}
	
	static void testPrependLines() throws IOException{
		
		
		String source = "word1 word2 word3 ";
		// Expected output: "word3word1 word2 word3 ".
		BufferedReader br  = TextFilters.prependToLines(
				new BufferedReader(new InputStreamReader(new ByteArrayInputStream(source.getBytes()))),
				"word3");
		
			
		System.out.println("-> = " + source);
		System.out.println("<- = " + br.readLine());
		
	}
	
	static void testReplaceWord() throws IOException{
		
		
	
			String source = "word1 word2 word3";
			// Expected output: "word1 the replace word3".
			BufferedReader br  = TextFilters.replaceAll(
					new BufferedReader(new InputStreamReader(new ByteArrayInputStream(source.getBytes()))),
					"word2", 
					"the replace");
			
				
			System.out.println("-> = " + source);
			System.out.println("<- = " + br.readLine());
			
	}
	
	static void testReplaceMiss() throws IOException{
	
		
	String source = "word1 word word3";
	// There is no exact match for word2, so the line comes back unchanged.
	BufferedReader br  = TextFilters.replaceAll(
			new BufferedReader(new InputStreamReader(new ByteArrayInputStream(source.getBytes()))),
			"word2", 
			"the replace");
	
		
	System.out.println("-> = " + source);
	System.out.println("<- = " + br.readLine());
		
}

	
	static void testReplaceRepeated() throws IOException{
		
		
		String source = "word1 findfindfindfindfindfindfindfind word3 ";
		// All eight adjacent matches are replaced, giving eight copies of replace between word1
		// and word3.
		BufferedReader br  = TextFilters.replaceAll(
				new BufferedReader(new InputStreamReader(new ByteArrayInputStream(source.getBytes()))),
				"find", 
				"replace");
		
			
		System.out.println("-> = " + source);
		System.out.println("<- = " + br.readLine());
			
	}
	
	
	static void testReplaceIgnoreCase() throws IOException{
		
		
		String source = "word1 findfindfindfindfindfindfindfind word3 ";
		// The upper-case target matches the lower-case text through mode 1, so the output equals
		// the repeated-replacement case.
		BufferedReader br  = TextFilters.replaceAllIgnoreCase(
				new BufferedReader(new InputStreamReader(new ByteArrayInputStream(source.getBytes()))),
				"FIND", 
				"replace");
		
			
		System.out.println("-> = " + source);
		System.out.println("<- = " + br.readLine());
			
	}
	
	
	
}
