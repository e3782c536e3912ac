package app.relay;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import org.junit.jupiter.api.Test;

/** The hub's groups of users per shared document. */
class SessionRegistryTest {

	@Test
	void fileRequestForAShareAlreadyEndedIsDropped() {
		WebCommand wc = new WebCommand();
		wc.type = WebCommand.FILE_REQUEST;
		wc.user = "13599";
		wc.payload = "ended.txt";
		wc.meta = new byte[] { '1', '\n' };
		assertDoesNotThrow(() -> SessionRegistry.handle(wc));
	}
}
