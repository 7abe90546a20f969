/*
 * Rewrites text for display by swapping letters for positional glyph forms: change splits on
 * whitespace, reshapeSentence picks each letter's form from its neighbours, and replaceSentence
 * merges certain two-character pairs into one. The tables are read only through lookup helpers
 * that match column 0, so a letter in no table passes through unchanged. change and
 * changeForWidget may also reverse the result.
 */
package com.lorrelix.mobile.weiyuminimusic.util;

import android.os.Build;

public class ArabicUtil {
	/**
	 * reshapeSentence takes column 1 at the start of a joining run, column 2 inside it and column
	 * 3 at its end.
	 */
	public static char[][] ARABIC_GLPHIES ={
		{'\u06be','\u06be','\ufbad','\ufbad'},
		{'\u0628','\ufe91','\ufe92','\ufe90'},
		{'\u063a','\ufecf','\ufed0','\ufece'},
		{'\u06d0','\ufbe6','\ufbe7','\ufbe5'},
		
		{'\u0642','\ufed7','\ufed8','\ufed6'},
		{'\u0649','\ufbe8','\ufbe9','\ufef0'},
		{'\u06ad','\ufbd5','\ufbd6','\ufbd4'},
		{'\u0643','\ufedb','\ufedc','\ufeda'},
		{'\u0644','\ufedf','\ufee0','\ufede'},
		{'\u0645','\ufee3','\ufee4','\ufee2'},
		
		{'\u0646','\ufee7','\ufee8','\ufee6'},
		{'\u067e','\ufb58','\ufb59','\ufb57'},
		{'\u0686','\ufb7c','\ufb7d','\ufb7b'},
		{'\u0633','\ufeb3','\ufeb4','\ufeb2'},
		
		{'\u062a','\ufe97','\ufe98','\ufe96'},
		{'\u0634','\ufeb7','\ufeb8','\ufeb6'},
		{'\u062c','\ufe9f','\ufea0','\ufe9e'},
		{'\u064a','\ufef3','\ufef4','\ufef2'},
		{'\u062e','\ufea7','\ufea8','\ufea6'},
		
		{'\u06af','\ufb94','\ufb95','\ufb93'},
		{'\u0641','\ufed3','\ufed4','\ufed2'},
		{'\u0698','\u0698','\ufb8b','\ufb8b'},
		{'\u0626','\ufe8b','\ufe8c','\ufe8c'},
		
		{'\u062d','\ufea3','\ufea4','\ufea2'},
		{'\u0639','\ufecb','\ufecc','\ufeca'},
		};
	/**
	 * Consulted only for letters absent from ARABIC_GLPHIES; these never join to the next letter,
	 * so a run restarts after them.
	 */
	static char[][] ARABIC_GLPHIES3 ={
		{'\u06d5','\u06d5', '\ufeea','\ufeea'},
		{'\u0648','\ufbee','\ufeee','\ufeee'},
		{'\u06c7','\ufbf0','\ufbd8','\ufbd8'},
		{'\u06c8','\ufbf4','\ufbdc','\ufbdc'},
		{'\u06c6','\u06c6','\ufbda','\ufbda'},
		{'\u062f','\u062f', '\ufeaa','\ufeaa'},
		{'\u0627','\ufe8e','\ufe8e','\ufe8e'},
		{'\u0631','\u0631', '\ufeae','\ufeae'},
		{'\u0632','\u0632', '\ufeb0','\ufeb0'},
		{'\u06cb','\u06cb', '\ufbdf','\ufbdf'},
		};
	static char[] ARABIC_GLPHIES2
			={'\u06d0','\u0627','\u0649', '\u06d5', '\u0648', '\u06c7','\u06c8','\u06c6',};
	static char ARABIC='\ufe8b';
	public static StringBuffer change(String unchange){
		StringBuffer buffer=null;
		if (unchange!=null) {
			buffer = new StringBuffer();
			// Returns null for null input. Each whitespace character splits, so "ab  c" gives
			// "ab", "", "c" and rejoins as "ab  c"; trailing whitespace is dropped by split.
			String[] sentences=unchange.split("\\s");
			for (int i = 0; i < sentences.length; i++) {
				buffer.append(replaceSentence(reshapeSentence(sentences[i]).toString()));
				if(i<sentences.length-1){
					buffer.append(" ");
				}
			}
			// On models containing lenovo whose release string starts with a digit below 3, the
			// whole buffer is reversed character by character.
			if (Build.MODEL.toLowerCase().contains("lenovo") && Integer.valueOf(Build.VERSION.RELEASE.substring(0,1))<3) {
				StringBuffer reshapedText = new StringBuffer("");
				for (int i = 0; i < buffer.length(); i++) {
					reshapedText.append(buffer.charAt(buffer.length() - i - 1));
				}
				buffer=reshapedText;
			}
		}
		
		return buffer;
	}
	/**
	 * Same as change without the device-dependent reversal.
	 */
	public static StringBuffer change2(String unchange){
		StringBuffer buffer=null;
		if (unchange!=null) {
			buffer = new StringBuffer();
			String[] sentences=unchange.split("\\s");
			for (int i = 0; i < sentences.length; i++) {
				buffer.append(replaceSentence(reshapeSentence(sentences[i]).toString()));
				if(i<sentences.length-1){
					buffer.append(" ");
				}
			}
		}
		
		return buffer;
	}
	/**
	 * Input must be non-null and non-empty since charAt(0) is read; the result is reversed unless
	 * both its first and last characters are non-Arabic.
	 */
	public static StringBuffer changeForWidget(String unchange){
		StringBuffer changeStr = change(unchange);
		if (!(isNonArabic(changeStr.charAt(0)) && isNonArabic(changeStr.charAt(changeStr.length()-1))) ) {
			StringBuffer reshapedText = new StringBuffer("");
			for (int i = 0; i < changeStr.length(); i++) {
				reshapedText.append(changeStr.charAt(changeStr.length() - i - 1));
			}
			changeStr=reshapedText;
		}
		return changeStr;
	}
	/**
	 * newStart marks whether the current letter begins a joining run; non-Arabic characters are
	 * copied and end it. For X Y Z all in ARABIC_GLPHIES the output is X's column 1, Y's column 2
	 * and Z's column 3 forms; if Y is in ARABIC_GLPHIES3 instead, it gets its column 3 form and Z,
	 * restarting at word end, stays unchanged.
	 */
	public static StringBuffer reshapeSentence(String sentence) {
		char[] words=getChar(sentence);
		StringBuffer reshapedText = new StringBuffer("");
		boolean newStart=true;
		for (int i=0;i<words.length;i++){
			char c=words[i];
			char shaped=c;
			if (isNonArabic(c)) {
				reshapedText.append(c);
				newStart=true;
				continue;
			}
			if (newStart) {
				if(i<words.length-1 && !isNonArabic(words[i+1]) ){
					if(isReshaped(c)){
						shaped = getReshapedGlphy(c,1);
						newStart=false;
					}else if (isReshaped2(c)) {
						shaped = c;
						newStart=true;
					}
				}else{
					shaped = c;
					newStart=true;
				}
			} else {
				if (i<words.length-1 && !isNonArabic(words[i+1]) ) {
					if(isReshaped(c)){
						shaped = getReshapedGlphy(c,2);
						newStart=false;
					}else if (isReshaped2(c)) {
						shaped = getReshapedGlphy2(c,3);
						newStart=true;
					}
				}else{
					//this is last char
					shaped = getReshapedGlphy(c,3);
					// If the first table left the last letter unchanged, the ARABIC_GLPHIES3 final
					// form is tried.
					if (c ==shaped) {
						shaped = getReshapedGlphy2(c,3);
					}	
					newStart=false;
				}
			}
			reshapedText.append(shaped);
		}
		return reshapedText;
	}
	/**
	 * Anything not listed here, including other punctuation, counts as a joining letter.
	 */
	public static boolean isNonArabic(char c){
		return c>='A' && c<='Z' || c>='a' && c<='z' || c>= '\u4e00' && c<='\u9fbb'||Character.isDigit(c)|| c=='\u060c'||c=='\u2013'||c=='\u0640'||c=='\u061b'||c=='('||c==')';
	}
	/**
	 * A matching pair emits one character and isReplace=false skips the pair's second character;
	 * the last character is appended only if no pair consumed it, and empty input yields an empty
	 * buffer.
	 */
	public static StringBuffer replaceSentence(String sentence){
		char[] words=getChar(sentence);
		StringBuffer reshapedText = new StringBuffer("");
		boolean isReplace=true;
		for (int i=0;i<words.length-1;i++){
			if (words[i]=='\ufedf' && words[i+1]=='\ufe8e' ||words[i]=='\ufedf' && words[i+1]=='\u0627') {
				reshapedText.append('\ufefb');
				isReplace=false;
			} else if(words[i]=='\ufee0' && words[i+1]=='\ufe8e'){
				reshapedText.append('\ufefc');
				isReplace=false;
			}else {
				if (isReplace) {
					reshapedText.append(words[i]);
				}
				isReplace=true;
			}
		}
		if (isReplace && words.length>=1) {
			reshapedText.append(words[words.length-1]);
		}
		return reshapedText;
	}
	
