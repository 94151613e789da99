/*
 * Checks that every listed folder exists as a non-empty directory and that the database file
 * exists.
 */
package com.dralaro.utils;

import java.io.File;
import java.util.List;

public class CAI_CheckData {

	/**
	 * @param DirectoryList
	 *            数据文件夹路径集合
	 * @param dataSQL
	 *            数据库路径
	 */
	public boolean checkData(List<String> DirectoryList, String dataSQL) {
		// Stops with false at the first failing folder; an empty list checks only the database
		// file.
		for (int i = 0; i < DirectoryList.size(); i++) {
			String filepath = DirectoryList.get(i);
			File file = new File(filepath);
			if (!file.exists()) {
				return false;
			} else {
				if (!file.isDirectory()) {
					return false;
				} else {
					if (file.list() == null) {
						return false;
					}
				}
				if (file.list().length == 0) {
					return false;
				}
			}
		}
		File dataFile = new File(dataSQL);
		return dataFile.exists();
	}

}
