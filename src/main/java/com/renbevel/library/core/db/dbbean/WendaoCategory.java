package com.renbevel.library.core.db.dbbean;

/**
 * A paper category (id, name), stored by CategoryDao.
 */
public class WendaoCategory {
	/**
	 * Matches the table's integer primary key; saving the same id replaces the row.
	 */
	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
