/*
 * Read-only id and server path of one uploaded file, Serializable so that lists of them can be
 * stored or passed on.
 */
package com.dralaro.values;

import java.io.Serializable;

/**
 * 已上传的材料文件，来自 api/business/startExecute 的 data.fileSaveList。
 */
public class fileSaveBean implements Serializable {

	private String fileId;
	private String save_path;		// 服务器上的路径

	public String getFileId() {
		return fileId;
	}

	public String getSave_path() {
		return save_path;
	}
}
