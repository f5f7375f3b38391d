/*
 * Indexes text into paragraphs and sentences, each with inclusive start and end offsets into the
 * loaded string, and answers two kinds of query: which sentence covers an offset, and a forward
 * walk that returns one sentence per nextSentence call. loadText splits on newlines, skips blank
 * lines while still counting their length, and splits sentences either at once or, in lazy mode,
 * on a paragraph's first getSentences call. The walk's position lives in currentParagraph and
 * currentSentence, which loadText resets.
 */
package com.iflytek.readassistant.biz.novel.chapter.analysis;

import android.text.TextUtils;

import com.iflytek.readassistant.dependency.base.util.IflyHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * use to locate sentences in a document, supports one thread mode currently
 */
public class SentenceLocator {

	private List<Paragraph> paragraphs = new ArrayList<Paragraph>();

	private String text;

	private Paragraph currentParagraph;

	private Sentence currentSentence;

	private static final char[] PUNCTUATION = { '，', '。', '！', '？', '；', ',',
			'!', '?', ';' };

	public static class Paragraph {
		String content;

		int startIndex;

		int endIndex;

		List<Sentence> sentences;

		/**
		 * Punctuation marks belong to no sentence, and leading or repeated marks yield no empty
		 * sentences because a mark only closes a non-empty buffer. Offsets are absolute: a
		 * paragraph starting at 10 with 'ab,cd' gives 'ab' at 10..11 from the mark at i=2, and the
		 * tail 'cd' at 13..14.
		 */
		void splitSentences() {
			if (sentences != null) {
				return;
			}
			sentences = new ArrayList<Sentence>();
			if (TextUtils.isEmpty(content)) {
				return;
			}
			char[] chars = content.toCharArray();
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < chars.length; i++) {
				boolean isPunctuation = isPunctuation(chars[i]);
				if (sb.length() == 0) {
					if (!isPunctuation) {
						sb.append(chars[i]);
					}
					continue;
				}
				if (isPunctuation) {
					Sentence newSentence = new Sentence();
					newSentence.content = sb.toString();
					newSentence.endIndex = startIndex + i - 1;
					newSentence.startIndex = newSentence.endIndex
							- sb.length() + 1;
					sentences.add(newSentence);
					sb.setLength(0);
				} else {
					sb.append(chars[i]);
				}
			}
			if (sb.length() != 0) {
				Sentence newSentence = new Sentence();
				newSentence.content = sb.toString();
				newSentence.endIndex = startIndex + content.length() - 1;
				newSentence.startIndex = newSentence.endIndex - sb.length() + 1;
				sentences.add(newSentence);
			}
		}

		public List<Sentence> getSentences() {
			if (sentences == null) {
				splitSentences();
			}
			return sentences;
		}

		public String getContent() {
			return content;
		}

		public int getStartIndex() {
			return startIndex;
		}

		public int getEndIndex() {
			return endIndex;
		}

		@Override
		public String toString() {

			return "Paragraph{" + "mContent='" + content + '\''
					+ ", mStartIndex=" + startIndex + ", mEndIndex=" + endIndex
					+ '}';
		}
	}

	public static class Sentence {
		String content;

		int startIndex;

		int endIndex;

		public String getContent() {
			return content;
		}

		public int getStartIndex() {
			return startIndex;
		}

		public int getEndIndex() {
			return endIndex;
		}

		@Override
		public String toString() {

			return "Sentence{" + "mContent='" + content + '\''
					+ ", mStartIndex=" + startIndex + ", mEndIndex=" + endIndex
					+ '}';
		}
	}

	public void load(String str) {
		loadText(str, false);
	}

	public void loadText(String str, boolean lazyMode) {
		text = str;
		paragraphs.clear();
		currentParagraph = null;
		currentSentence = null;
		if (!TextUtils.isEmpty(text)) {
			String[] split = text.split("\n");
			// Each start is the running sum of earlier line lengths plus one per newline, so blank
			// lines still advance it: for ab, newline, newline, cd the paragraph 'cd' spans 4..5.
			int nextStart = 0;
			for (String line : split) {
				if (IflyHelper.isBlank(line)) {
					nextStart += line.length() + 1;
					continue;
				}
				Paragraph paragraph = new Paragraph();
				paragraph.content = line;
				paragraph.startIndex = nextStart;
				paragraph.endIndex = line.length() + nextStart - 1;
				paragraphs.add(paragraph);
				nextStart += paragraph.content.length() + 1;
			}
			if (!lazyMode) {
				for (Paragraph paragraph : paragraphs) {
					paragraph.splitSentences();
				}
			}
		}
	}

	public List<Paragraph> getParagraphs() {
		return paragraphs;
	}

	public String getText() {
		return text;
	}

	/**
	 * The first sentence, in paragraph order, ending at or after the offset wins, so an offset on
	 * a mark or a blank line maps to the sentence after it, and one past the last sentence gives
	 * null. In lazy mode the paragraphs scanned get split here.
	 */
	public Sentence findSentence(int offset) {
		if (offset < 0) {
			return null;
		}
		if (paragraphs.isEmpty()) {
			return null;
		}
		for (Paragraph curP : paragraphs) {
			if (offset <= curP.endIndex) {
				for (Sentence curS : curP.getSentences()) {
					if (offset <= curS.endIndex) {
						return curS;
					}
				}
			}
		}
		return null;
	}

	private static boolean isPunctuation(char ch) {
		for (int i = 0; i < PUNCTUATION.length; i++) {
			if (PUNCTUATION[i] == ch) {
				return true;
			}
		}
		return false;
	}

	/**
	 * In the start state currentParagraph is null and indexOf gives -1, so any loaded paragraph
	 * makes this true; in the last paragraph it stays true until its last sentence is current.
	 */
	public boolean hasNextSentence(){
		if(paragraphs.indexOf(currentParagraph)<paragraphs.size()-1){
			return true;
		}
		// no paragraphs loaded
		if(currentParagraph == null){
			return false;
		}
		if(currentParagraph.getSentences().indexOf(currentSentence)>=currentParagraph.getSentences().size()-1){
			return false;
		}
		return true;
	}

	/**
	 * When the current paragraph is used up it moves to the next and recurses; there indexOf of
	 * the old sentence gives -1, so the new paragraph's first sentence is returned.
	 */
	public String nextSentence() {
		if(!hasNextSentence()){
			return null;
		}
		int curPindex = paragraphs.indexOf(currentParagraph);
		if(curPindex==-1){
			currentParagraph = paragraphs.get(0);
		}
		int curSindex = currentParagraph.getSentences().indexOf(currentSentence);
		if(curSindex<currentParagraph.getSentences().size()-1){
			currentSentence = currentParagraph.getSentences().get(curSindex+1);
			return currentSentence.content;
		}else{
			currentParagraph = paragraphs.get(curPindex+1);
			return nextSentence();
		}
	}

	/**
	 * Returns 0 until nextSentence has returned a sentence, and again after loadText.
	 */
	public int getSentenceStart() {
		if(currentSentence != null){
			return currentSentence.startIndex;
		}
		return 0;
	}

	public int getSentenceEnd() {
		if(currentSentence != null){
			return currentSentence.endIndex;
		}
		return 0;
	}
}
