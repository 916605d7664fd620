/*
 * Stand-in for the maker's platform library (commons): refuses an uploaded file that its
 * FilesMetaData does not allow.
 */
package com.evvirio.commons.io;

import com.evvirio.core.generic.exceptions.application.BusinessException;

import org.springframework.web.multipart.MultipartFile;

public final class SafeFile {

	private SafeFile() {
	}

	public static void isSafe(MultipartFile file, FilesMetaData meta) {
		String name = file.getOriginalFilename() == null ? "" : file.getOriginalFilename();
		String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
		if (meta.getAllowedFileExtensions().stream().noneMatch(extension::equalsIgnoreCase)) {
			throw new BusinessException("File extension not allowed: " + extension);
		}
		if (name.length() > meta.getAllowedFileNameLength()) {
			throw new BusinessException("File name too long: " + name);
		}
		if (!meta.getAllowedMimeTypes().contains(file.getContentType())) {
			throw new BusinessException("Content type not allowed: " + file.getContentType());
		}
		if (file.getSize() < meta.getMinFileSize()) {
			throw new BusinessException("File too small: " + file.getSize());
		}
	}
}
