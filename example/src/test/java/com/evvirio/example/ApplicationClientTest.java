package com.evvirio.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.evvirio.orchestrator.camunda.controller.IApplicationController;

import java.io.IOException;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * The workflow service's Application client, answered here by an import endpoint that echoes what it got.
 */
class ApplicationClientTest extends ExampleTestSupport {

	/**
	 * The client is a Feign proxy on the workflow service, so this call leaves the process over
	 * HTTP and reaches ImportEndpoint below on the fixed test port.
	 */
	@Autowired
	private IApplicationController applicationController;

	@Test
	void importWorkflowSendsTheFileAsAPart() {
		// The part name "file" must equal the endpoint's @RequestPart name, or the request fails
		// before the endpoint runs.
		MockMultipartFile file = new MockMultipartFile("file", "flows.zip", "application/zip", "PK flows".getBytes());

		// The endpoint joins appName, file name and content with ":", e.g. "HELPDESK" +
		// "flows.zip" + "PK flows"; a missing appName would show as "null" in front.
		assertEquals("HELPDESK:flows.zip:PK flows", applicationController.importWorkflow("HELPDESK", file));
	}
}

/**
 * The workflow service's import endpoint for this test (a top-level class, so that the test context scans it).
 */
@RestController
class ImportEndpoint {

	@PostMapping(path = "/Application/importWorkflow", consumes = "multipart/form-data")
	String importWorkflow(@RequestParam(name = "appName", required = false) String appName,
			@RequestPart(name = "file") MultipartFile file) throws IOException {
		// The bytes are decoded with the platform charset, which is enough for the ASCII content
		// sent here.
		return appName + ":" + file.getOriginalFilename() + ":" + new String(file.getBytes());
	}
}
