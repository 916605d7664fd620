/*
 * Stand-in for the maker's platform library (commons): what an uploaded file may be.
 */
package com.evvirio.commons.io;

import java.util.List;

import lombok.Data;

@Data
public class FilesMetaData {

	private List<String> allowedFileExtensions;

	private int allowedFileNameLength;

	private List<String> allowedMimeTypes;

	private Long minFileSize;
}