	/**
	 * Returns target unchanged when no row's column 0 matches.
	 */
	private static char getReshapedGlphy(char target,int location) {
		for (int i = 0; i < ARABIC_GLPHIES.length; i++) {
			if (ARABIC_GLPHIES[i][0] == target) {
				target = ARABIC_GLPHIES[i][location];
				break;
			}
		}
		return target;
	}
	private static boolean isReshaped(char target) {
		boolean found = false;
		for (int i = 0; i < ARABIC_GLPHIES.length; i++) {
			if (ARABIC_GLPHIES[i][0] == target) {
				found = true;
				break;
			}
		}
		return found;
	}
	
	private static char getReshapedGlphy2(char target,int location) {
		for (int i = 0; i < ARABIC_GLPHIES3.length; i++) {
			if (ARABIC_GLPHIES3[i][0] == target) {
				target = ARABIC_GLPHIES3[i][location];
				break;
			}
		}
		return target;
	}
	private static boolean isReshaped2(char target) {
		boolean found = false;
		for (int i = 0; i < ARABIC_GLPHIES3.length; i++) {
			if (ARABIC_GLPHIES3[i][0] == target) {
				found = true;
				break;
			}
		}
		return found;
	}
	public static char[] getChar(String text){
		int wordLength = text.length();
		char[] wordLetters = new char[wordLength];
		text.getChars(0, wordLength, wordLetters, 0);
		return wordLetters;
	}
}
