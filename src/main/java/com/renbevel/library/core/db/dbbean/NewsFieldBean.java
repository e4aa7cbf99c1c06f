package com.renbevel.library.core.db.dbbean;

/**
 * Plain holder for one news item's fields, all kept as raw strings (pubDate included, with no date
 * parsing); it has setters only.
 */
public class NewsFieldBean {
	private String title;
	
	private String link;
	
	private String image;
	
	private String source;
	
	private String pubDate;
	
	private String author;
	
	private String summary;
	
	private String content;
	
	private String category;
	
	private String tag;
	
	private String comments;
	
	private String ext1;
	private String ext2;
	private String ext3;
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setLink(String link) {
		this.link = link;
	}
	
	public void setImage(String image) {
		this.image = image;
	}
	
	public void setSource(String source) {
		this.source = source;
	}
	
	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}
	
	public void setAuthor(String author) {
		this.author = author;
	}
	
	public void setSummary(String summary) {
		this.summary = summary;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public void setCategory(String category) {
		this.category = category;
	}
	
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	public void setComments(String comments) {
		this.comments = comments;
	}
	
	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}

	public void setExt2(String ext2) {
		this.ext2 = ext2;
	}

	public void setExt3(String ext3) {
		this.ext3 = ext3;
	}
	
}
