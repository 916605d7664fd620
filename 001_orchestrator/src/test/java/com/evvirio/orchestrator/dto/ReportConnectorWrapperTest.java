/*
 * Checks that a DataSource stores either a Base64-encoded query or plain SQL, and that its getter
 * returns the plain SQL in both cases.
 */
package com.evvirio.orchestrator.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.evvirio.orchestrator.dto.ReportConnectorWrapper.ReportConfig.FilterData.FilterJson.DataSource;

import java.util.Base64;

import org.junit.jupiter.api.Test;

class ReportConnectorWrapperTest {

	@Test
	void queryStringIsDecodedFromBase64OrKeptAsGiven() {
		DataSource dataSource = new DataSource();

		dataSource.setQueryString(Base64.getEncoder().encodeToString("select * from TICKET".getBytes()));
		assertEquals("select * from TICKET", dataSource.getQueryString());

		// Text that is not valid Base64 comes back unchanged.
		dataSource.setQueryString("select * from TICKET");
		assertEquals("select * from TICKET", dataSource.getQueryString());
	}
}
