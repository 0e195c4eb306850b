/*
 * Turns query arguments into strings for SQLite selection args; a null argument becomes the text
 * "null".
 */
package org.dallemex.saintyin.model;

public class DaoHelper {

	public static String[] toArgs(Object...args) {
		int index = 0;
		String[] result = new String[args.length];
		for (Object arg : args) {
			result[index++] = String.valueOf(arg);
		}
		return result;
	}
	
}
