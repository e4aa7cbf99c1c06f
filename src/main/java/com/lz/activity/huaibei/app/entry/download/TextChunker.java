/*
 * Splits text into fixed-size pieces, stored in a 1024-slot array with count telling how many are
 * filled.
 */
package com.lz.activity.huaibei.app.entry.download;

class TextChunker {
	private String[] chunks;
	private int count;
	final ChunkOwner owner;

	public TextChunker(ChunkOwner owner, int chunkSize, String text) {
		this.owner = owner;
		this.chunks = new String[1024];
		int i = 0, start, end;
		if (text.length() > chunkSize) { // 当文本长度大于分段长度时
			start = 0;
			// Example: length 10 with size 4 gives [0,4) and [4,8), then the tail [8,10), count 3;
			// length 8 gives two full chunks plus an empty last one.
			while (start + chunkSize <= text.length()) {
				end = start + chunkSize;
				chunks[i] = text.substring(start, end);
				start = end;
				i++;
			}
			end = text.length();
			chunks[i] = text.substring(start, end);
			count = i + 1;
		} else {// 当文本长度不超过分段长度时
			// Text no longer than chunkSize, empty text included, becomes a single chunk.
			chunks[0] = text;
			count = 1;
		}
	}

	public int getCount() {
		return count;
	}

	/**
	 * Returns the whole array; only the first getCount entries are set.
	 */
	public String[] getChunks() {
		return chunks;
	}
}
