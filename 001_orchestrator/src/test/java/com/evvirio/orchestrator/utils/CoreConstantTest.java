/*
 * Tests three groups of CoreConstant helpers. The first is storeFile, which checks both the
 * extension and the content type of a multipart upload. The second is unzip, which must extract
 * every entry, including one inside a folder. The third covers the empty-string default and the
 * missing-value guard.
 */
package com.evvirio.orchestrator.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.evvirio.core.generic.exceptions.application.BusinessException;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.mock.web.MockMultipartFile;

class CoreConstantTest {

	@Test
	void storeFileAcceptsAnAllowedFileAndRefusesOthers() throws Exception {
		MockMultipartFile bpmn = new MockMultipartFile("file", "flow.bpmn", "application/xml", "<xml/>".getBytes());
		// A permitted upload is returned as the same instance, not as a copy.
		assertSame(bpmn, CoreConstant.storeFile(bpmn, "bpmn", "application/xml"));

		// The extension must match as well: an exe name is refused even when its content type is
		// allowed.
		MockMultipartFile script = new MockMultipartFile("file", "flow.exe", "application/xml", "MZ".getBytes());
		assertThrows(BusinessException.class, () -> CoreConstant.storeFile(script, "bpmn", "application/xml"));
		// The right extension does not help when the content type differs.
		MockMultipartFile wrongType = new MockMultipartFile("file", "flow.bpmn", "text/html", "<xml/>".getBytes());
		assertThrows(BusinessException.class, () -> CoreConstant.storeFile(wrongType, "bpmn", "application/xml"));
	}

	@Test
	void unzipExtractsEveryEntry(@TempDir Path dir) throws Exception {
		File zip = dir.resolve("flows.zip").toFile();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			// This entry sits in a subfolder, so unzip has to create that folder before it writes
			// the file.
			out.putNextEntry(new ZipEntry("flows/a.bpmn"));
			out.write("first".getBytes(StandardCharsets.UTF_8));
			out.putNextEntry(new ZipEntry("b.dmn"));
			out.write("second".getBytes(StandardCharsets.UTF_8));
		}
		Path target = dir.resolve("out");

		CoreConstant.unzip(zip, target.toString());

		assertEquals("first", Files.readString(target.resolve("flows/a.bpmn")));
		assertEquals("second", Files.readString(target.resolve("b.dmn")));
	}

	@Test
	void defaultIfEmptyAndRequireNonNull() {
		assertEquals("x", CoreConstant.defaultIfEmpty("", "x"));
		assertEquals("y", CoreConstant.defaultIfEmpty("y", "x"));
		// Both calls throw: the first is given an empty string, and the second has a null among
		// its arguments.
		assertThrows(BusinessException.class, () -> CoreConstant.requireNonNull("", "empty"));
		assertThrows(BusinessException.class, () -> CoreConstant.requireNonNull("missing", "a", null));
	}
}
